/*
 * Adds no behavior to the support Toolbar: each of its three constructors only passes its
 * arguments to the matching superclass constructor.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 标题栏：各页面 layout_toolbar 中使用的 Toolbar
 */
public class VToolbar extends Toolbar {

    public VToolbar(Context context) {
        super(context);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
