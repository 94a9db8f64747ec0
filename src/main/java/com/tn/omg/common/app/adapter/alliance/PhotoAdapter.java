/*
 * Lays out album photos as two-column tiles whose height follows each image's proportions. The
 * name overlay appears only for named photos. Taps are forwarded by position to an optional
 * OnItemClickListener set through setOnItemClick; without one, taps do nothing.
 */
package com.tn.omg.common.app.adapter.alliance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.List;

public class PhotoAdapter extends RecyclerAdapter<Photo> {

    private OnItemClickListener onItemClickListener;

    public PhotoAdapter(Context context, List<Photo> list) {
        super(context, list, R.layout.item_photo_pic);
    }

    /**
     * Receives the adapter position of the tapped photo, leaving it to the caller to map that back
     * to the list.
     */
    public interface OnItemClickListener{
         void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Photo photo) {
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        // Tile width is half of the screen width minus 24dp. For example, a 1080px screen where
        // dp2px(24f) gives 72 yields (1080 − 72) / 2 = 504px. PicAdapterUtil derives the height
        // from the image URL and that width, and Glide is sized to the same box so the decoded
        // bitmap matches the tile.
        imageView.getLayoutParams().height = PicAdapterUtil.getHeight4Width(photo.getImg(),(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(24f)) / 2);
        Glide.with(mContext).load(photo.getImg())
                .override((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(24f)) / 2,imageView.getLayoutParams().height)
                .into(imageView);
        // The cover frame holding the name is hidden entirely for photos without a name, rather
        // than shown empty.
        if (!TextUtils.isEmpty(photo.getName())) {
            holder.setText(R.id.textView, photo.getName());
            holder.setVisibility(R.id.fl_cover,View.VISIBLE);
        }else{
            holder.setVisibility(R.id.fl_cover,View.GONE);
        }
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrowse(position);
            }
        });
    }

    private void imageBrowse(int position){
        // The listener is read at tap time, so one set after binding still receives clicks.
        if (onItemClickListener != null){
            onItemClickListener.onItemClick(position);
        }
    }
}
