/*
 * Wires a CelebrityInfoFragment's view fields to the views in its layout and sends taps on the buy
 * button to the fragment's onClick. bind looks up each view by resource id in the source, casts it
 * to the field's type and stores it on the target. unbind clears the same ten fields so the
 * fragment no longer holds the views. bind has to run before the fragment touches any of these
 * fields.
 */
package com.tn.omg.app.fragment.celebrity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;
import com.tn.omg.app.view.VViewPager;

/**
 * ButterKnife binder, typed on the fragment or a subclass, so it can write the fragment's
 * package-private fields directly.
 */
public class CelebrityInfoFragment$$ViewBinder<T extends CelebrityInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The layout id viewpager2 is stored in the field viewPager, and the error text uses the field
    // name.
    view = finder.findRequiredView(source, R.id.viewpager2, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager2, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'fl_video'");
    target.fl_video = finder.castView(view, R.id.fl_video, "field 'fl_video'");
    view = finder.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.fl_root = finder.castView(view, R.id.fl_root, "field 'fl_root'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price_now, "field 'tv_price_now'");
    target.tv_price_now = finder.castView(view, R.id.tv_price_now, "field 'tv_price_now'");
    view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tv_price_old'");
    target.tv_price_old = finder.castView(view, R.id.tv_price_old, "field 'tv_price_old'");
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tv_view'");
    target.tv_view = finder.castView(view, R.id.tv_view, "field 'tv_view'");
    // The buy button is not kept in a field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    // The debouncing listener lets one tap through and drops further taps that arrive straight
    // after it, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the buy button.
    target.toolbar = null;
    target.radioGroup = null;
    target.viewPager = null;
    target.fl_video = null;
    target.fl_root = null;
    target.appBarLayout = null;
    target.tv_name = null;
    target.tv_price_now = null;
    target.tv_price_old = null;
    target.tv_view = null;
  }
}
