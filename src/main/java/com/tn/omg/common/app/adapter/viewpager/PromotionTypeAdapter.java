/*
 * Serves a list of fragments as ViewPager pages by position. FragmentPagerAdapter calls getItem
 * only when it holds no fragment for that page yet, and it does the attaching and detaching
 * itself.
 */
package com.tn.omg.common.app.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 筛选条件（分类、区域、排序、筛选）页面的 ViewPager Adapter，页标题由所在页面自己设置
 */
public class PromotionTypeAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public PromotionTypeAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the size of the list at the moment of the call.
        return fragments.size();
    }
}
