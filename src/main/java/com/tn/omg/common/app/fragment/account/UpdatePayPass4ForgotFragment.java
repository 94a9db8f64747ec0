/*
 * Sets a new payment password after the forgot-password check. The caller passes phone and
 * validateCode in the bundle, the user enters and confirms a new password, and doUpdatePass sends
 * all three to api/user/setPayPwd. The cached user's hasPayPwd flag picks both the title and the
 * success path. If a password already existed, it posts UpdatePayPwdSuccessEvent and pops after
 * 500 ms. Otherwise it marks and saves the user, posts AddPayPwdSuccessEvent at once and pops
 * after 500 ms. This screen only posts events and never registers on EventBus.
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
import com.tn.omg.common.databinding.FragmentUpdatePaypassForgotBinding;
import com.tn.omg.common.event.account.AddPayPwdSuccessEvent;
import com.tn.omg.common.event.account.UpdatePayPwdSuccessEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.UpdatePass4ForgotBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记支付密码--》 设置新支付密码
 */
public class UpdatePayPass4ForgotFragment extends BaseFragment implements View.OnClickListener {

    FragmentUpdatePaypassForgotBinding binding;
    /**
     * phone and validateCode come from the arguments and are sent unchanged, while newPwd and
     * againPwd are filled by checkPwd.
     */
    private String phone, validateCode, newPwd, againPwd;
    private User user;

    /**
     * The bundle must hold the "phone" and "validateCode" strings, since initViews reads both from
     * getArguments() with no fallback.
     */
    public static UpdatePayPass4ForgotFragment newInstance(Bundle bundle) {
        UpdatePayPass4ForgotFragment fragment = new UpdatePayPass4ForgotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_paypass_forgot, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        phone = getArguments().getString("phone");
        validateCode = getArguments().getString("validateCode");

        user = AppContext.getUser_2();
        // The same screen serves both recovery and first-time setup. The flag read here is read
        // again after success to choose which event to post.
        if (user.isHasPayPwd())
            binding.includeToolbar.toolbar.setTitle("找回支付密码");
        else
            binding.includeToolbar.toolbar.setTitle("设置支付密码");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            InputUtil.hide(_mActivity, binding.button);
            if (checkPwd(v)) {
                doUpdatePass();
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a message: empty new
     * password, fewer than six characters, empty confirmation, then a mismatch. The View argument
     * is not read.
     */
    private boolean checkPwd(View v) {
        newPwd = binding.etPassNew.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Snackbar.make(binding.button, "请输入支付密码", Snackbar.LENGTH_LONG).show();
            return false;
        }
        // The length is counted after trimming, so "12345 " has five characters and fails here.
        if (newPwd.length() < 6) {
            Snackbar.make(binding.button, "支付密码不能少于6位数", Snackbar.LENGTH_LONG).show();
            return false;
        }
        againPwd = binding.etPassSure.getText().toString().trim();
        if (TextUtils.isEmpty(againPwd)) {
            Snackbar.make(binding.button, "请确认支付密码", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (!againPwd.equals(newPwd)) {
            Snackbar.make(binding.button, "两次密码不一致", Snackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void doUpdatePass() {
        ((BaseActivity) _mActivity).showProgressDialog("修改中...");
        UpdatePass4ForgotBody requestBody = new UpdatePass4ForgotBody();
        requestBody.setPhone(phone);
        requestBody.setValidateCode(validateCode);
        requestBody.setPassword(newPwd);

        // Unlike the login-password change, this goes through httpsAppUserPost, and the body
        // carries phone, code and password but no user id.
        HttpHelper.getHelper().httpsAppUserPost("api/user/setPayPwd", HeaderHelper.getHeader(),
                requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only errcode 0 is handled; any other code just dismisses the progress dialog and
                // leaves the inputs as they are.
                if (result.getErrcode() == 0) {
                    // Clearing the record stored under PAY_PWD_ERR_COUNT plus the user id resets
                    // the failed-attempt count that UpdatePayPassFragment reads. A user blocked
                    // after five wrong entries can then try again.
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT" + user.getId(), null);
                    if (user.isHasPayPwd()) {
                        Snackbar.make(binding.button, "支付密码修改成功", Snackbar.LENGTH_LONG).show();
                        // The 500 ms delay lets the snackbar show before the event is posted and
                        // this screen pops. The event closes UpdatePayPassFragment if it is
                        // listening.
                        binding.button.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new UpdatePayPwdSuccessEvent());
                                pop();
                            }
                        }, 500);
                    } else {
                        Snackbar.make(binding.button, "支付密码设置成功", Snackbar.LENGTH_LONG).show();
                        // The flag is set on the cached user and saved, so a later isHasPayPwd
                        // check on this user takes the already-set branch.
                        user.setHasPayPwd(true);
                        AppContext.saveUser(user);
                        EventBus.getDefault().post(new AddPayPwdSuccessEvent());
                        binding.button.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pop();
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }
}
