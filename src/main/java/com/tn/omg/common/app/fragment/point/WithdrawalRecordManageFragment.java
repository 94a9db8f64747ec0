/*
 * Hosts a tabbed pager of withdrawal-record lists under a collapsing app bar whose title colours
 * and back icon switch as it scrolls. The optional "pointType" argument picks the subtitle text
 * and is passed, with the tab titles from R.array.myWithdrawalRecordTitle, to
 * WithdrawalRecordTabPagerAdapter. The tab layout is bound to the ViewPager, and this fragment
 * also listens for tab selections and moves the pager to the chosen position. Tapping img_right
 * pops this fragment.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.point.WithdrawalRecordTabPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentWithdrawalRecordManageBinding;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.SPUtil;

public class WithdrawalRecordManageFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener, View.OnClickListener {
    FragmentWithdrawalRecordManageBinding binding;
    private String[] mTitles = null;
    /**
     * Stays 0 when the argument is absent; 0, 1 and 2 each pick a subtitle, and any other value
     * leaves textView7 as inflated.
     */
    private int pointType;

    public static WithdrawalRecordManageFragment newInstance(Bundle args) {
        WithdrawalRecordManageFragment fragment = new WithdrawalRecordManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdrawal_record_manage, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // containsKey guards the read, so a missing key keeps the default 0.
        if (getArguments().containsKey("pointType")) {
            pointType = getArguments().getInt("pointType");
        }
        toolBarView();
        mTitles = getResources().getStringArray(R.array.myWithdrawalRecordTitle);
        WithdrawalRecordTabPagerAdapter pagerAdapter = new WithdrawalRecordTabPagerAdapter(getChildFragmentManager(), mTitles, pointType);
        binding.vp.setAdapter(pagerAdapter);
        // ViewPager treats a limit below 1 as 1, so one page on each side is still kept alive.
        binding.vp.setOffscreenPageLimit(0);
        // Passing true makes the tabs rebuild whenever the pager adapter's data changes.
        binding.tabLayout.setupWithViewPager(binding.vp, true);
        binding.tabLayout.addOnTabSelectedListener(this);
        // Opens on the first tab.
        setTabSelect(0);
    }

    private void toolBarView() {
        int bannerViewHeight = DisplayUtils.dp2px(150);
        int mToolBarHeight = DisplayUtils.dp2px(56);
        // Threshold in pixels: status bar height only when "enterStatusEnable" is set, plus
        // toolbar height plus 50. Example: with a status bar of 48 and a toolbar of 112, it is
        // 48+112+50 = 210 against a banner of 300.
        int scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + mToolBarHeight + 50;
        binding.tvTitle.setText("提现记录");
        if (pointType == 0) {
            binding.textView7.setText(String.format("(%s)", AppContext.getContext().getString(R.string.PayPoint_withdrawal)));
        } else if (pointType == 1){
            binding.textView7.setText(String.format("(%s)", AppContext.getContext().getString(R.string.PayPointNoCharge_withdrawal_two)));
        } else if (pointType == 2) {
            binding.textView7.setText(String.format("(%s)", AppContext.getContext().getString(R.string.operator_revenue)));
        }
        binding.tvTitle.setSelected(false);
        binding.textView7.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and grows negative as the bar collapses.
                // Continuing the example, 300 + offset drops below 210 once the offset passes -90,
                // and the text turns dark. It turns back to white once the offset rises past -90.
                // The selected flag records the current state, so colours change only once per
                // crossing, and exact equality leaves them unchanged.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.textView7.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.textView7.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    private void setTabSelect(int position) {
        binding.vp.setCurrentItem(position);
    }

    /**
     * *******************************Tab选项卡切换监听********************************
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the tab the user chose; reselects and unselects need no action.
        setTabSelect(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        // Only img_right has this fragment as its click listener, and it pops back.
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }
}
