/*
 * Shows a member card's payment history grouped by day, paging through the merchant-member orders
 * endpoint with pull-to-refresh and auto load-more. initViews reads the cardId argument, wires the
 * toolbar, refresh and scroll listeners, and starts the first load. doGetPageData fetches a page
 * and appends it to allExpenseCalendar. It then rebuilds the day groups in expenseCalendarResets
 * through resetData, and setAdapter passes them to the adapter. Paging state (pageNo, pageSize,
 * haveMore, loadingMore) lives on the AutoLoadRecyclerView and is updated by the response
 * callbacks.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.ExpenseCalendarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentExpenseCalendarBinding;
import com.tn.omg.common.model.account.ExpenseCalendar;
import com.tn.omg.common.model.account.ExpenseCalendarBean;
import com.tn.omg.common.model.account.ExpenseCalendarMerchantReset;
import com.tn.omg.common.model.account.ExpenseCalendarReset;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpenseCalendarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    FragmentExpenseCalendarBinding binding;
    private ExpenseCalendarAdapter adapter;
    private LinearLayoutManager layoutManager;
    private long cardId;
    /**
     * Day groups shown by the adapter; resetData replaces this with a new list object after each
     * page that returns rows.
     */
    private List<ExpenseCalendarReset> expenseCalendarResets = new ArrayList<>();
    /**
     * Every raw record loaded so far across pages; cleared on a first-page load and grown on each
     * load-more.
     */
    private List<ExpenseCalendar> allExpenseCalendar = new ArrayList<>();
    /**
     * Maps each formatted pay date from DateUtil.getDate to that day's group list; built again
     * from empty on every resetData call.
     */
    private ArrayMap<String,List<ExpenseCalendarReset>> arrayMap;

    /**
     * The bundle may carry a long cardId, which is sent as the cardId query parameter; without it
     * cardId stays 0.
     */
    public static ExpenseCalendarFragment newInstance(Bundle bundle) {
        ExpenseCalendarFragment fragment = new ExpenseCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_expense_calendar, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("消费记录");
        // getArguments() is dereferenced directly, so the fragment must be created with a Bundle,
        // as newInstance does.
        if (getArguments().containsKey("cardId")) {
            cardId = getArguments().getLong("cardId");
        }

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light
        );
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        setAdapter();

        // The first page is requested as soon as the views are bound; later pages come from the
        // recycler's load listener with isMore true.
        doGetPageData(false);
        binding.recycler.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPageData(true);
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        binding.recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Swipe refresh is enabled only while the first child's top is at or below 0,
                // meaning the list is at its top or empty. For example, a first row scrolled to
                // top -40 disables it, so dragging down scrolls the list instead of refreshing.
                int i = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefreshLayout.setEnabled(i >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The layout manager and adapter are created once. Later calls pass the current group list
     * again, because resetData replaces that list object rather than changing it in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recycler.setLayoutManager(layoutManager);
            adapter = new ExpenseCalendarAdapter(_mActivity, expenseCalendarResets);
            binding.recycler.setAdapter(adapter);
        } else {
            adapter.setData(expenseCalendarResets);
        }
    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetPageData(false);
    }

    private void doGetPageData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Runs before the params are built, since pageNo is read from the recycler right after.
        binding.recycler.loadData(isMore);

        RequestUrlParams params = new RequestUrlParams();
        params.put("cardId", cardId);
        params.put("pageNo", binding.recycler.pageNo);
        params.put("pageSize", binding.recycler.pageSize);

        HttpHelper.getHelper().httpsOrderGet("api/merchantMember/orders", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }

                // The loading flags are cleared whatever the result, so a later scroll can start
                // another load.
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);

                if (result.getErrcode() == 0) {
                    ExpenseCalendarBean listResult = JsonUtil.toObject(result.getData(), ExpenseCalendarBean.class);
                    if (listResult != null) {
                        // For example, page 2 of 3 leaves haveMore true, while page 3 of 3 sets it
                        // false and stops auto-loading.
                        binding.recycler.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<ExpenseCalendar> list = listResult.getData();

                        // A first-page load drops earlier records so a refresh does not duplicate
                        // rows; an empty first page shows the empty hint.
                        if (!isMore) {
                            allExpenseCalendar.clear();
                            if (list == null || list.size() == 0) {
                                showHint("暂无数据！");
                            }
                        }
                        if (list != null && list.size() > 0) {

                            allExpenseCalendar.addAll(list);
                            // The whole accumulated list is regrouped, not only the new page, so
                            // records for one day that arrive on different pages join a single
                            // group.
                            expenseCalendarResets = resetData(allExpenseCalendar);

                        }
                        setAdapter();
                    } else {
                        // A payload that will not parse steps the page counter back and shows the
                        // empty hint, for first loads and load-more alike.
                        binding.recycler.pageNo--;
                        showHint("暂无数据！");
                    }
                } else if (isMore) {
                    // A non-zero errcode on a first load changes nothing further; on load-more the
                    // counter steps back so the same page is requested next time.
                    binding.recycler.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // The counter steps back on every failure; tapping the empty view then calls
                // onRefresh to start again from a first load.
                binding.recycler.pageNo--;
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showHint(String s) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(s);
        }
    }

    /**
     * Each distinct DateUtil.getDate(payTime) key gets one ExpenseCalendarReset. Its createTime is
     * the pay time of the first record seen for that day. Its merchant list holds one entry
     * (merchant name, amount, pay time) per record, in input order. The groups are then flattened
     * and ordered newest day first.
     */
    private List<ExpenseCalendarReset> resetData(List<ExpenseCalendar> allExpenseCalendar) {
        arrayMap = new ArrayMap<>();
        List<ExpenseCalendarReset>newResetData = new ArrayList<>();
        if (allExpenseCalendar != null && allExpenseCalendar.size() > 0) {
            for (ExpenseCalendar expenseCalendar : allExpenseCalendar) {
                final String payTime = DateUtil.getDate(expenseCalendar.getPayTime());
                // The first record, and each record with an unseen day key, starts a new one-group
                // list; a record whose key already exists appends a merchant entry to that day's
                // group.
                if (arrayMap != null && arrayMap.size() > 0) {
                    if (arrayMap.containsKey(payTime)) {
                        // Each day list built here holds exactly one group, so the inner loop
                        // appends the new entry once.
                        for (String key : arrayMap.keySet()) {
                            if (payTime.equals(key)) {
                                List<ExpenseCalendarReset> resets1 = arrayMap.get(key);
                                if (resets1 != null && resets1.size() > 0) {
                                    for (int j = 0; j < resets1.size(); j++) {
                                        List<ExpenseCalendarMerchantReset> merchantResets = resets1.get(j).getMerchantResets();

                                        ExpenseCalendarMerchantReset calendarMerchantReset = new ExpenseCalendarMerchantReset();
                                        calendarMerchantReset.setName(expenseCalendar.getMerchant().getName());
                                        calendarMerchantReset.setPayBalance(expenseCalendar.getPayBalance());
                                        calendarMerchantReset.setTime(expenseCalendar.getPayTime());
                                        merchantResets.add(calendarMerchantReset);

                                        resets1.get(j).setMerchantResets(merchantResets);
                                    }
                                    arrayMap.put(key, resets1);
                                }
                            }
                        }
                    } else {
                        List<ExpenseCalendarReset> resets = new ArrayList<>();

                        ExpenseCalendarReset expenseCalendarReset = new ExpenseCalendarReset();
                        expenseCalendarReset.setCreateTime(expenseCalendar.getPayTime());

                        List<ExpenseCalendarMerchantReset> merchantResets = new ArrayList<>();
                        ExpenseCalendarMerchantReset calendarMerchantReset = new ExpenseCalendarMerchantReset();
                        calendarMerchantReset.setName(expenseCalendar.getMerchant().getName());
                        calendarMerchantReset.setPayBalance(expenseCalendar.getPayBalance());
                        calendarMerchantReset.setTime(expenseCalendar.getPayTime());
                        merchantResets.add(calendarMerchantReset);

                        expenseCalendarReset.setMerchantResets(merchantResets);
                        resets.add(expenseCalendarReset);

                        arrayMap.put(payTime, resets);
                    }
                } else {
                    List<ExpenseCalendarReset> resets = new ArrayList<>();

                    ExpenseCalendarReset expenseCalendarReset = new ExpenseCalendarReset();
                    expenseCalendarReset.setCreateTime(expenseCalendar.getPayTime());

                    List<ExpenseCalendarMerchantReset> merchantResets = new ArrayList<>();
                    ExpenseCalendarMerchantReset calendarMerchantReset = new ExpenseCalendarMerchantReset();
                    calendarMerchantReset.setName(expenseCalendar.getMerchant().getName());
                    calendarMerchantReset.setPayBalance(expenseCalendar.getPayBalance());
                    calendarMerchantReset.setTime(expenseCalendar.getPayTime());
                    merchantResets.add(calendarMerchantReset);

                    expenseCalendarReset.setMerchantResets(merchantResets);
                    resets.add(expenseCalendarReset);

                    arrayMap.put(payTime, resets);
                }
            }
        }
        // ArrayMap iterates in hash order, not insertion or date order, so the flattened list
        // still needs the sort below.
        if (arrayMap != null && arrayMap.size() > 0) {
            for (String key : arrayMap.keySet()) {
                List<ExpenseCalendarReset> list = arrayMap.get(key);
                newResetData.addAll(list);
            }
        }

        // Exchange sort: it swaps whenever an earlier slot holds an older day, which leaves days
        // in descending order. Both createTimes are formatted by DateUtil.getDate and parsed with
        // the yyyy-MM-dd pattern, so the time of day does not affect the order. For example, days
        // 03-01, 03-05, 03-02 become 03-05, 03-02, 03-01.
        if (newResetData!=null&&newResetData.size()>0) {
            SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
            ExpenseCalendarReset temp_r = new ExpenseCalendarReset();
            for (int x = 0; x < newResetData.size() - 1; x++) {
                for (int j = x + 1; j < newResetData.size(); j++) {
                    ParsePosition pos1 = new ParsePosition(0);
                    ParsePosition pos2 = new ParsePosition(0);
                    Date date1 = dd.parse(DateUtil.getDate(newResetData.get(x).getCreateTime()),pos1);
                    Date date2 = dd.parse(DateUtil.getDate(newResetData.get(j).getCreateTime()),pos2);
                    if (date1.before(date2)) {
                        temp_r = newResetData.get(x);
                        newResetData.set(x,newResetData.get(j));
                        newResetData.set(j, temp_r);
                    }

                }
            }
        }
        return newResetData;
    }
}
