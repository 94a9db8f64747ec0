/*
 * Shows the signed-in operator's income bill, fetched from "api/agencyIncome/info" and rendered as
 * a header total plus a ListView of province, city and district rows. Setup in onCreateView wires
 * pull-to-refresh, the empty-view retry and a collapsing-toolbar title style, then calls
 * doGetData. On success doGetData parses the reply into the shared operators field and calls
 * showData, which builds and reorders the rows into dataList, binds a fresh adapter and installs a
 * click listener. That listener reads the same operators and dataList fields and opens a detail
 * fragment chosen by the clicked row's name and the operator counts.
 */
package com.tn.omg.common.app.fragment.operator;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.operator.ProvincialOperatorsMainAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentProvincialOperatorsMainBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.operator.ProvincialOperators;
import com.tn.omg.common.model.operator.ProvincialOperatorsItem;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 省运营商收益账单
 */
public class ProvincialOperatorsMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used by every later method, so nothing here may run before the view
     * is inflated.
     */
    FragmentProvincialOperatorsMainBinding binding;
    /**
     * Read in initViews before toolBarView runs, because the title choice calls
     * user.getMemberLevel() and would fail on a null user.
     */
    private User user;
    /**
     * Last parsed server reply; the item click listener reads it at click time, so a refresh that
     * replaces it also changes where later clicks lead.
     */
    private ProvincialOperators operators;
    /**
     * Starts as an empty list and is replaced by showData's reordered list; the adapter and the
     * click listener must see the same instance so that position indexes match.
     */
    List<ProvincialOperatorsItem> dataList = new ArrayList<>();


    /**
     * Creates the fragment with no arguments, since all data comes from the network request.
     */
    public static ProvincialOperatorsMainFragment newInstance(){
        ProvincialOperatorsMainFragment fragment = new ProvincialOperatorsMainFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the returned root is handed back to the
        // framework after wrapping.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_provincial_operators_main, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Order matters: user is read first because toolBarView needs its member level, and doGetData
     * is called last so the refresh spinner and state layout are already configured.
     */
    private void initViews() {
        user = AppContext.getUser_2();
        toolBarView();
        // 下拉刷新
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        // Cycles through four colors while the refresh spinner is shown.
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Every pull re-issues the same request; showData rebuilds the list from scratch each
        // time.
        binding.swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        doGetData();
                    }
                });
        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0); any
        // upward collapse gives a negative offset and disables it, so a list scroll gesture is not
        // taken as a refresh.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // Tapping the empty or error view retries the same request.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData();
            }
        });
        doGetData();
    }

    /**
     * 设置标题，并随滚动切换标题颜色和返回图标
     */
    private void toolBarView() {
        // The banner height and the trigger are final because the offset listener below captures
        // them.
        final int bannerViewHeight = DisplayUtils.dp2px(150f);
        int topBarHeight = DisplayUtils.dp2px(56f);
        // The trigger is the height at which the title should switch style: status bar height
        // (only when the saved "enterStatusEnable" flag is true), plus the 56dp bar, plus 50 px.
        // Example at density 2 without the status bar: 112 + 50 = 162 px.
        final int scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0)
                + topBarHeight + 50;

        // Member levels 4, 6 and 7 pick the district, city and province title; any other level
        // falls back to a generic operator title.
        if (user.getMemberLevel() == 4) {
            // 区域运营商
            binding.tvTitle.setText("区域运营商收益账单");
        } else if (user.getMemberLevel() == 6) {
            // 市运营商
            binding.tvTitle.setText("城市运营商收益账单");
        } else if (user.getMemberLevel() == 7){
            // 省运营商
            binding.tvTitle.setText("省运营商收益账单");
        } else {
            binding.tvTitle.setText("运营商收益账单");
        }
        binding.tvProvincialOperators.setText("运营商收益：");
        // The selected flag doubles as state: false means the white style over the banner, true
        // means the dark style once collapsed.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        // Compares the banner's visible height (banner height plus the negative offset) with the
        // trigger. Example at density 2: banner 300 px, trigger 162; offset -100 leaves 200 > 162,
        // so white; offset -140 leaves 160 < 162, so dark text and the other back icon. The
        // isSelected checks make each style apply only once per crossing rather than on every
        // offset event.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (binding.tvTitle.isSelected()
                        && (scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset))) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if ((!binding.tvTitle.isSelected())
                        && (scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset))) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }

    /**
     * The spinner is turned on here and off in both callbacks, so every request path ends it.
     */
    private void doGetData() {
        // 开始刷新
        binding.swipeRefreshLayout.setRefreshing(true);
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/info",
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The content view is shown before the error code is checked; the no-data
                        // branches then swap to the empty view through showHint.
                        if (null != binding.stateLayout) {
                            binding.stateLayout.showContentView();
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A nonzero error code and a reply that does not parse into an object both
                        // end in the same "no data" hint.
                        if (result.getErrcode() == 0) {
                            operators = JsonUtil.toObject(result.getData(), ProvincialOperators.class);
                            if (null != operators) {
                                // Clearing the current list before showData means that if the new
                                // reply yields no rows, the adapter is bound to an empty list
                                // rather than stale ones.
                                if (null != dataList) {
                                    dataList.clear();
                                }
                                showData();
                            } else {
                                showHint("暂无数据！");
                            }
                        } else {
                            showHint("暂无数据！");
                        }
                    }

                    // Any failure status gets the same retry hint; tapping it reaches doGetData
                    // through the empty action.
                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showData() {
        // Level 5 is folded into 4 so it compares equal to the district rows, which are tagged
        // with level 4 below.
        if (operators.getMemberLevel() == 5) {
            operators.setMemberLevel(4);
        }
        // Rows are added in a fixed order: province, then city, then district. For each tier a
        // count above 1 gives one summary row with a generic name, a count of 1 gives a row named
        // after that area (only if its detail object is present), and 0 gives no row.
        List<ProvincialOperatorsItem> firstList = new ArrayList<>();
        // 将各省市区总收益相加
        if (null != operators.getStorekeeperAgencyIncomeStatistics()) {
            // The header total is the sum of the district, city and province due amounts; all
            // three must be non-null because BigDecimal.add dereferences its argument.
            BigDecimal total = operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyTotalDueAmount()
                    .add(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyTotalDueAmount())
                    .add(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyTotalDueAmount());
            binding.tvProvincialOperatorsValue.setText(MyUtils.getBigDecimalVal(total));
            // 省运营商数量大于一
            if (operators.getStorekeeperAgencyIncomeStatistics().getProvinceNum() > 1) {
                ProvincialOperatorsItem item = new ProvincialOperatorsItem();
                item.setName("省运营商收益账单");
                item.setPointValue(MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyTotalDueAmount()));
                item.setAccountValue(DateUtil.getDate(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyLastStatisticsTime()));
                // Color 0 marks an ordinary row; color 1 is used below for the current identity
                // and the user count.
                item.setColor(0);
                // The member level tag ties each row to a tier (7 province, 6 city, 4 district) so
                // the reordering below can find the row for the operator's own level.
                item.setMemberLevel(7);
                firstList.add(item);
            } else if (operators.getStorekeeperAgencyIncomeStatistics().getProvinceNum() == 1) {
                if (null != operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyIncomeStatistics()) {
                    ProvincialOperatorsItem item = new ProvincialOperatorsItem();
                    item.setName(String.format("%s运营商收益账单", operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyIncomeStatistics().getProvinceName()));
                    item.setPointValue(MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyTotalDueAmount()));
                    item.setAccountValue(DateUtil.getDate(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyLastStatisticsTime()));
                    item.setColor(0);
                    item.setMemberLevel(7);
                    firstList.add(item);
                }
            }

            // 市运营商数量大于一
            if (operators.getStorekeeperAgencyIncomeStatistics().getCityNum() > 1) {
                ProvincialOperatorsItem item = new ProvincialOperatorsItem();
                item.setName("市运营商收益账单");
                item.setPointValue(MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyTotalDueAmount()));
                item.setAccountValue(DateUtil.getDate(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyLastStatisticsTime()));
                item.setColor(0);
                item.setMemberLevel(6);
                firstList.add(item);
            } else if (operators.getStorekeeperAgencyIncomeStatistics().getCityNum() == 1) {
                if (null != operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics()) {
                    ProvincialOperatorsItem item = new ProvincialOperatorsItem();
                    item.setName(String.format("%s运营商收益账单", operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics().getCityName()));
                    item.setPointValue(MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyTotalDueAmount()));
                    item.setAccountValue(DateUtil.getDate(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyLastStatisticsTime()));
                    item.setColor(0);
                    item.setMemberLevel(6);
                    firstList.add(item);
                }
            }

            // 区域运营商数量大于一
            if (operators.getStorekeeperAgencyIncomeStatistics().getStoreNum() > 1) {
                ProvincialOperatorsItem item = new ProvincialOperatorsItem();
                item.setName("区域运营商收益账单");
                item.setPointValue(MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyTotalDueAmount()));
                item.setAccountValue(DateUtil.getDate(operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyLastStatisticsTime()));
                item.setColor(0);
                item.setMemberLevel(4);
                firstList.add(item);
            } else if (operators.getStorekeeperAgencyIncomeStatistics().getStoreNum() == 1 ) {
                if (null != operators.getStorekeeperAgencyIncomeStatistics().getDistrictsStorekeeperAgencyIncomeStatistics()) {
                    ProvincialOperatorsItem item = new ProvincialOperatorsItem();
                    item.setName(String.format("%s运营商收益账单", operators.getStorekeeperAgencyIncomeStatistics().getDistrictsStorekeeperAgencyIncomeStatistics().getDistrictName()));
                    item.setPointValue(MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyTotalDueAmount()));
                    item.setAccountValue(DateUtil.getDate(operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyLastStatisticsTime()));
                    item.setColor(0);
                    item.setMemberLevel(4);
                    firstList.add(item);
                }
            }

            // Reorders rows so the operator's own tier comes first. With several rows, each row
            // whose level equals the operator's is marked "当前身份" and moved to secondList, then a
            // user count row is added unless the level is 3, then the rest follow. Example: rows
            // [7, 6, 4] and level 6 give [6 current, user count, 7, 4].
            if (firstList != null && firstList.size() > 0) {
                List<ProvincialOperatorsItem> secondList = new ArrayList<>();
                if (firstList.size() > 1) {
                    for (int i = 0; i < firstList.size(); i++) {
                        ProvincialOperatorsItem bean = firstList.get(i);
                        if (operators.getMemberLevel() == bean.getMemberLevel()) {
                            bean.setColor(1);
                            bean.setAccountValue("当前身份");
                            secondList.add(bean);
                            // Removing inside the index loop shifts later rows down one place; in
                            // the example, after removing index 1 the list becomes [7, 4] and the
                            // loop ends at i = 2.
                            firstList.remove(i);
                        }
                    }

                    if (operators.getMemberLevel() != 3) {
                        ProvincialOperatorsItem item = new ProvincialOperatorsItem(
                                "用户人数",
                                String.valueOf(operators.getUserNum()),
                                "",
                                1
                        );
                        secondList.add(item);
                    }

                    // Whatever was not moved keeps its province, city, district order after the
                    // current identity rows.
                    secondList.addAll(firstList);
                } else {
                    // With a single row, the user count row is added only when that row is the
                    // operator's own tier; otherwise the row is shown alone with no count row.
                    ProvincialOperatorsItem bean = firstList.get(0);

                    if (operators.getMemberLevel() == bean.getMemberLevel()) {
                        bean.setColor(1);
                        bean.setAccountValue("当前身份");
                        secondList.add(bean);

                        ProvincialOperatorsItem item = new ProvincialOperatorsItem(
                                "用户人数",
                                String.valueOf(operators.getUserNum()),
                                "",
                                1
                        );
                        secondList.add(item);
                    } else {
                        secondList.addAll(firstList);
                    }
                }

                // Only replaced when at least one row was built; otherwise dataList stays as
                // cleared in doGetData or as the initial empty list.
                dataList = secondList;
            }
        }

        // A new adapter is created on every load instead of notifying the old one, so the adapter
        // always holds the current dataList instance.
        ProvincialOperatorsMainAdapter adapter = new ProvincialOperatorsMainAdapter(_mActivity, dataList);
        binding.listView.setAdapter(adapter);
        // Rows carry no id, so the target is chosen by comparing the clicked row's name with the
        // same strings built above; a change to those names must be made in both places. Several
        // independent checks run in sequence, but a row name matches at most one of them.
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the field at click time, which is the list the current adapter holds.
                ProvincialOperatorsItem item = dataList.get(position);
                // 多个区域运营商
                if (operators.getStorekeeperAgencyIncomeStatistics().getStoreNum() > 1) {
                    // Several districts open the district list with type 5 and the summed district
                    // income.
                    if (item.getName().equals("区域运营商收益账单")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 5);
                        bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyTotalDueAmount()));
                        nextFragment(DistrictReturnsListFragment.newInstance(bundle));
                    }
                } else if (operators.getStorekeeperAgencyIncomeStatistics().getStoreNum() == 1) {
                    // 一个区域运营商
                    if (null != operators.getStorekeeperAgencyIncomeStatistics().getDistrictsStorekeeperAgencyIncomeStatistics()) {
                        // The single-district name is rebuilt with the same format used when the
                        // row was created so the comparison can match.
                        if (item.getName().equals(String.format("%s运营商收益账单", operators.getStorekeeperAgencyIncomeStatistics().getDistrictsStorekeeperAgencyIncomeStatistics().getDistrictName()))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 5);
                            bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getStorekeeperAgencyTotalDueAmount()));
                            nextFragment(DistrictReturnsListFragment.newInstance(bundle));
                        }
                    }
                }

                // 用户人数
                if (item.getName().equals("用户人数")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userTotal", String.valueOf(operators.getUserNum()));
                    bundle.putInt("buttonTag", 1);
                    bundle.putInt("level", 0);
                    nextFragment(StoresUserNumberFragment.newInstance(bundle));
                }

                // Several cities open the province-style list with type 6, the operator's areaId
                // and the city totals, including online and offline parts read from the city
                // detail object.
                if (operators.getStorekeeperAgencyIncomeStatistics().getCityNum() > 1) {
                    if (item.getName().equals("市运营商收益账单")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 6);
                        bundle.putLong("areaId", operators.getAreaId());
                        bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyTotalDueAmount()));
                        bundle.putString("onlineIncomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics().getOnlineCityStorekeeperAgencyTotalDueAmount()));
                        bundle.putString("offlineIncomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics().getOfflineCityStorekeeperAgencyTotalDueAmount()));
                        nextFragment(ProvinceReturnsListFragment.newInstance(bundle));
                    }
                } else if (operators.getStorekeeperAgencyIncomeStatistics().getCityNum() == 1) {
                    if (null != operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics()) {
                        // A single city opens the district list instead, with type 5 and that
                        // city's id.
                        if (item.getName().equals(String.format("%s运营商收益账单", operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics().getCityName()))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 5);
                            bundle.putLong("cityId", operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyIncomeStatistics().getCityId());
                            bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getCityStorekeeperAgencyTotalDueAmount()));
                            nextFragment(DistrictReturnsListFragment.newInstance(bundle));
                        }
                    }
                }

                // Several provinces open the province list with type 7 and comeTag 1; a single
                // province opens it with type 6, comeTag 0 and that province's id.
                if (operators.getStorekeeperAgencyIncomeStatistics().getProvinceNum() > 1) {
                    if (item.getName().equals("省运营商收益账单")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 7);
                        bundle.putInt("comeTag", 1);
                        bundle.putLong("areaId", operators.getAreaId());
                        bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyTotalDueAmount()));
                        nextFragment(ProvinceReturnsListFragment.newInstance(bundle));
                    }
                } else if (operators.getStorekeeperAgencyIncomeStatistics().getProvinceNum() == 1) {
                    if (null != operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyIncomeStatistics()) {
                        if (item.getName().equals(String.format("%s运营商收益账单", operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyIncomeStatistics().getProvinceName()))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 6);
                            bundle.putInt("comeTag", 0);
                            bundle.putLong("provinceId", operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyIncomeStatistics().getProvinceId());
                            bundle.putString("incomeTotal", MyUtils.getBigDecimalVal(operators.getStorekeeperAgencyIncomeStatistics().getProvinceStorekeeperAgencyTotalDueAmount()));
                            nextFragment(ProvinceReturnsListFragment.newInstance(bundle));
                        }
                    }
                }
            }
        });
    }

    /**
     * The null check makes this a no-op when the state layout is absent from the bound layout.
     */
    private void showHint(String s) {
        if (null != binding.stateLayout) {
            binding.stateLayout.showEmptyView(s);
        }
    }

}
