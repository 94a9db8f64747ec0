/*
 * Runs the paid membership application screen for the level passed as "mainJumpType" (2 or 3 get
 * styled content). initViews registers with EventBus, shows a progress dialog and starts location.
 * afterLocation then calls getMemberApplayInfo, whose success reveals the content through
 * showInfo. Tapping the amount or button runs doPreSubmit, which checks the recommender ID and
 * shows either the address picker (result in onResult) or the confirmation dialog; confirming
 * calls doSubmit, which creates a recharge order and opens ChoosePayWayFragment. The fields
 * recommendUid, user, location and currentProvice/currentCity/currentRegion carry state between
 * these steps, and a PaySuccessViewCloseEvent closes the screen.
 */
package com.tn.omg.common.app.fragment.member;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.LocationFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.app.view.picker.AssetsUtils;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;
import com.tn.omg.common.databinding.FragmentMemberApplyBinding;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.member.RechargeBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员申请
 */

public class MemberApplyFragment extends LocationFragment implements View.OnClickListener,AddressProviceListener {
    /**
     * Assigned in onCreateView; every other method dereferences it, so none of them may run before
     * the view is created.
     */
    FragmentMemberApplyBinding binding;
    /**
     * Null until getMemberApplayInfo parses a successful response; showInfo reads the recharge
     * amount, purchase notes and recommender ID from it.
     */
    private ApplayPrivilegeMemberBody memberBody;
    /**
     * Membership level from the "mainJumpType" argument; sent as the "level" query and as
     * memberLevel in the order, and showInfo only styles the values 2 and 3.
     */
    private int type;
    String recommendUid;
    /**
     * Location fix from afterLocation, or the stored one copied in by doPreSubmit; doSubmit uses
     * it as the second address source.
     */
    MyLocation location;
    /**
     * Filled from the bundled city.json only when location fails.
     */
    ArrayList<AddressPicker.Province> data;
    /**
     * Read in doPreSubmit; doSubmit reads it too, so doSubmit relies on doPreSubmit having run
     * first.
     */
    User user;

    private String defaultProvice="贵州省";
    private String defaultCity="遵义市";
    /**
     * Set by onResult from the address picker; doSubmit uses these last, and showProvice reopens
     * the picker at them.
     */
    private String currentProvice;
    private String currentCity;
    private String currentRegion;

    /**
     * The args must carry the int "mainJumpType"; without it Bundle.getInt yields 0 and showInfo
     * applies neither style.
     */
    public static MemberApplyFragment newInstance(Bundle args) {
        MemberApplyFragment fragment = new MemberApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_apply, container,false);
        initViews();
        // The inflated root is wrapped for swipe-back before being returned as the fragment's
        // view.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView so the subscriber does not outlive the view.
        EventBus.getDefault().register(this);
        type = getArguments().getInt("mainJumpType");

        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        doLocation();

