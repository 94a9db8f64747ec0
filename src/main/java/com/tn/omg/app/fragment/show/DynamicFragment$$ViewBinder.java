/*
 * Looks up three views by resource ID in the given source and stores each, cast to the matching
 * field's type, on the target: a toolbar, a swipe-refresh layout and a recycler view. unbind sets
 * the same three fields back to null so the target no longer holds the views.
 */
package com.tn.omg.app.fragment.show;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class DynamicFragment$$ViewBinder<T extends com.tn.omg.app.fragment.show.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
