/*
 * Connects each view field of WinningInfoAddressFragment to its view in the layout and sends
 * clicks on four of those views to the fragment's onClick. The superclass binder runs first and
 * handles the parent's own fields. bind looks up each id with findRequiredView and casts the view
 * to the field's declared type with castView. For each clickable id it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind calls the superclass, then
 * sets back to null all 20 fields that bind assigned. The fragment must not use these fields
 * before bind has run or after unbind.
 */
package com.tn.omg.app.fragment.grab;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;
import com.tn.omg.app.view.AdImageView;

public class WinningInfoAddressFragment$$ViewBinder<T extends WinningInfoAddressFragment> extends WinningInfoFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields declared on WinningInfoFragment are assigned
    // before this class's own; without this call those inherited views would stay null.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout has no such id, so every
    // id listed here must exist in the fragment's layout; castView then gives the field's type,
    // for example Toolbar for toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.address_person_txt, "field 'addressPersonTxt'");
    target.addressPersonTxt = finder.castView(view, R.id.address_person_txt, "field 'addressPersonTxt'");
    view = finder.findRequiredView(source, R.id.address_address_txt, "field 'addressAddressTxt'");
    target.addressAddressTxt = finder.castView(view, R.id.address_address_txt, "field 'addressAddressTxt'");
    view = finder.findRequiredView(source, R.id.img_addess_right, "field 'imgAddessRight'");
    target.imgAddessRight = finder.castView(view, R.id.img_addess_right, "field 'imgAddessRight'");
    view = finder.findRequiredView(source, R.id.img_address_add, "field 'imgAddressAdd'");
    target.imgAddressAdd = finder.castView(view, R.id.img_address_add, "field 'imgAddressAdd'");
    view = finder.findRequiredView(source, R.id.address_phone_txt, "field 'address_phone_txt'");
    target.address_phone_txt = finder.castView(view, R.id.address_phone_txt, "field 'address_phone_txt'");
    view = finder.findRequiredView(source, R.id.ll_goodsInfo, "field 'llGoodsInfo'");
    target.llGoodsInfo = finder.castView(view, R.id.ll_goodsInfo, "field 'llGoodsInfo'");
    // The description names both the field and onClick because this one view is stored in
    // llAddress and also gets the click listener installed just below.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick runs only for clicks the debouncer lets through, so a fast double tap reaches
        // the fragment once; the fragment then switches on the view's id.
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // Same pattern as llAddress: the add-address row is both a field and a click source, and it
    // shares the single onClick handler.
    view = finder.findRequiredView(source, R.id.ll_noaddress, "field 'llNoaddress' and method 'onClick'");
    target.llNoaddress = finder.castView(view, R.id.ll_noaddress, "field 'llNoaddress'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address_parent, "field 'll_address_parent'");
    target.ll_address_parent = finder.castView(view, R.id.ll_address_parent, "field 'll_address_parent'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.img_code, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.img_code, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.adImageView, "field 'adImageView'");
    target.adImageView = finder.castView(view, R.id.adImageView, "field 'adImageView'");
    view = finder.findRequiredView(source, R.id.ll_ads, "field 'llAds'");
    target.llAds = finder.castView(view, R.id.ll_ads, "field 'llAds'");
    // The submit button is bound like the two address rows; its clicks reach the same onClick,
    // which tells it apart by R.id.btn_submit.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The last bound view, also routed to onClick; any new clickable id needs both a listener here
    // and a case in the fragment's switch.
    view = finder.findRequiredView(source, R.id.btn_to_winninglist, "field 'btn_to_winninglist' and method 'onClick'");
    target.btn_to_winninglist = finder.castView(view, R.id.btn_to_winninglist, "field 'btn_to_winninglist'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Clears the same 20 fields that bind set, after the superclass clears its own; a field added to
   * bind should also be nulled here, otherwise the fragment keeps a reference to a view that is no
   * longer shown.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.addressPersonTxt = null;
    target.addressAddressTxt = null;
    target.imgAddessRight = null;
    target.imgAddressAdd = null;
    target.address_phone_txt = null;
    target.llGoodsInfo = null;
    target.llAddress = null;
    target.llNoaddress = null;
    target.ll_address_parent = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.tvCode = null;
    target.imgCode = null;
    target.llCode = null;
    target.adImageView = null;
    target.llAds = null;
    target.btn_submit = null;
    target.btn_to_winninglist = null;
  }
}
