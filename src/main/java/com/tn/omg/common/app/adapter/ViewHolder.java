/*
 * Wraps one item view and caches child lookups by id, so repeated binds of the same row skip
 * findViewById. Every setter goes through $, and all except setBackgroundColor return this so
 * calls can be chained.
 */
package com.tn.omg.common.app.adapter;

import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter frendly viewholder
 * Encapsulates traverse methods of View
 */
public class ViewHolder{

    private SparseArray<View> views;
    public View rootView;

    public ViewHolder(View v) {
        // initialize arrays of views
        if (views == null) {
            views = new SparseArray<View>();
        }
        // save a reference to the parent view
        rootView = v;
    }

    /**
     * Checks the cache first and falls back to findViewById. A missing id stores null, which the
     * next call treats as a miss and searches again. The cast is unchecked, so asking for the
     * wrong type fails with ClassCastException where the result is used.
     */
    public <T extends View> T $(int viewId) {
        // lookup view for index
        View childView = views.get(viewId);
        if (childView == null) {
            // if not found, search for the view
            childView = rootView.findViewById(viewId);
            views.put(viewId, childView);
        }

        // return childView
        return (T) childView;
    }
    
    public ViewHolder setText(int viewId,String text) {
        TextView tv = $(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, Spanned text) {
        TextView tv = $(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setBackground(int viewId, int resId) {
        $(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * Returns nothing, unlike the other setters, so it has to end a chain.
     */
    public void setBackgroundColor(int viewId, int color) {
        $(viewId).setBackgroundColor(color);
    }

    public ViewHolder setImage(int viewId, int resId) {
        ImageView iv = $(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageButton(int viewId, int resId) {
        ImageButton ib = $(viewId);
        ib.setImageResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visible) {
        $(viewId).setVisibility(visible);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View tv = $(viewId);
        tv.setOnClickListener(onClickListener);
        return this;
    }
}
