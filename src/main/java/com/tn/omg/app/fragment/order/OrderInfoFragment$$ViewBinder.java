/*
 * Wires OrderInfoFragment to its layout. Each field is looked up by id and cast to its declared
 * type, and seven clickable views (tv_status, fl_goods, iv_call, btn_refund, ll_merchant_location,
 * button1 and button2) get listeners that all forward to the single target.onClick, which tells
 * them apart by view id. unbind clears only the fields, so the listeners remain set on the views.
 */
package com.tn.omg.app.fragment.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class OrderInfoFragment$$ViewBinder<T extends OrderInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. Each pair of lines first finds the view
    // and then casts it to the field's type, so a widget of another type in the layout makes the
    // cast fail, with the quoted field name in the error.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nestedScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tv_sub'");
    target.tv_sub = finder.castView(view, R.id.tv_sub, "field 'tv_sub'");
    view = finder.findRequiredView(source, R.id.tv_price_now, "field 'tv_price_now'");
    target.tv_price_now = finder.castView(view, R.id.tv_price_now, "field 'tv_price_now'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end'");
    target.tv_time_end = finder.castView(view, R.id.tv_time_end, "field 'tv_time_end'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // tv_status is both a bound field and a click target, so its description names the field and
    // the method, and the same found view receives the listener right after the cast.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // DebouncingOnClickListener drops further clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    target.tv_merchant_name = finder.castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    target.tv_merchant_address = finder.castView(view, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    view = finder.findRequiredView(source, R.id.tv_merchant_distance, "field 'tv_merchant_distance'");
    target.tv_merchant_distance = finder.castView(view, R.id.tv_merchant_distance, "field 'tv_merchant_distance'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // From here on the views are click targets only, with no field, so their descriptions name
    // just the method. They must still exist in the layout, because each lookup is required.
    view = finder.findRequiredView(source, R.id.fl_goods, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_merchant_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same fourteen fields that bind assigned, so the fragment stops pointing at its
   * views; bind must run again before any of these fields is used.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.scrollView = null;
    target.imageView = null;
    target.tv_name = null;
    target.tv_sub = null;
    target.tv_price_now = null;
    target.tv_time_end = null;
    target.tv_code = null;
    target.tv_status = null;
    target.tv_merchant_name = null;
    target.tv_merchant_address = null;
    target.tv_merchant_distance = null;
    target.webView = null;
    target.listView = null;
  }
}
