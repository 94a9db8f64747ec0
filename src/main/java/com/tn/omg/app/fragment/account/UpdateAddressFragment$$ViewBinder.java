/*
 * Connects the residence-address fragment's views to its fields and routes clicks on two views to
 * its onClick. Four fields receive views looked up and cast by resource ID. The area row and the
 * submit button each get a DebouncingOnClickListener that forwards to onClick, which then tells
 * them apart by view ID. unbind clears the four fields but does not remove the click listeners.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;

public class UpdateAddressFragment$$ViewBinder<T extends UpdateAddressFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.address_txt_provice, "field 'addressTxtProvice'");
        target.addressTxtProvice = finder.castView(view, R.id.address_txt_provice, "field 'addressTxtProvice'");
        view = finder.findRequiredView(source, R.id.et_value, "field 'etValue'");
        target.etValue = finder.castView(view, R.id.et_value, "field 'etValue'");
        view = finder.findRequiredView(source, R.id.tv_oldAddress, "field 'tv_oldAddress'");
        target.tv_oldAddress = finder.castView(view, R.id.tv_oldAddress, "field 'tv_oldAddress'");
        view = finder.findRequiredView(source, R.id.address_layout_provice, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, which
        // keeps a rapid double tap from starting the picker or the submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This uses the same target method as the area row; onClick distinguishes the two by
        // v.getId().
        view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.addressTxtProvice = null;
        target.etValue = null;
        target.tv_oldAddress = null;
    }
}
