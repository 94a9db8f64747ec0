/*
 * Binds HomePageFragment's shop image, merchant name, income text, toolbar and logo into its
 * fields. It then routes clicks from the logo and seven navigation buttons and rows to the single
 * onClick(View), which picks a screen by view id. unbind clears the five fields and leaves the
 * listeners on the views.
 */
package com.tn.omg.app.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class HomePageFragment$$ViewBinder<T extends com.tn.omg.app.fragment.merchant.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the quoted field if its id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.home_img_shop, "field 'homeImgShop'");
    target.homeImgShop = finder.castView(view, R.id.home_img_shop, "field 'homeImgShop'");
    view = finder.findRequiredView(source, R.id.home_tv_merchartName, "field 'homeTvMerchartName'");
    target.homeTvMerchartName = finder.castView(view, R.id.home_tv_merchartName, "field 'homeTvMerchartName'");
    view = finder.findRequiredView(source, R.id.home_tv_money, "field 'homeTvMoney'");
    target.homeTvMoney = finder.castView(view, R.id.home_tv_money, "field 'homeTvMoney'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The logo both fills a field and takes a listener, so its description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.merchart_logo, "field 'merchart_logo' and method 'onClick'");
    target.merchart_logo = finder.castView(view, R.id.merchart_logo, "field 'merchart_logo'");
    // Every listener is debounced: clicks that arrive before the main loop runs again are folded
    // into one, so a fast double tap in that window starts one fragment, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids have no fields; each only forwards its view so onClick can switch on the
    // id.
    view = finder.findRequiredView(source, R.id.home_btn_grapValidate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_salesValidate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_orders, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_allincome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_program, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five bound fields are nulled; nothing else is released here.
   */
  @Override
  public void unbind(T target) {
    target.homeImgShop = null;
    target.homeTvMerchartName = null;
    target.homeTvMoney = null;
    target.toolbar = null;
    target.merchart_logo = null;
  }
}
