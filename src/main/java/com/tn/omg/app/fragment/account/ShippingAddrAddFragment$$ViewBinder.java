/*
 * Connects a ShippingAddrAddFragment to its layout. bind finds the toolbar, the consignee, phone
 * and detail inputs, the region text and the default switch by id, and stores them in the
 * fragment's fields. It then attaches click listeners to the region row and the submit button, and
 * both forward to the fragment's single onClick, which tells them apart by view id. unbind clears
 * the six view fields but leaves the listeners on the views.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;
import com.tn.omg.app.view.ksw.SwitchButton;

public class ShippingAddrAddFragment$$ViewBinder<T extends com.tn.omg.app.fragment.account.ShippingAddrAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.addressAdd_edt_person, "field 'addressAddEdtPerson'");
    target.addressAddEdtPerson = finder.castView(view, R.id.addressAdd_edt_person, "field 'addressAddEdtPerson'");
    view = finder.findRequiredView(source, R.id.addressAdd_edt_phone, "field 'addressAddEdtPhone'");
    target.addressAddEdtPhone = finder.castView(view, R.id.addressAdd_edt_phone, "field 'addressAddEdtPhone'");
    view = finder.findRequiredView(source, R.id.addressAdd_txt_provice, "field 'addressAddTxtProvice'");
    target.addressAddTxtProvice = finder.castView(view, R.id.addressAdd_txt_provice, "field 'addressAddTxtProvice'");
    view = finder.findRequiredView(source, R.id.addressAdd_edt_detail, "field 'addressAddEdtDetail'");
    target.addressAddEdtDetail = finder.castView(view, R.id.addressAdd_edt_detail, "field 'addressAddEdtDetail'");
    view = finder.findRequiredView(source, R.id.addressAdd_default, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.addressAdd_default, "field 'switchButton'");
    // The description string names the target method and appears in the failure message if the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.addressAdd_layout_provice, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, which limits
    // double submissions from the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.addressAdd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners still reference the target until the views
   * themselves are discarded.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.addressAddEdtPerson = null;
    target.addressAddEdtPhone = null;
    target.addressAddTxtProvice = null;
    target.addressAddEdtDetail = null;
    target.switchButton = null;
  }
}
