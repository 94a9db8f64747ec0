/*
 * Lays tabs out horizontally with equal widths and numbers them in the order they are added. Taps
 * and setCurrentItem both go through selectTab, which updates the tabs' selected state and calls
 * the listener. mCurrentPosition starts at 0 and decides whether a tap counts as a new selection
 * or a reselection. Nothing changes while no listener is set.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向平分排列 BottomBarTabView，点击切换选中项并通知监听者
 */
public class BottomBar extends LinearLayout {

    /**
     * Each tab's index in this list equals its tabPosition.
     */
    private final List<BottomBarTabView> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0 even before any tab has been added.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 添加一个标签，位置为添加的顺序；第一个标签初始为选中
     */
    public BottomBar addItem(final BottomBarTabView tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getTabPosition());
            }
        });
        // Uses the size before adding, so the first tab gets 0, the second 1, and so on.
        tab.setTabPosition(mTabs.size());
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(tab);
        mTabs.add(tab);
        return this;
    }

    /**
     * The old tab is unselected before onTabUnselected runs, so the listener may select a tab
     * again there (as the scan tab does to keep the previous tab lit); that tab is then the current
     * one.
     */
    private void selectTab(int position) {
        // Without a listener, taps change nothing, not even which tab looks selected.
        if (mListener == null) {
            return;
        }
        // Tapping the current tab only reports a reselection and leaves the selection as it is.
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        mListener.onTabSelected(position, prePosition);
        mTabs.get(position).setSelected(true);
        mTabs.get(prePosition).setSelected(false);
        mListener.onTabUnselected(prePosition);
        // Example: the current tab is 0 and tab 2 is tapped. Tab 2 is selected and tab 0
        // unselected, then the listener selects 0 again inside onTabUnselected. The loop finds tab
        // 0 selected while it is not 2, so it unselects 2 and sets the current position back to 0.
        for (BottomBarTabView tab : mTabs) {
            if (tab.isSelected() && tab.getTabPosition() != position) {
                mTabs.get(position).setSelected(false);
                mCurrentPosition = tab.getTabPosition();
            }
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    /**
     * 切换到指定标签，效果同点击该标签
     */
    public void setCurrentItem(final int position) {
        // Posted so it runs on the UI thread after pending work. The range is checked when it
        // runs, so an out-of-range position does nothing.
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < mTabs.size()) {
                    // performClick goes through the tab's click listener into selectTab, so the
                    // listener receives the same callbacks as for a real tap.
                    mTabs.get(position).performClick();
                }
            }
        });
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
