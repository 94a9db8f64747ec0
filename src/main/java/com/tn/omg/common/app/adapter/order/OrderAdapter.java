/*
 * Binds each Order in a RecyclerView list into one of two sections of the item_order layout. Type
 * 9 orders fill the mall section with a nested product list, and every other type fills the
 * standard card with an image, a name, an amount, a time, a status label and an action button.
 * Navigation clicks never open screens directly; they post a StartFragmentEvent carrying a Bundle
 * on the default EventBus. Deletes show a confirmation dialog and then send a network request, and
 * a reply with errcode 0 posts OrderStatusChangeEvent so the list owner can reload. The showDel
 * and isCommtent flags decide which delete links and comment prompts appear on rows bound after
 * they are set.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.mall.MallRefundOrdersItemAdapter;
import com.tn.omg.common.app.fragment.comment.SubmitCommentFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.app.fragment.mall.MallAfterSaleDetailFragment;
import com.tn.omg.common.app.fragment.mall.MallOrdersDetailFragment;
import com.tn.omg.common.app.fragment.order.OrderInfoFragment;
import com.tn.omg.common.app.fragment.order.RechargeOrderInfoFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.order.VipOrderInfoFragment;
import com.tn.omg.common.app.fragment.recharge.ChoosePayWayFragment;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.mall.OrderGoodsList;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One row layout holds both the mall section and the standard section, and onBind shows exactly
 * one of them per order. mContext, used throughout, is inherited from RecyclerAdapter.
 */
public class OrderAdapter extends RecyclerAdapter<Order> {
    /**
     * Defaults to true. It only decides whether the delete links become visible in the states that
     * allow deleting. When false, those links stay hidden even for completed or closed orders.
     */
    private boolean showDel = true;//true 显示 false不显示

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    /**
     * Defaults to false. When true, a standard order that is not yet commented shows the comment
     * prompt instead of its normal label in statuses 2, 6, 7 and 8. The action button also routes
     * such orders to SubmitCommentFragment before any status routing. The button listener reads
     * this field at click time, not at bind time.
     */
    private boolean isCommtent;

    /**
     * Hands item_order to the base adapter, so every row inflates the same layout whatever the
     * order type.
     */
    public OrderAdapter(Context context, List<Order> data) {
        super(context, data, R.layout.item_order);
    }

    /**
     * Only stores the flag and does not rebind rows. Rows already on screen keep their current
     * labels until they are bound again, although their button clicks see the new value at once.
     */
    public void setCommtent(boolean istrue) {
        isCommtent = istrue;
    }

