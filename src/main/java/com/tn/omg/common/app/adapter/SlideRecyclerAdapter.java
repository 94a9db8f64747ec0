/*
 * Shows image URLs as cells of a size fixed at construction. Tapping a cell opens
 * ImagePagerActivity at that image with the full list.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动图片列表
 */
public class SlideRecyclerAdapter extends RecyclerAdapter<String> {
    private int height;
    private int width;

    public SlideRecyclerAdapter(Context context, List<String> list, int width, int height) {
        super(context, list, R.layout.item_slide_img);
        this.height = height;
        this.width = width;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, String url) {
        ImageView img = holder.$(R.id.imageView);
        // Width and height come from the constructor. Margins are in pixels: 2 on the left and 4
        // on the other sides.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.setMargins(2, 4, 4, 4);
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Decodes at 300x300 and falls back to a placeholder drawable when loading fails.
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.bg_snatch_record)
                .override(300, 300)
                .into(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies mList into an ArrayList because the intent extra needs that type. The
                // position captured at bind time becomes the start index.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.addAll(mList);
                imageBrowse(position, urlList);
            }
        });
    }

    /**
     * Protected, so subclasses can change how the viewer is opened.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
}
