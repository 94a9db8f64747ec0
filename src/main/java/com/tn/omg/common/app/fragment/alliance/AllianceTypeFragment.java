/*
 * Shows the merchant list for one top-level category under a collapsing app bar that holds a
 * banner (shown only when ads come back), a strip of sub-category tiles and three sort buttons.
 * initViews reads the category id and title from the arguments, builds one shared RequestUrlParams
 * from the stored city and location, then fires three independent requests: the paged merchant
 * list, the sub-categories and the banner ads. Sorting, a new location fix and paging all change
 * that shared params object in place before calling doGetDatas, so each later request carries
 * every earlier change. Tapping a sub-category posts an EventBus event to open the second-level
 * page, and a subscription to TypeShowHideEvent collapses or restores the header.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.alliance.AllianceAdapter;
import com.tn.omg.common.app.adapter.alliance.AllianceTypeModelAdapter;
import com.tn.omg.common.app.adapter.viewpager.PromotionTypeAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.promotion.ConditionDistrictFragment;
import com.tn.omg.common.app.fragment.promotion.ConditionScreenFragment;
import com.tn.omg.common.app.fragment.promotion.ConditionSoftFragment;
import com.tn.omg.common.app.fragment.promotion.ConditionTypeFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.TypeView;
import com.tn.omg.common.databinding.FragmentAllianceTypeBinding;
import com.tn.omg.common.databinding.HeaderPromotionLocationBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.Condition;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：联盟商家一级分类入口
 */
public class AllianceTypeFragment extends LocationFragment implements View.OnClickListener, AdvertisementOpenListener {

