/*
 * Hosts a tabbed pager of collection lists and runs an edit/delete mode for the child pages,
 * talking to them only through EventBus. Edit and cancel swap the toolbar buttons and bottom bar,
 * then broadcast MallCollectRefreshEvent with true or false. Delete broadcasts the current tab
 * index, and a MallDeleteCollectSuccessEvent returns the header to browse mode. Registration in
 * initView, reached from onCreateView, is paired with the unregister in onDestroyView.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.FragmentCollectTabPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMyCollectManageBinding;
import com.tn.omg.common.event.mall.MallCollectRefreshEvent;
import com.tn.omg.common.event.mall.MallCollectSwitchRefreshEvent;
import com.tn.omg.common.event.mall.MallDeleteCollectEvent;
import com.tn.omg.common.event.mall.MallDeleteCollectSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectManageFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Tab titles from a string array; the adapter receives this array, so its entries set the tab
     * titles.
     */
    private String[] mTitles = null;

    FragmentMyCollectManageBinding binding;
    public static MyCollectManageFragment newInstance() {
        MyCollectManageFragment fragment = new MyCollectManageFragment();
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the root is returned, wrapped by attachToSwipeBack,
        // rather than added to the container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_collect_manage,container,false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // This must stay paired with the unregister in onDestroyView, since EventBus throws if an
        // already registered subscriber registers again on a later onCreateView.
        EventBus.getDefault().register(this);
        binding.tvTitle.setText("我的收藏");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        mTitles = getResources().getStringArray(R.array.myCollectTitle);
        FragmentCollectTabPagerAdapter tabPagerAdapter = new FragmentCollectTabPagerAdapter(getChildFragmentManager(), mTitles);
        binding.vp.setAdapter(tabPagerAdapter);
        binding.vp.setOffscreenPageLimit(0);
        // Passing true lets the tabs be rebuilt from the adapter's titles whenever its data
        // changes.
        binding.tabLayout.setupWithViewPager(binding.vp, true);
        binding.tabLayout.addOnTabSelectedListener(this);

        // Seeds deletePosition with 0, so a delete before any tab change targets the first page.
        setTabSelect(0);

        binding.tvEdit.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.btnDel.setOnClickListener(this);

    }

    /**
     * Keeps the pager page and deletePosition in step; the delete event reads deletePosition, so
     * setting the page alone would delete from the wrong tab.
     */
    private void setTabSelect(int position) {

        binding.vp.setCurrentItem(position);

        this.deletePosition = position;
}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTabSelect(tab.getPosition());
        cancel();
        EventBus.getDefault().post(new MallCollectSwitchRefreshEvent());
        binding.tvCancel.setVisibility(View.GONE);
        binding.tvEdit.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Index of the selected tab, sent with MallDeleteCollectEvent so subscribers can tell which
     * page the delete is for.
     */
    private int deletePosition;
    private int deleteTag = 1;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            edit();
        } else if (id == R.id.tv_cancel) {
            cancel();
        } else if (id == R.id.btn_del) {
            // Nothing is deleted here, and the header stays in edit mode until a
            // MallDeleteCollectSuccessEvent arrives.
            EventBus.getDefault().post(new MallDeleteCollectEvent(deletePosition));
        }
    }

    private void cancel() {
        binding.tvCancel.setVisibility(View.GONE);
        binding.tvEdit.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.GONE);


        // Child pages receive false and leave their selection mode.
        EventBus.getDefault().post(new MallCollectRefreshEvent(false));
    }

    private void edit() {
        binding.tvCancel.setVisibility(View.VISIBLE);
        binding.tvEdit.setVisibility(View.GONE);
        binding.llBottom.setVisibility(View.VISIBLE);


        // Child pages receive true and enter their selection mode.
        EventBus.getDefault().post(new MallCollectRefreshEvent(true));
    }

    /**
     * Resets only the header and bottom bar; unlike cancel, it posts no MallCollectRefreshEvent.
     */
    @Subscribe
    public void MallDeleteCollectSuccessEvent(MallDeleteCollectSuccessEvent event){
        binding.tvCancel.setVisibility(View.GONE);
        binding.tvEdit.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.GONE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
