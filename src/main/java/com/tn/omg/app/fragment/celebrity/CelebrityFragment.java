/*
 * Runs the celebrity home screen: a city-specific banner row and a paged promotion list filtered
 * by one of three tabs. setup calls initData before initViews, which matters because initViews
 * reads the city loaded in initData and its listeners reuse the shared requestParams. Tabs,
 * pull-to-refresh and reaching the list's end all go through loadPromotions, which changes only
 * pageNo in requestParams, while the tabs set type. The toolbar opens the city picker, the host's
 * drawer and a search overlay, and two image buttons open further celebrity screens.
 */
package com.tn.omg.app.fragment.celebrity;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.MainActivity;
import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.app.adapter.celebrity.PromotionAdapter;
import com.tn.omg.app.fragment.SearchFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.SelectCityFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.celebrity.Promotion;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CelebrityFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.app_title)
    TextView app_title;
    @Bind(R.id.bannerView)
    BannerView bannerView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    /**
     * Read from preferences under "city" in initData; a stored city is required, since its id,
     * coordinates and name are used straight away.
     */
    private City city;
    /**
     * Shared query for every promotion load; type follows the checked tab and pageNo is set just
     * before each request.
     */
    private RequestParams requestParams;
    private List<Advertisement> banners;
    private List<Promotion> promotions = new ArrayList<>();
    private PromotionAdapter adapter;

    public CelebrityFragment() {
        super(R.layout.fragment_celebrity);
    }

    @Override
    public void initData() {
        city = PreferenceUtils.getObject("city", City.class);
        // Banners load on their own request, alongside the first page of promotions.
        loadBanners();
        requestParams = new RequestParams();
        requestParams.put("cityId", city.getId());
        requestParams.put("lng", city.getLongitude() + "");
        requestParams.put("lat", city.getLatitude() + "");
        // Type 0 matches the first tab, radioButton1.
        requestParams.put("type", 0);
        requestParams.put("pageSize", recyclerView.pageSize);
        // This pageNo is replaced in loadPromotions before the request is sent.
        requestParams.put("pageNo", recyclerView.page);
        loadPromotions(false);
    }

    @Override
    public void initViews() {
        app_title.setText(city.getName());
        app_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity2.pushFragment(new SelectCityFragment(), new Bundle());
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_2x);
        // The navigation button opens the start drawer of the host activity, which it casts to
        // MainActivity, so that host is required.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) activity2).drawer.openDrawer(GravityCompat.START);
            }
        });
        toolbar.inflateMenu(R.menu.search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    activity2.addFragment(new SearchFragment(), null);
                    // The back listener clears itself first, then closes the search on the topmost
                    // fragment, taken to be the SearchFragment just added.
                    activity2.setBackPressListener(new XXXActivity.BackPressListener() {

                        @Override
                        public void onBack() {
                            activity2.setBackPressListener(null);
                            SearchFragment fragment = (SearchFragment) activity2.fragments.get(activity2.fragments.size() - 1);
                            if (fragment != null) {
                                fragment.closeSearch();
                            }
                        }
                    });
                }
                // Returning false reports the item as not consumed.
                return false;
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing and redrawing before the request empties the list at once, so the
                // previous tab's promotions don't show while the new type loads.
                promotions.clear();
                setupAdapter();
                if (checkedId == R.id.radioButton1) {
                    requestParams.put("type", 0);
                } else if (checkedId == R.id.radioButton2) {
                    requestParams.put("type", 1);
                } else if (checkedId == R.id.radioButton3) {
                    requestParams.put("type", 2);
                }
                // false restarts paging, so the new type begins from the first page.
                loadPromotions(false);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPromotions(false);
            }
        });
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadPromotions(true);
            }
        });
    }

    @OnClick({R.id.iv_girl, R.id.iv_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_girl:
                // The refresh indicator is stopped before the next screen is pushed.
                swipeRefreshLayout.setRefreshing(false);
                activity2.pushFragment(new CelebrityGirlFragment(), null);
                break;
            case R.id.iv_recommend:
                swipeRefreshLayout.setRefreshing(false);
                activity2.pushFragment(new CelebrityInfoFragment(), new Bundle());
                break;
        }
    }

    private void loadBanners() {
        // cityId and type=2 go in the query string; failures are ignored, leaving any banners
        // already shown.
        ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=2", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    banners = JsonUtils.parseArray(result.getData(), Advertisement.class);
                    showBanners();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void showBanners() {
        // Only a non-empty list reaches the banner view, so an empty result leaves it as it was.
        if (banners != null && !banners.isEmpty()) {
            bannerView.setAdvertisements(activity2, banners);
        }
    }

    /**
     * Same paging flow as the comment list: refresh true appends the next page, false replaces the
     * list, and lastPage lets a failed request roll the index back.
     */
    private void loadPromotions(final boolean refresh) {
        swipeRefreshLayout.setRefreshing(true);
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(refresh);
        requestParams.put("pageNo", recyclerView.page);
        ApiClient.getInstance().post("paging@SpAction.action", AppContext.getToken(), requestParams, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: page 1 of 4 keeps hasMore true; page 4 of 4 sets it false and
                        // stops further load-more calls.
                        recyclerView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Promotion> dataTmp = JsonUtils.parseArray(listResult.getData(), Promotion.class);
                        // A reload clears only once a parsed response arrives, so the old
                        // promotions stay on screen until then.
                        if (!refresh) {
                            promotions.clear();
                        }
                        if (dataTmp != null) {
                            promotions.addAll(dataTmp);
                        }
                        setupAdapter();
                    }
                } else {
                    // Restores the page of the items still shown so the next attempt requests the same page.
                    if (refresh || !promotions.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                // A failed load-more, or a failed reload with promotions on screen, restores the
                // previous page; with an empty list the new index is kept.
                if (refresh || !promotions.isEmpty()) {
                    recyclerView.page = lastPage;
                }
            }
        });
    }

    private void setupAdapter() {
        // The adapter is built once with promotions; later calls redraw after that list was
        // changed in place.
        if (adapter == null) {
            adapter = new PromotionAdapter(activity2, promotions);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setup() {
        // initData runs before initViews because the title and the listeners need city and
        // requestParams.
        super.setup();
        initData();
        initViews();
    }

}
