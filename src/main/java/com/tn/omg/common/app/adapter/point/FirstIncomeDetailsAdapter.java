/*
 * Binds IncomeDetails entries to item_first_income_details rows, filling the order number,
 * completion time and into-award amount. For level 1 merchant-type shop managers it also shows a
 * coloured tag for the recommend type. Each text view gets a value on every bind, including a bare
 * label when the data is missing.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.model.point.IncomeDetails;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 代返详情  收益详情adapter
 */

public class FirstIncomeDetailsAdapter extends BaseListAdapter<IncomeDetails> {

    /**
     * Set at construction; only level 1 can show the tag.
     */
    private int level;
    public FirstIncomeDetailsAdapter(Context mContext, List<IncomeDetails> mList,int level) {
        super(mContext, mList, R.layout.item_first_income_details);
        this.level = level;
    }

    @Override
    protected void convert(ViewHolder holder, IncomeDetails data, int pos) {
        // A null or empty order number still writes the bare label, so each bind overwrites any
        // earlier text.
        if(!TextUtils.isEmpty(data.getOutOrderNo())){
            holder.setText(R.id.tv_order_no,"订单："+data.getOutOrderNo());
        }else{
            holder.setText(R.id.tv_order_no,"订单：");
        }
        holder.setText(R.id.tv_time,"完成时间："+DateUtil.getDateTime(data.getCreateTime()));
        // A null consume amount still shows the bare label.
        if(data.getConsumeAmount()!=null) {
            holder.setText(R.id.tv_retrace_amount, "进入折返金额：" + MyUtils.getBigDecimalVal(data.getConsumeAmount()));
        }else{
            holder.setText(R.id.tv_retrace_amount, "进入折返金额：");
        }

        TextView tv_tag = (TextView) holder.$(R.id.tv_tag);
        // The tag shows only for level 1 merchant-type shop managers. A null or unlisted recommend
        // type hides the tag.
        if(level==1 && AppContext.getUser_2().getShopManagerType()!=null && AppContext.getUser_2().getShopManagerType()==ShopManagerTypeEnum.MERCHANT.value()) {
            // The tag is made visible first and then set back to GONE for unknown types, so every
            // path leaves it in a defined state.
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getOneLevelRecommendType() != null) {
                // Each known type from 0 to 3 sets the text, the background drawable and the text
                // colour together.
                if (data.getOneLevelRecommendType() == 0) {
                    tv_tag.setText("直推到店");
                    tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_blue));
                    tv_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_blue));
                } else if (data.getOneLevelRecommendType() == 1) {
                    tv_tag.setText("直推跨界");
                    tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_red));
                    tv_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_red));
                } else if (data.getOneLevelRecommendType() == 2) {
                    tv_tag.setText("接单消费");
                    tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_purple));
                    tv_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_purple));
                } else if (data.getOneLevelRecommendType() == 3) {
                    tv_tag.setText("他店直推");
                    tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_green));
                    tv_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_green));
                } else {
                    tv_tag.setVisibility(View.GONE);
                }
            } else {
                tv_tag.setVisibility(View.GONE);
            }
        }else{
            tv_tag.setVisibility(View.GONE);
        }
    }
}
