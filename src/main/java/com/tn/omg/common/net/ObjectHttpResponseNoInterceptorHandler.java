/*
 * Same flow as ObjectHttpResponseHandler without the session-code check: a parsed ApiResult goes
 * straight to the main-thread message choice and then onSuccess, whatever its errcode. Network
 * errors report onFailed(0), a null response 1, an empty body 2, and a throw during parsing or the
 * steps after it 3. Results and failures are delivered through one static main-looper Handler,
 * with user-facing text posted as SnackBarEvent.
 */
package com.tn.omg.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.TokenConflictEvent;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectHttpResponseNoInterceptorHandler implements Callback {
    /**
     * Static and created by the first constructor call, so all instances of this class share one
     * main-looper Handler.
     */
    private static Handler handler;


    public ObjectHttpResponseNoInterceptorHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // Moves the failure from the OkHttp thread to the main thread before the message is
        // chosen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The message decides the text: "connect timed out" or "timeout" gives the timeout
                // text, anything else the connection-failed text, then onFailed(0).
                L.e(e.getMessage());
                if (e == null) {
                    showSnackBar("连接超时，请稍后再试");
                } else if (e.getMessage() == null) {
                    showSnackBar("网络连接失败， 请检查您的网络");
                } else if (e.getMessage().contains("connect timed out")) {
                    showSnackBar("连接超时，请稍后再试");
                } else if (e.getMessage().contains("timeout")) {
                    showSnackBar("连接超时，请稍后再试");
                } else if (e.getMessage().contains("Failed to connect to")) {
                    showSnackBar("网络连接失败， 请检查您的网络");
                } else {
                    showSnackBar("网络连接失败， 请检查您的网络");
                }
                onFailed(0);
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (response != null) {
            // Runs on the OkHttp thread before the body is read.
            onSuccess(response);
            // Not wrapped: an IOException while reading the body leaves onResponse instead of
            // passing through onFailure.
            final String result = response.body().string();

            try {
                // Parsed only for logging; invalid JSON is logged raw and still parsed by JsonUtil
                // below.
                JSONObject jsonObject = new JSONObject(result);
                L.v("response - " + jsonObject);
            } catch (JSONException e) {
                L.v(result);
            }

            if (!TextUtils.isEmpty(result)) {
                try {
                    final ApiResult apiResult = JsonUtil.toObject(result, ApiResult.class);
                    L.v("apiResult.getErrcode():" + apiResult.getErrcode() + "," + ErrorCode.unShowCodeList.get(apiResult.getErrcode()));
                    if (apiResult != null) {
                        // No session codes are intercepted here; login errors reach onSuccess like
                        // any other errcode.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (apiResult.getErrcode() != 0) {
                                    // && binds before ||: the table branch runs when the code is
                                    // not 1 and codeList has text, or when unShowCodeList has
                                    // text.
                                    if (1 != apiResult.getErrcode() && !TextUtils.isEmpty(ErrorCode.codeList.get(apiResult.getErrcode())) || (!TextUtils.isEmpty(ErrorCode.unShowCodeList.get(apiResult.getErrcode())))) {
                                        L.v("apiResult.getErrcode():" + apiResult.getErrcode() + "," + ErrorCode.unShowCodeList.get(apiResult.getErrcode()));
                                        // Uses isEmpty, so an empty-string entry in unShowCodeList
                                        // does not silence the codeList message, unlike the null
                                        // test in ObjectHttpResponseHandler.
                                        if (TextUtils.isEmpty(ErrorCode.unShowCodeList.get(apiResult.getErrcode()))) {
                                            showSnackBar(ErrorCode.codeList.get(apiResult.getErrcode()));
                                        }
                                    } else {
                                        showSnackBar(apiResult.getErrmsg());
                                    }
                                }
                                // Called for errcode 0 and errors alike; implementations check
                                // errcode.
                                onSuccess(apiResult);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar("请求数据失败");
                                onFailed(4);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from parsing or the lines above is reported as onFailed(3).
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSnackBar("请求数据失败");
                            onFailed(3);
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSnackBar("请求数据失败");
                        onFailed(2);
                    }
                });
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showSnackBar("请求数据失败");
                    onFailed(1);
                }
            });
        }
    }


    /**
     * Optional hook, empty by default.
     */
    public void onSuccess(Response response) {
    }

    /**
     * 返回解析后的对象
     */
    public abstract void onSuccess(ApiResult result);

    /**
     * 返回错误
     */
    public abstract void onFailed(int errorCode);


    /**
     * 跳转到登入页面
     */
    private void jumpToLogin(String msg) {
        L.v("jumpToLogin:" + msg);
        final String reason = msg;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TokenConflictEvent());
                showSnackBar(reason);
                onFailed(1);
            }
        });
    }

    /**
     * 显示提示信息
     */
    private void showSnackBar(String msg) {
        // Only posts the event; SnackBarEvent subscribers do the displaying.
        EventBus.getDefault().post(new SnackBarEvent(msg));
    }
}
