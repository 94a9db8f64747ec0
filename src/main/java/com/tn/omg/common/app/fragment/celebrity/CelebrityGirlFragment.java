/*
 * Builds a city-based screen with a banner strip, a grid of girls and a paged two-column picture
 * list with pull-to-refresh and load-more. initData and onCitiChange send three independent
 * requests whose replies can arrive in any order: banner ads, the girl grid and the picture page.
 * The first two need a city, which is read from shared preferences. One params object carries
 * pageSize, pageNo and cityId across all picture-page requests. picList is the single list that
 * the adapter displays and that item clicks hand to the image browser. EventBus city-change and
 * login events restart loading. showAds also recolours the city label as the app bar scrolls past
 * the banner.
 */
package com.tn.omg.common.app.fragment.celebrity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.CelebrityGirlAdapter;
import com.tn.omg.common.app.adapter.CelebrityGirlPicAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.ImageBrowseFragment;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentCelebrityGirlBinding;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.DrawerStatusEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.Girl;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 艳遇女神
 */
public class CelebrityGirlFragment extends BaseFragment implements View.OnClickListener
        , AdvertisementOpenListener {

    FragmentCelebrityGirlBinding binding;

    /**
     * Null until the grid request succeeds; onLoginStatusEvent treats null or empty as "not loaded
     * yet" and reloads.
     */
    private List<Girl> girlList;
    private CelebrityGirlAdapter girlAdapter;

    /**
     * Created lazily once and then reused, so a cityId put here stays on every later page request
     * until it is overwritten.
     */
    private RequestUrlParams params;
    private City mCity;
    /**
     * Kept so that a repeated showAds call removes the previous listener before adding a new one,
     * instead of stacking them.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * 列表
     */
    private ArrayList<Girl> picList = new ArrayList<>();
    private CelebrityGirlPicAdapter adapter;

    /**
     * Copied from the recycler view. It must be positive, because the page arithmetic divides by
     * it.
     */
    private int pageSize;
    int pageNo;

    public static CelebrityGirlFragment newInstance() {
        return new CelebrityGirlFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_celebrity_girl, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Registration here is paired with unregistration in onDestroyView, so events are received
        // only while a view exists.
        EventBus.getDefault().register(this);
        mCity = SPUtil.getObjFromShare("city", City.class);
        pageSize = binding.recyclerView.pageSize;
        // Without a network nothing loads at start; pull-to-refresh is the only retry.
        if (NetUtil.isNetworkConnected(_mActivity)) {
            initData();
        }
        binding.tvCity.setOnClickListener(this);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtil.isNetworkConnected(_mActivity)) {
                    initData();
                } else {
                    // Offline, the spinner is stopped straight away rather than left running.
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPicList(true);
            }
        });
    }

    private void initData() {
        if (params == null) {
            params = new RequestUrlParams("pageSize", pageSize);
        }
        // Ceiling division: 25 items with pageSize 10 give (25+9)/10 = 3. doGetPicList(false)
        // below then sends pageNo "1" for its own request.
        int pageNo = (picList.size() + pageSize - 1) / pageSize;
        params.put("pageNo", pageNo);

        // Falls back to the CITY_CACHE key when the "city" key held nothing.
        if (mCity == null) {
            mCity = SPUtil.getObjFromShare(
                    Constants.IntentExtra.CITY_CACHE, City.class);
        }
        // These requests are independent and their replies may arrive in any order. Banner and
        // girl list need a city.
        if (mCity != null) {
            // Stored in the shared params so that later load-more pages stay in this city.
            params.put("cityId", mCity.getId());
            binding.tvCity.setText(mCity.getName());
            doGetBannerAds();
            doGetGirlList();
        }
        // The picture page is requested even when no city is known, and then params carries no
        // cityId.
        doGetPicList(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.civ_head) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                EventBus.getDefault().post(new DrawerStatusEvent(true));
            }
        } else if (v.getId() == R.id.tvCity) {
            Bundle bundle = new Bundle();
            // Tells SelectCityFragment that the main screen already exists.
            bundle.putBoolean("mainFragmentReady", true);
            nextFragment(SelectCityFragment.newInstance(bundle));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the list on re-show only when a page has already created the adapter.
        if (!hidden && adapter != null) {
            L.e(picList.size());
            setAdapter();
        }
    }

    private void showAds(List<Advertisement> banner_adList) {
        // Index 2 is the right-hand drawable. mutate() keeps the colour filter from changing other
        // users of the same drawable, and the icon is sized to a 14sp square.
        Drawable drawable = binding.tvCity.getCompoundDrawables()[2].mutate();
        drawable.setBounds(0, 0, DisplayUtils.sp2px(14), DisplayUtils.sp2px(14));
        // With no banners the label takes the primary colour, the banner is hidden and the grid
        // gets a 56dp margin, or 88dp when "enterStatusEnable" is set.
        if (banner_adList == null || banner_adList.isEmpty()) {
            {
                binding.tvCity.setSelected(true);
                binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                drawable.setColorFilter(ContextCompat.getColor(_mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
            binding.bannerView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params;
            if (SPUtil.getBoolean("enterStatusEnable")) {
                params = ViewHelper.setViewMargin(binding.gridView,
                        0, 0, DisplayUtils.dp2px(88), 0);
            } else {
                params = ViewHelper.setViewMargin(binding.gridView,
                        0, 0, DisplayUtils.dp2px(56), 0);
            }
            binding.gridView.setLayoutParams(params);
        } else {
            binding.tvCity.setSelected(false);
            binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.white));
            drawable.setColorFilter(ContextCompat.getColor(_mActivity, android.R.color.white), PorterDuff.Mode.SRC_IN);
            Advertisement ad = banner_adList.get(0);
            // The height is derived from the first ad's image URL and the screen width; later ads
            // do not affect sizing.
            final int bannerViewHeight = PicAdapterUtil.getHeight4Width(ad.getImgUrl(), DisplayUtils.getScreenWidth());
            // At density 3 with a 72px status bar and the flag on: 168 + 72 + 50 = 290px.
            final int scrimVisibleHeightTrigger = DisplayUtils.dp2px(56)
                    + (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0)
                    + 50;
            binding.bannerView.setVisibility(View.VISIBLE);
            binding.bannerView.getLayoutParams().height = bannerViewHeight;
            binding.bannerView.setAdvertisements(banner_adList);
            binding.bannerView.setAdvertisementOpenListener(this);

            binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
            if (offsetListener != null) {
                binding.appbar.removeOnOffsetChangedListener(offsetListener);
            }
            offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset is 0 when the bar is expanded and grows negative as it
                    // collapses, so bannerViewHeight + verticalOffset is the part of the banner
                    // still shown. With a 600px banner and a 290px trigger, offset -200 leaves 400
                    // (white label) and offset -350 leaves 250 (primary label). The isSelected
                    // checks make each switch happen once per crossing, and exact equality changes
                    // nothing.
                    if (binding.tvCity.isSelected()
                            && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                        binding.tvCity.setSelected(false);
                        binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, android.R.color.white));
                        drawable.setColorFilter(ContextCompat.getColor(_mActivity, android.R.color.white),
                                PorterDuff.Mode.SRC_IN);
                    } else if (!binding.tvCity.isSelected()
                            && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                        binding.tvCity.setSelected(true);
                        binding.tvCity.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        drawable.setColorFilter(ContextCompat.getColor(_mActivity, R.color.colorPrimary),
                                PorterDuff.Mode.SRC_IN);
                    }
                }
            };
            binding.appbar.addOnOffsetChangedListener(offsetListener);
        }
    }

    /**
     * 获取广告条
     */
    private void doGetBannerAds() {
        // Ad type "10" is requested for sysName "user_app" in the current city.
        String types = "10";
        HttpHelper.getHelper().httpsAppUserGet(
                String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s",
                        mCity.getId(),
                        types,
                        "user_app"),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // On a non-zero errcode or a failure showAds is not called, so the banner
                        // and label keep their previous state.
                        if (result.getErrcode() == 0) {
                            List<Advertisement> banner_adList =
                                    JsonUtil.toList(result.getData(),
                                            Advertisement.class);
                            showAds(banner_adList);
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                    }
                });
    }

    private void doGetGirlList() {
        HttpHelper.getHelper().get(
                String.format("list@OmgGirlAction.action?cityId=%s", mCity.getId()),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // Each success builds a new adapter over the fresh list, replacing
                            // whatever the grid showed before.
                            girlList = JsonUtil.toList(result.getData(), Girl.class);
                            girlAdapter = new CelebrityGirlAdapter(_mActivity, girlList);
                            binding.gridView.setAdapter(girlAdapter);
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });
    }

    private void doGetPicList(final boolean isMore) {
        // The refresh spinner is shown for load-more as well as for refresh.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // Next page = ceiling(size / pageSize) + 1: 20 items with pageSize 10 give 2 + 1 = 3, and
        // 25 items give 3 + 1 = 4.
        pageNo = (picList.size() + pageSize - 1) / pageSize;
        pageNo = pageNo + 1;
        if (isMore) {
            params.put("pageNo", pageNo);
        } else {
            // A refresh always asks for page 1, whatever the list already holds.
            params.put("pageNo", "1");
        }

        HttpHelper.getHelper().get("ivPaging@OmgGirlAction.action",
                HeaderHelper.getHeader(),
                params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The spinner and loadingMore are reset on both success and failure, so
                        // another load can start.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // More pages remain while the current page is below the total:
                                // page 2 of 3 sets haveMore true, page 3 of 3 sets it false.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;
                                List<Girl> list = JsonUtil.toList(listResult.getData(), Girl.class);
                                // A refresh empties the list before adding the page; load-more
                                // appends to it.
                                if (!isMore) {
                                    picList.clear();
                                }
                                if (list != null) {
                                    picList.addAll(list);
                                }
                                // An empty load-more page skips the redraw, while a refresh always
                                // redraws so that an emptied list is shown.
                                if (isMore) {
                                    if (list != null && !list.isEmpty()) {
                                        setAdapter();
                                    }
                                } else {
                                    setAdapter();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                    }
                });
    }

    /**
     * The first call creates the adapter, a two-column vertical staggered layout and the click
     * handler; later calls only notify the existing adapter.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new CelebrityGirlPicAdapter(_mActivity, picList);
            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClick(new CelebrityGirlPicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // The whole list goes to the browser together with the position, pageSize and
                    // haveMore.
                    bundle.putSerializable("girlList", picList);
                    bundle.putInt("position", position);
                    bundle.putInt("pageSize", pageSize);
                    bundle.putBoolean("haveMore", binding.recyclerView.haveMore);
                    nextFragment(ImageBrowseFragment.newInstance(bundle));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, matching the registration made when the view was built.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onCitiChange(ChangeCityEvent event) {
        // Re-reads only the "city" key; if it is empty, nothing reloads.
        mCity = SPUtil.getObjFromShare("city", City.class);
        if (mCity != null) {
            binding.tvCity.setText(mCity.getName());
            if (params == null) {
                params = new RequestUrlParams("pageSize", pageSize);
            }
            params.put("cityId", mCity.getId());
            params.put("pageNo", 1);
            // Reloads all three sections for the new city, starting the picture list again from
            // page 1.
            doGetPicList(false);
            doGetGirlList();
            doGetBannerAds();
        }
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // Reloads only while the grid is still empty, so a login after a successful load does not
        // refetch.
        if (girlList == null || girlList.isEmpty()) {
            initData();
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        AdvertisementOpenUtil.openWay(context, advertisement);
    }
}
