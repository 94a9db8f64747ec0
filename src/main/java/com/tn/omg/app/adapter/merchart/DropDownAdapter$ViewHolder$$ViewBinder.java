/*
 * Finds the two TextViews of a drop-down row by id and stores them in the holder's mText and text2
 * fields; findRequiredView fails with the given field description if a view is absent. unbind
 * clears both fields so the holder drops its view references.
 */
package com.tn.omg.app.adapter.merchart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class DropDownAdapter$ViewHolder$$ViewBinder<T extends DropDownAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
  }

  @Override
  public void unbind(T target) {
    target.mText = null;
    target.text2 = null;
  }
}
