/*
 * Shows the details of one order passed under "order". First it fills the toolbar and name from
 * that argument, then fetches the full OrderInfo by the order's id. On success, showData builds a
 * three-column grid of the discount_question strings bound to that OrderInfo. It also fills in the
 * status, payable and real amounts, order number, creation time and the logged-in user's phone.
 * Once the fetch succeeds, the order field is switched to the server's copy, so every value
 * written after that point comes from the response.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.promotion.DiscountQuestionAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentDiscountOrderInfoBinding;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 *   订单详情
 */

public class DiscountOrderInfoFragment extends BaseFragment{

    FragmentDiscountOrderInfoBinding binding;
    private Order order;
    /**
     * Null until the fetch succeeds, and showData does nothing while it is null.
     */
    private OrderInfo orderInfo;

    public static DiscountOrderInfoFragment newInstance(Bundle args) {
        
        DiscountOrderInfoFragment fragment = new DiscountOrderInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discount_order_info, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        order = (Order) getArguments().getSerializable("order");
        // Without an order argument neither the toolbar nor the request is set up.
        if(order!=null){
            binding.includeToolbar.toolbar.setTitle(order.getMerchantName());
            binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
            binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            binding.tvName.setText(order.getMerchantName());
            doGetOrderInfo();
        }
    }

    private void showData(){
        if(orderInfo!=null) {
            binding.llStatus.setVisibility(View.VISIBLE);
            // Arrays.asList gives a fixed-size list backed by the resource array.
            List<String> questionList = Arrays.asList(_mActivity.getResources().getStringArray(R.array.discount_question));

            DiscountQuestionAdapter adapter = new DiscountQuestionAdapter(_mActivity, questionList);
            adapter.setOrderInfo(orderInfo);
            binding.recycler.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            binding.recycler.setAdapter(adapter);
            // The server's order replaces the passed one here, and all fields below read from it.
            order = orderInfo.getOrder();

            // Codes 1 to 8 map to status labels; any other value leaves tvStatus with its layout
            // text.
            if (order.getStatus()==1){
                binding.tvStatus.setText("待支付");
            }else if (order.getStatus()==2){
                binding.tvStatus.setText("已支付");
            }else if (order.getStatus()==3){
                binding.tvStatus.setText("已取消");
            }else if (order.getStatus()==4){
                binding.tvStatus.setText("已作废");
            }else if (order.getStatus()==5){
                binding.tvStatus.setText("已核实");
            }else if (order.getStatus()==6){
                binding.tvStatus.setText("退款中");
            }else if (order.getStatus()==7){
                binding.tvStatus.setText("已退款");
            }else if (order.getStatus()==8){
                binding.tvStatus.setText("退款失败");
            }
            binding.tvName.setText(orderInfo.getMerchant().getName());
            // These fields append to their existing label text rather than replacing it.
            binding.tvOrderAmount.append(MyUtils.getOrderPrice(order.getPayableAmount()));
            binding.tvRealAmount.append(MyUtils.getOrderPrice(order.getRealAmount()));
            binding.tvOrderNo.append(order.getOrderNo());
            // createTime is read as epoch milliseconds and shown to the minute.
            binding.tvTime.append(DateUtil.format(new Date(order.getCreateTime()), "yyyy-MM-dd HH:mm"));

            // The phone line is left unchanged when no user is held in AppContext.
            if (AppContext.getUser_2()!=null){
                binding.tvPhone.append(AppContext.getUser_2().getPhone());
            }
        }
    }

    private void doGetOrderInfo(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // The path embeds the order id, so id 15 requests "api/order/15"; a non-zero errcode
        // leaves only the merchant name shown.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/order/%s",order.getId()),HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                if(apiResult.getErrcode() == 0){
                    orderInfo = JsonUtil.toObject(apiResult.getData(),OrderInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int i) {
                ((BaseActivity)_mActivity).closeProgressDialog();
            }
        });
    }
}
