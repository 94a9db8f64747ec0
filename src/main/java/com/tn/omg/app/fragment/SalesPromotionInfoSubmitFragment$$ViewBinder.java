/*
 * Connects a SalesPromotionInfoSubmitFragment to its layout: bind looks up each id in source,
 * casts the view into the matching field of target, then gives the region row and the submit
 * button click handlers; unbind clears the nine view fields again. findRequiredView makes each
 * lookup mandatory, so a layout lacking any of these ids makes bind fail, and the quoted text
 * names the field or method involved. Both click ids lead to the single target.onClick, which
 * chooses the action by view id.
 */
package com.tn.omg.app.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class SalesPromotionInfoSubmitFragment$$ViewBinder<T extends SalesPromotionInfoSubmitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.edt_seller_name, "field 'edtSellerName'");
    target.edtSellerName = finder.castView(view, R.id.edt_seller_name, "field 'edtSellerName'");
    view = finder.findRequiredView(source, R.id.edt_seller_phone, "field 'edtSellerPhone'");
    target.edtSellerPhone = finder.castView(view, R.id.edt_seller_phone, "field 'edtSellerPhone'");
    view = finder.findRequiredView(source, R.id.address_txt_provice, "field 'addressTxtProvince'");
    target.addressTxtProvince = finder.castView(view, R.id.address_txt_provice, "field 'addressTxtProvince'");
    view = finder.findRequiredView(source, R.id.address_edt_detail, "field 'addressEdtDetail'");
    target.addressEdtDetail = finder.castView(view, R.id.address_edt_detail, "field 'addressEdtDetail'");
    view = finder.findRequiredView(source, R.id.seller_spinner_range, "field 'sellerSpinnerRange'");
    target.sellerSpinnerRange = finder.castView(view, R.id.seller_spinner_range, "field 'sellerSpinnerRange'");
    view = finder.findRequiredView(source, R.id.edt_seller_content, "field 'edtSellerContent'");
    target.edtSellerContent = finder.castView(view, R.id.edt_seller_content, "field 'edtSellerContent'");
    view = finder.findRequiredView(source, R.id.edt_type_content, "field 'edt_type_content'");
    target.edt_type_content = finder.castView(view, R.id.edt_type_content, "field 'edt_type_content'");
    // The region row and the submit button share one target method; ButterKnife's debouncing
    // listener ignores further taps until the main thread has handled the first, so a double tap
    // within one frame reaches onClick once.
    view = finder.findRequiredView(source, R.id.address_layout_provice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.et_name = null;
    target.edtSellerName = null;
    target.edtSellerPhone = null;
    target.addressTxtProvince = null;
    target.addressEdtDetail = null;
    target.sellerSpinnerRange = null;
    target.edtSellerContent = null;
    target.edt_type_content = null;
  }
}
