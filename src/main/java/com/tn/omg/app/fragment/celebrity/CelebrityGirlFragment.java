/*
 * Shows a city's celebrity screen: an advertisement banner, a grid of girls, and a paged
 * two-column staggered photo list with pull-to-refresh and load-on-scroll. initData reads the
 * saved city, builds the shared request parameters and sends three requests: banner ads, the grid
 * list and the first photo page. Pull-to-refresh calls loadPage(false), which replaces the
 * contents of girlList, and the recycler's load listener calls loadPage(true), which appends to
 * it. Both then show the list through updateGirlList. Tapping a photo passes the whole accumulated
 * girlList and the tapped position to ImageBrowseFragment.
 */
package com.tn.omg.app.fragment.celebrity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.GirlGridAdapter;
import com.tn.omg.app.adapter.celebrity.GirlPhotoAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.celebrity.Girl;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名媛列表页面
 */
public class CelebrityGirlFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bannerView)
    BannerView bannerView;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private GirlGridAdapter gridAdapter;

    private GirlPhotoAdapter photoAdapter;

    /**
     * Holds pageSize and cityId for every page request; loadPage overwrites pageNo in it before
     * each post.
     */
    private RequestParams requestParams;

    private City city;

    private List<Advertisement> advertisements;

    private List<Girl> girls;

    /**
     * Accumulated photo-list data. It is cleared and refilled in place, never reassigned, because
     * updateGirlList hands this exact object to the adapter only once.
     */
    private ArrayList<Girl> girlList = new ArrayList<>();

    public CelebrityGirlFragment() {
        super(R.layout.fragment_celebrity_girl);
    }

    @Override
    public void initData() {

        // The city is dereferenced just below and in both load methods, so a city missing from
        // preferences makes this screen throw here.
        city = PreferenceUtils.getObject("city", City.class);

        // Reads recyclerView.pageSize, so the views must already be bound when initData runs.
        requestParams = new RequestParams("pageSize", recyclerView.pageSize);
        requestParams.put("cityId", city.getId());

        loadAdvertisements();

        loadGirls();

        loadPage(false);
    }

    @Override
    public void initView() {

        toolbar.setTitle("星光秀场");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A pull refresh calls loadPage with append false, so a successful reply replaces the
        // whole photo list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(false);
            }
        });

        // The recycler's load callback calls loadPage with append true, so the reply is added
        // after the items already shown.
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadPage(true);
            }
        });

    }

    /**
     * 更新名媛列表
     */
    public void updateGirlList() {

        // The first call creates the adapter over girlList, sets a vertical staggered layout with
        // two columns and attaches the click listener. Later calls only call notifyDataSetChanged,
        // which relies on girlList still being the same object.
        if (photoAdapter == null) {

            photoAdapter = new GirlPhotoAdapter(activity2, girlList);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(photoAdapter);

            photoAdapter.setOnPhotoClickListener(new GirlPhotoAdapter.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(int position) {
                    Bundle bundle = new Bundle();
                    // The browser gets the full list loaded so far, not just the tapped item,
                    // together with the tapped item's index.
                    bundle.putSerializable("girlList", girlList);
                    bundle.putInt("position", position);
                    activity2.startFragment(new ImageBrowseFragment(), bundle);
                }
            });

        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void showBanner() {

        // With a null or empty list, the banner is left as it was.
        if (advertisements == null || advertisements.isEmpty()) return;

        List<String> imageUrls = new ArrayList<>();
        for (Advertisement advertisement : advertisements) {
            imageUrls.add(advertisement.getImgUrl());
        }

        bannerView.setAdvertisements(activity2, advertisements);
    }

    private void loadAdvertisements() {

        String url = "list@AdvertisementAction.action?cityId=" + city.getId() + "&type=10";

        ApiClient.getInstance().get(url, AppContext.getToken(), new ApiCallback() {

            @Override
            public void onSuccess(ApiResult result) {
                // A nonzero errcode and a network failure are both ignored, so the banner keeps
                // what it showed before.
                if (result.getErrcode() == 0) {
                    advertisements = JsonUtils.parseArray(result.getData(), Advertisement.class);
                    showBanner();
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    private void loadGirls() {
        String url = String.format("list@OmgGirlAction.action?cityId=%s", city.getId());

        ApiClient.getInstance().get(url, AppContext.getToken(), new ApiCallback() {

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    girls = JsonUtils.parseArray(result.getData(), Girl.class);

                    // Every successful reply builds a new grid adapter from the parsed list
                    // instead of updating an existing one.
                    gridAdapter = new GirlGridAdapter(activity2, girls);
                    gridView.setAdapter(gridAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    // 加载分页数据
    private void loadPage(final boolean append) {

        // The spinner is turned on for both refresh and load-more, and it is turned off first
        // thing in either callback.
        swipeRefreshLayout.setRefreshing(true);

        // Keeps the page index from before updatePageIndex changes it, so a failed request can put
        // it back.
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(append);
        requestParams.put("pageNo", recyclerView.page);

        String url = "ivPaging@OmgGirlAction.action";

        ApiClient.getInstance().post(url, AppContext.getToken(), requestParams, new ApiCallback() {

            @Override
            public void onSuccess(ApiResult result) {

                swipeRefreshLayout.setRefreshing(false);
                // loading is cleared on every reply, whatever its errcode, and in onFailure as
                // well.
                recyclerView.loading = false;

                if (result.getErrcode() == 0) {

                    ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);

                    if (listResult != null) {

                        // For example, page 2 of 3 gives hasMore true, and page 3 of 3 gives
                        // false.
                        recyclerView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                        List<Girl> list = JsonUtils.parseArray(listResult.getData(), Girl.class);

                        // A refresh empties the list only once a good reply arrives, so a refresh
                        // that fails keeps the old items on screen.
                        if (!append) girlList.clear();

                        // If parsing yields null, nothing is added but updateGirlList still runs.
                        // On a refresh this leaves an empty list showing.
                        if (list != null) {
                            girlList.addAll(list);
                        }

                        updateGirlList();
                    }


                } else {
                    // Restores the page of the items still shown, so the next attempt asks for
                    // the same page again.
                    if (append || !girlList.isEmpty()) {
                        recyclerView.page = lastPage;
                    }
                }

            }

            @Override
            public void onFailure(int statusCode) {

                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loading = false;
                // Same rule as the error branch: if the first load of an empty list fails, the
                // advanced page index is kept.
                if (append || !girlList.isEmpty()) {
                    recyclerView.page = lastPage;
                }

            }
        });

    }

}
