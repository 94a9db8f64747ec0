/*
 * Supplies the pages of a tabbed withdrawal record screen: each tab title comes from the given
 * array, and each page is a new list fragment whose arguments carry the shared point type plus a
 * per-tab "type" filter. The tab count is the length of the titles array. Because destroyItem is
 * empty, this adapter does not remove pages that scroll away.
 */
package com.tn.omg.common.app.adapter.point;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tn.omg.common.app.fragment.point.WithdrawalRecordListFragment;

/**
 * 提现记录TabPager适配器
 */
public class WithdrawalRecordTabPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;
    /**
     * Copied into every page's arguments, so all tabs filter on the same point type.
     */
    private int pointType;

    public WithdrawalRecordTabPagerAdapter(FragmentManager fm, String[] mTitles, int pointType) {
        super(fm);
        this.mTitles = mTitles;
        this.pointType = pointType;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("pointType",pointType);
        // Tab positions map to type values out of order: 0 gives 3, 1 gives 1, 2 gives 0, 3 gives
        // 2. A position of 4 or more returns null.
        switch (position) {
            case 0:
                bundle.putInt("type", 3);
                mFragment = WithdrawalRecordListFragment.newInstance(bundle);
                break;
            case 1:
                bundle.putInt("type", 1);
                mFragment = WithdrawalRecordListFragment.newInstance(bundle);
                break;
            case 2:
                bundle.putInt("type", 0);
                mFragment = WithdrawalRecordListFragment.newInstance(bundle);
                break;
            case 3:
                bundle.putInt("type", 2);
                mFragment = WithdrawalRecordListFragment.newInstance(bundle);
                break;
        }
        return mFragment;
    }

    /**
     * The empty body skips the superclass removal of the fragment, so a page scrolled off screen
     * keeps its fragment and state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //将不需要销毁的fragment覆盖父类函数，则不会销毁
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }
}
