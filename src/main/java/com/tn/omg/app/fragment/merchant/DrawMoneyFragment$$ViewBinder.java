/*
 * Connects DrawMoneyFragment's annotated fields and its click handler to the inflated layout
 * through ButterKnife's ViewBinder contract. bind looks up each required view by id in source,
 * casts it to the field's type and stores it on target. It then attaches debounced click listeners
 * to txt_all and btn_submit, and both forward to target.onClick. unbind clears the nine view
 * fields, while the listeners stay on the views.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class DrawMoneyFragment$$ViewBinder<T extends DrawMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source lacks the id, and the quoted description names the field
    // in that error. castView then casts to the field's declared type, so a view of another class
    // at this id fails during binding rather than later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_bank, "field 'imgBank'");
    target.imgBank = finder.castView(view, R.id.img_bank, "field 'imgBank'");
    view = finder.findRequiredView(source, R.id.txt_bank, "field 'txtBank'");
    target.txtBank = finder.castView(view, R.id.txt_bank, "field 'txtBank'");
    view = finder.findRequiredView(source, R.id.txt_cartNum, "field 'txtCartNum'");
    target.txtCartNum = finder.castView(view, R.id.txt_cartNum, "field 'txtCartNum'");
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edt_amount, "field 'edtAmount'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.tv_royaltyRate, "field 'tvRoyaltyRate'");
    target.tvRoyaltyRate = finder.castView(view, R.id.tv_royaltyRate, "field 'tvRoyaltyRate'");
    view = finder.findRequiredView(source, R.id.ll_royaltyRate, "field 'llRoyaltyRate'");
    target.llRoyaltyRate = finder.castView(view, R.id.ll_royaltyRate, "field 'llRoyaltyRate'");
    view = finder.findRequiredView(source, R.id.tv_royaltyRate0, "field 'tv_royaltyRate0'");
    target.tv_royaltyRate0 = finder.castView(view, R.id.tv_royaltyRate0, "field 'tv_royaltyRate0'");
    // Both clickable views share one handler, which tells them apart by the clicked view's id. The
    // description marks the id as serving a method, not a field.
    view = finder.findRequiredView(source, R.id.txt_all, "method 'onClick'");
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being debounced, which limits double taps on either view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the anonymous listeners set in bind stay attached to their
    // views and still capture target.
    target.toolbar = null;
    target.imgBank = null;
    target.txtBank = null;
    target.txtCartNum = null;
    target.edtAmount = null;
    target.txtAmount = null;
    target.tvRoyaltyRate = null;
    target.llRoyaltyRate = null;
    target.tv_royaltyRate0 = null;
  }
}
