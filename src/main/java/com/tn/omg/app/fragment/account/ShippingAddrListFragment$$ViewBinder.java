/*
 * Wires the address-list fragment's four views to its fields and clears them again. bind looks up
 * each required view in source by resource ID and casts it to the field's type, with the quoted
 * field name used in the error if the view is missing or has the wrong type.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class ShippingAddrListFragment$$ViewBinder<T extends ShippingAddrListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.address_listview, "field 'addressListview'");
        target.addressListview = finder.castView(view, R.id.address_listview, "field 'addressListview'");
        view = finder.findRequiredView(source, R.id.listview_layout, "field 'listviewLayout'");
        target.listviewLayout = finder.castView(view, R.id.listview_layout, "field 'listviewLayout'");
        view = finder.findRequiredView(source, R.id.address_noData_show, "field 'addressNoDataShow'");
        target.addressNoDataShow = finder.castView(view, R.id.address_noData_show, "field 'addressNoDataShow'");
    }

    /**
     * Must null exactly the fields bind assigned, so the fragment stops holding its views once
     * unbound.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.addressListview = null;
        target.listviewLayout = null;
        target.addressNoDataShow = null;
    }
}
