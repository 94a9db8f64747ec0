/*
 * Shows a product's graphic details as a list of images, one row per URL string.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;

import java.util.List;

/**
 * 商品图文详情适配器
 */
public class ProductGraphicDetailsAdapter extends RecyclerAdapter<String> {

    public ProductGraphicDetailsAdapter(Context mContext, List<String> mList) {
        super(mContext, mList, R.layout.item_product_graphic_details);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, String imageUrl) {

        ImageView imageView = holder.$(R.id.iv_graphic_details);

        // Each URL is loaded as given with no placeholder, so the view shows nothing until the
        // load ends. Failures show bg_snatch_record, and SOURCE caching keeps the downloaded
        // original.
        Glide.with(mContext).load(imageUrl)
                .error(R.drawable.bg_snatch_record)//错误图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
}
