/*
 * Shows image URLs in a grid of square cells, three across.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

public class PicsGridAdapter extends BaseListAdapter<String> {

    public PicsGridAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_grid_pics);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        // Each side is a third of the screen width minus 75dp. For example, if dp2px(75) yields
        // 225 on a 1080-pixel screen, side is (1080 - 225) / 3 = 285.
        int side = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(75)) / 3;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(side, side);

        ImageView img = holder.$(R.id.img_grid);
        img.setLayoutParams(lp);
        BitmapUtils.downloadImage(img, url);
    }
}
