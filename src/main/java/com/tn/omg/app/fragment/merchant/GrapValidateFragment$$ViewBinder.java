/*
 * ButterKnife binder for GrapValidateFragment: bind looks up the toolbar and drop-down menu views
 * as required views, so a missing id fails the bind, and assigns the cast views to the fragment's
 * fields.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.DropDownMenu;

public class GrapValidateFragment$$ViewBinder<T extends GrapValidateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  /**
   * Clears both references so the fragment no longer holds the bound views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mDropDownMenu = null;
  }
}
