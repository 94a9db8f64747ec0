/*
 * Binds prize records to ListView rows with the title, the deadline and winning time in a short
 * yyyy-MM-dd HH:mm format, a label for whether the prize was won or gifted, and the goods image.
 * The row's button and the row itself both call jump, which posts a StartFragmentEvent opening the
 * address detail or the consume detail depending on isDelivery.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 无收货地址购物券，实物商品列表
 */
public class WinningNoAddressAdapter extends BaseListAdapter<WinningRecord> {


    public WinningNoAddressAdapter(Context context, List<WinningRecord> list) {
        super(context, list, R.layout.item_winning_no_address);
    }

    @Override
    protected void convert(ViewHolder helper, final WinningRecord record, int position) {
        helper.setText(R.id.tv_title, record.getActivityTitle());
        // The short pattern drops the seconds, so 14:05:30 on a given day shows as "yyyy-MM-dd
        // 14:05".
        helper.setText(R.id.tv_time2, "截止：" + DateUtil.format(record.getAcceptDeadline(),
                "yyyy-MM-dd HH:mm"));
        // Only types 0 and 1 set the status and time views; any other value leaves them as they
        // were.
        if(record.getType()==0) {
            helper.setText(R.id.tv_status, "自己抢中");
            helper.setText(R.id.tv_time, "中奖：" + DateUtil.format(record.getWinningDate(),
                    "yyyy-MM-dd HH:mm"));
        }else if(record.getType()==1){
            helper.setText(R.id.tv_status, "朋友赠送");
            helper.setText(R.id.tv_time, "赠予：" + DateUtil.format(record.getWinningDate(),
                    "yyyy-MM-dd HH:mm"));
        }

        ImageView imageView = helper.$(R.id.imageView);
        BitmapUtils.downloadImage(imageView, record.getGoodsImg());
        // The button and the whole row share the same navigation, so either tap opens the same
        // detail.
        helper.setOnClickListener(R.id.button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(record);
            }
        });
        helper.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(record);
            }
        });
    }

    /**
     * The Bundle carries the participation id under "record" and jumpToChildMessage set to true,
     * the same keys the row click in WinningListAdapter uses.
     */
    private void jump(WinningRecord record) {
        Bundle bundle = new Bundle();
        bundle.putLong("record", record.getActivityParticipationRecordId());
        bundle.putBoolean("jumpToChildMessage", true);
        if (record.isDelivery()) {
            EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(bundle)));
        } else {
            EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(bundle)));
        }
    }
}
