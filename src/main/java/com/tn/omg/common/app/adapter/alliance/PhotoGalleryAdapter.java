/*
 * Shows a merchant's photo preview strip in which the last list entry is not a photo but a "view
 * all" tile. That tile shows the merchant's total photo count and opens PhotoAlbumFragment. Every
 * other tile shows its image and optional name, and opens PhotoBrowseFragment with the preceding
 * entries. Both paths read the merchant set through setMerchant, so it must be set before the last
 * item is bound or any tile is tapped.
 */
package com.tn.omg.common.app.adapter.alliance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.alliance.PhotoAlbumFragment;
import com.tn.omg.common.app.fragment.alliance.PhotoBrowseFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.model.promotion.Merchant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoGalleryAdapter extends RecyclerAdapter<Photo> {

    private Merchant merchant;

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public PhotoGalleryAdapter(Context context, List<Photo> list) {
        super(context, list, R.layout.item_photo_gallery);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Photo photo) {
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        // The last position is treated as the summary tile whatever Photo it holds. For example,
        // with 7 entries, positions 0–5 are photos and position 6 shows the total count over the
        // bg_snatch_record drawable.
        if (position == (mList.size() - 1)) {
            // textView2 carries the count text, and the name view is hidden here. The photo branch
            // does the reverse, so a recycled holder switches correctly.
            holder.setVisibility(R.id.textView2, View.VISIBLE);
            holder.setVisibility(R.id.textView, View.GONE);
            holder.setText(R.id.textView2, "全部图片\n" + merchant.getTotalPhotoNum() + "张");
            Glide.with(mContext)
                    .load(R.drawable.bg_snatch_record)
                    .into(imageView);
            holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("merchant", merchant);
                    EventBus.getDefault().post(new StartFragmentEvent(PhotoAlbumFragment.newInstance(bundle)));
                }
            });
        } else {
            holder.setVisibility(R.id.textView2, View.GONE);
            Glide.with(mContext)
                    .load(photo.getImg())
                    .into(imageView);
            if (!TextUtils.isEmpty(photo.getName())) {
                holder.setText(R.id.textView, photo.getName());
                holder.setVisibility(R.id.textView, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.textView, View.GONE);
            }
            holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Photo> photos = new ArrayList<>();
                    // The loop stops before the last index so that the summary entry is excluded.
                    // For example, with 7 entries, 6 photos are passed and a tap on position 2
                    // opens the browser at index 2, which lines up because the summary entry is
                    // last.
                    for (int i = 0; i < mList.size() - 1; i++) {
                        photos.add(mList.get(i));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("girlList", photos);
                    bundle.putInt("position", position);
                    // haveMore, shopId and a page size of 6 are passed alongside the photos so the
                    // browser knows more photos exist beyond those given and which merchant they
                    // belong to.
                    bundle.putBoolean("haveMore", true);
                    bundle.putLong("shopId", merchant.getId());
                    bundle.putInt("pageSize", 6);
                    EventBus.getDefault().post(new StartFragmentEvent(PhotoBrowseFragment.newInstance(bundle)));
                }
            });
        }

    }
}
