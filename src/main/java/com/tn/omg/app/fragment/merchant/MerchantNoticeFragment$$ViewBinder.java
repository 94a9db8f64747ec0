/*
 * Copies the toolbar, swipe-refresh layout and recycler view found in the source by resource id
 * into the matching fields of a MerchantNoticeFragment, and sets all three to null on unbind.
 * findRequiredView throws when an id is missing, and the quoted field text goes into its message.
 */
package com.tn.omg.app.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class MerchantNoticeFragment$$ViewBinder<T extends MerchantNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
