/*
 * Shows one page of recommendation-income records under a collapsing header that holds the summed
 * total, with labels chosen by the bundle arguments level and type. onCreateView inflates the
 * binding and calls initViews, which reads the arguments, styles the header through toolBarView,
 * wires the refresh, load-more and retry hooks, and starts the first request. doGetData fetches a
 * page and fills dataList, the list the adapter was built on, before setAdapter tells the adapter
 * it changed. Tapping a row opens a detail fragment, and the filter button opens a new instance of
 * this fragment with a chosen recommendType and buttonTag 0.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.tn.omg.common.app.adapter.point.FirstGrandTotalAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.FlipShareView;
import com.tn.omg.common.databinding.FragmentFirstYesterdayIncomeBinding;
import com.tn.omg.common.model.ShareItem;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.RecommendIncomeItem;
import com.tn.omg.common.model.point.RecommendIncomeList;
import com.tn.omg.common.model.point.YesterdayIncome;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FirstGrandTotalFragment extends BaseFragment implements View.OnClickListener,FirstGrandTotalAdapter.ItemOnClickListener {

    FragmentFirstYesterdayIncomeBinding binding;
    private FirstGrandTotalAdapter adapter;
    /**
     * Shared with the adapter. Responses are added to or cleared from this same list instance, so
     * the adapter sees them without a new list being handed over.
     */
    private List<RecommendIncomeItem> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int level;
    private int type;
    private int buttonTag;//1表示显示筛选按钮
    /**
     * Sent to the server only for a level-1 merchant view opened with buttonTag 0, which is how
     * the filter menu opens this fragment.
     */
    private int recommendType;
    private User user;
    /**
     * Sum of the three point totals in the latest response, shown in tvCanChangePoint.
     */
    private BigDecimal totalYesterdayAmount;
    private YesterdayIncome yesterdayIncome;
    private FlipShareView shareBottom;

    /**
     * The bundle must carry level and type. Bundle.getInt returns 0 for a missing key, so an
     * absent buttonTag or recommendType reads as 0.
     */
    public static FirstGrandTotalFragment newInstance(Bundle bundle) {
        FirstGrandTotalFragment fragment = new FirstGrandTotalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_yesterday_income, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Arguments and the user are read before toolBarView because the header labels and visibility
     * depend on level, type, buttonTag and the user's shop manager type.
     */
    private void initViews() {
        level = getArguments().getInt("level");
        type = getArguments().getInt("type");
        if (getArguments().containsKey("recommendType")) {
            recommendType = getArguments().getInt("recommendType");
        }
        if (getArguments().containsKey("buttonTag")) {
            buttonTag = getArguments().getInt("buttonTag");
        }
        user = AppContext.getUser_2();
        toolBarView();
        // Replaced before the adapter is built, so the adapter and this fragment hold the same
        // list.
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FirstGrandTotalAdapter(_mActivity, dataList, level, type);
        binding.recyclerView.setAdapter(adapter);
        // Scrolling to the end asks for the next page, which is appended rather than replacing the
        // list.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        adapter.setOnclickListener(this);
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);//仅在AppBar完全展开时允许下拉刷新
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Tapping the empty or error view reloads from scratch, the same as a pull-to-refresh.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });
        // First load, run as a refresh so the list starts empty.
        doGetData(false);
    }

    /**
     * Sets the labels for level and type, then switches the header between expanded and collapsed
     * styles as the app bar scrolls. The switch point is the toolbar height plus the status bar
     * (only when enterStatusEnable is set) plus 50. For example, with a 300 px banner, a 112 px
     * toolbar and no status bar, the trigger is 162, so the collapsed style takes over once
     * verticalOffset drops below -138.
     */
    private void toolBarView() {
        int bannerViewHeight = DisplayUtils.dp2px(150);
        int dp2px = DisplayUtils.dp2px(56);
        int statusHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        int scrimVisibleHeightTrigger = dp2px + statusHeight + 50;
        // Only levels 1, 2 and 4 with types 1 to 3 set labels; any other combination keeps the
        // layout's default text.
        if (level == 1) {
            if (type == 1) {
                if ((user.getShopManagerType() != null) && (user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value()))
                    binding.tvTitle.setText("累计收益总额(接单奖励)");
                else
                    binding.tvTitle.setText("累计收益总额(直推奖励)");
                binding.tvIncomeName.setText("累计收益总额");
                binding.tvRetraceValue.setText("应到账");
            } else if (type == 2) {
                if ((user.getShopManagerType() != null) && (user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value()))
                    binding.tvTitle.setText("累计到账(接单奖励)");
                else
                    binding.tvTitle.setText("累计到账(直推奖励)");
                binding.tvIncomeName.setText("累计到账");
                binding.tvRetraceValue.setText("已到账");
            } else if (type == 3) {
                if ((user.getShopManagerType() != null) && (user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value()))
                    binding.tvTitle.setText("未到账(接单奖励)");
                else
                    binding.tvTitle.setText("未到账(直推奖励)");
                binding.tvIncomeName.setText("未到账");
                binding.tvRetraceValue.setText("未到账");
            }
        } else if (level == 2) {
            if (type == 1) {
                binding.tvTitle.setText("累计会收到(间推奖励)");
                binding.tvIncomeName.setText("累计会收到");
                binding.tvRetraceValue.setText("应到账");
            } else if (type == 2) {
                binding.tvTitle.setText("累计已收到(间推奖励)");
                binding.tvIncomeName.setText("累计已收到");
                binding.tvRetraceValue.setText("已到账");
            } else if (type == 3) {
                binding.tvTitle.setText("未到账(间推奖励)");
                binding.tvIncomeName.setText("未到账");
                binding.tvRetraceValue.setText("未到账");
            }
        } else if (level == 4) {
            if (type == 1) {
                binding.tvTitle.setText("累计会收到(商家收益)");
                binding.tvIncomeName.setText("累计会收到");
                binding.tvRetraceValue.setText("应到账");
            } else if (type == 2) {
                binding.tvTitle.setText("累计已收到(商家收益)");
                binding.tvIncomeName.setText("累计已收到");
                binding.tvRetraceValue.setText("已到账");
            } else if (type == 3) {
                binding.tvTitle.setText("未到账(商家收益)");
                binding.tvIncomeName.setText("未到账");
                binding.tvRetraceValue.setText("未到账");
            }
        }
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.headerView.setVisibility(View.VISIBLE);
        binding.textView7.setText("筛选");
        // Visibility is changed only for level-1 merchants. For them, buttonTag 1 shows the filter
        // button, the total and its label, and buttonTag 0 (a filtered page) hides all three.
        if (level == 1 && (user.getShopManagerType() != null) && (user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value())) {
            if (buttonTag == 1) {//按钮有显示的时候文字是展示的，否则不显示
                binding.textView7.setVisibility(View.VISIBLE);
                binding.tvCanChangePoint.setVisibility(View.VISIBLE);
                binding.tvIncomeName.setVisibility(View.VISIBLE);
            } else {
                binding.textView7.setVisibility(View.GONE);
                binding.tvCanChangePoint.setVisibility(View.GONE);
                binding.tvIncomeName.setVisibility(View.GONE);
            }
        }
        // Starts in the expanded style. The selected flag on tvTitle records which style is
        // currently applied.
        binding.textView7.setSelected(false);
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Each branch fires only on a real change of style. When bannerViewHeight +
                // verticalOffset equals the trigger exactly, neither branch runs and the current
                // style stays.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    binding.headerView.setVisibility(View.VISIBLE);
                    binding.textView7.setSelected(false);
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    binding.headerView.setVisibility(View.GONE);
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setSelected(true);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
    }

    /**
     * more is true for load-more and false for refresh or first load. loadData(more) runs before
     * pageSize and pageNo are read into the request, and onFailed steps pageNo back after a failed
     * load-more.
     */
    private void doGetData(final boolean more) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(more);
        RequestUrlParams params = new RequestUrlParams();
        params.put("level", this.level);
        params.put("type", this.type);
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("v", 1);
        // Only the filtered merchant view sends recommendType, so the unfiltered view gets every
        // category.
        if (level == 1 && (user.getShopManagerType() != null) && (user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value()) && buttonTag == 0) {
            params.put("recommendType", this.recommendType);
        }
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/rewardTotalDetail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Any reply, even one with an error code, stops the spinner and the load-more
                // flag. A non-zero errcode leaves the current list and view as they are.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    yesterdayIncome = JsonUtil.toObject(result.getData(), YesterdayIncome.class);
                    if (yesterdayIncome != null) {
                        // A missing part counts as zero. For example, 10.5 plus null plus 2 gives
                        // 12.5.
                        totalYesterdayAmount = (yesterdayIncome.getSumRewardCanCarryPoint() == null ? new BigDecimal(0) : yesterdayIncome.getSumRewardCanCarryPoint())
                                .add(yesterdayIncome.getSumRewardCanExchangePoint() == null ? new BigDecimal(0) : yesterdayIncome.getSumRewardCanExchangePoint())
                                .add(yesterdayIncome.getSumRewardNotWithdrawPoint() == null ? new BigDecimal(0) : yesterdayIncome.getSumRewardNotWithdrawPoint());
                        binding.tvCanChangePoint.setText(MyUtils.getBigDecimalVal(totalYesterdayAmount));
                        RecommendIncomeList listResult = yesterdayIncome.getRecommendIncomeList();
                        if (listResult != null) {
                            // More pages remain while the current page is below the total. Page 2
                            // of 3 gives true, and page 3 of 3 gives false.
                            binding.recyclerView.haveMore = (listResult.getCurrentPageNo() < listResult.getTotalPageCount());
                            List<RecommendIncomeItem> list = listResult.getData();
                            // A refresh clears the old rows before adding the new ones. The empty
                            // hint appears only when a refresh returns nothing, so an empty
                            // load-more keeps the rows already shown.
                            if (!more) {
                                dataList.clear();
                                if (list == null || list.size() == 0) {
                                    showHint("暂无数据！");
                                }
                            }
                            if (null != list && list.size() > 0)
                                dataList.addAll(list);
                            // Called even when nothing was added, so a cleared list is redrawn
                            // empty.
                            setAdapter();
                        } else {
                            // When no list comes back, a load-more's pageNo is rolled back,
                            // as in onFailed, so the counter stays in step with the pages received.
                            if (more) {
                                binding.recyclerView.pageNo--;
                            }
                            showHint("暂无数据！");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
                // Same cleanup as in onSuccess, so the spinner and load-more flag are not left on
                // after a failed request.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (more) {
                    binding.recyclerView.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * initViews always creates the adapter first, so normally only the notify branch runs. It
     * redraws the whole list rather than only the inserted range.
     */
    private void setAdapter() {
        if (null == adapter) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new FirstGrandTotalAdapter(_mActivity, dataList, level,type);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_right) {
            pop();
        } else if (view.getId() == R.id.textView7) {
            // A new popup is built on each tap, anchored to the filter button. Menu positions 0 to
            // 3 map to recommendType 0 to 3.
            shareBottom = new FlipShareView.Builder(_mActivity, binding.textView7)
                    .addItem(new ShareItem("        直推到店"))
                    .addItem(new ShareItem("        直推跨界"))
                    .addItem(new ShareItem("        接单消费"))
                    .addItem(new ShareItem("        他店直推"))
                    .setSeparateLineColor(Color.parseColor("#F5F5F5"))
                    .setBackgroundColor(0x60000000)
                    .setAnimType(FlipShareView.TYPE_FLIP)
                    .create();
            shareBottom.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Each choice opens a new copy of this fragment with the same level and type
                    // and buttonTag 0. The new page therefore sends recommendType and hides its
                    // own filter button, total and label.
                    if (position == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("type", type);
                        bundle.putInt("recommendType", 0);
                        nextFragment(FirstGrandTotalFragment.newInstance(bundle));
                    } else if (position == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("type", type);
                        bundle.putInt("recommendType", 1);
                        nextFragment(FirstGrandTotalFragment.newInstance(bundle));
                    } else if (position == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("type", type);
                        bundle.putInt("recommendType", 2);
                        nextFragment(FirstGrandTotalFragment.newInstance(bundle));
                    } else if (position == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("type", type);
                        bundle.putInt("recommendType", 3);
                        nextFragment(FirstGrandTotalFragment.newInstance(bundle));
                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
    }

    /**
     * Used for both the no-data and the load-failed messages. Both go through the empty view,
     * whose action retries with a full reload.
     */
    private void showHint(String str) {
        if (null != binding.stateLayout) {
            binding.stateLayout.showEmptyView(str);
        }
    }

    @Override
    public void itemClick(RecommendIncomeItem data) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putLong("recommendIncomeId", data.getId());
        bundle.putString("totalAmount", MyUtils.getBigDecimalVal(data.getIntoAwardAmount()));
        bundle.putString("amount", MyUtils.getBigDecimalVal(data.getAmount()));
        start(FirstIncomeDetailsFragment.newInstance(bundle));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != shareBottom) {
            shareBottom.dismiss();
        }
    }
}
