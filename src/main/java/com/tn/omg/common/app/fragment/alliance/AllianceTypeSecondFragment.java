/*
 * Shows a paged, sortable list of merchants for one category passed in the arguments, fetched from
 * "api/alliance/merchant/list". A single RequestUrlParams object is built once in initViews from
 * the saved city, the page size and the category id. It is then changed in place by the sort radio
 * group, by afterLocation and by doGetDatas before each request. Pull-to-refresh, a sort change
 * and a new location fix reload with isMore false, which clears the list on success. The
 * recycler's load listener asks for more with isMore true, which appends. Results go into the
 * shared shops list, which setAdapter hands to the adapter once and afterwards only notifies
 * about.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.alliance.AllianceAdapter;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.fragment.SearchNoAminFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentAllianceTypeSecondBinding;
import com.tn.omg.common.databinding.HeaderPromotionLocationBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives clicks for the location bar, the search icon and the join entry through onClick.
 */
public class AllianceTypeSecondFragment extends LocationFragment implements View.OnClickListener {

    /**
     * The bundle must carry "typeId" as a long and "defaultType" as a Serializable TypeModel.
     * initViews reads both, and it calls defaultType's methods without a null check.
     */
    public static AllianceTypeSecondFragment newInstance(Bundle bundle) {

        AllianceTypeSecondFragment fragment = new AllianceTypeSecondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private final boolean isTypeMain = false;

    FragmentAllianceTypeSecondBinding binding;
    HeaderPromotionLocationBinding headerBinding;
    private AllianceAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setAdapter. It is cleared and refilled in
     * place rather than replaced, so the adapter keeps seeing current data.
     */
    private List<Merchant> shops = new ArrayList<>();
    /**
     * Shared by every request. Each put overwrites the key's earlier value, so sort, lng/lat and
     * pageNo carry over from one request to the next.
     */
    private RequestUrlParams params;
    private MyLocation location;
    private long typeId;
    private TypeModel defaultType;
    /**
     * Stays null until the first successful response reaches setAdapter. The toolbar scroll
     * handler checks it for that reason.
     */
    LinearLayoutManager linearLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance_type_second, container, false);

        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // Both arguments are read here, before any view uses them. The request filter below uses
        // defaultType's id.
        typeId = getArguments().getLong("typeId");
        defaultType = (TypeModel) getArguments().getSerializable("defaultType");

