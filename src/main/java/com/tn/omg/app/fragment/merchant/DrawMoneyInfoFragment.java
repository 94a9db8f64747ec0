/*
 * Detail screen for one withdrawal record. initData takes the record id from the arguments under
 * "record" and fetches that record. showDrawRecord then renders the bank, amount and fee and a
 * three-step progress chosen by the record's status. The id comes from DrawMoneyFragment's success
 * dialog, which stores it under the same key. The ll_parent container is made visible only after a
 * successful load.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.merchart.DrawMomeyRecord;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;

import okhttp3.Callback;

/**
 * 提现详情
 */
public class DrawMoneyInfoFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_bank)
    TextView tvBank;

    @Bind(R.id.tv_account)
    TextView tvAccount;

    @Bind(R.id.img_status01)
    ImageView imgStatus01;

    @Bind(R.id.view_status01)
    View viewStatus01;

    @Bind(R.id.tv_status01)
    TextView tvStatus01;

    @Bind(R.id.img_status02)
    ImageView imgStatus02;

    @Bind(R.id.view_status02)
    View viewStatus02;

    @Bind(R.id.tv_status02)
    TextView tvStatus02;

    @Bind(R.id.img_status03)
    ImageView imgStatus03;

    @Bind(R.id.tv_status03)
    TextView tvStatus03;

    @Bind(R.id.tv_msg)
    TextView tvMsg;

    @Bind(R.id.tv_status01_time)
    TextView tvStatus01Time;

    @Bind(R.id.tv_status02_time)
    TextView tvStatus02Time;

    @Bind(R.id.tv_status03_time)
    TextView tvStatus03Time;

    /**
     * Set only from a successful detail response, then read by showDrawRecord.
     */
    private DrawMomeyRecord drawRecord;

    /**
     * Read with getLong, so a value stored under "record" as another type yields 0.
     */
    private long recordId;

    public DrawMoneyInfoFragment() {
        super(R.layout.fragment_merchart_drawmoney_detail);
    }

    @Override
    public void initData() {
        // Needs an arguments bundle, which DrawMoneyFragment supplies through startFragment.
        recordId = getArguments().getLong("record");
        loadDrawRecord();
    }

    @Override
    public void initView() {
        toolbar.setTitle("提现详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
    }

    private void loadDrawRecord() {
        // This loader opens its own progress dialog, and both callbacks close it.
        activity2.showProgressDialog("请稍候...");
        // recordId goes into the query through %s as its decimal form. A non-zero errcode or an
        // error status leaves the record unshown.
        ApiClient.getInstance().get(String.format("api/merchant/withdrawDetail?id=%s", recordId), AppContext.getToken(), (Callback) new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                activity2.closeProgressDialog();
                // 成功
                if (apiResult.getErrcode() == 0) {
                    drawRecord = JsonUtils.parseObject(apiResult.getData(), DrawMomeyRecord.class);
                    showDrawRecord();
                }
            }

            @Override
            public void onError(int statusCode) {
                activity2.closeProgressDialog();
            }
        });
    }

    private void showDrawRecord() {
        // Bank name and account are joined as name(account). Amount and fee are shown as the
        // record returns them, without MoneyUtils formatting.
        tvBank.setText(drawRecord.getBankCard().getBankName() + "(" + drawRecord.getBankCard().getAccount() + ")");
        tvAccount.setText("¥" + drawRecord.getAmount());
        tvMsg.setText("已在余额扣除平台服务费¥" + drawRecord.getRoyaltyMoney());
        // 按提现状态点亮对应的进度步骤
        switch (drawRecord.getStatus()) {
            // Status 0 lights step one and shows its time. Status 1 lights step two and shows the
            // first two times. Status 2 also sets the success icon on step three and shows all
            // three times. Any other status leaves the steps at their layout defaults, while the
            // text above and the container are still shown.
            case 0:
                imgStatus01.setImageResource(R.drawable.ic_step_done);
                viewStatus01.setBackgroundColor(ContextCompat.getColor(activity2, R.color.colorPrimary));
                tvStatus01Time.setText(DateUtils.format(drawRecord.getTime(), "yyyy年MM月dd日 HH:mm:ss"));
                break;
            case 1:
                imgStatus02.setImageResource(R.drawable.ic_step_done);
                viewStatus02.setBackgroundColor(ContextCompat.getColor(activity2, R.color.colorPrimary));

                tvStatus01Time.setText(DateUtils.format(drawRecord.getTime(), "yyyy年MM月dd日 HH:mm:ss"));
                tvStatus02Time.setText(DateUtils.format(drawRecord.getHandleTime(), "yyyy年MM月dd日 HH:mm:ss"));
                break;
            case 2:
                imgStatus02.setImageResource(R.drawable.ic_step_done);
                viewStatus02.setBackgroundColor(ContextCompat.getColor(activity2, R.color.colorPrimary));

                // Step three has no connector view, so only its icon changes.
                imgStatus03.setImageResource(R.drawable.ic_success);

                tvStatus01Time.setText(DateUtils.format(drawRecord.getTime(), "yyyy年MM月dd日 HH:mm:ss"));
                tvStatus02Time.setText(DateUtils.format(drawRecord.getHandleTime(), "yyyy年MM月dd日 HH:mm:ss"));
                tvStatus03Time.setText(DateUtils.format(drawRecord.getCompleteTime(), "yyyy年MM月dd日 HH:mm:ss"));
                break;
        }

        findView(R.id.ll_parent).setVisibility(View.VISIBLE);
    }
}
