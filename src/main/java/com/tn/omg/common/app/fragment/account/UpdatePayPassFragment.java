/*
 * Changes the payment password given the old one, and limits wrong old-password entries. A
 * failed-attempt record, holding a count and a first error time, is stored per user under
 * "PAY_PWD_ERR_COUNT" plus the user id, and initPwdErrorRecord reloads it before every check.
 * Before sending, showPwdErrorFiveHint blocks the request when the count has reached 5. After a
 * 408106 reply, doUpdatePass increments and saves the count, and pwdErrorBone picks a dialog.
 * Success clears the record and closes the screen, as does an UpdatePayPwdSuccessEvent posted by
 * the forgot-password flow.
 */
package com.tn.omg.common.app.fragment.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentUpdatePaypassBinding;
import com.tn.omg.common.event.account.AddPayPwdSuccessEvent;
import com.tn.omg.common.event.account.UpdatePayPwdSuccessEvent;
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
import org.greenrobot.eventbus.Subscribe;

/**
 *  修改、设置支付密码
 */
public class UpdatePayPassFragment extends BaseFragment implements View.OnClickListener{

    FragmentUpdatePaypassBinding binding;
    private String oldPwd, newPwd, againPwd;
    private User user;
    /**
     * Holds whichever dialog was shown last; each show replaces it.
     */
    AlertDialog dialog;

    /**
     * In-memory copy of the stored count. initPwdErrorRecord overwrites it from storage, and the
     * increment in doUpdatePass relies on showPwdErrorFiveHint having just loaded it.
     */
    private int pwdErrorCount = 0;
    /**
     * Set by initPwdErrorRecord and saved by doUpdatePass. Its first error time sets the deadline
     * shown in showPwdErrorDialog.
     */
    PayPwdErrorRecord record;

