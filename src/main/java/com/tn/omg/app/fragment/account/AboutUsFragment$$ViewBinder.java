/*
 * Butter Knife binder for AboutUsFragment. bind looks up the toolbar, name text and list view by
 * id in source, fails with the given field description if one is missing, and casts each into the
 * target's field. unbind sets all three fields back to null.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class AboutUsFragment$$ViewBinder<T extends com.tn.omg.app.fragment.account.AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_name = null;
    target.listView = null;
  }
}
