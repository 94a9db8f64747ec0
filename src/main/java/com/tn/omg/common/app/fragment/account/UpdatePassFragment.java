/*
 * Lets a signed-in user change the login password. The confirm button checks the old password,
 * then checkPwd checks the new and repeated ones, and only then does doUpdatePass post both with
 * the cached user's id. The fragment registers on EventBus while building its views and
 * unregisters in onDestroyView. While registered, an UpdatePwdSuccessEvent posted elsewhere also
 * closes this screen, for example after the forgot-password flow that the tv_forgot link starts.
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
import com.tn.omg.common.databinding.FragmentUpdatePassBinding;
import com.tn.omg.common.event.account.UpdatePwdSuccessEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.PwdBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  修改登录密码
 */
public class UpdatePassFragment extends BaseFragment implements View.OnClickListener{

    FragmentUpdatePassBinding binding;
    /**
     * Trimmed texts read from the three inputs on each confirm tap; newPwd is filled by checkPwd
     * before doUpdatePass reads it.
     */
    private String oldPwd, newPwd, againPwd;
    private User user;

    public static UpdatePassFragment newInstance() {
        return new UpdatePassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_pass, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registering here is paired with the unregister in onDestroyView, so the subscription
        // lives exactly as long as this view.
        EventBus.getDefault().register(this);
        // The user is read once here, and doUpdatePass later takes its id for the request body, so
        // this must run before any click.
        user = AppContext.getUser_2();
        binding.includeToolbar.toolbar.setTitle("修改密码");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hide(_mActivity, v);
                pop();
            }
        });
        binding.button.setOnClickListener(this);
        binding.tvForgot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            InputUtil.hide(_mActivity, v);
            // Leading and trailing spaces are dropped before checking, so " abc123 " counts as six
            // characters.
            oldPwd = binding.etPassOld.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
               Snackbar.make(binding.button, "请输入旧密码", Snackbar.LENGTH_LONG).show();
            } else if (oldPwd.length() < 6) {
                Snackbar.make(binding.button, "请输入正确旧密码", Snackbar.LENGTH_LONG).show();
            } else if(checkPwd(v)) {
                doUpdatePass(oldPwd, newPwd);
            }
        } else if (v.getId() == R.id.tv_forgot) { // 忘记密码
            // No arguments are passed here, while the payment-password screen passes
            // IsLoginPass=false to the same fragment.
            start(CheckPhoneFragment.newInstance(null));
        }
    }


    /**
     * Checks the new and confirmation inputs in order, shows the first failing message and returns
     * false. For example, new "abc123" with confirm "abc124" passes the length checks and fails on
     * equality. The View argument is not read.
     */
    private boolean checkPwd(View v) {
        newPwd = binding.etPassNew.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Snackbar.make(binding.button, "请输入新密码", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (newPwd.length() < 6) {
            Snackbar.make(binding.button, "密码不能少于6位数", Snackbar.LENGTH_LONG).show();
            return false;
        }
        againPwd = binding.etPassSure.getText().toString().trim();
        if (TextUtils.isEmpty(againPwd)) {
            Snackbar.make(binding.button, "请确认密码", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (!againPwd.equals(newPwd)) {
            Snackbar.make(binding.button, "两次密码不一致", Snackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void doUpdatePass(String oldPass, String pass) {
        ((BaseActivity) _mActivity).showProgressDialog("修改中...");
        PwdBody pwdBody =new PwdBody();
        pwdBody.setUid(user.getId());
        pwdBody.setOldPassword(oldPass);
        pwdBody.setPassword(pass);
        HttpHelper.getHelper().httpsPost("api/user/updatePwd", HeaderHelper.getHeader(), pwdBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // On errcode 0 the screen closes, 208187 gets its own message, and any other code
                // leaves the form open with no message.
                if (result.getErrcode() == 0) {
                    finishFragment();
                } else if (result.getErrcode() == 208187) {
                     Snackbar.make(binding.button, "登录密码不能与支付密码相同", 3000).show();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Lets another screen finish this one by posting UpdatePwdSuccessEvent while it is registered.
     */
    @Subscribe
    public void onUpdatePwdSuccessEvent(UpdatePwdSuccessEvent event) {
            finishFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
