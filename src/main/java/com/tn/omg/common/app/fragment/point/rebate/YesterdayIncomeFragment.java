/*
 * Shows a paged list of rebate entries, loaded from the api/myPoint/rebateDetail endpoint, under a
 * header showing the amount passed in the "point" argument. onCreateView inflates the binding and
 * calls initView. initView styles the collapsing toolbar, builds the shared query params and
 * starts the first load. The first load, pull-to-refresh and a tap on the empty view all call
 * doGetData(false) to replace the list, while the recycler's load listener calls doGetData(true)
 * to append the next page. Every response changes the one data list that setAdapter hands to the
 * adapter once and afterwards only signals as changed.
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

public class YesterdayIncomeFragment extends BaseFragment implements View.OnClickListener {

    private String amount;
    /**
     * Never reassigned here, so every request sends queryType 1 and the adapter is always built
     * with 1.
     */
    private int type=1;
    /**
     * Built once in initView and reused by each request; doGetData only overwrites pageNo, so
     * queryType and rewardConfigId stay as first set.
     */
    private RequestUrlParams params;
    private Long rewardConfigId;
    private RebateListAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; assigning a new list would leave the adapter showing the old rows.
     */
    private List<RebateItem> data=new ArrayList<>();
    FragmentRebateRecyclerBinding binding;


    /**
     * Callers put "point" (a String shown as the amount) and optionally "typeId" (a long) in the
     * bundle; initView reads both.
     */
    public static YesterdayIncomeFragment newInstance(Bundle bundle) {
        YesterdayIncomeFragment pointFragment = new YesterdayIncomeFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding has to exist before initView runs, because initView and the request it starts
        // both work through it.
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_recycler,container,false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }


    private void initView() {
        toolBarView();
        amount=getArguments().getString("point");
        binding.tvType.setText("昨日到账");
        binding.tvAmount.setText(""+amount);
        params = new RequestUrlParams();
        params.put("queryType",type);
        // getLong returns 0 when "typeId" is missing, so without that argument rewardConfigId is
        // left out of the query and the server gets queryType alone.
        rewardConfigId = getArguments().getLong("typeId");
        if (rewardConfigId!=null&&rewardConfigId>0){
            params.put("rewardConfigId",rewardConfigId.longValue());
        }
        //异步获取数据
        doGetData(false);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // A refresh reloads from the first page and replaces the current rows.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        // Called by the recycler when more rows are wanted; doGetData(true) appends to the list
        // instead of clearing it.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        // The empty/error view acts as a retry button, reloading from scratch after an empty
        // result or a failure.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });
    }

    

    private void toolBarView() {
        binding.textView1.setText("进入折返数据");
        binding.textView2.setText("昨日到账(元)");

        // Heights in pixels; the collapse trigger adds the status bar height only when the
        // "enterStatusEnable" preference is set, plus a fixed 50.
        final int bannerViewHeight = DisplayUtils.dp2px(180);
        final int toolbarHeight = DisplayUtils.dp2px(56);
        final int scrimVisibleHeightTrigger = toolbarHeight + (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + 50;

        // The title starts in the expanded look: white text, white back icon and selected=false.
        binding.tvTitle.setText("昨日到账");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        // verticalOffset is 0 with the app bar fully expanded and turns negative as it collapses,
        // so bannerViewHeight + verticalOffset is the banner height still showing. tvTitle's
        // selected flag records the current look, so each branch runs only when the look must
        // change. Example: if dp2px gives 540 and 168 and the status bar is off, the trigger is
        // 218, so the dark look starts once the offset drops below -322 and the white look returns
        // above it; at exactly -322 neither branch fires.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset)) {
                    //顶部展开
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset)) {
                    //顶部收起
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    /**
     * Serves both header controls registered in toolBarView: the back icon pops this fragment and
     * textView7 opens the rules page.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_right){
            pop();
        }else if(v.getId() == R.id.textView7){
            toRules();
        }
    }
    //规则
    private void toRules() {
        // The rules page is described by a WebPageType stored under "webPageType"; the enum id
        // becomes a String through "" + concatenation.
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId("" + WebViewPageType.WITHDRAW_RULE.id);
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }

    /**
     * 异步获取数据
     */
    private void doGetData(final boolean isMore){
        // pageNo is read only after loadData(isMore), so the request carries whatever page the
        // recycler now holds; both error paths below step it back for a load-more.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);

        // The callbacks use binding and cast _mActivity to BaseActivity, so the host activity must
        // be a BaseActivity.
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/rebateDetail", HeaderHelper.getHeader(),params,new ObjectHttpResponseHandler(){
            @Override
            public void onSuccess(ApiResult result) {

                // The spinner and loadingMore are cleared before the errcode check, so neither
                // stays set whichever branch follows.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();
                if (result.getErrcode()==0) {
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (apiListResult != null) {

                        // Example: page 2 of 3 leaves haveMore true, and page 3 of 3 sets it
                        // false, telling the recycler whether another page exists.
                        binding.recyclerView.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                        List<RebateItem> dataList= JsonUtil.toList(apiListResult.getData(),RebateItem.class);
                        // A refresh drops old rows and shows the empty hint when the first page
                        // has none; an empty load-more keeps the existing rows and shows no hint.
                        if(!isMore){
                            data.clear();
                            if(dataList==null||dataList.size()==0) {
                                showHint("暂无数据！");
                            }
                        }
                        if (dataList!=null){
                            data.addAll(dataList);
                        }
                        setAdapter();
                    }

                }else{
                    // Step a load-more's pageNo back so the next attempt asks for it again.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    showHint("暂无数据！");
                }
            }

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
     * The first call creates the layout manager and an adapter around data; later calls only
     * notify, which relies on data having been changed in place.
     */
    private void setAdapter(){
        if(adapter==null){
            adapter = new RebateListAdapter(_mActivity,data,type);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示结果
     * @param text
     */
    private void showHint(String text){
        // The hint is skipped when stateLayout is null.
        if(binding.stateLayout!=null){
            binding.stateLayout.showEmptyView(text);
        }
    }


}
