/*
 * Asks for the pay password before the phone number can be changed, and opens UpdatePhoneFragment
 * once the server accepts it. doSubmit checks the input locally, then showPwdErrorFiveHint loads
 * the stored error record and blocks the request at five failures, then checkPwd posts the
 * password. A rejected password raises the count and saves it per user in shared preferences, and
 * pwdErrorBone reloads it to choose a dialog. Failures are counted from the first error, and the
 * window restarts when DateUtil.diffDate reports 24 or more. If the user has no pay password yet,
 * focusing the field offers to set one.
 */
package com.tn.omg.common.app.fragment.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentCheckPaypwdBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.account.PayPwdErrorRecord;
import com.tn.omg.common.model.request.PwdBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 校验支付密码
 */
public class CheckPayPwdFragment extends BaseFragment{
    FragmentCheckPaypwdBinding binding;

    private User user;
    /**
     * Mirrors onHiddenChanged, so the set-password prompt is not shown while another fragment
     * covers this one.
     */
    private boolean hidden = false;
    /**
     * Failures in the current window. It is loaded by initPwdErrorRecord and must be refreshed
     * before checkPwd increments it.
     */
    private int pwdErrorCount = 0;
    AlertDialog dialog;
    /**
     * Current error record, shared by checkPwd, initPwdErrorRecord and showPwdErrorDialog.
     */
    PayPwdErrorRecord record;
    public static CheckPayPwdFragment newInstance(Bundle args) {
        CheckPayPwdFragment fragment = new CheckPayPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_paypwd, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){

        binding.includeToolbar.toolbar.setTitle("更换手机号");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hide(_mActivity, v);
                pop();
            }
        });
        //如果没有设置支付密码做提示
        user = AppContext.getUser_2();
        // The focus listener is attached only when no pay password exists when the view is built.
        if(!user.isHasPayPwd()) {
            binding.etPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        if(!hidden) {
                            // Re-read on each focus, so a password set through CheckPhoneFragment
                            // in the meantime stops the prompt.
                            user = AppContext.getUser_2();
                            if(!user.isHasPayPwd()){
                                showDialog();
                            }
                        }
                    }
                }
            });
        }

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });

    }

    private void doSubmit() {
        InputUtil.hide(_mActivity, binding.etPass);

        final String payPass = binding.etPass.getText().toString();

        // Empty input and input shorter than six characters are rejected without a request.
        if(StringUtil.isEmpty(payPass)){
            EventBus.getDefault().post(new SnackBarEvent("请输入支付密码"));
            return;
        }else if(payPass.length()<6){
            EventBus.getDefault().post(new SnackBarEvent("请输入正确的支付密码"));
            return;
        }
        // Must run before checkPwd because it loads the stored record and count that checkPwd
        // increments. At five or more failures it shows the reset dialog and no request is sent.
        if(showPwdErrorFiveHint()){
            return;
        }

        checkPwd(payPass);
    }

    private void checkPwd(final String payPass) {
        ((BaseActivity) _mActivity).showProgressDialog("支付密码验证中...");

        PwdBody pwdBody = new PwdBody();
        pwdBody.setPwd(payPass);
        HttpHelper.getHelper().httpsAppUserPost("api/user/checkPayPwd", HeaderHelper.getHeader(),
                pwdBody,
                new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    //清除支付密码错误记录
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT"+user.getId(), null);
                    startWithPop(UpdatePhoneFragment.newInstance(null));
                } else if(apiResult.getErrcode() == 208188){
                    // Example: a stored count of 1 becomes 2 and is saved. pwdErrorBone then
                    // reloads 2 and reports 3 chances left.
                    pwdErrorCount++;
                    // doSubmit has already set record through showPwdErrorFiveHint, so this branch
                    // only starts a new window when the record is still null.
                    if(record == null){
                        record = new PayPwdErrorRecord();
                        record.setFirstErrorTime(new Date());
                    }
                    record.setErrCount(pwdErrorCount);
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT"+user.getId(), record);
                    //提示支付密码错误
                    pwdErrorBone();

                    // After 500 ms the field is focused again and the keyboard reopened, because
                    // doSubmit hid it.
                    binding.etPass.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.etPass.requestFocus();
                            binding.etPass.setFocusable(true);
                            binding.etPass.setFocusableInTouchMode(true);
                            InputUtil.show(_mActivity,binding.etPass);
                        }
                    },500);

                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    /**
     * 展示设置支付密码的弹框
     */
    private void showDialog() {
        L.v("showDialog--------");
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("您还没有设置支付密码")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass",false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * 支付密码错误提示
     */
    private void pwdErrorBone() {
        // Reloads the record just saved, so the count reflects any window reset. One failure shows
        // nothing, two to four show the remaining chances, and five or more show the reset dialog.
        initPwdErrorRecord();
        if(pwdErrorCount>=5) {
            showPwdResetDialog();
        }else if(pwdErrorCount>=2){
            showPwdErrorDialog(record);
        }
    }

    /**
     * 支付密码错误超5次
     */
    private boolean showPwdErrorFiveHint() {
        boolean errFive = false;
        initPwdErrorRecord();
        if(pwdErrorCount>=5) {
            errFive = true;
            showPwdResetDialog();
        }
        return errFive;
    }

    /**
     * 获取支付密码错误信息 初始化
     */
    private void initPwdErrorRecord() {
        // The key is "PAY_PWD_ERR_COUNT" plus the user id, so each account has its own count.
        record = SPUtil.getObjFromShare("PAY_PWD_ERR_COUNT"+user.getId(), PayPwdErrorRecord.class);
        if(record!=null){
            pwdErrorCount = record.getErrCount();
            long diffHour = DateUtil.diffDate(record.getFirstErrorTime(), new Date());
            // An old window resets the count and start time only in memory. The stored record
            // changes at the next failure or success.
            if(diffHour >= 24){
                pwdErrorCount = 0;
                record.setFirstErrorTime(new Date());
            }
        }else{
            // With no stored record, a fresh one starts at 0 from now. It is not saved until a
            // failure.
            record = new PayPwdErrorRecord();
            record.setFirstErrorTime(new Date());
            pwdErrorCount = 0;
            record.setErrCount(pwdErrorCount);
            record.setUserId(user.getId());
        }
    }

    /**
     * 展示支付密码输入错误弹框
     */
    private void showPwdErrorDialog(PayPwdErrorRecord record) {
        long firstErrTime = record.getFirstErrorTime().getTime();
        Calendar firstTimeCal = Calendar.getInstance();
        firstTimeCal.setTime(record.getFirstErrorTime());
        // The deadline is the first error plus one calendar day: a first error at 10:15 gives
        // 10:15 the next day.
        firstTimeCal.add(Calendar.DATE, 1);


        // The remaining chances are 5 minus the count, so a count of 3 shows 2.
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("支付密码错误")
                .setMessage("截止"+ DateUtil.format(firstTimeCal.getTime(), "yyyy年MM月dd日 HH:mm:ss") +"\n还剩" + (5-pwdErrorCount) + "次机会")
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));

    }

    /**
     * 展示重置支付密码弹框
     */
    private void showPwdResetDialog() {
        L.v("showDialog--------");
        // Stored in the dialog field, as the error dialog is. Only a positive button is given, and
        // it leads to the same reset flow as the set-password dialog.
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("账户安全提示")
                .setMessage("支付密码输入错误超过5次，请重置支付密码")
                .setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        // Both the reset and set-password dialogs open CheckPhoneFragment with
                        // IsLoginPass set to false.
                        bundle.putBoolean("IsLoginPass",false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }
}
