package com.tn.omg.common.app.adapter.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tn.omg.common.app.fragment.index.OmgClassInfoFragment;
import com.tn.omg.common.model.index.NewbieGuide;

import java.util.List;

/**
 * 天呐课堂 ViewPager Adapter：每篇新手指引一页，标签为指引标题
 */
public class OmgClassMainAdapter extends FragmentStatePagerAdapter {

    private List<NewbieGuide> newbieGuides;

    public OmgClassMainAdapter(FragmentManager fm, List<NewbieGuide> newbieGuides) {
        super(fm);
        this.newbieGuides = newbieGuides;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("NEWGUIDE_ID", newbieGuides.get(position).getId());
        return OmgClassInfoFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return newbieGuides == null ? 0 : newbieGuides.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newbieGuides.get(position).getTitle();
    }
}
