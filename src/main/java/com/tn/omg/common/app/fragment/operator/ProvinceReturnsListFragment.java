/*
 * Shows the revenue bill for a provincial operator (type 7) or a city region (type 6) as a header
 * of totals over a list of per-entry incomes. onCreateView inflates the binding, and initViews
 * reads the arguments, sets up the header through toolBarView, creates the adapter and starts
 * doGetData. A successful response goes to showData, which recomputes the online and offline
 * totals and hands a new list to the adapter. Tapping a type 7 row opens this fragment again as
 * type 6 for that province; any other type opens DistrictReturnsListFragment as type 5.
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
import com.tn.omg.common.app.adapter.operator.ProvinceReturnsListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentProvinceReturnsListBinding;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 省运营商、市区域收益账单
 */

public class ProvinceReturnsListFragment extends BaseFragment implements View.OnClickListener, ProvinceReturnsListAdapter.OnItemListener{

    FragmentProvinceReturnsListBinding binding;
    private int type; //账单类型：6市区域，7省运营商
    private List<ProvinceReturnsList> dataList = new ArrayList<>(); // 省运营商、市区域合伙人收益列表对象
    private ProvinceReturnsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * These stay null unless the matching argument is present; provinceId is sent with the request
     * only for type 6.
     */
    private Long areaId, provinceId, cityId;
    /**
     * These are preformatted strings shown as they are in the header; showData later replaces the
     * online and offline values with sums from the response, but incomeTotal is never recomputed.
     */
    private String incomeTotal, onlineIncomeTotal, offlineIncomeTotal;
    /**
     * Any other value gives every row color 1 and no label.
     */
    private int comeTag = 0; // 1时标记与areaId相同的一项为当前身份

