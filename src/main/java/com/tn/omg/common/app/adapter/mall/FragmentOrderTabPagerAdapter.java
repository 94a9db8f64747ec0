package com.tn.omg.common.app.adapter.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tn.omg.common.app.fragment.mall.MallOrdersFragment;

/**
 * 商城订单TabPager适配器：每个标签一页订单列表，页的位置就是订单状态的位置。
 */
public class FragmentOrderTabPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;

    public FragmentOrderTabPagerAdapter(FragmentManager fm, String[] mTitles) {
        super(fm);
        this.mTitles = mTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return MallOrdersFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }
}