        binding.title.setText(defaultType.getName());
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Tapping the toolbar scrolls the list to item 0, offset by the current top of the first
        // visible row. For example, a first visible row whose top is at -40 places item 0 at -40.
        binding.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (linearLayoutManager != null) {
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    View view = linearLayoutManager.findViewByPosition(position);

                    if (view != null) {
                        int top = view.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0, top);
                    }
                }
            }
        });

        initHeadView();

        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A pull refreshes with isMore false, while the recycler's load listener below asks for
        // the next page with isMore true.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetDatas(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetDatas(true);
            }
        });
        binding.imgSearch.setOnClickListener(this);
        binding.llJoin.setOnClickListener(this);

        //初始化默认参数
        City mCity = SPUtil.getObjFromShare("city", City.class);

        // Initial coordinates come from the city saved under "city", which must exist or
        // mCity.getId() throws. afterLocation later overwrites lng and lat with a real fix.
        params = new RequestUrlParams();
        params.put("cityId", mCity.getId());
        params.put("lng", "" + mCity.getLongitude());
        params.put("lat", "" + mCity.getLatitude());
        // pageNo is put again in doGetDatas before every request, so this value only seeds the
        // key.
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("typeId", defaultType.getId());

        // This first load runs before initSortSearch, so it carries no "sort" key until a radio
        // button is checked.
        doGetDatas(false);

        initSortSearch();
    }

    /**
     * 排序item
     */
    private void initSortSearch() {
        // Mapping: radioButton1 (hot icon) sends sort 0, radioButton2 (star icon) sends 1,
        // radioButton3 (new icon) sends 2. Each branch reloads, tints the checked button's icon
        // qamaster_orange and resets the other two to main_text_1.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    params.put("sort", 0);
                    doGetDatas(false);

                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource.
                    Drawable drawable1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrapDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTintList(wrapDrawable1, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    // setCompoundDrawables draws with the bounds as given, so they are set to the
                    // intrinsic minimum size first.
                    wrapDrawable1.setBounds(0, 0, wrapDrawable1.getMinimumWidth(), wrapDrawable1.getMinimumHeight());
                    binding.radioButton1.setCompoundDrawables(wrapDrawable1, null, null, null);

                    Drawable drawable2 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrapDrawable2 = DrawableCompat.wrap(drawable2);
                    DrawableCompat.setTintList(wrapDrawable2, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrapDrawable2.setBounds(0, 0, wrapDrawable2.getMinimumWidth(), wrapDrawable2.getMinimumHeight());
                    binding.radioButton3.setCompoundDrawables(wrapDrawable2, null, null, null);

                    Drawable drawable3 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrapDrawable3 = DrawableCompat.wrap(drawable3);
                    DrawableCompat.setTintList(wrapDrawable3, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrapDrawable3.setBounds(0, 0, wrapDrawable3.getMinimumWidth(), wrapDrawable3.getMinimumHeight());
                    binding.radioButton2.setCompoundDrawables(wrapDrawable3, null, null, null);

                } else if (checkedId == R.id.radioButton2) {
                    // Same steps as the first branch, with the star icon highlighted.
                    params.put("sort", 1);
                    doGetDatas(false);

                    Drawable drawable1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrapDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTintList(wrapDrawable1, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrapDrawable1.setBounds(0, 0, wrapDrawable1.getMinimumWidth(), wrapDrawable1.getMinimumHeight());
                    binding.radioButton2.setCompoundDrawables(wrapDrawable1, null, null, null);

                    Drawable drawable2 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrapDrawable2 = DrawableCompat.wrap(drawable2);
                    DrawableCompat.setTintList(wrapDrawable2, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrapDrawable2.setBounds(0, 0, wrapDrawable2.getMinimumWidth(), wrapDrawable2.getMinimumHeight());
                    binding.radioButton1.setCompoundDrawables(wrapDrawable2, null, null, null);

                    Drawable drawable3 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrapDrawable3 = DrawableCompat.wrap(drawable3);
                    DrawableCompat.setTintList(wrapDrawable3, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrapDrawable3.setBounds(0, 0, wrapDrawable3.getMinimumWidth(), wrapDrawable3.getMinimumHeight());
                    binding.radioButton3.setCompoundDrawables(wrapDrawable3, null, null, null);
                } else if (checkedId == R.id.radioButton3) {
                    // Same steps as the first branch, with the new icon highlighted.
                    params.put("sort", 2);
                    doGetDatas(false);

                    Drawable drawable1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_new).mutate();
                    Drawable wrapDrawable1 = DrawableCompat.wrap(drawable1);
                    DrawableCompat.setTintList(wrapDrawable1, ContextCompat.getColorStateList(_mActivity, R.color.qamaster_orange));
                    wrapDrawable1.setBounds(0, 0, wrapDrawable1.getMinimumWidth(), wrapDrawable1.getMinimumHeight());
                    binding.radioButton3.setCompoundDrawables(wrapDrawable1, null, null, null);

                    Drawable drawable2 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_hot).mutate();
                    Drawable wrapDrawable2 = DrawableCompat.wrap(drawable2);
                    DrawableCompat.setTintList(wrapDrawable2, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrapDrawable2.setBounds(0, 0, wrapDrawable2.getMinimumWidth(), wrapDrawable2.getMinimumHeight());
                    binding.radioButton1.setCompoundDrawables(wrapDrawable2, null, null, null);

                    Drawable drawable3 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_alliance_star).mutate();
                    Drawable wrapDrawable3 = DrawableCompat.wrap(drawable3);
                    DrawableCompat.setTintList(wrapDrawable3, ContextCompat.getColorStateList(_mActivity, R.color.main_text_1));
                    wrapDrawable3.setBounds(0, 0, wrapDrawable3.getMinimumWidth(), wrapDrawable3.getMinimumHeight());
                    binding.radioButton2.setCompoundDrawables(wrapDrawable3, null, null, null);

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // binding.root is the location bar registered in initHeadView. Tapping it swaps the
        // refresh icon for a progress bar and asks for a fix, which comes back through
        // afterLocation.
        if (view == binding.root) {
            binding.ivRefresh.setVisibility(View.GONE);
            binding.pbRefresh.setVisibility(View.VISIBLE);

            doLocation();
        } else if (view.getId() == R.id.imgSearch) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mainFragmentReady", true);
            bundle.putString("SYS_NAME", "merchant_alliance");
            nextFragment(SearchNoAminFragment.newInstance(bundle));
        } else if (view.getId() == R.id.llJoin) {
            // With no current user, the join entry sends the user to login instead of the
            // cooperation form.
            if (AppContext.getUser_2() == null) {
                start(LoginFragment.newInstance());
            } else {
                start(CooperationFragment.newInstance());
            }
        }
    }

    /**
     * The icon and progress bar are restored whatever the result. A null fix keeps the previous
     * coordinates and triggers no reload.
     */
    @Override
    protected void afterLocation(AMapLocation loc) {

        binding.ivRefresh.setVisibility(View.VISIBLE);
        binding.pbRefresh.setVisibility(View.GONE);

        if (loc != null) {
            location = new MyLocation(loc);

            binding.tvLocation.setText("当前：" + location.getAddress());

            // Written as strings, the same form as the initial city coordinates.
            params.put("lng", "" + location.getLongitude());
            params.put("lat", "" + location.getLatitude());

            doGetDatas(false);
        }
    }

    /**
     * 初始化当前位置栏
     */
    private void initHeadView() {
        // A cached location only fills the label. Requests keep the city coordinates until
        // afterLocation delivers a fresh fix.
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            binding.tvLocation.setText("当前：" + location.getAddress());
        }
        binding.root.setOnClickListener(this);
    }

    /**
     * Shows the spinner, lets the recycler update its paging state, copies its pageNo into params
     * and sends the request. The handler then stops the spinner and either fills shops or steps
     * pageNo back on a failed load-more.
     */
    private void doGetDatas(final boolean isMore) {
        binding.refreshLayout.setRefreshing(true);

        binding.recyclerView.loadData(isMore);

        // Read after loadData(isMore), so the request carries the page number as loadData leaves
        // it.
        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper().httpsAppUserGet("api/alliance/merchant/list", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Cleared on every response, so the recycler can trigger another load.
                binding.recyclerView.loadingMore = false;
                binding.refreshLayout.setRefreshing(false);

                // A nonzero errcode on a refresh leaves the list and the views untouched.
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Current page 2 of 3 leaves haveMore true, and page 3 of 3 sets it false,
                        // which stops further load-more calls.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Merchant> list = JsonUtil.toList(listResult.getData(), Merchant.class);
                        // Only a fresh load clears shops and switches between the empty view and
                        // the list. An empty load-more page leaves both as they were.
                        if (!isMore) {
                            shops.clear();

                            if (list == null || list.size() == 0) {
                                binding.rlNoData.setVisibility(View.VISIBLE);

                                binding.recyclerView.setVisibility(View.GONE);
                            } else {
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.rlNoData.setVisibility(View.GONE);
                            }
                        }
                        if (list != null) {
                            shops.addAll(list);
                        }
                        // Runs even when list is null, so the first response with a page result
                        // still creates the adapter and layout manager.
                        setAdapter();
                    }
                } else if (isMore) {
                    // Both failure paths step a load-more's pageNo back. Keep them in step with how
                    // loadData moves pageNo.
                    binding.recyclerView.pageNo--;
                }
            }

            // A failure on a fresh load keeps the existing list and only stops the spinner.
            @Override
            public void onFailed(int status) {
                binding.recyclerView.loadingMore = false;
                binding.refreshLayout.setRefreshing(false);

                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The first call builds the adapter over shops and attaches a new layout manager. Later calls
     * only notify, which works because shops is changed in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new AllianceAdapter(_mActivity, shops);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
