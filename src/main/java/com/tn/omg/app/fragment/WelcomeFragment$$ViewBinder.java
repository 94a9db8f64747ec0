/*
 * Butter Knife binder for WelcomeFragment. bind looks up the required image and text views in
 * source by id and casts each into the target's field; a missing id fails with the given field
 * description. unbind sets both fields back to null.
 */
package com.tn.omg.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class WelcomeFragment$$ViewBinder<T extends com.tn.omg.app.fragment.WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
  }
}
