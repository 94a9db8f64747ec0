/*
 * Connects the profile screen's toolbar, head image, name text and web view to their ids under
 * source on bind, and nulls all four on unbind.
 */
package com.tn.omg.app.fragment.celebrity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class CelebrityGirlInfoFragment$$ViewBinder<T extends com.tn.omg.app.fragment.celebrity.CelebrityGirlInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the four ids must exist in the layout. findRequiredView reports a missing one with the
   * field name in its message, and castView converts each view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imageView = null;
    target.tv_name = null;
    target.webView = null;
  }
}
