/*
 * Lets the user set a referrer UID, either typed in or taken from a scanned QR code, and sends it
 * to the server together with the phone and validation code passed in the arguments. initView
 * reads the arguments and the current user, then wires the toolbar, the submit button and the scan
 * image. Submitting checks the field and opens a confirmation dialog, and its positive button
 * calls done, which posts the request. When errcode is 0, the cached user is marked as unable to
 * change the referrer again, saved, and the fragment pops. A scan returns through onActivityResult
 * under request code 0x106 and fills the input field.
 */
package com.tn.omg.common.app.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tn.omg.common.databinding.FragmentUpdateRecommenduidBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.UpdateRecommendUIDBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import org.greenrobot.eventbus.EventBus;

public class UpdateRecommendUIDFragment extends BaseFragment {
    FragmentUpdateRecommenduidBinding binding;
    private String phone;
    private String validateCode;
    /**
     * Captured by doSubmit and read later by done, so the value sent is what the field held at
     * submit time, not at the moment the dialog is confirmed.
     */
    private String recommentUserID;
    private User user;

    public static UpdateRecommendUIDFragment newInstance(Bundle args) {
        UpdateRecommendUIDFragment fragment = new UpdateRecommendUIDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_recommenduid, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // getArguments() is dereferenced directly, so the fragment needs a non-null arguments
        // bundle; missing keys only leave phone or validateCode null.
        phone = getArguments().getString("phone");
        validateCode = getArguments().getString("validateCode");
        // Read once here; done uses its id to build the request header and saves it back after a
        // successful change.
        user = AppContext.getUser_2();
        binding.includeToolbar.toolbar.setTitle("修改推荐人UID");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hide(_mActivity, v);
                pop();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmit();
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, DecodeActivity.class);
                intent.putExtra("jumpToChildMessage","扫码注册");
                // The same request code is checked in onActivityResult; because this is the
                // fragment's own startActivityForResult, the result comes back to this fragment.
                startActivityForResult(intent, 0x106);
            }
        });
    }

    private void doSubmit() {
        // Input made only of spaces trims to empty, so it is rejected with a snackbar before any
        // dialog opens.
        recommentUserID = binding.etRecomment.getText().toString().trim();
        if (TextUtils.isEmpty(recommentUserID)) {
            EventBus.getDefault().post(new SnackBarEvent("请填写推荐人UID"));
            return;
        }
        showDialog();
    }

    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage("修改后不能再次修改推荐人ID，确定是否修改？")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        done();
                    }
                }).setNegativeButton("取消",null)
                .setCancelable(true)
                .create();
        dialog.show();
        // AlertDialog.getButton only returns the buttons once the dialog has been shown, which is
        // why the colours are set after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }

    private void done() {
        InputUtil.hide(_mActivity, binding.button);
        // The timestamp is joined to the user id for the header, e.g. id 42 and millis 1234 give
        // "42.1234".
        long timeMillis = System.currentTimeMillis();
        ((BaseActivity) _mActivity).showProgressDialog("修改中...");
        UpdateRecommendUIDBody body = new UpdateRecommendUIDBody();
        body.setPhone(phone);
        body.setValidateCode(validateCode);
        body.setUid(recommentUserID);
        HttpHelper.getHelper().httpsAppUserPost("api/user/updateReferrer", HeaderHelper.getHeader(user.getId() + "." + timeMillis), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // A non-zero errcode only closes the progress dialog; the user flag is
                        // left unchanged and the screen stays open.
                        if (result.getErrcode() == 0) {
                            T.l("修改推荐人成功");
                            // Updating and saving the cached user keeps the local copy in step
                            // with the server, so the can-change flag reads false from now on.
                            user.setCanChangeRecommendUID(false);
                            AppContext.saveUser(user);
                            pop();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x106 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("scan_result") != null) {
                String scanResult = data.getStringExtra("scan_result");
                // Keeps everything after the last "?uid=" (5 characters) and then strips every
                // "TN", e.g. "a?uid=TN123" becomes "TN123" and then "123".
                if(scanResult.contains("?uid=")){
                    scanResult = scanResult.substring(scanResult.lastIndexOf("?uid=") + 5, scanResult.length());
                    binding.etRecomment.setText(scanResult.replace("TN",""));
                }else {
                    // A code without "?uid=" leaves the field as it was.
                    T.l("二维码不准确");
                }

            } else {
                // Reached when the scan returned OK but with no data or no "scan_result" extra; a
                // cancelled scan (not RESULT_OK) shows nothing.
                T.l("扫描失败 --- ");
            }
        }
    }
}
