/*
 * Finds the toolbar, list view and swipe-refresh layout by resource ID in the given source and
 * assigns each, cast to its field's type, to the target; findRequiredView fails with the quoted
 * field description when an ID is absent. unbind nulls the same three fields.
 */
package com.tn.omg.app.fragment.show;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class MyShowFragment$$ViewBinder<T extends com.tn.omg.app.fragment.show.MyShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
