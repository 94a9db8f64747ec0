/*
 * Shows a paged list of yesterday's reward records for the reward level passed in the arguments,
 * with the summed total in a collapsing header. initViews reads the arguments once, sets up the
 * header, list, pull-to-refresh and load-more, and then fires the first request. doGetData is the
 * single entry for every load, and its callback either fills the shared dataList and total or
 * shows a hint in the state layout. For a level-1 merchant, the filter menu opens a new copy of
 * this fragment with buttonTag 0 and the chosen recommendType, which that copy sends as a request
 * filter. Tapping a record opens its detail fragment.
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
import com.tn.omg.common.app.adapter.point.FirstYesterdayIncomeAdapter;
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

/**
 * 昨日收益列表
 */

public class FirstYesterdayIncomeFragment extends BaseFragment
        implements View.OnClickListener, FirstYesterdayIncomeAdapter.ItemOnClickListener {

    /**
     * Inflated in onCreateView before initViews runs, and reached from the network callbacks as
     * well as from setup code.
     */
    FragmentFirstYesterdayIncomeBinding binding;

    /**
     * Created in initViews before the first request is sent, so by the time any response arrives
     * setAdapter finds it set.
     */
    private FirstYesterdayIncomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    // 推广收益详情列表
    private List<RecommendIncomeItem> dataList = new ArrayList<>();

    // 昨日收益信息
    private YesterdayIncome yesterdayIncome;
    // 昨日收益合计
    private BigDecimal totalYesterdayAmount;

    // 级别(1：直推奖励，2：间推奖励，4：商家收益)
    private int level;
    // 推广直推分类(0:直推到店，1:直推跨界，2:接单消费，3:他店直推)
    private int recommendType;
    // 0:按recommendType筛选 1:显示筛选入口
    private int buttonTag;

    /**
     * Holds the last filter menu opened, so onDestroyView can dismiss it; each tap on the filter
     * label replaces it with a new menu.
     */
    private FlipShareView shareBottom;
    /**
     * Read once in initViews; a non-null shop manager type equal to MERCHANT changes the level-1
     * title, the header visibility and whether recommendType is sent.
     */
    private User user;

    /**
     * The arguments must carry level; buttonTag and recommendType are optional and stay 0 when
     * absent, which for a level-1 merchant means filtering by type 0 with the header items hidden.
     */
    public static FirstYesterdayIncomeFragment newInstance(Bundle args) {
        FirstYesterdayIncomeFragment fragment = new FirstYesterdayIncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_first_yesterday_income,
                container,
                false);

        // initViews needs binding set and also starts the first request, so loading begins while
        // the view is still being created.
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Bundle.getInt returns 0 for a missing key, so a bundle without level yields 0, and none
        // of the title branches in toolBarView match it.
        level = getArguments().getInt("level");
        if (getArguments().containsKey("recommendType")) {
            recommendType = getArguments().getInt("recommendType");
        }
        if (getArguments().containsKey("buttonTag")) {
            buttonTag = getArguments().getInt("buttonTag");
        }
        user = AppContext.getUser_2();
        // toolBarView reads level, buttonTag and user, so it has to run after all three are
        // assigned above.
        toolBarView();
        // Assigned here, before the adapter is given it, and afterwards only cleared and appended
        // to in doGetData, never reassigned.
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FirstYesterdayIncomeAdapter(_mActivity, dataList, level);
        binding.recyclerView.setAdapter(adapter);

        // Load-more and refresh both go through doGetData; the recycler's pageNo, pageSize,
        // loadingMore and haveMore fields are read or set by the request code and its callbacks.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });

        adapter.setOnclickListener(this);

        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); as soon
        // as it collapses the offset turns negative and refresh is switched off, so a refresh can
        // only start from the top.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // Tapping the empty or failure hint reloads from a fresh first load, not a load-more.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });

        doGetData(false);

    }

    private void toolBarView() {
        // Worked example: if dp2px(56) gives 168 and the status height is 72, the trigger is 168 +
        // 72 + 50 = 290; the status height counts only when the enterStatusEnable preference is
        // true.
        int toolbarHeight = DisplayUtils.dp2px(56f);
        int statusBarHeight =
                SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = toolbarHeight + statusBarHeight + 50;
        final int bannerViewHeight = DisplayUtils.dp2px(150f);

        // Level 1 uses the order-reward title for merchants and the direct-reward title otherwise;
        // levels 2 and 4 get their own titles, and any other level keeps the layout's text.
        if (level == 1) {
            if (user.getShopManagerType() != null && user.getShopManagerType() ==
                    ShopManagerTypeEnum.MERCHANT
                            .value()) {
                binding.tvTitle.setText("昨日收益(接单奖励)");
            } else {
                binding.tvTitle.setText("昨日收益(直推奖励)");
            }

        } else if (level == 2) {
            binding.tvTitle.setText("昨日收益(间推奖励)");
        } else if (level == 4) {
            binding.tvTitle.setText("昨日收益(商家收益)");
        }
        binding.tvIncomeName.setText("昨日收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.headerView.setVisibility(View.VISIBLE);
        binding.textView7.setText("筛选");
        // Only for a level-1 merchant does buttonTag decide the header: 1 shows the filter label,
        // total and its caption, and 0 hides all three. For everyone else the layout's visibility
        // is left untouched.
        if (level == 1 && user.getShopManagerType() != null &&
                user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT
                        .value()) {
            if (buttonTag == 1) {
                binding.textView7.setVisibility(View.VISIBLE);
                binding.tvCanChangePoint.setVisibility(View.VISIBLE);
                binding.tvIncomeName.setVisibility(View.VISIBLE);
            } else {
                binding.textView7.setVisibility(View.GONE);
                binding.tvCanChangePoint.setVisibility(View.GONE);
                binding.tvIncomeName.setVisibility(View.GONE);
            }
        }
        binding.textView7.setSelected(false);
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        // 标题栏随折叠切换配色
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With a 450 px banner and the 290 trigger above, banner plus offset drops below
                // 290 once the offset passes -160, and the bar switches to dark text and hides the
                // header. It switches back when the value rises above 290 again. The selected flag
                // makes each switch happen once per crossing, and a value exactly equal to the
                // trigger changes nothing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger <
                        (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    binding.headerView.setVisibility(View.VISIBLE);
                    binding.textView7.setSelected(false);
                    binding.textView7
                            .setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger >
                        (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle
                            .setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    binding.headerView.setVisibility(View.GONE);
                    binding.textView7
                            .setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setSelected(true);

                }
            }
        });

        binding.imgRight.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
    }

    private void doGetData(boolean isMore) {
        // The spinner is shown for both refresh and load-more; loadData is called before pageNo
        // and pageSize are read, so the request uses whatever page the recycler holds after that
        // call.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);

        RequestUrlParams params = new RequestUrlParams();
        params.put("level", level);
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        // The constant v=1 goes on every request; only level and the paging values vary, apart
        // from the optional recommendType below.
        params.put("v", 1);
        //商家
        if (level == 1 && user.getShopManagerType() != null && user.getShopManagerType() ==
                ShopManagerTypeEnum.MERCHANT.value
                        ()) {
            //按分类筛选
            if (buttonTag == 0) {
                // Only a level-1 merchant with buttonTag 0 (set by the filter menu, or left at its
                // default) sends recommendType; every other caller asks for the whole level.
                params.put("recommendType", recommendType);
            }
        }

        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/yesterdayRewardDetail",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        // The loading flags are cleared before errcode is checked. A non-zero
                        // errcode therefore ends the spinner but leaves the list and the total as
                        // they were; a load-more steps its page back, a first load shows the hint.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // If errcode is 0 but the data parses to null, nothing below runs: the
                        // list, total and pageNo keep their old values and no hint is shown.
                        if (result.getErrcode() == 0) {
                            yesterdayIncome =
                                    JsonUtil.toObject(result.getData(), YesterdayIncome.class);
                            if (yesterdayIncome != null) {
                                // Each of the three sums counts as zero when null, so carryable
                                // 1.5, exchangeable null and not-withdrawable 2 give a total of
                                // 3.5.
                                totalYesterdayAmount =
                                        (yesterdayIncome.getSumRewardCanCarryPoint() == null ? new
                                                BigDecimal(0) :
                                                yesterdayIncome.getSumRewardCanCarryPoint())
                                                .add(yesterdayIncome
                                                        .getSumRewardCanExchangePoint() == null ?
                                                        new BigDecimal(0) : yesterdayIncome
                                                        .getSumRewardCanExchangePoint()).add
                                                (yesterdayIncome.getSumRewardNotWithdrawPoint() ==
                                                        null ? new
                                                        BigDecimal(0) : yesterdayIncome
                                                        .getSumRewardNotWithdrawPoint());
                                binding.tvCanChangePoint
                                        .setText(MyUtils.getBigDecimalVal(totalYesterdayAmount));
                                RecommendIncomeList listResult = yesterdayIncome
                                        .getRecommendIncomeList();
                                if (listResult != null) {
                                    // 判断是否有更多数据，等于或大于表示加载完整
                                    binding.recyclerView.haveMore = listResult.getCurrentPageNo() <
                                            listResult.getTotalPageCount();
                                    // Worked example: with currentPageNo 2 and totalPageCount 3,
                                    // haveMore is true; on page 3 of 3 it becomes false and
                                    // load-more stops asking.
                                    List<RecommendIncomeItem> list = listResult.getData();
                                    // A refresh drops the old rows before anything is added, so an
                                    // empty first page leaves an emptied list under the hint. A
                                    // load-more with an empty page adds nothing and keeps its
                                    // pageNo.
                                    if (!isMore) {
                                        // 重新加载时清空列表
                                        dataList.clear();
                                        if (list == null || list.size() == 0) {
                                            showHint("暂无数据！");
                                        }
                                    }
                                    // 追加数据
                                    if (list != null && list.size() > 0) {
                                        dataList.addAll(list);
                                    }
                                    setAdapter();
                                } else {
                                    // 无列表数据
                                    if (isMore) {
                                        // With no list object at all, a load-more steps pageNo
                                        // back. In both cases the hint replaces the content view
                                        // while dataList keeps whatever rows it already had.
                                        binding.recyclerView.pageNo--;
                                    }
                                    showHint("暂无数据！");
                                }
                            }
                        } else if (isMore) {
                            binding.recyclerView.pageNo--;
                        } else {
                            showHint("加载失败，请轻触屏幕重试！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        // A transport failure is handled the same way as a non-zero errcode in
                        // onSuccess.
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        } else {
                            showHint("加载失败，请轻触屏幕重试！");
                        }
                    }
                });
    }

    /**
     * Rows live in dataList, the same list object the adapter was built with, so a notify is what
     * redraws the list after the clear and addAll in doGetData.
     */
    private void setAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new FirstYesterdayIncomeAdapter(_mActivity, dataList, level);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.textView7) {
            // The menu is anchored to the filter label; its four entries, from top to bottom, line
            // up with recommendType values 0 to 3 in the order listed on that field.
            shareBottom = new FlipShareView.Builder(_mActivity, binding.textView7)
                    .addItem(new ShareItem("         直推到店"))
                    .addItem(new ShareItem("         直推跨界"))
                    .addItem(new ShareItem("         接单消费"))
                    .addItem(new ShareItem("         他店直推"))
                    .setSeparateLineColor(Color.parseColor("#F5F5F5")).setBackgroundColor(0x60000000)
                    .setAnimType(FlipShareView.TYPE_FLIP).create();
            shareBottom.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The menu position goes straight through as recommendType, and buttonTag 0
                    // makes the new fragment send it as a filter and hide its own filter label.
                    // The four branches differ only in that value.
                    if (position == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("recommendType", 0);
                        nextFragment(FirstYesterdayIncomeFragment.newInstance(bundle));
                    } else if (position == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("recommendType", 1);
                        nextFragment(FirstYesterdayIncomeFragment.newInstance(bundle));
                    } else if (position == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("recommendType", 2);
                        nextFragment(FirstYesterdayIncomeFragment.newInstance(bundle));
                    } else if (position == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", level);
                        bundle.putInt("recommendType", 3);
                        nextFragment(FirstYesterdayIncomeFragment.newInstance(bundle));
                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
    }

    /**
     * The empty view also carries the reload action set in initViews, so a hint doubles as a retry
     * button.
     */
    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    @Override
    public void itemClick(RecommendIncomeItem data) {
        // The detail screen gets the level, the record id, and both amounts formatted as strings
        // by MyUtils.getBigDecimalVal, with the record's intoAwardAmount passed under totalAmount.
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
        // Dismisses only the most recently created menu, because shareBottom holds just the last
        // one built in onClick.
        if (shareBottom != null) {
            shareBottom.dismiss();
        }
    }
}