    public static ProvinceReturnsListFragment newInstance(Bundle args) {
        ProvinceReturnsListFragment fragment = new ProvinceReturnsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, because every later step reads views from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_province_returns_list, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Every argument is optional, so a missing key keeps its default: type and comeTag stay 0, and
     * the ids and strings stay null.
     */
    private void initViews() {
        if (getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
        if (getArguments().containsKey("areaId")) {
            areaId = getArguments().getLong("areaId");
        }
        if (getArguments().containsKey("provinceId")) {
            provinceId = getArguments().getLong("provinceId");
        }
        if (getArguments().containsKey("cityId")) {
            cityId = getArguments().getLong("cityId");
        }
        if (getArguments().containsKey("incomeTotal")) {
            incomeTotal = getArguments().getString("incomeTotal");
        }
        if (getArguments().containsKey("onlineIncomeTotal")) {
            onlineIncomeTotal = getArguments().getString("onlineIncomeTotal");
        }
        if (getArguments().containsKey("offlineIncomeTotal")) {
            offlineIncomeTotal = getArguments().getString("offlineIncomeTotal");
        }
        if (getArguments().containsKey("comeTag")) {
            comeTag = getArguments().getInt("comeTag");
        }
        // This has to run after the arguments are read, because the title depends on type and the
        // header shows the passed totals.
        toolBarView();

        // The spinner scales as it appears and moves from -20px to 100px from the top.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0). Once
                // the bar collapses the offset is negative, so a downward swipe expands the bar
                // instead of reloading.
                if (verticalOffset >= 0){
                    binding.swipeRefreshLayout.setEnabled(true);
                }else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData();
            }
        });
        // An empty adapter is attached first; showData later reuses it through setData instead of
        // building a new one.
        setAdapter();
        doGetData();
    }

    private void toolBarView() {
        // Both heights are converted to pixels so they can be compared with verticalOffset, which
        // is also in pixels.
        int bannerViewHeight = DisplayUtils.dp2px(170);// BannerView高度
        int conversationViewHeight = DisplayUtils.dp2px(56);// toolbar高度
        int statusHeight = 0;// 状态栏高度
        // The status bar height is counted only when this stored flag is true.
        Boolean enterStatusEnable = SPUtil.getBoolean("enterStatusEnable");
        if (enterStatusEnable){
            statusHeight = DisplayUtils.getStatusHeight();
        }
        // Assuming one pixel per dp and no status bar, the trigger is 56 + 0 + 50 = 106 against a
        // banner of 170. The title turns dark once 170 + offset drops below 106, that is once the
        // offset is below -64, and turns white again above -64.
        final int scrimVisibleHeightTrigger = conversationViewHeight + statusHeight + 50;
        // Any other type keeps the title text from the layout.
        if (type == 7){
            binding.tvTitle.setText("省运营商收益账单");
            binding.tvProvincialOperators.setText("省运营商总收益：");
        }else if (type == 6){
            binding.tvTitle.setText("市区域收益账单");
            binding.tvProvincialOperators.setText("总收益：");
        }
        // This is set even when the argument was absent, which leaves the value null.
        binding.tvProvincialOperatorsValue.setText(incomeTotal);
        if (!TextUtils.isEmpty(onlineIncomeTotal)){
            binding.tvOnlineIncomeValue.setText(onlineIncomeTotal);
        }
        if (!TextUtils.isEmpty(offlineIncomeTotal)){
            binding.tvStoresEarningsValue.setText(offlineIncomeTotal);
        }
        // The selected flag records the title state: false means white text over the banner, true
        // means dark text on the collapsed bar.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The isSelected checks make each switch happen once per crossing rather than on
                // every offset. At exact equality neither branch runs, so the current state is
                // kept.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight+verticalOffset){
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                }else if(!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight+verticalOffset){
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_right) {
            pop();
        }
    }

    private void doGetData() {
        // The spinner shows for both the first load and later refreshes.
        binding.swipeRefreshLayout.setRefreshing(true);
        RequestUrlParams params = new RequestUrlParams();
        params.put("type", type);
        // provinceId is sent only for city-region bills, so the server can narrow the cities to
        // that province.
        if (type == 6 && provinceId != null) {
            params.put("provinceId", provinceId.longValue());
        }
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/detail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler(){
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null){
                    binding.stateLayout.showContentView();
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                // A nonzero errcode and an empty or missing list both lead to the same empty hint.
                if (result.getErrcode() == 0){
                    List<ProvinceReturnsList> response = JsonUtil.toList(result.getData(), ProvinceReturnsList.class);
                    if (response != null && response.size() > 0){
                        showData(response);
                    }else {
                        showHint("暂无数据！");
                    }
                }else {
                    showHint("暂无数据！");
                }
            }
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                // Tapping the empty view retries through the action set in initViews.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showData(List<ProvinceReturnsList> response) {
        // The totals start at zero and add each row's online and offline income. For example,
        // online amounts of 10.50 and 4.25 give 14.75.
        BigDecimal onlineIncomeTotal = new BigDecimal(0);
        BigDecimal offlineIncomeTotal = new BigDecimal(0);
        // This local list shadows the field and replaces it as a whole only after the loop
        // finishes.
        List<ProvinceReturnsList> dataList = new ArrayList<>();
        for (ProvinceReturnsList bean : response) {
            // With comeTag 1, only the row whose id equals areaId gets color 1 and the
            // current-identity label, and every other row gets 0. If areaId is null, no row is
            // marked.
            if (comeTag == 1){
                if (areaId != null && areaId.equals(bean.getId())){
                    bean.setColor(1);
                    bean.setAccountValue("(当前身份)");
                }else {
                    bean.setColor(0);
                    bean.setAccountValue("");
                }
            }else {
                bean.setColor(1);
                bean.setAccountValue("");
            }
            onlineIncomeTotal = onlineIncomeTotal.add(bean.getOnlineIncomeTotal());
            offlineIncomeTotal = offlineIncomeTotal.add(bean.getOfflineIncomeTotal());
            dataList.add(bean);
        }
        binding.tvOnlineIncomeValue.setText(MyUtils.getBigDecimalVal(onlineIncomeTotal));
        binding.tvStoresEarningsValue.setText(MyUtils.getBigDecimalVal(offlineIncomeTotal));
        this.dataList = dataList;
        setAdapter();
    }

    private void showHint(String hint) {
        if (binding.stateLayout != null){
            binding.stateLayout.showEmptyView(hint);
        }
    }

    private void setAdapter() {
        // The first call creates the adapter, the layout manager and the item listener once; later
        // calls only swap in the new list.
        if (adapter == null){
            adapter = new ProvinceReturnsListAdapter(_mActivity, dataList);
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemListener(this);
        }else {
            adapter.setData(dataList);
        }
    }

    @Override
    public void onItemClick(View view, ProvinceReturnsList data) {
        // The child gets comeTag 0 and uses the tapped row's id as provinceId, so its request
        // returns that province's cities. Online and offline totals are not passed, so the child's
        // header keeps the layout values until its data loads.
        if (type == 7){ // 省运营商进入市区域账单
            Bundle args = new Bundle();
            args.putInt("type", 6);
            args.putInt("comeTag", 0);
            args.putLong("provinceId", data.getId());
            args.putString("incomeTotal", MyUtils.getBigDecimalVal(data.getIncomeTotal()));
            nextFragment(newInstance(args));
        }else { //市区域进入区域账单
            Bundle args = new Bundle();
            args.putInt("type", 5);
            if (provinceId != null) {
                args.putLong("provinceId", provinceId);
            }
            args.putLong("cityId", data.getId());
            args.putString("incomeTotal", MyUtils.getBigDecimalVal(data.getIncomeTotal()));
            nextFragment(DistrictReturnsListFragment.newInstance(args));
        }
    }
}
