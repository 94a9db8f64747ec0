/*
 * Copies the views of the group-order validation layout into the matching fields of a
 * ValidateGroupResultFragment, and clears those fields again. bind must run before the fragment
 * reads any of these fields, and unbind runs once the fragment no longer uses them.
 */
package com.tn.omg.app.fragment.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class ValidateGroupResultFragment$$ViewBinder<T extends ValidateGroupResultFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each findRequiredView looks up the id in source and fails with the quoted field name if
        // the layout lacks it, so a renamed or removed id breaks binding at runtime rather than at
        // compile time. castView then gives back the view as the field's declared type, which is
        // inferred here from the assignment.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvImage = finder.castView((View) finder.findRequiredView(source, R.id.tv_image, "field 'tvImage'"), R.id.tv_image, "field 'tvImage'");
        target.tvOrderNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_orderNo, "field 'tvOrderNo'"), R.id.tv_orderNo, "field 'tvOrderNo'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'"), R.id.tv_nickName, "field 'tvNickName'");
        target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'");
        target.tvVtime = finder.castView((View) finder.findRequiredView(source, R.id.tv_vtime, "field 'tvVtime'"), R.id.tv_vtime, "field 'tvVtime'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        // These last two fields are the views that every validation outcome writes to, whether the
        // check succeeds, fails or hits a network error.
        target.imgValidateresult = finder.castView((View) finder.findRequiredView(source, R.id.img_validateresult, "field 'imgValidateresult'"), R.id.img_validateresult, "field 'imgValidateresult'");
        target.tvValidateresult = finder.castView((View) finder.findRequiredView(source, R.id.tv_validateresult, "field 'tvValidateresult'"), R.id.tv_validateresult, "field 'tvValidateresult'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to the old view tree, and a field
        // left out here would keep its view reachable after unbind.
        target.toolbar = null;
        target.tvName = null;
        target.tvImage = null;
        target.tvOrderNo = null;
        target.tvTime = null;
        target.tvNickName = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvDay = null;
        target.tvVtime = null;
        target.tvStatus = null;
        target.imgValidateresult = null;
        target.tvValidateresult = null;
    }
}
