/*
 * Binds the birthday fragment's toolbar and list view by resource ID, casting each to its field
 * type, and nulls both fields on unbind. A missing or mistyped view fails with the quoted field
 * name.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class UpdateBirthdayFragment$$ViewBinder<T extends UpdateBirthdayFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.listView = null;
    }
}
