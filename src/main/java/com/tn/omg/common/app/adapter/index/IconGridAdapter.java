/*
 * Fills a grid with one square image per string item, each downloaded through BitmapUtils into a
 * view given fixed-size FrameLayout.LayoutParams.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

public class IconGridAdapter extends BaseListAdapter<String> {

    public IconGridAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_grid_pics);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {

        //宽高相等
        int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(75)) / 3;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        ImageView imgGrid = (ImageView) holder.$(R.id.img_grid);
        imgGrid.setLayoutParams(layoutParams);
        BitmapUtils.downloadImage(imgGrid, item);
    }
}
