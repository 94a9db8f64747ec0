package com.tn.omg.common.app.adapter.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tn.omg.common.app.fragment.BaseFragment;

import java.util.List;

/**
 * 带标题的 ViewPager Adapter（商品详情的商品、详情、评价页），页面和标题由调用方按顺序给出；
 * 一个标题一页（调用方重新取详情时会再往页面列表里加一组，已有的页面按位置留用）
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;
    private String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
