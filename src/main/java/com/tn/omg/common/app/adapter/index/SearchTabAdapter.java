/*
 * Pager adapter for search-result tabs. Each string in the list is used both as a tab title and as
 * the "dynamicType" of a new SearchResultChildFragment. Every page also receives the same keyword
 * and sysName. As a FragmentStatePagerAdapter, it builds pages through getItem only when the pager
 * asks for them.
 */
package com.tn.omg.common.app.adapter.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.tn.omg.common.app.fragment.SearchResultChildFragment;

import java.util.List;

public class SearchTabAdapter extends FragmentStatePagerAdapter {

    private List<String> list;
    private List<SearchResultChildFragment> fragments;
    private String keyword;
    private String sysName;

    public SearchTabAdapter(FragmentManager fm, List<String> list, String keyword,String sysName) {
        super(fm);
        this.keyword = keyword;
        this.list = list;
        this.sysName = sysName;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The list is held by reference, so position has to stay below the list.size() reported by
        // getCount at the time the pager asks.
        bundle.putString("dynamicType",list.get(position));
        bundle.putString("searchKeyword",keyword);
        bundle.putString("SYS_NAME",sysName);
        return SearchResultChildFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SearchResultChildFragment fragment = (SearchResultChildFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, so the
        // pager rebuilds each page through getItem.
        return PagerAdapter.POSITION_NONE;
    }
}
