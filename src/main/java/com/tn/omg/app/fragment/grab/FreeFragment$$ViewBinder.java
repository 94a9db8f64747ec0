/*
 * Binds FreeFragment's view fields and its detail-row click handler to the inflated layout, and
 * clears those fields again on unbind.
 */
package com.tn.omg.app.fragment.grab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class FreeFragment$$ViewBinder<T extends FreeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id and cast to the field's type; the quoted description is what
   * ButterKnife reports if the id is missing or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nestedScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    target.introduceLinearLayout = finder.castView(view, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_purchaseNotes, "field 'llPurchaseNotes'");
    target.llPurchaseNotes = finder.castView(view, R.id.ll_purchaseNotes, "field 'llPurchaseNotes'");
    // The clickable row is not kept in a field, so unbind has nothing to clear for it. Repeated
    // taps in quick succession are dropped by the debouncing listener.
    view = finder.findRequiredView(source, R.id.rl_goodstdeail, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four bound fields are nulled; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.introduceLinearLayout = null;
    target.webView = null;
    target.llPurchaseNotes = null;
  }
}
