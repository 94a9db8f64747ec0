/*
 * Shows a paged balance record list under a collapsing toolbar, with the header amount taken from
 * the point double in the arguments. initView sets the titles by member level, then loads from
 * api/user/balanceRecord. Pull-to-refresh and the empty view's action reload from scratch, while
 * the recycler's load callback appends the next page. Each response either replaces or extends the
 * shared data list, and setAdapter builds the adapter once and afterwards only notifies it. The
 * recycler's pageNo, haveMore and loadingMore fields are kept in step with each request's outcome.
 */
package com.tn.omg.common.app.fragment.point.total;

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

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.BalanceAccountRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRebateRecyclerBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.BalanceAccount;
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

public class BalanceAccountFragment extends BaseFragment implements View.OnClickListener {
    FragmentRebateRecyclerBinding binding;
    /**
     * One params object is reused for every request; each call overwrites pageNo before sending.
     */
    private RequestUrlParams params;
    private BalanceAccountRecyclerAdapter adapter;
    String balance;
    private Double point;
    /**
     * This list is shared between the requests and the adapter. The adapter is built over it, so
     * the list is changed in place and never replaced.
     */
    private List<BalanceAccount> data = new ArrayList<>();
    private boolean isFromPay = false;

    /**
     * initView reads getArguments() without a check, so a bundle must be passed here.
     */
    public static BalanceAccountFragment newInstance(Bundle bundle) {
        BalanceAccountFragment pointFragment = new BalanceAccountFragment();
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
        // getDouble returns 0.0 when the point key is missing, so the header then reads 0.0.
        // Otherwise concatenation shows the double as-is, for example 12.5 rather than 12.50.
        point = getArguments().getDouble("point");
        binding.tvAmount.setText("" + point);
        toolBarView();

        // 请求参数
        params = new RequestUrlParams();
        // The first load does not append, so it clears any existing data.
        doGetData(false);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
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
            public void onClick(View v) {
                doGetData(false);
            }
        });
    }

    private void toolBarView() {
        // The llHeader block is hidden on this screen, while the toolbar color switching below
        // still runs.
        binding.llHeader.setVisibility(View.GONE);
        final int bannerViewHeight = DisplayUtils.dp2px(180);
        final int toolBarViewHeight = DisplayUtils.dp2px(56);
        final int statusHeight = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0);
        final int scrimVisibleHeightTrigger = toolBarViewHeight + statusHeight + 50;

        User user = AppContext.getUser_2();
        // Level 2 and levels of 3 or above get different titles; for any lower level both texts
        // are left unchanged.
        if (user.getMemberLevel() == 2) {
            binding.tvTitle.setText("充值余额账单明细");
            binding.tvType.setText("充值余额");
        } else if (user.getMemberLevel() >= 3){
            binding.tvTitle.setText("充值账单明细");
            binding.tvType.setText("充值余额");
        }

        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // This uses the same hysteresis as the shareholder screen. tvTitle's selected
                // state marks the dark scheme, which turns on once the visible banner height
                // (bannerViewHeight + i) drops below the trigger and off once it rises above it. i
                // is 0 when fully expanded and negative while collapsing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + i) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + i) {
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
        // The view is matched by id, so only the back icon is handled.
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }

    // 加载网络数据
    private void doGetData(final boolean append) {
        // The spinner is turned on for every load, including appends triggered by scrolling.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(append);
        // pageNo is read after loadData(append), so the request carries whatever page number
        // loadData sets for a fresh or an appended load.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/user/balanceRecord", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // loadingMore is cleared on every response, so the recycler can ask for another
                // page.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    ApiListResult result = JsonUtil.toObject(apiResult.getData(), ApiListResult.class);
                    if (result != null) {
                        // More pages remain while current < total. For example, page 2 of 3 gives
                        // true and page 3 of 3 gives false.
                        binding.recyclerView.haveMore = result.getCurrentPageNo() < result.getTotalPageCount();
                        List<BalanceAccount> items = JsonUtil.toList(result.getData(), BalanceAccount.class);
                        // A fresh load clears the old rows first. If that first page is empty, the
                        // hint is shown and setAdapter still runs, so the list empties. An empty
                        // appended page just adds nothing.
                        if (!append) {
                            data.clear();
                            if (items == null || items.size() == 0) {
                                showHint("暂无数据！");
                            }
                        }
                        if (items != null) {
                            data.addAll(items);
                        }
                        setAdapter();
                    }
                } else {
                    // On an error code or a failed request, the page counter steps back by one, so
                    // the next load asks for the same page again.
                    binding.recyclerView.pageNo -= 1;
                    showHint("暂无数据！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                binding.recyclerView.pageNo -= 1;
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showHint(String hint) {
        // The call is guarded against a null stateLayout; the empty view's action reloads through
        // doGetData(false).
        if (binding.stateLayout != null) binding.stateLayout.showEmptyView(hint);
    }

    private void setAdapter() {
        // The adapter and layout manager are created on the first successful response only. Later
        // responses just notify, because the adapter already holds the shared data list.
        if (adapter == null) {
            adapter = new BalanceAccountRecyclerAdapter(_mActivity, data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

}
