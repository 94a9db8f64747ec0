/*
 * Binds award rows showing the creation date and three point figures: the can-carry, not-withdraw
 * and can-exchange points.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

public class AwardListAdapter extends RecyclerAdapter<Award> {

    public AwardListAdapter(Context context, List<Award> data) {

        super(context, data, R.layout.item_award_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, Award award) {

        holder.setText(R.id.tv_time, DateUtil.format(award.getCreateTime(), "yyyy-MM-dd"));
        // A null point value shows as 0. Appending an empty string turns the number into text.
        holder.setText(R.id.tv_point, (award.getCanCarryPoint() == null ? 0 : award.getCanCarryPoint()) + "");
        holder.setText(R.id.tv_sale, (award.getNotWithdrawPoint() == null ? 0 : award.getNotWithdrawPoint()) + "");
        holder.setText(R.id.tv_change, (award.getCanExchangePoint() == null ? 0 : award.getCanExchangePoint()) + "");

    }
}
