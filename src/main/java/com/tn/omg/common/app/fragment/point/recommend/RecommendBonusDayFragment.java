/*
 * Lists the per-member entries behind one month's direct (type 1) or indirect (type 2)
 * recommendation bonus, paged from api/recIncome/recRewardDetail. initView reads the month, year,
 * type and total amount from the arguments, fills the header and builds the request params once.
 * It then starts the first doGetData before wiring the refresh, load-more and retry actions that
 * call it again. Responses replace or extend the shared data list, which setAdapter shows. The
 * toolbar restyles itself as the app bar collapses, and its right-hand text opens the
 * withdraw-rule web page.
 */
package com.tn.omg.common.app.fragment.point.recommend;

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
import com.tn.omg.common.app.adapter.point.recommend.RecommendBonusDayAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRebateRecyclerBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.shopManager.RecommendBonusDetail;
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
 *
 * 月度直推、间推奖金明细
 */

public class RecommendBonusDayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before initView runs, and used by every callback and the scroll
     * listener.
     */
    FragmentRebateRecyclerBinding binding;
    private RequestUrlParams params;
    /**
     * Backing list shared with the adapter and mutated in place, so notifyDataSetChanged reflects
     * each load.
     */
    private List<RecommendBonusDetail> data = new ArrayList<>();
    private RecommendBonusDayAdapter adapter;
    private String amount;
    /**
     * 1 selects the direct bonus and 2 the indirect bonus; any other value leaves both titles at
     * their layout text but is still sent to the server.
     */
    private  int type = 1;
    private int month = 0;
    private int year = 0;


    public static RecommendBonusDayFragment newInstance(Bundle args) {
        RecommendBonusDayFragment fragment = new RecommendBonusDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {

        amount = getArguments().getString("point");
        params = new RequestUrlParams();
        // Bundle.getInt gives 0 for a missing key, so absent typeId, month or year arguments are
        // sent as 0.
        type = getArguments().getInt( "typeId" );
        month = getArguments().getInt("BINDINCOME_MONTH");
        year = getArguments().getInt("BINDINCOME_YEAR");
        if (type == 1){
            // Year and month appear in the title as given, for example year 2 and month 3 read as
            // 2年3月直推奖金.
            binding.tvType.setText( ""+year+"年"+month+"月"+"直推奖金" );
            binding.tvTitle.setText( ""+year+"年"+month+"月"+"直推奖金" );
        }else if(type ==2 ){
            binding.tvType.setText( ""+year+"年"+month+"月"+"间推奖金" );
            binding.tvTitle.setText( ""+year+"年"+month+"月"+"间推奖金" );
        }
        binding.tvAmount.setText( ""+amount );
        // Type, month and year are fixed for the fragment's lifetime; only pageNo changes between
        // requests.
        params.put( "type", type );
        params.put( "month",month );
        params.put( "year", year );

        // The first request is started before the listeners are set. Its callbacks arrive
        // asynchronously, after initView and toolBarView have finished.
        doGetData(false);

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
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

        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });

        toolBarView();
    }

    /**
     * isMore false restarts at the first page and replaces the list; true appends the next page.
     */
    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is taken after loadData(isMore) has run, and a failed or rejected load-more steps
        // it back so a retry repeats the same page.
        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/recRewardDetail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler(){
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing( false );
                binding.recyclerView.loadingMore=false;
                ((BaseActivity) _mActivity).closeProgressDialog();

                if(result.getErrcode() == 0){
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(),ApiListResult.class);
                    if (apiListResult != null){

                        // Load-more stays enabled while currentPageNo is below totalPageCount.
                        // Page 1 of 1 disables it at once.
                        binding.recyclerView.haveMore = (apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount());
                        List<RecommendBonusDetail> recommendBonusDetail = JsonUtil.toList(apiListResult.getData(), RecommendBonusDetail.class);

                        // The empty hint is shown only when a first-page load returns no rows.
                        if (!isMore) {
                            data.clear();
                            if (recommendBonusDetail == null || recommendBonusDetail.size()==0){
                                showHint( "暂无数据！" );
                            }
                        }

                        // An empty list is appended as a no-op, and setAdapter still runs so the
                        // first response creates the adapter.
                        if (recommendBonusDetail != null){
                            data.addAll(recommendBonusDetail);
                        }
                        setAdapter();
                    }

                }else {
                    // A non-zero errcode is handled like a failed page: the page number is rolled
                    // back on a load-more and the empty hint is shown, even with rows listed.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    showHint( "暂无数据！" );
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing( false );
                binding.recyclerView.loadingMore=false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * Creates the adapter and layout manager once, then only notifies on later loads so the
     * existing adapter keeps pointing at the same list.
     */
    private void  setAdapter() {
        if (adapter == null){
            adapter = new RecommendBonusDayAdapter( _mActivity, data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager( _mActivity ));
            binding.recyclerView.setAdapter( adapter );
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    // 显示提示
    private void showHint(String hint) {
        // Hints go through the state layout's empty view, whose tap action reloads the first page.
        if(binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    private void toolBarView(){
        // Column headers for upgrade date, identity and recommendation bonus, with the third
        // column and its divider made visible.
        binding.llHeader.setVisibility( View.VISIBLE );
        binding.textView1.setText( "升级日期" );
        binding.textView2.setText( "身份" );
        binding.textView3.setText( "推荐奖金" );
        binding.line2.setVisibility( View.VISIBLE );
        binding.textView3.setVisibility( View.VISIBLE );

        final int bannerViewHeight = DisplayUtils.dp2px( 180 );
        final int headerViewHeight = DisplayUtils.dp2px ( 56 );
        // Collapse threshold is the 56 dp header, plus the status bar when enterStatusEnable is
        // set, plus 50 px. Example at density 2 with no status bar: 162 px against a 360 px
        // banner.
        final int scrimVisibleHeightTrigger = headerViewHeight  + ((SPUtil.getBoolean("enterStatusEnable")) ? DisplayUtils.getStatusHeight() : 0)+50;
        binding.tvTitle.setSelected( false );
        binding.tvTitle.setTextColor(ContextCompat.getColor( _mActivity, R.color.white) );
        binding.textView7.setTextColor(ContextCompat.getColor( _mActivity, R.color.white) );
        binding.imgRight.setImageResource( R.drawable.ic_back_white_2x );
        binding.appbar.addOnOffsetChangedListener( new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The selected flag on tvTitle records which style is applied, so each change
                // happens once per crossing. With the example numbers, the dark style applies once
                // 360 + offset is below 162 (offset under -198).
                if(binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset) ) {

                    binding.tvTitle.setSelected( false );
                    binding.tvTitle.setTextColor(ContextCompat.getColor( _mActivity,R.color.white ));
                    binding.textView7.setTextColor(ContextCompat.getColor( _mActivity,R.color.white ));
                    binding.imgRight.setImageResource( R.drawable.ic_back_white_2x );
                }else if(!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor( _mActivity, R.color.main_text_2) );
                    binding.textView7.setTextColor(ContextCompat.getColor( _mActivity,R.color.main_text_2));
                    binding.tvTitle.setSelected( true );
                    binding.imgRight.setImageResource( R.drawable.ic_arrow_back_white_2x);
                }
            }
        } );
        // textView7 opens the rules page and imgRight closes this fragment, both dispatched
        // through onClick.
        binding.textView7.setOnClickListener( this );
        binding.imgRight.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right){
            pop();
        }else if (v.getId()== R.id.textView7){
            toRules();
        }
    }

    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle( WebViewPageType.WITHDRAW_RULE.title );
        // The numeric id is turned into a String by concatenation because WebPageType takes the id
        // as text.
        webPageType.setId( WebViewPageType.WITHDRAW_RULE.id + "" );
        bundle.putSerializable( "webPageType", webPageType );
        nextFragment( WebViewFragment.newInstance( bundle ) );
    }
}
