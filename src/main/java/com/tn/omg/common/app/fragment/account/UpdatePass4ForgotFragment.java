/*
 * Final step of a password reset: takes the phone number and verification code from the arguments,
 * collects the new password twice and submits all three. A button click runs checkPwd, which
 * validates the input and stores it in fields, and then doUpdatePass, which reads those fields. A
 * progress dialog stays up while the request is pending and is closed in both callbacks. On
 * success, the cached user's password flag decides whether the screen reports a first-time setting
 * or a change, and then it pops.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentUpdatePassForgotBinding;
import com.tn.omg.common.event.account.UpdatePwdSuccessEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.UpdatePass4ForgotBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;

import org.greenrobot.eventbus.EventBus;

public class UpdatePass4ForgotFragment extends BaseFragment implements View.OnClickListener {
    FragmentUpdatePassForgotBinding binding;
    //修改的手机号
    private String phone;
    /**
     * Code supplied by the calling screen and sent unchanged in the request body.
     */
    private String validateCode;
    //新密码
    private String newPwd;
    //再次确认密码
    private String againPwd;

    /**
     * The bundle must carry "phone" and "validateCode" strings; initViews reads both.
     */
    public static UpdatePass4ForgotFragment newInstance(Bundle bundle) {
        UpdatePass4ForgotFragment forgotFragment = new UpdatePass4ForgotFragment();
        forgotFragment.setArguments(bundle);
        return forgotFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_pass_forgot, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        phone = getArguments().getString("phone");
        validateCode = getArguments().getString("validateCode");

        binding.includeToolbar.toolbar.setTitle("修改密码");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            //修改密码
            InputUtil.hide(_mActivity, binding.button);
            // checkPwd must run first because it fills newPwd, which doUpdatePass sends.
            if (checkPwd(v)) {
                //检验密码通过
                doUpdatePass();
            }
        }
    }

    /**
     * 检验密码
     */
    private boolean checkPwd(View v) {
        // Checks run in order, and the first failure shows its message and returns false: empty
        // password, shorter than 6 after trimming (e.g. "abc12" has 5), empty confirmation,
        // confirmation not equal.
        newPwd = binding.etPassNew.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Snackbar.make(binding.button, "请输入密码", Snackbar.LENGTH_LONG)
                    .show();
            return false;
        } else if (newPwd.length() < 6) {
            Snackbar.make(binding.button, "密码不能少于6位数", Snackbar.LENGTH_LONG)
                    .show();
            return false;
        } else {
            againPwd = binding.etPassSure.getText().toString().trim();
            if (TextUtils.isEmpty(againPwd)) {
                Snackbar.make(binding.button, "请确认密码", Snackbar.LENGTH_LONG)
                        .show();
                return false;
            } else if (!againPwd.equals(newPwd)) {
                Snackbar.make(binding.button, "两次密码不一致", Snackbar.LENGTH_LONG)
                        .show();
                return false;
            }
        }
        return true;
    }

    private void doUpdatePass(){
        ((BaseActivity) _mActivity).showProgressDialog("修改中...");
        final UpdatePass4ForgotBody requestBody = new UpdatePass4ForgotBody();
        requestBody.setPhone(phone);
        requestBody.setValidateCode(validateCode);
        // Only newPwd is sent; againPwd serves only the equality check.
        requestBody.setPassword(newPwd);
        HttpHelper.getHelper().httpsPost("api/user/retrievePwd", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    User user = AppContext.getUser_2();
                    //原先未设置密码
                    if(user != null && !user.isHasPwd()){
                        user.setHasPwd(true);
                        // Saves the flag so later reads of the cached user see that a password now
                        // exists.
                        AppContext.saveUser(user);
                        Snackbar.make(binding.button, "密码设置成功", Snackbar.LENGTH_LONG)
                                .show();
                    }else {
                        Snackbar.make(binding.button, "密码修改成功", Snackbar.LENGTH_LONG)
                                .show();
                        EventBus.getDefault().post(new UpdatePwdSuccessEvent());
                    }

                    // Pops only on errcode 0; other codes and failures close the dialog and keep
                    // the screen open with no message.
                    pop();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }
}
