/*
 * Binds UpdatePassFragment's toolbar and its old, new and confirm password fields by resource ID,
 * casting each view into the target's field. Taps on the button view go through a debouncing
 * listener to target.onClick. unbind nulls the four view fields but leaves the button listener
 * attached.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class UpdatePassFragment$$ViewBinder<T extends UpdatePassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_pass_old, "field 'et_pass_old'");
    target.et_pass_old = finder.castView(view, R.id.et_pass_old, "field 'et_pass_old'");
    view = finder.findRequiredView(source, R.id.et_pass_new, "field 'et_pass_new'");
    target.et_pass_new = finder.castView(view, R.id.et_pass_new, "field 'et_pass_new'");
    view = finder.findRequiredView(source, R.id.et_pass_sure, "field 'et_pass_sure'");
    target.et_pass_sure = finder.castView(view, R.id.et_pass_sure, "field 'et_pass_sure'");
    // No field holds the button; it is fetched only to receive the click listener.
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_pass_old = null;
    target.et_pass_new = null;
    target.et_pass_sure = null;
  }
}
