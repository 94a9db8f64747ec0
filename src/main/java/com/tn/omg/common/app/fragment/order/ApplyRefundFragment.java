/*
 * Lets the user request a refund for the order passed in the arguments under "order", choosing
 * consumption codes and at least one reason. On creation it fetches the reason list and shows
 * either a checkable code list for multi-code orders or a single pre-checked code row. Checking
 * codes reruns calcAmount, which splits the selection into money refunded and an amount returned
 * to a balance. The submit button checks that reasons have loaded, a code is checked and a reason
 * is picked, then sends the chosen code ids with a sign built from the user id and lastTime. On
 * success it posts OrderStatusChangeEvent and replaces itself with RefundInfoFragment.
 */
package com.tn.omg.common.app.fragment.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.RefundCodeAdapter;
import com.tn.omg.common.app.adapter.order.RefundReasonAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentOrderRefundBinding;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.QrCode;
import com.tn.omg.common.model.order.RefundReason;
import com.tn.omg.common.model.request.ApplyRefundBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 申请退款界面
 * @fileName: ApplyRefundFragment
 */
public class ApplyRefundFragment extends BaseFragment implements View.OnClickListener {

    FragmentOrderRefundBinding binding;
    private Order order;
    /**
     * Null until the reason request succeeds; onClick ignores the button while it is null, so
     * nothing can be submitted if that fetch fails.
     */
    private List<RefundReason> reasonList;
    private RefundReasonAdapter adapter;

    //sign=时间戳
    private long lastTime;

    //本次退款金额
    private double refundAmount;

    //已经退款的金额
    private double refundedAmount;

