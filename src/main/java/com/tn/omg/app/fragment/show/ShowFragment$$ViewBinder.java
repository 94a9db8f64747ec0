package com.tn.omg.app.fragment.show;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

/**
 * Binds the six annotated fields by id. findRequiredView fails when an id is missing from the
 * inflated layout.
 */
public class ShowFragment$$ViewBinder<T extends com.tn.omg.app.fragment.show.ShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.main_content, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'app_title'");
    target.app_title = finder.castView(view, R.id.app_title, "field 'app_title'");
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.app_title = null;
    target.bannerView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