    /**
     * Resets the views that a recycled holder may carry over from another order, then fills either
     * the mall section or the standard section. Every click listener is attached here and captures
     * the final order for this position. A listener therefore acts on the order bound last, not on
     * whatever the list holds at click time.
     */
    @Override
    public void onBind(final RecyclerHolder holder, int position, final Order order) {
        LinearLayout ll_tn_order, ll_mall_order;
        ll_tn_order = holder.$(R.id.ll_tn_order);
        ll_mall_order = holder.$(R.id.ll_mall_order);

        // Both delete links start hidden on every bind because the holder may be reused from an
        // order that showed one. The branches below only ever switch a link on.
        holder.setVisibility(R.id.tv_order_delete, View.GONE);
        holder.setVisibility(R.id.tv_order_delete1, View.GONE);

        // Type 9 takes the mall layout. Every other type goes to the else branch and uses the
        // standard card.
        if (order.getType() == 9) {
            ll_mall_order.setVisibility(View.VISIBLE);
            ll_tn_order.setVisibility(View.GONE);
            // Statuses 1, 2, 5, 6 and 7 get their own labels, and any other value falls through to
            // the closed label. Statuses 5 and 7 and the fallback also show the mall delete link
            // when showDel is true. For example, status 3 here shows the closed label and the
            // delete link, while status 2 shows the paid label and no delete link.
            if (order.getStatus() == 1) {
                holder.setText(R.id.tv_order_status, "待付款");
            } else if (order.getStatus() == 2) {
                holder.setText(R.id.tv_order_status, "支付完成");
            } else if (order.getStatus() == 5) { //已完成
                holder.setText(R.id.tv_order_status, "已完成");
                if (showDel) {
                    holder.setVisibility(R.id.tv_order_delete1, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_order_delete1, View.GONE);
                }
            } else if (order.getStatus() == 6) { //退款中
                holder.setText(R.id.tv_order_status, "退款中");
            } else if (order.getStatus() == 7) { //已关闭
                holder.setText(R.id.tv_order_status, "已关闭");
                if (showDel) {
                    holder.setVisibility(R.id.tv_order_delete1, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_order_delete1, View.GONE);
                }
            } else {
                holder.setText(R.id.tv_order_status, "已关闭");
                if (showDel) {
                    holder.setVisibility(R.id.tv_order_delete1, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_order_delete1, View.GONE);
                }
            }

            List<OrderGoodsList> orderGoodsList = order.getOrderGoodsList();
            // Counts goods entries, not the sum of their quantities, and a null list counts as 0.
            // For example, two entries with num 3 and 1 display a count of 2.
            holder.setText(R.id.tv_total_number, String.format("共%d件商品", orderGoodsList == null ? 0 : orderGoodsList.size()));
            // The payable amount is concatenated as returned and does not go through
            // MyUtils.getOrderPrice, unlike the amounts in the standard section.
            holder.setText(R.id.tv_total_prices, "总价：¥" + order.getPayableAmount());

            // The nested adapter takes OrderItemsBean, so each OrderGoodsList entry is copied into
            // one field by field with attributes left null. A null or empty goods list leaves this
            // list empty, and the nested list then shows no rows.
            List<OrderItemsBean> orderItems = new ArrayList<>();
            if (orderGoodsList != null && orderGoodsList.size() > 0) {
                for (OrderGoodsList orderGoods : orderGoodsList) {
                    OrderItemsBean orderItemsBean = new OrderItemsBean();
                    // The id is turned into text and parsed back to an int, so an id outside the
                    // int range throws NumberFormatException and stops the bind.
                    orderItemsBean.setId(Integer.parseInt(String.valueOf(orderGoods.getId())));
                    orderItemsBean.setProductsName(orderGoods.getGoodsName());
                    orderItemsBean.setAttributes(null);
                    orderItemsBean.setSalePrice(orderGoods.getGoodsPrice());
                    orderItemsBean.setThumbnailsUrl(orderGoods.getShowUrl());
                    orderItemsBean.setQuantity(orderGoods.getNum());
                    orderItems.add(orderItemsBean);
                }
            }

            RecyclerView recyclerView = holder.$(R.id.product_recycler);
            // A fresh nested adapter is created and set on every bind, replacing the adapter a
            // recycled holder held for its previous order.
            MallRefundOrdersItemAdapter ordersItemAdapter = new MallRefundOrdersItemAdapter(mContext, orderItems);
            recyclerView.setAdapter(ordersItemAdapter);
            ordersItemAdapter.setOnClick(new MallRefundOrdersItemAdapter.AddOnClick() {
                @Override
                public void onProductClick(View view, OrderItemsBean orderItemsBean) {
                    // Seller 2 opens native screens keyed by outTradeNo. Status 6 opens the
                    // after-sale detail with refundTag 1, and any other status opens the mall
                    // order detail. Other sellers open a web page in ShopWebViewFragment, whose
                    // host depends on SystemConstants.MODE: -3 or 9 picks the first URL and
                    // anything else picks the second.
                    if (order.getSellerId() == 2) {
                        if (order.getStatus() == 6) { //退款/售后页面
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", order.getOutTradeNo());
                            bundle.putInt("refundTag", 1);
                            EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", order.getOutTradeNo());
                            EventBus.getDefault().post(new StartFragmentEvent(MallOrdersDetailFragment.newInstance(bundle)));
                        }
                    } else {
                        Bundle shopBundle = new Bundle();
                        WebPageType webPageType = new WebPageType();
                        //订单列表详情
                        if (SystemConstants.MODE == -3 || SystemConstants.MODE == 9) {
                            webPageType.setUrl("http://pointshop.example:84/Home/ShopOrder/detail1?orderNo=" + order.getOutTradeNo());
                        } else {
                            webPageType.setUrl("http://192.168.0.201:8082/Home/ShopOrder/detail1?orderNo=" + order.getOutTradeNo());
                        }
                        webPageType.setTitle("订单详情");
                        shopBundle.putSerializable("webPageType", webPageType);
                        EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(shopBundle)));
                    }
                }
            });

