/*
 * Binds timed-grab activities into fixed-height rows through RecyclerAdapter with item_index_list.
 * A row is bound only when the activity has a start time and at least one prize, and only the
 * first prize is used. In state 1 the row counts down to the start, shifted by the offset from
 * setTimeDifference, and shows the places left once the start has passed; any other state is shown
 * as ended. Big or multi-prize activities show one wide image, and others show an image beside the
 * text details. A progress bar tracks remaining places, and a tap opens GrabDetailFragment.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.Prize;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 限时抢列表
 */
public class GrabAdapter  extends RecyclerAdapter<Activity> {

    /**
     * Milliseconds subtracted from each start time before it is compared with the device clock; 0
     * until setTimeDifference is called.
     */
    private long timeDifference = 0;
    private int itemHeight;

    public GrabAdapter(Context context, List<Activity> mList) {
        super(context, mList, R.layout.item_index_list);
        // Row height is the screen width minus 8dp, divided by 3.6. For example, 1080 px wide with
        // 8dp as 24 px gives 1056 / 3.6, truncated to 293.
        itemHeight = (int) ((DisplayUtils.getScreenWidth() -DisplayUtils.dp2px( 8)) / 3.6);
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int realPosition, final Activity data) {
        // Every row is forced to the height computed once in the constructor.
        holder.$(R.id.index_listview_item_layout).getLayoutParams().height = itemHeight;
        if (data.getPrizes() != null && !data.getPrizes().isEmpty() && data.getStartTime() != null) {
            final Prize prize = data.getPrizes().get(0);
            TimeTextView progressBarText = (TimeTextView) holder.$(R.id.index_listview_progressbar_text);
            TextView grabStatusText = (TextView) holder.$(R.id.index_listview_qiang_image);
            if (data.getState() == 1) {
                // For example, a start of 10:00:00 with a difference of 5000 ms counts down to
                // 09:59:55 on the device clock.
                long tempTime = data.getStartTime().getTime() - timeDifference;
                if (tempTime - System.currentTimeMillis() > 0) {
                    progressBarText.setTimes(tempTime, TimeTextView.NODAY);
                    // When the countdown ends, the row is notified as changed so that rebinding
                    // takes the started branch. One is added to realPosition when getHeaderView()
                    // is non-null, so the notified position counts the header.
                    progressBarText.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                        @Override
                        public void onTimeFinish(int position) {
                            notifyItemChanged(position);
                        }
                    }, getHeaderView() != null ? realPosition + 1 : realPosition);
                    grabStatusText.setText("即将开抢");
                    grabStatusText.setBackgroundColor(0xFFFF194D);
                } else {
                    // The start time has already passed, so the countdown target is set to 0 and
                    // the text shows the places left.
                    progressBarText.setTimes(0, TimeTextView.NODAY);
                    progressBarText.setText("剩余" + prize.getRemainingPrizeAmount() + "名额");
                    grabStatusText.setBackgroundColor(0xFFFF194D);
                    grabStatusText.setText("立即开抢");
                }
            } else {
                // Any state other than 1 gets the ended label on a grey background.
                progressBarText.setTimes(0, TimeTextView.NODAY);
                grabStatusText.setText("已结束");
                grabStatusText.setBackgroundColor(0xFF585858);
                progressBarText.setText("剩余" + prize.getRemainingPrizeAmount() + "名额");
            }

            // Both branches set both visibilities, because rows are reused across layouts.
            if (prize.isBigPrize() || prize.isMorePrize()) {
                // 大图显示
                holder.setVisibility(R.id.index_listview_item_info, View.GONE);
                holder.setVisibility(R.id.index_listview_bigimage, View.VISIBLE);
                Glide.with(mContext)
                        .load(data.getThumbnailImg())
                        .override(750, 250)
                        .into((ImageView) holder.$(R.id.index_listview_bigimage));
            } else {
                holder.setVisibility(R.id.index_listview_item_info, View.VISIBLE);
                holder.setVisibility(R.id.index_listview_bigimage, View.GONE);

                // 左右显示
                Glide.with(mContext)
                        .load(data.getThumbnailImg())
                        .override(300, 210)
                        .into((ImageView) holder.$(R.id.index_listview_image));
                holder.setText(R.id.index_listview_title, data.getTitle());
                holder.setText(R.id.index_listview_shop, "由" + prize.getMerchantName() + "提供");
                holder.setText(R.id.index_listview_time, DateUtil.format(data.getStartTime(), "MM月dd日 HH时mm分开抢"));
                holder.setText(R.id.index_listview_goods_num, prize.getPrizeAmount() + "个名额");
                TextView textView = (TextView) holder.$(R.id.index_listview_price);
                textView.setText("¥" + MyUtils.getOrderPrice(prize.getGoodsPrice()));
                // ORs in strike-through so the original price appears crossed out next to the
                // current price.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.index_currentPrice, "¥" + prize.getCurrentPrice());
            }

            ProgressBar progressBar = (ProgressBar) holder.$(R.id.index_listview_progressbar);
            // The bar fills by remaining places, not taken ones; 10 places with 4 left fills 40%.
            progressBar.setMax(prize.getPrizeAmount());
            progressBar.setProgress(prize.getRemainingPrizeAmount());

            // The whole row posts a fragment event that opens the activity detail by id.
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(data.getActivityId())));
                }
            });
        }
    }
}
