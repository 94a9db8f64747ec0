/*
 * Binds the open groups of a wholesale activity into dialog rows: the starter's avatar and
 * nickname, how many people are still needed, a countdown and a join button. The deadline of each
 * group object goes into an identity map on its first bind, so scrolling a row away and back
 * resumes the same countdown instead of restarting it. Join taps and countdown ends both go to the
 * DialogItemOnClickListener set through setOnclickListener.
 */
package com.tn.omg.common.app.adapter.mall.wholesale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.model.mall.wholesale.ActivityGroupOrderList;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DialogBrandWholesaleAdapter extends RecyclerAdapter<ActivityGroupOrderList> {

    private DialogItemOnClickListener listener;

    /**
     * Keyed by object identity, not equals, so a group keeps its deadline only while the same
     * instance is bound; a list rebuilt with new objects gets deadlines computed afresh from their
     * getEndTime.
     */
    private final Map<ActivityGroupOrderList, Long> deadlines = new IdentityHashMap<ActivityGroupOrderList, Long>();

    public DialogBrandWholesaleAdapter(Context context, List<ActivityGroupOrderList> mList) {
        super(context, mList, R.layout.item_brand_wholesale_dialog);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final ActivityGroupOrderList activityGroupOrderList) {
        ImageView imageView = holder.$(R.id.img_avatar);
        Glide.with(mContext)
                .load(activityGroupOrderList.getHeadPic())
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

        if (!TextUtils.isEmpty(activityGroupOrderList.getNickName())) {
            holder.setVisibility(R.id.tv_name_wholesale, View.VISIBLE);
            holder.setText(R.id.tv_name_wholesale, activityGroupOrderList.getNickName());
        } else {
            holder.setVisibility(R.id.tv_name_wholesale, View.GONE);
        }

        // %s accepts a value of any type, so a need count of 2 reads 还差2人.
        holder.setText(R.id.tv_differ_number, String.format("还差%s人", activityGroupOrderList.getNeedPersonNum()));

        final TimeTextView time_text_view = holder.$(R.id.time_text_view);
        // getEndTime is taken as seconds left, not as a timestamp. It is scaled to milliseconds
        // and added to now, so 90 gives a deadline 90,000 ms later. The deadline from the first
        // bind of a group is kept for later binds.
        if (activityGroupOrderList.getEndTime() > 0){
            Long deadline = deadlines.get(activityGroupOrderList);
            if (deadline == null) {
                deadline = System.currentTimeMillis() + (activityGroupOrderList.getEndTime() * 1000);
                deadlines.put(activityGroupOrderList, deadline);
            }
            long time = deadline;
            time_text_view.setTimes(time, TimeTextView.NODAY);

            // Only this running branch forwards the finish to the adapter listener, together with
            // the bind position.
            time_text_view.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                @Override
                public void onTimeFinish(int p) {
                    if (listener != null)
                        listener.onTimeFinish(time_text_view, p);
                }
            }, position);
        } else {
            // Without a positive end time the timer is set to now and its text blanked, and it
            // gets a finish listener that does nothing, so a finish on this row reaches no caller.
            time_text_view.setTimes(System.currentTimeMillis(), TimeTextView.NODAY);
            time_text_view.setText("");
            time_text_view.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                @Override
                public void onTimeFinish(int p) {
                }
            }, position);
        }

        holder.setOnClickListener(R.id.tv_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.dialogItemClick(v, activityGroupOrderList);
            }
        });
    }

    /**
     * The listener is read when a tap or finish happens, so setting it after binding still takes
     * effect.
     */
    public void setOnclickListener(DialogItemOnClickListener onclickListener) {
        this.listener = onclickListener;
    }

    public interface DialogItemOnClickListener {
        void dialogItemClick(View v, ActivityGroupOrderList activityGroupOrderList);

        void onTimeFinish(View t, int p);
    }

}
