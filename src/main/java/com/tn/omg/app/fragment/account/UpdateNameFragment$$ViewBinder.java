/*
 * Wires UpdateNameFragment's annotated fields to views in its inflated layout. bind looks up each
 * required view by resource ID and casts it into the matching target field. It also routes taps on
 * the button view through a debouncing listener to target.onClick. unbind clears only the three
 * view fields, so they hold views only between bind and unbind.
 */
package com.tn.omg.app.fragment.account;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class UpdateNameFragment$$ViewBinder<T extends UpdateNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_value, "field 'et_value'");
    target.et_value = finder.castView(view, R.id.et_value, "field 'et_value'");
    view = finder.findRequiredView(source, R.id.textInputLayout, "field 'textInputLayout'");
    target.textInputLayout = finder.castView(view, R.id.textInputLayout, "field 'textInputLayout'");
    // The button is never stored in a field; it is looked up only so the click handler can be
    // attached to it.
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_value = null;
    target.textInputLayout = null;
  }
}
