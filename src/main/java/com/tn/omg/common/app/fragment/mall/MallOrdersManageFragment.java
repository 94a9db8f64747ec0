/*
 * Shows the online mall order list as tabs over a ViewPager, with one page per entry of the
 * orderStatus string array, or shows a login panel with a button when no user is present.
 * initViews reads the starting tab from the arguments, registers with the default EventBus, and
 * wires the toolbar, pager and tab listener. Every tab selection, including the initial one, moves
 * the pager and posts a MallOrdersRefreshEvent carrying the tab index. A LoginStatusEvent re-runs
 * the login check, and the bus registration made during view creation is dropped in onDestroyView.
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
import com.tn.omg.common.databinding.FragmentMallOrdersManageBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商城订单管理
 */
public class MallOrdersManageFragment extends BaseFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Assigned in onCreateView; every view access in this fragment goes through it, so nothing
     * here may touch views before onCreateView has run.
     */
    FragmentMallOrdersManageBinding binding;
    private String[] mTitles = null;
    private int position = 0;
    private boolean isClose = false;

    public static MallOrdersManageFragment newInstance(Bundle bundle){
        MallOrdersManageFragment fragment = new MallOrdersManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_orders_manage, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // This local position is the one passed to setTabSelect at the end; a bundle without the
        // key yields 0, the first tab.
        int position = getArguments().getInt("position");
        isClose = getArguments().getBoolean("isClose");
        // Registration happens on each view creation and is matched by the unregister in
        // onDestroyView; EventBus throws if the same subscriber registers twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("线上商城订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        mTitles = getResources().getStringArray(R.array.orderStatus);
        FragmentOrderTabPagerAdapter pagerAdapter = new FragmentOrderTabPagerAdapter(getChildFragmentManager(), mTitles);
        binding.vp.setAdapter(pagerAdapter);
        binding.vp.setOffscreenPageLimit(0);
        binding.tabLayout.setupWithViewPager(binding.vp, true);
        binding.tabLayout.addOnTabSelectedListener(this);
        // Decides between the order tabs and the login panel from the user known at this moment,
        // before the first tab is selected.
        userInfoChange();
        setTabSelect(position);
    }

    /**
     * Moves the pager and broadcasts the index, so selecting tab 2 posts MallOrdersRefreshEvent(2)
     * for subscribers of that event.
     */
    private void setTabSelect(int position) {
        binding.vp.setCurrentItem(position);
        EventBus.getDefault().post(new MallOrdersRefreshEvent(position));
    }

    /**
     * Any posted LoginStatusEvent re-runs the visibility check, so logging in or out while this
     * screen exists swaps the panel and the tabs.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        userInfoChange();
    }

    private void userInfoChange() {
        // A non-null AppContext.getUser_2() counts as logged in: the tabs and pager show and the
        // login panel hides; otherwise the reverse.
        if (AppContext.getUser_2() != null) {
            binding.rlNotLogin.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.vp.setVisibility(View.VISIBLE);
        } else {
            binding.rlNotLogin.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.vp.setVisibility(View.GONE);
            // The button listener is attached only on the logged-out branch, the only state in
            // which the panel is visible.
            binding.button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button) {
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
        setTabSelect(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops this fragment and returns true, which marks the back press as handled.
        pop();
        return true;
    }
}
