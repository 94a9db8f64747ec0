/*
 * Loads the advertisement groups for the discovery page of the stored city and shows them in a
 * list with pull-to-refresh. initViews reads the City saved under "city", sets up the refresh
 * layout, starts the first request, and turns refresh on or off as the list scrolls. onRefresh and
 * a tap on the empty view both run doGetAds again. The response is a list of AdvertisePojo, and
 * only entries at position 29 become an AdvertisementGroupAdapter. Ad taps come back through
 * openWayListener and go to AdvertisementOpenUtil. A City must already be stored, because doGetAds
 * reads its id.
 */
package com.tn.omg.common.app.fragment.find;

import android.content.Context;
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
import com.tn.omg.common.app.adapter.index.AdvertisementGroupAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.databinding.FragmentFindBinding;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

public class FindFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,AdvertisementOpenListener {
    FragmentFindBinding binding;
    /**
     * Read once in initViews, so later refreshes reuse this city even if the stored preference
     * changes.
     */
    private City mCity;
    public static FindFragment newInstance(){
        return new FindFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find,container,false);
        initViews();
        return binding.getRoot();
    }


    private void initViews(){
        mCity = SPUtil.getObjFromShare("city",City.class);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        doGetAds();
        //仅在列表滚动到顶部时允许下拉刷新
        binding.recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Takes the top of the first visible child, which is negative once that row has
                // scrolled partly off the top. For example, 40 px into the first row gives -40 and
                // disables pull-to-refresh. An empty list yields 0, so refresh stays enabled when
                // there is nothing to scroll.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view doubles as a retry button, since both the empty and the failure
                // hints are shown in it.
                onRefresh();
            }
        });

    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetAds();
    }

    private void doGetAds(){
        binding.swipeRefreshLayout.setRefreshing(true);
        // The type requested here must match the case 29 in showAds, or the returned entries would
        // be ignored.
        String ids = "29";
        // The query asks for ads of type 29 for this city, with sysName fixed to "app".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s",
                mCity.getId(),ids,"app")
                , HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // The content view is restored before errcode is checked. A nonzero errcode
                // therefore only stops the spinner and shows no hint.
                if (binding.stateLayout!=null) {
                    binding.stateLayout.showContentView();
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode()==0){
                    List<AdvertisePojo> advertise = JsonUtil.toList(result.getData(), AdvertisePojo.class);
                    // A null or empty parsed list shows the empty hint instead of clearing the
                    // existing adapter.
                    if (advertise!=null&&advertise.size()>0){
                        showAds(advertise);
                    } else {
                        showHint("暂无数据！");
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showAds(List<AdvertisePojo> advertise){
        for (int i = 0; i < advertise.size(); i++) {
            AdvertisePojo advertisePojo = advertise.get(i);
            // Entries at any other position are skipped. If several entries are at 29, each
            // replaces the adapter and the last one is what stays shown.
            switch (advertisePojo.getPosition()){
                //发现广告
                case 29 :
                    List<AdvertisementGroup> groups = advertisePojo.getGroups();
                    AdvertisementGroupAdapter adapter = new AdvertisementGroupAdapter(_mActivity,groups);
                    // Every successful load installs a new layout manager and adapter rather than
                    // updating the old one.
                    binding.recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
                    binding.recycler.setAdapter(adapter);
                    // The fragment registers itself so the adapter's ad taps reach openWayListener
                    // below.
                    adapter.setAdvertisementOpenListener(this);
                    break;
            }
        }
    }

    private void showHint(String hint){
        if (binding.stateLayout!=null){
            binding.stateLayout.showEmptyView(hint);
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Uses the context supplied by the adapter, not _mActivity.
        AdvertisementOpenUtil.openWay(context,advertisement);
    }
}
