/*
 * Connects MyOrderFragment's toolbar and listView fields to views found in the layout source, and
 * clears them again on unbind so the fragment holds no view references afterwards.
 */
package com.tn.omg.app.fragment.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when this id is absent from
    // source, so a layout without a toolbar cannot bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
