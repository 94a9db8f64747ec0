/*
 * Shows the accumulated reward totals for one reward config, split into two pager tabs. initView
 * reads the RewardConfig from the arguments, registers for login and user-info events, shows a
 * progress dialog and requests the config's detail by id. When that request returns errcode 0 and
 * a CfgCumulativeAmount parses, showData builds the two child fragments once and writes both
 * totals into the header. Clicking either header block moves the pager to its page and swaps the
 * highlight colours, and the EventBus registration made in initView is undone in onDestroyView.
 */
package com.tn.omg.common.app.fragment.point;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.dishes.TabFragmentPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.databinding.FragmentPointRecordBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.CfgCumulativeAmount;
import com.tn.omg.common.model.point.RewardConfig;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PointRecordMainFragment extends BaseFragment implements View.OnClickListener{

    FragmentPointRecordBinding binding;
    ArrayList<BaseFragment> fragmentList;
    AwardListFragment awardListFragment;
    MyBaseNumFragment myBaseNumFragment;

    private User user;

    RewardConfig rewardConfig;
    /**
     * Null until the detail request succeeds; showData dereferences it, so showData is only
     * reached after the null check in the success callback.
     */
    CfgCumulativeAmount cfgCumulativeAmount;

    public static PointRecordMainFragment newInstance(Bundle bundle) {
        PointRecordMainFragment pointFragment = new PointRecordMainFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_record, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView(){
        // The arguments must carry a RewardConfig under "REWARDCONFIG"; its name builds the title
        // and its id keys the detail request, so a missing value fails on the next line.
        rewardConfig = (RewardConfig) getArguments().getSerializable("REWARDCONFIG");
        binding.toolbar.setTitle(rewardConfig.getName() + "折返收益");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        // Registered on every view creation and unregistered in onDestroyView, so registration
        // follows the view's lifecycle rather than the fragment's.
        EventBus.getDefault().register(this);
        ((BaseActivity)_mActivity).showProgressDialog("加载中,请稍候...");
        // The request is asynchronous; both of its callbacks close the progress dialog shown just
        // above.
        getDataDetail();
        user = AppContext.getUser_2();

        binding.llChild.setOnClickListener(this);
        binding.llMy.setOnClickListener(this);


    }

    /**
     * 登录状态变化
     * @param event
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        updateUserInfo();
    }

    /**
     * 用户信息变化
     * @param event
     */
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
     * Reloads the cached user from AppContext whenever either subscribed event arrives.
     */
    public void updateUserInfo() {
        user = AppContext.getUser_2();
    }

    @Override
    public void onClick(View v) {
        // Each branch selects one page without animation, colours that block's two texts with
        // colorPrimary and the other block's with main_text_1, and shows only that block's
        // indicator view.
        if(v.getId() == R.id.ll_child) {
            binding.viewpager2.setCurrentItem(0, false);
            binding.textView1.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.tvAllPoint.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.tvRewardingBaseNum.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.idView1.setVisibility(View.VISIBLE);
            binding.idView2.setVisibility(View.GONE);
        }else if(v.getId() == R.id.ll_my) {
            binding.viewpager2.setCurrentItem(1, false);
            binding.textView1.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.tvAllPoint.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
            binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.tvRewardingBaseNum.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            binding.idView1.setVisibility(View.GONE);
            binding.idView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer with the number stored under "OMG_serviceTel"; the user
     * still places the call.
     */
    private void showCallDialog() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }

    private void showData(){
        // The pager and both children are built only on the first successful load; later calls
        // skip this block and just refresh the two header texts.
        if(fragmentList == null){
            fragmentList = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putSerializable("REWARDCONFIG", rewardConfig);
            bundle.putSerializable("CFCCUMULATIVEAMOUNT", cfgCumulativeAmount);
            // Both children receive the same config and amount objects, under the same two keys.
            awardListFragment =  AwardListFragment.newInstance(bundle);

            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("CFCCUMULATIVEAMOUNT", cfgCumulativeAmount);
            bundle1.putSerializable("REWARDCONFIG", rewardConfig);
            myBaseNumFragment = MyBaseNumFragment.newInstance(bundle1);

            fragmentList.add(awardListFragment);
            fragmentList.add(myBaseNumFragment);
            TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
            binding.viewpager2.setAdapter(adapter);
            binding.viewpager2.setSlideable(false);
            ViewGroup.LayoutParams params = binding.viewpager2.getLayoutParams();
            // The pager fills the screen below the status bar and 112dp of header, e.g. 1920 px
            // screen, 60 px status bar and 112dp at 3x density (336 px) give 1524 px.
            params.height = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusHeight() - DisplayUtils.dp2px(112);
            binding.viewpager2.setCurrentItem(0, false);

        }

        // Appending an empty string turns each numeric total into display text.
        binding.tvAllPoint.setText(cfgCumulativeAmount.getAllConsumeRewards() + "");
        binding.tvRewardingBaseNum.setText(cfgCumulativeAmount.getRewardingBaseNum() + "");
    }

    /**
     * Opens a WebViewFragment for the withdraw-rule page, passing its title and its id as a
     * string.
     */
    private void toRules(){
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }

    private void getDataDetail(){
        // The config id is formatted into the rewardCfgId query parameter.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/point/cfgCumulativeAmount/detail?rewardCfgId=%s",
                rewardConfig.getId()),
                HeaderHelper.getHeader(),new ObjectHttpResponseHandler() {
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
            }

            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // Any nonzero errcode, or data that does not parse, leaves the screen as it was
                // once the dialog closes.
                if(result.getErrcode() == 0){
                    cfgCumulativeAmount = JsonUtil.toObject(result.getData(), CfgCumulativeAmount.class);
                    if(cfgCumulativeAmount != null){
                        showData();
                    }
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private child-fragment-manager field after detach, so the
        // framework creates a fresh one if the fragment is attached again; if the field cannot be
        // found or set, the error is rethrown unchecked.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
