/*
 * Shows a paged list of rebate records for one reward configuration, with the amount passed in by
 * the caller in the header. initView reads the "point" and "typeId" arguments, builds request
 * parameters with a fixed queryType and an optional rewardConfigId, then loads the first page.
 * Pull-to-refresh and the empty-view action reload from the start, while the recycler's load
 * listener appends the next page. doGetData and its callbacks share data, adapter and the
 * recycler's pageNo, haveMore and loadingMore fields. setAdapter creates the adapter on the first
 * call and only notifies it after that.
 */
package com.tn.omg.common.app.fragment.point.rebate;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.rebate.RebateListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRebateRecyclerBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.RebateItem;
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

/**
 * 折返购-未到账收益
 */
public class NoReceiveIncomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Text of the "point" argument, shown unchanged in tvAmount.
     */
    private String amount;
    /**
     * Built once in initView and reused for every request; pageNo is overwritten before each call.
     */
    private RequestUrlParams params;
    private RebateListAdapter adapter = null;
    /**
     * Sent as queryType and also passed to the adapter; fixed at 2 in this class.
     */
    private int type = 2;
    /**
     * The adapter is built with this list and afterwards only notified, so loads change it in
     * place and never replace it.
     */
    private List<RebateItem> data = new ArrayList<>();
    private Long rewardConfigId;
    FragmentRebateRecyclerBinding binding;

    public static NoReceiveIncomeFragment newInstance(Bundle bundle) {
        NoReceiveIncomeFragment pointFragment = new NoReceiveIncomeFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Sets up the header texts, title colours and click listeners before any data arrives.
        toolBarView();
        amount = getArguments().getString("point");
        binding.tvType.setText("未到账");
        binding.tvAmount.setText(amount);
        params = new RequestUrlParams();
        params.put("queryType", type);
        rewardConfigId = getArguments().getLong("typeId");
        // getLong yields 0 when the key is missing and is boxed, so the null test always passes.
        // The > 0 test leaves rewardConfigId out of the request for 0 or negative ids.
        if (rewardConfigId != null && rewardConfigId > 0) {
            params.put("rewardConfigId", rewardConfigId.longValue());
        }
        // No progress dialog is shown here, yet every callback calls closeProgressDialog.
        doGetData(false);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        // Tapping the empty or error view reloads from the first page.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData(false);
            }
        });
    }

    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read right after loadData(isMore), so that call must come first to pick the
        // page this request asks for.
        params.put("pageNo", binding.recyclerView.pageNo);
        //获取折返购收益数据
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/rebateDetail", HeaderHelper.getHeader(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // For example, page 2 of 3 keeps haveMore true and page 3 of 3
                                // clears it; a total of 0 also clears it.
                                binding.recyclerView.haveMore = (listResult.getCurrentPageNo() < listResult.getTotalPageCount());
                                List<RebateItem> list = JsonUtil.toList(listResult.getData(), RebateItem.class);
                                // A fresh load drops the old rows before appending and shows the
                                // empty hint when nothing came back. A load-more keeps existing
                                // rows and never shows that hint.
                                if (!isMore) {
                                    data.clear();
                                    if (list == null || list.size() == 0) {
                                        showHint("暂无数据！");
                                    }
                                }
                                if (list != null) {
                                    data.addAll(list);
                                }
                                // Runs even when nothing was added, so the first response also
                                // attaches the layout manager and adapter.
                                setAdapter();
                            }
                        } else {
                            // A load-more's page is rolled back so the next load asks for it again.
                            if (isMore) {
                                binding.recyclerView.pageNo--;
                            }
                            // Shown for any nonzero errcode, on load-more too, while rows already
                            // in data stay.
                            showHint("暂无数据！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        // Same rollback as a failed errcode: the failed page is requested again on
                        // the next load-more.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });

    }

    /**
     * The layout manager is set only together with the first adapter; later calls redraw the
     * shared list.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new RebateListAdapter(_mActivity, data, type);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    private void showHint(String s){
        // Guards against a missing stateLayout in the bound layout.
        if(binding.stateLayout!=null){
            binding.stateLayout.showEmptyView(s);
        }

    }
    private void toolBarView() {
        binding.textView1.setText("进入折返数据");
        binding.textView2.setText("未到账(元)");
        // Example: status bar 0, dp2px(180)=540 and dp2px(56)=168 give trigger 218. The title
        // turns dark once the offset passes -322.
        final int bannerViewHeight = DisplayUtils.dp2px(180);
        final int toolBarHeight;
        toolBarHeight = DisplayUtils.dp2px(56);
        final int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        final int scrimVisibleHeightTrigger = statusBarHeight + toolBarHeight + 50;
        binding.tvTitle.setText("未到账收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,  R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected state tracks the active colour scheme, so changes happen only
                // when the trigger is crossed.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,  R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity,  R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,  R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only imgRight and textView7 register this listener.
        if (v.getId() == R.id.img_right) {
            pop();
        }else if(v.getId() == R.id.textView7){
            toRules();
        }
    }

    /**
     * Opens the web page of WebViewPageType.WITHDRAW_RULE, passing its id as a string.
     */
    private void toRules(){
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id +"");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
}
