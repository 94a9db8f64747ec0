/*
 * Shows a paged list of rebate entries (queryType 3) under a collapsing header that labels the
 * amount from the "point" argument as total income. initView fills the header, builds one
 * RequestUrlParams with queryType and an optional rewardConfigId, then triggers the first load.
 * The first load, pull-to-refresh, the empty-view action and the recycler's load-more callback all
 * call doGetData and differ only in isMore. Each response either replaces or extends the data list
 * that the adapter shares. Collapsing the app bar past a threshold swaps the title colors and back
 * icon, and header taps either pop the fragment or open the rules page.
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
 * State kept between loads: data is what the adapter shows and doGetData edits, and params lives
 * for the fragment with only pageNo rewritten per request.
 */
public class TotalIncomeFragment extends BaseFragment implements View.OnClickListener{

    FragmentRebateRecyclerBinding binding;
    private String amount;
    private RequestUrlParams params;
    private RebateListAdapter adapter;

    /**
     * setAdapter gives the adapter this exact list, so later loads mutate it with clear and addAll
     * instead of assigning a new one.
     */
    private List<RebateItem> data = new ArrayList<>();
    private Long rewardConfigId;
    /**
     * Sent as queryType with every request and given to the adapter's constructor.
     */
    private int type = 3;

    /**
     * The bundle should carry a String under "point" and may carry a long under "typeId", both
     * read in initView.
     */
    public static TotalIncomeFragment newInstance(Bundle bundle) {
        TotalIncomeFragment pointFragment = new TotalIncomeFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        toolBarView();
        amount = getArguments().getString("point");
        binding.tvType.setText("总收益");
        binding.tvAmount.setText(amount+"");

        params = new RequestUrlParams();
        // A missing "typeId" makes Bundle.getLong return 0, which fails the positive check, so the
        // rewardConfigId filter is then left out of every request.
        rewardConfigId = getArguments().getLong("typeId");
        if (rewardConfigId!=null && rewardConfigId>0){
            params.put("rewardConfigId", rewardConfigId.longValue());
        }
        params.put("queryType", type);

        // Starts with isMore false, the same path as refresh and the empty-view retry, so each of
        // them rebuilds the list from the response.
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

        // Fired by the recycler to fetch the next page; with isMore true the rows are appended and
        // a failed request steps pageNo back.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData(false);
            }
        });
    }

    /**
     * The spinner is turned on first, and pageNo is read only after loadData(isMore), so the
     * request uses the page that call leaves in the recycler. params is shared across calls:
     * pageNo is overwritten each time, and queryType and rewardConfigId keep their initView
     * values.
     */
    private void doGetData(boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/rebateDetail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // loadingMore is cleared on every outcome so another load-more can start; closing
                // the dialog casts _mActivity, which must be a BaseActivity.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();
                // Any errcode other than 0 takes the else branch.
                if (result.getErrcode()==0){
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    // If parsing yields null, data and the adapter stay as they were and only the
                    // loading state above has been reset.
                    if (apiListResult != null) {
                        // For example, page 1 of 4 sets haveMore true, while page 4 of 4 sets it
                        // false.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<RebateItem> list = JsonUtil.toList(apiListResult.getData(),RebateItem.class);
                        // Old rows are dropped only on a fresh load, and only then does an empty
                        // page show the hint; an empty load-more page adds nothing.
                        if (!isMore) {
                            data.clear();
                            if (list==null || list.size()==0){
                                showHint("暂无数据！");
                            }
                        }
                        if (list!=null){
                            data.addAll(list);
                        }
                        // Called whether or not rows arrived, so the adapter exists after the
                        // first successful response even if it is empty.
                        setAdapter();
                    }
                }else {
                    // Steps a load-more's pageNo back, so the next load asks for the failed page,
                    // not the one after it.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    showHint("暂无数据！");
                }
            }

            // A network failure gets the same spinner and loadingMore reset as a response, rolls a
            // load-more's page back, and shows a tap-to-retry hint handled by the empty action set
            // in initView.
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * The adapter and linear layout manager are created once over data; after that only a notify
     * is needed, because the adapter keeps reading the same list.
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

    /**
     * Because initView gives the empty view a reload action, any hint shown here also lets the
     * user retry with a fresh load.
     */
    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    private void toolBarView() {
        binding.textView1.setText("进入折返数据");
        binding.textView2.setText("应到账(元)");
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int toolbarHeight = DisplayUtils.dp2px(56);
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        // The trigger mixes pixel sizes with a raw 50 px. For example, at 2 px per dp with a 50 px
        // status bar enabled, it is 50 + 112 + 50 = 212 against a banner of 360.
        int scrimVisibleHeightTrigger = statusBarHeight + toolbarHeight + 50;
        binding.tvTitle.setText("总收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        // verticalOffset starts at 0 when the app bar is expanded and turns negative as it
        // collapses. With the example values, offsets below -148 make 360+offset less than 212 and
        // switch to main_text_2, and offsets above -148 switch back to white. tvTitle's selected
        // flag records the current style, so nothing is redone between crossings, and an exact
        // match leaves it unchanged.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity,R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    /**
     * Only imgRight and textView7 are given this listener in toolBarView; other ids fall through.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.img_right){
            pop();
        }else if (v.getId()==R.id.textView7){
            toRules();
        }
    }

    /**
     * Builds a WebPageType from WebViewPageType.WITHDRAW_RULE, with its id as a string, and opens
     * it in a WebViewFragment through the "webPageType" argument.
     */
    private void toRules(){
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id+"");
        bundle.putSerializable("webPageType",webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
}
