/*
 * Connects the login layout to LoginFragment. bind finds each view by id in the source and casts
 * it into the matching field of the target. It also gives three views debouncing click listeners
 * that all call the same target.onClick. unbind nulls those fields again, so the fields can only
 * be used between bind and unbind.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout. The quoted text names the field
    // or method in that failure message.
    view = finder.findRequiredView(source, R.id.et_account, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.et_account, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.ec_password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.ec_password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.avator_img, "field 'avatorImg'");
    target.avatorImg = finder.castView(view, R.id.avator_img, "field 'avatorImg'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    // The three clickable views share one handler, and LoginFragment.onClick tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared here. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.toolbar = null;
    target.avatorImg = null;
  }
}
