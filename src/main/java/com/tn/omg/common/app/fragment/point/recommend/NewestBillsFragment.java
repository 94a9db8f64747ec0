/*
 * Shows the newest sales-recommendation orders as a paged, pull-to-refresh list backed by the
 * api/recIncome/newestRecommendList endpoint. initViews reads the level and recommendType
 * arguments into a shared RequestUrlParams and then triggers the first doGetData. Refresh,
 * load-more and the empty-view tap all go back through doGetData, which stamps pageNo into the
 * same params before each request. The response handler clears dataList on a first-page load,
 * appends rows and lets setAdapter create or refresh the adapter. A filter menu, shown only to
 * level-1 merchants with recommendType -1, pushes a new instance of this fragment with
 * recommendType set from 0 to 3.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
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

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.recommend.NewestIncomeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.FlipShareView;
import com.tn.omg.common.databinding.FragmentFirstYesterdayIncomeBinding;
import com.tn.omg.common.model.ShareItem;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.RecommendIncomeItem;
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
 * 最新销售推荐订单
 */

public class NewestBillsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Inflated in onCreateView and read by every callback, so callbacks assume the view has been
     * created.
     */
    FragmentFirstYesterdayIncomeBinding binding;
    /**
     * Backing list handed to the adapter by reference: it is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<RecommendIncomeItem> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private NewestIncomeAdapter adapter;
    private int level;
    private User user;
    private FlipShareView shareBottom;
    /**
     * Boxed value of the recommendType argument; -1 marks the unfiltered list that offers the
     * filter menu.
     */
    private Integer recommendType;

    /**
     * Built once in initViews and reused by every request; only pageNo is overwritten per call, so
     * level and recommendType persist across pages.
     */
    private RequestUrlParams params;

    public static NewestBillsFragment newInstance(Bundle args)
    {
        NewestBillsFragment fragment = new NewestBillsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_yesterday_income, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Bundle.getInt yields 0 when the key is absent, so a missing level or recommendType is
        // read as 0.
        level = getArguments().getInt("level");
        recommendType = getArguments().getInt("recommendType");
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page and replaces the list.
                doGetData(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Scrolling to the end asks for the next page, which is appended.
                doGetData(true);
            }
        });

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is only allowed when the app bar is fully expanded (offset 0); otherwise
                // a downward swipe would start a refresh instead of expanding the bar.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Tapping the empty or error view retries from the first page.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetData(false);
            }
        });

        user = AppContext.getUser_2();
        params = new RequestUrlParams();
        params.put("level", level);
        // Only non-negative types are sent, so -1 requests the unfiltered list without a
        // recommendType parameter.
        if (recommendType != null && recommendType.intValue() >= 0 ){
            params.put("recommendType" ,recommendType.intValue() );
        }
        // The toolbar must be set up after user and recommendType are assigned, because the filter
        // visibility depends on both.
        toolBarView();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The progress dialog opened just above is closed in both onSuccess and onFailed.
        doGetData(false);
    }

    private void toolBarView() {

        final int bannerViewHeight = DisplayUtils.dp2px( 150 );
        final int headerViewHeight = DisplayUtils.dp2px ( 56 );
        // Header height plus the status bar height (when the enterStatusEnable preference is on)
        // plus 50 px. Example at density 2 with the status bar off: 112 + 0 + 50 = 162 px against
        // a 300 px banner.
        final int scrimVisibleHeightTrigger = headerViewHeight  + ((SPUtil.getBoolean("enterStatusEnable")) ? DisplayUtils.getStatusHeight() : 0)+50;

        binding.tvTitle.setText( "最新销售推荐订单" );
        binding.tvRetraceValue.setText( "应到账" );
        binding.textView7.setText( "筛选" );
        // The filter and the extra income labels appear only for level 1, a merchant shop-manager
        // type and the unfiltered list (-1). Filtered lists pushed from the menu carry types 0 to
        // 3 and so hide them.
        if (level == 1 && (user.getShopManagerType() != null && user.getShopManagerType().intValue() == ShopManagerTypeEnum.MERCHANT.value() && recommendType == -1)){
            binding.textView7.setVisibility( View.VISIBLE);
            binding.tvCanChangePoint.setVisibility( View.VISIBLE);
            binding.tvIncomeName.setVisibility( View.VISIBLE );
        }else {
            binding.textView7.setVisibility( View.GONE);
            binding.tvCanChangePoint.setVisibility( View.GONE );
            binding.tvIncomeName.setVisibility( View.GONE );
        }
        binding.textView7.setSelected( false );
        binding.textView7.setTextColor(ContextCompat.getColor( _mActivity, R.color.white) );

        binding.tvTitle.setSelected( false );
        binding.tvTitle.setTextColor(ContextCompat.getColor( _mActivity, R.color.white) );
        binding.imgRight.setImageResource( R.drawable.ic_back_white_2x );
        binding.headerView.setVisibility( View.VISIBLE );
        binding.appbar.addOnOffsetChangedListener( new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected flag records the current style, so each switch runs once per
                // crossing. With the example numbers, the bar turns collapsed-style once 300 +
                // offset drops below 162 (offset under -138) and returns to white above that.
                if(binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset) ) {

                    binding.tvTitle.setSelected( false );
                    binding.tvTitle.setTextColor(ContextCompat.getColor( _mActivity,R.color.white ));
                    binding.imgRight.setImageResource( R.drawable.ic_back_white_2x );
                    binding.headerView.setVisibility( View.VISIBLE );
                    binding.textView7.setSelected( false );
                    binding.textView7.setTextColor(ContextCompat.getColor( _mActivity,R.color.white ));
                }else if(!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor( _mActivity, R.color.main_text_2) );
                    binding.tvTitle.setSelected( true );
                    binding.imgRight.setImageResource( R.drawable.ic_arrow_back_white_2x);
                    binding.headerView.setVisibility( View.GONE );
                    binding.textView7.setTextColor(ContextCompat.getColor( _mActivity,R.color.main_text_2 ));
                    binding.textView7.setSelected( true );
                }
            }
        } );

        binding.imgRight.setOnClickListener( this );
        binding.textView7.setOnClickListener( this );
    }

    /**
     * isMore false reloads from the first page and replaces dataList; true fetches the next page
     * and appends to it.
     */
    private void doGetData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing( true );
        binding.recyclerView.loadData(isMore);
        // pageNo is read only after loadData(isMore) has run, because onFailed steps it back by
        // one on a failed load-more.
        params.put( "pageNo", binding.recyclerView.pageNo );

        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/newestRecommendList", HeaderHelper.getHeader(),params, new ObjectHttpResponseHandler(){

            @Override
            public void onSuccess(ApiResult result) {
                ( (BaseActivity) _mActivity ).closeProgressDialog();
                // The state layout goes back to content on every response; the empty hint below
                // may replace it again.
                if(binding.stateLayout != null)
                    binding.stateLayout.showContentView();

                // loadingMore is cleared before parsing so the list can ask for another page even
                // if parsing yields nothing.
                binding.recyclerView.loadingMore=false;
                binding.swipeRefreshLayout.setRefreshing( false );

                // A non-zero errcode only stops the spinners. The list, the state layout and
                // pageNo are left as the earlier lines set them.
                if(result.getErrcode()==0){
                    ApiListResult apiListResult = JsonUtil.toObject(result.getData(),ApiListResult.class);
                    if (apiListResult!=null){
                            // More pages exist while the current page is below the total. For
                            // example, page 2 of 3 leaves load-more on and page 3 of 3 turns it
                            // off.
                            binding.recyclerView.haveMore = (apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount());
                            List<RecommendIncomeItem> giftExchangeLists = JsonUtil.toList(apiListResult.getData(), RecommendIncomeItem.class);
                            // The hint is only for an empty first page; an empty later page leaves
                            // the rows already shown.
                            if (!isMore){
                                dataList.clear();
                                if (giftExchangeLists == null || giftExchangeLists.size() == 0){
                                    showHint("暂无数据！");
                                }
                            }
                        if (giftExchangeLists != null && giftExchangeLists.size() > 0) {
                            dataList.addAll( giftExchangeLists );
                        }
                        // Called after every parsed response, so the first success creates the
                        // adapter and later ones refresh it.
                        setAdapter();
                    }

                }
            }

            @Override
            public void onFailed(int status) {
                ( (BaseActivity) _mActivity ).closeProgressDialog();
                binding.recyclerView.loadingMore=false;
                binding.swipeRefreshLayout.setRefreshing( false );
                // Only a failed load-more steps pageNo back so that a retry asks for the same page
                // again; a first-page failure leaves it alone.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * Creates the layout manager and adapter on the first successful load and only notifies on
     * later loads, so scroll position survives refreshes.
     */
    private void setAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager( _mActivity );
            binding.recyclerView.setLayoutManager( layoutManager );
            adapter = new NewestIncomeAdapter( _mActivity, dataList);
            binding.recyclerView.setAdapter( adapter );
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_right) {
            pop();
        } else if(v.getId() == R.id.textView7) {

            // A new menu is built on each tap and stored in shareBottom, so onDestroyView can only
            // dismiss the most recent one.
            shareBottom = new FlipShareView.Builder(_mActivity,binding.textView7 )
                    .addItem( new ShareItem( "        直推到店" ) )
                    .addItem( new ShareItem( "        直推跨界" ) )
                    .addItem( new ShareItem( "        接单消费" ) )
                    .addItem( new ShareItem( "        他店直推" ) )
                    .setSeparateLineColor( Color.parseColor( "#F5F5F5" ) )
                    .setBackgroundColor( 0X60000000 )
                    .setAnimType( FlipShareView.TYPE_FLIP )
                    .create();
            shareBottom.setOnFlipClickListener( new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Menu index maps directly to recommendType (0 to 3) for a new instance of
                    // this fragment with the same level, stacked on top of this one.
                    if (index == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt( "buttonTag",0 );
                        bundle.putInt( "level",level );
                        bundle.putInt( "recommendType",0 );
                        nextFragment( NewestBillsFragment.newInstance( bundle ) );
                    } else if(index == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt( "buttonTag",0 );
                        bundle.putInt( "level",level );
                        bundle.putInt( "recommendType",1 );
                        nextFragment( NewestBillsFragment.newInstance( bundle ) );
                    }else if (index == 2 ){
                        Bundle bundle = new Bundle();
                        bundle.putInt( "buttonTag",0 );
                        bundle.putInt( "level",level );
                        bundle.putInt( "recommendType",2 );
                        nextFragment( NewestBillsFragment.newInstance( bundle ) );
                    }else if (index == 3 ){
                        Bundle bundle = new Bundle();
                        bundle.putInt( "buttonTag",0 );
                        bundle.putInt( "level",level );
                        bundle.putInt( "recommendType",3 );
                        nextFragment( NewestBillsFragment.newInstance( bundle ) );
                    }
                }

                @Override
                public void dismiss() {

                }
            } );
        }
    }

    // 显示提示
    private void showHint(String hint) {
        if(binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the filter menu when the view goes away so it does not stay on screen over a
        // destroyed view.
        if (shareBottom != null){
            shareBottom.dismiss();
        }
    }
}
