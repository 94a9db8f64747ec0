/*
 * Sets a new password for an account identified by the phone number and verification code passed
 * in the arguments. A button tap hides the keyboard, then validateInput checks both password
 * fields and stores newPassword. submitReset sends that password together with the phone and code.
 * A progress indicator shows while the request runs. On errcode 0 the fragment pops itself if the
 * activity holds more than one fragment; otherwise it starts MainFragment.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.request.UpdatePass4ForgotBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.ToastUtils;

/**
 * 忘记密码后通过验证码重设密码
 */
public class UpdatePass4ForgotFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_pass_new)
    EditText et_pass_new;
    @Bind(R.id.et_pass_sure)
    EditText et_pass_sure;
    private String newPassword;
    private String surePassword;
    private String phone;
    /**
     * Both phone and validateCode are read in readArguments and sent exactly as given; neither is
     * checked here.
     */
    private String validateCode;

    public UpdatePass4ForgotFragment() {
        super(R.layout.fragment_update_pass_forgot);
    }

    @Override
    public void readArguments() {
        phone = getArguments().getString("phone");
        validateCode= getArguments().getString("validateCode");
    }

    @Override
    public void initViews() {
        toolbar.setTitle("修改密码");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.back();
            }
        });
    }

    @OnClick(R.id.button)
    public void onClick(View v) {
        // The switch has a single case matching the ID bound by @OnClick; any other ID does
        // nothing.
        switch (v.getId()) {
            case R.id.button:
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(activity2, activity2.getCurrentFocus());
                if (validateInput(v)) {
                    submitReset();
                }
                break;
        }
    }

    /**
     * Checks in order and shows one toast for the first failure: empty new password, fewer than 6
     * characters after trimming, empty confirmation, then a mismatch. For example, "12345" fails
     * the length rule, and "123456" with confirmation "123457" fails the match. The parameter v is
     * not read.
     */
    private boolean validateInput(View v) {
        boolean isValid = false;
        newPassword = et_pass_new.getText().toString().trim();
        if (newPassword == null || newPassword.length() == 0) {
            ToastUtils.showToast("请输入密码");
        } else if (newPassword.length() < 6) {
            ToastUtils.showToast("密码不能少于6位数");
        } else {
            // The confirmation is read only after the new password passes, so surePassword keeps
            // its earlier value when a previous check fails.
            surePassword = et_pass_sure.getText().toString().trim();
            if (TextUtils.isEmpty(surePassword)) {
                ToastUtils.showToast("请确认密码");
            } else if (!surePassword.equals(newPassword)) {
                ToastUtils.showToast("两次密码不一致");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void submitReset() {
        // dismissProgress is called in both onResult and onError, so the indicator closes on every
        // outcome.
        activity2.showProgress("修改中...");
        final UpdatePass4ForgotBody updatePassBody = new UpdatePass4ForgotBody();
        updatePassBody.setPhone(phone);
        updatePassBody.setValidateCode(validateCode);
        updatePassBody.setPassword(newPassword);
        ApiClient.getInstance().postApi("api/user/retrievePwd",AppContext.getToken(),updatePassBody, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                activity2.dismissProgress();
                if (result.getErrcode() == 0) {
                    ToastUtils.showToast("密码修改成功");
                    // With more than one fragment on the activity, this one is popped to return to
                    // the previous screen; as the only fragment, MainFragment is started instead.
                    // A nonzero errcode only closes the progress, with no message.
                    if (activity2.fragments.size() > 1) {
                        activity2.popFragment(UpdatePass4ForgotFragment.this);
                    } else {
                        activity2.startFragment(new MainFragment());
                    }
                }
            }

            @Override
            public void onError(int code) {
                activity2.dismissProgress();
            }
        });
    }
}
