/*
 * Shows the merchants that the alliance endpoint returns for the merchant id passed in the
 * arguments, sending the location stored in shared preferences and the sys value with the request.
 * Pull-to-refresh reloads the list from scratch, and the list view's auto-load callback appends
 * the next response. Both paths go through doGetMerchants, which fills one shared merchants list
 * in place and then hands it to setAdapter. The request flags (refresh indicator, loadingMore,
 * pageNo) are reset in both the success and the failure callbacks.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.grab.MerchantListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadListView;
import com.tn.omg.common.databinding.FragmentToolbarListviewBinding;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商盟其他门店列表
 */

public class AllianceMerchantListFragment extends BaseFragment {

    private long id;
    /**
     * Taken from the "searchKeyword" argument, defaulting to "merchant_alliance", and sent as the
     * sys query parameter.
     */
    private String sys;
    private int type;
    /**
     * Read once from shared preferences under "location"; when it is null the lat and lng
     * parameters are sent empty.
     */
    MyLocation location;
    FragmentToolbarListviewBinding binding;
    private MerchantListAdapter adapter;
    /**
     * The same instance is cleared and appended to and never reassigned; setAdapter passes it to
     * the adapter once and afterwards only calls notifyDataSetChanged.
     */
    private List<Merchant> merchants;

    public AllianceMerchantListFragment() {
        merchants = new ArrayList<>();
    }

    /**
     * The args must not be null, because initViews calls getArguments() without a check; they
     * should carry "merchantId" and may carry "searchKeyword".
     */
    public static AllianceMerchantListFragment newInstance(Bundle args) {
        AllianceMerchantListFragment fragment = new AllianceMerchantListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews, which uses it both directly and through
        // doGetMerchants.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toolbar_listview, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        sys = getArguments().getString("searchKeyword", "merchant_alliance");
        id = getArguments().getLong("merchantId");

        // The first page loads as a refresh, so the list starts empty and is then filled.
        doGetMerchants(false);

        binding.includeToolbar.toolbar.setTitle("其他门店");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetMerchants(false);
            }
        });

        binding.listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetMerchants(true);
            }
        });
    }

    /**
     * isMore=false replaces the list contents and isMore=true appends the response to them; the
     * flag is also passed to listView.loadData.
     */
    private void doGetMerchants(final boolean isMore) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.listView.loadData(isMore);
        // With id 5, no stored location and the default sys, this gives
        // "api/alliance/merchant/moreMerchants?id=5&lat=&lng=&sys=merchant_alliance".
        String url = String.format("api/alliance/merchant/moreMerchants?id=%s&lat=%s&lng=%s&sys=%s",
                id,
                (location == null ? "" : location.getLatitude()),
                (location == null ? "" : location.getLongitude()),
                sys
        );
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                // Cleared on every response so the auto-load callback can request again.
                binding.listView.loadingMore = false;

                if (result.getErrcode() == 0) {
                    List<Merchant> list = JsonUtil.toList(result.getData(), Merchant.class);
                    if (!isMore) {
                        merchants.clear();
                    }
                    // A null parse result adds nothing, but setAdapter still runs, so a refresh
                    // with no data shows an empty list.
                    if (list != null) {
                        merchants.addAll(list);
                    }

                    setAdapter();
                } else {
                    // An error code counts as a failure, so pageNo is decremented as in onFailed.
                    binding.listView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.listView.loadingMore = false;
                binding.listView.pageNo--;
            }
        });
    }

    /**
     * Creates the adapter only on the first successful load and only notifies it on later loads.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MerchantListAdapter(_mActivity, merchants);
            binding.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
