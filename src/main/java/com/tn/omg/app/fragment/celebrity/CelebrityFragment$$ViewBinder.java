/*
 * Binds the celebrity home fragment's toolbar, title, banner, tab group, refresh layout and list
 * into its fields, and sends clicks on the girl and recommend images to the fragment's onClick.
 * unbind clears only the six field references.
 */
package com.tn.omg.app.fragment.celebrity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class CelebrityFragment$$ViewBinder<T extends CelebrityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'app_title'");
    target.app_title = finder.castView(view, R.id.app_title, "field 'app_title'");
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Both images share target.onClick, which tells them apart by view id; the debouncing listener
    // drops repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.iv_girl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recommend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on their views; only the fields are cleared here.
    target.toolbar = null;
    target.app_title = null;
    target.bannerView = null;
    target.radioGroup = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
