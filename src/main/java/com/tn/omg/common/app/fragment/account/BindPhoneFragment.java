/*
 * Collects a phone number to bind to a third-party login, whose LoginEntity arrives in the "user"
 * argument. Each edit reads the trimmed number, and at 11 characters it asks the server whether
 * that phone is registered and already bound for this login type. The reply sets a hint and the
 * next button's enabled state. Pressing next copies the phone into the LoginEntity and starts the
 * recommender screen for a new phone or the verification-code screen for a registered one. The
 * fragment listens on EventBus between initViews and onDestroyView and pops itself once a
 * third-party login has produced a user.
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

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.databinding.FragmentBindPhoneBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.account.LoginOpenIdEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.account.PhoneRegister;
import com.tn.omg.common.model.request.LoginEntity;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于第三方登录,未绑定手机
 */

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {
    FragmentBindPhoneBinding binding;
    /**
     * Reused for every registration query; each put replaces the phone and openIdType values from
     * the previous call.
     */
    RequestUrlParams params = new RequestUrlParams();

    private String phone;
    private LoginEntity loginEntity;
    /**
     * Holds the server reply for the current phone. Null means there is no usable reply yet, which
     * onClick treats as a reason to query again.
     */
    private PhoneRegister phoneRegister;

    public static BindPhoneFragment newInstance(Bundle bundle) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_phone, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView; if the view is created again, initViews
        // registers again.
        EventBus.getDefault().register(this);
        // The arguments must hold a LoginEntity with a non-null openIdType, because
        // phoneIsRegister unboxes it with intValue.
        loginEntity = (LoginEntity) getArguments().getSerializable("user");
        binding.etPhone.requestFocus();
        InputUtil.show(_mActivity, binding.etPhone);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = binding.etPhone.getText().toString().trim();
                // Every edit discards the previous reply, so the next button never acts on a
                // result for a different number.
                phoneRegister = null;
                // Next is enabled as soon as 11 characters are typed, before any reply arrives.
                // The reply may then disable it if the phone is already bound.
                if (phone.length()==11){
                    InputUtil.hide(_mActivity, binding.etPhone);
                    binding.btnNext.setEnabled(true);
                    phoneIsRegister();
                }else{
                    binding.textView5.setText("");
                    binding.btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.btnNext.setOnClickListener(this);
        binding.imgClean.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);

        binding.includeToolbar.toolbar.setTitle("绑定手机号码");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputUtil.hide(_mActivity, binding.etPhone);
                pop();
            }
        });
    }

    private void phoneIsRegister(){
        // Captures the number being sent, so the equals check ignores a reply that arrives after
        // the user has typed a different number.
        final String requestPhone = phone;
        params.put("phone", phone);
        params.put("openIdType", loginEntity.getOpenIdType().intValue());
        HttpHelper.getHelper().httpsAppUserGet("api/user/phoneIsRegiste", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0 && requestPhone.equals(phone)){
                    phoneRegister = JsonUtil.toObject(result.getData(), PhoneRegister.class);
                    // Handles three outcomes. Not registered clears the hint and enables next.
                    // Registered but unbound shows a confirm hint naming the login type and
                    // enables next. Registered and bound shows a re-enter hint and disables next.
                    if (phoneRegister.isRegist()){
                        binding.textView5.setText("此手机已注册，确定绑定"+ MyUtils.getOpenType(loginEntity.getOpenIdType()));
                        if (phoneRegister.isBind()){
                            binding.textView5.setText("此手机已注册，并已经绑定"+MyUtils.getOpenType(loginEntity.getOpenIdType())+"\n请重新输入一个手机号码");
                            binding.btnNext.setEnabled(false);
                        } else {
                            binding.btnNext.setEnabled(true);
                        }
                    }else{
                        binding.textView5.setText("");
                        binding.btnNext.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailed(int error) {
                // On failure next is enabled while phoneRegister is still null, so pressing it
                // repeats the query instead of moving on.
                binding.btnNext.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnNext) {
            // With no reply yet, this sends the query and returns; the user must press again after
            // the reply has arrived.
            if (phoneRegister == null){
                phoneIsRegister();
                return;
            }
            if(TextUtils.isEmpty(phone) || phone.length()<11){
                EventBus.getDefault().post(new SnackBarEvent("手机号码不正确"));
                return;
            }

            Bundle bundle = new Bundle();
            loginEntity.setPhone(phone);
            bundle.putSerializable("user",loginEntity);
            // mainJumpType carries whether the phone is already registered, which is the same flag
            // that picks the next screen below.
            bundle.putBoolean("mainJumpType", phoneRegister.isRegist());
            if(!phoneRegister.isRegist()){
                start(BindRecommendUidFragment.newInstance(bundle));
            }else{//已注册
                start(BindPhoneVcodeFragment.newInstance(bundle));
            }
        }else if (view == binding.imgClean){
            binding.etPhone.setText("");
        }else if (view == binding.textView2){
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.USER_AGREEMENT.title);
            webPageType.setId(WebViewPageType.USER_AGREEMENT.id+"");
            bundle.putSerializable("webPageType", webPageType);
            start(WebViewFragment.newInstance(bundle));
        }
    }

    /**
     * 第三方登录成功
     * @param message
     */
    @Subscribe
    public void onLoginOpenIdEvent(LoginOpenIdEvent message) {
        L.v("BindPhoneFragment接收到通知==LoginOpenIdEvent");
        // Pops only when AppContext now holds a user, after a 100 ms delay posted on the button's
        // view.
        if(AppContext.getUser_2()!=null){
            binding.btnNext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pop();
                }
            }, 100);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
