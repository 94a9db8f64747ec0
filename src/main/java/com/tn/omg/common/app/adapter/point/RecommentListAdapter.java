/*
 * Shows each RecommentUserAward as a row with its creation time to the second, the user's nickname
 * and head picture, and the award total prefixed with "+". Glide loads the picture into the row's
 * ImageView.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.RecommentUserAward;
import com.tn.omg.common.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

public class RecommentListAdapter extends RecyclerAdapter<RecommentUserAward> {

    public RecommentListAdapter(Context context, List<RecommentUserAward> mList) {
        super(context, mList, R.layout.item_recommend_list);
    }


    @Override
    public void onBind(RecyclerHolder holder, int position, RecommentUserAward recommentUserAward) {
        holder.setText(R.id.tv_time ,DateUtil.format(recommentUserAward.getCreateTime() ,"yyyy-MM-dd HH:mm:ss"));
        // A null user gives an empty nickname here and a null load source for Glide on the next
        // call, instead of throwing.
        holder.setText(R.id.tv_nickName,recommentUserAward.getUser()==null?"":recommentUserAward.getUser().getNickName());
        ImageView imageView = holder.$(R.id.imageView);
        Glide.with(mContext).load(recommentUserAward.getUser()==null?null:recommentUserAward.getUser().getHeadPic()).into(imageView);
        // ROUND_HALF_DOWN: 1.005 shows as +1.00 and 1.006 as +1.01. Both point values
        // must be non-null.
        holder.setText(R.id.tv_amount, "+"+recommentUserAward.getCanCarryPoint().add(recommentUserAward.getNotWithdrawPoint()).setScale(2,BigDecimal.ROUND_HALF_DOWN));

    }
}
