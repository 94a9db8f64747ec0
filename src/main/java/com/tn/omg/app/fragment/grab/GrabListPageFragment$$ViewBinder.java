/*
 * Copies the fragment's toolbar, recycler and swipe-refresh views out of the inflated layout into
 * its fields, and clears them again on unbind.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.AutoLoadRecyclerView;

public class GrabListPageFragment$$ViewBinder<T extends GrabListPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched by id from the source as a required view, then cast to the field's
   * declared type; the quoted description names the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Drops the three view references so the fragment holds no views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
