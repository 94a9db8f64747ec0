/*
 * Lets the user enter a new phone number and checks with the server whether that number is already
 * registered before moving on to code verification. Each text change re-reads the trimmed input.
 * At exactly 11 characters it hides the keyboard and calls phoneIsRegister. At any other length it
 * hides the hint and disables the button. The server reply decides the button state: it is enabled
 * only when the number is not registered. Pressing the button hands the number to
 * UpdatePhoneVcodeFragment through the "phone" argument. phoneRegister keeps the last check
 * result, which the text watcher's request and doSubmit share.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentUpdatePhoneBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.account.PhoneRegister;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneFragment extends BaseFragment {
    /**
     * One params object is reused for every check, so each call puts the current number under the
     * same "phone" key before the request is sent.
     */
    private RequestUrlParams params = new RequestUrlParams();

    private String phone;
    /**
     * Stays null until a check gets an errcode 0 reply; doSubmit uses null to mean no check result
     * has arrived yet.
     */
    private PhoneRegister phoneRegister;//check账号是否已经注册
    FragmentUpdatePhoneBinding binding;
    private User user;

    public static UpdatePhoneFragment newInstance(Bundle args) {
        UpdatePhoneFragment fragment = new UpdatePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_phone, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("输入新手机号");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputUtil.hide(_mActivity, view);
                pop();
            }
        });

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length test uses the trimmed text, not s. Typing the 10th digit disables the
                // button, the 11th sends a check, and a 12th disables it again without a request.
                phone = binding.etPhone.getText().toString().trim();
                if (phone.length()==11){
                    InputUtil.hide(_mActivity, binding.etPhone);
                    phoneIsRegister(phone);
                }else {
                    binding.tvHint.setVisibility(View.GONE);
                    binding.button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    private void doSubmit() {
        // With no check result yet, a press only starts the check and does not navigate; the user
        // must press again after the reply.
        if (phoneRegister==null){
            phoneIsRegister(phone);
        }else {
            if (!TextUtils.isEmpty(phone) && phone.length()>=11) {
                Bundle bundle = new Bundle();
                // The next fragment reads this exact key in its initViews, so both sides must keep
                // the same name.
                bundle.putString("phone",phone);
                // startWithPop replaces this screen, so going back from the code screen skips the
                // number entry.
                startWithPop(UpdatePhoneVcodeFragment.newInstance(bundle));
            } else {
                EventBus.getDefault().post(new SnackBarEvent("手机号码不正确"));
            }
        }
    }
    private void phoneIsRegister(String phone) {
        params.put("phone", phone);
        HttpHelper.getHelper().httpsAppUserGet("api/user/phoneIsRegiste", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // A nonzero errcode leaves the button and hint as they were.
                if (result.getErrcode() == 0) {
                    phoneRegister = JsonUtil.toObject(result.getData(), PhoneRegister.class);
                    if (phoneRegister.isRegist()) {
                        binding.button.setEnabled(false);
                        binding.tvHint.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvHint.setVisibility(View.GONE);
                        binding.button.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // A failed request only disables the button; the hint keeps its last visibility.
                binding.button.setEnabled(false);
            }
        });
    }
}
