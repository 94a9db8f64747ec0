/*
 * ButterKnife binding for MainFragment. bind finds the viewpager and bottomNavigation views in the
 * source and assigns them to the fragment's public fields, failing when either id is missing.
 * unbind clears both fields.
 */
package com.tn.omg.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.VViewPager;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        // castView checks the view's type; the string only labels the field in error messages.
        target.viewPager = (VViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.bottomNavigation, "field 'bottomNavigation'");
        target.bottomNavigation = (BottomNavigation) finder.castView(view, R.id.bottomNavigation, "field 'bottomNavigation'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.bottomNavigation = null;
    }
}
