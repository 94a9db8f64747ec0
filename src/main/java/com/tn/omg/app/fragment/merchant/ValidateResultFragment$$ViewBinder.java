/*
 * Copies the views of the grab-order validation layout into a ValidateResultFragment's fields in
 * bind, and sets all thirteen of them back to null in unbind. The fragment's callbacks and display
 * code depend on these fields, so bind must have run before they execute.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class ValidateResultFragment$$ViewBinder<T extends ValidateResultFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name if source lacks the id. The explicit
        // cast pins the result to the field's declared type, so changing a field's view type in
        // the fragment means changing its cast here as well.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.imageLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_logo, "field 'imageLogo'"), R.id.image_logo, "field 'imageLogo'");
        target.tvGrapCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grapCode, "field 'tvGrapCode'"), R.id.tv_grapCode, "field 'tvGrapCode'");
        target.tvAcceptDeedLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_acceptDeedLine, "field 'tvAcceptDeedLine'"), R.id.tv_acceptDeedLine, "field 'tvAcceptDeedLine'");
        target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'"), R.id.tv_nickName, "field 'tvNickName'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodsName, "field 'tvGoodsName'"), R.id.tv_goodsName, "field 'tvGoodsName'");
        target.tvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.imgValidateresult = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_validateresult, "field 'imgValidateresult'"), R.id.img_validateresult, "field 'imgValidateresult'");
        target.tvValidateresult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_validateresult, "field 'tvValidateresult'"), R.id.tv_validateresult, "field 'tvValidateresult'");
        // rl_validateSuccess is required like the others even though the fragment only touches it
        // after a successful check, so the layout must contain this id for every outcome.
        target.rl_validateSuccess = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_validateSuccess, "field 'rl_validateSuccess'"), R.id.rl_validateSuccess, "field 'rl_validateSuccess'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the fragment's hold on the views, and any field added to
        // bind must also be added here.
        target.toolbar = null;
        target.imageLogo = null;
        target.tvGrapCode = null;
        target.tvAcceptDeedLine = null;
        target.tvNickName = null;
        target.tvPhone = null;
        target.tvGoodsName = null;
        target.tvDay = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.imgValidateresult = null;
        target.tvValidateresult = null;
        target.rl_validateSuccess = null;
    }
}
