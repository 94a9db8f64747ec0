/*
 * Binds a list of mall orders: each row shows status text, a product sub-list, totals and a set of
 * action buttons chosen from the order status, order type and group status. onBind sets the status
 * label and tag, copies order-level fields into each item, gives each row a fresh
 * MallOrdersItemAdapter and fills the totals. setOrderOperationButtonVisibility then chooses which
 * buttons show. Every tap is forwarded to the one ButtonOnClickListener together with the row's
 * order, and nothing is forwarded while no listener is set.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PopupWindowUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallOrdersAdapter extends RecyclerAdapter<MallOrderInfo> {

    /**
     * Optional receiver for every button and product tap; each forward checks it for null first.
     */
    private ButtonOnClickListener mOnclickListener;
    /**
     * Controls whether the price block is shown; setShow does not refresh, so a change only
     * appears on rows bound afterwards.
     */
    private boolean isShow;

    public MallOrdersAdapter(Context context, List<MallOrderInfo> mList) {
        super(context, mList, R.layout.item_mall_orders_shop);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setData(List<MallOrderInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Every view is set on both branches of each choice because row views are recycled and would
     * otherwise keep the previous order's state.
     */
    @Override
    public void onBind(final RecyclerHolder holder, int position, final MallOrderInfo data) {
        if (isShow)
            holder.setVisibility(R.id.price_layout, View.VISIBLE);
        else
            holder.setVisibility(R.id.price_layout, View.GONE);

        if (data.getOrderType() == 2)//团购订单
            holder.setVisibility(R.id.tv_group_tag, View.VISIBLE);
        else
            holder.setVisibility(R.id.tv_group_tag, View.GONE);

        String status = MyUtils.getOrderStatus(data.getOrderStatus());
        // 订单状态
        if (!TextUtils.isEmpty(status)) {
            holder.setText(R.id.tv_order_status, status);
        }

        // For group orders (type 2) in status 3, 4 or 5, the generic status text is replaced by
        // the group state: pinStatus 0 or 2 get their own labels, and any other pinStatus keeps
        // the generic text.
        if (data.getOrderStatus() == 3 || data.getOrderStatus() == 4 || data.getOrderStatus() == 5) {
            if (data.getOrderType() == 2) {
                if (data.getPinStatus() == 0)
                    holder.setText(R.id.tv_order_status, "拼团中");
                else if (data.getPinStatus() == 2)
                    holder.setText(R.id.tv_order_status, "拼团失败(已关闭)");
            }
        }

        // Hides delete before the button logic runs, so only the status 5 and status 8 branches
        // below can show it again.
        holder.setVisibility(R.id.tv_order_delete,View.GONE);
        if (data.getOrderStatus() == 8) {
            if (data.getOrderType() == 2 && (data.getPinStatus() == 2 || data.getPinStatus() == 0)) {
                holder.setText(R.id.tv_order_status, "已关闭");//拼团失败 或者是拼团超时都属于已关闭
            }

        }


        // 可选操作按钮
        setOrderOperationButtonVisibility(holder, data);
        // Writes the order's status, type and pinStatus into each item object so the child adapter
        // can decide per item. The items are the same objects held by the order, and a null or
        // empty list gives the child an empty list.
        List<OrderItemsBean> orderItems = data.getOrderItems();
        List<OrderItemsBean> newOrderItems = new ArrayList<>();
        if (orderItems != null && orderItems.size() > 0) {
            for (OrderItemsBean orderItemsBean : orderItems) {
                orderItemsBean.setOrderStatus(data.getOrderStatus());
                orderItemsBean.setOrderType(data.getOrderType());
                orderItemsBean.setPinStatus(data.getPinStatus());
                newOrderItems.add(orderItemsBean);
            }
        }

        // A new child adapter is created on every bind, so its callbacks always capture this row's
        // holder and order.
        RecyclerView recyclerView = holder.$(R.id.product_recycler);
        MallOrdersItemAdapter ordersItemAdapter = new MallOrdersItemAdapter(mContext, newOrderItems);
        recyclerView.setAdapter(ordersItemAdapter);

        ordersItemAdapter.setCommentOnClick(new MallOrdersItemAdapter.AddOnClick() {
            @Override
            public void onProductClick(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.onProductClick(view, data, orderItemsBean);
            }

            @Override
            public void onRefundClick(View view, OrderItemsBean orderItemsBean) {
                if (mOnclickListener != null)
                    mOnclickListener.onRefundClick(view, data, orderItemsBean);
            }

            // The child adapter can hide this row's button bar and refund button, overriding what
            // setOrderOperationButtonVisibility chose.
            @Override
            public void showApplyRefund(View view, OrderItemsBean orderItemsBean) {
                holder.setVisibility(R.id.status_button_layout, View.GONE);
                holder.setVisibility(R.id.tv_refund, View.GONE);
            }

            @Override
            public void showConfirm(View view, OrderItemsBean orderItemsBean) {
                holder.setVisibility(R.id.status_button_layout, View.VISIBLE);
                holder.setVisibility(R.id.tv_confirm, View.VISIBLE);
            }
        });
        // Counts list entries, so two items give "共2件商品".
        int number = newOrderItems.size();
        holder.setText(R.id.tv_total_number, String.format("共%d件商品  总价", number));
        BigDecimal orderTotal = data.getOrderTotal();
        BigDecimal freight = data.getFreight();
        // Both branches write the same total text and differ only in whether the freight label
        // shows, which needs freight above zero. A null total leaves the price text and freight
        // label as the recycled view had them.
        if (null != orderTotal) {
            if (null != freight && freight.doubleValue() > 0) {
                holder.setText(R.id.tv_total_prices, String.format("：¥ %s", MyUtils.getBigDecimalVal(orderTotal)));
                holder.setVisibility(R.id.tv_freight, View.VISIBLE);
            } else {
                holder.setText(R.id.tv_total_prices, String.format("：¥ %s", MyUtils.getBigDecimalVal(orderTotal)));
                holder.setVisibility(R.id.tv_freight, View.GONE);
            }
        }
        // The shop header reuses onProductClick with a null item, so the listener must accept a
        // null item.
        holder.setOnClickListener(R.id.order_shop_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null)
                    mOnclickListener.onProductClick(v, data, null);
            }
        });
    }

    /**
     * Status 1 shows cancel and pay, status 3 may show refund, and statuses 5 and 8 may show
     * delete. Every other listed status hides the whole bar, and an unlisted status changes none
     * of these buttons.
     */
    private void setOrderOperationButtonVisibility(final RecyclerHolder holder, final MallOrderInfo data) {
        LinearLayout statusButtonLayout = holder.$(R.id.status_button_layout);
        // 订单状态(1：待支付，2：已评价，3：待收货，4：订单完成，5：订单关闭，6：售后单关闭,7:合并支付生成的订单,8拼团(团购中、拼团失败，拼团成功，直接购买不需要拼团)
        int orderStatus = data.getOrderStatus();
        TextView cancel = holder.$(R.id.tv_cancel);
        TextView pay = holder.$(R.id.tv_pay);
        TextView confirm = holder.$(R.id.tv_confirm);
        TextView refund = holder.$(R.id.tv_refund);
        TextView tv_group_share = holder.$(R.id.tv_group_share);

        if (orderStatus == 1) {
            statusButtonLayout.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);
        } else if (orderStatus == 2) {
            statusButtonLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);
        } else if (orderStatus == 3) {
            statusButtonLayout.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            //判断是否生成单个售后单
            boolean isRefund = false;
            // Refund first shows only when the order has more than one item, and the loop below
            // hides it again once any item has deliveryStatus above 1. For example, items at 0 and
            // 1 keep it visible, items at 0 and 2 hide it, and a single item never shows it.
            if (data.getOrderItems() != null && data.getOrderItems().size() > 1)
                refund.setVisibility(View.VISIBLE);
            else
                refund.setVisibility(View.GONE);

            // Skipped when the item list is null.
            if (data.getOrderItems() != null)
            for (OrderItemsBean itemsBean : data.getOrderItems()) {
                if (itemsBean.getDeliveryStatus() > 1) {
                    isRefund = true;
                    break;
                }
            }
            if (isRefund) {
                refund.setVisibility(View.GONE);
            }

        } else if (orderStatus == 4) {
            statusButtonLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);
        } else if (orderStatus == 5) {
            statusButtonLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);
            // Delete appears only when every item has deliveryStatus 0, 2, 6, 12 or 14: the check
            // shows it on reaching the last item, and the first other value hides it and stops.
            // For example, statuses 0, 2 show it, while 0, 3 stop at the second item. An empty or
            // null list leaves it hidden.
            for (int i = 0; data.getOrderItems() != null && i < data.getOrderItems().size(); i++) {
                OrderItemsBean orderItemsBean = data.getOrderItems().get(i);
                //订单状态:0-未发货、1-已发货（待上门）、2-已配送、3-拒收、4-现场安装成功',11申请退款中 12退款中，13退款完成，
                if (orderItemsBean.getDeliveryStatus() == 0 || orderItemsBean.getDeliveryStatus() == 2 || orderItemsBean.getDeliveryStatus() == 6
                        || orderItemsBean.getDeliveryStatus() == 12 || orderItemsBean.getDeliveryStatus() == 14) {
                    if (i == data.getOrderItems().size() - 1) {
                        holder.setVisibility(R.id.status_button_layout, View.VISIBLE);
                        holder.setVisibility(R.id.tv_order_delete,View.VISIBLE);
                    }
                } else {
                    holder.setVisibility(R.id.tv_order_delete,View.GONE);
                    break;
                }
            }
        } else if (orderStatus == 6) {
            statusButtonLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);
        } else if (orderStatus == 7) {
            statusButtonLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);
        } else if (orderStatus == 8) {
            // The bar is set GONE here only to reset the four buttons, then shown again so delete
            // is the one visible button for status 8.
            statusButtonLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            refund.setVisibility(View.GONE);

            holder.setVisibility(R.id.status_button_layout, View.VISIBLE);
            holder.setVisibility(R.id.tv_order_delete, View.VISIBLE);
        }

        // Share shows only for group orders in status 3, 4 or 5 whose pinStatus is 0; it is hidden
        // in every other case.
        if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5) {
            if (data.getOrderType() == 2) {//拼团订单
                if (data.getPinStatus() == 0) {//拼团中才显示分享
                    tv_group_share.setVisibility(View.VISIBLE);
                } else {
                    tv_group_share.setVisibility(View.GONE);
                }
            } else {
                tv_group_share.setVisibility(View.GONE);
            }

        } else {
            tv_group_share.setVisibility(View.GONE);
        }

        // 取消订单
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null)
                    mOnclickListener.onclick(v, data);
            }
        });
        // 立即支付
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null)
                    mOnclickListener.onclick(v, data);
            }
        });
        //     确认收货
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null)
                    mOnclickListener.onclick(v, data);
            }
        });
        // 申请售后
        refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null)
                    mOnclickListener.onclick(v, data);
            }
        });

        //拼团分享给好友
        tv_group_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null) {
                    mOnclickListener.onclick(v, data);
                }
            }
        });



        // Collapses the delete confirmation on every bind so a recycled row never opens with it
        // expanded.
        holder.setVisibility(R.id.ly_order_delete, View.GONE);
        //删除按钮
        holder.setOnClickListener(R.id.tv_order_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.$(R.id.ly_order_delete).getVisibility()==View.VISIBLE)
                    holder.setVisibility(R.id.ly_order_delete, View.GONE);
                else
                    holder.setVisibility(R.id.ly_order_delete, View.VISIBLE);
                //点击确定删除
                holder.setOnClickListener(R.id.iv_order_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupWindowUtil.shutPop();
                        if (mOnclickListener != null) {
                            mOnclickListener.onclick(v, data);
                        }
                    }
                });


            }
        });

    }


    public void setOnclickListener(ButtonOnClickListener listener) {
        mOnclickListener = listener;
    }

    /**
     * Single receiver for a row's actions, called on the UI thread from click handlers with the
     * order bound at that time.
     */
    public interface ButtonOnClickListener {
        void onclick(View v, MallOrderInfo orderInfo);//订单操作按钮
        void onProductClick(View v, MallOrderInfo orderInfo, OrderItemsBean orderItemsBean);

        void onRefundClick(View view, MallOrderInfo orderInfo, OrderItemsBean orderItemsBean);//申请售后
    }

}
