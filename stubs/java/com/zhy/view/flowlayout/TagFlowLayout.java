// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (hongyangAndroid FlowLayout, not served by any registry): a
// FlowLayout whose tags come from a TagAdapter. A tap on a tag selects or unselects it (at most maxSelectCount
// selected; with 1 the tap moves the selection) and is reported to the OnTagClickListener. When the layout is set
// not clickable, taps pass through to its parent.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
        }
    }

    /** The most tags selected at once; -1 for no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        while (count >= 0 && selected.size() > count) {
            Integer first = selected.iterator().next();
            setChecked(first, false);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = tagAt((int) event.getX(), (int) event.getY());
            if (position >= 0) {
                tagClicked(position);
            }
        }
        return true;
    }

    private int tagAt(int x, int y) {
        Rect r = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(r);
            if (r.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    private void tagClicked(int position) {
        if (selected.contains(position)) {
            setChecked(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            setChecked(selected.iterator().next(), false);
            setChecked(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setChecked(position, true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(getChildAt(position), position, this);
        }
    }

    private void setChecked(int position, boolean checked) {
        if (checked) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        View tag = getChildAt(position);
        if (tag != null) {
            tag.setSelected(checked);
        }
    }
}
