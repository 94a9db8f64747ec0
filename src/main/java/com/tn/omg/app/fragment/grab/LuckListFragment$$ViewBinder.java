/*
 * Copies the winner-list fragment's toolbar, list, refresh layout and four header views out of its
 * layout into its fields, and clears them on unbind.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.AutoLoadRecyclerView;

public class LuckListFragment$$ViewBinder<T extends LuckListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required and cast to its field's type. Some field names differ from their ids:
   * refreshLayout comes from swipeRefreshLayout and bannerView from imageView, and the quoted text
   * uses the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.imageView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goodsName, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goodsNums, "field 'goodsNums'");
    target.goodsNums = finder.castView(view, R.id.goodsNums, "field 'goodsNums'");
    view = finder.findRequiredView(source, R.id.goodsGrapNum, "field 'goodsGrapNum'");
    target.goodsGrapNum = finder.castView(view, R.id.goodsGrapNum, "field 'goodsGrapNum'");
  }

  /**
   * Nulls all seven bound views, matching each field set in bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.bannerView = null;
    target.goodsName = null;
    target.goodsNums = null;
    target.goodsGrapNum = null;
  }
}
