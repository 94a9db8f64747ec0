/*
 * Binds shareholder award rows from each Award's statistics record: the bill date, the platform
 * total, the amount entered into awards, the day's share count, and the carry and exchange points.
 * The share label and count depend on the isSponsor flag from setSponsor, so the flag should be
 * set before rows bind. Tapping the entry view posts a StartFragmentEvent on the default EventBus.
 * That event opens the award bill fragment with the statistics record in a bundle.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.point.shareholder.ShareHolderAwardBillFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AwardShareHolderListAdapter extends RecyclerAdapter<Award> {
    private boolean isSponsor;

    public AwardShareHolderListAdapter(Context context, List<Award> data) {

        super(context, data, R.layout.item_award_shareholder);
    }


    public void setSponsor(boolean isSponsor) {
        this.isSponsor = isSponsor;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Award award) {

        // Without a statistics record no texts are set here, and only the click handler is bound.
        if (award.getStatisticsAmount() != null) {
            holder.setText(R.id.tv_time, DateUtil.format(award.getStatisticsAmount().getBillTime(), "yyyy-MM-dd"));
            holder.setText(R.id.tv_platfrom_total, "" + award.getStatisticsAmount().getTotalAmount());
            holder.setText(R.id.tv_platfrom_enter, "" + award.getStatisticsAmount().getIntoAwardAmount());

            if (isSponsor) {
                holder.setText(R.id.tv_num, "当日运营商份额：" + award.getStatisticsAmount().getSponsorNum());
            } else {
                holder.setText(R.id.tv_num, "当日合伙人份额：" + award.getStatisticsAmount().getShareholderNum());
            }

            // When sysVersion is 1, the points are always shown. Otherwise shareBonusStatus
            // decides: 2 shows the points, 1 shows a pending text and 3 shows an
            // insufficient-balance text. Any other status leaves both fields as they were.
            if (award.getStatisticsAmount().getSysVersion() == 1) {
                holder.setText(R.id.tv_canChangePoint, "" + award.getCanCarryPoint());
                holder.setText(R.id.tv_exchange, "" + award.getCanExchangePoint());
            } else {

                // 按分红状态显示积分或提示文字
                if (award.getStatisticsAmount().getShareBonusStatus() == 2) {

                    holder.setText(R.id.tv_canChangePoint, "" + award.getCanCarryPoint());
                    holder.setText(R.id.tv_exchange, "" + award.getCanExchangePoint());

                } else if (award.getStatisticsAmount().getShareBonusStatus() == 1) {
                    holder.setText(R.id.tv_canChangePoint, "待生效");
                    holder.setText(R.id.tv_exchange, "待生效");
                } else if (award.getStatisticsAmount().getShareBonusStatus() == 3) {
                    holder.setText(R.id.tv_canChangePoint, "可分红余额不足");
                    holder.setText(R.id.tv_exchange, "可分红余额不足");
                }
            }


        }
        holder.setOnClickListener(R.id.rl_enter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // If the award has no statistics record, null is stored under the point key.
                // typeId 1 is passed to the fragment with it.
                bundle.putSerializable("point", award.getStatisticsAmount());
                bundle.putInt("typeId", 1);
                EventBus.getDefault().post(new StartFragmentEvent(ShareHolderAwardBillFragment.newInstance(bundle)));
            }
        });
    }
}
