/*
 * Connects FeedBackUploadFragment's annotated fields to views in its inflated layout and wires up
 * the submit button. bind looks up each required view by id, casts it to the field's type and
 * stores it on the target. show_button gets a debounced listener that forwards clicks to
 * target.onClick. unbind sets the four view fields back to null but leaves the button listener in
 * place.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;
import com.tn.omg.app.view.VGridView4SV;

public class FeedBackUploadFragment$$ViewBinder<T extends FeedBackUploadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.grid_add_pics, "field 'gridAddPics'");
        target.gridAddPics = (VGridView4SV) finder.castView(view, R.id.grid_add_pics, "field 'gridAddPics'");
        view = (View) finder.findRequiredView(source, R.id.edt_show_content, "field 'edtShowContent'");
        target.edtShowContent = (EditText) finder.castView(view, R.id.edt_show_content, "field 'edtShowContent'");
        view = (View) finder.findRequiredView(source, R.id.edt_show_contact, "field 'edtShowContact'");
        target.edtShowContact = (EditText) finder.castView(view, R.id
                        .edt_show_contact,
                "field 'edtShowContact'");
        // The description string names the handler, so a missing show_button fails with a message
        // that points at onClick rather than at a field.
        view = (View) finder.findRequiredView(source, R.id.show_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.gridAddPics = null;
        target.edtShowContent = null;
        target.edtShowContact = null;
    }
}
