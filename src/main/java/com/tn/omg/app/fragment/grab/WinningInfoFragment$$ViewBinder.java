/*
 * Binds the views shared by the prize detail screens. bind looks up the goods image, title,
 * subtitle, price, arrow and merchant name, address and distance by id. It casts each one to its
 * field type and stores it on the fragment. unbind sets the same eight fields back to null. The
 * consume screen's binder calls both methods before handling its own views.
 */
package com.tn.omg.app.fragment.grab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

/**
 * ButterKnife 的 ViewBinder 类
 */

public class WinningInfoFragment$$ViewBinder<T extends WinningInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when an id is missing, so any layout used with this binder must
        // include all eight ids.
        target.imgGoods = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'"), R.id.img_goods, "field 'imgGoods'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSubTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subTitle, "field 'tvSubTitle'"), R.id.tv_subTitle, "field 'tvSubTitle'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        // Sets the field declared in WinningInfoFragment. A subclass that declares its own
        // imgRight has that field set separately by its own binder.
        target.imgRight = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'"));
        target.tvMerchantName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'"), R.id.tv_merchant_name, "field 'tvMerchantName'");
        target.tvMerchantAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'"), R.id.tv_merchant_address, "field 'tvMerchantAddress'");
        target.tvMerchantDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_merchant_distance, "field 'tvMerchantDistance'"), R.id.tv_merchant_distance, "field 'tvMerchantDistance'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields set in bind, so the fragment stops holding the views.
        target.imgGoods = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvPrice = null;
        target.imgRight = null;
        target.tvMerchantName = null;
        target.tvMerchantAddress = null;
        target.tvMerchantDistance = null;
    }
}
