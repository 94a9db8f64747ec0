/*
 * Wires the views of the winning-list layout into the fragment's fields and sends taps on the
 * go-to-main view to its no-argument onClick. bind looks up each id in source through
 * findRequiredView, so every listed view must exist in the layout. castView then converts it to
 * the field's type. unbind nulls the same five fields so the fragment holds no views after
 * teardown.
 */
package com.tn.omg.app.fragment.grab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class WinningListFragment$$ViewBinder<T extends com.tn.omg.app.fragment.grab.WinningListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.winninglist_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.winninglist_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.winninglist_listview_layout, "field 'winninglistListviewLayout'");
    target.winninglistListviewLayout = finder.castView(view, R.id.winninglist_listview_layout, "field 'winninglistListviewLayout'");
    view = finder.findRequiredView(source, R.id.winninglist_noData_show, "field 'winninglistNoDataShow'");
    target.winninglistNoDataShow = finder.castView(view, R.id.winninglist_noData_show, "field 'winninglistNoDataShow'");
    // The go-to-main view is only given a listener, not stored in a field, so unbind has nothing
    // to clear for it. The listener captures target, which is why the parameter is final.
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view = finder.findRequiredView(source, R.id.winninglist_goto_main, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.winninglistListviewLayout = null;
    target.winninglistNoDataShow = null;
  }
}
