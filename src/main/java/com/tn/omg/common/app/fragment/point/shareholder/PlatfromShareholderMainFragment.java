/*
 * Shows an earnings summary: a total, an into-award amount and a per-merchant amount list, all
 * from one endpoint. initView sets up the refresh control and the collapsing toolbar, shows a
 * progress dialog and calls doGetData. A successful response with errcode 0 is parsed into
 * statisticsAmount, and showData writes it to the views. While the app bar scrolls, an offset
 * listener switches the title colour, the back icon and the banner image between an expanded style
 * and a collapsed style. The title's selected flag records which of the two styles is currently
 * applied.
 */
package com.tn.omg.common.app.fragment.point.shareholder;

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
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.OnlineRewardShareHolderListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentPointShareholderBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.MerchantPoint;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.model.point.StatisticsAmount;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人显示界面
 */
public class PlatfromShareholderMainFragment extends BaseFragment implements View.OnClickListener {

    FragmentPointShareholderBinding binding;
    List<PointStatus> list = new ArrayList<>();
    /**
     * Replaced on every successful response; showData reads only this field.
     */
    private StatisticsAmount statisticsAmount;
    private MerchantPoint merchantPoint1, merchantPoint2;
    private User user;
    private Double sponorTotal;
    private Double shareholderTotal;

    public static PlatfromShareholderMainFragment newInstance(Bundle bundle) {
        PlatfromShareholderMainFragment pointFragment = new PlatfromShareholderMainFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_shareholder, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        user = AppContext.getUser_2();
        sponorTotal = getArguments().getDouble("SPONOR");
        shareholderTotal = getArguments().getDouble("SHAREHOLDER");
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });

        toolBarView();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetData();
    }

    private void toolBarView() {
        // The banner is 250dp tall; it is converted to pixels so it can be compared with the app
        // bar's pixel offsets.
        final int bannerViewHeight = DisplayUtils.dp2px(250);
        //标题栏高度
        final int dp56 = DisplayUtils.dp2px(56);
        //通栏状态
        final int statusHeight = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0);
        // The style switches when the visible banner height crosses the title bar height plus the
        // status bar height plus 50 pixels; with dp56 at 168 and a status bar of 72, the threshold
        // is 290.
        final int scrimVisibleHeightTrigger = dp56 + statusHeight + 50;
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows more negative as it
                // collapses, so the sum is the visible banner height. With a banner of 750 and an
                // offset of -500, 250 is below 290, so the collapsed style applies. The selected
                // flag keeps each style from being reapplied on every scroll event.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    binding.imageView.setVisibility(View.VISIBLE);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    binding.imageView.setVisibility(View.GONE);
                }
            }
        });
        binding.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });


    }

    /**
     * Used both for the first load and for swipe-to-refresh. A non-zero errcode or a failure only
     * stops the spinners, and the screen keeps the data it last showed.
     */
    private void doGetData() {
        HttpHelper.getHelper().httpsAppUserGet("api/user/shareholderEarnings", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    statisticsAmount = JsonUtil.toObject(result.getData(), StatisticsAmount.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * A null parse result shows zeros. The merchant list adapter is rebuilt on every call that has
     * rows. When the list is null or empty, whatever adapter was set before is left as it is.
     */
    private void showData() {
        if (statisticsAmount != null) {
            binding.tvTotlal.setText(statisticsAmount.getTotalAmount() + "");
            binding.tvIntoRewardAmount.setText(statisticsAmount.getIntoAwardAmount() + "");
            if (statisticsAmount.getMerchantAmounts() != null && statisticsAmount.getMerchantAmounts().size() > 0) {
                OnlineRewardShareHolderListAdapter adapter = new OnlineRewardShareHolderListAdapter(_mActivity, statisticsAmount.getMerchantAmounts());
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                binding.recyclerView.setAdapter(adapter);
            }
        } else {
            binding.tvTotlal.setText("0");
            binding.tvIntoRewardAmount.setText("0");
        }

        // The title is set only here, so it appears after the first response with errcode 0.
        binding.tvTitle.setText("合伙人收益");

    }

    @Override
    public void onClick(View v) {

    }
}
