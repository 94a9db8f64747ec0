/*
 * Binds PayInfoFragment's price, old price, banner, toolbar, app bar, name and web view fields by
 * id, and routes clicks on the btn_puy and rl_goodsDetail views to the fragment's onClick. Unbind
 * clears the seven fields but leaves the click listeners on the views.
 */
package com.tn.omg.app.fragment.order;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;
import com.tn.omg.app.view.BannerView;

public class PayInfoFragment$$ViewBinder<T extends com.tn.omg.app.fragment.order.PayInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each of the nine ids must exist in the source layout or bind
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_good_oldprice, "field 'tvGoodOldprice'");
    target.tvGoodOldprice = finder.castView(view, R.id.tv_good_oldprice, "field 'tvGoodOldprice'");
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.txt_goodsName, "field 'txtGoodsName'");
    target.txtGoodsName = finder.castView(view, R.id.txt_goodsName, "field 'txtGoodsName'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // The two click views are looked up only to attach listeners. The fragment keeps no field for
    // them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_puy, "method 'onClick'");
    // ButterKnife's debouncing listener collapses clicks posted in the same frame into one call,
    // so a double tap does not open two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both listeners pass the clicked view itself, so onClick tells the two apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_goodsDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvGoodPrice = null;
    target.tvGoodOldprice = null;
    target.bannerView = null;
    target.toolbar = null;
    target.appbar = null;
    target.txtGoodsName = null;
    target.webView = null;
  }
}
