/*
 * Draws a shipment tracking timeline in a recycler list, one row per trace with its station text
 * and time. Position 0 is styled as the delivery-address header: a large gray circle with the
 * receive character and no time. Position 1 gets a medium green circle with connector lines above
 * and below. Later rows get small gray dots. Each row's height is fixed after layout from the
 * measured height of its status text.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.LogisticsTraces;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

/**
 * 订单详情—物流信息
 */
public class LogisticsInformationAdapter extends RecyclerAdapter<LogisticsTraces> {


    public LogisticsInformationAdapter(Context context, List<LogisticsTraces> mList) {
        super(context, mList, R.layout.item_logistics_information);

    }

    public void setData(List<LogisticsTraces> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, LogisticsTraces logisticsTraces) {
        TextView iv_status = holder.$(R.id.iv_status);
        ImageView iv_line = holder.$(R.id.iv_line);
        ImageView iv_line1 = holder.$(R.id.iv_line1);
        TextView tv_status = holder.$(R.id.tv_status);
        TextView tv_time = holder.$(R.id.tv_time);
        LinearLayout address_layout = holder.$(R.id.address_layout);
        RelativeLayout rl_left = holder.$(R.id.rl_left);
        // Empty text is set explicitly so a recycled row does not keep a previous trace's text.
        if (!TextUtils.isEmpty(logisticsTraces.getAcceptStation())) {
            tv_status.setText(logisticsTraces.getAcceptStation());
        } else {
            tv_status.setText("");
        }

        if (!TextUtils.isEmpty(logisticsTraces.getAcceptTime())) {
            tv_time.setText(logisticsTraces.getAcceptTime());
        } else {
            tv_time.setText("");
        }
        // The address block always fills the width and the left timeline column is 50dp wide.
        // Their heights are set later, in the layout callback.
        ViewGroup.LayoutParams layoutParams = address_layout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams layoutParams2 = rl_left.getLayoutParams();
        layoutParams2.width = DisplayUtils.dp2px(50);
        // 86dp is the fallback height for rows whose status text is short.
        int height = DisplayUtils.dp2px(86);
        // Heights depend on the measured text height, which is known only after layout. They are
        // therefore set in a global layout listener that removes itself on its first call, so the
        // resize it triggers does not run it again.
        tv_status.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_status.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The measured text height is compared with the column's width (50dp), not a
                // height. With density 2, that width is 100px: 140px text sets both views to 140 +
                // 60 = 200px, while 80px text falls back to 86dp = 172px.
                if (tv_status.getMeasuredHeight() > layoutParams2.width) {
                    layoutParams2.height = tv_status.getMeasuredHeight() + DisplayUtils.dp2px(30);
                    rl_left.setLayoutParams(layoutParams2);
                    layoutParams.height = tv_status.getMeasuredHeight() + DisplayUtils.dp2px(30);
                    address_layout.setLayoutParams(layoutParams);
                } else {
                    layoutParams2.height = height;
                    rl_left.setLayoutParams(layoutParams2);
                    layoutParams.height = height;
                    address_layout.setLayoutParams(layoutParams);
                }
            }
        });


        if (position == 0) {
            // Every branch resets visibility, text, colors and layout params, so a recycled row
            // takes the styling of its new position.
            iv_line1.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            // The header text gets the bracketed receive-address prefix only when a station is
            // present; otherwise it keeps the blank set above.
            if (!TextUtils.isEmpty(logisticsTraces.getAcceptStation())) {
                tv_status.setText("【收货地址】" + logisticsTraces.getAcceptStation());
            }

            iv_status.setBackgroundResource(R.drawable.shape_circle_logistics_gray);
            // A 30dp circle centered in the left column, labelled with the receive character.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(30), DisplayUtils.dp2px(30));
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_status.setLayoutParams(layoutParams3);
            iv_status.setText("收");
            tv_time.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            // The lower connector is 1dp wide and starts below the circle. The upper connector is
            // hidden on this row because nothing comes before it.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.iv_status);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_line.setLayoutParams(layoutParams1);
        } else if (position == 1) {
            iv_line1.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            iv_status.setBackgroundResource(R.drawable.shape_circle_logistics_green);


            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
            layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_status.setLayoutParams(layoutParams4);

            iv_status.setText("");
            tv_time.setTextColor(mContext.getResources().getColor(R.color.main_text_1));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_text_1));
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams5.addRule(RelativeLayout.BELOW, R.id.iv_status);
            layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_line.setLayoutParams(layoutParams5);

            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams6.addRule(RelativeLayout.ABOVE, R.id.iv_status);
            layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_line1.setLayoutParams(layoutParams6);
        } else {
            iv_line1.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            iv_status.setBackgroundResource(R.drawable.shape_circle_logistics_gray);


            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(10), DisplayUtils.dp2px(10));
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_status.setLayoutParams(layoutParams3);

            iv_status.setText("");
            tv_time.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_line.setLayoutParams(layoutParams1);
        }
    }


}
