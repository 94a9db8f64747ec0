/*
 * Connects a SettingFragment to its layout: bind finds the toolbar, list and logout text by id in
 * the source and stores them in the fragment's fields, and unbind sets those fields back to null
 * so the fragment keeps no views after release.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class SettingFragment$$ViewBinder<T extends com.tn.omg.app.fragment.account.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is absent, so each field is set
    // after bind returns.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.tv_logout = null;
  }
}
