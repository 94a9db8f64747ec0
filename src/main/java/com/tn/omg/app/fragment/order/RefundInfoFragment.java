/*
 * Shows the refund details of one order passed in the arguments. loadArguments reads the
 * serialized order and, when present, requests its refund detail while a progress dialog is shown.
 * The JSON reply becomes a RefundInfo, which showRefundInfo writes into the amount, account and
 * expected-arrival views and turns into three RefundStep rows for the list. setupList creates the
 * adapter on its first call and afterwards only notifies it.
 */
package com.tn.omg.app.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.RefundStepAdapter;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.enums.WebViewPageType;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.celebrity.Order;
import com.tn.omg.model.order.RefundInfo;
import com.tn.omg.model.order.RefundStep;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RefundInfoFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_amount)
    TextView tv_amount;

    @Bind(R.id.tv_account)
    TextView tv_account;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.listView)
    ListView listView;

    private RefundStepAdapter adapter;

    private Order order;
    /**
     * Rebuilt by showRefundInfo each time a refund arrives; the adapter receives whichever list
     * exists when it is first created.
     */
    private List<RefundStep> refundSteps;

    public RefundInfoFragment(){
        super(R.layout.fragment_order_refund_info);
    }

    @Override
    public void loadArguments() {
        // Without an order nothing is requested and the views keep what the layout gave them.
        order = (Order) getArguments().getSerializable("order");
        if(order != null){
            loadRefundInfo();
        }
    }

    @Override
    public void initViews() {
        //ToolBar 返回事件处理
        toolbar.setTitle("退款详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.goBack();
            }
        });
    }

    @OnClick({R.id.ll_help})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_help://退款帮助-跳转webview
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.REFUND_HELP.title);
                // The enum id is turned into a String by concatenation because setId takes text.
                webPageType.setId(WebViewPageType.REFUND_HELP.id+"");//跳转h5页面
                bundle.putSerializable("webPageType",webPageType);
                activity2.startFragment(new WebViewFragment(), bundle);
                break;
        }
    }

    private void setupList() {
        if(adapter == null){
            adapter = new RefundStepAdapter(activity2, refundSteps);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void showRefundInfo(RefundInfo refund) {
        if(refund != null){
            String paymentName = refund.getPayment().getName();
            // Drops the word 支付 so the name reads well in the account label and the step texts;
            // replace removes every occurrence, not only the suffix.
            if(paymentName.endsWith("支付")){
                paymentName = paymentName.replace("支付", "");
            }

            // append adds the formatted amount after any text the view already holds.
            tv_amount.append(MoneyUtils.formatMoney(refund.getAmount()));
            tv_account.setText(paymentName+"账户");
            // 预计到账时间为退款时间后5天
            tv_time.setText(DateUtils.format(new Date( refund.getTime() + 5L*24*60*60*1000), "预计yyyy年MM月dd日前"));

            refundSteps = new ArrayList<>();
            RefundStep rs = new RefundStep();
            rs.setTitle("禾乐审核");
            rs.setContent("退款申请已受理，禾乐会在1天内完成审核，少部分商品需要两天");
            // Status acts as a progress counter: a step gets its timestamp only once status
            // exceeds its index, so status 2 stamps the first two steps and leaves the payout step
            // without a time.
            if(refund.getDisposeTime() != null && refund.getStatus()>0){
                rs.setTime(refund.getDisposeTime());
            }
            refundSteps.add(rs);

            rs = new RefundStep();
            rs.setTitle(String.format("%s审核", paymentName));
            rs.setContent(String.format("禾乐审核通过后会将退款申请提交至%s，%s会在1天内完成审核",paymentName,paymentName));
            if(refund.getpDisposeTime() != null && refund.getStatus()>1){
                rs.setTime(refund.getpDisposeTime());
            }
            refundSteps.add(rs);

            rs = new RefundStep();
            rs.setTitle(String.format("到账处理（%s）", paymentName));
            // The sum quoted here is the order's total amount, not refund.getAmount().
            rs.setContent(String.format("%s审核通过后会在1天内将%s元退至您的%s账户中",paymentName, MoneyUtils.formatMoney(order.getOrderAmount()),paymentName));
            if(refund.getPpDisposeTime() != null && refund.getStatus()>2){
                rs.setTime(refund.getPpDisposeTime());
            }
            refundSteps.add(rs);

            setupList();
        }
    }

    private void loadRefundInfo(){
        activity2.showProgressDialog("请稍候...");
        // Queries by the order id from the arguments with the user token; a nonzero errcode only
        // dismisses the dialog and shows no message.
        ApiClient.getInstance().get(String.format("api/refund/detail?orderId=%s",order.getId()), AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.dismissProgressDialog();
                if(result.getErrcode() == 0){
                    RefundInfo refund = JsonUtils.fromJson(result.getData(), RefundInfo.class);
                    showRefundInfo(refund);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Failures only close the dialog; the views keep their layout contents.
                activity2.dismissProgressDialog();
            }
        });
    }

}