            // Tapping anywhere on the mall section follows the same routing as tapping a product
            // row. A maintainer changing one of the two handlers has to change the other to keep
            // them in step.
            holder.setOnClickListener(R.id.ll_mall_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order.getSellerId() == 2) {
                        if (order.getStatus() == 6) { //退款/售后页面
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", order.getOutTradeNo());
                            bundle.putInt("refundTag", 1);
                            EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", order.getOutTradeNo());
                            EventBus.getDefault().post(new StartFragmentEvent(MallOrdersDetailFragment.newInstance(bundle)));
                        }
                    } else {
                        Bundle shopBundle = new Bundle();
                        WebPageType webPageType = new WebPageType();
                        //订单列表详情
                        if (SystemConstants.MODE == -3 || SystemConstants.MODE == 9) {
                            webPageType.setUrl("http://pointshop.example:84/Home/ShopOrder/detail1?orderNo=" + order.getOutTradeNo());
                        } else {
                            webPageType.setUrl("http://192.168.0.201:8082/Home/ShopOrder/detail1?orderNo=" + order.getOutTradeNo());
                        }
                        webPageType.setTitle("订单详情");
                        shopBundle.putSerializable("webPageType", webPageType);
                        EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(shopBundle)));
                    }
                }
            });

            //再按已完成删除按钮
            holder.setVisibility(R.id.ly_order_delete, View.GONE);
            // Each tap toggles the confirmation panel ly_order_delete between visible and gone.
            // Each tap also re-registers the confirm icon's listener with this row's order, so the
            // icon deletes the order bound here.
            holder.setOnClickListener(R.id.tv_order_delete1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.$(R.id.ly_order_delete).getVisibility() == View.VISIBLE) {
                        holder.setVisibility(R.id.ly_order_delete, View.GONE);
                    } else {
                        holder.setVisibility(R.id.ly_order_delete, View.VISIBLE);
                    }
                    holder.setOnClickListener(R.id.iv_order_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built non-cancelable and its cancel handler is empty,
                            // so only the confirm button triggers a request.
                            new OrderDialogBuilder(mContext).title("确认删除订单?").message("删除之后不可恢复订单")
                                    .cancelText("取消")
                                    .sureText("确定").setCancelable(false)
                                    .setCancelOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setSureOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sellers other than 1 are deleted through the mall
                                            // shop endpoint using outTradeNo as the orderNo
                                            // parameter. Seller 1 is deleted through the order
                                            // service, with the numeric id placed in the path. For
                                            // example, id 42 requests api/order/delete/42.
                                            if (order.getSellerId() != 1) {
                                                RequestUrlParams params = new RequestUrlParams();
                                                params.put("orderNo", order.getOutTradeNo());
                                                HttpHelper.getHelper().httpsMallAppShopGet("api/order/orderDel", HeaderHelper.getHeader(), params,
                                                        new ObjectHttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(ApiResult result) {
                                                                // Only errcode 0 posts the reload event. A non-zero
                                                                // errcode in a successful reply shows nothing, while
                                                                // a transport failure reaches onFailed and shows a
                                                                // retry toast.
                                                                if (result.getErrcode() == 0) {
                                                                    //重新请求
                                                                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailed(int errorCode) {
                                                                ToastUtil.show(mContext, "删除失败，请重试！");
                                                            }
                                                        });
                                            } else {
                                                RequestUrlParams params = new RequestUrlParams();
                                                // The order-service delete sends an empty parameter
                                                // set because the id travels in the path.
                                                HttpHelper.getHelper().httpsOrderGet(String.format("api/order/delete/%s", order.getId()), HeaderHelper.getHeader(),
                                                        params, new ObjectHttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(ApiResult result) {
                                                                if (result.getErrcode() == 0) {
                                                                    //重新请求
                                                                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailed(int errorCode) {
                                                                ToastUtil.show(mContext, "删除失败，请重试！");
                                                            }
                                                        });
                                            }
                                        }
                                    }).build().show();
                        }
                    });
                }
            });
        } else {
            // The standard card never offers the mall delete link, so it is hidden again here
            // before the sections are swapped.
            holder.setVisibility(R.id.tv_order_delete1, View.GONE);
            ll_mall_order.setVisibility(View.GONE);
            ll_tn_order.setVisibility(View.VISIBLE);
            ImageView imageView = holder.$(R.id.imageView);
            // Type 6 always gets a fixed drawable. Other types load getOrderImg through Glide and
            // fall back to bg_snatch_record when loading fails.
            if (order.getType() == 6) {
                imageView.setImageResource(R.drawable.ic_order_h5shop);
            } else {
                Glide.with(mContext).load(order.getOrderImg()).error(R.drawable.bg_snatch_record).into(imageView);
            }
            // The name shown comes from the first of these that exists: the merchant object's
            // non-empty name, then merchantName, then orderName. Type 6 overwrites this text
            // below, and a type 6 upgrade combo overwrites it once more in the badge section.
            if (order.getMerchant() != null && !TextUtils.isEmpty(order.getMerchant().getName())) {
                holder.setText(R.id.tv_name_m, order.getMerchant().getName());
            } else {
                holder.setText(R.id.tv_name_m, order.getMerchantName() == null ? order.getOrderName() : order.getMerchantName());
            }
            // Every branch sums the same five amounts: realAmount, payPoint, payPointNoCharge,
            // payBalance and the storekeeper income balance, which counts as 0.0 when null. The
            // sum is formatted by MyUtils.getOrderPrice. For example, 10.0 + 5.0 + 0.0 + 2.5 with
            // a null balance passes 17.5. createTime is read as epoch milliseconds and printed as
            // yyyy/MM/dd HH:mm.
            if (order.getType() == 3 || order.getType() == 10 || order.getType() == 5 || order.getType() == 8 || order.getType() == 13) {
                holder.setText(R.id.tv_name_g, "订单号：" + order.getOrderNo());
                holder.setText(R.id.tv_price, "消费：¥" + MyUtils.getOrderPrice(order.getRealAmount() + order.getPayPoint() + order.getPayPointNoCharge() + order.getPayBalance() + (order.getPayStorekeeperManagerIncomeBalance() == null ? 0.0 : order.getPayStorekeeperManagerIncomeBalance().doubleValue())));
                holder.setText(R.id.tv_time, "下单：" + DateUtil.format(new Date(order.getCreateTime()), "yyyy/MM/dd HH:mm"));
            } else if (order.getType() == 6) {
                // Replaces the merchant or order name chosen above with a fixed label for type 6.
                holder.setText(R.id.tv_name_m, "乐购商城订单");
                holder.setText(R.id.tv_name_g, "订单号：" + order.getOrderNo());
                holder.setText(R.id.tv_price, "消费：¥" + MyUtils.getOrderPrice(order.getRealAmount() + order.getPayPoint() + order.getPayPointNoCharge() + order.getPayBalance() + (order.getPayStorekeeperManagerIncomeBalance() == null ? 0.0 : order.getPayStorekeeperManagerIncomeBalance().doubleValue())));
                holder.setText(R.id.tv_time, "下单：" + DateUtil.format(new Date(order.getCreateTime()), "yyyy/MM/dd HH:mm"));
            } else if (order.getType() == 0) {
                // Only type 0 shows its order name and goods count instead of an order number. The
                // price text then follows the count on the same line.
                holder.setText(R.id.tv_name_g, "名称：" + order.getOrderName());
                holder.setText(R.id.tv_price, "数量：" + order.getGoodsNums() + "    价格：¥" + MyUtils.getOrderPrice(order.getRealAmount() + order.getPayPoint() + order.getPayPointNoCharge() + order.getPayBalance() + (order.getPayStorekeeperManagerIncomeBalance() == null ? 0.0 : order.getPayStorekeeperManagerIncomeBalance().doubleValue())));
                holder.setText(R.id.tv_time, "下单：" + DateUtil.format(new Date(order.getCreateTime()), "yyyy/MM/dd HH:mm"));
            } else {
                holder.setText(R.id.tv_name_g, "订单号：" + order.getOrderNo());
                holder.setText(R.id.tv_price, "消费：¥" + MyUtils.getOrderPrice(order.getRealAmount() + order.getPayPoint() + order.getPayPointNoCharge() + order.getPayBalance() + (order.getPayStorekeeperManagerIncomeBalance() == null ? 0.0 : order.getPayStorekeeperManagerIncomeBalance().doubleValue())));
                holder.setText(R.id.tv_time, "下单：" + DateUtil.format(new Date(order.getCreateTime()), "yyyy/MM/dd HH:mm"));
            }

            // Comment-mode branches below show the button together with the review prompt, and the
            // status text starts visible on every bind.
            TextView button = holder.$(R.id.button);
            // Every branch that shows the button also sets its text, so the label does not leak
            // from the holder's previous order. Status 2 and the non-commented path of status 5
            // enable it explicitly.
            holder.setVisibility(R.id.tv_status, View.VISIBLE);
            // An unpaid order always gets the enabled pay button and the divider, whatever
            // isCommtent says.
            if (order.getStatus() == 1) {
                holder.setText(R.id.tv_status, "待支付");
                button.setText("付款");
                button.setEnabled(true);
                button.setVisibility(View.VISIBLE);
                holder.setVisibility(R.id.line1, View.VISIBLE);
            } else if (order.getStatus() == 2) {
                // In comment mode, a paid order that is not yet commented shows the comment
                // prompt. All other paid orders show the receipt or use label chosen by sys.
                if (isCommtent && !order.isCommented()) {
                    holder.setText(R.id.tv_status, "待评价");
                    button.setText("去评价");
                    button.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                } else {
                    // sys is compared with equals on the returned value, so this line needs getSys
                    // to be non-null for status 2 orders. The user_shop source gets the receipt
                    // confirmation text, and every other source gets the use text.
                    if (order.getSys().equals("user_shop")) {
                        holder.setText(R.id.tv_status, "待收货");
                        button.setText("确认收货");
                    } else {
                        holder.setText(R.id.tv_status, "待使用");
                        button.setText("使用");
                    }
                    // && binds tighter than ||, so the conditions group as written. Types 10 or 3
                    // from sys app or merchant_alliance, or type 6 from user_shop, hide the
                    // button, the divider and the status label entirely. For example, type 3 from
                    // app hides all three, while type 3 from user_shop shows the receipt button.
                    if ((order.getType() == 10 || order.getType() == 3)
                            && (order.getSys().equals("app") || order.getSys().equals("merchant_alliance"))
                            || (order.getSys().equals("user_shop") && order.getType() == 6)) {
                        button.setVisibility(View.GONE);
                        holder.setVisibility(R.id.line1, View.GONE);
                        holder.setVisibility(R.id.tv_status, View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                        holder.setVisibility(R.id.line1, View.VISIBLE);
                        holder.setVisibility(R.id.tv_status, View.VISIBLE);
                    }
                }
                // The button is enabled for every status 2 order, even when one of the branches
                // above hid it.
                button.setEnabled(true);
            } else if (order.getStatus() == 3) {
                // Cancelled orders show the standard delete link only when showDel is true, and
                // they never show the action button.
                holder.setText(R.id.tv_status, "已取消");
                if (showDel) {
                    holder.setVisibility(R.id.tv_order_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_order_delete, View.GONE);
                }
                button.setVisibility(View.GONE);
                holder.setVisibility(R.id.line1, View.GONE);
            } else if (order.getStatus() == 4) {
                holder.setText(R.id.tv_status, "已作废");
                button.setVisibility(View.GONE);
                holder.setVisibility(R.id.line1, View.GONE);
            } else if (order.getStatus() == 5) {
                // Completed orders can be deleted when showDel allows it, whether or not they have
                // been commented.
                if (showDel) {
                    holder.setVisibility(R.id.tv_order_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_order_delete, View.GONE);
                }
                // For completed orders the comment prompt does not depend on isCommtent. Commented
                // orders show the done label. User_shop type 6 and type 8 orders show an empty
                // label and no button. Every other uncommented order shows the comment button.
                if (order.isCommented()) {
                    holder.setText(R.id.tv_status, "已完成");
                    button.setVisibility(View.GONE);
                    holder.setVisibility(R.id.line1, View.GONE);
                } else if (order.getSys().equals("user_shop") && (order.getType() == 6)) {
                    button.setVisibility(View.GONE);
                    holder.setVisibility(R.id.line1, View.GONE);
                    holder.setText(R.id.tv_status, "");
                } else if (order.getType() == 8) {
                    button.setVisibility(View.GONE);
                    holder.setVisibility(R.id.line1, View.GONE);
                    holder.setText(R.id.tv_status, "");
                } else {
                    holder.setText(R.id.tv_status, "待评价");
                    button.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                    button.setText("去评价");
                    button.setEnabled(true);
                }
            } else if (order.getStatus() == 6) {
                // Statuses 6, 7 and 8 share one pattern: comment mode with no comment yet shows
                // the comment button, and otherwise the status label appears with no button.
                // Status 7 also shows the delete link when showDel is true.
                if (isCommtent && !order.isCommented()) {
                    holder.setText(R.id.tv_status, "待评价");
                    button.setText("去评价");
                    button.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_status, "退款中");
                    button.setVisibility(View.GONE);
                    holder.setVisibility(R.id.line1, View.GONE);
                }
            } else if (order.getStatus() == 7) {
                if (showDel) {
                    holder.setVisibility(R.id.tv_order_delete, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_order_delete, View.GONE);
                }
                if (isCommtent && !order.isCommented()) {
                    holder.setText(R.id.tv_status, "待评价");
                    button.setText("去评价");
                    button.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_status, "已关闭");
                    button.setVisibility(View.GONE);
                    holder.setVisibility(R.id.line1, View.GONE);
                }
            } else if (order.getStatus() == 8) {
                if (isCommtent && !order.isCommented()) {
                    holder.setText(R.id.tv_status, "待评价");
                    button.setText("去评价");
                    button.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_status, "退款失败");
                    button.setVisibility(View.GONE);
                    holder.setVisibility(R.id.line1, View.GONE);
                }
            }
            // The tv_type view is an ImageView used as a per-type badge. Types 4, 0 and 2 share
            // the promotion badge, and types not listed here hide it. A type 6 upgrade combo
            // renames the row instead and leaves the badge's visibility as it was.
            ImageView imageViewType = holder.$(R.id.tv_type);
            if (order.getType() == 5) {
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_dishes);
            } else if (order.getType() == 4 || order.getType() == 0 || order.getType() == 2) {
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_promotion);
            } else if (order.getType() == 3) {
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_pay);
            } else if (order.getType() == 10) {
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_money_offline);
            } else if (order.getType() == 8) {
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_grab);
            } else if (order.getType() == 13) {
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_recharge);
            } else if (order.getType() == 6) {
                if (order.getUpgradeCombo()) {
                    holder.setText(R.id.tv_name_m, "VIP升级套餐订单");
                } else {
                    imageViewType.setVisibility(View.VISIBLE);
                    imageViewType.setImageResource(R.drawable.ic_shop_order);
                }
            } else {
                imageViewType.setVisibility(View.GONE);
            }

            // Type 8 orders in status 2 always lose the button and divider, even after the status
            // branch above made them visible. Any other order keeps the visibility it was given.
            if (order.getType() == 8 && order.getStatus() == 2) {
                button.setVisibility(View.GONE);
                holder.setVisibility(R.id.line1, View.GONE);
            } else {
                button.setVisibility(button.getVisibility());
            }
            // The Bundle always carries orderId. Type 5 also adds the sellerId as merchantId.
            // Unpaid orders go to a payment screen, where type 13 uses the recharge package's
            // ChoosePayWayFragment with the merchant attached and other types use the order
            // package's one. Paid orders go to their use screen, and uncommented completed orders
            // go to the comment screen. Clicks in any other status do nothing.
            holder.setOnClickListener(R.id.button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", order.getId());
                    // Comment mode takes priority over status routing. Like the status 5 path
                    // below, an order without a merchant cannot be commented.
                    if (isCommtent && !order.isCommented()) {
                        if (order.getMerchant() == null) {
                            T.l("该订单暂时不能评价");
                        } else {
                            bundle.putSerializable("order", order);
                            bundle.putLong("merchantId", order.getMerchant().getId());
                            EventBus.getDefault().post(new StartFragmentEvent(SubmitCommentFragment.newInstance(bundle)));
                        }
                    } else {
                        if (order.getType() == 5) {
                            bundle.putLong("merchantId", order.getSellerId());
                        }
                        if (order.getStatus() == 1) {
                            //去支付
                            if (order.getType() == 13) {
                                // The merchant object is put into the Bundle as it is, so it may
                                // be null when the order has no merchant.
                                bundle.putSerializable("merchant", order.getMerchant());
                                EventBus.getDefault().post(new StartFragmentEvent(ChoosePayWayFragment.newInstance(bundle)));
                            } else {
                                EventBus.getDefault().post(new StartFragmentEvent(com.tn.omg.common.app.fragment.order.ChoosePayWayFragment.newInstance(bundle)));
                            }
                        } else if (order.getStatus() == 2) {
                            if (isCommtent && !order.isCommented()) {
                                bundle.putSerializable("order", order);
                                bundle.putLong("merchantId", order.getMerchant().getId());
                                EventBus.getDefault().post(new StartFragmentEvent(SubmitCommentFragment.newInstance(bundle)));
                            } else {
                                //去使用
                                if (order.getType() == 8) {
                                    Bundle recordBundle = new Bundle();
                                    recordBundle.putLong("record", order.getAprId());
                                    recordBundle.putBoolean("jumpToChildMessage", true);

                                    if (order.getAprGoods() != null && order.getAprGoods().isDelivery()) {
                                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(recordBundle)));
                                    } else {
                                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(recordBundle)));
                                    }
                                } else {
                                    EventBus.getDefault().post(new StartFragmentEvent(OrderInfoFragment.newInstance(bundle)));
                                }
                            }
                        } else if (order.getStatus() == 5 && !order.isCommented()) {
                            //去评价
                            if (order.getMerchant() == null) {
                                T.l("该订单暂时不能评价");
                            } else {
                                bundle.putSerializable("order", order);
                                bundle.putLong("merchantId", order.getMerchant().getId());
                                EventBus.getDefault().post(new StartFragmentEvent(SubmitCommentFragment.newInstance(bundle)));
                            }
                        }
                    }
                }
            });
            // Only standard-section orders reach this listener, because the mall branch never
            // attaches one to root. Each route builds its own Bundle, and the winning-record route
            // reuses the record keys of the button handler.
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the type before routing so that the path taken can be traced in logs.
                    L.v("订单类型：" + order.getType());
                    // Card tap routing: type 8 opens the winning record, type 6 opens the VIP order
                    // detail for an upgrade combo and otherwise the H5 shop order page by order
                    // number, type 13 opens the recharge detail, and the rest open the order detail.
                    if (order.getType() == 8) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("record", order.getAprId());
                        bundle.putBoolean("jumpToChildMessage", true);
                        if (order.getAprGoods() != null && order.getAprGoods().isDelivery()) {
                            EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(bundle)));
                        } else {
                            EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(bundle)));
                        }
                    } else if (order.getType() == 6 && order.getUpgradeCombo()) {
                        // VIP 升级套餐订单看原生的订单详情
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", order.getId());
                        EventBus.getDefault().post(new StartFragmentEvent(VipOrderInfoFragment.newInstance(bundle)));
                    } else if (order.getType() == 6) {
                        Bundle bundle = new Bundle();
                        WebPageType webPageType = new WebPageType();
                        webPageType.setTitle(WebViewPageType.Shop.title);
                        // The H5 shop address joins the two Urls prefixes, a fixed path and the
                        // order number. It is logged and then set on the page type, with the shop
                        // title from WebViewPageType.
                        L.v("url:" + Urls.HEAD_URL_H5 + Urls.HEAD_URL_H5_SHOP + "businessOrder/index/ownerNo/" + order.getOrderNo());
                        webPageType.setUrl(Urls.HEAD_URL_H5 + Urls.HEAD_URL_H5_SHOP + "businessOrder/index/ownerNo/" + order.getOrderNo());
                        bundle.putSerializable("webPageType", webPageType);
                        EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
                    } else {
                        if (order.getType() != 9) {
                            if (order.getType() == 13) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("orderId", order.getId());
                                EventBus.getDefault().post(new StartFragmentEvent(RechargeOrderInfoFragment.newInstance(bundle)));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong("orderId", order.getId());
                                EventBus.getDefault().post(new StartFragmentEvent(OrderInfoFragment.newInstance(bundle)));
                            }
                        }
                    }
                }
            });

            //点击删除按钮
            holder.setVisibility(R.id.ly_order_delete, View.GONE);
            // This toggle works like the mall delete link, but every order here is deleted through
            // the order service by numeric id, whichever seller it has. The panel is hidden on
            // each bind just above, so it always starts closed for a newly bound order.
            holder.setOnClickListener(R.id.tv_order_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.$(R.id.ly_order_delete).getVisibility() == View.VISIBLE) {
                        holder.setVisibility(R.id.ly_order_delete, View.GONE);
                    } else {
                        holder.setVisibility(R.id.ly_order_delete, View.VISIBLE);
                    }
                    holder.setOnClickListener(R.id.iv_order_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new OrderDialogBuilder(mContext).title("确认删除订单?").message("删除之后不可恢复订单")
                                    .cancelText("取消")
                                    .sureText("确定").setCancelable(false)
                                    .setCancelOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setSureOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RequestUrlParams params = new RequestUrlParams();
                                            // The id is formatted into the path. For example, id 7
                                            // requests api/order/delete/7 with an empty parameter
                                            // set.
                                            HttpHelper.getHelper().httpsOrderGet(String.format("api/order/delete/%s", order.getId()), HeaderHelper.getHeader(),
                                                    params, new ObjectHttpResponseHandler() {
                                                        @Override
                                                        public void onSuccess(ApiResult result) {
                                                            // Only errcode 0 triggers the reload event. Other
                                                            // successful replies leave the row unchanged with no
                                                            // message, and transport failures show the retry
                                                            // toast.
                                                            if (result.getErrcode() == 0) {
                                                                //重新请求
                                                                EventBus.getDefault().post(new OrderStatusChangeEvent());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(int errorCode) {
                                                            ToastUtil.show(mContext, "删除失败，请重试！");
                                                        }
                                                    });
                                        }
                                    }).build().show();
                        }
                    });
                }
            });
        }
    }
}
