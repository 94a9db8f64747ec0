/*
 * Binds up to two open groups on a goods detail screen: avatar, nickname, people still needed, a
 * countdown and a join button. Join taps and countdown ends are sent to the
 * InfoGroupItemOnClickListener. setData swaps the list reference and redraws, and getItemCount
 * caps the row count at two.
 */
package com.tn.omg.common.app.adapter.mall.wholesale;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.model.mall.wholesale.OrderActivityGroupViewList;

import java.util.List;

public class GoodsInfoGroupAdapter extends RecyclerAdapter<OrderActivityGroupViewList> {

    private InfoGroupItemOnClickListener listener;

    public GoodsInfoGroupAdapter(Context mContext, List<OrderActivityGroupViewList> mList) {
        super(mContext, mList, R.layout.item_goods_info_group);
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show after the
     * next refresh.
     */
    public void setData(List<OrderActivityGroupViewList> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts straight from mList, so 5 groups give 2 rows and 1 group gives 1.
        return mList.size() > 2 ? 2 : mList.size();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final OrderActivityGroupViewList orderActivityGroupViewList) {
        ImageView imageView = holder.$(R.id.img_avatar_goods);
        Glide.with(mContext)
                .load(orderActivityGroupViewList.getHeadPic())
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

        holder.setText(R.id.tv_nick_name, orderActivityGroupViewList.getNickName());

        holder.setText(R.id.tv_differ_number_goods, String.format("还差%s人", orderActivityGroupViewList.getNeedPersonNum()));

        final TimeTextView time_text_view = holder.$(R.id.time_text_view_goods);
        if (orderActivityGroupViewList.getEndTime() > 0){
            // The deadline is computed from now on every bind, so a rebound row restarts its
            // countdown at the full getEndTime seconds; 30 gives now plus 30,000 ms.
            long time = System.currentTimeMillis() + (orderActivityGroupViewList.getEndTime() * 1000);
            time_text_view.setTimes(time, TimeTextView.NODAY);

            time_text_view.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                @Override
                public void onTimeFinish(int p) {
                    if (listener != null)
                        listener.onTimeFinish(time_text_view, p);
                }
            }, position);
        } else {
            // A non-positive end time blanks the timer and gives it a finish listener that does
            // nothing, so this row never reports a finish.
            time_text_view.setTimes(System.currentTimeMillis(), TimeTextView.NODAY);
            time_text_view.setText("");
            time_text_view.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                @Override
                public void onTimeFinish(int p) {
                }
            }, position);
        }

        // The listener is looked up on each tap, so one set after binding still receives the tap.
        holder.setOnClickListener(R.id.tv_group_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.itemClick(v, orderActivityGroupViewList);
            }
        });
    }

    public void setOnclickListener(InfoGroupItemOnClickListener onclickListener) {
        this.listener = onclickListener;
    }

    public interface InfoGroupItemOnClickListener {
        void itemClick(View v, OrderActivityGroupViewList orderActivityGroupViewList);

        void onTimeFinish(View t, int p);
    }
}
