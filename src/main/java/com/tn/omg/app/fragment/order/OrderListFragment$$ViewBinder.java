/*
 * Binds an OrderListFragment's toolbar, swipe-refresh layout and auto-loading list to the views
 * found by id in the source, and clears those three fields again on unbind. Each lookup uses
 * findRequiredView, so a layout missing one of the ids fails during bind instead of leaving a null
 * field.
 */
package com.tn.omg.app.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.AutoLoadRecyclerView;

public class OrderListFragment$$ViewBinder<T extends com.tn.omg.app.fragment.order.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's type. The description string names the
   * field in any error the finder reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls exactly the three fields that bind sets, so the fragment keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
