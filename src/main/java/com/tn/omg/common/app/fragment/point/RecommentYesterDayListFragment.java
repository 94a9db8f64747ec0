/*
 * Shows a recommendation-reward summary screen: the total reward comes from the Point passed in
 * the arguments, and the recommended-user count and member level come from AppContext.getUser_2().
 * initView registers with EventBus, configures the swipe-refresh and app bar, then calls showData,
 * which fills the text, wires the clicks and calls toolBarView to attach the title colour toggle.
 * A MemberLevelChangeEvent reruns showData, so the text reflects the current user. The
 * registration is undone in onDestroyView, and clicks open either the reward list, the
 * recommended-user list or a membership page.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.point.RecommentListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.RecommentUserListFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.databinding.FragmentRecommendYesRecyclerBinding;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.RecIncomeInfo;
import com.tn.omg.common.model.point.RecommendYesterdayBody;
import com.tn.omg.common.model.point.RecommentUserAward;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommentYesterDayListFragment extends BaseFragment implements View.OnClickListener {
    FragmentRecommendYesRecyclerBinding binding;
    private RecommentListAdapter adapter;
    private List<RecommentUserAward> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    RecommendYesterdayBody body;
    RequestUrlParams params;
    /**
     * Read from the "point" argument. showData and onClick dereference it without a null check, so
     * the bundle must carry a Serializable Point under that key.
     */
    private Point point;

    public static RecommentYesterDayListFragment newInstance(Bundle bundle) {
        RecommentYesterDayListFragment fragment = new RecommentYesterDayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_yes_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        point = (Point) getArguments().getSerializable("point");
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // Scales the spinner while it moves, starting 20 px above the top and resting 100 px down.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. Pull-to-refresh is therefore only possible at the very top, so it
                // cannot compete with the collapse gesture.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        showData();
    }

    private void showData() {
        User user = AppContext.getUser_2();
        // HALF_DOWN rounds a tie toward zero: 12.345 becomes 12.34 and 12.346 becomes 12.35.
        binding.tvRecommend.setText(point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        binding.tvRecommendNum.setText(user.getRecommendNum() + "");
        binding.btnEnter.setOnClickListener(this);
        binding.llRecomment.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        // Users already at level 3 keep the button's laid-out text. Everyone else sees the level-3
        // reward rate for bizType 1.
        if (user.getMemberLevel() != 3) {
            BigDecimal rate = BigDecimal.valueOf(0);
            // There is no break, so the last matching setting wins. With settings (3,1,5%) then
            // (3,1,8%), the rate is 8. If nothing matches, the rate stays 0.
            for (RecIncomeInfo v : point.getRecommendIncomeSettings()) {
                if (v.getMemberLevel() == 3 && v.getBizType() == 1) {
                    rate = v.getRewardRate();
                }
            }
            // The "%" is passed as part of the argument rather than placed in the format string,
            // so it is not parsed as a format specifier.
            binding.button.setText(String.format(getString(R.string.myQrcode_tip4), MyUtils.getBigDecimalVal(rate) + "%"));
        }
        toolBarView();
    }

    private void toolBarView() {
        int BANNER_HEIGHT = DisplayUtils.dp2px(300);
        int toolBarHeight = DisplayUtils.dp2px(56);
        int statusHeight;
        final boolean enterStatusEnable = SPUtil.getBoolean("enterStatusEnable");
        if (enterStatusEnable) {
            statusHeight = DisplayUtils.getStatusHeight();
        } else {
            statusHeight = 0;
        }
        // The title switches once BANNER_HEIGHT + verticalOffset crosses this threshold. For
        // example, with a banner of 900 px and a trigger of 218 px, it turns dark when the offset
        // goes below -682.
        final int scrimVisibleHeightTrigger = toolBarHeight + statusHeight + 50;
        // The selected flag records which style is showing. The state starts as unselected with
        // white text, matching the expanded banner.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Testing isSelected first means each branch runs only on a transition, not on
                // every offset callback. When the two sides are exactly equal, neither branch runs
                // and the current style stays.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < BANNER_HEIGHT + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > BANNER_HEIGHT + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnEnter) {
            Bundle bundle = new Bundle();
            // Passes the same two-decimal rounded total shown in tvRecommend, as a double under
            // "point".
            bundle.putDouble("point", point.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
            nextFragment(RecommentListFragment.newInstance(bundle));
        } else if (v == binding.imgRight) {
            pop();
        } else if (v == binding.llRecomment) {
            start(RecommentUserListFragment.newInstance(null));
        } else if (v == binding.button) {
            // Reads the user again at click time, so a level change after showData is still
            // respected. Level 2 or above opens MemberApplyFragment with mainJumpType 3.
            if (AppContext.getUser_2().getMemberLevel() >= 2) {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("mainJumpType", 3);
                start(MemberApplyFragment.newInstance(bundle1));
            } else {
                nextFragment(MemberPreApplyFragment.newInstance(null));
            }
        }
    }

    /**
     * Without a thread mode, EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        showData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super prevents events from reaching a fragment whose binding
        // belongs to a destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
