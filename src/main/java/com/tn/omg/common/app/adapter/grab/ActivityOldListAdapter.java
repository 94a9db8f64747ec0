/*
 * Binds earlier grab activities into a list through BaseListAdapter, which is given
 * item_oldgrap_list and calls convert for each item. Each row shows the thumbnail, start time and
 * title, then looks only at the first prize. Multi-prize or big-prize activities get a single wide
 * image. Others get the merchant, a crossed-out original price, the place count and a tap that
 * opens GrabDetailFragment by posting an event.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.Prize;
import com.tn.omg.common.model.grab.Activity;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityOldListAdapter extends BaseListAdapter<Activity> {

	public ActivityOldListAdapter(Context context, List<Activity> list) {
		super(context, list, R.layout.item_oldgrap_list);
	}
	
	@Override  
	protected void convert(ViewHolder holder, final Activity bean, int position) {
		BitmapUtils.downloadImage((ImageView) holder.$(R.id.oldlstv_image),
				bean.getThumbnailImg());
		holder.setText(R.id.oldlstv_time,
				DateUtil.format(bean.getStartTime(), "yyyy年MM月dd日 HH:mm:ss"));
		holder.setText(R.id.oldlstv_title, bean.getTitle());
		if (bean.getPrizes() != null && !bean.getPrizes().isEmpty()) {
			final Prize prize = bean.getPrizes().get(0);
			// Multi-prize and big-prize activities show a single wide image in place of the detail
			// row, and that branch clears the click handler.
			if (prize.isMorePrize() || prize.isBigPrize()) {
				// 大图显示
				holder.$(R.id.root).setOnClickListener(null);
				// Both branches set the visibility of both views, since a reused row may have
				// shown the other layout.
				holder.setVisibility(R.id.rl_parent, View.GONE);
				holder.setVisibility(R.id.oldlstv_bigImage, View.VISIBLE);
				// Glide sizes the wide image to 750 by 250 pixels.
				Glide.with(mContext).load(bean.getThumbnailImg()).override(750, 250).into((ImageView) holder.$(R.id.oldlstv_bigImage));
			} else {
				holder.setVisibility(R.id.rl_parent, View.VISIBLE);
				holder.setVisibility(R.id.oldlstv_bigImage, View.GONE);
				holder.setText(R.id.oldlstv_shop, "由" + prize.getMerchantName()
						+ "提供");
				TextView textView = (TextView) holder.$(R.id.oldlstv_price);
				textView.setText("¥" + MyUtils.getOrderPrice(prize.getGoodsPrice()));
				// ORs the strike-through flag into the paint's current flags so that other paint
				// flags are kept.
				textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.setText(R.id.oldlstv_goods_num, prize.getPrizeAmount() + "个名额");
				holder.setOnClickListener(R.id.root, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the detail screen by activity id through an event on the default
						// EventBus.
						EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(bean.getActivityId())));
					}
				});
			}
		}
	}

}
