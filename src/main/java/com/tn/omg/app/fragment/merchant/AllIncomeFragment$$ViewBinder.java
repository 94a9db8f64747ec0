/*
 * Binds the toolbar and two text views of the merchant income layout to fields. It routes taps on
 * three views, the help icon and the withdrawal-record and income-record rows, to one
 * onClick(View) method. unbind nulls only the three stored fields.
 */
package com.tn.omg.app.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class AllIncomeFragment$$ViewBinder<T extends com.tn.omg.app.fragment.merchant.AllIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_allincome, "field 'tvAllincome'");
    target.tvAllincome = finder.castView(view, R.id.tv_allincome, "field 'tvAllincome'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // Each of the three views gets its own debounced listener, and p0 is the tapped view. The
    // single onClick can therefore branch on its id.
    view = finder.findRequiredView(source, R.id.img_why, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_drawmoney_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_income_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvAllincome = null;
    target.tv_time = null;
  }
}
