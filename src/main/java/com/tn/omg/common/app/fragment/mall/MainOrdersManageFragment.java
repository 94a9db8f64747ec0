/*
 * Order management host screen: a tab strip over a pager of order-status pages built from the
 * orderStatus string array. Each tab change, including the initial position from the arguments,
 * moves the pager and posts a refresh event with that index. Login status events switch between
 * the tabs and a not-logged-in panel whose button opens login.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.mall.FragmentOrderTabPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.databinding.FragmentMainOrdersManageBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单管理主页
 */

public class MainOrdersManageFragment extends BaseFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    FragmentMainOrdersManageBinding binding;
    private String[] mTitles = null;
    private int position = 0;

    /**
     * The given position is stored under "position" and selected once the views are built.
     */
    public static MainOrdersManageFragment newInstance(int position) {
        MainOrdersManageFragment fragment = new MainOrdersManageFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_orders_manage, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Registered when the view is created and unregistered in onDestroyView, so login events
        // reach only a live view.
        EventBus.getDefault().register(this);
        mTitles = getResources().getStringArray(R.array.orderStatus);
        FragmentOrderTabPagerAdapter pagerAdapter = new FragmentOrderTabPagerAdapter(getChildFragmentManager(), mTitles);
        binding.vp.setAdapter(pagerAdapter);
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
        binding.vp.setOffscreenPageLimit(0);
        binding.tabLayout.setupWithViewPager(binding.vp, true);
        binding.tabLayout.addOnTabSelectedListener(this);
        userInfoChange();
        // 选中传入的初始位置
        int position = getArguments().getInt("position");
        setTabSelect(position);
    }

    /**
     * 跳转到对应的位置
     */
    private void setTabSelect(int position){
        // 跳转过去而且对应的进行刷新
        binding.vp.setCurrentItem(position);
        // The event carries the tab index, so the page for that index can reload its orders.
        EventBus.getDefault().post(new MallOrdersRefreshEvent(position));
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        userInfoChange();
    }

    /**
     * A non-null user shows the tabs and pager; otherwise the login panel is shown and its button
     * is wired up here.
     */
    private void userInfoChange() {
        if (AppContext.getUser_2() != null) {
            binding.rlNotLogin.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.vp.setVisibility(View.VISIBLE);
        } else {
            binding.rlNotLogin.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.vp.setVisibility(View.GONE);
            binding.button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            nextFragment(LoginFragment.newInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab selection goes through setTabSelect, so a tab switch also posts a refresh for
        // the new page.
        setTabSelect(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
