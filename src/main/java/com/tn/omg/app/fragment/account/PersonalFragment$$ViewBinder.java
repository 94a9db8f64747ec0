/*
 * Connects the profile layout's toolbar, avatar image, name text and list view to the matching
 * PersonalFragment fields. bind looks each one up by id as a required view and casts it. unbind
 * nulls the same four fields. Unlike the login binder, it attaches no click listeners;
 * PersonalFragment sets its own.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.headimg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headimg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * After unbind, the fragment's view fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.headImg = null;
    target.tv_name = null;
    target.listView = null;
  }
}
