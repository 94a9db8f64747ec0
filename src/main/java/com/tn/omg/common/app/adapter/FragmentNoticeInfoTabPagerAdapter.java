/*
 * Backs a ViewPager with a list of fragments and their titles, and builds custom tab views that
 * show a title plus an unread-count badge. The page count comes from the fragment list, while
 * titles are read at the same position, so the two lists have to line up.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ViewPager Adapter
 */
public class FragmentNoticeInfoTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    public FragmentNoticeInfoTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        // A null title array gives an empty list, so any later title lookup throws
        // IndexOutOfBoundsException. A non-null array is copied into a new list.
        if (titles == null) {
            mTitles = new ArrayList<>();
        } else {
            mTitles = new ArrayList<>(Arrays.asList(titles));
        }
    }

    public FragmentNoticeInfoTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        if (titles == null) {
            mTitles = new ArrayList<>();
        } else {
            // Unlike the array constructor, this one keeps the caller's list as it is, so later
            // changes to that list show up in the titles.
            mTitles = titles;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public View getTabItemView(int position, Context context, int count) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_notice_info_item, null);
        // 初始化布局views
        TextView tv_title_tab = (TextView) view.findViewById(R.id.tv_title_tab);
        tv_title_tab.setText(mTitles.get(position));
        TextView tv_unread_tab = (TextView) view
                .findViewById(R.id.tv_unread_tab);

        // A zero or negative count hides the badge with INVISIBLE, which keeps its space so the
        // tab layout stays the same.
        if (count > 0) {
            tv_unread_tab.setVisibility(View.VISIBLE);
            tv_unread_tab.setText(String.valueOf(count));
        } else {
            tv_unread_tab.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
