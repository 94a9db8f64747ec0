/*
 * Binds each order line of a mall order list into a RecyclerView row. Like the detail adapter, it
 * loads a Glide thumbnail and fills in name, spec, price and quantity, then picks the buttons and
 * a refund-status label from the order status and delivery status. Thumbnail taps post a
 * StartFragmentEvent on EventBus, and the other taps go to the AddOnClick callback set by
 * setCommentOnClick. The rules differ from MallOrdersDetailItemAdapter in places: after-sale is
 * always hidden at the end, orderStatus 5 opens the bar only for delivery 13 or 14, and there is
 * no flag that hides the bar.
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

public class MallOrdersItemAdapter extends RecyclerAdapter<OrderItemsBean> {


    /**
     * Shares the item_submit_order_product layout with MallOrdersDetailItemAdapter, so both
     * adapters use the same view ids.
     */
    public MallOrdersItemAdapter(Context context, List<OrderItemsBean> mList){
        super(context,mList,R.layout.item_submit_order_product);
    }

    /**
     * Later steps override earlier ones: the status branches, then the refund-status label, then
     * the unconditional after-sale hide, then the reviewed-item check. Listeners are set again on
     * each bind so they capture the item at this position.
     */
    @Override
    public void onBind(final RecyclerHolder holder, int RealPosition, final OrderItemsBean orderItemsBean) {
        ImageView iv_order_product = holder.$(R.id.iv_product_image);
        // One drawable serves as both placeholder and error, so a slow or failed load shows it
        // rather than a recycled row's image; SOURCE disk-caches the original download.
        Glide.with(mContext).load(orderItemsBean.getThumbnailsUrl())
                .placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_order_product);
        // Posts to the event bus directly, so opening product details works even when no callback
        // is set.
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
        // TextUtils.isEmpty treats null and "" alike, and the name view is hidden for either.
        if (!TextUtils.isEmpty(orderItemsBean.getProductsName())) {
            tv_product_name.setVisibility(View.VISIBLE);
            tv_product_name.setText(orderItemsBean.getProductsName());
        } else {
            tv_product_name.setVisibility(View.GONE);
        }

        TextView tv_highestRewardRate = holder.$(R.id.tv_highestRewardRate);// 佣金
        // The commission label is hidden on every bind in this list.
        tv_highestRewardRate.setVisibility(View.GONE);
        //规格
        TextView tv_sku_value = holder.$(R.id.tv_sku_value);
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
            // 30.00 equals its int value 30 and shows "¥ 30", while 30.5 stays a BigDecimal and
            // shows "¥ 30.5". A null price skips setText entirely.
            if (salePrice.compareTo(new BigDecimal(salePrice.intValue())) == 0) {
                productPrice = salePrice.intValue();
            } else {
                productPrice = salePrice;
            }
            holder.setText(R.id.tv_product_price, "¥ " + productPrice);
        }
        holder.setText(R.id.tv_product_number, "x " + orderItemsBean.getQuantity());
        int orderStatus = orderItemsBean.getOrderStatus();//订单状态
        int deliveryStatus = orderItemsBean.getDeliveryStatus();//售后状态
        TextView tv_evaluate = holder.$(R.id.tv_evaluate);
        TextView tv_after_sale = holder.$(R.id.tv_after_sale);
        TextView tv_refundStatus = holder.$(R.id.tv_refund_status);//状态
        TextView tv_product_refund = holder.$(R.id.tv_product_refund);
        TextView tv_product_check_logistics = holder.$(R.id.tv_check_logistics);
        TextView tv_product_confirm = holder.$(R.id.tv_product_confirm);
        LinearLayout bottom_layout = holder.$(R.id.bottom_layout);
        // For orderStatus 3: delivery 13 shows confirm, logistics and after-sale (after-sale is
        // hidden again later); 14 shows evaluate only; 0 shows refund; any other nonzero value
        // hides the bar and passes the refund button to showApplyRefund.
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
            } else {
                if (deliveryStatus != 0) {
                    tv_product_refund.setVisibility(View.GONE);
                    if (mOnClick != null) {
                        mOnClick.showApplyRefund(tv_product_refund, orderItemsBean);
                    }
                } else {
                    bottom_layout.setVisibility(View.VISIBLE);
                    tv_product_refund.setVisibility(View.VISIBLE);
                }
            }

            // Only delivery 0 leaves refund visible at this point. For orderType 2, pinStatus 0 or
            // 2 hides refund again, and 1 or any other value keeps it, while the bar stays shown.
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
            // orderStatus 4 follows status 3 for delivery 13 and 14; delivery 0 turns on the bar
            // with after-sale, and any other nonzero value hides the bar.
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
            } else {
                if (deliveryStatus != 0) {
                    bottom_layout.setVisibility(View.GONE);
                } else {
                    bottom_layout.setVisibility(View.VISIBLE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_after_sale.setVisibility(View.VISIBLE);
                }
            }
            // showConfirm fires for any delivery status not in 1–6, 13 or 14, including 0, and it
            // receives the refund-status label.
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
            // orderStatus 5 opens the bar only for delivery 13 or 14, showing evaluate and
            // logistics; any other delivery status hides the whole bar, whatever its children were
            // set to.
            if (deliveryStatus  == 13
                    || deliveryStatus  == 14) {
                tv_product_confirm.setVisibility(View.GONE);
                tv_product_refund.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.VISIBLE);
                tv_evaluate.setVisibility(View.VISIBLE);
                tv_product_check_logistics.setVisibility(View.VISIBLE);
            } else {
                bottom_layout.setVisibility(View.GONE);
            }
        } else {
            // Any other order status hides the bar and every button.
            bottom_layout.setVisibility(View.GONE);
            tv_evaluate.setVisibility(View.GONE);
            tv_after_sale.setVisibility(View.GONE);
            tv_product_refund.setVisibility(View.GONE);
            tv_product_confirm.setVisibility(View.GONE);
            tv_product_check_logistics.setVisibility(View.GONE);
        }

        // The label is hidden for delivery 0, 13 and 14. Otherwise it is hidden for orderStatus 7
        // with delivery 1 and for orderStatus 8 or 2, and shown in every other case; for example,
        // order 4 with delivery 3 shows MyUtils's text. The text is written only when the label is
        // shown and the text is non-empty.
        if (deliveryStatus == 0
                || deliveryStatus == 13
                || deliveryStatus == 14) {
            tv_refundStatus.setVisibility(View.GONE);
        } else { // 显示售后
            String refundStatus = MyUtils.getOrderRefundStatus(deliveryStatus);
            if (orderStatus == 7 && deliveryStatus == 1) {
                tv_refundStatus.setVisibility(View.GONE);
            } else if (orderStatus == 8 || orderStatus == 2) {
                tv_refundStatus.setVisibility(View.GONE);
            } else {
                tv_refundStatus.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(refundStatus)) {
                    tv_refundStatus.setText(refundStatus);
                }
            }
        }

        // Runs after every status branch, so this list never shows after-sale, even where a branch
        // turned it on.
        tv_after_sale.setVisibility(View.GONE);
        //商品的评价状态
        if (orderItemsBean.getReviewsStatus() == 1) {
            // A reviewed item (reviewsStatus 1) drops any evaluate button the branches turned on.
            if (tv_evaluate.getVisibility() == View.VISIBLE) {
                tv_evaluate.setVisibility(View.GONE);
            }
        }

        // Taps on refund, evaluate, after-sale, the row, logistics and confirm all call
        // onProductClick with the tapped view; only the refund-status label calls onRefundClick.
        // mOnClick is read at tap time.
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
        // Registers the listener by the view's own id, which is R.id.tv_check_logistics as looked
        // up above, so the holder finds the same view.
        holder.setOnClickListener(tv_product_check_logistics.getId(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
        holder.setOnClickListener(tv_product_confirm.getId(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick != null) {
                    mOnClick.onProductClick(view,orderItemsBean);
                }
            }
        });
    }


    /**
     * Host callbacks; each one is given the view and the item, and the view tells the host which
     * button fired onProductClick.
     */
    public interface AddOnClick {
        void onProductClick(View view,OrderItemsBean orderItemsBean);

        void onRefundClick(View view,OrderItemsBean orderItemsBean);

        void showApplyRefund(View view,OrderItemsBean orderItemsBean);
        // 显示确认收货
        void showConfirm(View view,OrderItemsBean orderItemsBean);
    }

    /**
     * Null until setCommentOnClick is called. Each use checks for null, so without a callback taps
     * do nothing and the showApplyRefund and showConfirm hooks are skipped.
     */
    private AddOnClick mOnClick;

    public void setCommentOnClick(AddOnClick onClick) {
        this.mOnClick = onClick;
    }


}
