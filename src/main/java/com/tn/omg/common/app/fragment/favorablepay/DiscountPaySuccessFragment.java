/*
 * Shows the result after a payment for the order given by "orderId", using the "alipayResult"
 * string and an optional "PayStatus" from the arguments. The header view is placed in a recycler
 * through NoWinningSpaAdapter. POSTing the id and result to "api/pay/payInfo" returns a PayStatus
 * whose merchant, amounts, order number and pay time fill that header. The navigation icon, the
 * done menu item and system back all pop back to PromotionMerchantDetailFragment2.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.grab.NoWinningSpaAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderDiscountPaySuccessBinding;
import com.tn.omg.common.model.grab.Promotion;
import com.tn.omg.common.model.order.PayInfoBody;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/***
 *  支付后
 */

public class DiscountPaySuccessFragment extends BaseFragment implements View.OnClickListener,
        Toolbar.OnMenuItemClickListener{
    FragmentRecyclerBinding binding;
    HeaderDiscountPaySuccessBinding headerBinding;
    /**
     * Passed to the adapter as its data; nothing in this class adds to it.
     */
    private List<Promotion> promotionList = new ArrayList<>();
    private long orderId;
    private String payResult;
    /**
     * Passed in or fetched, and read by showData; it must be non-null before showData runs.
     */
    private PayStatus payStatus;

    public static DiscountPaySuccessFragment newInstance(Bundle args) {

        DiscountPaySuccessFragment fragment = new DiscountPaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        orderId = getArguments().getLong("orderId");
        payResult = getArguments().getString("alipayResult");
        payStatus = (PayStatus) getArguments().getSerializable("PayStatus");
        // Must run before showData or getOrderInfo, because both write into headerBinding.
        initHeadView();
        if(payStatus == null){
            getOrderInfo();
        }else{
            // A passed PayStatus is shown at once, before any request.
            showData();
        }
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(this);
        binding.includeToolbar.toolbar.inflateMenu(R.menu.done);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(this);
        binding.swipeRefreshLayout.setEnabled(false);
        binding.recyclerView.setBackgroundColor(0xffeeeeee);
        // Requests payInfo whichever branch ran above, so a passed PayStatus is refreshed from the
        // server; when none was passed this is the second request.
        getOrderInfo();
    }

    private void initHeadView(){
        // Inflated with no parent, because the adapter places the header view itself.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_discount_pay_success,null,false);
        NoWinningSpaAdapter adapter = new NoWinningSpaAdapter(_mActivity,promotionList);
        adapter.setHeaderView(headerBinding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        onBackPressedSupport();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        onBackPressedSupport();
        // All exits go through onBackPressedSupport so they share one destination.
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops back to PromotionMerchantDetailFragment2 and keeps that screen; returning true
        // marks the back press as handled.
        popTo(PromotionMerchantDetailFragment2.class,false);
        return true;
    }

    private void showData(){
        binding.includeToolbar.toolbar.setTitle(payStatus.getMerchantName());
        headerBinding.rlInfo.setVisibility(View.VISIBLE);
        headerBinding.textView11.setText(String.format("消费金额：%s元", MyUtils.getOrderPrice(payStatus.getPayableAmount())));
        // The merchant-received and user-paid lines both show realAmount.
        headerBinding.textView12.setText(String.format("商户实收：%s元", MyUtils.getOrderPrice(payStatus.getRealAmount())));
        headerBinding.textView13.setText(String.format("用户支付：%s元", MyUtils.getOrderPrice(payStatus.getRealAmount())));
        headerBinding.textView21.setText(String.format("订单号：%s", payStatus.getOrderNo()));
        headerBinding.textView22.setText(String.format("手机号：%s", AppContext.getUser_2().getPhone()));
        headerBinding.textView23.setText(String.format("消费时间：%s", payStatus.getPayTime()));
    }

    private void getOrderInfo(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        PayInfoBody payInfoBody = new PayInfoBody();
        payInfoBody.setId(orderId);
        // payResult is null when no "alipayResult" argument was given.
        payInfoBody.setAlipayResult(payResult);
        HttpHelper.getHelper().httpsAppUserPost("api/pay/payInfo",HeaderHelper.getHeader(),payInfoBody,new ObjectHttpResponseHandler(){

            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                if(apiResult.getErrcode() == 0){
                    payStatus = JsonUtil.toObject(apiResult.getData(),PayStatus.class);
                    // A non-zero errcode or a null parse falls through to the pending state below.
                    if(payStatus != null){
                        showData();
                        return;
                    }
                }
                // Pending state: hides the info panel, clears the message and says the result is
                // being confirmed.
                headerBinding.tvDone.setText("支付结果确认中...");
                headerBinding.tvDoneMsg.setText("");
                headerBinding.rlInfo.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int i) {
                ((BaseActivity)_mActivity).closeProgressDialog();
            }
        });
    }
}
