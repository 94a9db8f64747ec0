/*
 * Lets a merchant enter or scan a 12-character order verification code and opens the result screen
 * with it. The code arrives either through an on-screen digit keypad that feeds the EditText,
 * whose system keyboard is suppressed, or from a scanner activity whose result is handled in
 * onActivityResult. Both paths set vcode and end in openValidateResult, which hands the merchant
 * id and the code to ValidateGroupResultFragment. A TextWatcher keeps vcode in step with the field
 * and toggles the delete icon, while keepCursorAtEnd decides whether an edit snaps the cursor to
 * the end. A broadcast receiver, registered in onAttach and unregistered in onDetach, empties the
 * field when validation succeeds.
 */
package com.tn.omg.app.fragment.merchant;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.merchart.GroupVCodeBody;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MessageUtils;
import com.tn.omg.utils.StringUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.zxing.decode.DecodeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 主页 -- 团购验证
 */
public class GroupPuyingValidateFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.img_delete)
    ImageView imgDelete;

    private Merchant merchant;
    /**
     * Holds the trimmed text of the field or a scanned result; the TextWatcher rewrites it on each
     * edit, and appendDigit, submit and the delete handler re-read the field into it before using
     * it.
     */
    private String vcode; // 验证码
    private ValidateSuccessReceiver validateReceiver;

    // 是否保持光标焦点在末尾
    private boolean keepCursorAtEnd = true;

    public GroupPuyingValidateFragment() {
        super(R.layout.fragment_merchart_groupvalidate);
    }

    @Override
    public void initData() {
        // The merchant is read once here; openValidateResult later takes its id, so it has to be
        // set before any code is sent on.
        merchant = AppContext.getUser().getMerchant();
        edtCode.requestFocus();
        // Focus is requested first so the field shows a cursor, and the soft keyboard is then
        // blocked so the on-screen digit buttons are the way to type.
        disableSoftKeyboard(edtCode);
    }

    @Override
    public void initView() {
        toolbar.setTitle("订单验证");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
        toolbar.inflateMenu(R.menu.scan);
        // Only the first item of the scan menu gets a handler; it starts the scanner with request
        // code 262, which onActivityResult matches to read the scan result.
        toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(activity2,DecodeActivity.class);
                intent.putExtra("jumpToChildMsg","订单验证");
                startActivityForResult(intent,262);
                return false;
            }
        });

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // vcode is refreshed on every change, including those made by appendDigit, the
                // delete handler and the success receiver, so later readers see the current
                // trimmed text.
                vcode = edtCode.getText().toString().trim();
                // After a digit is appended the flag is true and the cursor moves to the end of
                // the new text; after a delete it is false and the cursor stays where the deletion
                // left it.
                if (keepCursorAtEnd) {
                    // 使EditText始终保持焦点在末尾
                    edtCode.setSelection(vcode.length());
                }

                // The delete icon shows only while there is text, so clearing the field, for
                // example through the success broadcast, hides it again.
                if (vcode.length() > 0) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 262:
                // Only an OK result is handled; a cancelled scan leaves the field and vcode as
                // they were.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getStringExtra("scan_result") != null){
                        String scanResult = data.getStringExtra("scan_result");
                        LogUtils.log("onActivityResult() --- "+scanResult);

                        // The scanned text goes straight to the result screen: it skips the
                        // 12-character length check that submit applies, and the EditText is not
                        // updated.
                        vcode = scanResult;
                        openValidateResult();
                    } else {
                        MessageUtils.show("扫描失败");
                        LogUtils.log("onActivityResult() --- -1");
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.imgbtn1, R.id.imgbtn2, R.id.imgbtn3, R.id.imgbtn4, R.id.imgbtn5,
            R.id.imgbtn6, R.id.imgbtn7, R.id.imgbtn8, R.id.imgbtn9, R.id.imgbtn0, R.id.btn_submit})
    public void onClick(View v) {
        // Maps each keypad id to its digit, and the submit id to submit; any other id is ignored.
        switch (v.getId()) {
            case R.id.imgbtn1:
                appendDigit(1);
                break;
            case R.id.imgbtn2:
                appendDigit(2);
                break;
            case R.id.imgbtn3:
                appendDigit(3);
                break;
            case R.id.imgbtn4:
                appendDigit(4);
                break;
            case R.id.imgbtn5:
                appendDigit(5);
                break;
            case R.id.imgbtn6:
                appendDigit(6);
                break;
            case R.id.imgbtn7:
                appendDigit(7);
                break;
            case R.id.imgbtn8:
                appendDigit(8);
                break;
            case R.id.imgbtn9:
                appendDigit(9);
                break;
            case R.id.imgbtn0:
                appendDigit(0);
                break;
            // 提交验证码
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    // 数字键拼接
    private void appendDigit(int content) {
        // The field is re-read rather than trusting vcode, and input stops at 12 characters: with
        // 11 digits, pressing 5 makes a 12-digit code, and further presses change nothing.
        vcode = edtCode.getText().toString().trim();
        if (vcode.length() != 12) {
            // Setting the flag before setText lets the TextWatcher move the cursor to the end of
            // the replaced text; the digit is always appended at the end, whatever the cursor
            // position.
            keepCursorAtEnd = true;
            edtCode.setText(vcode + content);
        }
    }

    // 提交
    private void submit() {
        // The keyboard is hidden first in case one is showing for the focused view.
        KeyboardUtils.hideSoftInput(activity2, activity2.getCurrentFocus());
        vcode = edtCode.getText().toString().trim();
        // Empty input and a wrong length get separate messages; only exactly 12 characters reach
        // the result screen, so 11 digits gets the wrong-code toast.
        if (StringUtils.isEmpty(vcode)) {
            ToastUtils.show("请输入验证码");
        } else if (vcode.length() != 12) {
            ToastUtils.show("请输入正确验证码");
        } else {
            openValidateResult();
        }
    }

    // 点击删除按钮
    @OnClick(R.id.img_delete)
    public void onClick() {
        vcode = edtCode.getText().toString().trim();
        // Clearing the flag stops the TextWatcher from snapping the cursor to the end, so a
        // deletion in the middle keeps the cursor at the deletion point.
        keepCursorAtEnd = false;
        if (vcode.length() > 0) {
            // 获取EditText的当前选中位置
            int selectionPosition = edtCode.getSelectionStart();
            // 光标在开头时前面没有可删除的字符
            if (selectionPosition > 0) {
                edtCode.getText().delete(selectionPosition - 1, selectionPosition);
            }
            // By now the TextWatcher has refreshed vcode to the shortened text. For example, 12345
            // with the cursor after the 1 becomes 2345, and the cursor jumps from 0 to 4, the end.
            // A tap with the cursor already at 0 deletes nothing and also moves the cursor to the
            // end.
            if (edtCode.getSelectionStart() == 0) {
                edtCode.setSelection(vcode.length());
            }
        }
    }


    // 打开验证结果
    private void openValidateResult() {
        // The body carries the merchant id and the current vcode, and it is stored in the
        // arguments as a Serializable under the ValidateBody key.
        GroupVCodeBody body = new GroupVCodeBody();
        body.setMerchantId(merchant.getId());
        body.setVcode(vcode);

        Bundle args = new Bundle();
        args.putSerializable("ValidateBody", body);
        activity2.startFragment(new ValidateGroupResultFragment(), args);
    }

    // 验证成功后清空edittext 内容
    private class ValidateSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the validate-success action clears the field; clearing runs the TextWatcher,
            // which empties vcode and hides the delete icon.
            if (intent.getAction().equals("com.tn.omg.notice.marchert.GROUP_VALIDATE_SUCCESS")) {
                edtCode.setText("");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One receiver instance is created and reused across attaches; it is registered on the
        // context passed to onAttach, for the same action HomePageFragment listens to.
        if (validateReceiver == null) {
            validateReceiver = new ValidateSuccessReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.notice.marchert.GROUP_VALIDATE_SUCCESS");
        context.registerReceiver(validateReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistration goes through activity2 rather than the context used to register.
        if (validateReceiver != null) {
            activity2.unregisterReceiver(validateReceiver);
        }
    }


    // 禁止EditText应用系统键盘
    public void disableSoftKeyboard(EditText editText) {
        // Picks the keyboard-suppressing setter by API level. Level 16 and above uses
        // setShowSoftInputOnFocus, levels 14 and 15 use setSoftInputShownOnFocus, and older
        // versions fall back to a null input type.
        int sdkInt = Build.VERSION.SDK_INT;
        String methodName = null;
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // The setter is looked up by name at run time. If it is absent, the null input
                // type is used instead; a failed invocation is only logged, and the keyboard may
                // then still appear.
                Method method = EditText.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