    public static ApplyRefundFragment newInstance(Bundle args) {
        ApplyRefundFragment fragment = new ApplyRefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_refund, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Taken once here and only refreshed after a failed or rejected submission, so repeated
        // taps before a reply send the same sign.
        lastTime = System.currentTimeMillis();
        // The order must be in the arguments, since initViews and onBackPressedSupport use it
        // without a null check.
        order = (Order) getArguments().getSerializable("order");
        doGetReason();
        binding.includeToolbar.toolbar.setTitle("申请退款");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });

        // Multi-code orders get a checkable list whose changes recompute the amounts; otherwise
        // the order's single code is used as is, since there is nothing to choose.
        if(order.getQrCodes()!=null && !order.getQrCodes().isEmpty()){
            binding.recycler.setVisibility(View.VISIBLE);
            binding.rlCode.setVisibility(View.GONE);

            RefundCodeAdapter adapter = new RefundCodeAdapter(_mActivity,order.getQrCodes());
            adapter.setOnCheckChangeListener(new RefundCodeAdapter.OnCheckChangeListener() {
                @Override
                public void onChange() {
                    calcAmount();
                }
            });
            binding.recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recycler.setAdapter(adapter);
            binding.recycler.setNestedScrollingEnabled(false);
        }else{
            // Checking the single code is what lets onClick's hasCheck test pass; refundAmount is
            // set directly because calcAmount only walks getQrCodes.
            order.getQrCode().setChecked(true);
            refundAmount = order.getRealAmount();
            binding.recycler.setVisibility(View.GONE);
            binding.rlCode.setVisibility(View.VISIBLE);
            binding.tvCode.setText(order.getQrCode().getCode());
            binding.tvAmount.setText(String.format("¥%s", MyUtils.getOrderPrice(order.getRealAmount())));
            // The balance row shows the first nonzero payment source in this order: partner
            // income, recharge balance, operator income balance, else plain income points;
            // compareTo returning 1 means strictly above zero.
            if (order.getPayPointNoCharge()>0){
                binding.tvPhont.setText(String.format("¥%s", MyUtils.getOrderPrice(order.getPayPointNoCharge())));
                binding.tvPoint2.setText("合伙人收益余额:");
            }else if(order.getPayBalance()>0){
                binding.tvPhont.setText(String.format("¥%s", MyUtils.getOrderPrice(order.getPayBalance())));
                binding.tvPoint2.setText("充值余额:");
            }else if (order.getRefundStorekeeperManagerIncomeBalance() != null && order.getRefundStorekeeperManagerIncomeBalance().compareTo(BigDecimal.valueOf(0)) == 1){
                binding.tvPhont.setText(String.format("¥%s", MyUtils.getBigDecimalVal(order.getRefundStorekeeperManagerIncomeBalance())));
                binding.tvPoint2.setText("运营商收益余额:");
            }else{
                binding.tvPoint2.setText("收益余额：");
                binding.tvPhont.setText(String.format("¥%s", MyUtils.getOrderPrice(order.getPayPoint())));
            }
        }

        binding.button.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Unchecks every unused code before leaving, so selections made here are not left on the
        // QrCode objects; used codes are skipped and keep their flag.
        if(order.getQrCodes()!=null && !order.getQrCodes().isEmpty()){
            for (QrCode code : order.getQrCodes()) {
                if(code.isUsed()){
                    continue;
                }
                if(code.isChecked()){
                    code.setChecked(false);
                }
            }
        }
        pop();
        return super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button:
                // Does nothing until the reasons have loaded and the order is present.
                if (reasonList==null || order==null){
                    return;
                }
                boolean hasCheck=false;
                if(order.getQrCodes()!=null && !order.getQrCodes().isEmpty()){
                    for (QrCode code : order.getQrCodes()) {
                        if(code.isChecked()){
                            hasCheck=true;
                            break;
                        }
                    }
                }else{
                    if(order.getQrCode().isChecked()){
                        hasCheck=true;
                    }
                }
                if(!hasCheck){
                    Snackbar.make(binding.button,"至少选择一个消费码",Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Checked reasons are joined with a full-width semicolon and the trailing
                // separator is cut below, so "A；B；" becomes "A；B".
                StringBuilder sb = new StringBuilder();
                for (RefundReason re : reasonList) {
                    if (re.isFlag()){
                        sb.append(re.getReason()).append("；");
                    }
                }
                if (TextUtils.isEmpty(sb)){
                    Snackbar.make(binding.button,"至少选择一个原因",Snackbar.LENGTH_LONG).show();
                    return;
                }
                String reasons = sb.toString().substring(0,sb.lastIndexOf("；"));
                // The sign is the current user's id, a dot and lastTime, so user 12 at time 1000
                // gives "12.1000".
                doApplyRefund(AppContext.getUser_2().getId()+"."+lastTime,reasons);
                break;
        }
    }

    /**
     * 计算退款和抵消金额
     */
    private void calcAmount() {
        // Both totals restart from zero on each call; refundAmount counts only checked codes not
        // yet used, while refundedAmount counts every code with a refund document, checked or not.
        refundAmount = 0;
        refundedAmount = 0;
        for (QrCode code : order.getQrCodes()) {
            //需要退款
            if(!code.isUsed() && code.isChecked()){
                refundAmount+=code.getAmount();
            }
            if(code.getRefundMentDoc()!=null){
                refundedAmount+=code.getAmount();
            }
        }
        L.v("需要退款的金额:"+refundAmount+"\n"+"已退款的金额"+refundedAmount);
        //需要抵消+退款的金额等于支付金额
        if(order.getRealAmount()==0){
            binding.tvAmount.setText(String.format("¥%s",MyUtils.getOrderPrice(0)));
            binding.tvPhont.setText(String.format("¥%s", MyUtils.getOrderPrice(refundAmount)));
        }else{
            // While earlier refunds leave part of the paid amount, money refunded is capped at
            // that remainder and the excess goes to the balance: paid 100, refunded 30, selected
            // 80 shows 70 and 10; selected 50 shows 50 and 0.
            if(refundedAmount==0 || refundedAmount<order.getRealAmount()){
                //需要退款的金额小于支付金额-已退款金额，抵消金额为0
                if(refundAmount<=(order.getRealAmount()-refundedAmount)){
                    binding.tvAmount.setText(String.format("¥%s",MyUtils.getOrderPrice(refundAmount)));
                    binding.tvPhont.setText(String.format("¥%s", MyUtils.getOrderPrice(0)));
                }else{
                    //否则 退款=支付金额-已退款金额  抵消金额=需要退款的金额-退款
                    binding.tvAmount.setText(String.format("¥%s", MyUtils.getOrderPrice(order.getRealAmount()-refundedAmount)));
                    binding.tvPhont.setText(String.format("¥%s",MyUtils.getOrderPrice(refundAmount-(order.getRealAmount()-refundedAmount))));
                }
            }else{
                // Once earlier refunds reach the paid amount, the whole selection is shown on the
                // balance row.
                binding.tvAmount.setText(String.format("¥%s",MyUtils.getOrderPrice(0)));
                binding.tvPhont.setText(String.format("¥%s", MyUtils.getOrderPrice(refundAmount)));
            }
        }
        // Only the label changes here, chosen by payment source in the order partner income,
        // recharge balance, operator income balance, then plain income.
        if (order.getPayPointNoCharge()>0){
            binding.tvPoint2.setText("合伙人收益余额:");
        }else if(order.getPayBalance()>0){
            binding.tvPoint2.setText("充值余额:");
        }else if (order.getPayStorekeeperManagerIncomeBalance() != null && order.getPayStorekeeperManagerIncomeBalance().compareTo(BigDecimal.valueOf(0)) == 1){
            binding.tvPoint2.setText("运营商收益余额:");
        }else {
            binding.tvPoint2.setText("收益余额:");
        }
    }

    //查询退款原因
    private void doGetReason() {
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // The dialog is closed on both outcomes; a nonzero errcode leaves reasonList null and the
        // reason list empty.
        HttpHelper.getHelper().httpsGet("refundmentReason/list", HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode()==0){
                            reasonList = JsonUtil.toList(result.getData(),RefundReason.class);
                            if (reasonList!=null){
                                adapter = new RefundReasonAdapter(_mActivity, reasonList);
                                binding.listView.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                });
    }

    //申请退款
    private void doApplyRefund(String sign,String reason) {
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        ApplyRefundBody body = new ApplyRefundBody();
        body.setOrderId(order.getId());
        body.setReason(reason);
        body.setTease(binding.etContent.getText().toString().trim());
        // Ids of all checked codes are sent; a single-code order sends its code's id when that
        // code exists.
        List<Long> codeIds = new ArrayList<>();
        if(order.getQrCodes()!=null && !order.getQrCodes().isEmpty()){
            for (QrCode code : order.getQrCodes()) {
                if(code.isChecked()){
                    codeIds.add(code.getId());
                }
            }
        }else{
            if(order.getQrCode()!=null){
                codeIds.add(order.getQrCode().getId());
            }
        }
        body.setCodeIds(codeIds);
        // The sign travels in the request header, not the body.
        HttpHelper.getHelper().httpsOrderPut("api/refund/apply",HeaderHelper.getHeader(sign),body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        //0表示成功，否则不需要跳转
                        if (result.getErrcode()==0){
                            // Posted so subscribers learn the order changed; the reply's data is
                            // then parsed as the new refund id and passed on, and startWithPop
                            // replaces this screen.
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                            Snackbar.make(binding.button,"退款申请提交成功",Snackbar.LENGTH_LONG).show();
                            Bundle bundle = new Bundle();
                            bundle.putLong("refundId",Long.parseLong(result.getData()));
                            // Set by calcAmount, or to the paid amount for single-code orders.
                            bundle.putDouble("refundAmount", refundAmount);
                            startWithPop(RefundInfoFragment.newInstance(bundle));
                        }else{
                            // A fresh lastTime gives the next attempt a new sign.
                            lastTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        lastTime = System.currentTimeMillis();
                    }
                });
    }

}
