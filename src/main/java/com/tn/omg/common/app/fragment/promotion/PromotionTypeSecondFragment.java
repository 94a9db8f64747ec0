/*
 * Lists merchants for one category and narrows them with four filter panels: type, district or
 * distance, sort order and a time-and-count screen. initViews registers on the EventBus, reads the
 * category and condition from the arguments, builds the shared request params from the stored
 * city, and loads page one. The filter panels live in a ViewPager under a TabLayout; choosing a
 * tab shows the panel, and each selection event posted by a panel hides it, changes one or two
 * keys in params and reloads page one, so filters add up. A location header above the list can
 * re-run location lookup, whose result replaces lng and lat. One second after setup the category
 * and district choices are posted for the panels, and onDestroyView unregisters from the bus.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.MerchantAdapter;
import com.tn.omg.common.app.adapter.viewpager.PromotionTypeAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentPromotionTypeSecondBinding;
import com.tn.omg.common.databinding.HeaderPromotionLocationBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.event.promotion.ConditionDistrictEvent;
import com.tn.omg.common.event.promotion.ConditionDistrictSelectedEvent;
import com.tn.omg.common.event.promotion.ConditionScreenSelectedEvent;
import com.tn.omg.common.event.promotion.ConditionSoftSelectedEvent;
import com.tn.omg.common.event.promotion.ConditionTypeEvent;
import com.tn.omg.common.event.promotion.ConditionTypeSelectedEvent;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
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
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromotionTypeSecondFragment extends LocationFragment implements View.OnClickListener {
    /**
     * Fixed false; incoming events are matched against it so this screen reacts only to panel
     * events flagged false.
     */
    private final boolean isTypeMain = false;
    /**
     * Filter choices passed in the arguments; null means no choices are posted to the panels.
     */
    private Condition condition;
    private TypeModel defaultType;
    private List<Merchant> merchantList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    private MyLocation location;
    /**
     * Built once in initViews and kept for the life of the view; every filter handler and location
     * update edits it, and each request resends all keys set so far.
     */
    private RequestUrlParams params;
    private MerchantAdapter adapter;
    /**
     * Category id from the arguments, used when a chosen type has no id of its own.
     */
    private long typeId;
    MyRunnable myRunnable;

    HeaderPromotionLocationBinding headerBinding;
    FragmentPromotionTypeSecondBinding binding;

    public static PromotionTypeSecondFragment newInstance(Bundle bundle) {
        PromotionTypeSecondFragment fragment = new PromotionTypeSecondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_type_second, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Pairs with the unregister in onDestroyView; both run once per view.
        EventBus.getDefault().register(this);
        condition = (Condition) getArguments().getSerializable("condition");
        typeId = getArguments().getLong("typeId");
        defaultType = (TypeModel) getArguments().getSerializable("defaultType");

        L.v("点击的分类2：" + defaultType);
        // defaultType is dereferenced here and later, so the arguments must include it.
        binding.title.setText(defaultType.getName());
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // Jumps back to the list start: item 0 is placed at the current first visible item's top
        // offset, e.g. a first item at -40 px puts item 0 at -40 px.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if( linearLayoutManager != null ) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    View v1 = linearLayoutManager.findViewByPosition( firstVisibleItem );
                    if( v1 != null ) {
                        int top = v1.getTop();
                        linearLayoutManager.scrollToPositionWithOffset( 0 , top );
                    }
                }
            }
        });

        initHeadView();
        initViewPager();
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetPromotions(false);
            }
        });
        //调整位置
        binding.refreshLayout.setProgressViewOffset(true, -20, 100);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0); any
                // collapse, e.g. -50, disables it so the drag scrolls the bar instead.
                if (verticalOffset >= 0) {
                    binding.refreshLayout.setEnabled(true);
                } else {
                    binding.refreshLayout.setEnabled(false);
                }
            }
        });

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPromotions(true);
            }
        });

        binding.imgSearch.setOnClickListener(this);
        // The stored city must be present; its id and coordinates are the starting filter until a
        // location update replaces lng and lat.
        City mCity = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        params.put("cityId", mCity.getId());
        params.put("lng", "" + mCity.getLongitude());
        params.put("lat", "" + mCity.getLatitude());
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("typeId",defaultType.getId());
        doGetPromotions(false);


        myRunnable = new MyRunnable();
        // Posted on the pager with a one-second delay rather than run at once; it only sends if
        // condition is non-null.
        binding.viewPager.postDelayed(myRunnable,1000);
    }

    @Override
    public void onClick(View v) {
        // Tapping the location header swaps the refresh icon for a progress bar until
        // afterLocation restores it.
        if (v == headerBinding.root) {
            headerBinding.ivRefresh.setVisibility(View.GONE);
            headerBinding.pbRefresh.setVisibility(View.VISIBLE);
            doLocation();
        } else if (v.getId() == R.id.imgSearch) {
            Bundle bundle = new Bundle();
            // Search opens as a new fragment with fixed bundle flags.
            bundle.putBoolean("mainFragmentReady", true);
            bundle.putString("SYS_NAME", "app");
            nextFragment(SearchNoAminFragment.newInstance(bundle));
        }
    }

    @Override
    protected void afterLocation(AMapLocation loc) {
        headerBinding.ivRefresh.setVisibility(View.VISIBLE);
        headerBinding.pbRefresh.setVisibility(View.GONE);
        if (loc != null) {
            //更新位置
            location = new MyLocation(loc);
            headerBinding.tvLocation.setText("当前：" + location.getAddress());
            params.put("lng", location.getLongitude() + "");
            params.put("lat", location.getLatitude() + "");
            doGetPromotions(false);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the filter panel is visible, back hides it and consumes the press instead of
        // leaving the screen.
        boolean isTypeChooseShow = binding.viewPager.getVisibility() == View.VISIBLE;
        if (isTypeChooseShow) {
            onTypeShowHide(new TypeShowHideEvent(false, false));
            return true;
        }
        return super.onBackPressedSupport();
    }

    private void initHeadView() {
        // Inflated with no parent; it becomes the adapter's header in setAdapter, not part of this
        // layout.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_promotion_location, null, false);
        // Shows the last saved address if any; clicks go to onClick, which starts a new lookup.
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            headerBinding.tvLocation.setText(location.getAddress());
        }
        headerBinding.root.setOnClickListener(this);

    }

    private void initViewPager() {
        ArrayList<Fragment> datas = new ArrayList<>();
        // Tab order must match the indexes the handlers below use: 0 type, 1 district, 2 sort, 3
        // screen; only tab 0 is relabelled here.
        datas.add(ConditionTypeFragment.newInstance(isTypeMain));
        datas.add(ConditionDistrictFragment.newInstance(isTypeMain));
        datas.add(ConditionSoftFragment.newInstance(isTypeMain));
        datas.add(ConditionScreenFragment.newInstance(isTypeMain));
        PromotionTypeAdapter pagerAdapter = new PromotionTypeAdapter(getChildFragmentManager(), datas);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 5 over four pages keeps every panel alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(5);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting or reselecting a tab collapses the app bar and shows the panel, which
                // also turns pull-to-refresh off through the offset listener.
                binding.appbar.setExpanded(false);
                onTypeShowHide(new TypeShowHideEvent(false, true));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                binding.appbar.setExpanded(false);
                onTypeShowHide(new TypeShowHideEvent(false, true));
            }
        });
        binding.tabLayout.getTabAt(0).setText(defaultType.getName());
    }

    /**
     * Only pageNo is refreshed here; every other key already in params is sent unchanged.
     */
    private void doGetPromotions(final boolean isMore) {
        binding.refreshLayout.setRefreshing(true);
        // Runs before pageNo is read, so the page number it leaves is the one sent.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.refreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (result.getErrcode() == 0) {
                    ApiListResult list = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (list != null) {
                        // More pages remain while the current page is below the total, e.g. 1 of 4
                        // gives true.
                        binding.recyclerView.haveMore = list.getCurrentPageNo() < list.getTotalPageCount();
                        List<Merchant> lists = JsonUtil.toList(list.getData(), Merchant.class);
                        // Old rows go only after a refresh parses successfully; a null list keeps
                        // what is shown.
                        if (!isMore) merchantList.clear();
                        if (lists != null) merchantList.addAll(lists);
                        setAdapter();
                    }
                } else if (isMore) {
                    //获取数据失败 当作没得到数据处理 页码恢复
                    binding.recyclerView.pageNo--;
                }
            }

            // Both failure paths step a load-more's pageNo back, so the next load asks again.
            @Override
            public void onFailed(int status) {
                binding.refreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                //获取数据失败 当作没得到数据处理 页码恢复
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter() {
        // Created once per view. merchantList is only cleared and refilled, never replaced, so
        // later loads on the same view need only a change notification.
        if (adapter == null || binding.recyclerView.getAdapter() != adapter) {
            adapter = new MerchantAdapter(_mActivity, merchantList);
            adapter.setHeaderView(headerBinding.getRoot());
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onTypeShowHide(TypeShowHideEvent event) {
        // Handles only events flagged like this screen. show true makes the panel visible and
        // colours the selected tab; false hides the panel (INVISIBLE, so it keeps its space) and
        // greys every tab.
        if (event.isTypeMain != isTypeMain) return;
        if (event.show) {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light), ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        } else {
            binding.viewPager.setVisibility(View.INVISIBLE);

            binding.tabLayout.setTabTextColors(ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light), ContextCompat.getColor(_mActivity, android.R.color.tertiary_text_light));
        }
    }

    @Subscribe
    public void onTypeSelected(ConditionTypeSelectedEvent event){
        // Because isTypeMain is false, this returns only for events flagged true; the same check
        // opens each selection handler below.
        if( event.isTypeMain != isTypeMain && event.isTypeMain == true ){
            return;
        }
        onTypeShowHide(new TypeShowHideEvent( false , false ));
        binding.tabLayout.getTabAt(0).setText(event.type.getName());
        // A type without an id falls back to the category id from the arguments.
        params.put("typeId",event.type.getId() == null ? typeId :event.type.getId());
        doGetPromotions(false);
    }

    @Subscribe
    public void onDistrictSelected(ConditionDistrictSelectedEvent event){
        if( event.isTypeMain != isTypeMain && event.isTypeMain == true ){
            return;
        }
        // A district alone is applied only when it has no business districts beneath it; an event
        // lacking a district, or with a district that has business districts but no chosen one,
        // changes nothing.
        if( event.db == null || event.district == null ) {
            if( event.db == null && event.district != null && ( event.district.getBds() == null || event.district.getBds().isEmpty() ) ) {
                onTypeShowHide(new TypeShowHideEvent(false, false));
                binding.tabLayout.getTabAt(1).setText(event.district.getName());
                // A null district id is sent as an empty string, and bdId is cleared so an older
                // business-district choice is not kept.
                params.put("did" , event.district.getId()==null?"":""+event.district.getId() );
                params.put("bdId" , "" );
                doGetPromotions(false);
            }
        } else {
            onTypeShowHide(new TypeShowHideEvent( false , false ));
            binding.tabLayout.getTabAt(1).setText(event.db.getName());
            // Both ids null means a distance entry was chosen, not a place: did and bdId are
            // cleared and distance comes from its position in BD_NAME_LIST.
            if( event.district.getId() == null && event.db.getId() == null ) {
                params.put( "did" , "" );
                params.put( "bdId" , "" );
                // Entries 1 to 4 send 1000, 3000, 5000 and 10000; entries 0 and 5 send an empty
                // distance, and entry 0 also relabels the tab; a name matching none leaves
                // distance as it was.
                if (ConditionDistrictFragment.BD_NAME_LIST[0].equals(event.db.getName())) {
                    params.put("distance", "");
                    binding.tabLayout.getTabAt(1).setText("附近");
                } else if (ConditionDistrictFragment.BD_NAME_LIST[1].equals(event.db.getName())) {
                    params.put("distance", "1000");
                } else if (ConditionDistrictFragment.BD_NAME_LIST[2].equals(event.db.getName())) {
                    params.put("distance", "3000");
                } else if (ConditionDistrictFragment.BD_NAME_LIST[3].equals(event.db.getName())) {
                    params.put("distance", "5000");
                } else if (ConditionDistrictFragment.BD_NAME_LIST[4].equals(event.db.getName())) {
                    params.put("distance", "10000");
                } else if (ConditionDistrictFragment.BD_NAME_LIST[5].equals(event.db.getName())) {
                    params.put("distance", "");
                }
                doGetPromotions( false );
            } else {
                // A real district or business district sets did and bdId, each null id becoming an
                // empty string; distance is left unchanged.
                params.put( "did" , event.district.getId()==null?"":""+event.district.getId() );
                params.put( "bdId" , event.db.getId()==null?"":""+event.db.getId() );
                doGetPromotions(false);
            }
        }
    }

    @Subscribe
    public void onSoftSelected(ConditionSoftSelectedEvent event){
        if(event.isTypeMain != isTypeMain && event.isTypeMain == true){
            return;
        }
        onTypeShowHide(new TypeShowHideEvent(false, false));
        binding.tabLayout.getTabAt(2).setText(event.attr.getName());
        // Sort is 0, 1 or 2 by the name's position in SOFT_NAME_LIST; an unmatched name keeps the
        // previous sort while the tab still shows the new name.
        if (ConditionSoftFragment.SOFT_NAME_LIST[0].equals(event.attr.getName())) {
            params.put("sort",0);
        } else if (ConditionSoftFragment.SOFT_NAME_LIST[1].equals(event.attr.getName())) {
            params.put("sort",1);
        } else if (ConditionSoftFragment.SOFT_NAME_LIST[2].equals(event.attr.getName())) {
            params.put("sort",2);
        }
        doGetPromotions(false);
    }

    @Subscribe
    public void onScreenSelected(ConditionScreenSelectedEvent event){
        if(event.isTypeMain != isTypeMain && event.isTypeMain == true){
            return;
        }
        onTypeShowHide(new TypeShowHideEvent(false, false));
        // Null choices send empty strings; numbers are sent as text.
        params.put("period",event.timeId == null ? "" : event.timeId+"");
        params.put("numType",event.countId == null ? "" : event.countId+"");
        doGetPromotions(false);
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event){
        // Redraws rows with the new login or member state without refetching; both handlers do
        // nothing before the first response creates the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event){
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Sends the category list with the default type's id, then the district list, both flagged
     * false so only panels for this screen act on them.
     */
    class MyRunnable implements Runnable{
        @Override
        public void run() {
            if (condition != null) {
                EventBus.getDefault().post(new ConditionTypeEvent( false,condition.getTypes(),defaultType.getId()));
                EventBus.getDefault().post(new ConditionDistrictEvent( false,condition.getDistricts()));
            }
        }
    }
}
