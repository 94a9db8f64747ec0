/*
 * Turns a list into rows of equal-width cells, each showing an icon above a one-line name.
 * Subclasses supply the icon URL, the name and the click handling, and may change the column count
 * from its default of 5. setmDatas discards the old grid and rebuilds it row by row. createCell
 * builds each cell and loads its icon with Glide.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图标宫格（IconView、MallIconView、TypeView、MallGoodsCategoryIconView 共用）：
 * 每行固定列数，每格上图下文，点击交给子类
 */
abstract class IconGridView<T> extends LinearLayout {

    /**
     * The list from the last setmDatas call. Changing it later does not rebuild the grid.
     */
    protected List<T> mDatas;

    IconGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    IconGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 每行的列数
     */
    protected int getColumnCount() {
        // Used as a modulus in setmDatas, so an override must return more than 0.
        return 5;
    }

    protected abstract String getIconUrl(T item);

    protected abstract String getName(T item);

    protected abstract void onItemClick(int position, T item);

    /**
     * Rebuilds the grid; the last row is padded with empty cells so every column keeps its width.
     */
    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
        // Old rows are removed first, so a null or empty list leaves an empty grid.
        removeAllViews();
        if (datas == null) {
            return;
        }
        int columns = getColumnCount();
        LinearLayout row = null;
        for (int i = 0; i < datas.size(); i++) {
            // A new row starts every columns items. For example, 7 items in 5 columns give rows of
            // 5 and 2.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 splits each row evenly between its cells.
            row.addView(createCell(i, datas.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // For 7 items in 5 columns, rest is 2, so 3 weighted 1px spacers are added and the two
        // real cells each keep one fifth of the width. An empty list gives rest 0, so the null row
        // is never touched.
        int rest = datas.size() % columns;
        if (rest != 0) {
            for (int i = rest; i < columns; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
            }
        }
    }

    private View createCell(final int position, final T item) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, dp(8), 0, dp(8));

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(icon, new LayoutParams(dp(44), dp(44)));
        Glide.with(getContext()).load(getIconUrl(item)).into(icon);

        TextView name = new TextView(getContext());
        name.setText(getName(item));
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(4);
        cell.addView(name, lp);

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index in the whole list, not within the row.
                onItemClick(position, item);
            }
        });
        return cell;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
