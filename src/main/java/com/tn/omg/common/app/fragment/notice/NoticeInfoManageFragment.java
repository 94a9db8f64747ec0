/*
 * Hosts the message screens as two tabs in a ViewPager: the system notices page, given this
 * fragment's own arguments, and the group-booking notices page, titled from the
 * noticeInfoManageTitle string array. Each tab shows a custom view built by the pager adapter with
 * a count; tab 0 starts at 0 and tab 1 at the count saved under "groupNoReadCount". While the view
 * exists the fragment is registered on EventBus, and each NoticeInfoTabCountRefreshEvent redraws
 * one tab with a new count.
 */
package com.tn.omg.common.app.fragment.notice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.FragmentNoticeInfoTabPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentNoticeInfoManageBinding;
import com.tn.omg.common.event.NoticeInfoTabCountRefreshEvent;
import com.tn.omg.common.model.push.GroupBookingNotice;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息管理
 */
public class NoticeInfoManageFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener {
    FragmentNoticeInfoManageBinding binding;

    private FragmentNoticeInfoTabPagerAdapter pagerAdapter;

    /**
     * Tab titles, matched to mFragments by index.
     */
    private String[] mTitles = null;

    /**
     * The order pages are added fixes tab positions: 0 is the system notices page, 1 the
     * group-booking page.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private Bundle bundle;

    public static NoticeInfoManageFragment newInstance(Bundle bundle) {
        NoticeInfoManageFragment fragment = new NoticeInfoManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notice_info_manage, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        //注册EventBus
        EventBus.getDefault().register(this);

        bundle = getArguments();

        binding.includeToolbar.toolbar.setTitle("消息");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });


        //设置pager
        mTitles = getResources().getStringArray(R.array.noticeInfoManageTitle);

        mFragments = new ArrayList<>();
        // The incoming arguments are forwarded unchanged to the system notices page.
        mFragments.add(SystemNoticeInfoFragment.newInstance(bundle));
        mFragments.add(GroupBookingNoticeFragment.newInstance());


        pagerAdapter = new FragmentNoticeInfoTabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        binding.vp.setAdapter(pagerAdapter);
        // ViewPager treats any limit below 1 as 1, so the page next to the current one stays
        // created.
        binding.vp.setOffscreenPageLimit(0);
        // Creates one tab per adapter page; the changeTabCount calls below need these tabs, since
        // getTabAt returns null for a tab that does not exist.
        binding.tabLayout.setupWithViewPager(binding.vp, true);
        binding.tabLayout.addOnTabSelectedListener(this);

        // 更新自定义tab
        changeTabCount(0, 0);
        // 更新自定义tab
        changeTabCount(1, SPUtil.getInt("groupNoReadCount"));
        // Opens on the system notices tab.
        setTabSelect(0);
    }

    private void setTabSelect(int position) {
        binding.vp.setCurrentItem(position);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager page in step with the tab the user picks.
        setTabSelect(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * 更新tabCount
     */
    @Subscribe
    public void noticeInfoTabCountRefreshEvent(NoticeInfoTabCountRefreshEvent event) {
        if (event != null) {
            // The position must be an existing tab index, 0 or 1, because changeTabCount reads the
            // tab without a null check.
            int position = event.position;
            int number = event.count;

            changeTabCount(position, number);
        }
    }

    /**
     * 更新自定义tab
     */
    private void changeTabCount(int position, int number) {
        //获取tab
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);

        //更新自定义view
        View customView = tab.getCustomView();
        // A View can have only one parent, so the current custom view is detached first; this
        // matters if getTabItemView hands back a view that is still attached.
        if (customView != null) {
            ViewParent viewParent = customView.getParent();
            if (viewParent != null) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(customView);
            }
        }

        // Needs pagerAdapter to be set, so counts can only be changed after initViews has built
        // the pager.
        tab.setCustomView(pagerAdapter.getTabItemView(position, getContext(), number));
    }


    @Override
    public void onDestroyView() {
        // initViews registers again on the next onCreateView, and EventBus rejects a second
        // registration of the same subscriber.
        super.onDestroyView();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取团购未读消息数
     */
    private void getGroupNoReadCount(final GroupBookingNotice notice) {
        // Without a logged-in user no request is made and the saved count becomes 0.
        if (AppContext.getUser_2() != null) {
            HttpHelper.getHelper().httpsMallAppShopGet("api/orderMessage/countNoRead", HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    if (apiResult.getErrcode() == 0) {
                        int count = Integer.valueOf(apiResult.getData());
                        SPUtil.saveInt("groupNoReadCount", count);
                    } else {
                        SPUtil.saveInt("groupNoReadCount", 0);
                    }
                    // 跳转到详情页
                    Bundle args = new Bundle();
                    args.putInt("messageId", (int) notice.getId());
                    nextFragment(GroupBookingNoticeDetailFragment.newInstance(args));
                }

                @Override
                public void onFailed(int statusCode) {
                    SPUtil.saveInt("groupNoReadCount", 0);
                }
            });
        } else {
            SPUtil.saveInt("groupNoReadCount", 0);
        }
    }

}
