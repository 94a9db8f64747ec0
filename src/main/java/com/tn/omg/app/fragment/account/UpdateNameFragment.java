/*
 * Lets the user edit either the nickname or the real name of the signed-in user. readArguments
 * must run before initViews: it takes the PersonalModel and the current text from the fragment
 * arguments and the user from AppContext. initViews then uses them to title the toolbar, set the
 * hint and prefill the field. A button tap validates the trimmed text and passes it to
 * saveNickName or saveName, depending on the model key. On errcode 0, either save updates and
 * stores the local user before going back.
 */
package com.tn.omg.app.fragment.account;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.PersonalModel;
import com.tn.omg.model.account.User;
import com.tn.omg.model.account.UserNameModel;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.ToastUtils;

/**
 * 用户名修改
 */
public class UpdateNameFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_value)
    EditText et_value;
    @Bind(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    /**
     * Its key is the field label: it titles the screen, sets the hint and decides which save path
     * a tap takes.
     */
    private PersonalModel personalModel;
    private String currentValue;
    private User currentUser;

    public UpdateNameFragment() {
        super(R.layout.fragment_update_name);
    }

    @Override
    public void readArguments() {
        personalModel = (PersonalModel) getArguments().getSerializable("updateModel");
        // Removes every space from the key so the literal comparisons in onClick still match, e.g.
        // a key "昵 称" becomes "昵称".
        personalModel.setKey(personalModel.getKey().replaceAll(" ", ""));
        // initViews calls length() on this value, so the "notice" argument has to be present.
        currentValue = getArguments().getString("notice");
        currentUser= AppContext.getUser();
    }

    @Override
    public void initViews() {
        toolbar.setTitle("修改" + personalModel.getKey());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.back();
            }
        });
        textInputLayout.setHint("新的" + personalModel.getKey());
        et_value.setText(currentValue);
        // Puts the cursor after the prefilled text, e.g. at index 3 for "abc".
        et_value.setSelection(currentValue.length());
    }

    /**
     * Only the two keys compared below are handled; for any other key a tap just hides the
     * keyboard and sends nothing.
     */
    @OnClick(R.id.button)
    public void onClick(View v) {
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(activity2, v);
        //提交修改
        if ("昵称".equals(personalModel.getKey())) {
            // Trimming first means input of only spaces counts as empty, and "  Tom  " is checked
            // and saved as "Tom".
            String name = et_value.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入昵称");
            } else if (name.length() > 8) {
                ToastUtils.showToast("昵称不成超过8个字符");
            } else {
                saveNickName(name);
            }
        }else if ("姓名".equals(personalModel.getKey())){
            String name = et_value.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入姓名");
            } else if (name.length() > 8) {
                ToastUtils.showToast("姓名不成超过8个字符");
            } else {
                saveName(name);
            }
        }
    }

    /**
     * Posts only the uid and the new name. The cached user changes only after the server answers
     * with errcode 0, so a rejected or failed request leaves it as it was.
     */
    private void saveName(final String name) {
        UserNameModel userNameModel=new UserNameModel();
        userNameModel.setUid(currentUser.getId());
        userNameModel.setName(name);
        ApiClient.getInstance().postAction("updateUserName@UserAction.action", AppContext.getToken(), userNameModel, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.getErrcode() == 0) {
                    currentUser.setName(name);
                    AppContext.saveUser(currentUser);
                    activity2.back();
                }
            }
            @Override
            public void onError(int code) {
            }
        });
    }

    private void saveNickName(final String name) {
        UserNameModel userNameModel=new UserNameModel();
        userNameModel.setUid(currentUser.getId());
        userNameModel.setNickName(name);
        // The old nickname is read from the cached user before onResult overwrites it.
        userNameModel.setOldNickName(currentUser.getNickName());
        ApiClient.getInstance().postAction("updateNickName@UserAction.action", AppContext.getToken(), userNameModel, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.getErrcode() == 0) {
                    currentUser.setNickName(name);
                    AppContext.saveUser(currentUser);
                    // Broadcasts the "com.tn.omg.user.INFO_CHANGE" action so receivers registered
                    // for it can react to the new nickname; saveName sends no such broadcast.
                    Intent refresh = new Intent("com.tn.omg.user.INFO_CHANGE");
                    activity2.sendBroadcast(refresh);
                    activity2.back();
                }
            }
            @Override
            public void onError(int code) {
            }
        });
    }

}
