/*
 * Builds the rebate earnings ledger screen: a GET to api/myPoint/rebate returns a list of reward
 * configs, and showData folds them into four summary rows plus one row per config in a list.
 * initView wires the toolbar, shows a progress dialog and starts the first request, and the
 * swipe-to-refresh listener re-runs the same request. Both response paths close the dialog and
 * stop the refresh spinner. Tapping a row opens a detail fragment chosen by the row name, and the
 * toolbar's info text opens a dialog whose WebView loads a server page.
 */
package com.tn.omg.common.app.fragment.point.rebate;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.point.PointRecordMainFragment;
import com.tn.omg.common.databinding.FragmentRebateMainBinding;
import com.tn.omg.common.model.point.BaseDayStatistics;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 折返收益总账
 */

public class RebateMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before initView runs, so every later callback can use it.
     */
    FragmentRebateMainBinding binding;
    /**
     * Rows shown in the list, rebuilt from scratch by each showData call: four summary rows, then
     * one row per reward config.
     */
    List<PointStatus> awardConfigList=new ArrayList<>();
    /**
     * Last parsed response, replaced on each successful request; list row N from index 4 on maps
     * to element N-4.
     */
    List<RewardConfig > rewardConfigs=new ArrayList<>();

    /**
     * No arguments are stored; everything on screen comes from the network request.
     */
    public static RebateMainFragment newInstance() {
        RebateMainFragment pointFragment = new RebateMainFragment();
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is wrapped by attachToSwipeBack before returning, so the fragment can be
        // dismissed by a swipe gesture.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_main, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }
    private void initView(){
        // Runs before the request so the title colors and click listeners are in place whatever
        // the response.
        toolBarView();
        ((BaseActivity)_mActivity).showProgressDialog("加载中,请稍候...");
        // Only the first load shows the blocking progress dialog; pull-to-refresh relies on the
        // swipe spinner instead.
        doGetData();
        // Moves the spinner's start and end positions, in pixels, so it appears below the
        // collapsing header.
        binding.swipeRefreshLayout.setProgressViewOffset(true,-20,100);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        // Refresh re-runs the full request, and a successful response rebuilds the whole list.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });
        // A verticalOffset of 0 means the app bar is fully expanded; any negative value means the
        // header has scrolled. Refresh is enabled only when expanded, so a downward drag inside a
        // collapsed header does not trigger a reload.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset>=0){
                    binding.swipeRefreshLayout.setEnabled(true);
                }else{
                    binding.swipeRefreshLayout.setEnabled(false);
                }

            }
        });
    }


    /**
     * The callbacks touch binding and _mActivity directly, so they assume the fragment's views
     * still exist when the response arrives.
     */
    private void doGetData(){
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/rebate",
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Stopping the spinner and closing the dialog first means both clear even
                        // when errcode is non-zero and the list is left unchanged.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // The data payload is parsed as a list of RewardConfig; showData reads
                            // that field rather than taking a parameter.
                            rewardConfigs=JsonUtil.toList(result.getData(),RewardConfig.class);
                            showData();
                        }
                    }

                    // On failure the previous rows stay on screen, and only the loading indicators
                    // are cleared.
                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * These labels are both the displayed row names and the keys the click handler matches on, so
     * editing one changes navigation too.
     */
    public final static String  TAG_INCOME_TOTAL="累计折返收益总额" ;
    public final static String  TAG_INCOME_RECEIVED="累计已到账" ;
    public final static String  TAG_INCOME_UNRECEIVED="未到账" ;
    public final static String  TAG_INCOME_YESTERDAY="昨日到账" ;
    public final static String  TAG_REBATE="折返收益" ;
    /**
     * Totals are summed with BigDecimal, so adding many configs loses no fractional precision.
     */
    private void showData(){
        // Clearing first keeps a refresh from appending duplicate rows to the previous result.
        awardConfigList.clear();
        // The yesterday-income row shows this sum, which is built from each config's
        // getSumRewardedPoint.
        BigDecimal highestRewardPointTotalSum = BigDecimal.valueOf(0);
        BigDecimal totalRewarded = BigDecimal.valueOf(0);
        BigDecimal sumRewardedPoint = BigDecimal.valueOf(0);
        BigDecimal notRewardPoint = BigDecimal.valueOf(0);

        // Each config adds one rate row and, when it has statistics, adds to all four totals.
        for (int i = 0; i <rewardConfigs.size(); i++) {
            BigDecimal rewardedPointTotal = BigDecimal.valueOf(0);
            RewardConfig  rewardConfig=rewardConfigs.get(i);
            BaseDayStatistics baseDayStatistics=rewardConfig.getBaseDayStatistics();

            // A config without statistics still gets a row, showing zero received, and adds
            // nothing to the totals.
            if (baseDayStatistics!=null){
                rewardedPointTotal =baseDayStatistics.getRewardedPointTotal();
                highestRewardPointTotalSum=highestRewardPointTotalSum.add(baseDayStatistics.getSumRewardedPoint());
                // The accumulated-total row shows this sum of getHighestRewardPointTotal values.
                totalRewarded=totalRewarded.add(baseDayStatistics.getHighestRewardPointTotal());
                sumRewardedPoint=sumRewardedPoint.add(baseDayStatistics.getRewardedPointTotal());
                notRewardPoint=notRewardPoint.add(baseDayStatistics.getNotRewardPoint());

            }

            // Row name is the rate followed by "%" and TAG_REBATE, for example rate 5 gives
            // "5%折返收益"; the click handler recognises rate rows by that suffix.
            PointStatus bean=new PointStatus(MyUtils.getBigDecimalVal( rewardConfig.getHighestRewardRate())+"%"+TAG_REBATE,""+MyUtils.getBigDecimalVal(rewardedPointTotal));
            bean.setTip("已到账");
            // Only the first rate row draws a section header, which separates the rate rows from
            // the summary rows above.
            if (i==0){
                bean.setShowHeader(true);
            }
            awardConfigList.add(bean);

        }
        // The four summary rows are inserted at indices 0 to 3 after the loop, which pushes the
        // rate rows to index 4 and up; the click handler depends on that offset.
        PointStatus yesterdayIncome=new PointStatus(TAG_INCOME_YESTERDAY,""+MyUtils.getBigDecimalVal(highestRewardPointTotalSum));
        awardConfigList.add(0,yesterdayIncome);
        PointStatus unreceivedIncome=new PointStatus(TAG_INCOME_UNRECEIVED,""+MyUtils.getBigDecimalVal(notRewardPoint));
        awardConfigList.add(1,unreceivedIncome);

        PointStatus totalIncome=new PointStatus(TAG_INCOME_TOTAL,""+MyUtils.getBigDecimalVal(totalRewarded));
        // This header starts the second summary group; the group order is yesterday, unreceived,
        // total, received.
        totalIncome.setShowHeader(true);
        awardConfigList.add(2,totalIncome);
        PointStatus received=new PointStatus(TAG_INCOME_RECEIVED,""+MyUtils.getBigDecimalVal(sumRewardedPoint));
        awardConfigList.add(3,received);
        // A new adapter is built on every refresh rather than notifying the old one.
        PointStatusListAdapter pointStatusListAdapter=new PointStatusListAdapter(_mActivity,awardConfigList);
        binding.listView.setAdapter(pointStatusListAdapter);
        // The listener reads the fields at click time, so it always matches the latest refresh.
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PointStatus pointStatus=awardConfigList.get(position);
                // TAG_INCOME_TOTAL also contains TAG_REBATE, so it must be excluded here, or
                // tapping the total row would be read as a rate row and index rewardConfigs at
                // position 2 minus 4.
                if (pointStatus.getName().contains(TAG_REBATE)&&!pointStatus.getName().equals(TAG_INCOME_TOTAL)){
                    // the first four items are the summary rows
                    RewardConfig  rewardConfig=rewardConfigs.get(position-4);
                    // Example: tapping position 5 reads rewardConfigs.get(1). Reward way 1 passes
                    // the whole config serialized; any other way passes only its id as typeId.
                    if (rewardConfig.getRewardWay()==1){
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("REWARDCONFIG",rewardConfig);
                        start((PointRecordMainFragment.newInstance(bundle1)));
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("typeId", rewardConfig.getId());
                        start((InstallmentRebateIncomeFragment.newInstance(bundle)));
                    }
                }else if (pointStatus.getName().contains(TAG_INCOME_YESTERDAY)){
                    Bundle bundle = new Bundle();
                    // The summary detail screens get the displayed value string as "point" rather
                    // than a number.
                    bundle.putString("point", pointStatus.getValue());
                    start((YesterdayIncomeFragment.newInstance(bundle)));
                }else if(pointStatus.getName().contains(TAG_INCOME_UNRECEIVED)){
                    Bundle bundle = new Bundle();
                    bundle.putString("point", pointStatus.getValue());
                    start((NoReceiveIncomeFragment.newInstance(bundle)));
                }else if (pointStatus.getName().contains(TAG_INCOME_TOTAL)){
                    Bundle bundle = new Bundle();
                    bundle.putString("point", pointStatus.getValue());
                    start((TotalIncomeFragment.newInstance(bundle)));
                }else if (pointStatus.getName().contains(TAG_INCOME_RECEIVED)){
                    Bundle bundle = new Bundle();
                    bundle.putString("point", pointStatus.getValue());
                    start((ReceivedIncomeFragment.newInstance(bundle)));
                }
            }
        });
    }

    /**
     * The title row begins white over the banner and switches to dark text and another back icon
     * once the header scrolls up past a threshold.
     */
    private void toolBarView(){

        // Heights are turned to pixels so they can be compared with the app bar's pixel offsets.
        final int bannerViewHeight = DisplayUtils.dp2px(120);
        final int toolbarHeight = DisplayUtils.dp2px(56);
        // The status bar height counts only when the stored enterStatusEnable flag is true.
        final int headerHeight = SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0 ;
        final int scrimVisibleHeightTriggerOpen = headerHeight +toolbarHeight;
        binding.tvTitle.setText("折返收益总账");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        // The extra 50 is in raw pixels, not dp.
        final int scrimVisibleHeightTrigger = scrimVisibleHeightTriggerOpen + 50;
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // absOffset is the visible banner height. Example: banner 240 px, toolbar 112 px,
                // no status bar gives a trigger of 162, so the title turns dark once
                // verticalOffset drops below -78.
                final int absOffset = bannerViewHeight + verticalOffset;
                // The title's selected state records which color scheme is active, so colors
                // change only on crossing the trigger. When absOffset equals the trigger, neither
                // branch runs and the current scheme stays.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < absOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity,R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > absOffset) {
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
    @Override
    public void onClick(View v) {
        // The image on the right serves as the back button and pops this fragment.
        if (v.getId() == R.id.img_right) {
            pop();
        }else if ( v.getId() == R.id.textView7) {
            showEarningsInformationDialog(13);
        }
    }
    /**
     * type is passed as a query parameter and picks which statement page the server returns; this
     * screen uses 13.
     */
    private void showEarningsInformationDialog(int type){
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_information, null);
        earningsDialog.setContentView(dialogView);
        //设置dialog居中
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // The dialog is sized to 80% of the screen width and 50% of its height.
        layoutParams.width = (int)(getResources().getDisplayMetrics().widthPixels * 0.8); //宽
        layoutParams.height = (int)(getResources().getDisplayMetrics().heightPixels * 0.5); //高
        dialogView.setLayoutParams(layoutParams);
        // Show is called before the WebView is set up, so the page loads while the dialog is
        // already visible.
        if (earningsDialog != null && !earningsDialog.isShowing()) {
            earningsDialog.show();
        }
        WebView webView=(WebView)dialogView.findViewById(R.id.web) ;
        TextView tv_sure=(TextView) dialogView.findViewById(R.id.tv_sure);
        WebSettings webSettings= webView.getSettings();

        // Android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, WebView blocks HTTP content inside HTTPS pages by default; this
            // setting allows it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		// Loads the statement page from the base URL in Urls.
		webView.loadUrl(Urls.HEAD_URL+"content@SysStatementAction.action?type="+type);
        // The confirm button only dismisses the dialog; each tap on the info text builds a new
        // dialog.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }
        });
    }
}
