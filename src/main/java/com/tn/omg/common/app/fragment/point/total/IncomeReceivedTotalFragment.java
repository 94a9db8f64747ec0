/*
 * Shows a cumulative credited-income screen: a header amount and a list of income categories
 * fetched from the server. initView reads a serialized Point from the arguments, shows its
 * entered-account amount as a first figure, sets up the toolbar and sends the earnings request.
 * Pulling to refresh sends the same request again. On success the response is parsed into the
 * earnings field, and showData builds PointStatus rows, sums them into a total that replaces the
 * header amount, and routes row taps by row name. Two app bar offset listeners run side by side:
 * one gates pull-to-refresh and the other restyles the title and back icon.
 */
package com.tn.omg.common.app.fragment.point.total;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.point.OtherGiveFragment;
import com.tn.omg.common.app.fragment.point.RecommentListFragment;
import com.tn.omg.common.app.fragment.point.rebate.ReceivedIncomeFragment;
import com.tn.omg.common.app.fragment.point.recommend.FirstGrandTotalFragment;
import com.tn.omg.common.app.fragment.point.shareholder.PlatfromShareholderMainFragment;
import com.tn.omg.common.databinding.FragmentRebateListBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.AccountEarnings;
import com.tn.omg.common.model.point.BaseDayStatistics;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IncomeReceivedTotalFragment extends BaseFragment implements View.OnClickListener {
    FragmentRebateListBinding binding;
    /**
     * These tag strings are both the row labels shown in the list and the keys onItemClick matches
     * on to pick a destination. Editing one changes the displayed text and the routing together.
     */
    private String TAG_FRINCOME = "累计到账直推奖励";
    private String TAG_SRINCOME = "累计到账间推奖金";
    private String TAG_REBATEINCOME = "累计到账消费折返收益";
    private String TAG_SHAREHOLDERINCOME = "累计到账合伙人线上收益";
    private String TAG_OLDRECOMMENDINCOME = "累计到账老用户推荐收益";
    private String TAG_OTHERINCOME = "累计到账其他收益";

    private AccountEarnings earnings;
    private Point point;
    /**
     * Sent as the type query parameter of the earnings request, and passed as "type" to
     * FirstGrandTotalFragment. It is never reassigned here.
     */
    private int type = 2;

    /**
     * The arguments must hold a Serializable Point under "point". initView casts it without a
     * check and dereferences it, so a missing key ends in a NullPointerException.
     */
    public static IncomeReceivedTotalFragment newInstance(Bundle args) {
        IncomeReceivedTotalFragment fragment = new IncomeReceivedTotalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned before initView because every listener and view update below reads
        // it.
        binding=  DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_list, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }


    private void initView(){
        point=(Point) getArguments().getSerializable("point");
        // Falls back to zero so a null amount prints as "0" rather than "null". This figure stays
        // only until showData overwrites tvAmount with the summed total.
        BigDecimal totalpoint=BigDecimal.valueOf(0);
        if (point.getEnteredAccountAmount() != null){
            totalpoint=point.getEnteredAccountAmount();
        }

        binding.tvAmount.setText(""+totalpoint);

        binding.tvType.setText("累计到账");

        toolBarView();
        // The request is asynchronous, so the refresh and app bar setup below runs while it is
        // still in flight.
        doGetData();


        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. Refresh is enabled only at 0, so a pull gesture does not compete with
                // scrolling the collapsed bar.
                if (verticalOffset>=0){
                    binding.swipeRefreshLayout.setEnabled(true);
                }else{
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void toolBarView() {
        binding.llHeader.setVisibility(View.GONE);
        binding.textView7.setVisibility(View.GONE);
        // The banner height plus the (negative) scroll offset gives how much of the banner is
        // still visible; the listener below compares that against a trigger height.
        final int bannerViewHeight = DisplayUtils.dp2px(180);

        int height = DisplayUtils.dp2px(56);
        int statusHeight = 0;
        // The status bar height counts toward the trigger only when the saved "enterStatusEnable"
        // flag is true.
        if (SPUtil.getBoolean("enterStatusEnable")){
            statusHeight = DisplayUtils.getStatusHeight();
        }
        // Example: if dp2px gives 168 for 56dp and 540 for 180dp, with no status bar, the trigger
        // is 218. The style then switches once 540 + offset falls below 218, that is, at an offset
        // below -322.
        final int scrimVisibleHeightTrigger = height +statusHeight + 50;
        binding.tvTitle.setText("累计到账");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected flag records which style is applied, so each transition runs
                // once rather than on every offset. Because both comparisons are strict, a visible
                // height exactly equal to the trigger changes nothing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset)){
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)){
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

    @Override
    public void onClick(View view) {
        // textView7 is set GONE in toolBarView, so while it stays hidden only the back image
        // reaches this handler.
        if (view.getId() == R.id.img_right){
            pop();
        } else if (view.getId() == R.id.textView7){
            toRules();
        }
    }


    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        // The enum id is turned into a String by concatenation because WebPageType takes its id as
        // text.
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id+"");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }


    private void doGetData() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/myPoint/accountEarningsInfo?type=%s", type), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Both the success and failure paths stop the refresh spinner and close
                        // the progress dialog. The cast assumes the host activity is a
                        // BaseActivity. A nonzero errcode leaves the previous earnings and list as
                        // they were.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0){
                            // Each successful refresh replaces earnings, and showData then builds
                            // a fresh list and adapter from it.
                            earnings = JsonUtil.toObject(result.getData(), AccountEarnings.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 展示数据
     */
    private void showData() {
        // When parsing yields null, the screen keeps whatever it showed before.
        if (earnings != null){
            BigDecimal total=BigDecimal.valueOf(0);

            final List<PointStatus> list=new ArrayList<>();
            // Each recommend category adds up three nullable parts and skips the null ones:
            // can-carry, not-withdrawn and exchanged. Example: 10, null and 2.5 give 12.5.
            BigDecimal one=BigDecimal.valueOf(0);
            if (earnings.getOneLevelRecommendIncome() != null){
                AccountEarnings.RecommendIncome oneincoem=earnings.getOneLevelRecommendIncome();
                if (oneincoem.getCanCarryPointTotal() != null){
                    one = one.add(oneincoem.getCanCarryPointTotal());
                }
                if (oneincoem.getNotWithdrawPointTotal() != null){
                    one = one.add(oneincoem.getNotWithdrawPointTotal());
                }
                if (oneincoem.getExchangePointTotal() != null){
                    one = one.add(oneincoem.getExchangePointTotal());
                }
                // This is an assignment rather than an add because it is the first contribution to
                // total.
                total=one;
            }
            // compareTo returning 1 means strictly positive. A zero or negative sum gets no row,
            // yet it has already been counted in total.
            if (one.compareTo(BigDecimal.valueOf(0))==1){
                PointStatus status=new PointStatus();
                status.setName(TAG_FRINCOME);
                status.setValue(""+one);
                list.add(status);
            }

            BigDecimal twoTotalPoint=BigDecimal.valueOf(0);

            if (earnings.getTwoLevelRecommendIncome() != null){
                AccountEarnings.RecommendIncome twoincoem=earnings.getTwoLevelRecommendIncome();//间推
                if (twoincoem.getCanCarryPointTotal() != null){
                    twoTotalPoint = twoTotalPoint.add(twoincoem.getCanCarryPointTotal());
                }
                if (twoincoem.getNotWithdrawPointTotal() != null){
                    twoTotalPoint = twoTotalPoint.add(twoincoem.getNotWithdrawPointTotal());
                }
                if (twoincoem.getExchangePointTotal() != null){
                    twoTotalPoint = twoTotalPoint.add(twoincoem.getExchangePointTotal());
                }
                total=total.add(twoTotalPoint);

            }
            if (twoTotalPoint.compareTo(BigDecimal.valueOf(0))==1){
                PointStatus status=new PointStatus();
                status.setName(TAG_SRINCOME);
                status.setValue(""+twoTotalPoint);
                list.add(status);
            }

            BigDecimal rebateIncome = BigDecimal.valueOf(0);
            if (earnings.getBaseDayStatistics() != null){
                BaseDayStatistics statistics = earnings.getBaseDayStatistics();//折返
                if (statistics.getSumCanCarryPoint() != null){
                    rebateIncome = rebateIncome.add(statistics.getSumCanCarryPoint());
                }
                if (statistics.getSumNotWithdrawPoint() != null){
                    rebateIncome = rebateIncome.add(statistics.getSumNotWithdrawPoint());
                }
                if (statistics.getSumExchangePoint() != null){
                    rebateIncome = rebateIncome.add(statistics.getSumExchangePoint());
                }
                total=total.add(rebateIncome);

            }

            // The rebate row is added unconditionally, even at zero or when there are no
            // statistics. The list therefore always has at least this row.
            PointStatus ponitstatus=new PointStatus();
            ponitstatus.setName(TAG_REBATEINCOME);
            ponitstatus.setValue(""+rebateIncome);
            list.add(ponitstatus);


            // This and the two checks below use != 0. A negative value therefore gets a row and is
            // added to total, unlike the two recommend rows, which need a positive sum.
            if (earnings.getOtherEarnings() != null && earnings.getOtherEarnings().compareTo(BigDecimal.valueOf(0)) != 0){//其他收益
                PointStatus pStatus=new PointStatus();
                pStatus.setName(TAG_OTHERINCOME);
                pStatus.setValue(""+ earnings.getOtherEarnings());
                list.add(pStatus);

                total=total.add(earnings.getOtherEarnings());

            }
            if (earnings.getRecommendRewards() != null && earnings.getRecommendRewards().compareTo(BigDecimal.valueOf(0)) != 0){//老用户推荐返利
                PointStatus pStatus=new PointStatus();
                pStatus.setName(TAG_OLDRECOMMENDINCOME);
                pStatus.setValue(""+ earnings.getRecommendRewards());
                list.add(pStatus);
                total=total.add(earnings.getRecommendRewards());

            }
            if (earnings.getShareholderEarning() != null && earnings.getShareholderEarning().compareTo(BigDecimal.valueOf(0)) != 0){//合伙人
                PointStatus pStatus=new PointStatus();
                pStatus.setName(TAG_SHAREHOLDERINCOME);
                pStatus.setValue(""+ earnings.getShareholderEarning());
                list.add(pStatus);
                total=total.add(earnings.getShareholderEarning());
            }

            // The click listener captures this same final list, so a tapped position indexes the
            // rows handed to the adapter.
            PointStatusListAdapter pointStatusListAdapter=new PointStatusListAdapter(_mActivity,list);
            binding.listView.setAdapter(pointStatusListAdapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    PointStatus pointStatus=list.get(position);
                    if (pointStatus.getName().equals(TAG_FRINCOME)){
                        Bundle bundle=new Bundle();
                        // level 1 and level 2 open the same fragment for the two recommend rows.
                        // type 2 matches the type field used in the request.
                        bundle.putInt("level",1);
                        bundle.putInt("type",2);
                        start(FirstGrandTotalFragment.newInstance(bundle));
                    }else if (pointStatus.getName().equals(TAG_SRINCOME)){
                        Bundle bundle=new Bundle();
                        bundle.putInt("level",2);
                        bundle.putInt("type",2);
                        start(FirstGrandTotalFragment.newInstance(bundle));
                    }else if (pointStatus.getName().equals(TAG_REBATEINCOME)){
                        Bundle bundle=new Bundle();
                        // The rebate row passes its value as a string. The shareholder and
                        // old-recommend rows below parse theirs into a double, which works because
                        // each value came from a BigDecimal's text.
                        bundle.putString("point",pointStatus.getValue());
                        start(ReceivedIncomeFragment.newInstance(bundle));
                    } else if (pointStatus.getName().equals(TAG_SHAREHOLDERINCOME)){
                        Bundle bundle=new Bundle();
                        bundle.putDouble("SHAREHOLDER",Double.parseDouble(pointStatus.getValue()));
                        nextFragment(PlatfromShareholderMainFragment.newInstance(bundle));
                    } else if (pointStatus.getName().equals(TAG_OLDRECOMMENDINCOME)){
                        Bundle bundle=new Bundle();
                        bundle.putDouble("point",Double.parseDouble(pointStatus.getValue()));
                        nextFragment(RecommentListFragment.newInstance(bundle));
                    } else if (pointStatus.getName().equals(TAG_OTHERINCOME)){
                        // The other-income row opens its fragment without any arguments.
                        start(OtherGiveFragment.newInstance());
                    }
                }
            });
            // The total covers every category, including recommend sums that got no row. Example:
            // direct 12.5, indirect 0, rebate 3 and other 1 produce three rows and a header of
            // 16.5.
            binding.tvAmount.setText(""+total);
        }
    }
}
