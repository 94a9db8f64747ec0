/*
 * Shows up to five group member avatars in a dialog, where the entry "add" stands for an empty
 * seat drawn with an add icon and any other string is loaded as an avatar image URL; the first row
 * also shows the referrer label.
 */
package com.tn.omg.common.app.adapter.mall.wholesale;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerFootViewAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;

import java.util.List;

public class DialogGoodsInfoGroupHeaderAdapter extends RecyclerFootViewAdapter<String> {

    public DialogGoodsInfoGroupHeaderAdapter(Context context, List<String> mList) {
        super(context, mList, R.layout.item_goods_info_group_header_dialog);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, String s) {
        ImageView imageView = holder.$(R.id.img_avatar_info);

        if (s.equals("add")) {
            // Cancels any Glide load still aimed at this recycled view, so a late avatar cannot
            // cover the add icon.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_group_header_add));
        }else {
            // Clears the add background left behind by an earlier bind of this view.
            imageView.setBackground(null);
            Glide.with(mContext)
                    .load(s)
                    .error(R.drawable.bg_snatch_record)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }

        if(position == 0) {
            holder.setVisibility(R.id.tv_referrer, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.tv_referrer, View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the base count at 5, so 7 gives 5 and 3 gives 3.
        return super.getItemCount() < 5 ? super.getItemCount() : 5;
    }
}
