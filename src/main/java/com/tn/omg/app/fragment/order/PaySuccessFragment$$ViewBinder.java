/*
 * Binds PaySuccessFragment's toolbar, result icon and text, goods name, code text and code image
 * by id, and sends clicks on the button view to onClick through a debouncing listener. Unbind
 * nulls the six fields; the button has no field of its own.
 */
package com.tn.omg.app.fragment.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class PaySuccessFragment$$ViewBinder<T extends com.tn.omg.app.fragment.order.PaySuccessFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain all seven ids or bind fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_result, "field 'iv_result'");
    target.iv_result = finder.castView(view, R.id.iv_result, "field 'iv_result'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    // The description names the method, so a missing button is reported against onClick rather
    // than a field.
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the six fields set in bind. The button's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.iv_result = null;
    target.tv_result = null;
    target.tv_name = null;
    target.tv_code = null;
    target.iv_code = null;
  }
}
