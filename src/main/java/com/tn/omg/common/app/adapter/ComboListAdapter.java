/*
 * Binds each GoodsInfo to a combo card showing its image, name, reward tip, current price and
 * struck-through original price. A tap on the card posts a StartFragmentEvent that opens
 * ComboInfoFragment for that goods id.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.vipcombo.ComboInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComboListAdapter extends RecyclerAdapter<GoodsInfo> {
    public ComboListAdapter(Context context, List<GoodsInfo> mList) {
        super(context, mList, R.layout.item_combo);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final GoodsInfo goodsInfo) {

        ImageView img_combo = holder.$(R.id.imageView);
        Glide.with(mContext).load(goodsInfo.getImg()).into(img_combo);

        holder.setText(R.id.tv_name, goodsInfo.getName());//名称
        // MyUtils.getRewardTip turns the subsidy ratio into the reward text that is shown.
        holder.setText(R.id.tv_rewardRate, MyUtils.getRewardTip(goodsInfo.getSubsidyRatio()));//打赏
        holder.setText(R.id.tv_currentPrice, "¥" + goodsInfo.getCurrentPrice());//特价

        TextView tv_price = holder.$(R.id.tv_price);
        tv_price.setText("原价" + goodsInfo.getPrice());//原价
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps whatever flags the paint already has and adds the
        // line through the original price.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the id goes into the bundle, under "goodsId". The info fragment gets
                // nothing else about the goods from here.
                bundle.putLong("goodsId", goodsInfo.getId());
                EventBus.getDefault().post(new StartFragmentEvent(ComboInfoFragment.newInstance(bundle)));
            }
        });
    }
}
