/*
 * Shows one refund's details, fetched from the server by the refundId passed in the arguments.
 * onCreateView inflates the layout and calls initViews, which reads refundId, starts the request
 * and wires the toolbar and the help row. doGetRefundInfo fetches api/refund/{refundId}, stores
 * the parsed RefundInfo and calls showData. showData fills the amount, account and estimate rows,
 * then refills stepList before setAdapter shows the steps. The request runs again each time the
 * fragment is unhidden, so returning to this screen reloads it.
 */
package com.tn.omg.common.app.fragment.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.RefundStepAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.databinding.FragmentOrderRefundInfoBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.RefundInfo;
import com.tn.omg.common.model.order.Steps;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RefundInfoFragment extends BaseFragment implements View.OnClickListener {

    Order order;
    private Long refundId;
    RefundInfo refundInfo;
    FragmentOrderRefundInfoBinding binding;
    private Long orderId;
    /**
     * Step rows for the list: created on the first load, then cleared and refilled on each later
     * one, and handed to the adapter only once.
     */
    private List<Steps> stepList;
    private RefundStepAdapter adapter;
    OrderInfo orderInfo;


    public static RefundInfoFragment newInstance(Bundle args) {
        RefundInfoFragment fragment = new RefundInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_refund_info, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // getLong returns 0 when the key is absent, so the request would then ask for
        // api/refund/0.
        refundId = getArguments().getLong("refundId");
        doGetRefundInfo();

        binding.includeToolbar.toolbar.setTitle("退款详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.llHelp.setOnClickListener(this);
        binding.btnPill.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the help row is handled here; it opens WebViewFragment with a WebPageType built
        // from the REFUND_HELP entry, with its id turned into a string.
        if (view.getId() == R.id.ll_help) {
            Bundle args = new Bundle();
            WebPageType pt = new WebPageType();
            pt.setTitle(WebViewPageType.REFUND_HELP.title);
            pt.setId(WebViewPageType.REFUND_HELP.id + "");
            args.putSerializable("webPageType", pt);
            start(WebViewFragment.newInstance(args));
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            doGetRefundInfo();
        }
    }

    /**
     * Amount, order and payment reach the adapter only when it is first created; later calls just
     * run notifyDataSetChanged on the list that showData has refilled.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new RefundStepAdapter(_mActivity, stepList);
            adapter.setAmount(refundInfo.getAmount());
            adapter.setOrder(refundInfo.getOrder());
            adapter.setPayment(refundInfo.getPayment());

            binding.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * btnPill is hidden first, even when refundInfo is null; with no data nothing else changes and
     * the views keep their previous text.
     */
    private void showData() {

        binding.btnPill.setVisibility(View.GONE);
        if (refundInfo != null) {
            // A null payment gives an empty name, which the tvAccount text below turns into the "原账户" label.
            String payName = refundInfo.getPayment() == null ? "" : refundInfo.getPayment().getName();
            // A name ending in 微信 loses 支付, and one containing 支付宝 loses that word, so a bare 支付宝
            // name ends up empty.
            if (payName.endsWith("微信")) {
                payName = payName.replace("支付", "");
            } else if (payName.contains("支付宝")) {
                payName = payName.replace("支付宝", "");
            }
            binding.tvAmount.setText("¥"+ MyUtils.getOrderPrice(refundInfo.getAmount()));
            binding.tvAccount.setText(String.format("%s账户", payName.equals("") ? "原" : payName));
            // The estimate is the refund time, read as epoch milliseconds, plus five days: 1000L *
            // 60 * 60 * 24 * 5 = 432,000,000 ms.
            binding.tvTime.setText(DateUtil.format(new Date(refundInfo.getTime() + 1000L * 60 * 60 * 24 * 5), "预计yyyy年MM月dd日前"));

            // The second row defaults to ¥0 with the 可消费米 label; the checks below overwrite it in
            // turn, so when several apply the last one wins: point over balance over
            // pointNoCharge.
            binding.tvAmount2.setText("¥0");
            binding.tvAccount2.setText("可消费米");
            binding.tvTime2.setText(DateUtil.format(new Date(refundInfo.getTime() + 1000L * 60 * 60 * 24 * 5), "预计yyyy年MM月dd日前"));


            if (refundInfo.getPointNoCharge() != null && refundInfo.getPointNoCharge() > 0) {
                binding.tvAmount2.setText("¥"+ MyUtils.getOrderPrice(refundInfo.getPointNoCharge().doubleValue()));
                binding.tvAccount2.setText("悠全收益米");
            }
            if (refundInfo.getBalance() != null && refundInfo.getBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
                // compareTo(...) == 1 means the balance is above zero; it is cut, not rounded, to
                // two places, so 12.349 shows as ¥12.34.
                binding.tvAmount2.setText("¥"+ refundInfo.getBalance().setScale(2, BigDecimal.ROUND_DOWN));
                binding.tvAccount2.setText("预存款");
            }

            if (refundInfo.getPoint() != null && refundInfo.getPoint() > 0) {
                binding.tvAmount2.setText("¥"+ (refundInfo.getPoint() == null ? 0 : MyUtils.getOrderPrice(refundInfo.getPoint().doubleValue())));
                binding.tvAccount2.setText("可消费米");
            }

            binding.tvTime2.setText(DateUtil.format(new Date(refundInfo.getTime() + 1000L * 60 * 60 * 24 * 5), "预计yyyy年MM月dd日前"));

            /**
             * 没有消费米返积分的东西
             */
            if (refundInfo.getBusinessType() == 8) {
                binding.llPointParent.setVisibility(View.GONE);
            }

            // The list is built once and refilled on every load.
            if (stepList == null) {
                stepList = new ArrayList<>();
            }
            stepList.clear();
            stepList.addAll(refundInfo.getStepsList());
            setAdapter();
        }
    }

    private void doGetRefundInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsOrderGet(String.format("api/refund/%s", refundId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A non-zero errcode leaves refundInfo and the views as they were; the progress
                // dialog is closed on both success and failure.
                if (result.getErrcode() == 0) {
                    refundInfo = JsonUtil.toObject(result.getData(), RefundInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }
}
