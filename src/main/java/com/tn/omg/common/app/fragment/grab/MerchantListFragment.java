/*
 * Lists the stores where an activity or a promotion can be used, fetched with a GET request keyed
 * by id and type plus the location saved in shared preferences. initViews sets type 2 with
 * "activityId" when that argument exists, otherwise type 1 with "promotionId". It then requests
 * the data and hooks pull-to-refresh and load-more to doGetMerchants. Each response clears or
 * extends the merchants list that one adapter displays, and the host BaseActivity shows a progress
 * dialog around every request.
 */
package com.tn.omg.common.app.fragment.grab;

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
 * 活动商家usableMerchants
 */
public class MerchantListFragment extends BaseFragment {

    FragmentToolbarListviewBinding binding;
    /**
     * The adapter is built once over this list and afterwards only notified, so updates go into
     * this same list object.
     */
    private List<Merchant> merchants = new ArrayList<>();
    private MerchantListAdapter adapter;
    /**
     * Location saved under "location"; when it is null, lat and lng go into the query as empty
     * strings.
     */
    MyLocation location;
    private int type;
    /**
     * Holds either an activity id or a promotion id, and type tells which.
     */
    private long id;

    public static MerchantListFragment newInstance(Bundle bundle) {
        MerchantListFragment fragment = new MerchantListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toolbar_listview, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        // "activityId" wins when both keys are present. If neither key is present, getLong falls
        // back to 0 for promotionId.
        if (getArguments().containsKey("activityId")){
            type = 2;
            id = getArguments().getLong("activityId");
        } else {
            type = 1;
            id = getArguments().getLong("promotionId");
        }

        // The first request goes out before the toolbar and listeners are set up.
        doGetMerchants(false);

        binding.includeToolbar.toolbar.setTitle("以下门店皆可使用");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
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

    private void doGetMerchants(boolean isMore) {
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.listView.loadData(isMore);
        // For example, id 42, type 2 and location 30.5/114.3 build
        // "api/merchant/usableMerchants?id=42&type=2&lat=30.5&lng=114.3". The %s placeholders
        // print the long and the int in decimal.
        HttpHelper.getHelper().httpsGet(String.format("api/merchant/usableMerchants?id=%s&type=%s&lat=%s&lng=%s",
                id,type,location==null?"":location.getLatitude(),location==null?"":location.getLongitude()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                // Clearing loadingMore lets the list trigger its next onLoad, whatever the
                // errcode.
                binding.listView.loadingMore = false;
                if (result.getErrcode() == 0) {
                    List<Merchant> list = JsonUtil.toList(result.getData(), Merchant.class);
                    // A refresh replaces the merchants, while a load-more appends the returned
                    // list.
                    if (!isMore) {
                        merchants.clear();
                    }
                    if (list != null) {
                        merchants.addAll(list);
                    }
                    setAdapter();
                } else {
                    binding.listView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.listView.loadingMore = false;
                binding.listView.pageNo--;
            }
        });
    }

    /**
     * The first successful response creates the adapter over merchants; later ones only notify it,
     * because the list object stays the same.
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
