package com.tn.omg.common.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder，按 id 缓存子 View，并封装常用的设置方法
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * 已查找过的子 View，findViewById 对每个 id 只做一次
     */
    private SparseArray<View> views;

    public RecyclerHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    /**
     * 按 id 取子 View，类型由调用处决定
     */
    public <T extends View> T $(int viewId) {
        View childView = views.get(viewId);
        if (childView == null) {
            childView = itemView.findViewById(viewId);
            views.put(viewId, childView);
        }
        return (T) childView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = $(viewId);
        tv.setText(text);
    }

    public void setBackground(int viewId, int resId) {
        $(viewId).setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        $(viewId).setBackgroundColor(color);
    }

    public void setImage(int viewId, int resId) {
        ImageView iv = $(viewId);
        iv.setImageResource(resId);
    }

    public void setVisibility(int viewId, int visibility) {
        $(viewId).setVisibility(visibility);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        $(viewId).setOnClickListener(onClickListener);
    }
}
