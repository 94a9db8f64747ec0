/*
 * Shows online income rows for one district under a collapsing header, reached from
 * DistrictReturnsListFragment with type 4, a district id and name, and the district's online
 * total. Arguments are copied in initViews, which then styles the header, wires refresh and retry,
 * attaches an adapter over the empty list and starts loading. Each request to the agency income
 * detail endpoint sends type plus whichever of province, city and district ids were given; a
 * non-empty result replaces dataList and goes to the adapter, otherwise a hint is shown. Tapping a
 * row opens StoresEarningsFragment with bizType 1, scoped by this screen's ids and the row's sys
 * value.
 */
package com.tn.omg.common.app.fragment.operator;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.operator.OnlineIncomeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentProvincialStoresEarningsBinding;
import com.tn.omg.common.model.operator.ProvinceReturnsList;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineIncomeFragment extends BaseFragment implements View.OnClickListener, OnlineIncomeAdapter.OnItemListener {
    FragmentProvincialStoresEarningsBinding binding;
    /**
     * Null means the argument was absent; such ids are left out of the request and out of the next
     * screen's arguments.
     */
    private Long provinceId, cityId, districtsId;
    private int type;
    private String incomeTotal, districtsName;
    private OnlineIncomeAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The list the adapter is built over; reassigned on each successful response.
     */
    private List<ProvinceReturnsList> dataList = new ArrayList<>();

    public static OnlineIncomeFragment newInstance(Bundle args) {
        OnlineIncomeFragment fragment = new OnlineIncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_provincial_stores_earnings, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Keys are copied only when present, so the defaults (null ids, type 0) stand for anything
     * missing.
     */
    private void initViews() {
        if (getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
        if (getArguments().containsKey("provinceId")) {
            provinceId = getArguments().getLong("provinceId");
        }
        if (getArguments().containsKey("cityId")) {
            cityId = getArguments().getLong("cityId");
        }
        if (getArguments().containsKey("districtsId")) {
            districtsId = getArguments().getLong("districtsId");
        }
        if (getArguments().containsKey("incomeTotal")) {
            incomeTotal = getArguments().getString("incomeTotal");
        }
        if (getArguments().containsKey("districtsName")) {
            districtsName = getArguments().getString("districtsName");
        }
        // Runs after the argument reads, because the header shows incomeTotal and districtsName.
        toolBarView();
        //设置刷新时动画的颜色，可以设置4个
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                        android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        //当滑动列表项的时候， 下滑刷新才开启
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Refresh is enabled only while the app bar offset is 0 or more, that is, with the
                // header fully expanded.
                if (i >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Lets the user retry from the empty or failure view.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData();
            }
        });
        // The adapter exists before the first response, so every response goes through setData.
        setAdapter();
        doGetData();
    }

    private void toolBarView() {
        // Values are pixels; the status bar height is added only when the "enterStatusEnable"
        // preference is true. If dp2px multiplies by 3 and that preference is off, the trigger is
        // 168 + 50 = 218 against a 450 banner.
        final int bannerViewHeight = DisplayUtils.dp2px(150);
        final int toolBarHeight = DisplayUtils.dp2px(56);
        final int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = toolBarHeight + statusBarHeight + 50;

        binding.tvTitle.setText("线上收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.tvProvincialOperators.setText("线上收益：");
        binding.tvProvincialOperatorsValue.setText(incomeTotal);
        // The district label stays hidden when no name was passed, though the offset listener
        // still recolours it.
        if (!TextUtils.isEmpty(districtsName)) {
            binding.tvTitleType.setVisibility(View.VISIBLE);
            binding.tvTitleType.setText(String.format("(%s)", districtsName));
        }

        //标题栏折叠时切换标题颜色和返回图标
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected state records which style is showing. With the numbers above,
                // the dark style applies once the offset goes below -232 (450 - 232 = 218) and the
                // white style returns above it; an exact 218 changes nothing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    binding.tvTitleType.setSelected(false);
                    binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitleType.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    private void doGetData() {
        // Cleared in both callbacks.
        binding.swipeRefreshLayout.setRefreshing(true);
        RequestUrlParams params = new RequestUrlParams();
        params.put("type", type);
        if (provinceId != null) {
            params.put("provinceId", provinceId.longValue());
        }
        if (cityId != null) {
            params.put("cityId", cityId.longValue());
        }
        // Unlike the district list screen, the district id is sent here too, narrowing the result
        // to one district.
        if (districtsId != null) {
            params.put("districtsId", districtsId.longValue());
        }
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/detail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // The content view is shown first and may be replaced at once by the empty view
                // when errcode is non-zero or the list is null or empty.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    dataList = JsonUtil.toList(result.getData(), ProvinceReturnsList.class);
                    if (dataList != null && dataList.size() > 0) {
                        setAdapter();
                    } else {
                        showHint("暂无数据！");
                    }
                } else {
                    showHint("暂无数据！");
                }
            }

            @Override
            public void onFailed(int cancel) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                // Pairs with the empty-view action set in initViews, which reruns doGetData on
                // tap.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    private void setAdapter() {
        // Builds the adapter and its listener once; each later call passes the newest dataList
        // through setData.
        if (adapter == null) {
            adapter = new OnlineIncomeAdapter(_mActivity, dataList);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemListener(this);
        } else {
            adapter.setData(dataList);
        }
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener.
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }

    @Override
    public void onItemClick(View v, ProvinceReturnsList item) {
        // Any click on a row opens the next screen, whatever view inside the row was tapped.
        Bundle bundle = new Bundle();
        bundle.putInt("bizType", 1);
        if (provinceId != null) {
            bundle.putLong("provinceId", provinceId);
        }
        if (cityId != null) {
            bundle.putLong("cityId", cityId);
        }
        // The district comes from this screen's arguments, not from the row; the row supplies only
        // its total, sys value and name.
        if (districtsId != null) {
            bundle.putLong("districtsId", districtsId);
        }
        bundle.putString("districtsName", districtsName);
        // The row total is turned into text by MyUtils.getBigDecimalVal so the next header can
        // show it directly.
        bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(item.getIncomeTotal()));
        bundle.putString("sys", item.getSys());
        bundle.putString("sysName", item.getName());
        nextFragment(StoresEarningsFragment.newInstance(bundle));
    }
}
