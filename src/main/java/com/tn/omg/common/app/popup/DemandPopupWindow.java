/*
 * Shows a full-screen popup with a winning user's avatar and nickname, plus a text box where the
 * current user writes a request to that user. Submitting posts the trimmed text, with the user's
 * participation record id, to the askfor action. Only a reply with errcode 0 closes the popup,
 * broadcasts a NoticeGrantEvent with that record id and calls returnListener(true). The Activity
 * given to the constructor is later cast to BaseActivity for the progress dialog, so it must be
 * one.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.event.NoticeGrantEvent;
import com.tn.omg.common.model.grab.WinningUserList;
import com.tn.omg.common.model.request.GrantBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.ViewHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract so that whoever creates the popup must say what happens after a successful request,
 * through returnListener.
 */
public abstract class DemandPopupWindow extends PopupWindow {

    private WinningUserList user;
    private Context context;
    /**
     * Last trimmed text seen by the watcher. It feeds only the counter; submit reads the field
     * again.
     */
    private String content;
    private EditText contentEdt;
    private ImageView closeImg, userLogoImg;
    private TextView nickNameTV;
    private Button submitBtn;
    public View mMenuView;
    private TextView countTV;

    public DemandPopupWindow(Activity context, WinningUserList user) {
        super(context);
        this.context = context;
        this.user = user;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_demand, null);
        closeImg = ViewHelper.$(mMenuView, R.id.close);
        userLogoImg = ViewHelper.$(mMenuView, R.id.img_logo);
        contentEdt = ViewHelper.$(mMenuView, R.id.edt_content);
        nickNameTV = ViewHelper.$(mMenuView, R.id.txt_demandUser);
        submitBtn = ViewHelper.$(mMenuView, R.id.submit_button);
        countTV = ViewHelper.$(mMenuView, R.id.txt_count);

        // The avatar is scaled to 200 by 200 and falls back to the no-login drawable when loading
        // fails.
        Glide.with(context).load(user.getHeadpic()).error(R.drawable.ic_no_login).override(200, 200).into(userLogoImg);
        nickNameTV.setText(user.getNickName());

        setContentView(mMenuView);
        // 设置popupwindow宽
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置popupwindow高
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置popupwindow可获得焦点
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        // Dismisses when a finger lifts above or below the popup_layout box, measured in
        // mMenuView's coordinates. For example, with top 300 and bottom 900, a release at y 120
        // closes the popup while y 500 does not. Returning true consumes every touch on the
        // backdrop, including down and move events.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height_top = mMenuView.findViewById(R.id.popup_layout).getTop();
                int height_bottom = mMenuView.findViewById(R.id.popup_layout).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height_top || y > height_bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the trimmed length against 150, so "  hi " shows 2/150. The
                // watcher only counts and does not cut longer text.
                content = contentEdt.getText().toString().trim();
                countTV.setText(content.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input stops here with a toast, before any request is
                // sent.
                String ct = contentEdt.getText().toString().trim();
                if (TextUtils.isEmpty(ct)) {
                    T.l("请输入索取信息");
                    return;
                }
                doSubmit(ct);
            }
        });
    }

    private void doSubmit(String content) {

        // Hides the keyboard, shows a progress dialog, then posts. Both callbacks close the
        // progress dialog, but a nonzero errcode or a failed status leaves the popup open with no
        // message.
        InputUtil.hide(context, mMenuView);
        GrantBody grantBody = new GrantBody();
        grantBody.setId(user.getActivityParticipationRecordId());
        grantBody.setContent(content);

        ((BaseActivity) context).showProgressDialog("请稍候...");
        HttpHelper.getHelper().post("askfor@ActivityParticipateAction.action", HeaderHelper.getHeader(), grantBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) context).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    dismiss();
                    // The event is sent after dismiss and before returnListener, and carries the
                    // same record id that was put in the request body.
                    EventBus.getDefault().post(new NoticeGrantEvent(user.getActivityParticipationRecordId()));
                    returnListener(true);
                    T.l("信息已发送");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) context).closeProgressDialog();
            }
        });
    }

    /**
     * Called only with true, and only after the server answers with errcode 0.
     */
    public abstract void returnListener(boolean isOk);

}
