/*
 * Fills each row of item_stores_user_number with a user's avatar, ID, phone and a level label.
 * onBind runs per visible position and reads every value from the StoresUserNumber it is handed.
 */
package com.tn.omg.common.app.adapter.operator;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.operator.StoresUserNumber;

import java.util.List;

/**
* 门店门店入账用户数列表
*/

public class StoresUserNumberAdapter extends RecyclerAdapter<StoresUserNumber> {

    public StoresUserNumberAdapter(Context context, List<StoresUserNumber> mList) {
        super(context, mList, R.layout.item_stores_user_number);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, StoresUserNumber data) {

        ImageView headImg = holder.$(R.id.headimg);
        // The same drawable is used as the placeholder while loading and as the error image, so a
        // failed or missing URL still shows an avatar. override asks Glide to decode at 200x200.
        Glide.with(mContext)
                .load(data.getHeadPic())
                .placeholder(R.drawable.ic_no_login)
                .error(R.drawable.ic_no_login)
                .override(200, 200)
                .into(headImg);
        holder.setText(R.id.tv_user_no, String.format("ID：%s", data.getUid()));
        holder.setText(R.id.tv_user_phone, data.getPhone());

        // Any level other than 0, 1 or 2, including negative values, falls through to the
        // shop-manager label.
        if(data.getMemberLevel()==1||data.getMemberLevel()==2)//用户级别：1、2 会员，0 普通用户，其余店长
            holder.setText(R.id.tv_memberLevel, "会员");
        else if(data.getMemberLevel()==0)
            holder.setText(R.id.tv_memberLevel, "普通用户");
        else
            holder.setText(R.id.tv_memberLevel, "店长");
    }
}
