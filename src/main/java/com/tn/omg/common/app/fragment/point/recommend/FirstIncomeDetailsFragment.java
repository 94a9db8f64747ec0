/*
 * Shows the entries behind one recommend-income record: arguments supply the record id, level and
 * two amount strings, and the header shows the amounts. doGetData fetches the entry list from the
 * billList endpoint using level and id, then either binds it to a new adapter or shows a hint in
 * the state layout. The first load, pull-to-refresh and a tap on the empty view all run doGetData.
 * Two app bar offset listeners share the binding: one allows refreshing only while the bar is
 * fully expanded, the other switches the title style once the bar collapses past a threshold.
 */
package com.tn.omg.common.app.fragment.point.recommend;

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
import com.tn.omg.common.app.adapter.point.FirstIncomeDetailsAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentFirstIncomeDetailsBinding;
import com.tn.omg.common.model.point.IncomeDetails;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

public class FirstIncomeDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read once from the arguments in initViews; level and recommendIncomeId go into the request
     * query, and the two strings are shown as given.
     */
    private long recommendIncomeId;
    private String totalAmount, amount;
    private int level;

    public static FirstIncomeDetailsFragment newInstance(Bundle args) {
        FirstIncomeDetailsFragment fragment = new FirstIncomeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set in onCreateView before initViews runs, and every other method dereferences it, so none
     * of them may run before inflation.
     */
    FragmentFirstIncomeDetailsBinding binding;
    /**
     * Replaced on each successful response and handed to the adapter; it is null if the JSON
     * conversion yields null.
     */
    private List<IncomeDetails> dataList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_income_details, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Missing keys fall back to the Bundle defaults, 0 for numbers and null for strings.
        recommendIncomeId = getArguments().getLong("recommendIncomeId");
        totalAmount = getArguments().getString("totalAmount");
        amount = getArguments().getString("amount");
        level = getArguments().getInt("level");
        // Runs after the arguments are read because it writes totalAmount and amount into the
        // header.
        toolBarView();


        doGetData();

        // The spinner starts 20 px above the top and settles 100 px down, with scaling enabled.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses,
                // so a pull-down refreshes only when the bar cannot expand any further.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData();
            }
        });
    }


    private void toolBarView() {
        final int bannerViewHeight = DisplayUtils.dp2px(150);
        // The threshold is the toolbar height plus the status bar height when that flag is set,
        // plus 50 px. For example, at density 2 with the flag off it is 112 + 0 + 50 = 162 against
        // a 300 px banner, so the style flips once 300 + offset drops below 162, that is, at an
        // offset below -138.
        final int scrimVisibleHeightTrigger = DisplayUtils.dp2px(56) + (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + 50;

        binding.tvTitle.setText("收益详情");
        binding.tvIncomeName.setText("进入折返总额");
        binding.tvCommissionName.setText("佣金");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.tvCanChangePoint.setText(totalAmount);
        binding.tvCommissionValue.setText(amount);

        // 标题栏随折叠程度切换文字颜色和返回图标，tvTitle 的选中状态记录当前样式
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The selected state records the current style, so colors change only when the
                // boundary is crossed. An exact tie matches neither branch and keeps the current
                // style.
                if (binding.tvTitle.isSelected()
                        && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected()
                        && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

        binding.imgRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // img_right is the only view registered with this listener here.
        if (id == R.id.img_right) {
            pop();
        }
    }

    /**
     * -获取数据
     */
    private void doGetData() {
        // The spinner is shown for every load, including the first one started from initViews.
        binding.swipeRefreshLayout.setRefreshing(true);
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/consumeConfirmBill/billList?level=%s&recommendIncomeId=%s", level, recommendIncomeId),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The content view is restored first, and the branches below may replace
                        // it with the empty view and its hint.
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // With a nonzero errcode the failure hint is shown and the list keeps
                        // its previous adapter.
                        if (result.getErrcode() == 0) {
                            dataList = JsonUtil.toList(result.getData(), IncomeDetails.class);

                            // An empty or null list shows the hint instead and leaves the previous
                            // adapter in place.
                            if (dataList != null && dataList.size() > 0) {
                                showData();
                            } else {
                                showHint("暂无数据！");
                            }
                        } else {
                            showHint("加载失败，请轻触屏幕重试！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        // The status code is ignored, and unlike onSuccess the content view is not
                        // restored before the hint is shown.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showData() {
        // A new adapter is built on each successful load, and level is passed along with the list.
        FirstIncomeDetailsAdapter adapter = new FirstIncomeDetailsAdapter(_mActivity, dataList, level);
        binding.listView.setAdapter(adapter);
    }

    /**
     * -显示提示语句
     */
    private void showHint(String msg) {
        // Shows the message through the empty view; a null state layout makes this a no-op.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(msg);
        }
    }
}
