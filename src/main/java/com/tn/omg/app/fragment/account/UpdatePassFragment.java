/*
 * Changes the password of the signed-in user, who has to enter the current one. readArguments
 * caches the user from AppContext. On a tap, onClick checks the old password, validateInput checks
 * the new and confirmed ones, and submitUpdate posts the user ID with both passwords. A progress
 * indicator covers the request, and each outcome ends with a toast.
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
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.User;
import com.tn.omg.model.request.PwdBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.ToastUtils;

/**
 * 登陆状态下修改密码
 */
public class UpdatePassFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_pass_old)
    EditText et_pass_old;
    @Bind(R.id.et_pass_new)
    EditText et_pass_new;
    @Bind(R.id.et_pass_sure)
    EditText et_pass_sure;
    private User currentUser;
    private String oldPassword;
    private String newPassword;
    private String surePassword;

    public UpdatePassFragment() {
        super(R.layout.fragment_update_pass);
    }

    @Override
    public void readArguments() {
        currentUser= AppContext.getUser();
    }

    @Override
    public void initViews() {
        toolbar.setTitle("修改密码");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard through the navigation view before going back from the
                // toolbar arrow.
                KeyboardUtils.hideSoftInput(activity2,v);
                activity2.back();
            }
        });
    }

    @OnClick(R.id.button)
    public void onClick(View v) {
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(activity2, v);
            // The old password is checked here only for presence and a 6-character minimum;
            // "12345" gets a toast and no request. Whether it is correct is left to the server.
            oldPassword = et_pass_old.getText().toString().trim();
            if (TextUtils.isEmpty(oldPassword)) {
                ToastUtils.showToast("请输入旧密码");
            } else if (oldPassword.length() < 6) {
                ToastUtils.showToast("请输入正确旧密码");
            } else if (validateInput(v)) {
                submitUpdate(oldPassword,newPassword);
            }
    }

    /**
     * Checks in the same order as the forgot-password screen: empty, shorter than 6 characters,
     * empty confirmation, mismatch. Each failure shows one toast and returns false; v is not read.
     */
    private boolean validateInput(View v) {
        boolean isValid = false;
        newPassword = et_pass_new.getText().toString().trim();
        if (newPassword == null || newPassword.length() == 0) {
            ToastUtils.showToast("请输入新密码");
        } else if (newPassword.length() < 6) {
            ToastUtils.showToast("密码不能少于6位数");
        } else {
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

    /**
     * The parameters shadow the fields of the same names; the request is built from the values
     * passed in.
     */
    private void submitUpdate(String oldPassword, final String newPassword) {
        activity2.showProgress("修改中...");
        final PwdBody updatePassBody = new PwdBody();
        // currentUser is set in readArguments, which therefore has to run before any tap.
        updatePassBody.setUid(currentUser.getId());
        updatePassBody.setOldPassword(oldPassword);
        updatePassBody.setPassword(newPassword);
        ApiClient.getInstance().postApi("api/user/updatePwd",AppContext.getToken(),updatePassBody, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                activity2.dismissProgress();
                if (result.getErrcode() == 0) {
                    // Leaves the screen only when errcode is 0. Other results keep it open with a
                    // message.
                    activity2.back();
                    ToastUtils.showToast("修改密码成功");
                } else {
                    ToastUtils.showToast("修改密码失败");
                }
            }

            @Override
            public void onError(int code) {
                // A transport error ends with the same failure toast as a nonzero errcode.
                activity2.dismissProgress();
                ToastUtils.showToast("修改密码失败");
            }
        });
    }
}
