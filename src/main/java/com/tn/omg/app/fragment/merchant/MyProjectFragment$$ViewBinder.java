/*
 * Looks up the toolbar and listView in the source by resource id, casts them into the fields of a
 * MyProjectFragment, and sets both to null on unbind. A missing id makes findRequiredView throw.
 */
package com.tn.omg.app.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class MyProjectFragment$$ViewBinder<T extends MyProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
