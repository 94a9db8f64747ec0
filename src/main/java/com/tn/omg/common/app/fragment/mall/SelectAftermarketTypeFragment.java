/*
 * Lets the user choose an after-sales type for an order: refund only, refund with return, or
 * exchange. initViews shows the first item of the "MallOrderInfo" argument, and each of the three
 * rows opens the next form carrying the same order. The fragment registers with EventBus while its
 * view exists and pops itself on MallOrdersDetailCloseEvent, which OrderTrackingNumberFragment
 * posts after a shipment number is submitted, so this step leaves the back stack then.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentSelectAftermarketTypeBinding;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.OrderItemsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectAftermarketTypeFragment extends BaseFragment implements View.OnClickListener {

    FragmentSelectAftermarketTypeBinding binding;

    private MallOrderInfo orderInfo;
    /**
     * Replaced by the order's own item list when an order is passed in.
     */
    private List<OrderItemsBean> orderItems = new ArrayList<>();
    private OrderItemsBean orderItemsBean;

    public static SelectAftermarketTypeFragment newInstance(Bundle bundle) {
        SelectAftermarketTypeFragment fragment = new SelectAftermarketTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_aftermarket_type, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        // Registered here (from onCreateView) and unregistered in onDestroyView, so each created
        // view holds exactly one registration; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("选择售后类型");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // A missing order leaves the product area empty, but the three rows still respond and pass
        // the null order on.
        orderInfo = (MallOrderInfo)getArguments().getSerializable("MallOrderInfo");
        if(orderInfo != null) {
            orderItems = orderInfo.getOrderItems();
            if (orderItems != null && orderItems.size() > 0) {
                // Only the first item of the order is displayed.
                orderItemsBean = orderItems.get(0);
                if(orderItemsBean != null) {
                    //活动商品封面图
                    Glide.with(_mActivity).load(orderItemsBean.getThumbnailsUrl())
                            .placeholder(R.drawable.bg_snatch_record)
                            .error(R.drawable.bg_snatch_record)
                            .into(binding.includeProduct.ivProductImage);
                    //活动商品名称
                    if (!TextUtils.isEmpty(orderItemsBean.getProductsName())) {
                        binding.includeProduct.tvProductName.setText(orderItemsBean.getProductsName());
                    }
                    //规格属性
                    if (!TextUtils.isEmpty(orderItemsBean.getAttributes())) {
                        binding.includeProduct.tvSkuValue.setText("规格：" + orderItemsBean.getAttributes());
                    }
                    //商品价格
                    BigDecimal salePrice = orderItemsBean.getSalePrice();
                    String price_;
                    if(salePrice != null) {
                        //判断是否含有小数位.00
                        if (salePrice.compareTo(new BigDecimal(salePrice.intValue())) == 0) {
                            price_ = salePrice.intValue() + "";
                        } else {
                            price_ = salePrice + "";
                        }
                        binding.includeProduct.tvProductPrice.setText("¥ " + price_);
                    }
                    //商品数量
                    binding.includeProduct.tvProductNumber.setText("x" + orderItemsBean.getQuantity());
                }
            }
        }

        binding.onlyRefundLayout.setOnClickListener(this);
        binding.refundReturnLayout.setOnClickListener(this);
        binding.barterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Refund only and refund with return both open MallApplyRefundFragment with numberTag 2
        // and differ only in refundType (1 or 2); exchange opens MallApplyExchangeFragment with
        // just the order.
        if (id == R.id.only_refund_layout) {//仅退款
            Bundle bundle1 = new Bundle();
            bundle1.putInt("numberTag",2);
            bundle1.putInt("refundType",1);
            bundle1.putSerializable("MallOrderInfo",orderInfo);
            nextFragment(MallApplyRefundFragment.newInstance(bundle1));
        } else if (id == R.id.refund_return_layout) {//退货退款
            Bundle bundle2 = new Bundle();
            bundle2.putInt("numberTag",2);
            bundle2.putInt("refundType",2);
            bundle2.putSerializable("MallOrderInfo",orderInfo);
            nextFragment(MallApplyRefundFragment.newInstance(bundle2));
        } else if (id == R.id.barter_layout) {//换货
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("MallOrderInfo",orderInfo);
            nextFragment(MallApplyExchangeFragment.newInstance(bundle3));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration made each time the view is built.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pops on any close event regardless of the sender name it carries.
     */
    @Subscribe
    public void onMallOrdersDetailCloseEvent(MallOrdersDetailCloseEvent event){
        pop();
    }
}
