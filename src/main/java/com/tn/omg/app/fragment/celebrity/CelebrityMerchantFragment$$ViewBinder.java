/*
 * Binds the views of the merchant fragment's layout to its fields and sends taps on three views to
 * its onClick. bind looks up each id in source and casts the view to the field's type. For the
 * clickable views it installs a listener that forwards to target.onClick, and unbind clears the
 * bound fields again. Binding must happen after the layout exists, because ButterKnife's
 * findRequiredView throws when an id is missing and uses the quoted description in its message.
 */
package com.tn.omg.app.fragment.celebrity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

/**
 * The generic bound lets the same binder serve CelebrityMerchantFragment and any subclass of it.
 */
public class CelebrityMerchantFragment$$ViewBinder<T extends CelebrityMerchantFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nestedScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    target.tv_merchant_name = finder.castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    target.tv_merchant_address = finder.castView(view, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    view = finder.findRequiredView(source, R.id.tv_merchant_distance, "field 'tv_merchant_distance'");
    target.tv_merchant_distance = finder.castView(view, R.id.tv_merchant_distance, "field 'tv_merchant_distance'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    target.introduceLinearLayout = finder.castView(view, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    view = finder.findRequiredView(source, R.id.img_mp3_amin, "field 'mp3AminImg'");
    target.mp3AminImg = finder.castView(view, R.id.img_mp3_amin, "field 'mp3AminImg'");
    view = finder.findRequiredView(source, R.id.txt_mp3_time, "field 'mp3TxtView'");
    target.mp3TxtView = finder.castView(view, R.id.txt_mp3_time, "field 'mp3TxtView'");
    view = finder.findRequiredView(source, R.id.merchart_avatar, "field 'merchart_avatar'");
    target.merchart_avatar = finder.castView(view, R.id.merchart_avatar, "field 'merchart_avatar'");
    // Clickable views are not kept in fields, so unbind has nothing to clear for them and leaves
    // their listeners on the views.
    view = finder.findRequiredView(source, R.id.ll_merchant_location, "method 'onClick'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mp3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled here, which drops the fragment's references to the old
   * view tree.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.tv_merchant_name = null;
    target.tv_merchant_address = null;
    target.tv_merchant_distance = null;
    target.webView = null;
    target.introduceLinearLayout = null;
    target.mp3AminImg = null;
    target.mp3TxtView = null;
    target.merchart_avatar = null;
  }
}
