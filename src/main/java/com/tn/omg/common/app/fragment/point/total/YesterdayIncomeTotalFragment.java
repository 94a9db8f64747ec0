/*
 * Shows a summary of yesterday's credited income. The header first shows the yesterday reward from
 * the Point passed in the arguments; a request for account earnings then replaces it with a sum of
 * up to six income categories, which are also listed as rows. initView reads the arguments, styles
 * the toolbar and calls doGetData, and pull-to-refresh calls it again. Each successful response is
 * stored in the earnings field and handed to showData, which rebuilds the rows and sends taps to
 * detail fragments by matching a row's name against the TAG strings. Two app-bar offset listeners
 * share the binding: one gates pull-to-refresh, the other recolors the title as the bar collapses.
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
import com.tn.omg.common.app.fragment.point.rebate.YesterdayIncomeFragment;
import com.tn.omg.common.app.fragment.point.recommend.FirstYesterdayIncomeFragment;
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
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 昨日收益汇总的fragment
 */

public class YesterdayIncomeTotalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used by every later method and callback, so none of them may run
     * before the view is created.
     */
    FragmentRebateListBinding binding;

    /**
     * Read only in initView, to show a first amount before the earnings request answers.
     */
    private  Point point;
    /**
     * Replaced on each successful response; while null, showData does nothing.
     */
    private  AccountEarnings earnings;
    /**
     * These strings are both the row labels shown to the user and the keys the item click listener
     * compares to pick a destination, so editing one text changes both.
     */
    private String TAG_FRINCOME="昨日到账直推奖励";
    private  String TAG_SRINCOME="昨日到账间推奖金";
    private String TAG_REBATEINCOME="昨日到账消费折返收益";
    private String TAG_SHAREHOLDERINCOME="昨日到账合伙人线上收益";
    private String TAG_OLDRECOMMENDINCOME="昨日到账老用户推荐收益";
    private String TAG_OTHERINCOME="昨日到账其他收益";
    /**
     * Sent as the query parameter of the earnings request and never changed here, so each request
     * asks for type 1.
     */
    private int type=1;

    /**
     * The bundle must hold a Serializable Point under "point", because initView casts and
     * dereferences it with no null check.
     */
    public static YesterdayIncomeTotalFragment newInstance(Bundle bundle) {

        YesterdayIncomeTotalFragment pointFragment = new YesterdayIncomeTotalFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; the root is wrapped by attachToSwipeBack
        // before it is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_list, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {

        // A missing argument bundle or a missing "point" entry makes the next lines dereference
        // null.
        point = (Point) getArguments().getSerializable("point");

        // A null reward shows "0"; either way this text is only a placeholder, overwritten by
        // showData with the computed total.
        if (point.getYesterdayReward()!=null) {
            binding.tvAmount.setText(""+MyUtils.getBigDecimalVal(point.getYesterdayReward()));
        }else{
            binding.tvAmount.setText("0");
        }
        binding.tvType.setText("昨日到账");

        toolBarView();

        doGetData();


        // The spinner is scaled and travels from 20 px above the top down to 100 px.
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        // Configure the refreshing colors
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);

        // A pull repeats the same request; both callbacks stop the spinner, so it never stays on
        // after a reply.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses, so pulling only refreshes when the bar is at its top.
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true); // Enable pull to refresh
                } else {
                    binding.swipeRefreshLayout.setEnabled(false); // Disable pull to refresh
                }
            }
        });
    }

    /**
     * 設置標題
     */
    private void toolBarView() {

        //處理toolbar

        binding.llHeader.setVisibility(View.GONE);

        binding.textView7.setVisibility(View.GONE);
        // All three heights are in pixels; the status bar counts only when the stored flag
        // "enterStatusEnable" is true. With density 3 and a 72 px status bar, the trigger is 72 +
        // 168 + 50 = 290 against a 540 px banner.
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int titleBarHeight = DisplayUtils.dp2px(56);
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0;
        int scrimVisibleHeightTrigger = statusBarHeight + titleBarHeight + 50;

        binding.tvTitle.setText("昨日收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // bannerViewHeight + verticalOffset is the banner height still visible. With the
                // numbers above, offset -300 leaves 240 < 290, so the second branch turns the text
                // dark; back at -200 it is 340 > 290 and white returns. The selected flag records
                // the current style, so each switch happens once per crossing; at exactly 290
                // neither branch runs.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset)) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset)) {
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
        if (view.getId() == R.id.img_right) {
            pop();
        } else if (view.getId() == R.id.textView7) {
            toRules();
        }
    }

    // 跳轉規則
    private void toRules() {
        // Opens the web page for the withdraw rule, passing its title and its id turned into a
        // string under the "webPageType" key.
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId("" + WebViewPageType.WITHDRAW_RULE.id);
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }

    private void doGetData() {

        // type is formatted into the query, so type 1 gives
        // "api/myPoint/accountEarningsInfo?type=1".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/myPoint/accountEarningsInfo?type=%s",type), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                // The spinner and the progress dialog are cleared before the errcode check, so
                // both end even on a nonzero errcode, which leaves the list and amount as they
                // were. The host activity must be a BaseActivity for this cast.
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();

                if (result.getErrcode() == 0) {

               earnings=JsonUtil.toObject(result.getData(),AccountEarnings.class);
                    showData();


                }
            }

            // On failure only the indicators are cleared; the screen keeps whatever it showed
            // before.
            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds a fresh row list and a new adapter on each call, so a refresh replaces the rows
     * instead of appending.
     */
    private  void showData(){

        if (earnings!=null){
            BigDecimal allTotal=BigDecimal.valueOf(0);
            final  List<PointStatus> list=new ArrayList<>();

            // Null parts count as zero: 1.50 + null + 0.50 gives 2.00. allTotal is assigned, not
            // added to, because this is the first category.
            BigDecimal one=BigDecimal.valueOf(0);
            if (earnings.getOneLevelRecommendIncome()!=null){
                AccountEarnings.RecommendIncome income=earnings.getOneLevelRecommendIncome();
                if (income.getCanCarryPointTotal()!=null){
                    one=one.add(income.getCanCarryPointTotal());
                }
                if (income.getNotWithdrawPointTotal()!=null){
                    one=one.add(income.getNotWithdrawPointTotal());
                }
                if (income.getExchangePointTotal()!=null){
                    one=one.add(income.getExchangePointTotal());
                }
                allTotal=one;
            }

            // compareTo == 1 means strictly positive, so a zero or negative sum adds no row, yet
            // it was already counted in allTotal.
            if (one.compareTo(BigDecimal.valueOf(0))==1) {
                PointStatus status=new PointStatus();
                status.setName(TAG_FRINCOME);
                status.setValue(one+"");
                list.add(status);
            }

            // Same three-part sum as above, for the level-two income, added to the running total.
            BigDecimal two=BigDecimal.valueOf(0);
            if (earnings.getTwoLevelRecommendIncome()!=null){
                AccountEarnings.RecommendIncome income=earnings.getTwoLevelRecommendIncome();
                if (income.getCanCarryPointTotal()!=null){
                    two=two.add(income.getCanCarryPointTotal());
                }
                if (income.getNotWithdrawPointTotal()!=null){
                    two=two.add(income.getNotWithdrawPointTotal());
                }
                if (income.getExchangePointTotal()!=null){
                    two=two.add(income.getExchangePointTotal());
                }
                allTotal=allTotal.add(two);
            }

            if (two.compareTo(BigDecimal.valueOf(0))==1) {
                PointStatus statusOne=new PointStatus();
                statusOne.setName(TAG_SRINCOME);
                statusOne.setValue(two+"");
                list.add(statusOne);
            }

            // Rebate income sums the three BaseDayStatistics parts; its row is added even when the
            // sum is zero or the statistics are null, so the list always has at least one row.
            BigDecimal threeTotal=BigDecimal.valueOf(0);
            if (earnings.getBaseDayStatistics()!=null){
                BaseDayStatistics statistics=earnings.getBaseDayStatistics();
                if (statistics.getSumCanCarryPoint()!=null){
                    threeTotal=threeTotal.add(statistics.getSumCanCarryPoint());
                }
                if (statistics.getSumNotWithdrawPoint()!=null){
                    threeTotal=threeTotal.add(statistics.getSumNotWithdrawPoint());
                }
                if (statistics.getSumExchangePoint()!=null){
                    threeTotal=threeTotal.add(statistics.getSumExchangePoint());
                }
                allTotal=allTotal.add(threeTotal);
            }
            PointStatus three=new PointStatus();
            three.setName(TAG_REBATEINCOME);
            three.setValue(threeTotal+"");
            list.add(three);


            // These three categories are shown when non-null and nonzero, negatives included,
            // unlike the two recommend rows that need a positive sum.
            if (earnings.getOtherEarnings()!=null&&earnings.getOtherEarnings().compareTo(BigDecimal.valueOf(0))!=0){
                PointStatus other=new PointStatus();
                other.setName(TAG_OTHERINCOME);
                other.setValue(earnings.getOtherEarnings()+"");
                list.add(other);
                allTotal=allTotal.add(earnings.getOtherEarnings());
            }

            if (earnings.getRecommendRewards()!=null&&earnings.getRecommendRewards().compareTo(BigDecimal.valueOf(0))!=0){
                PointStatus other=new PointStatus();
                other.setName(TAG_OLDRECOMMENDINCOME);
                other.setValue(earnings.getRecommendRewards()+"");
                list.add(other);
                allTotal=allTotal.add(earnings.getRecommendRewards());
            }

            if (earnings.getShareholderEarning()!=null&&earnings.getShareholderEarning().compareTo(BigDecimal.valueOf(0))!=0){
                PointStatus other=new PointStatus();
                other.setName(TAG_SHAREHOLDERINCOME);
                other.setValue(earnings.getShareholderEarning()+"");
                list.add(other);
                allTotal=allTotal.add(earnings.getShareholderEarning());
            }

            // Rows appear in the order they were added: direct, indirect, rebate, other, old-user
            // recommend, partner.
            PointStatusListAdapter listAdapter=new PointStatusListAdapter(_mActivity,list);
            binding.listView.setAdapter(listAdapter);
            binding.listView.setOnItemClickListener(new  AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                    // The adapter is built on this same final list, so position i is the tapped
                    // row; the destination is chosen by comparing the row name to the TAG strings.
                    PointStatus status=list.get(i);
                    if (status.getName().equals(TAG_FRINCOME)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("level", 1);
                        bundle.putInt("buttonTag", 1);
                        // Levels 1 and 2 open the same detail fragment, told apart only by the
                        // "level" value.
                        start(FirstYesterdayIncomeFragment.newInstance(bundle));
                    }else if (status.getName().equals(TAG_SRINCOME)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("level", 2);
                        bundle.putInt("buttonTag", 1);
                        start(FirstYesterdayIncomeFragment.newInstance(bundle));
                    }else if (status.getName().equals(TAG_REBATEINCOME)){
                        Bundle bundle = new Bundle();
                        // The rebate value is passed on as the same string shown in the row.
                        bundle.putString("point",status.getValue());
                        start(YesterdayIncomeFragment.newInstance(bundle));
                    }else if (status.getName().equals(TAG_SHAREHOLDERINCOME)){
                        Bundle bundle = new Bundle();
                        // The value string comes from BigDecimal's toString, which may use
                        // exponent form such as "1E+3"; Double.parseDouble accepts that form.
                        bundle.putDouble("SHAREHOLDER",Double.parseDouble(status.getValue()));
                        nextFragment(PlatfromShareholderMainFragment.newInstance(bundle));
                    }else if (status.getName().equals(TAG_OLDRECOMMENDINCOME)){
                        Bundle bundle = new Bundle();
                        bundle.putDouble("point", Double.parseDouble(status.getValue()));
                        nextFragment(RecommentListFragment.newInstance(bundle));
                    }else if (status.getName().equals(TAG_OTHERINCOME)){
                        // Opens OtherGiveFragment with no arguments.
                        start(OtherGiveFragment.newInstance());
                    }

                }
            });

            binding.tvType.setText("昨日到账");
            // Overwrites the placeholder amount from initView with the sum of every category
            // counted above. BigDecimal addition keeps the larger scale, so 2.00 + 0.5 shows
            // "2.50".
            binding.tvAmount.setText(allTotal+"");
        }
    }




}
