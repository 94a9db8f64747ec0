/*
 * Shows one Award row per day for a merchant acting as sponsor or shareholder. A row holds the
 * bill date, a dividend cell, platform totals and the day's share count, all read from the award's
 * statistics object. The MerchantPoint given at construction decides which share count is shown.
 * Tapping a row posts a StartFragmentEvent on the default EventBus that opens
 * ShareHolderAwardBillFragment with that row's statistics.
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
import com.tn.omg.common.model.point.MerchantPoint;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopAwardShareHolderListAdapter extends RecyclerAdapter<Award> {

    /**
     * Must be non-null whenever a row has statistics, because onBind reads its sponsor and
     * shareholder flags for those rows.
     */
    private MerchantPoint merchantPoint;
    public ShopAwardShareHolderListAdapter(Context context, List<Award> mList, MerchantPoint merchantPoint) {
        super(context, mList, R.layout.item_award_shop_shareholder);
        this.merchantPoint = merchantPoint;
    }


    @Override
    public void onBind(RecyclerHolder holder, int position, final Award award) {
        if(award.getStatisticsAmount()!=null){
        holder.setText(R.id.tv_time, DateUtil.format(award.getStatisticsAmount().getBillTime(),"yyyy-MM-dd"));
        // A system version of 1 shows the no-charge amount whatever the status. Otherwise status 2
        // shows the amount, 1 shows a pending label and 3 shows an insufficient-balance label. Any
        // other status leaves the cell's earlier text in place.
        if(award.getStatisticsAmount().getSysVersion()==1){
            holder.setText(R.id.tv_canChangePointNoCharge, ""+award.getCanCarryPointNoCharge());
        }else if(award.getStatisticsAmount().getShareBonusStatus()==2){
            holder.setText(R.id.tv_canChangePointNoCharge, ""+award.getCanCarryPointNoCharge());
        }else if(award.getStatisticsAmount().getShareBonusStatus()==1){
            holder.setText(R.id.tv_canChangePointNoCharge, "待生效");
        }else if(award.getStatisticsAmount().getShareBonusStatus()==3){
            holder.setText(R.id.tv_canChangePointNoCharge, "可分红余额不足");
        }
        }

        if(award.getStatisticsAmount()!=null){

            holder.setText(R.id.tv_platfrom_total, ""+award.getStatisticsAmount().getTotalAmount());

            holder.setText(R.id.tv_platfrom_enter, ""+award.getStatisticsAmount().getIntoAwardAmount());

            // Sponsor wins over shareholder, so a merchant flagged as both shows the sponsor share
            // count. A merchant flagged as neither leaves tv_num untouched.
            if (merchantPoint.getSponsor()){
                holder.setText(R.id.tv_num, "当日运营商份额:"+award.getStatisticsAmount().getSponsorNum());
            } else if (merchantPoint.getShareholder()){
                holder.setText(R.id.tv_num, "当日合伙人份额:"+award.getStatisticsAmount().getShareholderNum());
            }
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // If the award has no statistics, the bundle carries null under "point".
                bundle.putSerializable("point", award.getStatisticsAmount());
                EventBus.getDefault().post(new StartFragmentEvent(ShareHolderAwardBillFragment.newInstance(bundle)));
            }
        });
    }
}