        binding.imageView.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.tvAmount.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);

        // Under the same flag that makes toolBarView add the status-bar height, this swaps the
        // background and moves textView1 and title down by 16 dp and 48 dp.
        if (SPUtil.getBoolean("enterStatusEnable")){
            binding.imageView2.setImageResource(R.drawable.bg_member_apply2);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.textView1.getLayoutParams();
            lp.setMargins(DisplayUtils.dp2px(0),DisplayUtils.dp2px(16),
                    DisplayUtils.dp2px(0),0);
            binding.textView1.setLayoutParams(lp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) binding.title.getLayoutParams();
            lp1.setMargins(DisplayUtils.dp2px(0),DisplayUtils.dp2px(48),
                    DisplayUtils.dp2px(0),0);
            binding.title.setLayoutParams(lp1);
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press; the fragment pops itself instead.
        goBack();
        return true;
    }

    private void goBack() {
        pop();
    }

    /**
     * 获取成为会员的信息
     */
    private void getMemberApplayInfo() {
        // The level query is the type, e.g. "api/member/apply?level=2".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", type),
                HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        // Only errcode 0 shows the content; any other code, 208809 included,
                        // closes the dialog and leaves the content hidden.
                        if (apiResult.getErrcode() == 0) {
                            memberBody = JsonUtil.toObject(apiResult.getData(), ApplayPrivilegeMemberBody.class);
                            if (memberBody != null) {
                                showInfo();
                            }

                        } else if (apiResult.getErrcode() == 208809) {
                        }
                    }

                    // On network failure only the dialog is closed; the content and bottom bar
                    // stay hidden.
                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                });
    }

    private void showInfo() {
        // Content and bottom bar are revealed only once the member info has been parsed.
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.VISIBLE);

        // Level 2 uses the white theme and level 3 the gold one; other levels keep the layout
        // defaults but still get notes and toolbar handling.
        if (type==2){
            binding.tvTitle.setText("会员申请");
            binding.title.setText("申请会员");
            binding.tvNoteTitle.setText("会员说明");
            binding.tvNoteTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
            binding.tvPurchaseNotes.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));

            Drawable left = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_white_left);
            Drawable right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_white_right);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            right.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            binding.tvNoteTitle.setCompoundDrawables(left, null, right, null);

            // Label is the level word plus the formatted recharge amount plus 元, e.g. an amount of
            // 99 gives "会员99元".
            binding.tvAmount.setText("会员"+MyUtils.getBigDecimalVal(memberBody.getRechargeAmount())+"元");
            binding.tvAmount.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
            binding.button.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));

        } else if (type==3){
            binding.tvTitle.setText("店长申请");
            binding.title.setText("申请店长");
            binding.tvNoteTitle.setText("店长说明");
            binding.tvNoteTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));
            binding.tvPurchaseNotes.setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));

            Drawable left = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_gold_left);
            Drawable right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_member_gold_right);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            right.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            binding.tvNoteTitle.setCompoundDrawables(left, null, right, null);

            binding.tvAmount.setText("店长"+MyUtils.getBigDecimalVal(memberBody.getRechargeAmount())+"元");
            binding.tvAmount.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));
            binding.button.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.member_gold_1));
        }

        // Notes are numbered from 1 and joined by newlines, e.g. notes "A" and "B" give "1. A\n2.
        // B" once trim drops the trailing newline.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < memberBody.getPurchaseNotes().size(); i++) {
            stringBuilder.append(i+1).append(". ").append(memberBody.getPurchaseNotes().get(i).getContent()).append("\n");
        }
        binding.tvPurchaseNotes.setText(stringBuilder.toString().trim());
        // A server-supplied recommender is prefilled with the "推荐人ID：" prefix, made read-only and
        // the scan icon hidden; doPreSubmit strips that prefix again.
        if (!TextUtils.isEmpty(memberBody.getRecommendUid())){
            binding.etRecomment.setText("推荐人ID："+memberBody.getRecommendUid());
            binding.etRecomment.setEnabled(false);
            binding.imageView.setVisibility(View.GONE);
        }

        // Each call adds another offset listener; showInfo runs once per successful info request.
        toolBarView();

    }

    /**
     * 折叠的顶部样式
     * */
    private void toolBarView() {
        // Worked example at density 3 with the flag off: banner 540 px, bottom 168 px, status 0,
        // trigger 168 + 0 + 50 = 218 px (the 50 is raw pixels). The collapsed style applies once
        // 540 + offset < 218, i.e. offset below -322.
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int bottomHeart = DisplayUtils.dp2px(56);
        int statusHeight=0;
        if (SPUtil.getBoolean("enterStatusEnable")) {
            statusHeight=DisplayUtils.getStatusHeight();
        }
        int scrimVisibleHeightTrigger = bottomHeart + statusHeight + 50;

        // Starts in the expanded style; the selected state of tvTitle records whether the
        // collapsed style is currently applied.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        //滑动偏移监听 --- holder的偏移量
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //当toolbar折叠的时候，verticalOffset的值会减少，折叠到一定程度时切换标题样式
                if (binding.tvTitle.isSelected()
                        && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected()
                        && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the amount label and the button start submission.
        if (v==binding.button ||v==binding.tvAmount){
            doPreSubmit();

        }else if (v==binding.imageView){
            Intent intent = new Intent(_mActivity, DecodeActivity.class);
            intent.putExtra("jumpToChildMessage", "扫码添加推荐人");
            // Request code 0x106 is matched in onActivityResult to read the scanned recommender.
            startActivityForResult(intent, 0x106);

        }else if (v==binding.imgRight){
            goBack();
        }
    }

    private void doPreSubmit() {
        recommendUid = binding.etRecomment.getText().toString();

        // An empty recommender field stops submission with a toast.
        if (TextUtils.isEmpty(recommendUid)){
            T.s("请填写推荐人");
            return;
        }
        // Removes the prefix showInfo adds, leaving only the ID, e.g. "推荐人ID：123" becomes "123".
        if (recommendUid.contains("推荐人ID")){
            recommendUid=recommendUid.replaceAll("推荐人ID：","");
        }


        // Location persisted by afterLocation, possibly from an earlier session.
        MyLocation locat = SPUtil.getObjFromShare("location", MyLocation.class);
        user= AppContext.getUser_2();
        // The stored fix is used only when this session has no fix and no picked city, so doSubmit
        // can still send it.
        if (location == null && TextUtils.isEmpty(currentCity)) {
            location = locat;
        }

        // The region picker opens only when there is no stored location, no picked city and no
        // profile region; its result goes through onResult to the same confirmation dialog.
        if (locat == null && TextUtils.isEmpty(currentCity)
                 && TextUtils.isEmpty(user.getRegion()))  {
            T.l("你的定位信息获取失败，请选择所在区域");
            showProvice();
        }else {

            showDialog();
        }
    }

    /**
     * Must follow doPreSubmit, which sets user and recommendUid.
     */
    private void doSubmit(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        RechargeBody body = new RechargeBody();
        // City ID is fixed at 1 regardless of the address sent.
        body.setCityId(1L);
        body.setMemberLevel(type);
        body.setRecommendUid(recommendUid);

        // Address source priority: the user's saved profile region first, then the location fix
        // (this session's, or the stored one), then the province, city and district picked in the
        // address dialog.
        if (!TextUtils.isEmpty(user.getRegion())) {
            body.setProvinceName(user.getProvince());
            body.setCityName(user.getCity());
            body.setDistrictsName(user.getRegion());
            body.setAddress(user.getAddress());
        }else if (location != null) {
            body.setProvinceName(location.getProvince());
            body.setCityName(location.getCityName());
            body.setDistrictsName(location.getDistrict());
            body.setAddress(location.getAddress());
        }else {
            body.setProvinceName(currentProvice);
            body.setCityName(currentCity);
            body.setDistrictsName(currentRegion);
        }

        // On errcode 0 the data string is parsed as the order ID and passed with the level to the
        // payment-choice screen; other codes just close the dialog.
        HttpHelper.getHelper().httpsOrderPost("api/order/createRechargeOrder",
                HeaderHelper.getHeader(),body,new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                        if (apiResult.getErrcode() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", Long.parseLong(apiResult.getData()));
                            bundle.putInt("typeId", type);
                            start(ChoosePayWayFragment.newInstance(bundle));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity)_mActivity).closeProgressDialog();
                    }
                });

    }

    /**
     * The event is handled by posting a pop 50 ms later through the button's view, which runs it
     * on the main thread.
     */
    @Subscribe
    public void PaySuccessViewCloseEvent(PaySuccessViewCloseEvent event) {
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 50);
    }



    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with this request code is handled; a cancelled scan does nothing.
        if (requestCode == 0x106 && resultCode == Activity.RESULT_OK) {
            String result=null;
            if (data!=null&&data.getStringExtra("scan_result")!=null){
                result = data.getStringExtra("scan_result");
                // The text after the last "?uid=" becomes the recommender, e.g. "abc?uid=123"
                // fills in "123".
                if (result.contains("?uid=")){
                    result = result.substring(result.lastIndexOf("?uid=") + "?uid=".length(), result.length());
                    binding.etRecomment.setText(result);

                }else {
                    T.l("二维码不准确");
                }

                return;
            }
            // Reached when RESULT_OK came back without data or without "scan_result".
            T.l("扫描失败 --- ");
        }
    }

    @Override
    protected void afterLocation(AMapLocation location) {
        // A fix is wrapped, stored under "location" for doPreSubmit, then the info request is
        // made.
        if (location != null) {
            this.location = new MyLocation(location);
            SPUtil.saveObjToShare("location", this.location);
            getMemberApplayInfo();
        }else {
            // Without a fix the bundled province list is loaded and the info request is still
            // made, so the progress dialog gets closed either way; a read or parse error is
            // printed and the list may stay empty.
            data = new ArrayList<>();
            String json = null;
            try {
                json = AssetsUtils.readText(_mActivity,"city.json");
                data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            getMemberApplayInfo();
        }
    }

    private void showProvice() {
        // Reopens the picker at the last chosen region, otherwise at a fixed default province,
        // city and district.
        if (!TextUtils.isEmpty(currentRegion)) {
            AddressInitTask task = new AddressInitTask(getActivity(),this);
            task.execute(currentProvice,currentCity,currentRegion);
        }else {
            AddressInitTask task = new AddressInitTask(getActivity(),this);
            task.execute("贵州", "遵义市", "汇川区");
        }
    }

    @Override
    public void onResult(String provice, String city, String region) {
        L.v("选择的省市区：" + provice + "," + city + "," + region);
        currentCity = city;
        currentProvice = provice;
        currentRegion = region;
        showDialog();
    }

    /**
     * The negative button has no listener, so declining does nothing more; only agreeing calls
     * doSubmit.
     */
    public void showDialog() {
        AlertDialogView alertDialogView = new AlertDialogView(_mActivity);
        alertDialogView.showDialog("温馨提示","此款仅限于平台消费、不能退款!", "同意", "不同意");
        alertDialogView.setNegativeButtonOnClickListener(null);
        alertDialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                doSubmit();
            }
        });
    }

}
