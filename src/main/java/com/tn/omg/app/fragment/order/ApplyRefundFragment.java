/*
 * Lets the user request a refund for the order passed in the arguments. On start it loads the
 * selectable refund reasons into the list and prefetches a form token. The button handler joins
 * the checked reasons and posts them, with the order id and the typed remark, to the refund
 * endpoint with the token as a query parameter. The token field is shared by three paths: the
 * prefetch, a fetch on demand when it is still empty at submit time, and a reset to null after a
 * rejected submission so the next attempt fetches a new one. A successful submission replaces this
 * screen with RefundInfoFragment.
 */
package com.tn.omg.app.fragment.order;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.order.RefundReasonAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.RefundReason;
import com.tn.omg.model.celebrity.Order;
import com.tn.omg.model.request.ApplyRefundBody;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.List;

/**
 * 申请退款
 */
public class ApplyRefundFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_code)
    TextView tv_code;

    @Bind(R.id.tv_amount)
    TextView tv_amount;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.et_content)
    EditText et_content;

    /**
     * 表单提交令牌
     */
    private String formToken;

    /**
     * 退款原因集合
     */
    private List<RefundReason> reasons;

    /**
     * 退款原因列表适配器
     */
    private RefundReasonAdapter reasonAdapter;

    /**
     * 订单信息
     */
    private Order order;

    public ApplyRefundFragment() {
        super(R.layout.fragment_order_refund);
    }

    @Override
    public void readArguments() {
        order = (Order) getArguments().getSerializable("order");

        // Both requests start together; the reasons request shows the loading indicator and hides
        // it on either outcome.
        loadRefundReasons();

        // If this prefetch has not finished or has failed by the time the user submits, onClick
        // falls back to fetchTokenThenSubmit.
        fetchFormToken();
    }

    /**
     * 生成表单提交验证
     */
    private void fetchFormToken() {
        ApiClient.getInstance().get("api/user/formToken", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // Failures are ignored here because submission checks for an empty token and
                    // fetches one at that point.
                    formToken = result.getData();
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * 生成表单提交验证,再根据结果进行退款申请
     *
     * @param reason 退款原因
     */
    private void fetchTokenThenSubmit(final String reason) {
        // Called while the loading indicator from onClick is already showing, so every outcome
        // that does not reach submitRefund must hide it.
        ApiClient.getInstance().get("api/user/formToken", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    formToken = result.getData();
                    submitRefund(reason);
                } else {
                    activity2.hideLoading();
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideLoading();
            }
        });
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("申请退款");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
        // append keeps whatever text the view already holds and places the code and amount after
        // it; the code is skipped when the order has no QR code.
        if (order.getQrCode() != null) {
            tv_code.append(order.getQrCode().getCode());
        }
        tv_amount.append(MoneyUtils.formatAmount(order.getOrderAmount()));
    }

    @OnClick(R.id.button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // 退款原因
                if (reasons == null) {
                    // reasons stays null until the list request succeeds, so a tap before then is
                    // ignored silently.
                    return;
                }

                StringBuilder stringBuilder = new StringBuilder();

                for (RefundReason rr : reasons) {
                    if (rr.isFlag()) {
                        // Each checked reason is followed by "；", so checked reasons A and B build
                        // "A；B；".
                        stringBuilder.append(rr.getReason()).append("；");
                    }
                }

                // An empty builder means no reason is checked.
                if (TextUtils.isEmpty(stringBuilder)) {
                    ToastUtils.show("至少选择一个原因");
                    return;
                }

                // Cutting at the last separator drops only the trailing one, so "A；B；" becomes
                // "A；B".
                String reason = stringBuilder.toString()
                        .substring(0, stringBuilder.lastIndexOf("；"));

                activity2.showLoading("请稍候...");

                // The loading indicator shown above is hidden by whichever request ends the chain.
                if (TextUtils.isEmpty(formToken)) {
                    fetchTokenThenSubmit(reason);
                } else {
                    submitRefund(reason);
                }
                break;
        }
    }

    /**
     * 加载退款原因
     */
    private void loadRefundReasons() {
        activity2.showLoading("请稍候...");

        ApiClient.getInstance().load("refundmentReason/list", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideLoading();
                if (result.getErrcode() == 0) {
                    reasons = JsonUtils.toList(result.getData(), RefundReason.class);
                    if (reasons != null) {
                        reasonAdapter = new RefundReasonAdapter(activity2, reasons);
                        listView.setAdapter(reasonAdapter);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideLoading();
            }
        });
    }

    /**
     * 提交退款申请
     *
     * @param reason 退款原因
     */
    private void submitRefund(final String reason) {
        ApplyRefundBody body = new ApplyRefundBody();
        body.setOrderId(order.getId());
        body.setReason(reason);
        // The remark is trimmed and may be empty; it is sent as the tease field.
        body.setTease(et_content.getText().toString().trim());

        String url = "api/refund/apply?token=" + formToken;
        ApiClient.getInstance().post(url, AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideLoading();
                if (result.getErrcode() == 0) {
                    ToastUtils.show("退款申请提交成功");
                    // RefundInfoFragment receives this fragment's own arguments, including the
                    // "order" entry, and this fragment is then removed.
                    activity2.startFragment(new RefundInfoFragment(), getArguments());
                    activity2.removeFragment(ApplyRefundFragment.this);
                } else {
                    // Clearing the token forces the next button tap to fetch a fresh one before
                    // posting again.
                    formToken = null;
                    ToastUtils.show("退款申请提交失败");
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideLoading();
            }
        });
    }
}
