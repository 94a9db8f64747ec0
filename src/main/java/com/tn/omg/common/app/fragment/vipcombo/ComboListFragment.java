/*
 * Shows a paged, pull-to-refresh list of VIP combo goods. initView sets up the toolbar and the
 * shared request params, wires pull-to-refresh to a first-page load and the recycler's load
 * listener to a next-page load, then loads once. doGetData lets the recycler update its page
 * number, sends it as "pageNo", and on reply replaces or extends the data list and refreshes the
 * adapter. The recycler's pageNo, loadingMore and haveMore fields are state shared between this
 * fragment and the recycler.
 */
package com.tn.omg.common.app.fragment.vipcombo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.ComboListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ComboListFragment extends BaseFragment {

    FragmentRecyclerBinding binding;
    /**
     * The adapter is given this list once; later loads change the same list in place and then
     * notify, so the field must not be reassigned.
     */
    private List<GoodsInfo> data = new ArrayList<>();
    private ComboListAdapter adapter;
    /**
     * Created once in initView and reused by every request, each of which puts its "pageNo" into
     * it.
     */
    RequestUrlParams params;

    public static ComboListFragment newInstance() {
        ComboListFragment fragment = new ComboListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        binding.includeToolbar.toolbar.setTitle("升级套餐");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        params = new RequestUrlParams();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                .holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page again and replaces the list.
                doGetData(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        doGetData(false);
    }

    private void doGetData(boolean isMore) {
        // pageNo is read only after loadData(isMore) has run; when a load-more fails, it is
        // decremented again.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);

        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppShopGet("api/goods/listForVip", HeaderHelper.getHeader(),
                params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The spinner and loadingMore flag are reset before errcode is checked, so
                        // they clear on every reply, good or bad.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        (((BaseActivity) _mActivity)).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (apiListResult != null) {
                                // haveMore is true while the current page is below the total, e.g.
                                // page 2 of 3 gives true and page 3 of 3 gives false.
                                binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                                List<GoodsInfo> infos = JsonUtil.toList(apiListResult.getData(), GoodsInfo.class);
                                // A refresh clears the list before adding the new page, while a
                                // load-more appends; a null page adds nothing, but the adapter is
                                // still refreshed.
                                if (!isMore) {
                                    data.clear();
                                }
                                if (infos != null) {
                                    data.addAll(infos);
                                }
                                setAdapter();
                            }
                        } else if (isMore) {
                            // A failed load-more is stepped back so that the same page is requested
                            // again next time. onFailed does the same.
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Resets the same spinner and loading flags as onSuccess, so a failed
                        // request does not leave the list stuck loading.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }

    private void setAdapter() {
        // The first successful load creates the adapter and layout manager; later loads only
        // notify, since the adapter already holds the shared list.
        if (adapter == null) {
            adapter = new ComboListAdapter(_mActivity, data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
