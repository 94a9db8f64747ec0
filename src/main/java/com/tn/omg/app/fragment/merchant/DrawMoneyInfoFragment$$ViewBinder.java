/*
 * Binds DrawMoneyInfoFragment's fifteen view fields to the detail layout through ButterKnife's
 * ViewBinder contract. bind looks each id up in source as a required view and assigns it to the
 * matching field. Fields typed as a specific widget go through castView, while the two plain View
 * fields are assigned directly. unbind sets every one of those fields back to null. No click
 * listeners are bound, so only field references are handled.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class DrawMoneyInfoFragment$$ViewBinder<T extends DrawMoneyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, with the quoted field description in the
    // message. castView casts to the declared field type, so a view of another class fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.img_status01, "field 'imgStatus01'");
    target.imgStatus01 = finder.castView(view, R.id.img_status01, "field 'imgStatus01'");
    // viewStatus01 is declared as a plain View, so the found view is assigned without castView and
    // any view class at this id is accepted.
    view = finder.findRequiredView(source, R.id.view_status01, "field 'viewStatus01'");
    target.viewStatus01 = view;
    view = finder.findRequiredView(source, R.id.tv_status01, "field 'tvStatus01'");
    target.tvStatus01 = finder.castView(view, R.id.tv_status01, "field 'tvStatus01'");
    view = finder.findRequiredView(source, R.id.img_status02, "field 'imgStatus02'");
    target.imgStatus02 = finder.castView(view, R.id.img_status02, "field 'imgStatus02'");
    // Same as viewStatus01: the field is a plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.view_status02, "field 'viewStatus02'");
    target.viewStatus02 = view;
    view = finder.findRequiredView(source, R.id.tv_status02, "field 'tvStatus02'");
    target.tvStatus02 = finder.castView(view, R.id.tv_status02, "field 'tvStatus02'");
    view = finder.findRequiredView(source, R.id.img_status03, "field 'imgStatus03'");
    target.imgStatus03 = finder.castView(view, R.id.img_status03, "field 'imgStatus03'");
    view = finder.findRequiredView(source, R.id.tv_status03, "field 'tvStatus03'");
    target.tvStatus03 = finder.castView(view, R.id.tv_status03, "field 'tvStatus03'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // Every time view must exist in the layout, even though showDrawRecord writes only the ones
    // the record's status needs.
    view = finder.findRequiredView(source, R.id.tv_status01_time, "field 'tvStatus01Time'");
    target.tvStatus01Time = finder.castView(view, R.id.tv_status01_time, "field 'tvStatus01Time'");
    view = finder.findRequiredView(source, R.id.tv_status02_time, "field 'tvStatus02Time'");
    target.tvStatus02Time = finder.castView(view, R.id.tv_status02_time, "field 'tvStatus02Time'");
    view = finder.findRequiredView(source, R.id.tv_status03_time, "field 'tvStatus03Time'");
    target.tvStatus03Time = finder.castView(view, R.id.tv_status03_time, "field 'tvStatus03Time'");
  }

  @Override
  public void unbind(T target) {
    // Clears all fifteen fields set in bind, dropping the fragment's references to the views.
    target.toolbar = null;
    target.tvBank = null;
    target.tvAccount = null;
    target.imgStatus01 = null;
    target.viewStatus01 = null;
    target.tvStatus01 = null;
    target.imgStatus02 = null;
    target.viewStatus02 = null;
    target.tvStatus02 = null;
    target.imgStatus03 = null;
    target.tvStatus03 = null;
    target.tvMsg = null;
    target.tvStatus01Time = null;
    target.tvStatus02Time = null;
    target.tvStatus03Time = null;
  }
}
