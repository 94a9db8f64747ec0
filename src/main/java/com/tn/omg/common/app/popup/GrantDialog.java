/*
 * Dialog for giving a prize record to another user by phone number. Typing an 11-character phone
 * starts a nickname lookup whose result sets isUser. Only a confirmed user can be submitted, and
 * only after password, agreement checkbox and not-self checks pass; the transfer request carries a
 * header built from the current user's id and a timestamp. An optional LongSparseArray keeps a
 * per-record draft (phone, checkbox, lookup message, whether the invite row shows), so reopening
 * the dialog for the same record restores it; a Sender instead pre-fills a known recipient. Views
 * exist only once onCreate has run on first show.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.grab.WinningRecordsInput;
import com.tn.omg.common.model.push.Sender;
import com.tn.omg.common.model.request.SendBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.T;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract so the caller decides, through returnListener, what follows a completed transfer.
 */
public abstract class GrantDialog extends Dialog {

    private Context context;
    private EditText phoneEDT, pwdEDT;
    private TextView giveDescTV, goodsNameTV, submitBtn, cancelBtn, tvUser;
    private CheckBox checkBox;
    private LinearLayout ll_unregistr;
    private Button btn_invate;
    private String phone, pwd, name, activitTitle;
    private long recordId;
    /**
     * True only when the phone in the field is known to be registered: set by a successful lookup,
     * a restored draft or a Sender. Every edit of the phone resets it.
     */
    private boolean isUser = false;
    /**
     * Drafts keyed by record id, passed in by the caller so they outlive one dialog. Null turns
     * off all draft saving.
     */
    private LongSparseArray<WinningRecordsInput> map;
    /**
     * Millisecond timestamp placed in the request's jwt id. It is set at each submit and refreshed
     * after known error codes and failures.
     */
    private long lastTime;
    /**
     * Draft for recordId. It is assigned only when map is non-null, which is why every use checks
     * map first.
     */
    WinningRecordsInput input;
    private Sender sender;

    public GrantDialog(Context context, long recordId, String title) {
        super(context);
        this.context = context;
        this.recordId = recordId;
        this.activitTitle = title;
    }

    public GrantDialog(Context context, long recordId, String title, LongSparseArray<WinningRecordsInput> map) {
        super(context);
        this.context = context;
        this.recordId = recordId;
        this.activitTitle = title;
        this.map = map;

    }
    public GrantDialog(Context context, long recordId, String title, Sender sender) {
        super(context);
        this.context = context;
        this.recordId = recordId;
        this.activitTitle = title;
        this.sender = sender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_give);

        goodsNameTV = (TextView) findViewById(R.id.give_tv_goodsName);
        giveDescTV = (TextView) findViewById(R.id.give_txt_givedesc);
        phoneEDT = (EditText) findViewById(R.id.give_edt_phone);
        pwdEDT = (EditText) findViewById(R.id.give_edt_pwd);
        submitBtn = (TextView) findViewById(R.id.give_btn_submit);
        cancelBtn = (TextView) findViewById(R.id.give_btn_cancel);
        checkBox = (CheckBox) findViewById(R.id.give_checkbox);
        tvUser = (TextView) findViewById(R.id.tv_user);
        ll_unregistr = (LinearLayout) findViewById(R.id.ll_unRegister);
        btn_invate = (Button) findViewById(R.id.btn_invite);

        goodsNameTV.setText(activitTitle);
        setCancelable(false); // 设置是否可以用“返回键”取消 false为不可以 true为可以
        setCanceledOnTouchOutside(true); // 设置是否可以用点击Dialog之外的地方取消 false为不可以 true为可以

        phoneEDT.requestFocus();
        phoneEDT.setFocusable(true);
        phoneEDT.setFocusableInTouchMode(true);

