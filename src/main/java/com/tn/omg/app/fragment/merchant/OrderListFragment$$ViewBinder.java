/*
 * Fills the toolbar and mDropDownMenu fields of an OrderListFragment from views found by id, and
 * findRequiredView throws if either is absent. Only these two fields are bound here; the fragment
 * finds its refresh layout and list itself.
 */
package com.tn.omg.app.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mDropDownMenu = null;
  }
}
