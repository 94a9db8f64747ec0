/*
 * Lays out Girl pictures in a two-column grid. Each image's height is scaled from the picture to
 * fit a fixed column width, and a cover overlay marks items that have a video. A tap forwards the
 * item position to the OnItemClickListener passed to setOnItemClick.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.model.Girl;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.List;

public class CelebrityGirlPicAdapter extends RecyclerAdapter<Girl> {

    private OnItemClickListener onItemClickListener;

    public CelebrityGirlPicAdapter(Context context, List<Girl> mList) {
        super(context, mList, R.layout.item_celebrity_gir_pic);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final Girl item) {

        ImageView imageView = holder.$(R.id.imageView);
        // The column width is the screen width minus 24dp, halved: a 1080 px screen where 24dp is
        // 72 px gives 504 px. PicAdapterUtil works out the matching height from the image and that
        // width.
        imageView.getLayoutParams().height = PicAdapterUtil.getHeight4Width(item.getImg(), (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(24)) / 2);

        Glide.with(mContext).load(item.getImg()).override((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(24)) / 2, imageView.getLayoutParams().height).into(imageView);

        // Both branches set the visibility, so a reused row never keeps the overlay state of an
        // earlier item.
        if(TextUtils.isEmpty(item.getVedio())){
            holder.setVisibility(R.id.fl_cover, View.GONE);
        }else {
            holder.setVisibility(R.id.fl_cover, View.VISIBLE);
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBrowse(position);
            }
        });

    }

    private void imageBrowse(int position) {
        // While no listener is set, taps do nothing.
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(position);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
