/*
 * Finds the toolbar, the auto-loading list and the swipe-refresh layout of GrabListFragment by
 * layout id, checks each type and stores them in the fragment's fields. unbind clears the same
 * three fields. findRequiredView throws when an id is missing, so after bind returns all three
 * fields are set.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.AutoLoadRecyclerView;

public class GrabListFragment$$ViewBinder<T extends GrabListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    public GrabListFragment$$ViewBinder() {
    }

    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View)finder.findRequiredView(source, R.id.recyclerView, "field \'recyclerView\'");
        target.recyclerView = (AutoLoadRecyclerView)finder.castView(view, R.id.recyclerView, "field \'recyclerView\'");
        // The swipeRefreshLayout id fills the field refreshLayout.
        view = (View)finder.findRequiredView(source, R.id.swipeRefreshLayout, "field \'refreshLayout\'");
        target.refreshLayout = (SwipeRefreshLayout)finder.castView(view, R.id.swipeRefreshLayout, "field \'refreshLayout\'");
    }

    public void unbind(T target) {
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
