/*
 * Binds the pager and the page counter of ImageBrowseFragment's layout to its fields, and clears
 * both fields again in unbind. The ids must exist in the layout, because ButterKnife's
 * findRequiredView throws when a view is missing.
 */
package com.tn.omg.app.fragment.celebrity;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class ImageBrowseFragment$$ViewBinder<T extends ImageBrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.textView = null;
  }
}
