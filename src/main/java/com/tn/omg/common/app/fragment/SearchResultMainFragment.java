/*
 * Hosts the search results screen: it shows the keyword in the search bar and pages one child
 * fragment per tab title through SearchTabAdapter. The system name from the arguments decides
 * which tabs exist and whether the tab strip is shown. Tapping the back arrow or the keyword text
 * pops this fragment.
 */
package com.tn.omg.common.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.SearchTabAdapter;
import com.tn.omg.common.databinding.FragmentSearchResultMainBinding;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 搜索主页
 **/

public class SearchResultMainFragment extends BaseFragment implements View.OnClickListener {
    FragmentSearchResultMainBinding binding;
    private String keyword;
    private String sysName;
    private View mView;

    public static SearchResultMainFragment newInstance(Bundle bundle) {
        SearchResultMainFragment fragment = new SearchResultMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_main, container, false);
        mView = binding.getRoot();
        initView();
        return attachToSwipeBack(mView);
    }

    private void initView() {
        // When the saved "enterStatusEnable" flag is on, the root view is padded down by the
        // status bar height.
        if(SPUtil.getBoolean("enterStatusEnable")){
            mView.setPadding(0, DisplayUtils.getStatusHeight(),0,0);
        }
        keyword = getArguments().getString("searchKeyword");
        sysName = getArguments().getString("SYS_NAME");
        binding.imgSearch.setText(keyword);
        List<String> titles = new ArrayList<>();
        // With no system name there are three tabs and a visible strip. With either known name
        // there is only the store tab and the strip is hidden. Any other name leaves the title
        // list empty.
        if (TextUtils.isEmpty(sysName)) {
            titles.add("全部");
            titles.add("商家门店");
            titles.add("商城商品");
            binding.tab.setVisibility(View.VISIBLE);
        } else if (sysName.equals("merchant_alliance")) {
            titles.add("商家门店");
            binding.tab.setVisibility(View.GONE);
        } else if (sysName.equals("app")) {
            titles.add("商家门店");
            binding.tab.setVisibility(View.GONE);
        }
        // This runs before an adapter is attached, so page 0 is the page the adapter starts on.
        binding.viewPager.setCurrentItem(0);
        // The keyword and system name are passed along so each child page can build its own
        // request.
        SearchTabAdapter searchTabAdapter = new SearchTabAdapter(getChildFragmentManager(), titles, keyword,sysName);
        binding.viewPager.setAdapter(searchTabAdapter);
        binding.tab.setupWithViewPager(binding.viewPager);
        binding.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        //重新设置模式
        binding.tab.setTabMode(TabLayout.MODE_FIXED);
        binding.imgBack.setOnClickListener(this);
        binding.imgSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both the keyword text and the back arrow simply pop back to the previous screen.
        if (view.getId() == R.id.imgSearch) {
            pop();
        } else if (view.getId() == R.id.img_back) {
            pop();
        }
    }
}
