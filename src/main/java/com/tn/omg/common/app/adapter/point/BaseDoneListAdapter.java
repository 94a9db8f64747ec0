/*
 * Binds completed base records into the award row layout, reusing its fields for completion time,
 * base count and rewarded amount.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.BaseGenerate;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

public class BaseDoneListAdapter extends RecyclerAdapter<BaseGenerate> {

    public BaseDoneListAdapter(Context context, List<BaseGenerate> data) {

        super(context, data, R.layout.item_award_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, BaseGenerate award) {

        holder.setText(R.id.tv_time, DateUtil.format(award.getCompleteTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_sale, "" + award.getBaseNum());
        holder.setText(R.id.tv_point, "¥" + award.getRewardedPoint());
        // AwardListAdapter uses the same layout, so tv_sale is shown and tv_change is hidden
        // explicitly to fit this data.
        holder.setVisibility(R.id.tv_sale, View.VISIBLE);
        holder.setVisibility(R.id.tv_change, View.GONE);
    }
}
