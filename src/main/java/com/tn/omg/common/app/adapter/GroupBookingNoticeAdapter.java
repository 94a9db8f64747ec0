/*
 * Renders group-buying notices: product details, the number of places still missing with a
 * countdown, and a status label. The label is chosen from the notice type and, for types 0 and 1,
 * from the pin status. The read status sets the text colour of the details link and whether the
 * red dot shows. A tap on the row passes the clicked view and the notice to the
 * ItemOnClickListener given to setOnclickListener.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.model.push.GroupBookingNotice;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

public class GroupBookingNoticeAdapter extends RecyclerAdapter<GroupBookingNotice> {

    private ItemOnClickListener listener;

    public GroupBookingNoticeAdapter(Context context, List<GroupBookingNotice> mList) {
        super(context, mList, R.layout.item_group_booking_notice);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final GroupBookingNotice notice) {
        holder.setText(R.id.tv_notice_title, notice.getTitle());
        holder.setText(R.id.tv_notice_time, DateUtil.getDateTime((notice.getCreateTime())));

        Glide.with(mContext).load(notice.getImgUrl()).into((ImageView) holder.$(R.id.iv_pay_product));
        holder.setText(R.id.pay_product_name, notice.getProductName());
        holder.setText(R.id.pay_spec, String.format("规格：%s", notice.getAttribute()));
        // The price goes through MyUtils.getBigDecimalVal before it is put after the currency
        // sign.
        holder.setText(R.id.tv_activity_price, String.format("¥：%s", MyUtils.getBigDecimalVal(notice.getPrice())));
        holder.setText(R.id.tv_pay_product_number, String.format("已拼%s件", notice.getSaleNum()));
        String diffString = String.format("还差%s名额，", notice.getNeedPersonNum());
        // getEndTime is read as seconds remaining and turned into a deadline in epoch
        // milliseconds. An end time of 3600 gives now plus 3,600,000 ms, one hour ahead.
        long time = notice.getEndTime() * 1000L + System.currentTimeMillis();
        TimeTextView time_text_view = holder.$(R.id.time_text_view);
        // For types 0 and 1 the layout follows the pin status. Only pin status 0 shows the
        // missing-places block and starts the countdown, in the TimeTextView.NODAY format.
        if (notice.getType() == 0 || notice.getType() == 1) {
            if (notice.getPinStatus() == 0) {
                // Each branch sets all three state views, because a reused row may still carry
                // another notice's visibility.
                holder.setVisibility(R.id.ll_diff_parent, View.VISIBLE);
                holder.setVisibility(R.id.tv_pay_state, View.GONE);
                holder.setVisibility(R.id.tv_group_state, View.GONE);
                holder.setText(R.id.tv_differ_number, Html.fromHtml(diffString));
                time_text_view.setTimes(time, TimeTextView.NODAY);
            } else if (notice.getPinStatus() == 1) {
                holder.setVisibility(R.id.ll_diff_parent, View.GONE);
                holder.setVisibility(R.id.tv_pay_state, View.GONE);
                holder.setVisibility(R.id.tv_group_state, View.VISIBLE);
                holder.setText(R.id.tv_group_state, "已完成拼团");
            } else if (notice.getPinStatus() == 2) {
                holder.setVisibility(R.id.ll_diff_parent, View.GONE);
                holder.setVisibility(R.id.tv_pay_state, View.VISIBLE);
                holder.setVisibility(R.id.tv_group_state, View.GONE);
                holder.setText(R.id.tv_group_state, "拼团失败");
            } else if (notice.getPinStatus() == 3) {
                holder.setVisibility(R.id.ll_diff_parent, View.GONE);
                holder.setVisibility(R.id.tv_pay_state, View.GONE);
                holder.setVisibility(R.id.tv_group_state, View.VISIBLE);
                holder.setText(R.id.tv_group_state, "待支付");
            }
        } else if (notice.getType() == 2) {//成功
            holder.setVisibility(R.id.ll_diff_parent, View.GONE);
            holder.setVisibility(R.id.tv_pay_state, View.GONE);
            holder.setVisibility(R.id.tv_group_state, View.VISIBLE);
            holder.setText(R.id.tv_group_state, "已完成拼团");
        } else if (notice.getType() == 3) {
            holder.setVisibility(R.id.ll_diff_parent, View.GONE);
            holder.setVisibility(R.id.tv_pay_state, View.VISIBLE);
            holder.setVisibility(R.id.tv_group_state, View.GONE);
            holder.setText(R.id.tv_group_state, "拼团失败");
        }
        TextView tv_see_details = holder.$(R.id.tv_see_details);
        // Read status 0 marks an unread notice with the darker main_text_1 colour and the red dot.
        // Status 1 uses main_text_3 and hides the dot. Any other value leaves both as the reused
        // row had them.
        if (notice.getReadStatus() == 0) {
            tv_see_details.setTextColor(mContext.getResources().getColor(R.color.main_text_1));
            holder.setVisibility(R.id.iv_red, View.VISIBLE);
        } else if (notice.getReadStatus() == 1) {
            tv_see_details.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            holder.setVisibility(R.id.iv_red, View.GONE);
        }

        holder.setOnClickListener(R.id.root_group_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While no listener is set, the tap is ignored.
                if (listener != null) {
                    listener.itemClick(v, notice);
                }

            }
        });

    }


    public void setOnclickListener(ItemOnClickListener onclickListener) {
        this.listener = onclickListener;
    }

    public interface ItemOnClickListener {
        void itemClick(View v, GroupBookingNotice notice);
    }
}
