/*
 * Copies four views from the layout into the matching fields of a ShowDetailFragment. bind looks
 * up each id in source, casts the view to the field's type and stores it. unbind sets the same
 * four fields back to null so the fragment no longer holds those views.
 */
package com.tn.omg.app.fragment.show;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShowDetailFragment$$ViewBinder<T extends com.tn.omg.app.fragment.show.ShowDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when the id is absent from source, and the quoted field
    // description goes into the error message.
    view = finder.findRequiredView(source, R.id.root, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.root, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
