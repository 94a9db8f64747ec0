package com.tn.omg.common.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在 ScrollView 中使用的 GridView：按全部格子的高度测量，不再自己滚动
 */
public class VGridView4SV extends GridView {

    public VGridView4SV(Context context) {
        super(context);
    }

    public VGridView4SV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VGridView4SV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size the spec can carry makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
