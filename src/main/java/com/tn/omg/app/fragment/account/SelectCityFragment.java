/*
 * Lets the user pick a city from a list fetched from the server and shown in a grid. loadCities
 * runs on page load and on pull-to-refresh, and replaces cityList and the adapter when the reply
 * succeeds. A tap takes the city at that grid position and stores it under "city". If the saved
 * location has the same city name, its coordinates and address are copied onto the city first. The
 * page then switches to MainFragment when it was opened without arguments, or pops back when it
 * has them.
 */
package com.tn.omg.app.fragment.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.CityAdapter;
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.City;
import com.tn.omg.model.MyLocation;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.List;

/**
 * 选择城市页面
 *
 */
public class SelectCityFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.gridView)
    GridView gridView;

    /**
     * Filled only by a successful load. The adapter is built from this same list, so a grid
     * position indexes the right city.
     */
    private List<City> cityList;
    private CityAdapter cityAdapter;

    public SelectCityFragment() {
        super(R.layout.fragment_select_city);
    }

    @Override
    public void onLoadData() {
        loadCities();
    }

    @Override
    public void initView() {
        toolbar.setTitle("城市选择");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCities();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                City city = cityList.get(i);
                MyLocation myLocation = PreferenceUtils.get("location", MyLocation.class);
                // Only a city whose name equals the saved location's city name gets the location
                // flag, coordinates and address. Any other city is stored as the server returned
                // it.
                if (myLocation != null && myLocation.getCityName().equals(city.getName())) {
                    city.setLocation(true);
                    city.setLongitude(myLocation.getLongitude());
                    city.setLatitude(myLocation.getLatitude());
                    city.setAddress(myLocation.getAddress());
                }
                PreferenceUtils.put("city", city);
                if (getArguments() == null) {
                    activity2.switchToFragment(new MainFragment());
                } else {
                    activity2.popBack();
                }
            }
        });
    }

    private void loadCities() {
        activity2.showLoading("请稍候...");
        ApiClient.getInstance().post("findEnabledCities@CityAction.action", AppContext.getParams(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                activity2.hideLoading();
                // After either reply the loading dialog is hidden and the refresh spinner stops,
                // so a pull-to-refresh does not keep spinning.
                swipeRefreshLayout.setRefreshing(false);
                // A non-zero errcode leaves the previous list and adapter in place.
                if (apiResult.getErrcode() == 0) {
                    cityList = JsonUtils.parseList(apiResult.getData(), City.class);
                    cityAdapter = new CityAdapter(activity2, cityList);
                    gridView.setAdapter(cityAdapter);
                }
            }

            @Override
            public void onFailure(int httpCode) {
                activity2.hideLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
