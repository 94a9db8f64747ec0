/*
 * Shows a list of income rows under a collapsing header that displays a total and an optional city
 * name, all taken from the fragment's arguments. initViews copies the arguments, styles the
 * header, wires pull-to-refresh and the empty-view retry, attaches an adapter over the empty list,
 * then starts the first request. Each response from the agency income detail endpoint replaces
 * dataList and is pushed into the adapter, or the state layout switches to a hint. Tapping a row's
 * offline or online area opens a deeper screen for that row, carrying the province and city scope
 * along.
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
import com.tn.omg.common.app.adapter.operator.DistrictReturnsListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentDistrictReturnsListBinding;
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

public class DistrictReturnsListFragment extends BaseFragment implements View.OnClickListener, DistrictReturnsListAdapter.OnItemListener {
    FragmentDistrictReturnsListBinding binding;
    /**
     * Boxed so null means the argument was absent; requests and item clicks only pass an id when
     * it is non-null.
     */
    private Long provinceId, cityId, districtsId;
    private String incomeTotal, cityName;
    private DistrictReturnsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty so the first setAdapter call can build the adapter before any response arrives;
     * onSuccess replaces the reference with each parsed list.
     */
    private List<ProvinceReturnsList> dataList = new ArrayList<>();
    /**
     * Stays 0 when the arguments carry no "type", and is sent with every request either way.
     */
    private int type;

    /**
     * initViews calls getArguments() without a null check, so callers must pass a Bundle.
     */
    public static DistrictReturnsListFragment newInstance(Bundle args) {
        DistrictReturnsListFragment fragment = new DistrictReturnsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_district_returns_list, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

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
        if (getArguments().containsKey("cityName")) {
            cityName = getArguments().getString("cityName");
        }
        // Must follow the argument reads, because the header texts come from incomeTotal and
        // cityName.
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
                // The offset is 0 with the header fully expanded and negative while it collapses,
                // so pull-to-refresh works only when the header is fully open.
                if (i >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Tapping the empty or error view reruns the same request.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData();
            }
        });
        // The adapter is attached over the still-empty list first, so later responses only need
        // setData.
        setAdapter();
        doGetData();
    }

    private void toolBarView() {
        // All values are pixels: the status bar counts only when the "enterStatusEnable"
        // preference is true, and the trigger adds a further 50. For example, if dp2px multiplies
        // by 3 and the preference is off, the banner is 450, the toolbar 168 and the trigger 218.
        final int bannerViewHeight = DisplayUtils.dp2px(150);
        final int toolBarHeight = DisplayUtils.dp2px(56);
        final int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = toolBarHeight + statusBarHeight + 50;

        binding.tvTitle.setText("区域总收益");
        binding.tvProvincialOperators.setText("总收益：");
        if (!TextUtils.isEmpty(cityName)) {
            binding.tvWithdraw.setText(String.format("(%s)", cityName));
            binding.tvWithdraw.setVisibility(View.VISIBLE);
        }
        binding.tvProvincialOperatorsValue.setText(incomeTotal);
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.tvWithdraw.setSelected(false);
        binding.tvWithdraw.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        //标题栏折叠时切换标题颜色和返回图标
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The visible header height is bannerViewHeight + verticalOffset; with the numbers
                // above it falls below 218 once the offset passes -232, switching to dark text and
                // the other back icon, and rising back switches to white. Checking tvTitle's
                // selected state first makes each switch happen once per crossing; an exact match
                // changes nothing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.tvWithdraw.setSelected(false);
                    binding.tvWithdraw.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.tvWithdraw.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvWithdraw.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // img_right is the only view registered with this listener.
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }

    private void doGetData() {
        // The spinner shows for the first load and for retries as well; both callbacks clear it.
        binding.swipeRefreshLayout.setRefreshing(true);
        RequestUrlParams params = new RequestUrlParams();
        params.put("type", type);
        if (provinceId != null) {
            params.put("provinceId", provinceId.longValue());
        }
        if (cityId != null) {
            params.put("cityId", cityId.longValue());
        }
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/detail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    // The content view is shown first and is replaced just below by the empty view
                    // when errcode is non-zero or the parsed list is null or empty.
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
        // Only the first call builds the adapter, layout manager and item listener; each later
        // call hands the current dataList to setData.
        if (adapter == null) {
            adapter = new DistrictReturnsListAdapter(_mActivity, dataList);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemListener(this);
        } else {
            adapter.setData(dataList);
        }
    }

    @Override
    public void onItemClick(View v, ProvinceReturnsList item) {
        // The offline area opens StoresEarningsFragment with bizType 2 and the row's offline
        // total; the online area opens OnlineIncomeFragment with type 4 and the row's online
        // total. Both pass the row's id and name as districtsId and districtsName; clicks on any
        // other view are ignored.
        if (v.getId() == R.id.rl_offlineIncome) {
            Bundle bundle = new Bundle();
            bundle.putInt("bizType", 2);
            if (provinceId != null) {
                bundle.putLong("provinceId", provinceId);
            }
            if (cityId != null) {
                bundle.putLong("cityId", cityId);
            }
            bundle.putLong("districtsId", item.getId());
            bundle.putString("districtsName", item.getName());
            bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(item.getOfflineIncomeTotal()));
            nextFragment(StoresEarningsFragment.newInstance(bundle));
        } else if (v.getId() == R.id.rl_onlineIncome) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            if (provinceId != null) {
                bundle.putLong("provinceId", provinceId);
            }
            if (cityId != null) {
                bundle.putLong("cityId", cityId);
            }
            bundle.putLong("districtsId", item.getId());
            bundle.putString("districtsName", item.getName());
            bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(item.getOnlineIncomeTotal()));
            nextFragment(OnlineIncomeFragment.newInstance(bundle));
        }
    }
}
