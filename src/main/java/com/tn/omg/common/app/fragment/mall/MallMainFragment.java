/*
 * Hosts a mall screen whose bottom bar switches between three child fragments (home, all
 * categories, cart), and styles that bar from server data. onCreateView either creates and loads
 * the children or looks up the restored ones, then initViews registers for events and starts a
 * request chain: the poster list, then the icon list, then showBottomIcon. showBottomIcon builds
 * or updates the tabs and the background. Both requests write into the shared bottomIcon, which
 * showBottomIcon reads. A refresh event resets that object and reruns the chain without selecting
 * the first tab again, and the EventBus registration made in initViews is undone in onDestroyView.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.BottomBar;
import com.tn.omg.common.app.view.BottomBarTabView;
import com.tn.omg.common.databinding.FragmentMallMainBinding;
import com.tn.omg.common.event.TabSelectedEvent;
import com.tn.omg.common.event.mall.MallMainBottomIconRefreshEvent;
import com.tn.omg.common.event.mall.MallMainCloseEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.AdvertisePojo;
import com.tn.omg.common.model.index.AppFunction;
import com.tn.omg.common.model.index.BottomIcon;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallMainFragment extends BaseFragment {

    private static String TAG = "MallMainFragment";

    /**
     * Slots FIRST to THIRD are filled in onCreateView. The bottom bar's tab position is used
     * directly as the index here, so tab order must match this array.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    private List<BottomBarTabView> bottomBarTabs;

    /**
     * Parallel to titles and indexed by tab position; these give each tab its default icon and
     * label.
     */
    private int[] rids = new int[]{R.drawable.ic_mall_home, R.drawable.ic_mall_classification, R.drawable.ic_mall_cart};

    private String[] titles = new String[]{"首页","全部分类","购物车"};

    FragmentMallMainBinding binding;


    private City mCity;
    /**
     * Collects the poster ad and the icon list from the two requests. It is replaced with a fresh
     * instance before each load, so results from an earlier load do not carry over.
     */
    private BottomIcon bottomIcon;

    /**
     * 底部导航栏位置 1 的图标配置
     */
    private AppFunction appFunction1;
    /**
     * 底部导航栏位置 2 的图标配置
     */
    private AppFunction appFunction2;
    /**
     * 底部导航栏位置 3 的图标配置
     */
    private AppFunction appFunction3;

    public static MallMainFragment newInstance() {

        return new MallMainFragment();
    }

    /**
     * Shared indices for mFragments, rids, titles and bottomBarTabs.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_mall_main,container,false);

        // A null bundle means a fresh creation, so the children are created here and the tab list
        // is flagged to be rebuilt.
        if (savedInstanceState == null) {
            savedInstanceStateIsNull = true;

            mFragments[FIRST] = MallIndexMultiFragment.newInstance(1);
            mFragments[SECOND] =  MallAllCategoriesFragment.newInstance();
            mFragments[THIRD] =  ShoppingCartFragment.newInstance(0);

            // All three children are added to the container with FIRST visible and the others
            // hidden, so switching tabs only toggles visibility.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]
                    );
        } else {
            savedInstanceStateIsNull = false;
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.findFragmentByTag()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[FIRST] = findChildFragment(MallIndexMultiFragment.class);
            mFragments[SECOND] = findChildFragment(MallAllCategoriesFragment.class);
            mFragments[THIRD] = findChildFragment(ShoppingCartFragment.class);

        }
        // Runs after mFragments is filled, because the tab listener indexes into it.
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private Bundle getOrderBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putBoolean("isClose",false);
        return bundle;
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // registration.
        EventBus.getDefault().register(this);
        // Both request URLs call mCity.getId(), so a city must already be saved under "city"
        // before this screen opens.
        mCity = SPUtil.getObjFromShare("city", City.class);
        bottomIcon = new BottomIcon();
        // Passing true makes the chain select the first tab once the bar is built.
        doGetBottomBackground(true);

        binding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                L.v(TAG, "onTabSelected:position=" + position + ",prePosition=" + prePosition);
                // Hides the previous child and shows the newly selected one, using the bar
                // positions 0 to 2 as array indices.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
                L.v(TAG, "onTabUnselected:" + position);

            }

            @Override
            public void onTabReselected(int position) {
                L.v(TAG, "onTabReselected:" + position);
                // A tap on the already selected tab is broadcast with its position, so subscribers
                // can react to the repeated tap.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });

    }


    /**
     * True only between a fresh onCreateView and the next showBottomIcon call, which clears it
     * after forcing a rebuild of the tabs.
     */
    private boolean savedInstanceStateIsNull;
    /**
     * 获取商城首页底部背景广告
     * @param first 第一次加载，为true，通知其他时为false
     */
    private void doGetBottomBackground(final boolean first){
        // Whether the poster request succeeds or fails, the chain continues to doGetBottomIcon, so
        // the icons are requested even when no ad is available.
        HttpHelper.getHelper()
                .httpsMallAppShopGet(
                        String.format("/api/poster/list?cityId=%s&position=%s",mCity.getId(), -2),
                        HeaderHelper.getHeader(),
                        null,
                        new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // Only the first ad of the first poster group is kept. Empty or
                                // missing lists leave the advertisement unset, so showBottomIcon
                                // shows the plain background instead of an image.
                                if (result.getErrcode() == 0) {
                                    List<AdvertisePojo> advertise =  JsonUtil.toList(result.getData(), AdvertisePojo.class);
                                    if(advertise!=null && advertise.size()>0){
                                        AdvertisePojo advertisePojo=advertise.get(0);
                                        if(advertisePojo!=null){
                                            if(advertisePojo.getAds()!=null && advertisePojo.getAds().size()>0){
                                                Advertisement advertisement=advertisePojo.getAds().get(0);
                                                bottomIcon.setAdvertisement(advertisement);
                                            }
                                        }
                                    }
                                }
                                doGetBottomIcon(first);
                            }

                            @Override
                            public void onFailed(int status) {
                                doGetBottomIcon(first);
                            }
                        });
    }

    private void doGetBottomIcon(final boolean first){
        HttpHelper.getHelper()
                .httpsMallAppShopGet(
                        String.format("api/icon/listIcons?type=%s&cityId=%s", 2,mCity.getId()),
                        HeaderHelper.getHeader(),
                        null,
                        new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // On errcode 0 the chain goes through doGetStatus, which may
                                // select the first tab. An error code or a failed request shows
                                // the tabs directly from whatever bottomIcon already holds, so the
                                // first tab is not selected automatically on those paths.
                                if (result.getErrcode() == 0) {
                                    List<AppFunction> appFunctionList =  JsonUtil.toList(result.getData(), AppFunction.class);
                                    List<AppFunction> appFunctions = new ArrayList<>();
                                    // An empty or missing list leaves bottomIcon's list unset, and
                                    // showBottomIcon then replaces it with an empty list, so every
                                    // tab falls back to its defaults.
                                    if(appFunctionList!=null && appFunctionList.size()>0){
                                        for(AppFunction appFunction : appFunctionList){
                                            appFunction.setSelectImg(appFunction.getSelectIcon());
                                            appFunctions.add(appFunction);
                                        }
                                        bottomIcon.setBottomIcon(appFunctions);
                                    }
                                    doGetStatus(first);
                                }else {
                                    showBottomIcon();
                                }
                            }
                            @Override
                            public void onFailed(int status) {
                                showBottomIcon();
                            }
                        });
    }

    /**
     * 显示底部导航栏，第一次加载时延迟选中第一个标签
     * @param first 第一次加载
     */
    private void doGetStatus(final boolean first){
        showBottomIcon();


        if(first){
            // Selection is posted with a 50 ms delay on the bar's message queue, so it runs after
            // showBottomIcon has added the items rather than during that call.
            binding.bottomBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reached only when first is true; refresh events pass false, so the current
                    // tab stays selected.
                    bottomBarTabs.get(FIRST).setSelected(true);
                }
            },50);

        }
    }

    public void showBottomIcon(){
        // Reset on every call, so a position missing from the new list leaves that tab with a null
        // config and its default icon.
        appFunction1 = null;
        appFunction2 = null;
        appFunction3 = null;
        if(bottomIcon == null) {
            bottomIcon = new BottomIcon();
        }
        if(bottomIcon.getBottomIcon() == null) {
            bottomIcon.setBottomIcon(new ArrayList<AppFunction>());
        } else {
            // Items are matched by their position field, and values other than 1 to 3 are ignored.
            // If two items share a position, the later one wins: positions [2, 1, 2] give
            // appFunction1 the second item and appFunction2 the third.
            for(AppFunction appFunction : bottomIcon.getBottomIcon()) {
                if(appFunction.getPosition() == 1) {
                    appFunction1 = appFunction;
                } else if (appFunction.getPosition() == 2) {
                    appFunction2 = appFunction;
                } else if (appFunction.getPosition() == 3) {
                    appFunction3 = appFunction;
                }
            }
        }


        // The tab list belongs to this fragment instance. It is rebuilt when it is
        // missing or when this instance was created fresh, so the tabs are bound to the current
        // activity and bottom bar. Otherwise the existing tab views are updated in place.
        if(bottomBarTabs==null || bottomBarTabs.get(FIRST)==null || savedInstanceStateIsNull){
            // Cleared here so that later calls update the existing views instead of adding more
            // items to the bar.
            savedInstanceStateIsNull=false;
            if(bottomBarTabs == null){
                bottomBarTabs = new ArrayList<>();
            }else{
                bottomBarTabs.clear();
            }

            bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction1,0,rids[FIRST],titles[FIRST]));
            bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction2,0,rids[SECOND],titles[SECOND]));
            bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction3,0,rids[THIRD],titles[THIRD]));


            // The items are added in FIRST to THIRD order, which fixes the positions that the tab
            // listener uses to index mFragments.
            binding.bottomBar.addItem(bottomBarTabs.get(FIRST))
                    .addItem(bottomBarTabs.get(SECOND))
                    .addItem(bottomBarTabs.get(THIRD));
        }else{

            // Update path: the existing three views are changed in place and no items are added,
            // so the bar keeps exactly three tabs.
            bottomBarTabs.get(FIRST).changeAppFunctionView(appFunction1,0, rids[FIRST],titles[FIRST]);
            bottomBarTabs.get(SECOND).changeAppFunctionView(appFunction2,0, rids[SECOND],titles[SECOND]);
            bottomBarTabs.get(THIRD).changeAppFunctionView(appFunction3,0, rids[THIRD],titles[THIRD]);

        }


        // An ad with a non-empty image URL shows the image over a transparent background and hides
        // the plain view. Otherwise the image is hidden and the plain view is shown.
        if(bottomIcon!=null  && bottomIcon.getAdvertisement()!=null && !TextUtils.isEmpty(bottomIcon.getAdvertisement().getImgUrl())){
            binding.imageView.setVisibility(View.VISIBLE);
            binding.view.setVisibility(View.GONE);
            binding.imageView.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.qamaster_transparent));
            Glide.with(_mActivity).load(bottomIcon.getAdvertisement().getImgUrl()).into(binding.imageView);//从URL加载图片
        }else{
            binding.imageView.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.white));
            binding.imageView.setVisibility(View.GONE);
            binding.view.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onMallMainCloseEvent(MallMainCloseEvent event) {
        // Any close event removes this whole mall screen from the stack.
        pop();
    }

    @Subscribe
    public void onMallMainBottomIconRefreshEvent(MallMainBottomIconRefreshEvent event) {
        // Discards the previously collected ad and icons, then reruns the chain with first set to
        // false.
        bottomIcon = new BottomIcon();
        doGetBottomBackground(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so a later onCreateView can register again.
        EventBus.getDefault().unregister(this);
    }


}
