/*
 * Lets a user type or scan a referrer UID, checks it with the server, and then opens
 * BindPhoneVcodeFragment. The "user" LoginEntity and the "mainJumpType" flag are read from the
 * arguments in initViews and passed on unchanged, together with the UID, or with null when the
 * user skips. The help and skip actions both fetch the reward settings and show the rate for
 * member level 3 in a dialog. The fragment is subscribed to EventBus from initViews until
 * onDestroyView, and a login event closes it.
 */
package com.tn.omg.common.app.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentBindRecommendUidBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.account.LoginOpenIdEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.RecIncomeInfo;
import com.tn.omg.common.model.request.LoginEntity;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindRecommendUidFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set in onCreateView before initViews, because every listener and network callback below
     * reaches its views through it.
     */
    FragmentBindRecommendUidBinding binding;

    /**
     * Login data passed in under "user". It is forwarded as is on both the bind path and the skip
     * path.
     */
    private LoginEntity loginEntity;

    /**
     * The arguments must hold a Serializable LoginEntity under "user" and may hold the boolean
     * "mainJumpType". initViews reads both, so the arguments must not be null.
     */
    public static BindRecommendUidFragment newInstance(Bundle args) {
        BindRecommendUidFragment fragment = new BindRecommendUidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_recommend_uid, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // Paired with the unregister in onDestroyView, so onLoginOpenIdEvent only runs while
        // binding refers to a live view.
        EventBus.getDefault().register(this);

        loginEntity = (LoginEntity) getArguments().getSerializable("user");
        // Stored only so it can be forwarded to BindPhoneVcodeFragment.
        phoneIsRegister = getArguments().getBoolean("mainJumpType");

        binding.includeToolbar.toolbar.setTitle("绑定推荐人ID");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.btnNext.setOnClickListener(this);
        binding.textView.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        binding.imgHelp.setOnClickListener(this);
        binding.imgClean.setOnClickListener(this);

        binding.etRecomment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only at six or more characters: "AB12C" keeps it off and
                // "AB12CD" turns it on. Text set by code, such as a scan result or the clear
                // button, goes through this check as well.
                if(binding.etRecomment.getText().toString().length() >= 6) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnNext) {
            doCheckRecommendUID();

        }
        //扫码绑定
        else if(v == binding.imageView){

            // Request code 0x106 is matched in onActivityResult to read the scanned text.
            Intent it = new Intent(_mActivity, DecodeActivity.class);
            it.putExtra("jumpToChildMessage","扫码注册");
            startActivityForResult(it, 0x106);
        }
        //帮助
        else if(v == binding.imgHelp){
            // Help and skip use the same request, and the flag chooses which dialog shows the
            // level-3 reward rate.
            getRecIncomeInfo(false);
        }
        //清空
        else if(v == binding.imgClean){
            binding.etRecomment.setText("");
        }
        //跳过
        else if(v == binding.textView){
            getRecIncomeInfo(true);
        }
    }

    private void showJumpTipDialog(String rate) {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage(String.format(getString(R.string.recommend_uid_jump),rate))
                .setPositiveButton("确定跳过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Skipping sends a null userId, so the next fragment gets no referrer.
                        goToBindVcodeFragment(null);
                    }
                })
                .setNegativeButton("取消",null)
                .setCancelable(true)
                .create();
        dialog.show();
        // The button colours are set after show(), because AlertDialog creates its buttons only
        // when the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }

    /**
     * Builds the same three arguments as the success path in doCheckRecommendUID, with the given
     * userId.
     */
    private void goToBindVcodeFragment(String userId){
        Bundle args = new Bundle();
        args.putSerializable("user",loginEntity);
        args.putBoolean("mainJumpType",phoneIsRegister);
        args.putString("userId",userId);
        start(BindPhoneVcodeFragment.newInstance(args));
    }

    //处理回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码二维码
        if(requestCode == 0x106 && resultCode == Activity.RESULT_OK){
            if (data != null && data.getStringExtra("scan_result") != null) {
                String uid = data.getStringExtra("scan_result");

                // Keeps everything after the last "?uid=", where 5 is the length of that marker.
                // For example, "reg?uid=AB12CD" gives "AB12CD".
                if(uid.contains("?uid=")){
                    uid = uid.substring(uid.lastIndexOf("?uid=") + 5, uid.length());
                    binding.etRecomment.setText(uid);
                } else {
                    // Scanned text without the marker is rejected with a toast, and the field is
                    // left unchanged.
                    T.l("二维码不准确");
                }

            } else {
                // Also reached when the result Intent or its "scan_result" extra is null.
                T.l("扫描失败 --- ");
            }
        }
    }

    //校验推荐人ID是否可用
    private void doCheckRecommendUID(){

        // The keyboard is hidden before the empty check, so it closes even when nothing is sent.
        InputUtil.hide(_mActivity, binding.etRecomment);

        final String recommendUserID = binding.etRecomment.getText().toString();
        if (TextUtils.isEmpty(recommendUserID)){
            EventBus.getDefault().post(new SnackBarEvent("请填写推荐人UID"));
            return;
        }
        // Only the query uses the upper-cased UID, so "ab12cd" and "AB12CD" look up the same
        // member. recommendUserID itself stays as typed, and that is the value forwarded on
        // success.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/memberInfo?uid=%s", recommendUserID.toUpperCase()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    User recommendUser = JsonUtil.toObject(apiResult.getData(),User.class);
                    // Only member level 3 or higher can be a referrer. A lower level gets a toast
                    // and the user stays here, and a non-zero errcode shows nothing.
                    if(recommendUser.getMemberLevel() >= 3) {
                        //店长及以上
                        isShopOwner = true;
                        //绑定推荐人
                        Bundle args = new Bundle();
                        args.putSerializable("user",loginEntity);
                        args.putBoolean("mainJumpType",phoneIsRegister);
                        args.putString("userId",recommendUserID);
                        start(BindPhoneVcodeFragment.newInstance(args));
                    } else {
                        T.l("推荐人不是店长，无推荐权限");
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                return;
            }
        });
    }


    private boolean isShopOwner = false;
    /**
     * Holds "mainJumpType" from the arguments and stays false when that key is absent.
     */
    private boolean phoneIsRegister = false;

    //温馨提示弹窗
    private void showHelpTipDialog(String tip){
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage(tip)
                .setPositiveButton("知道了", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // Both button colours are set after show(), as in the skip dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }

    //获取推荐奖励设置列表
    private void getRecIncomeInfo(final boolean jump){
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/listRecSetting", HeaderHelper
                .getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {

                    // Takes the first entry whose memberLevel is 3, formats its rate with
                    // MyUtils.getBigDecimalVal and adds "%". The break ignores any later level-3
                    // entries. If the list is null, empty or has no level-3 entry, no dialog is
                    // shown.
                    List<RecIncomeInfo> allRecIncomeInfoList = JsonUtil.toList(apiResult.getData(), RecIncomeInfo.class);
                    if (allRecIncomeInfoList != null && allRecIncomeInfoList.size() > 0) {
                        for(RecIncomeInfo info : allRecIncomeInfoList){
                            int memberLevel= info.getMemberLevel();
                            if(3 == memberLevel){
                                if(jump){
                                    showJumpTipDialog(MyUtils.getBigDecimalVal(info.getRewardRate()) + "%");
                                } else {
                                    showHelpTipDialog(String.format(getString(R.string.recommend_uid_help2),MyUtils.getBigDecimalVal(info.getRewardRate()) + "%"));
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // A non-zero errcode or a failed request shows the generic help text for both
                    // help and skip. On the skip path no confirmation dialog appears, so the user
                    // stays here.
                    showHelpTipDialog(getString(R.string.recommend_uid_help));
                }
            }

            @Override
            public void onFailed(int statusCode) {
                showHelpTipDialog(getString(R.string.recommend_uid_help));
            }
        });
    }

    @Subscribe
    public void onLoginOpenIdEvent(LoginOpenIdEvent e){
        // Pops only when AppContext holds a user. A default @Subscribe is delivered on the posting
        // thread, so postDelayed moves the pop to the UI thread 50 ms later.
        L.v("BindPhoneFragment接收到通知==LoginOpenIdEvent");
        User user = AppContext.getUser_2();
        if (user != null) {
            binding.btnNext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pop();
                }
            },50);
        }
    }
    @Override
    public void onDestroyView() {
        // Unregistered before super so no event arrives once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
