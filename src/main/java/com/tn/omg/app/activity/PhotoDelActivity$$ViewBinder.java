/*
 * Generated ButterKnife binder for PhotoDelActivity that fills viewpager, rLayoutPhoto and delText
 * from their layout ids and throws if any is missing. Both btn_back and btn_del forward clicks to
 * target.onClick through DebouncingOnClickListener, so a second tap arriving right after the first
 * is dropped. unbind clears only the three fields and leaves the click listeners on their views.
 */
package com.tn.omg.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class PhotoDelActivity$$ViewBinder<T extends PhotoDelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rLayout_photo, "field 'rLayoutPhoto'");
    target.rLayoutPhoto = finder.castView(view, R.id.rLayout_photo, "field 'rLayoutPhoto'");
    view = finder.findRequiredView(source, R.id.del_text, "field 'delText'");
    target.delText = finder.castView(view, R.id.del_text, "field 'delText'");
    // Both buttons share one handler, so the target's onClick must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.rLayoutPhoto = null;
    target.delText = null;
  }
}
