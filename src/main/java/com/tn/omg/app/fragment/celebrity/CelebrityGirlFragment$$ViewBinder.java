/*
 * Wires the list fragment's toolbar, banner, grid, swipe-refresh container and auto-loading
 * recycler to the views with the matching ids under source, and clears those fields again on
 * unbind.
 */
package com.tn.omg.app.fragment.celebrity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.app.view.BannerView;

public class CelebrityGirlFragment$$ViewBinder<T extends com.tn.omg.app.fragment.celebrity.CelebrityGirlFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with an error naming the field if the
   * id is absent. castView then turns it into the field's type, and the quoted description appears
   * only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Drops every view reference so the fragment keeps no views once unbound; bind must run again
   * before these fields are read.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.bannerView = null;
    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
