/*
 * Connects GuideFragment's four view fields to the views with ids viewpager, linear, text and
 * img_back in its inflated layout. bind looks each one up as required, so a layout missing any of
 * them fails there, then casts it to the field's type. unbind sets the same four fields back to
 * null so the fragment stops holding those views.
 */
package com.tn.omg.app.fragment.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tn.omg.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.linear, "field 'linearLayout'");
        view = (View) finder.findRequiredView(source, R.id.text, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.text, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.img_back, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.linearLayout = null;
        target.textView = null;
        target.imageView = null;
    }
}
