/*
 * Connects nine view fields of the goods detail screen to their ids under source. It also routes
 * clicks on the merchant location row, the call icon and the detail row to the fragment's single
 * onClick(View). Each click handler is a DebouncingOnClickListener, which drops a click arriving
 * right after another, and it passes the clicked view on so onClick can tell the three apart by
 * id. unbind nulls the nine fields but leaves the click listeners on their views.
 */
package com.tn.omg.app.fragment.celebrity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.IntroduceLinearLayout;

public class CelebrityGoodFragment$$ViewBinder<T extends com.tn.omg.app.fragment.celebrity.CelebrityGoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is called scrollView while the view id is nestedScrollView; the description string
    // uses the field name.
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nestedScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    target.tv_merchant_name = finder.castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'");
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    target.tv_merchant_address = finder.castView(view, R.id.tv_merchant_address, "field 'tv_merchant_address'");
    view = finder.findRequiredView(source, R.id.tv_merchant_distance, "field 'tv_merchant_distance'");
    target.tv_merchant_distance = finder.castView(view, R.id.tv_merchant_distance, "field 'tv_merchant_distance'");
    view = finder.findRequiredView(source, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    target.introduceLinearLayout = finder.castView(view, R.id.introduceLinearLayout, "field 'introduceLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_subTitle, "field 'tv_subTitle'");
    target.tv_subTitle = finder.castView(view, R.id.tv_subTitle, "field 'tv_subTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
    // These three views are looked up only to attach listeners, so the description names the
    // handler method instead of a field.
    view = finder.findRequiredView(source, R.id.ll_merchant_location, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Passing the clicked view through lets the fragment's switch on getId choose the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.tv_merchant_name = null;
    target.tv_merchant_address = null;
    target.tv_merchant_distance = null;
    target.introduceLinearLayout = null;
    target.tv_title = null;
    target.tv_subTitle = null;
    target.webView = null;
    target.listView2 = null;
  }
}
