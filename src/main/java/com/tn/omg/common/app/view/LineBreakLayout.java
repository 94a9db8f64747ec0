/*
 * Places child views left to right and starts a new row when the next one does not fit. onMeasure
 * and onLayout walk the children with the same wrapping rule, first to find the size and then to
 * place them. There is 4dp between tags in a row and 4dp between rows. The two fill helpers take
 * opposite flags: clear=true empties the layout, while add=true keeps what is there.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行的标签布局：标签从左到右排列，一行放不下时换到下一行
 */
public class LineBreakLayout extends ViewGroup {

    /** 标签左右间距 */
    private int leftRightSpace;
    /** 行间距 */
    private int rowSpace;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftRightSpace = dp(4);
        rowSpace = dp(4);
    }

    /**
     * 设置图片标签
     * @param resIds 图片资源
     * @param clear true 时先清空原有的全部标签
     */
    public void setImageLables(List<Integer> resIds, boolean clear) {
        // Runs before the null check, so clear=true with a null list leaves the layout empty.
        if (clear) {
            removeAllViews();
        }
        if (resIds == null) {
            return;
        }
        for (Integer resId : resIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(resId);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置文字标签
     * @param lables 标签文字
     * @param add true 时追加在已有标签之后，false 时替换全部标签
     */
    public void setLables(List<String> lables, boolean add) {
        // Here false means replace. This is the opposite of the clear flag in setImageLables.
        if (!add) {
            removeAllViews();
        }
        if (lables == null) {
            return;
        }
        for (String lable : lables) {
            TextView textView = new TextView(getContext());
            textView.setText(lable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(Color.parseColor("#FF6A3C"));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding(dp(3), dp(1), dp(3), dp(1));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            // The border stroke is 1 raw pixel, not 1dp.
            border.setStroke(1, Color.parseColor("#FF6A3C"));
            border.setCornerRadius(dp(2));
            textView.setBackground(border);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // Children are measured without limits, so each tag keeps its natural size. A tag wider
        // than the row is not shrunk.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The first tag in a row gets no leading space. With maxWidth 100, a space of 4 and
            // tags 40, 40 and 30 wide, the widths needed are 40, then 84, then 118, so the third
            // tag wraps.
            int needed = lineWidth == 0 ? cw : lineWidth + leftRightSpace + cw;
            // The lineWidth > 0 check keeps an oversized tag on its own row instead of wrapping
            // before it.
            if (lineWidth > 0 && needed > maxWidth) {
                // 换行
                totalHeight += (first ? 0 : rowSpace) + lineHeight;
                first = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Closes the last open row. With no visible children, the height is just the padding.
        if (lineWidth > 0) {
            totalHeight += (first ? 0 : rowSpace) + lineHeight;
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // EXACTLY takes the parent's width. Otherwise the widest row plus padding is used, capped
        // under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is relative to this view's own left edge.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the previous tag's trailing space, so this test matches needed >
            // maxWidth in onMeasure when the laid-out width equals the measured one.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                // Moves down by the finished row's tallest child plus the row space.
                y += lineHeight + rowSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + leftRightSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
