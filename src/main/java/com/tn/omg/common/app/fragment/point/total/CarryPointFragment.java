/*
 * Shows a user's point balance split into a non-withdrawable amount and a
 * withdrawable-and-spendable amount, both derived from a serialized Point passed in the fragment
 * arguments. onCreateView inflates the layout binding and then calls initView. initView reads the
 * Point, styles the collapsing toolbar, fills the two-row list and the header total, and wires the
 * refresh and app-bar listeners. As the app bar collapses, the title and back icon switch between
 * a white and a dark style. The back icon pops the fragment, and textView7 opens the
 * withdraw-rules web page.
 */
package com.tn.omg.common.app.fragment.point.total;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.databinding.FragmentRebateListBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：收益余额
 */
public class CarryPointFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Assigned in onCreateView before initView runs; every other method dereferences it, so none
     * of them may run before inflation.
     */
    FragmentRebateListBinding binding;
    private Point point;
    // 不可提现积分
    private String TAG_NOT_WithdrawPoint = "不可提现";
    // 可提现积分
    private String TAG_CanCarryPoint = "可提现可消费";

    /**
     * The args Bundle must hold a Serializable Point under the key "point", because initView reads
     * it and showData dereferences it without a null check.
     */
    public static CarryPointFragment newInstance(Bundle args) {
        CarryPointFragment fragment = new CarryPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_list, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Must come before showData, which reads every balance field from this Point.
        point = (Point) getArguments().getSerializable("point");
        toolBarView();
        showData();
        // There is nothing to reload, so the refresh listener below only stops the spinner
        // straight away.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // starts collapsing, so pull-to-refresh is allowed only at the very top and a
                // downward drag elsewhere scrolls the app bar instead.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void toolBarView() {
        binding.llHeader.setVisibility(View.GONE);
        binding.textView7.setVisibility(View.GONE);
        // The style flips when the visible banner height (bannerViewHeight + verticalOffset)
        // crosses the trigger. For example, at a density of 2 with no status bar, the banner is
        // 360 px and the trigger is 112 + 0 + 50 = 162 px, so the style turns dark once the offset
        // drops below -198.
        final int bannerViewHeight = DisplayUtils.dp2px(180.0F);
        final int toolbarHeight = DisplayUtils.dp2px(56.0F);
        // The status bar height counts toward the trigger only when the "enterStatusEnable"
        // preference is true.
        final int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = toolbarHeight + statusBarHeight + 50;
        binding.tvTitle.setText("收益余额");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title's selected state records which style is showing, so the colours and
                // icon change only when the threshold is crossed, not on every offset event.
                if (binding.tvTitle.isSelected()) {
                    if (scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                        binding.tvTitle.setSelected(false);
                        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    }
                } else {
                    if (scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                            binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                            binding.tvTitle.setSelected(true);
                            binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    }
                }
            }
        });
        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View click) {
        // Both views share this fragment as their listener, so the view id decides the action.
        if (click.getId() == R.id.img_right) {
            pop();
        } else if (click.getId() == R.id.textView7) {
            toRules();
        }
    }

    /**
     * The rule page is identified by WITHDRAW_RULE's title and its id converted to a string, and
     * is handed to WebViewFragment under the key "webPageType".
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId("" + WebViewPageType.WITHDRAW_RULE.id);
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
    private void showData() {
        List<PointStatus> pointStatusList = new ArrayList<>();
        // 计算不可提现
        BigDecimal notWithdrawPoint = BigDecimal.valueOf(0);
        // notWithdrawPoint minus lockedPayingNotWithdrawPoint, with a null field treated as zero.
        // For example, 100 − 30 gives 70. Nothing clamps the result, so it can go negative.
        if (point.getNotWithdrawPoint() != null) {
            notWithdrawPoint = notWithdrawPoint.add(point.getNotWithdrawPoint());
        }
        if (point.getLockedPayingNotWithdrawPoint() != null) {
            notWithdrawPoint = notWithdrawPoint.subtract(point.getLockedPayingNotWithdrawPoint());
        }
        PointStatus notWithdraw = new PointStatus();
        notWithdraw.setName(TAG_NOT_WithdrawPoint);
        // The value is concatenated through BigDecimal.toString, so the scale from the model is
        // kept, and 70.50 displays as "70.50".
        notWithdraw.setValue(notWithdrawPoint + "");
        pointStatusList.add(notWithdraw);

        // 计算可提现／可消费
        BigDecimal canCarryPoint = BigDecimal.valueOf(0);
        BigDecimal unCanCarryPoint = new BigDecimal(0);
        // When canCarryPoint is null, the starting value stays at zero.
        if (point.getCanCarryPoint() != null) {

            if (point.getCanCarryPoint() == null) {
                canCarryPoint = new BigDecimal(0);
            } else {
                canCarryPoint = point.getCanCarryPoint();
            }
        }
        // Amounts held by paying, cancelled rewards and locked recommendation income are gathered
        // in unCanCarryPoint and subtracted once, at the end.
        if (point.getLockedPayingCanCarryPoint() != null) {
            unCanCarryPoint = unCanCarryPoint.add(point.getLockedPayingCanCarryPoint());
        }
        if (point.getCancelRewardPoint() != null) {
            unCanCarryPoint = unCanCarryPoint.add(point.getCancelRewardPoint());
        }
        if (point.getRecommendIncomeCanCarryPoint() != null) {
            canCarryPoint = canCarryPoint.add(point.getRecommendIncomeCanCarryPoint());
        }
        if (point.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
            unCanCarryPoint = unCanCarryPoint.add(point.getLockedPayingRecommendIncomeCanCarryPoint());
        }

        // For example, canCarry 200 + recommend 50 = 250, and locked 20 + cancelled 10 + locked
        // recommend 5 = 35, which gives 215.
        canCarryPoint = canCarryPoint.subtract(unCanCarryPoint);
        PointStatus canCarry = new PointStatus();
        canCarry.setName(TAG_CanCarryPoint);
        canCarry.setValue(canCarryPoint + "");
        pointStatusList.add(canCarry);

        PointStatusListAdapter pointStatusListAdapter = new PointStatusListAdapter(_mActivity, pointStatusList);
        // The rows only display values and do not respond to taps.
        pointStatusListAdapter.setNeedClick(false);
        binding.listView.setAdapter(pointStatusListAdapter);
        binding.tvType.setText("可消费米余额(米)");
        // The header shows the sum of both rows, so with the example values 215 + 70 it shows 285.
        binding.tvAmount.setText(canCarryPoint.add(notWithdrawPoint) + "");

    }
}
