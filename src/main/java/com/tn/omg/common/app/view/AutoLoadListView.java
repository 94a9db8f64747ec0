/*
 * ListView that asks its OnLoadListener for the next page once the last row scrolls into view,
 * while haveMore is true and loadingMore is false. The caller owns the paging state in the public
 * fields: it sets haveMore after each page, clears loadingMore when a page arrives, and uses
 * loadData to move pageNo.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 支持分页自动加载更多功能的ListView
 */
public class AutoLoadListView extends ListView {

    private OnLoadListener onLoadListener;

    public boolean haveMore = false;
    public boolean loadingMore = false;
    public int pageSize = 15;
    public int pageNo = 1;

    public AutoLoadListView(Context context) {
        super(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Only adjusts pageNo and loads nothing itself: true for the next page (1 becomes 2), false
     * for a refresh back to page 1.
     */
    public void loadData(boolean isMore) {
        if (isMore) {
            ++pageNo;
        } else {
            pageNo = 1;
        }
    }

    private AbsListView.OnScrollListener scrollListener = new OnScrollListener(){

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Fires once the last visible row is the last row. For example, first 10 plus 5
            // visible with 15 in total. An empty list (0 <= 0) also fires when haveMore is set.
            if (totalItemCount <= firstVisibleItem + visibleItemCount && onLoadListener != null && haveMore && !loadingMore) {
                // Set before onLoad so further scroll callbacks during the same load are ignored
                // until the caller clears it.
                loadingMore = true;
                onLoadListener.onLoad();
            }
        }
    };

    public interface OnLoadListener{

        void onLoad();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Installed on attach, so this replaces any OnScrollListener a caller set on the list
        // before it was attached.
        setOnScrollListener(scrollListener);
    }
}