    /**
     * The arguments must hold a long "typeId" and a String "dynamicType", both read in initViews;
     * if args is null, getArguments() returns null and initViews throws.
     */
    public static AllianceTypeFragment newInstance(Bundle args) {
        AllianceTypeFragment fragment = new AllianceTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    FragmentAllianceTypeBinding binding;
    /**
     * Passed to each condition fragment and checked against TypeShowHideEvent.isTypeMain, so
     * onTypeShowHide acts only on events that carry the same flag.
     */
    private final boolean isTypeMain = true;
    /**
     * Sent as "typeId" with the merchant list and as "ownerId" when fetching the sub-category
     * tiles.
     */
    private long typeId; //点击分类ID
    private String typeName; //分类名称
    LinearLayoutManager linearLayoutManager;
    private MyLocation location; //用户当前所选位置
    private AllianceAdapter adapter;
    HeaderPromotionLocationBinding headerBinding;
    /**
     * The adapter is built on this same list object, so it is cleared on a fresh load and appended
     * to on a load-more, and notifyDataSetChanged is then enough to show the change.
     */
    private List<Merchant> shops = new ArrayList<>();
    private Condition condition; //筛选条件
    private City mCity; //所选城市
    private AllianceTypeModelAdapter typeModelAdapter;
    /**
     * Built once in initViews and then mutated in place; sort, lng/lat and pageNo keep their last
     * values across requests.
     */
    private RequestUrlParams params;
    /**
     * Kept so showAds can remove the previous listener before adding a new one; pull-to-refresh
     * calls showAds again, and without the removal the listeners would pile up on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which reads its views right away.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance_type, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view does.
        EventBus.getDefault().register(this);
        typeId = getArguments().getLong("typeId");
        typeName = getArguments().getString("dynamicType");

        binding.title.setText(typeName);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Tapping the toolbar moves item 0 to the offset of the first visible item's top; for
        // example, a top of -30 puts position 0 30 px above the list's top edge.
        // linearLayoutManager stays null until the first successful list response reaches
        // setAdapter, so taps before that do nothing.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (linearLayoutManager != null) {
                    int p = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(p);
                    if (holder != null) {
                        int top = holder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, top);
                    }
                }
            }
        });
        // The title scrim trigger is the 56dp toolbar, plus the status bar height when
        // "enterStatusEnable" is set, plus 10 px. At density 3 with a 72 px status bar that is 168
        // + 72 + 10 = 250 px, or 178 px without the flag. showAds replaces this value once a
        // banner is shown.
        int trigger = DisplayUtils.dp2px(56) + (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + 10;
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(trigger);

        //头部位置信息
        initHeadView();
        initViewPager();

        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A pull reloads page one of the list and also refetches the sub-categories and the
        // banner.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetDatas(false);
                doGetPromotionType();
                doGetBannerAd();
            }
        });

        //列表
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Passing true tells the list and the response handler that this is a next-page
                // load and not a reset.
                doGetDatas(true);
            }
        });

        binding.imgSearch.setOnClickListener(this);
        binding.llJoin.setOnClickListener(this);

        // A city must already be stored under "city", because mCity.getId() is read just below and
        // again in doGetBannerAd with no null check.
        mCity = SPUtil.getObjFromShare("city", City.class);
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        params = new RequestUrlParams();
        params.put("cityId", mCity.getId());
        // With no stored location, lng and lat go out as empty strings until afterLocation writes
        // real values.
        params.put("lng", location == null ? "" : location.getLongitude() + "");
        params.put("lat", location == null ? "" : location.getLatitude() + "");
        // These only seed the map; doGetDatas writes pageNo again after the list has updated its
        // paging state.
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("typeId", typeId);
        doGetDatas(false);
        doGetPromotionType();
        doGetBannerAd();
        initSortSearch();
    }

    private void initSortSearch() {
        // Each button stores its sort code, reloads page one and re-tints the three compound
        // icons: the checked button's icon turns qamaster_orange and the other two turn
        // main_text_1.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // radioButton1 (hot icon) sends sort 0, radioButton2 (star icon) sends sort 1 and
                // radioButton3 (new icon) sends sort 2.
                if (checkedId == R.id.radioButton1) {
                    params.put("sort", 0);
                    doGetDatas(false);
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource.
                    Drawable drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here from its minimum size first.
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton1.setCompoundDrawables(wrappedDrawable, null, null, null);

                    drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton3.setCompoundDrawables(wrappedDrawable, null, null, null);

                    drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton2.setCompoundDrawables(wrappedDrawable, null, null, null);
                } else if (checkedId == R.id.radioButton2) {
                    params.put("sort", 1);
                    doGetDatas(false);
                    Drawable drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton2.setCompoundDrawables(wrappedDrawable, null, null, null);

                    drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton1.setCompoundDrawables(wrappedDrawable, null, null, null);

                    drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton3.setCompoundDrawables(wrappedDrawable, null, null, null);
                } else if (checkedId == R.id.radioButton3) {
                    params.put("sort", 2);
                    doGetDatas(false);
                    Drawable drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton3.setCompoundDrawables(wrappedDrawable, null, null, null);

                    drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton1.setCompoundDrawables(wrappedDrawable, null, null, null);

                    drawable = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.radioButton2.setCompoundDrawables(wrappedDrawable, null, null, null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The header is added as an adapter header and has no id to match, so it is compared by
        // reference. Tapping it swaps the refresh icon for a progress bar until afterLocation
        // runs.
        if (v == headerBinding.root) {
            //定位
            headerBinding.ivRefresh.setVisibility(View.GONE);
            headerBinding.pbRefresh.setVisibility(View.VISIBLE);
            doLocation();
        } else if (v.getId() == R.id.imgSearch) {
            //搜索
            Bundle args = new Bundle();
            args.putBoolean("mainFragmentReady", true);
            args.putString("SYS_NAME", "merchant_alliance");
            nextFragment(SearchNoAminFragment.newInstance(args));
        } else if (v.getId() == R.id.llJoin) {
            // Without a logged-in user, the join button opens login instead of the cooperation
            // page.
            if (AppContext.getUser_2() == null) {
                start(LoginFragment.newInstance());
            } else {
                //加盟
                start(CooperationFragment.newInstance());
            }
        }
    }

    //定位后回调
    @Override
    protected void afterLocation(AMapLocation loc) {
        // The spinner is turned off even when loc is null, so a failed fix still ends the loading
        // state.
        headerBinding.ivRefresh.setVisibility(View.VISIBLE);
        headerBinding.pbRefresh.setVisibility(View.GONE);
        if (loc != null) {
            // A new fix is saved under "location", the key initViews and initHeadView read, and
            // then page one reloads with the new coordinates while sort and typeId stay as they
            // were.
            location = new MyLocation(loc);
            SPUtil.saveObjToShare("location", location);
            headerBinding.tvLocation.setText("当前：" + location.getAddress());
            params.put("lng", location.getLongitude() + "");
            params.put("lat", location.getLatitude() + "");
            doGetDatas(false);
        }
    }

    private void initHeadView() {
        // It is inflated with no parent because setAdapter attaches it later as the list header.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_promotion_location, null, false);
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            headerBinding.tvLocation.setText("当前：" + location.getAddress());
        }
        headerBinding.root.setOnClickListener(this);
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ConditionTypeFragment.newInstance(isTypeMain));
        fragments.add(ConditionDistrictFragment.newInstance(isTypeMain));
        fragments.add(ConditionSoftFragment.newInstance(isTypeMain));
        fragments.add(ConditionScreenFragment.newInstance(isTypeMain));
        new PromotionTypeAdapter(getChildFragmentManager(), fragments);
    }

    //获取列表数据
    private void doGetDatas(final boolean isMore) {
        // loadData(isMore) lets the list update its paging state for a fresh or next page, and
        // that pageNo is copied into params before the request goes out.
        binding.refreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper().httpsAppUserGet("api/alliance/merchant/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Both callbacks clear loadingMore and the spinner, so a finished or failed
                // request does not block later loads.
                binding.recyclerView.loadingMore = false;
                binding.refreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null) {
                        // For example, page 2 of 3 keeps haveMore true and page 3 of 3 sets it
                        // false.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<Merchant> list = JsonUtil.toList(apiListResult.getData(), Merchant.class);

                        // Only a fresh load clears the list and picks between the no-data view and
                        // the list; an empty next page leaves the shown rows as they are.
                        if (!isMore) {
                            shops.clear();
                            if (list == null || list.size() == 0) {
                                binding.rlNoData.setVisibility(View.VISIBLE);
                                binding.recyclerView.setVisibility(View.GONE);
                            } else {
                                binding.rlNoData.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null page list adds nothing, but setAdapter still runs.
                        if (list != null)
                            shops.addAll(list);
                        setAdapter();
                    }
                } else if (isMore) {
                    // On an error code, a load-more's pageNo steps back so the next load requests
                    // the same page number again.
                    binding.recyclerView.pageNo--;
                }
            }

            // A network failure rolls a load-more back one page, the same way an error code does,
            // so the next load asks for that page again.
            @Override
            public void onFailed(final int status) {
                binding.recyclerView.loadingMore = false;
                binding.refreshLayout.setRefreshing(false);
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The first call creates the adapter over shops, attaches the location header and creates
     * linearLayoutManager; later calls only notify the adapter of the change.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new AllianceAdapter(_mActivity, shops);
            adapter.setHeaderView(headerBinding.getRoot());
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void doGetPromotionType() {
        // The owner id goes into the URL itself, not into the shared params map.
        HttpHelper.getHelper().httpsAppUserGet("api/alliance/type/list?ownerId=" + typeId, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    final List<TypeModel> typeList = JsonUtil.toList(result.getData(), TypeModel.class);
                    // An empty or null result hides the tile strip; otherwise the tiles are filled
                    // from typeList.
                    if (typeList == null || typeList.isEmpty()) {
                        //隐藏
                        binding.typeView.setVisibility(View.GONE);
                    } else {
                        binding.typeView.setmDatas(typeList);
                    }
                    // The callback's typeId shadows the field, so the bundle carries the tapped
                    // tile's id, and position indexes the same typeList that filled the strip.
                    binding.typeView.setOnItemClickListener(new TypeView.onItemClickListener() {
                        @Override
                        public void OnClick(int position, long typeId) {
                            //跳转二级分类
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("condition", condition);
                            bundle.putLong("typeId", typeId);
                            bundle.putSerializable("defaultType", typeList.get(position));
                            // The second-level page is opened through a posted StartFragmentEvent
                            // and not through start().
                            EventBus.getDefault().post(new StartFragmentEvent(AllianceTypeSecondFragment.newInstance(bundle)));
                        }
                    });

                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void doGetBannerAd() {
        String ids = "2";
        // The ad request is scoped by the stored city and the "merchant_alliance" system name, the
        // same name the search page is given.
        String url = String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "merchant_alliance");
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                    showAds(banner_adList);
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void showAds(List<Advertisement> banner_adList) {
        // With no ads, the banner and the scrim trigger from initViews stay as they were.
        if (banner_adList == null || banner_adList.isEmpty()) return;
        // The banner height comes from PicAdapterUtil, given the first ad's image URL and the
        // screen width, and it is used for the view and for the title check below.
        final int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());
        int toolbarHeight = DisplayUtils.dp2px(56) + (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0);
        // The trigger becomes the toolbar height plus 50, replacing the +10 value set in
        // initViews.
        final int scrimVisibleHeightTrigger = toolbarHeight + 50;
        binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.setAdvertisements(banner_adList);
        binding.bannerView.getLayoutParams().height = bannerViewHeight;
        binding.bannerView.setAdvertisementOpenListener(this);
        binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimVisibleHeightTrigger);
        if (offsetChangedListener != null) {
            binding.appbar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. With a 600 px banner and a 268 px trigger, an offset of -200 leaves
                // 400 visible, so the title hides; at -400 only 200 is visible, so it shows. When
                // the two are equal the title is left unchanged.
                if (scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.title.setVisibility(View.GONE);
                } else if (scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.title.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onTypeShowHide(TypeShowHideEvent event) {
        // When a condition panel opens, the app bar collapses without animation and the header row
        // hides. When it closes, the header row returns, the bar stays collapsed and the scrim is
        // forced on without animation so the title bar stays opaque.
        if (event.isTypeMain) {
            if (event.show) {
                binding.appbar.setExpanded(false, false);
                binding.llHeader.setVisibility(View.GONE);
            } else {
                binding.llHeader.setVisibility(View.VISIBLE);
                binding.appbar.setExpanded(false, false);
                binding.collapsingToolbar.setScrimsShown(true, false);
            }
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement ad) {
        // Banner taps come here through setAdvertisementOpenListener and are passed on unchanged
        // to AdvertisementOpenUtil.
        AdvertisementOpenUtil.openWay(context, ad);
    }

}
