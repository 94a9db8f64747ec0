/*
 * Binds past lucky-draw activities into rows through the shared RecyclerAdapter base, which is
 * given the item_activity_list layout and calls onBind for each activity. Only the first prize of
 * an activity feeds the totals and the tap action. A tap packs activity and prize details into a
 * LuckPreBody and posts an event that opens LuckListFragment.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.grab.LuckListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.Prize;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.model.request.LuckPreBody;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 往期中奖适配器
 */
public class ActivityListAdapter extends RecyclerAdapter<Activity> {

	public ActivityListAdapter(Context context, List<Activity> list) {
		super(context, list, R.layout.item_activity_list);
	}

	/**
	 * Image and title are always bound; prize counts, start and end times and the click handler
	 * are set only when at least one prize exists. The grabbed count is total minus remaining, so
	 * 10 prizes with 3 left shows 7.
	 */
	@Override
	public void onBind(RecyclerHolder holder, int position, final Activity activity) {
		BitmapUtils.downloadImage((ImageView) holder.$(R.id.activitylist_image),
				activity.getThumbnailImg());
		holder.setText(R.id.activitylist_title, activity.getTitle());
		if (activity.getPrizes() != null && !activity.getPrizes().isEmpty()) {
			final Prize prize = activity.getPrizes().get(0);
			holder.setText(R.id.activitylist_total, "共" + prize.getPrizeAmount() + "个奖品");
			holder.setText(R.id.activitylist_activityNum, "已抢"
					+ (prize.getPrizeAmount() - prize.getRemainingPrizeAmount()) + "个");
			holder.setText(R.id.activitylist_startTime,
					"开始时间："+DateUtil.format(activity.getStartTime(), "yyyy年MM月dd日 HH:mm:ss"));
			holder.setText(R.id.activitylist_endTime,
					"结束时间："+DateUtil.format(activity.getEndTime(), "yyyy年MM月dd日 HH:mm:ss"));
			holder.setOnClickListener(R.id.root, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					LuckPreBody body = new LuckPreBody();
					body.setActivityId(activity.getActivityId());
					body.setGoodsId(prize.getGoodsId());
					// Uses the same total-minus-remaining value shown in the row, so the next
					// screen starts from the figure the user saw.
					body.setGrabedPrizeAmount(prize.getPrizeAmount() - prize.getRemainingPrizeAmount());
					body.setImageUrl(prize.getFirstGoodsImgUrl());
					body.setPrizeAmount(prize.getPrizeAmount());
					body.setStatus(activity.getState());
					body.setPrizeId(prize.getPrizeId());
					body.setTitle(activity.getTitle());

					// The body goes into the bundle under the LUCK_PRE key, next to a
					// JUMP_FOR_Marquee flag set to true; LuckListFragment receives this bundle
					// through newInstance.
					bundle.putSerializable("LUCK_PRE", body);
					bundle.putBoolean("JUMP_FOR_Marquee", true);
					EventBus.getDefault().post(new StartFragmentEvent(LuckListFragment.newInstance(bundle)));
				}
			});
		}
	}


}
