/*
 * Binds the user's grab winning records into rows of item_mygrap_list through RecyclerAdapter.
 * Each row shows the activity title, draw and end times and the goods image, and a tap opens
 * GrabDetailFragment for the record's activity.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GrabListRecyclerAdapter extends RecyclerAdapter<WinningRecord> {

    public GrabListRecyclerAdapter(Context context, List<WinningRecord> list) {
        super(context, list, R.layout.item_mygrap_list);
    }

    @Override
    public void onBind(RecyclerHolder viewHolder, int realPosition, final WinningRecord data) {
        viewHolder.setText(R.id.mygraplist_title, data.getActivityTitle());
        viewHolder.setText(R.id.mygraplist_grapTime, "开奖时间：" + DateUtil.format(data.getActivityStartTime(), "yyyy年MM月dd日 HH:mm:ss"));
        viewHolder.setText(R.id.mygraplist_endTime, "结束时间：" + DateUtil.format(data.getActivityEndTime(), "yyyy年MM月dd日 HH:mm:ss"));
        ImageView imageView = (ImageView) viewHolder.$(R.id.mygraplist_image);
        // The goods image is fetched into the row's image view by BitmapUtils.
        BitmapUtils.downloadImage(imageView, data.getGoodsImg());

        // The whole row is the tap target; it posts a StartFragmentEvent on the default EventBus
        // for the host to show the detail fragment.
        viewHolder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(data.getActivityId())));
            }
        });
    }




}
