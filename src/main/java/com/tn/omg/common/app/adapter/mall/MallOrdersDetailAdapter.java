/*
 * Binds order detail rows: each row gets a MallOrdersDetailItemAdapter for its items, freight and
 * paid total text, and then an optional refresh hook. Item callbacks are forwarded to
 * ButtonOnClickListener with the row's order, and nothing is forwarded while it is null.
 * OnRefreshListener runs last in onBind, so anything it writes to the holder replaces the defaults
 * set here.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.OrderItemsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallOrdersDetailAdapter extends RecyclerAdapter<MallOrderInfo> {

    private ButtonOnClickListener mOnclickListener;
    private OnRefreshListener mOnRefreshListener;

    public MallOrdersDetailAdapter(Context context, List<MallOrderInfo> mList) {
        super(context, mList, R.layout.item_mall_orders_detail);
    }

    /**
     * Swaps the list reference without copying and redraws all rows.
     */
    public void setData(List<MallOrderInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final MallOrderInfo data) {
        // Copies the order's status, shipping mode name, type and pinStatus into each shared item
        // object before the child adapter reads them; a null list yields an empty child list.
        List<OrderItemsBean> orderItems = data.getOrderItems();
        List<OrderItemsBean> newOrderItems = new ArrayList<>();
        if (orderItems != null && orderItems.size() > 0) {
            for (OrderItemsBean orderItemsBean : orderItems) {
                orderItemsBean.setOrderStatus(data.getOrderStatus());
                orderItemsBean.setShippingModeName(data.getRealModeName());
                orderItemsBean.setOrderType(data.getOrderType());
                orderItemsBean.setPinStatus(data.getPinStatus());
                newOrderItems.add(orderItemsBean);
            }
        }

        RecyclerView recyclerView = holder.$(R.id.product_recycler);
        MallOrdersDetailItemAdapter ordersItemAdapter = new MallOrdersDetailItemAdapter(mContext, newOrderItems);
        recyclerView.setAdapter(ordersItemAdapter);

        ordersItemAdapter.setCommentOnClick(new MallOrdersDetailItemAdapter.AddOnClick() {
            @Override
            public void onProductClick(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.onProductClick(view, data, orderItemsBean);
            }

            // Confirm taps are forwarded through onProductClick, so the listener receives them in
            // the same callback as product taps.
            @Override
            public void onConfirmClick(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.onProductClick(view, data, orderItemsBean);

            }

            @Override
            public void onRefundClick(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.onRefundClick(view, data, orderItemsBean);
            }

            @Override
            public void showApplyRefund(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.showApplyRefund(view, orderItemsBean);
            }

            @Override
            public void showConfirm(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.showConfirm(view, orderItemsBean);
            }
        });


        // A whole-valued amount is printed as an int: 12.00 compares equal to 12 because compareTo
        // ignores scale, giving "¥ 12", while 12.50 stays a BigDecimal and prints "¥ 12.50". A
        // null amount leaves the recycled text unchanged.
        BigDecimal freight = data.getFreight();
        Number number = freight;
        if (null != number) {
            if (freight.compareTo(new BigDecimal(freight.intValue())) == 0)
                number = freight.intValue();
            String freightStr = number + "";
            holder.setText(R.id.tv_freight_value, "¥ " + freightStr);
        }

        BigDecimal orderTotal = data.getOrderTotal();
        number = orderTotal;
        if (null != number) {
            if (orderTotal.compareTo(new BigDecimal(orderTotal.intValue())) == 0)
                number = orderTotal.intValue();
            String orderTotalStr = number + "";
            holder.setText(R.id.tv_real_amount_value, "¥ " + orderTotalStr);
        }

        // Runs after all default binding so the hook can override any view in the row.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(holder, data);
        }
    }

    public void setOnclickListener(ButtonOnClickListener listener) {
        mOnclickListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public interface ButtonOnClickListener {

        void onProductClick(View v, MallOrderInfo orderInfo, OrderItemsBean orderItems);

        void onRefundClick(View view, MallOrderInfo orderInfo, OrderItemsBean orderItemsBean);//申请售后

        void showApplyRefund(View view, OrderItemsBean orderItemsBean);

        void showConfirm(View view, OrderItemsBean orderItemsBean);
    }

    /**
     * Hook for the hosting screen to fill extra views of a detail row from the order.
     */
    public interface OnRefreshListener {
        void onRefresh(RecyclerHolder helper, MallOrderInfo orderInfo);
    }
}
