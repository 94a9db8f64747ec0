/*
 * Copies the views with ids R.id.listView, R.id.tv_item_1 and R.id.tv_item_2 from the source into
 * the target fragment's fields of the same names, and unbind sets those fields back to null.
 */
package com.tn.omg.app.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class NavigationMenuFragment$$ViewBinder<T extends com.tn.omg.app.fragment.NavigationMenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to its field's type before the next one. The
   * quoted text names the field being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_item_1, "field 'tv_item_1'");
    target.tv_item_1 = finder.castView(view, R.id.tv_item_1, "field 'tv_item_1'");
    view = finder.findRequiredView(source, R.id.tv_item_2, "field 'tv_item_2'");
    target.tv_item_2 = finder.castView(view, R.id.tv_item_2, "field 'tv_item_2'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_item_1 = null;
    target.tv_item_2 = null;
  }
}
