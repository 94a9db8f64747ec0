/*
 * Wraps a data list in a RecyclerView adapter that can place one optional header view before the
 * items and one optional footer view after them. Adapter positions follow the order [header] items
 * [footer]. getItemViewType decides which slot a position falls in, getItemCount adds one per
 * extra view, and onBindViewHolder shifts positions past the header before calling the subclass's
 * onBind. Header and footer are also stretched across a full row in grid and staggered-grid
 * layouts.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @describe 带头布局和脚布局的Adapter
 */
public abstract class RecyclerFootViewAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public Context mContext;
    public List<T> mList;

    /**
     * View type codes returned by getItemViewType; only the normal type inflates layoutId.
     */
    public final static int TYPE_HEADER = 0; //说明是带有Header的
    public final static int TYPE_FOOTER = 1; //说明是带有Footer的
    public final static int TYPE_NORMAL = 2; //说明是不带有header和footer的

    // 头布局
    private View mHeaderView;
    // 脚布局
    private View mFooterView;
    private int layoutId;

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // The header sits at position 0, so setting it is announced as an insert there.
        notifyItemInserted(0);
    }

    public View getmFooterView() {
        return mFooterView;
    }

    /**
     * The footer sits right after the last item: at mList.size() without a header, one position
     * later with one. For example, 4 items plus a header put the footer at 5.
     */
    public void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        if (null == mHeaderView) {
            notifyItemInserted(mList.size());
        } else {
            notifyItemInserted(mList.size() + 1);
        }
    }

    public RecyclerFootViewAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        mContext = context;
        mList = list;
        this.layoutId = layoutId;
    }

    public abstract void onBind(RecyclerHolder holder, int position, T msg);

    @Override
    public int getItemViewType(int position) {
        // With 4 items, a header and a footer, position 0 is the header, 1 to 4 are normal and 5
        // is the footer. Without the header, the footer is at 4.
        if (mHeaderView == null) {
            if (mFooterView != null && position == mList.size()) {
                //说明是脚部
                return TYPE_FOOTER;
            }
        } else if (position == 0) {
            //说明是头部
            return TYPE_HEADER;
        } else if (mFooterView != null && position == mList.size() + 1) {
            //说明是脚部
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse the single View passed to the setters instead of inflating one,
        // so each backs exactly one holder.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RecyclerHolder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new RecyclerHolder(mFooterView);
        } else
            return new RecyclerHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {   //如果有头部的话，那么顶部是多一个头部的
        // Header and footer carry no list data, so nothing is bound for them.
        if (getItemViewType(position) == TYPE_HEADER) return;
        if (getItemViewType(position) == TYPE_FOOTER) return;
        // Uses the bound position, minus one when a header exists, to index mList.
        int pos = mHeaderView == null ? position : position - 1;
        T msg = mList.get(pos);
        // Subclasses receive the data index, not the adapter position.
        onBind(holder, pos, msg);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only once, at attach time. It must be set on the RecyclerView
        // before this adapter for the span rule to apply.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer take every span; each item takes one.
                    return (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * StaggeredGridLayoutManager中头部和脚部占满整行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(getItemViewType(holder.getLayoutPosition()) == TYPE_HEADER || getItemViewType(holder.getLayoutPosition()) == TYPE_FOOTER);
        }
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {    //有头部或者脚部时，多添加一个 位置
        // For example, 4 items give a count of 4 with neither extra view, 5 with one and 6 with
        // both.
        return mHeaderView == null ? (mFooterView == null ? this.mList.size() : this.mList.size() + 1) :
                (mFooterView == null ? this.mList.size() + 1 : this.mList.size() + 2);
    }
}
