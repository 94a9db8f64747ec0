/*
 * Binds the two views of SystemNoticeDetailFragment: bind looks up each id as a required view and
 * casts it into the matching target field, and unbind sets both fields back to null so the
 * fragment drops its view references.
 */
package com.tn.omg.app.fragment.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class SystemNoticeDetailFragment$$ViewBinder<T extends com.tn.omg.app.fragment.notice.SystemNoticeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    target.introduceLinearLayout = finder.castView(view, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.introduceLinearLayout = null;
  }
}
