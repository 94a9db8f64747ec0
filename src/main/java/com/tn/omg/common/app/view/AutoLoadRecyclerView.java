package com.tn.omg.common.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that calls OnLoadListener on reaching the last item, while haveMore is true and no
 * load is running.
 */
public class AutoLoadRecyclerView  extends RecyclerView {

    private OnLoadListener loadListener;

    /**
     * haveMore starts false, so nothing loads until the caller sets it after the first page.
     */
    public boolean haveMore = false;
    public boolean loadingMore = false;
    public int pageSize = 15;
    public int pageNo = 1;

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
    public void loadData(boolean isMore) {
        if (isMore) {
            ++pageNo;
        } else {
            pageNo = 1;
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 取最后一个可见项的View
            View lastVisibleItemView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);

            // 判断最后一个可见项Position是否是布局管理器的最后一个Position索引
            if (lastVisibleItemView != null && recyclerView.getLayoutManager().getPosition(lastVisibleItemView) == recyclerView
                    .getLayoutManager().getItemCount() - 1 && loadListener != null && haveMore && !loadingMore) {
                // Last item is reached!
                loadingMore = true;
                // loadingMore is set just before this call so repeated scroll callbacks can't fire
                // twice. The caller must clear it when the page arrives.
                loadListener.onLoad();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnScrollListener(scrollListener);
    }

    public interface OnLoadListener{

        void onLoad();
    }
}
