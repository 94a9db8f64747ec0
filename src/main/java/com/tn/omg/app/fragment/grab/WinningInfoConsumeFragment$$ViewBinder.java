/*
 * Connects the offline-consumption prize fragment to its inflated layout. bind first lets the
 * parent binder fill the shared views. It then looks up each view this screen adds by id, casts it
 * to the field's type and stores it on the target. It also routes taps on the list button to the
 * fragment's onClick through a debouncing listener. unbind does the same in reverse: it calls the
 * parent first, then sets every field assigned here back to null.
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

/**
 * ButterKnife 的 ViewBinder 类
 */

public class WinningInfoConsumeFragment$$ViewBinder<T extends WinningInfoConsumeFragment> extends WinningInfoFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent's goods, price and merchant views are bound here first. findRequiredView
        // fails when an id is absent, so the consumption layout must hold both the parent's ids
        // and the ones below.
        super.bind(finder, target, source);

        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

        target.imgStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'"), R.id.img_status, "field 'imgStatus'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.llStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");
        target.tvCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'"), R.id.tv_code, "field 'tvCode'");
        target.imgCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_code, "field 'imgCode'"), R.id.img_code, "field 'imgCode'");
        target.llCode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_code, "field 'llCode'"), R.id.ll_code, "field 'llCode'");
        target.adImageView = (AdImageView) finder.castView((View) finder.findRequiredView(source, R.id.adImageView, "field 'adImageView'"), R.id.adImageView, "field 'adImageView'");
        target.llAds = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ads, "field 'llAds'"), R.id.ll_ads, "field 'llAds'");
        // WinningInfoConsumeFragment declares its own imgRight, which hides the parent's field of
        // that name. The parent binder fills the parent's field, so both fields end up holding the
        // same img_right view.
        target.imgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.llMerchantLocation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_merchant_location, "field 'llMerchantLocation'"), R.id.ll_merchant_location, "field 'llMerchantLocation'");
        target.ivCall = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
        View view;
        // One view serves as both the field and the click source, so it is looked up once and kept
        // in a local for the listener below.
        view = (View) finder.findRequiredView(source, R.id.btn_to_winninglist, "field 'btn_to_winninglist' and method 'onClick'");
        target.btn_to_winninglist = (Button) finder.castView(view, R.id.btn_to_winninglist, "field 'btn_to_winninglist'");
        // DebouncingOnClickListener ignores clicks that arrive too close together, so quick
        // repeated taps do not open the list screen more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed through, so the fragment's switch on its id picks the
                // list-button case.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared, here and in the parent. The click listener set in bind stays on
        // the button view.
        super.unbind(target);

        target.toolbar = null;

        target.imgStatus = null;
        target.tvStatus = null;
        target.llStatus = null;
        target.tvCode = null;
        target.imgCode = null;
        target.llCode = null;
        target.adImageView = null;
        target.llAds = null;
        target.imgRight = null;
        target.llMerchantLocation = null;
        target.ivCall = null;
        target.btn_to_winninglist = null;
    }
}
