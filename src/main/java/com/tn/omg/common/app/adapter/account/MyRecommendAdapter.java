/*
 * Lists users referred by the current user under month headings, with avatar, uid, phone, full
 * referral time and a member-level badge. A SparseArray remembers the referral date of each bound
 * position so that a row can compare itself with the row above. The heading is hidden when
 * DateUtil.isOneMonth accepts both dates. recommendRank chooses first-level rows, which show a
 * referral count and can open the next level's list, or second-level rows, which hide both.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.RecommentUserListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.show.MyShowMapModel;
import com.tn.omg.common.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyRecommendAdapter extends RecyclerAdapter<User> {


    /**
     * Keyed by adapter position; an entry is written only once, so later binds of the same
     * position keep the first date stored.
     */
    private SparseArray<MyShowMapModel> map = new SparseArray<>();

    public MyRecommendAdapter(Context context, List<User> data, int recommendRank) {
        super(context, data, R.layout.item_my_recomment);
        this.recommendRank = recommendRank;
    }

    /**
     * 1 marks first-level rows and any other value is treated as second level; the value plus one
     * is passed as typeId to the next list.
     */
    private int recommendRank;

    @Override
    public void onBind(RecyclerHolder holder, int position, final User item) {

        MyShowMapModel model = new MyShowMapModel();
        // Only the first bind of a position fills its entry; the model built on later binds is
        // discarded.
        if (map.get(position) == null) {
            model.setDate(item.getUpdateReferrerTime());
            map.put(position, model);
        }

        TextView tv_time = (TextView) holder.$(R.id.tv_time1);
        // Reads the cache entry for position - 1, which is filled when that row was bound, or the
        // list when that row has not been bound yet. If either date is null, the heading is shown.
        if (position > 0) {
            Date topDate = map.get(position - 1) != null ? map.get(position - 1).getDate() : mList.get(position - 1).getUpdateReferrerTime();
            if (item.getUpdateReferrerTime() != null
                    && topDate != null
                    && DateUtil.isOneMonth(topDate, item.getUpdateReferrerTime())) {
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setText(DateUtil.format(item.getUpdateReferrerTime(), "yyyy年MM月"));
                tv_time.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row always opens with a heading in the "yyyy年MM月" pattern.
            tv_time.setText(DateUtil.format(item.getUpdateReferrerTime(), "yyyy年MM月"));
            tv_time.setVisibility(View.VISIBLE);
        }

        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        Glide.with(mContext).load(item.getHeadPic()).into(imageView);
        holder.setText(R.id.tv_nickName, item.getUid());
        holder.setText(R.id.tv_phone, item.getPhone());
        // tv_time holds the full timestamp, while tv_time1 above is the month heading.
        holder.setText(R.id.tv_time, DateUtil.format(item.getUpdateReferrerTime(), "yyyy-MM-dd HH:mm:ss"));


        TextView tvMemberLevel = (TextView) holder.$(R.id.tv_member_level);
        // Levels 3 to 7 get the gold background, and 4 and 5 share the same label. Any other
        // level, for example 1 or 2, gets the "会员" label on bg_btn_member.
        if(item.getMemberLevel()==3){
            tvMemberLevel.setText("店长");
            tvMemberLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_gold));
        }else if(item.getMemberLevel()==4){
            tvMemberLevel.setText("区域运营商");
            tvMemberLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_gold));
        }else if(item.getMemberLevel()==5){
            tvMemberLevel.setText("区域运营商");
            tvMemberLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_gold));
        }else if(item.getMemberLevel()==6){
            tvMemberLevel.setText("城市运营商");
            tvMemberLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_gold));
        }else if(item.getMemberLevel()==7){
            tvMemberLevel.setText("省运营商");
            tvMemberLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_gold));
        }else{
            tvMemberLevel.setText("会员");
            tvMemberLevel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_member));
        }

        tvMemberLevel.setVisibility(View.VISIBLE);

        if (recommendRank == 1) {
            holder.setText(R.id.tvType, "一级");
            holder.setVisibility(R.id.tv_total, View.VISIBLE);
            holder.setText(R.id.tv_total, item.getRecommendNum() + "人");
            // A count of 2 at level 3 shows the arrow and makes the row open the next list, while
            // a count of 0 or level 2 hides the arrow. The click is cleared in that case so a
            // reused holder does not keep an old handler.
            if (item.getRecommendNum() > 0 && item.getMemberLevel() >= 3) {
                holder.setVisibility(R.id.imageView2, View.VISIBLE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // With recommendRank 1 the next list is opened with typeId 2 and the
                        // tapped user.
                        bundle.putInt("typeId", recommendRank + 1);
                        bundle.putSerializable("user", item);
                        EventBus.getDefault().post(new StartFragmentEvent(RecommentUserListFragment.newInstance(bundle)));
                    }
                });
            } else {
                holder.setVisibility(R.id.imageView2, View.INVISIBLE);
                holder.setOnClickListener(R.id.root, null);
            }
        } else {
            // Second-level rows drop the arrow and count from the layout with GONE, but they leave
            // any click handler already on the root.
            holder.setVisibility(R.id.imageView2, View.GONE);
            holder.setVisibility(R.id.tv_total, View.GONE);
            holder.setText(R.id.tvType, "二级");
        }
    }

}
