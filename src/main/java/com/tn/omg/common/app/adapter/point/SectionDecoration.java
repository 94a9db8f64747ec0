package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * 列表的分组头：每组第一行上方留出一条，写上该组的标题。
 * 行属于哪一组、组头写什么，由回调按位置给出。
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private List<String> dataList;
    private DecorationCallback callback;
    private Paint paint;
    private Paint textPaint;
    private int topGap;
    private int textOffset;

    public SectionDecoration(List<String> dataList, Context context, DecorationCallback decorationCallback) {
        this.dataList = dataList;
        this.callback = decorationCallback;
        float density = context.getResources().getDisplayMetrics().density;
        // 组头高 28dp，与 AwardListFragment 滚动定位时留出的距离一致
        topGap = (int) (28 * density + 0.5f);
        textOffset = (int) (10 * density + 0.5f);
        paint = new Paint();
        paint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        textPaint.setTextSize(14 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION || pos >= dataList.size()) {
            return;
        }
        String groupId = callback.getGroupId(pos);
        if (groupId == null || groupId.equals("-1")) {
            return;
        }
        if (isFirstInGroup(pos)) {
            outRect.top = topGap;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= dataList.size()) {
                continue;
            }
            String groupId = callback.getGroupId(position);
            if (groupId == null || groupId.equals("-1")) {
                continue;
            }
            String textLine = callback.getGroupFirstLine(position);
            if (TextUtils.isEmpty(textLine) || !isFirstInGroup(position)) {
                continue;
            }
            float top = view.getTop() - topGap;
            float bottom = view.getTop();
            c.drawRect(left, top, right, bottom, paint);
            c.drawText(textLine, left + textOffset, bottom - textOffset, textPaint);
        }
    }

    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        }
        String prevGroupId = callback.getGroupId(pos - 1);
        String groupId = callback.getGroupId(pos);
        return prevGroupId == null || !prevGroupId.equals(groupId);
    }

    /**
     * 按位置给出分组
     */
    public interface DecorationCallback {

        String getGroupId(int position);

        String getGroupFirstLine(int position);
    }
}
