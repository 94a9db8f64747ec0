/*
 * Lists paged recommendation bonus records of one kind, fetched from
 * "api/recIncome/recommendRewards", under a header showing the total that was passed in. initView
 * reads typeId (1 direct, 2 indirect, 3 activity with a person count), point and record from the
 * arguments, puts type into the shared request params and starts the first load. Pull-to-refresh,
 * the empty-view action and scrolling to the end all go through doGetData. Responses fill the data
 * list, which the adapter holds directly, so setAdapter creates the adapter once and afterwards
 * only notifies it. A collapsing toolbar recolors the title and the rules link, and the link opens
 * a web page of withdrawal rules.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.databinding.DataBindingUtil;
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

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.recommend.RecommendBonusMonthAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRebateRecyclerBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.shopManager.RecommendBonus;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendBonusMonthFragment extends BaseFragment implements View.OnClickListener {

    FragmentRebateRecyclerBinding binding;

    /**
     * This same list instance is handed to the adapter, so it must be cleared and refilled in
     * place, never replaced.
     */
    private List<RecommendBonus> data = new ArrayList<>();
    private RecommendBonusMonthAdapter adapter;
    private String amount;
    /**
     * Created once per view and reused by every request: type is put once, and pageNo is
     * overwritten before each call.
     */
    private RequestUrlParams params;
    private int merchantAmountPersonNum;
    /**
     * Overwritten in initView. Bundle.getInt gives 0 for a missing "typeId", which matches none of
     * the header branches but is still sent as the request type.
     */
    private int type = 1;

    public RecommendBonusMonthFragment() {}

    public static RecommendBonusMonthFragment newInstance(Bundle bundle) {
        RecommendBonusMonthFragment pointFragment = new RecommendBonusMonthFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        toolBarView();

        amount = getArguments().getString("point");
        params = new RequestUrlParams();
        type = getArguments().getInt("typeId");
        // The count is shown only for type 3; a bundle without "record" reads as 0.
        merchantAmountPersonNum = getArguments().getInt("record");
        binding.tvNum.setVisibility(View.GONE);
        if (type == 1) {
            binding.tvTitle.setText("直推奖金");
            binding.tvType.setText("直推奖金");
        } else if(type == 2) {
            binding.tvTitle.setText("间推奖金");
            binding.tvType.setText("间推奖金");
        }
        else if (type == 3) {
            binding.tvTitle.setText("活动奖金");
            binding.tvType.setText("活动奖金");
            binding.tvNum.setText("共：" + merchantAmountPersonNum + "人奖励");
            binding.tvNum.setVisibility(View.VISIBLE);
        }
        binding.tvAmount.setText(amount + "");

        // Put before the first doGetData, so every later request, including refreshes and further
        // pages, carries the same type.
        params.put("type", type);
        doGetData(false);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData(false);
            }
        });

    }

    /**
     * When isMore is false, the load replaces the list; when true, it appends the next page. The
     * recycler's pageNo, as moved by loadData, decides which page is requested.
     */
    private void doGetData(boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // Read after loadData, so the request carries the page number that call just set.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/recommendRewards", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Every response path clears loadingMore and stops the refresh spinner, so an
                // empty or failed page does not leave the list stuck in a loading state.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity) _mActivity).closeProgressDialog();

                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    // If the data cannot be parsed into a list result, the spinner stops but the
                    // rows, haveMore and the hint stay as they were.
                    if (listResult != null) {
                        // For example, page 2 of 3 leaves haveMore true, and it turns false on
                        // page 3 of 3.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                        List<RecommendBonus> list = JsonUtil.toList(listResult.getData(), RecommendBonus.class);
                        // Only a fresh load clears the old rows and can show the empty hint; an
                        // empty appended page just adds nothing.
                        if (!isMore) {
                            data.clear();
                            if (list == null || list.size() == 0)
                                showHint("暂无数据！");
                        }
                        if (list != null) data.addAll(list);
                        setAdapter();
                    }
                } else {
                    // Both failure paths step pageNo back for a load-more, matched with how
                    // loadData moves the page number.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    showHint("暂无数据！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }

                // Tapping the empty view runs the empty action set in initView, which retries as a
                // fresh load.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void setAdapter() {
        // The adapter's type is set before it is attached. Later calls only notify, because the
        // adapter already shares the data list.
        if (adapter == null) {
            adapter = new RecommendBonusMonthAdapter(_mActivity, data);
            adapter.setType(type);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    private void showHint(String hint) {
        if (binding.stateLayout != null)
            binding.stateLayout.showEmptyView(hint);
    }

    private void toolBarView() {
        binding.llHeader.setVisibility(View.GONE);
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int toolbarHeight = DisplayUtils.dp2px(56);
        int statusBar = 0;
        if (SPUtil.getBoolean("enterStatusEnable"))
            statusBar = DisplayUtils.getStatusHeight();
        // This threshold is compared against a 180 dp banner. With density 2 and the status flag
        // off it is 162 px against 360 px, so the title and rules link darken once verticalOffset
        // falls below -198.
        final int scrimVisibleHeightTrigger = statusBar + toolbarHeight + 50;

        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The look changes only on a crossing. When unselected and banner + offset is
                // under the trigger, the title and rules link darken; when selected and it is
                // above, they return to white. The selected flag keeps repeated callbacks from
                // redoing the work.
                if (!binding.tvTitle.isSelected() || scrimVisibleHeightTrigger >= bannerViewHeight + verticalOffset) {
                    if (binding.tvTitle.isSelected() || scrimVisibleHeightTrigger <= bannerViewHeight + verticalOffset)
                        return;
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    return;
                }
                binding.tvTitle.setSelected(false);
                binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
            }
        });
        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if(v.getId() == R.id.textView7) {
            toRules();
        }
    }

    /**
     * The rules page is described by the WITHDRAW_RULE entry, with its id turned into a string for
     * WebPageType, and it is pushed with nextFragment.
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
}
