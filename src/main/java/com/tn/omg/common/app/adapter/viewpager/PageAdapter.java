/*
 * Serves a fixed list of ready-made views as ViewPager pages. A page's view is added to the
 * container when it is instantiated and removed when it is destroyed, and the view itself is the
 * key that identifies the page.
 */
package com.tn.omg.common.app.adapter.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以一组 View 为页面的 ViewPager Adapter（引导页、轮播图）
 */
public class PageAdapter extends PagerAdapter {

    private List<View> viewList;

    public PageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container. It stays in viewList, so the same view can be
        // added again later.
        container.removeView((View) object);
    }
}
