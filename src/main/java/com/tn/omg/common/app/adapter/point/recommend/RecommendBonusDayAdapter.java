/*
 * Binds per-day recommend bonus records to rows with user id, date, reward amount (zero when
 * missing) and a bracketed status built from grant way and settlement state. No click handling is
 * attached.
 */
package com.tn.omg.common.app.adapter.point.recommend;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.shopManager.RecommendBonusDetail;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 奖金日统计adapter
 */
public class RecommendBonusDayAdapter extends RecyclerAdapter<RecommendBonusDetail> {

    public RecommendBonusDayAdapter(Context context, List<RecommendBonusDetail> list) {
        super(context, list, R.layout.item_recommend_bonus);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final RecommendBonusDetail item) {
        holder.setText(R.id.tv_uid, "ID:" + item.getUserUid());
        holder.setText(R.id.tv_point_name, DateUtil.format(item.getCreateTime(), "yyyy-MM-dd"));

        BigDecimal amout = BigDecimal.valueOf(0);
        if (item.getRewardAmount() != null) {
            amout = item.getRewardAmount();
        }

        holder.setText(R.id.tv_point_value, MyUtils.getBigDecimalVal(amout));
        // Grant way 2 with settle status 0 gives "(现金/未结算)"; grant way 1 with settle status 1
        // gives "(己结算)". Any settle status other than 0 counts as settled.
        StringBuffer status = new StringBuffer();
        status.append("(");
        if (item.getRewardGrantWay() == 2) {
            status.append("现金/");
        }
        if (item.getSettleStatus() == 0) {
            status.append("未结算");
        } else {
            status.append("己结算");
        }
        status.append(")");
        holder.setText(R.id.tv_status, status.toString());
    }
}