        // The draft is restored before the phone watcher is attached, so setText here does not
        // start a new lookup. A draft whose invite row was showing means the phone is
        // unregistered. Otherwise a non-empty saved message means an earlier lookup succeeded: a
        // saved gift line with show false gives isUser true, while an empty message gives false. A
        // record with no draft gets a fresh one put into the map.
        if (map != null) {
            if (map.get(recordId) != null) {
                input = map.get(recordId);
                phoneEDT.setText(input.getPhone());
                phoneEDT.setSelection(phoneEDT.getText().length());
                checkBox.setChecked(input.isCheck());
                // The password is never saved in a draft, so it always starts empty.
                pwdEDT.setText("");
                tvUser.setText(input.getMsg());
                if (input.isShow()) {
                    isUser = false;
                    ll_unregistr.setVisibility(View.VISIBLE);
                } else {
                    isUser = !TextUtils.isEmpty(input.getMsg());
                    ll_unregistr.setVisibility(View.GONE);
                }
            } else {
                input = new WinningRecordsInput();
                map.put(recordId, input);
            }
        }
        // The Sender pre-fill runs after the draft, so its phone and isUser override any restored
        // values, without a lookup.
        if (sender != null){
            phone = sender.getPhone();
            phoneEDT.setText(phone);
            isUser = true;
            phoneEDT.setSelection(phoneEDT.getText().length());
            tvUser.setText("赠予："+sender.getNickName());
            pwdEDT.requestFocus();
            pwdEDT.setFocusable(true);
            pwdEDT.setFocusableInTouchMode(true);
        }

        phoneEDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change mirrors the trimmed phone into the draft and clears isUser until a
                // new lookup confirms the number.
                phone = phoneEDT.getText().toString().trim();
                isUser = false;
                if (map != null) {
                    input.setPhone(phone);
                }
                // Only exactly 11 characters start a lookup. Shorter or longer text clears the
                // message and hides the invite row, and submit then stops on its length check.
                if (phone.length() == 11) {

                    HttpHelper.getHelper().get(String.format("nickName@UserAction.action?phone=%s", phone), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            // Errcode 0 returns the nickname in data. Any other code is treated as
                            // an unregistered phone, which hides the keyboard and shows the invite
                            // row. Both outcomes are saved to the draft.
                            if (result.getErrcode() == 0) {
                                name = result.getData();
                                isUser = true;
                                tvUser.setText("赠予：" + name);
                                ll_unregistr.setVisibility(View.GONE);
                                if (map != null) {
                                    input.setMsg(tvUser.getText().toString());
                                    input.setShow(false);
                                }
                            } else {
                                InputUtil.hide(context, phoneEDT);
                                isUser = false;
                                tvUser.setText("该手机未在天呐注册");
                                ll_unregistr.setVisibility(View.VISIBLE);
                                if (map != null) {
                                    input.setMsg(tvUser.getText().toString());
                                    input.setShow(true);
                                }
                            }

                        }

                        // A failed lookup changes nothing, so isUser stays false and submit is
                        // refused.
                        @Override
                        public void onFailed(int status) {

                        }
                    });
                } else {
                    tvUser.setText("");
                    ll_unregistr.setVisibility(View.GONE);
                    if (map != null) {
                        input.setShow(false);
                        input.setMsg(tvUser.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The checkbox state is saved to the draft only; submit reads the box itself.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (map != null) {
                    input.setCheck(isCheck);
                }
            }
        });

        cancelBtn.setOnClickListener(commonListener);
        submitBtn.setOnClickListener(commonListener);
        btn_invate.setOnClickListener(commonListener);
        giveDescTV.setOnClickListener(commonListener);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the dialog.
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * A single listener serves all four clickable views and picks the action by view id.
     */
    private View.OnClickListener commonListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.give_btn_submit) {
                doSubmit(submitBtn);

            } else if (view.getId() == R.id.give_btn_cancel) {
                dismiss();

            } else if (view.getId() == R.id.btn_invite) {
                // Invite closes this dialog and opens a share dialog whose title and text are both
                // the current user's nickname joined with the activity title.
                InputUtil.hide(context, submitBtn);
                dismiss();
                new ShareDialogUtils((Activity) context).showShareDialog(AppContext.getUser_2().getNickName() + "赠予" + activitTitle + "给您，快来注册吧。",
                        AppContext.getUser_2().getNickName() + "赠予" + activitTitle + "给您，快来注册吧。", 0, "http://images.example/Public/Images/logo.png", Urls.HEAD_URL);

            } else if (view.getId() == R.id.give_txt_givedesc) {
                // Closes the dialog, then opens the gift description page as a web view fragment
                // through EventBus.
                dismiss();
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(WebViewPageType.GIVE_DESC.title);
                webPageType.setId(WebViewPageType.GIVE_DESC.id + "");
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentEvent(WebViewFragment.newInstance(bundle)));
            }
        }
    };

    /**
     * Checks run in order, and the first failure stops with a toast: empty phone, length other
     * than 11, unconfirmed user, password empty or outside 6 to 20 characters, unchecked
     * agreement, and finally the user's own phone.
     */
    private void doSubmit(View view) {
        // lastTime is taken at the start of every attempt, so each submit builds a new jwt id.
        lastTime = System.currentTimeMillis();
        phone = phoneEDT.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.s("请输入对方手机号码");
            return;
        } else if (phone.length() != 11) {
            T.s("请输入正确手机号码");
            return;
        }
        if (isUser) {
            pwd = pwdEDT.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                T.s("请输入登陆密码");
                return;
            } else if (pwd.length() < 6 || pwd.length() > 20) {
                T.s("密码是6到20个字符");
                return;
            }
            if (!checkBox.isChecked()) {
                T.s("请阅读赠予说明");
                return;
            }
            // Compares against the logged-in user's phone and also writes the refusal into the
            // user line.
            if (phone.equals(AppContext.getUser_2().getPhone())) {
                T.s("不能赠予自己");
                tvUser.setText("不能赠予给自己");
                return;
            }


            SendBody sendBody = new SendBody();
            sendBody.setId(recordId);
            sendBody.setPhone(phone);
            sendBody.setPwd(pwd);
            //隐藏软键盘
            InputUtil.hide(context, phoneEDT);
            // The jwt id is the current user's id, a dot, then lastTime; for example, user 42 at
            // time 1000 gives 42.1000.
            doSubmit(AppContext.getUser_2().getId() + "." + lastTime, sendBody);
        } else {
            T.l("天呐不存在该用户");
        }
    }

    private void doSubmit(String jwtId, SendBody sendBody) {

        ((BaseActivity) context).showProgressDialog("请稍候...");
        // The progress dialog closes in both callbacks. Errcode 0 reports success, dismisses and
        // drops the record's draft. Three known codes each show their own toast and refresh
        // lastTime. Any other code only closes the progress dialog and leaves this dialog open.
        HttpHelper.getHelper().httpsPost("apr/transferDonation", HeaderHelper.getHeader(jwtId), sendBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) context).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    returnListener(true);
                    T.l("赠予成功");
                    dismiss();
                    // Removing the draft means reopening the dialog for this record starts empty.
                    if (map != null)
                        map.remove(recordId);

                } else if (result.getErrcode() == 408106) {
                    lastTime = System.currentTimeMillis();
                    T.l("密码错误");
                } else if (208144 == result.getErrcode()) {
                    lastTime = System.currentTimeMillis();
                    T.l("奖品已发货");
                } else if (result.getErrcode() == 208142) {
                    lastTime = System.currentTimeMillis();
                    T.l("奖品已领取");
                }
            }

            @Override
            public void onFailed(int status) {
                lastTime = System.currentTimeMillis();
                ((BaseActivity) context).closeProgressDialog();
            }
        });
    }

    /**
     * Called only with true, after the server accepts the transfer.
     */
    public abstract void returnListener(boolean isOk);

}