    public static UpdatePayPassFragment newInstance() {
        return new UpdatePayPassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_paypass, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        binding.includeToolbar.toolbar.setTitle("修改支付密码");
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
            oldPwd = binding.etPassOld.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                Snackbar.make(binding.button, "请输入旧支付密码", Snackbar.LENGTH_LONG).show();
            } else if (oldPwd.length() < 6) {
                Snackbar.make(binding.button, "请输入正确旧支付密码", Snackbar.LENGTH_LONG).show();
            } else if (checkPwd(v) && !showPwdErrorFiveHint()) {
                doUpdatePass(oldPwd, newPwd);
            }
        } else if (v.getId() == R.id.tv_forgot) { // 忘记密码
            Bundle bundle = new Bundle();
            // IsLoginPass=false tells CheckPhoneFragment this is the payment-password route, which
            // ends in UpdatePayPass4ForgotFragment clearing the error record.
            bundle.putBoolean("IsLoginPass", false);
            start(CheckPhoneFragment.newInstance(bundle));
        }
    }


    private boolean checkPwd(View v) {
        newPwd = binding.etPassNew.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Snackbar.make(binding.button, "请输入新支付密码", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (newPwd.length() < 6) {
            Snackbar.make(binding.button, "支付密码不能少于6位数", Snackbar.LENGTH_LONG).show();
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
        // The user id, a dot and this timestamp in milliseconds form the argument to
        // HeaderHelper.getHeader for this request only; for user 42 it starts with "42.".
        String timeSpan = System.currentTimeMillis() + "";
        ((BaseActivity) _mActivity).showProgressDialog("修改中...");
        PwdBody pwdBody =new PwdBody();
        pwdBody.setOldPassword(oldPass);
        pwdBody.setPassword(pass);
        // Unlike the login-password change, the body carries no user id; the id goes into the
        // header argument instead.
        HttpHelper.getHelper().httpsAppUserPost("api/user/updatePayPwd", HeaderHelper.getHeader(user.getId() + "." + timeSpan), pwdBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    // Removing the stored record on success means the next wrong entry starts
                    // counting from zero.
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT" + user.getId(), null);
                    // A first-time setup also posts AddPayPwdSuccessEvent, then marks and saves
                    // the user so the flag holds for later checks.
                    if (!user.isHasPayPwd()) {
                        EventBus.getDefault().post(new AddPayPwdSuccessEvent());
                        user.setHasPayPwd(true);
                        L.v("设置密码成功！");
                        AppContext.saveUser(user);
                    }
                    finishFragment();
                } else if (result.getErrcode() == 408106) {
                    // The count loaded by the preceding showPwdErrorFiveHint is incremented. For
                    // example, a stored 1 becomes 2 here and is saved, and pwdErrorBone then shows
                    // the dialog with 3 chances left.
                    pwdErrorCount++;
                    if (record == null) {
                        record = new PayPwdErrorRecord();
                        record.setFirstErrorTime(new Date());
                    }
                    // An existing record keeps its first error time, so the window is measured
                    // from the first failure rather than the latest one.
                    record.setErrCount(pwdErrorCount);
                    SPUtil.saveObjToShare("PAY_PWD_ERR_COUNT" + user.getId(), record);
                    // pwdErrorBone reloads the record just saved, so it also applies the 24-hour
                    // reset before choosing a dialog.
                    pwdErrorBone();
                    // After 500 ms, focus returns to the old-password field and the keyboard opens
                    // so the user can retype it.
                    binding.etPassOld.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //设置光标
                            binding.etPassOld.requestFocus();
                            binding.etPassOld.setFocusable(true);
                            binding.etPassOld.setFocusableInTouchMode(true);
                            InputUtil.show(_mActivity, binding.etPassOld);
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    @Subscribe
    public void onUpdatePayPwdSuccessEvent(UpdatePayPwdSuccessEvent event) {
            finishFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the record and chooses the dialog: 5 or more wrong entries offer a reset, 2 to 4
     * show the remaining chances, and a single error shows nothing.
     */
    private void pwdErrorBone() {
        initPwdErrorRecord();
        if (pwdErrorCount >= 5) {
            showPwdResetDialog();
        } else if (pwdErrorCount >= 2) {
            showPwdErrorDialog(record);
        }
    }

    /**
     * Returns true after showing the reset dialog when the stored count is 5 or more, so onClick
     * sends no request.
     */
    private boolean showPwdErrorFiveHint() {
        initPwdErrorRecord();
        if (pwdErrorCount >= 5) {
            showPwdResetDialog();
            return true;
        }
        return false;
    }

    /**
     * Loads the saved record into record and pwdErrorCount. With none stored, it starts a fresh
     * record at zero with the current time and this user's id, without saving it.
     */
    private void initPwdErrorRecord() {
        record = SPUtil.getObjFromShare("PAY_PWD_ERR_COUNT" + user.getId(), PayPwdErrorRecord.class);
        if (record != null) {
            pwdErrorCount = record.getErrCount();
            // errors older than 24 hours no longer count
            if (DateUtil.diffDate(record.getFirstErrorTime(), new Date()) >= 24) {
                // Only the in-memory count and start time change here. The stored record is
                // rewritten only when doUpdatePass saves after the next wrong entry.
                pwdErrorCount = 0;
                record.setFirstErrorTime(new Date());
            }
        } else {
            record = new PayPwdErrorRecord();
            record.setFirstErrorTime(new Date());
            pwdErrorCount = 0;
            record.setErrCount(pwdErrorCount);
            record.setUserId(user.getId());
        }
    }

    /**
     * The deadline shown is the first error time plus one calendar day, so a first error at 09:30
     * gives 09:30 the next day. The remaining chances are 5 minus the current count, e.g. 3 after
     * two errors.
     */
    private void showPwdErrorDialog(PayPwdErrorRecord record) {
        record.getFirstErrorTime().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(record.getFirstErrorTime());
        calendar.add(Calendar.DATE, 1);
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("支付密码错误")
                .setMessage("截止" + DateUtil.format(calendar.getTime(), "yyyy年MM月dd日 HH:mm:ss") + "\n还剩" + (5 - pwdErrorCount) + "次机会")
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Shown once the count reaches 5. Its button opens CheckPhoneFragment with IsLoginPass=false,
     * the same route as the forgot link, whose success clears the stored record.
     */
    private void showPwdResetDialog() {
        L.v("showDialog--------");
        dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("账户安全提示")
                .setMessage("支付密码输入错误超过5次，请重置支付密码")
                .setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsLoginPass", false);
                        start(CheckPhoneFragment.newInstance(bundle));
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }
}
