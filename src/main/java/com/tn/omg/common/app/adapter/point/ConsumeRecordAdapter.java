/*
 * Binds each Order in a consumption-record list to one row and sends taps on the row to a detail
 * screen. onBind picks the icon and title from the order type, then writes the cash, total and
 * balance-payment lines. It shows the refund lines only when some refund value is positive, maps
 * the status code to a label and sets the click listener. Navigation goes through EventBus: each
 * branch builds a Bundle and posts a StartFragmentEvent wrapping the target fragment, and a
 * subscriber to that event performs the screen change.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.app.fragment.mall.MallAfterSaleDetailFragment;
import com.tn.omg.common.app.fragment.mall.MallOrdersDetailFragment;
import com.tn.omg.common.app.fragment.order.OrderInfoFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//消费记录adapter
public class ConsumeRecordAdapter extends RecyclerAdapter<Order> {
    /**
     * Every row uses the single layout item_point_consume_record.
     */
    public ConsumeRecordAdapter(Context context, List<Order> list) {
        super(context, list, R.layout.item_point_consume_record);
    }

    @Override
    public void onBind(RecyclerHolder holder, int pos, final Order order) {

        // Types 6 and 9 use a fixed local icon and title and hide the quantity line; any other
        // type loads the order image with Glide and takes its title from the merchant.
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        if (order.getType() == 6) {

            imageView.setImageResource(R.drawable.ic_order_h5shop);

            holder.setText(R.id.tv_name_g, "乐购商城订单");
            holder.setVisibility(R.id.tv_num, View.GONE);

        }else if (order.getType()==9){
            imageView.setImageResource(R.drawable.ic_order_ufull);

            holder.setText(R.id.tv_name_g, "悠全商城订单");
            holder.setVisibility(R.id.tv_num, View.GONE);
        } else {
            Glide.with(mContext).load(order.getOrderImg()).into(imageView);
            // tv_num is set back to VISIBLE here so that a row hidden earlier for type 6 or 9
            // shows its quantity again when bound to another type.
            holder.setVisibility(R.id.tv_num, View.VISIBLE);


            // Title fallback order: a merchant object with a non-empty name comes first, then
            // merchantName, then orderName but only when merchantName is null, so an empty
            // merchantName is still shown.
            if (order.getMerchant() != null && !TextUtils.isEmpty(order.getMerchant().getName())) {
                holder.setText(R.id.tv_name_g, order.getMerchant().getName());
            } else {
                holder.setText(R.id.tv_name_g, order.getMerchantName() == null ? order.getOrderName() : order.getMerchantName());
            }
        }


        holder.setText(R.id.tv_price, "现金支付：¥"+MyUtils.getOrderPrice(order.getRealAmount()));
        holder.setText(R.id.tv_time, "下单："+DateUtil.format(new Date(order.getCreateTime()), "yyyy/MM/dd HH:mm"));
        holder.setText(R.id.tv_num,"数量:"+order.getGoodsNums());
        // The total adds the real amount, pay point, no-charge point, pay balance and the operator
        // income balance (null counts as 0) as doubles before formatting; for example 10 + 5 + 0 +
        // 0 with a null operator balance passes 15 to getOrderPrice.
        holder.setText(R.id.tv_total_price,"总价:¥"+ MyUtils.getOrderPrice(order.getRealAmount() + order.getPayPoint()  + order.getPayPointNoCharge()+ order.getPayBalance()+(order.getPayStorekeeperManagerIncomeBalance()==null?0:order.getPayStorekeeperManagerIncomeBalance().doubleValue()))+"");//商品价格

        // Only one balance line is shown, chosen by the first positive value in this order:
        // no-charge point, pay balance, operator income balance. Pay point is the default and is
        // shown even when it is zero. The operator branch prints the BigDecimal directly rather
        // than through getOrderPrice.
        if (order.getPayPointNoCharge() > 0) {
            holder.setText(R.id.tv_point_price, "合伙人收益余额:¥" +MyUtils.getOrderPrice(  order.getPayPointNoCharge()));
        } else if (order.getPayBalance() > 0) {
            holder.setText(R.id.tv_point_price, "充值余额:¥" + MyUtils.getOrderPrice(order.getPayBalance()));
        }else if(order.getPayStorekeeperManagerIncomeBalance()!=null && order.getPayStorekeeperManagerIncomeBalance().compareTo(BigDecimal.valueOf(0))==1){
                holder.setText(R.id.tv_point_price,"运营商收益余额:¥" + order.getPayStorekeeperManagerIncomeBalance());
        }
        else{
            holder.setText(R.id.tv_point_price, "收益余额:¥" +MyUtils.getOrderPrice(order.getPayPoint()));
        }


        // refundTotal only decides whether the two refund lines are visible; it holds the last
        // positive refund value assigned below, not a sum.
        BigDecimal refundTotal = BigDecimal.valueOf(0);

        // compareTo(...) == 1 means strictly above zero. Refunds are shown cut to two decimals
        // with ROUND_DOWN, so 3.456 becomes 3.45.
        if (order.getRefundAmount() != null && order.getRefundAmount().compareTo(new BigDecimal(0)) == 1) {
            holder.setText(R.id.tv_refund_amount,"退款现金:¥"+ order.getRefundAmount().setScale(2, BigDecimal.ROUND_DOWN));
            refundTotal = order.getRefundAmount();
        } else {
            holder.setText(R.id.tv_refund_amount,"退款现金:¥"+ "0.00");
        }

        // As with the payment line, only the first positive refund source in this order is
        // displayed, and its value replaces whatever refundTotal held from the cash refund.
        if (order.getRefundPoint() != null && order.getRefundPoint().compareTo(BigDecimal.valueOf(0)) == 1) {
            refundTotal = order.getRefundPoint();
            holder.setText(R.id.tv_refund_point, "退款收益余额:¥" + order.getRefundPoint().setScale(2, BigDecimal.ROUND_DOWN));
        } else if (order.getRefundPointNoCharge() != null && order.getRefundPointNoCharge().compareTo(BigDecimal.valueOf(0)) == 1) {
            refundTotal = order.getRefundPointNoCharge();
            holder.setText(R.id.tv_refund_point, "退款合伙人收益余额:¥" + order.getRefundPointNoCharge().setScale(2, BigDecimal.ROUND_DOWN));
        } else if (order.getRefundBalance() != null && order.getRefundBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
            refundTotal = order.getRefundBalance();
            holder.setText(R.id.tv_refund_point, "退款充值余额:¥" + order.getRefundBalance().setScale(2, BigDecimal.ROUND_DOWN));
        }else if (order.getRefundStorekeeperManagerIncomeBalance()!=null && order.getRefundStorekeeperManagerIncomeBalance().compareTo(BigDecimal.valueOf(0)) ==1) {
            refundTotal = order.getRefundStorekeeperManagerIncomeBalance();
            holder.setText(R.id.tv_refund_point, "退款运营商收益余额:¥" + order.getRefundStorekeeperManagerIncomeBalance().setScale(2, BigDecimal.ROUND_DOWN));
        }
        else {
            holder.setText(R.id.tv_refund_point, "退款收益余额:¥" + "0.00");
        }

        // If any refund value was positive, both refund lines are shown, even if one of them reads
        // 0.00; otherwise both are hidden.
        if (refundTotal.compareTo(BigDecimal.valueOf(0)) == 1) {
            holder.setVisibility(R.id.tv_refund_point, View.VISIBLE);
            holder.setVisibility(R.id.tv_refund_amount, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_refund_point, View.GONE);
            holder.setVisibility(R.id.tv_refund_amount, View.GONE);
        }

        TextView tv_status = (TextView) holder.$(R.id.tv_status);
        // Codes 3 and 4 both read as cancelled. A code not listed here leaves the tv_status text
        // unchanged.
        if (order.getStatus() == 2) {
            tv_status.setText("待使用");
        } else if (order.getStatus() == 5) {
            tv_status.setText("已完成");
        } else if (order.getStatus() == 6) {
            tv_status.setText("退款中");
        } else if (order.getStatus() == 7) {
            tv_status.setText("已退款");
        } else if (order.getStatus() == 3) {
            tv_status.setText("已取消");
        } else if (order.getStatus() == 4) {
            tv_status.setText("已取消");
        } else if (order.getStatus() == 8) {
            tv_status.setText("退款失败");
        }

        // The target depends on the type. Type 6 opens the H5 shop order page in a web view. Type
        // 8 opens a winning-info screen keyed by aprId. Type 9 opens after-sale detail when the
        // status is 6 and mall order detail otherwise, both keyed by outTradeNo. Every other type
        // opens OrderInfoFragment by order id.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order.getType() == 6) {
                    Bundle bundle = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle(WebViewPageType.Shop.title);
                    // The URL is built from the H5 head, the shop path, a fixed
                    // businessOrder/index/ownerNo segment and the order number.
                    webPageType.setUrl(Urls.HEAD_URL_H5 + Urls.HEAD_URL_H5_SHOP + "businessOrder/index/ownerNo/" + order.getOrderNo());
                    bundle.putSerializable("webPageType", webPageType);
                    EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));

                } else if (order.getType() == 8) {

                    Bundle bundle = new Bundle();
                    bundle.putLong("record",order.getAprId());
                    bundle.putBoolean("jumpToChildMessage",true);

                    if (order.getAprGoods().isDelivery()) {   // 是否需要派送获得奖是地址类
                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(bundle)));
                    } else {//消费码
                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(bundle)));
                    }
                }
                else if (order.getType() == 9) {
                    if (order.getStatus()==6) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", order.getOutTradeNo());
                        // refundTag 1 is passed only on the status 6 path.
                        bundle.putInt("refundTag", 1);
                        EventBus.getDefault().post(new StartFragmentEvent(MallAfterSaleDetailFragment.newInstance(bundle)));
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", order.getOutTradeNo());
                        EventBus.getDefault().post(new StartFragmentEvent(MallOrdersDetailFragment.newInstance(bundle)));
                    }
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", order.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(OrderInfoFragment.newInstance(bundle)));
                }
            }
        });


    }

    /**
     * Returns payAmount minus refundAmount, formatted, with the subtraction done in double. A null
     * or zero refund formats payAmount unchanged. For example, 20.0 and 5.5 give
     * getOrderPrice(14.5).
     */
    private String getAmountSubtractRefundAmount(double payAmount, BigDecimal refundAmount) {
        String resultValue;
        if (refundAmount == null || refundAmount.compareTo(BigDecimal.valueOf(0)) == 0) {
            resultValue = MyUtils.getOrderPrice(payAmount);
        } else {
            double amount = payAmount - refundAmount.doubleValue();
            resultValue = MyUtils.getOrderPrice(amount);
        }
        return resultValue;
    }
}
