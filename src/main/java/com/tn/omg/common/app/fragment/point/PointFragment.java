/*
 * Shows the user's point summary screen: a header with avatar and name, a two-page pager holding
 * PointMainChildFragment and MyBaseNumFragment, and figures fetched from "api/user/myPoint".
 * initView registers on EventBus, builds the pages, then calls doGetData and updateUserInfo. A
 * successful fetch stores the Point, posts a PointGetEvent, hands the Point to MyBaseNumFragment
 * and calls showData, which also passes it to the child page. Login and user-info events redraw
 * the header, and becoming visible again refetches. The EventBus registration made in initView is
 * paired with the unregister in onDestroyView.
 */
package com.tn.omg.common.app.fragment.point;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.dishes.TabFragmentPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.databinding.FragmentPointMainBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.PointGetEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PointFragment extends BaseFragment implements View.OnClickListener {


    FragmentPointMainBinding binding;
    private User user;

    /**
     * Kept across view recreation, so the two child pages are created once per fragment instance
     * and reused by each new adapter.
     */
    ArrayList<BaseFragment> fragmentList;

    PointMainChildFragment pointMainChildFragment;

    MyBaseNumFragment myBaseNumFragment;

    /**
     * Last Point returned by the server; null until the first successful fetch and set back to
     * null on a login change.
     */
    private Point point;

    public static PointFragment newInstance() {
        PointFragment pointFragment = new PointFragment();
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_main, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Runs on every onCreateView, and onDestroyView unregisters, so each live view holds
        // exactly one registration.
        EventBus.getDefault().register(this);
        // The two pages are built only the first time. On later onCreateView calls fragmentList
        // is already set and this block is skipped; the new pager still gets its adapter below.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            pointMainChildFragment = PointMainChildFragment.newInstance();
            fragmentList.add(pointMainChildFragment);
            myBaseNumFragment = MyBaseNumFragment.newInstance(new Bundle());
            fragmentList.add(myBaseNumFragment);
        }
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        binding.viewpager2.setAdapter(adapter);
        // Swiping is disabled, so the page only changes through the ll_child and ll_my taps in
        // onClick, which also restyle the tab labels.
        binding.viewpager2.setSlideable(false);
        // Fills the screen below the status bar minus a 112dp band; for example a 1920px screen
        // with a 60px status bar and 112dp converting to 336px gives 1524px.
        binding.viewpager2.getLayoutParams().height = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusHeight() - DisplayUtils.dp2px(112);
        binding.viewpager2.setCurrentItem(0,false);
        user = AppContext.getUser_2();
        // The request is asynchronous, so updateUserInfo draws the header now and showData, run
        // when the response arrives, can later override llParent1, llParent2 and textView from the
        // point status.
        doGetData();
        updateUserInfo();
        binding.llChild.setOnClickListener(this);
        binding.llMy.setOnClickListener(this);
        binding.headimg.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.tvExchange.setOnClickListener(this);
        binding.tvRules.setOnClickListener(this);
        binding.ivCall.setOnClickListener(this);
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // Redraws the header and refetches, then clears point and posts a null PointGetEvent so
        // subscribers such as the child page show zeros until the new fetch posts fresh data.
        updateUserInfo();
        doGetData();
        point = null;
        EventBus.getDefault().post(new PointGetEvent(point));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refetches each time the fragment is shown again after being hidden; hiding does nothing
        // extra.
        if (!hidden) {
            doGetData();
        }
        super.onHiddenChanged(hidden);
    }

    @Subscribe
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Picks the header layout: a logged-in user with member level 0 gets llParent2 with the
     * no-base message, any other level gets llParent1 with the spendable label, and no user gets
     * llParent1 with a not-logged-in name and the default avatar. Avatars load at 200x200, falling
     * back to ic_no_login on error.
     */
    public void updateUserInfo() {
        user = AppContext.getUser_2();
        if (user != null) {
            if (user.getMemberLevel() == 0) {
                binding.llParent1.setVisibility(View.GONE);
                binding.llParent2.setVisibility(View.VISIBLE);
                binding.textView.setText("您还没有基数！ \n 加油吧骚年！！！");
            } else {
                binding.llParent1.setVisibility(View.VISIBLE);
                binding.llParent2.setVisibility(View.GONE);
                binding.textView.setText("可消费米");
            }
            binding.tvName.setText(user.getNickName());
            Glide.with(this).load(user.getHeadPic())
                    .error(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
        } else {
            binding.llParent1.setVisibility(View.VISIBLE);
            binding.llParent2.setVisibility(View.GONE);
            binding.tvName.setText("未登录");
            Glide.with(this).load(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_child) {
            binding.viewpager2.setCurrentItem(0,false);
            binding.textView1.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.tvCanUsePoint.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.tvMyBaseNum.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.idView1.setVisibility(View.VISIBLE);
            binding.idView2.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_my) {
            binding.viewpager2.setCurrentItem(1,false);
            binding.textView1.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.tvCanUsePoint.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.tvMyBaseNum.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.idView1.setVisibility(View.GONE);
            binding.idView2.setVisibility(View.VISIBLE);
        } else if(v.getId() == R.id.tv_name || v.getId()==R.id.headimg) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(PersonalFragment.newInstance(new Bundle()));
            }
        }else if(v.getId()==R.id.tv_exchange){
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(WithdrawalPrepareFragment.newInstance());
            }
        }else if(v.getId()==R.id.tv_rules){
            toRules();
        }else if(v.getId()==R.id.iv_call){
            showCallDialog();
        }
    }

    private void showCallDialog() {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; the
        // number is read through SPUtil under "OMG_serviceTel".
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }



    private void doGetData(){
        // Only errcode 0 is handled; a non-zero errcode or onFailed leaves the previous point and
        // display unchanged.
        HttpHelper.getHelper().httpsAppUserGet("api/user/myPoint", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    point = JsonUtil.toObject(result.getData(), Point.class);
                    // Stores the highest reward rate from the system settings through SPUtil under
                    // the key "point".
                    SPUtil.saveObjToShare("point", point.getSysSetting().getHighestRewardRate());
                    // The event goes out before the direct setters, so subscribed pages redraw
                    // from the event, while setPoint calls only keep the value for views created
                    // later.
                    EventBus.getDefault().post(new PointGetEvent(point));
                    myBaseNumFragment.setPoint(point);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    private void showData() {
        pointMainChildFragment.setPoint(point);
        // With no yesterday date the label falls back to a plain "yesterday" text; otherwise the
        // date is followed by the daily-value suffix.
        binding.tvYesterday.setText(point.getYesterdayDate()==null?"昨日":(point.getYesterdayDate()+"基数日值"));
        // Only for logged-in members above level 0: status 0 shows the frozen message in
        // llParent2, status 1 restores llParent1, and null or other values leave the header as
        // updateUserInfo set it.
        if(user!=null&&user.getMemberLevel()!=0){
            if(point.getPointStatus()!=null&&point.getPointStatus()==0){
                binding.llParent1.setVisibility(View.GONE);
                binding.llParent2.setVisibility(View.VISIBLE);
                binding.textView.setText("你在平台有疑似不良行为，现你的折返资格已被冻结。\n如有疑问请联系客服。");
            }else if(point.getPointStatus()!=null&&point.getPointStatus()==1){
                binding.llParent1.setVisibility(View.VISIBLE);
                binding.llParent2.setVisibility(View.GONE);
                binding.textView.setText("可消费米");
            }
        }
        //昨日基数日值，整数时不显示小数
        if (point.getYesterdayBaseDailyValue() != null) {
            // Truncates to int and compares with the exact value to drop decimals for whole
            // numbers: 12.0 gives 12 and a zero difference, so "12"; 12.345 gives 12 and a
            // non-zero difference, so "12.35" after HALF_UP rounding.
            int yesterdayBaseDailyValue = new Double(point.getYesterdayBaseDailyValue().doubleValue()).intValue();

            if(yesterdayBaseDailyValue-point.getYesterdayBaseDailyValue().doubleValue()==0){
                binding.tvDailyValue.setText("" + (yesterdayBaseDailyValue));
            }else {
                binding.tvDailyValue.setText("" + (point.getYesterdayBaseDailyValue().setScale(2, BigDecimal.ROUND_HALF_UP)));
            }
        } else {
            binding.tvDailyValue.setText("0");
        }

        //昨日返点
        if (point.getYesterdayReward() != null) {
            // Same whole-number check as the daily value: 8.0 shows "8", 8.125 shows "8.13".
            int  yesterdayReward= new Double(point.getYesterdayReward().doubleValue()).intValue();

            if(yesterdayReward-point.getYesterdayReward().doubleValue()==0){
                binding.tvYesterdayReward.setText("" + (yesterdayReward));
            }else {
                binding.tvYesterdayReward.setText("" + (point.getYesterdayReward().setScale(2, BigDecimal.ROUND_HALF_UP)));
            }
        } else {
            binding.tvYesterdayReward.setText("0");
        }

        //可用米
        if (point.getCanCarryPoint() != null) {

            // Spendable = canCarry + notWithdraw + recommendIncomeCanCarry − (lockedPayingCanCarry
            // + lockedPayingNotWithdraw + cancelReward + lockedPayingRecommendIncomeCanCarry),
            // skipping null parts; for example 100 + 20 + 5 − (10 + 0 + 3 + 2) = 110, shown as
            // "110.00米".
            BigDecimal res = null;
            if(point.getCanCarryPoint()==null){
                res = new BigDecimal(0);
            }else {
                res = point.getCanCarryPoint();
            }
            if(point.getNotWithdrawPoint()!=null){
                res = res.add(point.getNotWithdrawPoint());
            }
            if (point.getRecommendIncomeCanCarryPoint() != null) {
                res = res.add(point.getRecommendIncomeCanCarryPoint());
            }
            BigDecimal temp = new BigDecimal(0);
            if (point.getLockedPayingCanCarryPoint() != null) {
                temp = temp.add(point.getLockedPayingCanCarryPoint());
            }
            if (point.getLockedPayingNotWithdrawPoint() != null) {
                temp = temp.add(point.getLockedPayingNotWithdrawPoint());
            }
            if (point.getCancelRewardPoint() != null) {
                temp = temp.add(point.getCancelRewardPoint());
            }
            if (point.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
                temp = temp.add(point.getLockedPayingRecommendIncomeCanCarryPoint());
            }
            // The result is not clamped, so locked amounts larger than the available ones produce
            // a negative figure.
            res = res.subtract(temp);
            binding.tvCanUsePoint.setText((res.setScale(2, BigDecimal.ROUND_HALF_UP)) + "米");

        } else {
            binding.tvCanUsePoint.setText("0米");
        }

        binding.tvMyBaseNum.setText("" + point.getRewardingBaseNum());
    }

    /**
     * Opens the withdrawal-rule web page by passing a WebPageType with the WITHDRAW_RULE title and
     * its id as a string under the "webPageType" key.
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType",webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }


}
