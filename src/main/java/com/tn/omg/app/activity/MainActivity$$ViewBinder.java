/*
 * Generated ButterKnife binder that sets MainActivity.drawer from the view with id drawer_layout
 * and clears it on unbind. findRequiredView throws if the layout lacks that id.
 */
package com.tn.omg.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
  }

  @Override public void unbind(T target) {
    target.drawer = null;
  }
}
