/*
 * Looks up each of the ten views that GrabInfoFragment declares for injection by its layout id,
 * checks its type and stores it in the matching field of the target. unbind then sets the same ten
 * fields back to null. Because every lookup goes through findRequiredView, a missing id makes bind
 * throw instead of leaving a field null. So the fragment's layout must contain all ten ids before
 * bind is called on it.
 */
package com.tn.omg.app.fragment.grab;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.app.view.VViewPager;

public class GrabInfoFragment$$ViewBinder<T extends GrabInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    public GrabInfoFragment$$ViewBinder() {
    }

    /**
     * source is the object the ids are searched in. Each pair of lines finds the view and then
     * casts it, so the error message names the field that failed.
     */
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View)finder.findRequiredView(source, R.id.bannerView, "field \'bannerView\'");
        target.bannerView = (BannerView)finder.castView(view, R.id.bannerView, "field \'bannerView\'");
        view = (View)finder.findRequiredView(source, R.id.tv_good_price, "field \'tv_good_price\'");
        target.tv_good_price = (TextView)finder.castView(view, R.id.tv_good_price, "field \'tv_good_price\'");
        view = (View)finder.findRequiredView(source, R.id.tv_prize_amount, "field \'tv_prize_amount\'");
        target.tv_prize_amount = (TextView)finder.castView(view, R.id.tv_prize_amount, "field \'tv_prize_amount\'");
        view = (View)finder.findRequiredView(source, R.id.tv_start_time, "field \'tv_start_time\'");
        target.tv_start_time = (TextView)finder.castView(view, R.id.tv_start_time, "field \'tv_start_time\'");
        view = (View)finder.findRequiredView(source, R.id.radioGroup, "field \'radioGroup\'");
        target.radioGroup = (RadioGroup)finder.castView(view, R.id.radioGroup, "field \'radioGroup\'");
        // The layout id viewpager2 fills the field viewPager. The message string names the field,
        // not the id.
        view = (View)finder.findRequiredView(source, R.id.viewpager2, "field \'viewPager\'");
        target.viewPager = (VViewPager)finder.castView(view, R.id.viewpager2, "field \'viewPager\'");
        view = (View)finder.findRequiredView(source, R.id.collapsing_toolbar, "field \'collapsingToolbar\'");
        target.collapsingToolbar = (CollapsingToolbarLayout)finder.castView(view, R.id.collapsing_toolbar, "field \'collapsingToolbar\'");
        view = (View)finder.findRequiredView(source, R.id.grap_countDownTime, "field \'grap_countDownTime\'");
        target.grap_countDownTime = (TextView)finder.castView(view, R.id.grap_countDownTime, "field \'grap_countDownTime\'");
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'");
        target.tv_title = (TextView)finder.castView(view, R.id.tv_title, "field \'tv_title\'");
    }

    /**
     * Clears exactly the fields bind set, so the fragment keeps no view references once its view
     * is released.
     */
    public void unbind(T target) {
        target.toolbar = null;
        target.bannerView = null;
        target.tv_good_price = null;
        target.tv_prize_amount = null;
        target.tv_start_time = null;
        target.radioGroup = null;
        target.viewPager = null;
        target.collapsingToolbar = null;
        target.grap_countDownTime = null;
        target.tv_title = null;
    }
}
