/*
 * Binds each latest recommend income item to a row: order number, completion time, consumption
 * amount, amount entering rebate and income amount, plus a colored tag for the recommend kind. The
 * tag depends on the item and on the logged-in user held by AppContext: it appears only when the
 * item has a recommend type and that user has no shop manager type or is a merchant. No click
 * handling is attached.
 */
package com.tn.omg.common.app.adapter.point.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.model.point.RecommendIncomeItem;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * 推荐收益列表-最新收益列表适配器
 */

public class NewestIncomeAdapter extends RecyclerAdapter<RecommendIncomeItem> {


    public NewestIncomeAdapter(Context mContext, List<RecommendIncomeItem> mList) {
        super(mContext, mList, R.layout.item_newest_recommend_income);
    }


    @Override
    public void onBind(RecyclerHolder holder, final int position, final RecommendIncomeItem recommendIncomeItem) {
        //订单号
        if (!TextUtils.isEmpty(recommendIncomeItem.getOutOrderNo())) {
            // A non-empty order number such as N12 shows as "订单号：N12"; null or empty takes the
            // else branch.
            holder.setText(R.id.tv_order_no, "订单号：" + recommendIncomeItem.getOutOrderNo());
        } else {
            holder.setText(R.id.tv_order_no, "订单：");
        }
        //订单完成时间
        holder.setText(R.id.tv_time, "订单完成时间：" + DateUtil.getDateTime(recommendIncomeItem.getCreateTime()));
        //消费金额
        holder.setText(R.id.tv_amount, "消费金额：" + MyUtils.getBigDecimalVal(recommendIncomeItem.getConsumeAmount()));
        //进入折返金额
        holder.setText(R.id.tv_retrace_amount, "进入折返金额：" + MyUtils.getBigDecimalVal(recommendIncomeItem.getIntoAwardAmount()));
        //收益金额
        holder.setVisibility(R.id.tv_commission, View.VISIBLE);
        // The income amount goes through the same MyUtils formatting as the two amounts above.
        holder.setText(R.id.tv_commission, MyUtils.getBigDecimalVal(recommendIncomeItem.getAmount()));

        // The tag view is fetched once so the branches below can set its text, background and
        // color together.
        TextView tv_recommend_tag = holder.$(R.id.tv_recommend_tag);
        //推荐标签：仅在未设置店长类型或为商家时显示
        if (recommendIncomeItem.getOneLevelRecommendType() != null && (AppContext.getUser_2().getShopManagerType() == null ||
                (AppContext.getUser_2().getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value()))) {
            // Types 0 to 3 each set text, background drawable and text color as one set; any other
            // non-null type makes the tag visible without changing its text or colors.
            tv_recommend_tag.setVisibility(View.VISIBLE);
            // The recommend type is compared as an int after unboxing; null was already excluded
            // by the outer condition.
            if (recommendIncomeItem.getOneLevelRecommendType() == 0) {//直推到店
                tv_recommend_tag.setText("直推到店");
                tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_blue));
                tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_blue));
            } else if (recommendIncomeItem.getOneLevelRecommendType() == 1) {//直推跨界
                tv_recommend_tag.setText("直推跨界");
                tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_red));
                tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_red));
            } else if (recommendIncomeItem.getOneLevelRecommendType() == 2) {//接单消费
                tv_recommend_tag.setText("接单消费");
                tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_purple));
                tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_purple));
            } else if (recommendIncomeItem.getOneLevelRecommendType() == 3) {//他店直推
                tv_recommend_tag.setText("他店直推");
                tv_recommend_tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tv_recommend_green));
                tv_recommend_tag.setTextColor(mContext.getResources().getColor(R.color.recommend_green));
            }
        } else {
            // Hidden explicitly so a reused row does not keep a tag from an earlier item.
            tv_recommend_tag.setVisibility(View.GONE);
        }
    }
}
