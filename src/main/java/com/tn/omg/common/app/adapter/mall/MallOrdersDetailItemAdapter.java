/*
 * Binds each order line of a mall order's detail list into a RecyclerView row. It loads the
 * thumbnail with Glide, fills in name, spec, price and quantity, and then picks which bottom-bar
 * buttons and which refund-status label to show from the item's order status and delivery status.
 * A tap on the thumbnail posts a StartFragmentEvent on the default EventBus to open product
 * details, and the other buttons report to the AddOnClick callback set through setCommentOnClick.
 * onBind applies its visibility rules in sequence, so later steps (reviewed items, isNotOperate,
 * then the setLofistics flag) override earlier ones, and most status branches first hide every
 * button because rows are recycled.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城商品信息
 */

public class MallOrdersDetailItemAdapter extends RecyclerAdapter<OrderItemsBean> {

    //为true时隐藏底部按钮
    private boolean isLofistics;

    /**
     * Rows inflate item_submit_order_product, the same layout MallOrdersItemAdapter uses, so both
     * adapters look up the same view ids.
     */
    public MallOrdersDetailItemAdapter(Context context, List<OrderItemsBean> mList){
        super(context,mList,R.layout.item_submit_order_product);
    }

    /**
     * Steps run in order and later ones win: the status branches set the buttons, the
     * refund-status label follows, a reviewed item then loses its evaluate button, isNotOperate
     * forces its own set, and isLofistics hides the bar last. Listeners are set again on every
     * bind, so each one captures the item at this position rather than an item the recycled row
     * showed before.
     */
    @Override
    public void onBind(RecyclerHolder holder, int RealPosition, final OrderItemsBean orderItemsBean) {
        ImageView iv_order_product = holder.$(R.id.iv_product_image);
        // Placeholder and error share one drawable, so a slow or failed load shows that image
        // instead of a recycled row's picture; SOURCE keeps the original downloaded data in the
        // disk cache.
        Glide.with(mContext).load(orderItemsBean.getThumbnailsUrl())
                .placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_order_product);
        // Opening details goes through the event bus rather than the callback, so it works even
        // when no AddOnClick is set; the fragment receives the id under the key "productId".
        iv_order_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("productId",orderItemsBean.getProductId());
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
            }
        });
        //商品名称
        TextView tv_product_name = holder.$(R.id.tv_product_name);
        // TextUtils.isEmpty is true for null as well as "", so a missing name removes the view
        // instead of leaving a recycled row's text.
        if (!TextUtils.isEmpty(orderItemsBean.getProductsName())) {
            tv_product_name.setVisibility(View.VISIBLE);
            tv_product_name.setText(orderItemsBean.getProductsName());
        } else {
            tv_product_name.setVisibility(View.GONE);
        }

        TextView tv_highestRewardRate = holder.$(R.id.tv_highestRewardRate);// 佣金
        // The commission label is not used in this list and is hidden on every bind.
        tv_highestRewardRate.setVisibility(View.GONE);
        //规格
        TextView tv_sku_value = holder.$(R.id.tv_sku_value);
        // Same rule as the name: with no attributes there is no spec line, otherwise the line
        // reads 规格： followed by the attribute text.
        if (!TextUtils.isEmpty(orderItemsBean.getAttributes())) {
            tv_sku_value.setVisibility(View.VISIBLE);
            tv_sku_value.setText("规格：" + orderItemsBean.getAttributes() + "");
        } else {
            tv_sku_value.setVisibility(View.GONE);
        }
        BigDecimal salePrice = orderItemsBean.getSalePrice();
        if (salePrice != null) {
            // 整数价格不显示小数部分
            Number productPrice;
            // A price with no fractional part prints as an int: 12.00 compares equal to 12 and
            // shows "¥ 12", while 12.50 fails the compare and prints as "¥ 12.50" with
            // BigDecimal's own scale. A value past int range also fails the compare, since
            // intValue keeps only the low bits, so it prints in full. When salePrice is null the
            // price text is not touched.
            if (salePrice.compareTo(new BigDecimal(salePrice.intValue())) == 0) {
                productPrice = salePrice.intValue();
            } else {
                productPrice = salePrice;
            }
            holder.setText(R.id.tv_product_price, "¥ " + productPrice);
        }
        holder.setText(R.id.tv_product_number, "x " + orderItemsBean.getQuantity());
        // These two codes drive all the button logic below; only the literal values compared there
        // are handled, and any order status other than 3, 4 or 5 hides every button.
        int orderStatus = orderItemsBean.getOrderStatus();//订单状态
        int deliveryStatus = orderItemsBean.getDeliveryStatus();//售后状态
        TextView tv_evaluate = holder.$(R.id.tv_evaluate);
        TextView tv_after_sale = holder.$(R.id.tv_after_sale);
        TextView tv_product_check_logistics = holder.$(R.id.tv_check_logistics);
        TextView tv_product_confirm = holder.$(R.id.tv_product_confirm);
        TextView tv_product_refund = holder.$(R.id.tv_product_refund);
        LinearLayout bottom_layout = holder.$(R.id.bottom_layout);
        TextView tv_refundStatus = holder.$(R.id.tv_refund_status);//状态

        orderItemsBean.getShippingModeName();
        // For orderStatus 3: delivery 13 shows confirm, logistics and after-sale; 14 shows
        // evaluate and after-sale; 0 shows only refund; any other nonzero value leaves the bar
        // hidden and hands the refund button to showApplyRefund.
        if (orderStatus == 3) {
            bottom_layout.setVisibility(View.GONE);
            tv_product_refund.setVisibility(View.GONE);
            tv_evaluate.setVisibility(View.GONE);
            tv_after_sale.setVisibility(View.GONE);
            tv_product_confirm.setVisibility(View.GONE);
            tv_product_check_logistics.setVisibility(View.GONE);
            if (deliveryStatus == 13) {
                bottom_layout.setVisibility(View.VISIBLE);
                tv_product_confirm.setVisibility(View.VISIBLE);
                tv_product_check_logistics.setVisibility(View.VISIBLE);
                tv_after_sale.setVisibility(View.VISIBLE);
            } else if (deliveryStatus == 14) {
                bottom_layout.setVisibility(View.VISIBLE);
                tv_evaluate.setVisibility(View.VISIBLE);
                tv_after_sale.setVisibility(View.VISIBLE);
            } else {
                if (deliveryStatus != 0) {
                    tv_product_refund.setVisibility(View.GONE);
                    if (mOnClick != null) {
                        // The callback receives the hidden refund button together with the item,
                        // so the host decides what to do with that button.
                        mOnClick.showApplyRefund(tv_product_refund, orderItemsBean);
                    }
                } else {
                    bottom_layout.setVisibility(View.VISIBLE);
                    tv_product_refund.setVisibility(View.VISIBLE);
                }
            }

            // Only the delivery-0 path leaves refund visible at this point. For orderType 2 the
            // pinStatus then decides: 0 or 2 hides refund, and 1 or any other value keeps it. The
            // bar itself stays visible in every one of those cases.
            if (tv_product_refund.getVisibility() == View.VISIBLE) {
                if (orderItemsBean.getOrderType() == 2) {
                    if (orderItemsBean.getPinStatus() == 0) {
                        tv_product_refund.setVisibility(View.GONE);
                    } else if (orderItemsBean.getPinStatus() == 1) {
                        tv_product_refund.setVisibility(View.VISIBLE);
                    } else if (orderItemsBean.getPinStatus() == 2) {
                        tv_product_refund.setVisibility(View.GONE);
                    }
                }
            }

        } else if (orderStatus == 4) {
            // orderStatus 4 matches status 3 for delivery 13 and 14. Delivery 0 shows after-sale
            // instead of refund, with evaluate hidden, and any other nonzero value just hides the
            // bar.
            bottom_layout.setVisibility(View.GONE);
            tv_product_refund.setVisibility(View.GONE);
            tv_evaluate.setVisibility(View.GONE);
            tv_after_sale.setVisibility(View.GONE);
            tv_product_confirm.setVisibility(View.GONE);
            tv_product_check_logistics.setVisibility(View.GONE);

            if (deliveryStatus == 13) {
                bottom_layout.setVisibility(View.VISIBLE);
                tv_product_confirm.setVisibility(View.VISIBLE);
                tv_product_check_logistics.setVisibility(View.VISIBLE);
                tv_after_sale.setVisibility(View.VISIBLE);
            } else if (deliveryStatus == 14) {
                bottom_layout.setVisibility(View.VISIBLE);
                tv_evaluate.setVisibility(View.VISIBLE);
                tv_after_sale.setVisibility(View.VISIBLE);
            } else {
                if (deliveryStatus != 0) {
                    bottom_layout.setVisibility(View.GONE);
                } else {
                    bottom_layout.setVisibility(View.VISIBLE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_after_sale.setVisibility(View.VISIBLE);
                }
            }
            // showConfirm runs for any delivery status outside 1–6, 13 and 14, which includes 0
            // and values such as 7. It receives the refund-status label, whose visibility the
            // block below then sets in every case.
            if (deliveryStatus != 1
                    && deliveryStatus != 2
                    && deliveryStatus != 3
                    && deliveryStatus != 4
                    && deliveryStatus != 5
                    && deliveryStatus != 6
                    && deliveryStatus != 13
                    && deliveryStatus != 14) {
                if (mOnClick != null) {
                    mOnClick.showConfirm(tv_refundStatus, orderItemsBean);
                }
            }

        } else if (orderStatus == 5) {
            // orderStatus 5 shows logistics up front and does not hide the bar first. Delivery 13
            // or 14 shows after-sale and evaluate, 0 shows refund, and anything else hides the
            // whole bar.
            tv_evaluate.setVisibility(View.GONE);
            tv_after_sale.setVisibility(View.GONE);
            tv_product_refund.setVisibility(View.GONE);
            tv_product_confirm.setVisibility(View.GONE);
            tv_product_check_logistics.setVisibility(View.VISIBLE);
            if (orderItemsBean.getDeliveryStatus() == 13
                    || orderItemsBean.getDeliveryStatus() == 14 ) {
                bottom_layout.setVisibility(View.VISIBLE);
                tv_after_sale.setVisibility(View.VISIBLE);
                tv_evaluate.setVisibility(View.VISIBLE);
            } else if (orderItemsBean.getDeliveryStatus() == 0) {
                bottom_layout.setVisibility(View.VISIBLE);
                tv_product_refund.setVisibility(View.VISIBLE);
            } else {
                bottom_layout.setVisibility(View.GONE);
            }

        } else {
            // Order statuses not handled above, for example 2 or 8, get no buttons at all.
            bottom_layout.setVisibility(View.GONE);
            tv_evaluate.setVisibility(View.GONE);
            tv_after_sale.setVisibility(View.GONE);
            tv_product_refund.setVisibility(View.GONE);
            tv_product_confirm.setVisibility(View.GONE);
            tv_product_check_logistics.setVisibility(View.GONE);
        }

        // The label is hidden for delivery 0, 13 and 14. Otherwise it is shown unless orderStatus
        // is 8 or 2; for example, delivery 5 with order 4 shows it. Its text comes from
        // MyUtils.getOrderRefundStatus even while the label is hidden, and an empty result leaves
        // the old text in place.
        if (deliveryStatus == 0
                    || deliveryStatus == 13
                    || deliveryStatus == 14) {
            tv_refundStatus.setVisibility(View.GONE);
        }else{
            if(orderStatus == 8 || orderStatus == 2){
                tv_refundStatus.setVisibility(View.GONE);
            }else {
                tv_refundStatus.setVisibility(View.VISIBLE);
            }
            String refundStatus = MyUtils.getOrderRefundStatus(deliveryStatus);
            if (!TextUtils.isEmpty(refundStatus)) {
                tv_refundStatus.setText(refundStatus);
            }


        }

        // This check runs after the status branches, so an already reviewed item (reviewsStatus 1)
        // never keeps an evaluate button that a branch turned on.
        if (orderItemsBean.getReviewsStatus() == 1) {
            if (tv_evaluate.getVisibility() == View.VISIBLE) {
                tv_evaluate.setVisibility(View.GONE);
            }
        }

        // Taps on refund, evaluate, after-sale, the row, confirm and logistics all go to
        // onProductClick, and the host tells them apart by the view passed in; only the
        // refund-status label goes to onRefundClick. Each listener reads mOnClick at tap time, so
        // a callback set after binding still receives taps.
        tv_product_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        tv_refundStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onRefundClick(view,orderItemsBean);
                }
            }
        });
        tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        tv_after_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        holder.setOnClickListener(R.id.order_product_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_product_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_check_logistics, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        // An item flagged isNotOperate overrides the status result: the bar and all buttons except
        // after-sale are hidden, whatever the statuses said.
        if(orderItemsBean.isNotOperate()){
            bottom_layout.setVisibility(View.GONE);
            tv_evaluate.setVisibility(View.GONE);
            tv_after_sale.setVisibility(View.VISIBLE);
            tv_product_refund.setVisibility(View.GONE);
            tv_product_confirm.setVisibility(View.GONE);
            tv_product_check_logistics.setVisibility(View.GONE);
        }
        // Checked last, so a true flag hides the bar on every row regardless of all the rules
        // above.
        if(isLofistics){
            //隐藏底部按钮
            bottom_layout.setVisibility(View.GONE);
        }
    }
    /**
     * The flag is read only in onBind, so a change reaches a row only when that row is bound
     * again.
     */
    public void setLofistics(boolean isLofistics) {
        this.isLofistics = isLofistics;
    }


    /**
     * Callbacks the host registers; each one gets the view involved and the row's item.
     * onProductClick serves several buttons, and implementations tell them apart by the view's id.
     */
    public interface AddOnClick {
        void onProductClick(View view,OrderItemsBean orderItemsBean);

        void onConfirmClick(View view,OrderItemsBean orderItemsBean);

        void onRefundClick(View view,OrderItemsBean orderItemsBean);

        void showApplyRefund(View view,OrderItemsBean orderItemsBean);
        // 显示确认收货
        void showConfirm(View view,OrderItemsBean orderItemsBean);
    }

    /**
     * Null until setCommentOnClick is called. Every use checks for null, so without a callback
     * taps do nothing and showApplyRefund and showConfirm are skipped.
     */
    private AddOnClick mOnClick;

    /**
     * Affects later taps on rows that are already bound, because listeners read the field at tap
     * time; the showApplyRefund and showConfirm hooks fire only on the next bind.
     */
    public void setCommentOnClick(AddOnClick onClick) {
        this.mOnClick = onClick;
    }


}
