/*
 * Shows a refund request form for the order passed in the arguments under "order", with its code
 * or order number and paid amount. Refund reasons load from "refundmentReason/list" as soon as the
 * view is built. A button tap joins the flagged reasons and PUTs them, with the trimmed remark
 * text, to "api/refund/applyPill". On success this screen is replaced by RefundInfoFragment, which
 * gets the returned refund id and the amount. Each request opens a progress dialog that both
 * callbacks close.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.RefundReasonAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.order.RefundInfoFragment;
import com.tn.omg.common.databinding.FragmentOrderRefundBinding;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.RefundReason;
import com.tn.omg.common.model.request.ApplyRefundBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 *  申请退款
 */

public class DiscountApplyRefundFragment extends BaseFragment implements View.OnClickListener {
    FragmentOrderRefundBinding binding;
    private Order order;
    /**
     * Stays null until the reason request succeeds with errcode 0, and onClick ignores taps while
     * it is null.
     */
    private List<RefundReason> reasonList;
    private RefundReasonAdapter adapter;
    /**
     * Set once per view creation and joined with the user id as "id.time" for the submit header,
     * so user 42 with lastTime 5000 gives "42.5000"; repeated submits from one screen reuse it.
     */
    private long lastTime;

    public static DiscountApplyRefundFragment newInstance(Bundle args) {

        DiscountApplyRefundFragment fragment = new DiscountApplyRefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_refund,container,false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        lastTime = System.currentTimeMillis();
        // Later lines dereference order without a null check, so callers must always supply it.
        order = (Order) getArguments().getSerializable("order");
        // Runs asynchronously, so the rest of the setup below finishes before the reasons arrive.
        doGetReason();
        binding.includeToolbar.toolbar.setTitle("申请退款");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Type 3 orders show the order number and hide the recycler; the reasons themselves are
        // bound to listView, not to this recycler.
        if(order.getType() == 3){
            binding.tvTitle.setText("订单号");
            binding.tvCode.setText(String.format("订单号：%s",order.getOrderNo()));
            binding.recycler.setVisibility(View.GONE);
        }else{
            // Other types append the QR code to the label's existing text, and skip it when there
            // is no QR code.
            if(order.getQrCode()!= null){
                binding.tvCode.append(order.getQrCode().getCode());
            }
        }
        // Appends the formatted real amount after the label text already in the layout.
        binding.tvAmount.append(MyUtils.getOrderPrice(order.getRealAmount()));
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.button){
            if(reasonList == null){
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Each reason whose flag is set is added with a full-width semicolon after it.
            for (RefundReason reason : reasonList) {
                if(reason.isFlag()){
                    sb.append(reason.getReason()).append("；");
                }
            }
            // An empty builder means no reason is flagged, so the request is not sent.
            if(TextUtils.isEmpty(sb)){
                Snackbar.make(binding.button,"至少选择一个原因",Snackbar.LENGTH_LONG).show();
                return;
            }
            // Drops the trailing separator, so "A；B；" becomes "A；B".
            String reason = sb.toString().substring(0, sb.lastIndexOf("；"));
            ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
            // The progress dialog opened here is closed by the callbacks in doApplyRefund.
            doApplyRefund(AppContext.getUser_2().getId()+"."+lastTime,reason);
        }
    }

    private void doGetReason(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsGet("refundmentReason/list", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // Any non-zero errcode leaves reasonList null, which keeps the submit button
                // inert.
                if(apiResult.getErrcode() == 0){
                    reasonList = JsonUtil.toList(apiResult.getData(),RefundReason.class);
                    if(reasonList != null){
                        adapter = new RefundReasonAdapter(_mActivity, reasonList);
                        binding.listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                ((BaseActivity)_mActivity).closeProgressDialog();
            }
        });
    }

    private void doApplyRefund(String jwtId,String reason){
        ApplyRefundBody body = new ApplyRefundBody();
        body.setOrderId(order.getId());
        body.setReason(reason);
        // The remark goes in the tease field, trimmed, and may be empty.
        body.setTease(binding.etContent.getText().toString().trim());
        HttpHelper.getHelper().httpsPut("api/refund/applyPill",HeaderHelper.getHeader(jwtId), body, new ObjectHttpResponseHandler(){
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                if(apiResult.getErrcode() == 0){
                    Snackbar.make(binding.button,"退款申请提交成功",Snackbar.LENGTH_LONG).show();
                    Bundle bundle = new Bundle();
                    // The response data must be a numeric refund id, because it is parsed with
                    // Long.parseLong.
                    bundle.putLong("refundId",Long.parseLong(apiResult.getData()));
                    bundle.putDouble("refundAmount",order.getRealAmount());
                    // startWithPop removes this form, so going back from the refund info skips it.
                    startWithPop(RefundInfoFragment.newInstance(bundle));
                }
            }

            @Override
            public void onFailed(int i) {
                ((BaseActivity)_mActivity).closeProgressDialog();
            }
        });
    }

}
