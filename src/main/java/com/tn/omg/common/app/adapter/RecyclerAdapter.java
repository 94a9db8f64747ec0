package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @describe 通用 RecyclerView Adapter，可带一个头布局；子类只需实现 onBind
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public final static int TYPE_HEADER = 0; //头布局
    public final static int TYPE_NORMAL = 1; //普通条目

    public Context mContext;
    public List<T> mList;
    private int layoutId;
    // 头布局
    private View mHeaderView;

    public RecyclerAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        mContext = context;
        mList = list;
        this.layoutId = layoutId;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 头布局占第 0 个位置，之后每个条目的位置后移一位
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * @param position 条目在 mList 中的位置（不含头布局）
     */
    public abstract void onBind(RecyclerHolder holder, int position, T item);

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RecyclerHolder(mHeaderView);
        }
        return new RecyclerHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        int pos = mHeaderView == null ? position : position - 1;
        onBind(holder, pos, mList.get(pos));
    }

    /**
     * GridLayoutManager 中头布局占满整行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }
}
