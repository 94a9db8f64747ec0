/*
 * Shows a paged, pull-to-refresh list of user counts fetched from the agency income endpoint, with
 * a collapsing header that shows the total. onCreateView inflates the binding and runs initViews,
 * which reads the arguments, sets up the header, creates the adapter, and then requests the first
 * page. doGetData is the single loader for initial load, refresh, empty-view taps and load-more.
 * Each result is written into dataList and the adapter is refreshed. When buttonTag is 1, a title
 * button offers two choices, and each opens another instance of this fragment with a fixed level
 * and the switch hidden.
 */
package com.tn.omg.common.app.fragment.operator;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.operator.StoresUserNumberAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.FlipShareView;
import com.tn.omg.common.databinding.FragmentStoresUserNumberBinding;
import com.tn.omg.common.model.ShareItem;
import com.tn.omg.common.model.operator.StoresUserNumber;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class StoresUserNumberFragment extends BaseFragment implements View.OnClickListener {


    FragmentStoresUserNumberBinding binding;

    /**
     * Replaced by a new list on the first setAdapter call, and that new list is the one handed to
     * the adapter; doGetData then clears and appends to this field before asking the adapter to
     * redraw.
     */
    private List<StoresUserNumber> dataList = new ArrayList<>();
    //总人数
    private String userTotal;
    //1  支持切换，其他不支持
    private int buttonTag;
    //层级
    private int level;
    private FlipShareView shareBottom;
    private StoresUserNumberAdapter adapter;
    private LinearLayoutManager layoutManager;


    /**
     * Arguments may carry userTotal, buttonTag and level; initViews reads each one only if
     * present, so a missing key leaves its field at its default.
     */
    public static StoresUserNumberFragment newInstance(Bundle args) {
        StoresUserNumberFragment fragment = new StoresUserNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stores_user_number, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Calls getArguments() without a null check, so newInstance (or some other setArguments call)
     * must have supplied a Bundle.
     */
    private void initViews() {
        if (getArguments().containsKey("userTotal")) {
            userTotal = getArguments().getString("userTotal");
        }
        if (getArguments().containsKey("buttonTag")) {
            buttonTag = getArguments().getInt("buttonTag");
        }
        if (getArguments().containsKey("level")) {
            level = getArguments().getInt("level");
        }
        toolBarView();
        // Must run before doGetData, because the adapter, layout manager and load-more listener
        // have to exist before any page arrives.
        setAdapter();
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so a
        // downward drag in a collapsed header scrolls the header instead of starting a refresh.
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
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });
        doGetData(false);
    }

    /**
     * Computes the visible-banner threshold used to switch the header between its light style over
     * the banner and its dark style once collapsed.
     */
    private void toolBarView() {
        int bannerViewHeight = DisplayUtils.dp2px(150);
        int marginStatus = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        int toobarTop = DisplayUtils.dp2px(56);

        // Worked example at a density of 1 with the status flag off: trigger = 56 + 0 + 50 = 106
        // while the banner is 150, so the style flips once the app bar offset passes about -44.
        // The 50 is added as raw pixels, not converted from dp.
        int scrimVisibleHeightTrigger = toobarTop + marginStatus + 50;


        binding.tvTitle.setText("用户人数");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));

        if (buttonTag == 1) {
            binding.tvTitleType.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitleType.setVisibility(View.GONE);
        }

        binding.tvTitleType.setSelected(false);
        binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));

        binding.tvUserTotal.setText("用户总数:");
        // Shows the passed-in total until the first successful response replaces it with the
        // server's totalCount.
        binding.tvUserTotalValue.setText(userTotal);
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The selected state of tvTitle records which style is applied, so each branch
                // runs only once per crossing of the threshold rather than on every offset event.
                // bannerViewHeight + i is how much of the banner is still visible, since i grows
                // more negative as the bar collapses.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + i) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.tvTitleType.setSelected(false);
                    binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + i) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.tvTitleType.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitleType.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
        binding.tvTitleType.setOnClickListener(this);
    }

    /**
     * img_right pops this fragment; tv_title_type builds a new menu on each tap and keeps only the
     * latest one in shareBottom.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.tv_title_type) {
            shareBottom = new FlipShareView.Builder(_mActivity, binding.tvTitleType)
                    .addItem(new ShareItem("             会员"))
                    .addItem(new ShareItem("             店长"))
                    .setSeparateLineColor(Color.parseColor("#F5F5F5"))
                    .setBackgroundColor(0x60000000)
                    .setAnimType(FlipShareView.TYPE_FLIP)
                    .create();

            shareBottom.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Both choices open a fresh instance that carries the current total, with
                    // buttonTag 0 so the new screen hides the switch. Position 0 requests level 2
                    // and position 1 requests level 3.
                    if (position == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userTotal", userTotal);
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", 2);
                        nextFragment(StoresUserNumberFragment.newInstance(bundle));
                    } else if (position == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userTotal", userTotal);
                        bundle.putInt("buttonTag", 0);
                        bundle.putInt("level", 3);
                        nextFragment(StoresUserNumberFragment.newInstance(bundle));
                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
    }

    /**
     * 加载数据
     *
     * @param more 是否加载下一页
     */
    private void doGetData(final boolean more) {
        // Called with more=false for first load, pull-to-refresh and empty-view taps, and with
        // more=true only from the recycler's load-more callback.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(more);
        RequestUrlParams params = new RequestUrlParams();
        if (level != 0) {
            params.put("level", level);
        }
        // pageNo and pageSize are read after loadData(more), so whatever that call does to the
        // recycler's paging state is what gets sent.
        params.put("pageNo", binding.recyclerView.pageNo);
        params.put("pageSize", binding.recyclerView.pageSize);
        HttpHelper.getHelper().httpsOrderGet("api/agencyIncome/queryUserForArea", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Success resets the state layout, loadingMore and the spinner before
                        // checking errcode, so every server reply ends the loading state.
                        if (binding.stateLayout != null) {
                            binding.stateLayout.showContentView();
                        }
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // Example: currentPageNo 2 with totalPageCount 3 leaves haveMore
                                // true; page 3 of 3 sets it false, which stops further load-more
                                // requests.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                userTotal = String.valueOf(listResult.getTotalCount());
                                binding.tvUserTotalValue.setText(userTotal);
                                List<StoresUserNumber> list = JsonUtil.toList(listResult.getData(), StoresUserNumber.class);
                                // A refresh drops the old rows before appending, while load-more
                                // only appends. The "no data" hint is shown only on a refresh, so
                                // an empty later page leaves the existing rows in place.
                                if (!more) {
                                    dataList.clear();
                                    if (list == null || list.size() == 0) {
                                        showHint("暂无数据！");
                                    }
                                }
                                if (list != null && list.size() > 0) {
                                    dataList.addAll(list);
                                }
                                // The adapter already exists by now, so this only calls
                                // notifyDataSetChanged.
                                setAdapter();
                            } else {
                                // Steps pageNo back by one whenever a successful reply has an
                                // unreadable body.
                                binding.recyclerView.pageNo = binding.recyclerView.pageNo - 1;
                                showHint("暂无数据！");
                            }
                        } else {
                            // On an error code, pageNo is stepped back only for load-more
                            // requests; a refresh keeps its page number.
                            if (more) {
                                binding.recyclerView.pageNo = binding.recyclerView.pageNo - 1;
                            }
                            showHint("暂无数据！");
                        }
                    }

                    @Override
                    public void onFailed(int errCode) {
                        binding.recyclerView.loadingMore = false;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A transport failure always steps pageNo back by one and shows a retry
                        // hint; tapping the empty view then calls doGetData(false).
                        binding.recyclerView.pageNo = binding.recyclerView.pageNo - 1;
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                }
        );

    }

    /**
     * 提示信息
     *
     * @param hint 提示内容
     */
    private void showHint(String hint) {
        // Skips the hint when the state layout is absent from the binding.
        if (binding.stateLayout != null)
            binding.stateLayout.showEmptyView(hint);
    }


    /**
     * 设置适配器
     */
    private void setAdapter() {
        // The first call builds the list, layout manager, adapter and load-more listener; every
        // later call only notifies the adapter of changes made to dataList.
        if (adapter == null) {
            dataList = new ArrayList<>();
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = new StoresUserNumberAdapter(_mActivity, dataList);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
                @Override
                public void onLoad() {
                    doGetData(true);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the most recently created switch menu, if any, when the view is torn down.
        if (shareBottom != null) {
            shareBottom.dismiss();
        }
    }
}
