// Stand-in for com.lufficc.stateLayout.StateLayout (lufficc StateLayout, not served by any registry): a FrameLayout
// that shows either its content (the children given in XML), an empty view with a message that runs the empty
// action when tapped, or a progress view.
package com.lufficc.stateLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateLayout extends FrameLayout {
    private LinearLayout emptyView;
    private TextView emptyText;
    private ProgressBar progressView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextColor(Color.GRAY);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.addView(emptyText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showContentView() {
        show(null);
    }

    public void showEmptyView(String message) {
        emptyText.setText(message);
        show(emptyView);
    }

    public void showProgressView() {
        show(progressView);
    }

    /** Runs when the empty view is tapped (e.g. to load again). */
    public void setEmptyAction(View.OnClickListener action) {
        emptyView.setOnClickListener(action);
    }

    /** Shows the given state view, or the content views when null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == emptyView || child == progressView;
            boolean visible = stateView ? child == state : state == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
