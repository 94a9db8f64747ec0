/*
 * Asks the user for a four-character grab code shown as an image, optionally under an
 * advertisement, and passes an accepted code to a subclass through returnListener. onCreate wires
 * the views, fills in the ad or a default hint, and starts getValidateCode, whose OkHttp callback
 * saves the image to a file and posts the outcome to handler. Typing four trimmed characters
 * schedules a validation request after 300 ms, and the server's errcode decides whether the dialog
 * closes or shows an error. The context must be a BaseActivity, because the progress-dialog calls
 * cast it to one.
 */
package com.tn.omg.common.app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AdImageView;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ErrCode;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class GrapCodeDialog extends Dialog implements AdvertisementOpenListener {

    private Context context;
    private ImageView grap_validateCode, grap_validate_refresh;
    private EditText grap_enterCode;
    /**
     * Holds the latest trimmed input. The delayed request reads it when it runs, not when it was
     * scheduled, so an edit within the 300 ms sends whatever the field holds at that moment.
     */
    private String code;
    private AdImageView adImageView;
    private ProgressBar progressBar;
    private Advertisement advertisement;
    private String codeIsRight; // 验证码是否正确
    private TextView textView;

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * dialog, and the network callbacks hop here to touch views. what 1 carries the saved image
     * File, and what 0 signals a failed fetch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 成功
                    try {
                        File is = (File) msg.obj;
                        // Any exception here is only logged. If it is thrown before the progress
                        // bar is hidden, the spinner stays up and no error is shown.
                        Bitmap bm = Bimp.revitionImageSize(is.getPath());
                        grap_validateCode.setImageBitmap(bm);
                        grap_validateCode.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        InputUtil.toggle(context);
                    } catch (Exception e) {
                        L.e(Log.getStackTraceString(e));
                    }
                    break;
                case 0:
                    progressBar.setVisibility(View.GONE);
                    // The field error invites a retry through the refresh icon, which calls
                    // getValidateCode again.
                    grap_enterCode.setError("验证码获取失败，请点击刷新");
                    break;

            }
        }
    };

    public GrapCodeDialog(Context context, Advertisement advertisement) {
        super(context);
        this.context = context;
        this.advertisement = advertisement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_grapcode);
        // initialize
        progressBar = (ProgressBar) findViewById(R.id.grap_prograss);
        adImageView = (AdImageView) findViewById(R.id.adImageView);
        textView = (TextView) findViewById(R.id.grap_advertisement_txt);
        grap_validateCode = (ImageView) findViewById(R.id.grap_validateCode); // 验证码显示
        grap_enterCode = (EditText) findViewById(R.id.grap_enterCode); // 验证码输入
        grap_validate_refresh = (ImageView) findViewById(R.id.grap_validate_refresh); // 验证码刷新
        grap_validate_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the old image and showing the spinner are undone by handler once the new
                // image or a failure arrives.
                grap_validateCode.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                InputUtil.toggle(context);
                getValidateCode();
            }
        });

        // Back cannot cancel (see onBackPressed), but a touch outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        //验证码的输入
        grap_enterCode.requestFocus();
        grap_enterCode.setFocusable(true);
        grap_enterCode.setFocusableInTouchMode(true);
        grap_enterCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = grap_enterCode.getText().toString().trim();
                // This fires on every change that leaves exactly four characters after trimming.
                // For example, adding a trailing space to "abcd", or deleting and retyping its
                // last letter, schedules another request, while any other length does nothing.
                if (code.length() == 4) {
                    ((BaseActivity) context).showProgressDialog("验证中...");
                    // The request is posted to handler, and the success branch clears handler's
                    // whole queue, so any request still waiting is dropped once a code is
                    // accepted.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                HttpHelper.getHelper().get("robVcodeValidate@ValidateAction.action?validateCode=" + code,
                                        HeaderHelper.getHeader(),
                                        new ObjectHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(ApiResult result) {
                                                ((BaseActivity) context).closeProgressDialog();
                                                // Only errcode 0 accepts the code. CodeIsDated and CodeIsNotRight
                                                // show a field error, and any other errcode just
                                                // closes the progress dialog with no message.
                                                if (result.getErrcode() == 0) {
                                                    // 验证码正确则删除handler
                                                    if (handler != null) {
                                                        handler.removeCallbacksAndMessages(null);
                                                    }
                                                    InputUtil.hide(context, grap_enterCode);
                                                    // returnListener runs before dismiss, so the
                                                    // subclass receives the accepted code while the
                                                    // dialog is still showing.
                                                    returnListener(code);
                                                    dismiss();
                                                } else if (result.getErrcode() == ErrCode.CodeIsDated) {
                                                    grap_enterCode.setError("验证码已过期");
                                                    grap_enterCode.requestFocus();
                                                } else if (result.getErrcode() == ErrCode.CodeIsNotRight) {
                                                    grap_enterCode.setError("输入的验证码错误");
                                                    grap_enterCode.requestFocus();
                                                }
                                            }

                                            @Override
                                            public void onFailed(int status) {
                                                ((BaseActivity) context).closeProgressDialog();
                                                // 操作失败
                                            }
                                        });

                        }
                    }, 300);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // initialize
        if (advertisement != null) {
            adImageView.setAdvertisement(advertisement);
            textView.setText(advertisement.getTitle());
        } else {
            adImageView.setVisibility(View.GONE);
            textView.setText("天呐温馨提示：请输入开抢验证码");
        }
        // This runs once per onCreate, and later images come only from the refresh icon.
        getValidateCode();
        adImageView.setAdvertisementOpenListener(this);

    }

    /***
     * 调用验证码
     */
    private void getValidateCode() {
        // onFailure hands off to the handler as what 0, which hides the progress bar and shows a
        // message so that refresh can be tapped.
        okhttp3.Callback httpCallback = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(0).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody body = response.body();
                // Every fetch passes the same relative path, with the body's byte stream, to
                // BitmapUtils.
                File file = BitmapUtils.write2SDFromInput("/omg/cache/code.jpg", body.byteStream());
                // A body that could not be read or saved leaves no file and counts as a failure.
                handler.obtainMessage(file != null ? 1 : 0, file).sendToTarget();
            }
        };

        // okhttp3 runs Callback methods on a background thread, which is why both outcomes go
        // through handler instead of touching views directly.
        HttpHelper.getHelper().get("requestRobValidate@ValidateAction.action", HeaderHelper.getHeader(), httpCallback);
    }

    /**
     * Called with the four-character code on handler's thread, just before the dialog dismisses
     * itself.
     */
    public abstract void returnListener(String code);

    @Override
    public void onBackPressed() {
        // Back does not close the dialog.
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Forwards the ad-open request, with the context the ad view supplies, to
        // AdvertisementOpenUtil.
        AdvertisementOpenUtil.openWay(context, advertisement);
    }
}
