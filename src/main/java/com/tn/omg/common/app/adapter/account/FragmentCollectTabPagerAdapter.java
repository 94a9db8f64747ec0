package com.tn.omg.common.app.adapter.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tn.omg.common.app.fragment.account.GoodsCollectionFragment;
import com.tn.omg.common.app.fragment.account.MerchantsCollectionFragment;

/**
 * 我的收藏 ViewPager Adapter：第 0 页收藏的商品，第 1 页收藏的店铺
 */
public class FragmentCollectTabPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;

    public FragmentCollectTabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return GoodsCollectionFragment.newInstance();
        }
        // 店铺页的 tag 与页号相同，删除事件按页号找到它
        return MerchantsCollectionFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
