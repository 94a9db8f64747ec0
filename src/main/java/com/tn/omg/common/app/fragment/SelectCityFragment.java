/*
 * Lets the user pick a city from a server list and saves the choice. It also moves the user's
 * JPush city tag from the old city to the new one. doFindEnableCityList fills a three-column grid,
 * and onItemClick stores the city, starts the tag change, then either returns to an existing main
 * screen or opens MainFragment. oldCityTag and newCityTag are shared between onItemClick and
 * gotResult, which retries or completes the tag change when JPush reports back.
 */
package com.tn.omg.common.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushMessage;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.CityAdapter;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.jpush.JPushUtils;
import com.tn.omg.common.jpush.JpushHelper;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCityFragment extends BaseFragment implements View.OnClickListener, CityAdapter.OnItemClickListener, JpushHelper.TagAliasCallback {


    private FragmentRecyclerBinding binding;
    /**
     * Stays null until a successful fetch. Item clicks can only come from the adapter built from
     * this list.
     */
    private List<City> cityList;
    private CityAdapter adapter;
    /**
     * Set only when a previous city was cached; gotResult compares incoming tags against it.
     */
    private String oldCityTag;
    private String newCityTag;


    public static SelectCityFragment newInstance(Bundle bundle) {
        SelectCityFragment fragment = new SelectCityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("城市选择");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doFindEnableCityList();
            }
        });
        doFindEnableCityList();
        // This fragment is handed to JpushHelper as its TagAliasCallback, so tag results reach
        // gotResult.
        JpushHelper.getInstance().setOnclickListener(this);
    }

    private void doFindEnableCityList() {
        // When offline, a snackbar event is posted and the spinner is stopped without a request.
        if (!NetUtil.isNetworkConnected(_mActivity)) {
            EventBus.getDefault().post(new SnackBarEvent("获取网络失败，请检查网络"));
            toMainByCache();
        } else {
            binding.swipeRefreshLayout.setRefreshing(true);
            HttpHelper.getHelper().httpsAppUserGet("findEnabledCities@CityAction.action", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    // A non-zero errcode leaves any current list and adapter unchanged. Each
                    // success builds a fresh adapter and layout manager.
                    if (result.getErrcode() == 0) {
                        cityList = JsonUtil.toList(result.getData(), City.class);
                        adapter = new CityAdapter(_mActivity, cityList);
                        adapter.setListener(SelectCityFragment.this);
                        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
                        binding.recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailed(int status) {
                    toMainByCache();
                }
            });
        }
    }

    /**
     * Only stops the refresh indicator; nothing is loaded here.
     */
    private void toMainByCache() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // "mainFragmentReady" tells whether a main screen is already underneath. If so, the
        // fragment pops; otherwise the whole activity finishes.
        if (getArguments() != null && getArguments().getBoolean("mainFragmentReady")) {
            pop();
        } else {
            _mActivity.finish();
        }
    }

    @Override
    public void onItemClick(int position) {
        City city = cityList.get(position);
        MyLocation location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            // The selected city is marked as the located one, with the saved coordinates and
            // address, only when its name matches the saved location's city name.
            if (location.getCityName().equals(city.getName())) {
                city.setLocation(true);
                city.setLongitude(location.getLongitude());
                city.setLatitude(location.getLatitude());
                city.setAddress(location.getAddress());
            }
        }
        City oldCity = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
        newCityTag = JPushUtils.getAddUserCityTag(String.valueOf(city.getId()));
        // With a previous city, only the delete is started here; the add of the new tag happens in
        // gotResult after the delete succeeds. With no previous city, the new tag is added at
        // once.
        if (oldCity != null) {
            oldCityTag = JPushUtils.getDeleteUserCityTag(String.valueOf(oldCity.getId()));
            JPushUtils.deleteUserCityTag(oldCityTag);
        } else {
            JPushUtils.addUserCityTag(newCityTag);
        }
        // The city is saved under "city", which SearchResultChildFragment reads, and under the
        // cache key read back above on the next selection.
        SPUtil.saveObjToShare("city", city);
        SPUtil.saveObjToShare(Constants.IntentExtra.CITY_CACHE, city);
        // An existing main screen is told about the change by event and revealed. Otherwise
        // MainFragment replaces this fragment.
        if (getArguments() != null && getArguments().getBoolean("mainFragmentReady")) {
            EventBus.getDefault().post(new ChangeCityEvent());
            pop();
        } else {
            startWithPop(MainFragment.newInstance());
        }
    }

    @Override
    public void gotResult(JPushMessage jPushMessage) {
        // A failed add of the new tag is resent, and each further failure resends it again.
        if (jPushMessage.getTags().contains(newCityTag)) {
            if (jPushMessage.getErrorCode() != 0 && !TextUtils.isEmpty(newCityTag))
                JPushUtils.addUserCityTag(newCityTag);
        } else if (jPushMessage.getTags().contains(oldCityTag)) {
            // Example: after the old tag's delete succeeds, the new tag is added. If the delete
            // fails, the delete is sent again.
            if (jPushMessage.getErrorCode() == 0) {
                if (!TextUtils.isEmpty(newCityTag))
                    JPushUtils.addUserCityTag(newCityTag);
            } else {
                if (!TextUtils.isEmpty(oldCityTag))
                    JPushUtils.deleteUserCityTag(oldCityTag);
            }
        }
    }

}
