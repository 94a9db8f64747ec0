/*
 * Finds GrabFragment's toolbar, title, refresh layout and list by id, failing with the quoted
 * description if any of them is missing or of the wrong type, and nulls them again on unbind.
 */
package com.tn.omg.app.fragment.grab;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class GrabFragment$$ViewBinder<T extends GrabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'app_title'");
    target.app_title = finder.castView(view, R.id.app_title, "field 'app_title'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * No listeners are attached in bind, so unbind only has the four fields to clear.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.app_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
