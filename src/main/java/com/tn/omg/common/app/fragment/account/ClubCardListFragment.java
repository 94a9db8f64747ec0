/*
 * Shows the user's club cards in a paged list with pull-to-refresh, load-more on scroll, and a
 * tap-to-retry empty view. Every load goes through doGetPageData, which asks the recycler for
 * paging values, fetches one page and either replaces or extends the shared dataList before
 * setAdapter redraws it. The refresh gesture is enabled only while the list sits at its top.
 * Tapping a card opens ClubCardInfoFragment with the card id.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.ClubCardAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentClubCardBinding;
import com.tn.omg.common.model.account.ClubCard;
import com.tn.omg.common.model.account.ClubCardBean;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener and as the adapter's item-click listener, so both callbacks
 * live in this one class.
 */
public class ClubCardListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ClubCardAdapter.ItemOnClickListener {

    private ClubCardAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<ClubCard> dataList = new ArrayList<>();

    public static ClubCardListFragment newInstance() {
        ClubCardListFragment fragment = new ClubCardListFragment();
        return fragment;
    }

    FragmentClubCardBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be assigned before initViews, because every step there reads views from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("我的会员卡");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Creates the adapter around the still-empty list before the first request, so a later
        // success only needs notifyDataSetChanged.
        setAdapter();
        // Initial load of the first page; isMore false means the result replaces dataList.
        doGetPageData(false);

        binding.recycler.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageData(true);
            }
        });
        // 失败时可以点击重新加载
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        binding.recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This holds the pixel top of the first attached child. It stays
                // 0 for an empty list, so refresh remains possible then.
                int firstChildTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstChildTop = recyclerView.getChildAt(0).getTop();
                }
                binding.swipeRefreshLayout.setEnabled((firstChildTop >= 0));//滑动到是第一个时才能刷新
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shared by the swipe gesture and the empty-view tap, so a retry always reloads from the first
     * page rather than appending.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageData(false);
    }

    private void doGetPageData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Called before pageNo and pageSize are read, so the request carries whatever paging
        // values loadData leaves for this isMore mode.
        binding.recycler.loadData(isMore);
        RequestUrlParams params = new RequestUrlParams();
        params.put("pageNo", binding.recycler.pageNo);
        params.put("pageSize", binding.recycler.pageSize);
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/userAccount/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    // Leaves the empty or error view first; the later branches may switch back to
                    // the empty view with a hint.
                    binding.stateLayout.showContentView();
                }
                // Reset on both the success and failure paths, so the recycler's load-more state
                // never stays set after a response.
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // A non-zero errcode changes neither the list nor the hint; only the spinner and
                // loading flag are reset above.
                if (result.getErrcode() == 0) {
                    ClubCardBean listResult = JsonUtil.toObject(result.getData(), ClubCardBean.class);
                    if (listResult != null) {
                        // More pages remain while the current page is below the total; for
                        // example, page 2 of 3 gives true and page 3 of 3 gives false.
                        binding.recycler.haveMore = (listResult.getCurrentPageNo() < listResult.getTotalPageCount()) ? true : false;
                        List<ClubCard> list = listResult.getData();
                        // A refresh discards earlier cards and shows the hint if the first page is
                        // empty. A load-more that returns no cards leaves the list as it was.
                        if (!isMore) {
                            dataList.clear();
                            // 显示无数据文字提示
                            if (list == null || list.size() == 0) {
                                showHint("暂无数据！");
                            }
                        }
                        if (list != null && list.size() > 0) {
                            dataList.addAll(list);
                        }
                        // The adapter already exists here, so this only triggers
                        // notifyDataSetChanged.
                        setAdapter();
                    } else {
                        // Unparsable data steps a load-more's pageNo back, like onFailed. It also
                        // switches to the empty view, even during a load-more.
                        if (isMore) {
                            binding.recycler.pageNo--;
                        }
                        showHint("暂无数据！");
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // Steps a failed load-more's page number back by one, so the next load-more asks
                // for the same page again; a failed refresh leaves pageNo alone.
                if (isMore) {
                    binding.recycler.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * Creates the layout manager and adapter once, on the first call; every later call only
     * notifies the adapter of changes.
     */
    private void setAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recycler.setLayoutManager(layoutManager);
            adapter = new ClubCardAdapter(_mActivity, dataList);
            binding.recycler.setAdapter(adapter);
            adapter.setOnclickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showHint(String s) {
        // The guard lets a response arriving without a stateLayout skip the hint instead of
        // throwing.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(s);
        }
    }

    @Override
    public void itemClick(View view, ClubCard data) {
        Bundle bundle = new Bundle();
        // The detail fragment always gets the id, but merchantName only when the card has a
        // merchant, so it must cope with that key being absent.
        bundle.putLong("id", data.getId());
        if (data.getMerchant() != null) {
            bundle.putString("merchantName", data.getMerchant().getMerchantName());
        }
        nextFragment(ClubCardInfoFragment.newInstance(bundle));
    }
}
