package com.tn.omg.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that calls OnLoadListener on reaching the last item, while hasMore is true and no
 * load is running.
 */
public class AutoLoadRecyclerView  extends RecyclerView {

    private OnLoadListener loadListener;

    /**
     * hasMore starts false, so nothing loads until the caller sets it after the first page.
     */
    public boolean hasMore = false;
    public boolean loading = false;
    public int pageSize = 15;
    public int page = 1;

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.loadListener = onLoadListener;
    }

    /**
     * true moves to the next page. false restarts at page 1.
     */
    public void updatePageIndex(boolean isMore) {
        if (isMore) {
            ++page;
        } else {
            page = 1;
        }
    }

    private RecyclerView.l scrollListener = new l() {

        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            // 取最后一个可见项的View
            View lastVisibleItemView = recyclerView.getLayoutManager().i(recyclerView.getLayoutManager().E() - 1);

            // 判断最后一个可见项Position是否是布局管理器的最后一个Position索引
            if (lastVisibleItemView != null && recyclerView.getLayoutManager().e(lastVisibleItemView) == recyclerView
                    .getLayoutManager().S() - 1 && loadListener != null && hasMore && !loading) {
                // Last item is reached!
                loading = true;
                // loading is set just before this call so repeated scroll callbacks can't fire
                // twice. The caller must clear it when the page arrives.
                loadListener.onLoad();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        a(scrollListener);
    }

    public interface OnLoadListener{

        void onLoad();
    }
}
