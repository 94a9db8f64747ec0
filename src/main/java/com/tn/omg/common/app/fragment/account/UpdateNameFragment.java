/*
 * Edits either the nickname or the real name of the cached user, depending on the key of the
 * PersonalModel passed in the arguments. initViews reads the arguments to label the toolbar and
 * input hint and to prefill the text. A button click validates the trimmed text and posts it to
 * the matching server action. On errcode 0 the cached user is updated and saved, a
 * UserInfoChangeEvent is posted and the fragment is popped. Any other result leaves the screen
 * open with no message.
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
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentUpdateNameBinding;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.UserNameModel;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;

import org.greenrobot.eventbus.EventBus;

public class UpdateNameFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The bundle must carry a Serializable PersonalModel under "updateModel"; a "notice" string,
     * if present and non-empty, becomes the initial text.
     */
    public static UpdateNameFragment newInstance(Bundle bundle) {
        UpdateNameFragment fragment = new UpdateNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    FragmentUpdateNameBinding binding;
    private PersonalModel model;
    private String name;
    private User user;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_name, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        model = (PersonalModel) getArguments().getSerializable("updateModel");
        // Row labels are padded with spaces, so removing them makes the key equal the plain "昵称"
        // or "姓名" that onClick compares against.
        model.setKey(model.getKey().replaceAll(" ",""));
        //通知
        name = getArguments().getString("notice");
        user = AppContext.getUser_2();
        binding.includeToolbar.toolbar.setTitle("修改"+model.getKey());
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.textInputLayout.setHint("新的"+model.getKey());
        // Prefills only when text was passed; otherwise the field keeps its layout default.
        if (!TextUtils.isEmpty(name)){
            binding.etValue.setText(name);
        }

        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InputUtil.hide(_mActivity, v);
        // For any key other than these two, a click only hides the keyboard.
        if ("昵称".equals(model.getKey())){
            String nickName = binding.etValue.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)){
                Snackbar.make(binding.button, "请输入昵称", Snackbar.LENGTH_LONG)
                        .show();
            }else {
                //修改昵称
                doUpdateNickName(nickName);
            }

        }else if ("姓名".equals(model.getKey())){
            String name = binding.etValue.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                Snackbar.make(binding.button, "请输入姓名", Snackbar.LENGTH_LONG)
                        .show();
            }else {
                // The trimmed name must be at least two characters: a single character shows the
                // message and sends nothing.
                if (name.length()<2){
                    Snackbar.make(binding.button, "姓名在2-10个字符", Snackbar.LENGTH_LONG)
                            .show();
                }else{
                    //修改姓名
                    doUpdateName(name);
                }

            }
        }
    }

    /**
     * 修改姓名
     */
    private void doUpdateName(final String name){
        // This local model shadows the field; only uid and name are set on the request body.
        UserNameModel model = new UserNameModel();
        model.setUid(user.getId());
        model.setName(name);
        HttpHelper.getHelper().post("updateUserName@UserAction.action", HeaderHelper.getHeader(), model,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        // A non-zero errcode is ignored, so the user stays on this screen with the
                        // input intact.
                        if (apiResult.getErrcode() == 0) {
                            user.setName(name);
                            AppContext.saveUser(user);
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                            pop();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {

                    }
                });
    }
    /**
     * 修改昵称
     */
    private void doUpdateNickName(final String name){
        // An unchanged nickname closes the screen without a request.
        if (name.equals(user.getNickName())){
            pop();
        }else{
            UserNameModel model = new UserNameModel();
            model.setUid(user.getId());
            model.setNickName(name);
            // The request carries the previous nickname alongside the new one.
            model.setOldNickName(user.getNickName());
            HttpHelper.getHelper().post("updateNickName@UserAction.action", HeaderHelper.getHeader(), model,
                    new ObjectHttpResponseHandler() {
                        @Override
                        public void onSuccess(ApiResult apiResult) {
                            if (apiResult.getErrcode() == 0) {
                                user.setNickName(name);
                                AppContext.saveUser(user);
                                EventBus.getDefault().post(new UserInfoChangeEvent());
                                pop();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {

                        }
                    });
        }

    }
}
