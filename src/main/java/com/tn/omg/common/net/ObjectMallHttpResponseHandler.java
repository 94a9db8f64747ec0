/*
 * Same session-code handling as ObjectHttpResponseHandler, but other parsed results reach
 * onSuccess with no snackbar for a non-zero errcode, leaving server errors to the implementation.
 * Failures still show a snackbar: onFailed(0) for network errors, 1 for a null response or a
 * session code, 2 for an empty body, 3 for a parse exception and 4 for a null result. Results
 * reach implementers on the main thread through one static Handler shared by all instances.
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

public abstract class ObjectMallHttpResponseHandler implements Callback {
    /**
     * Static and created by the first constructor call; OkHttp calls back on its own threads, so
     * results are posted through it.
     */
    private static Handler handler;


    public ObjectMallHttpResponseHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                L.e(e.getMessage());
                // Checked in order: "connect timed out" or "timeout" gives the timeout text, any
                // other message the connection-failed text; onFailed(0) follows.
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
            // Not wrapped: an IOException here leaves onResponse instead of passing through
            // onFailure.
            final String result = response.body().string();
            try {
                // Parsed only for logging; non-JSON text is logged raw.
                JSONObject jsonObject = new JSONObject(result);
                L.v("response - " + jsonObject);
            } catch (JSONException e) {
                L.v(result);
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    final ApiResult apiResult = JsonUtil.toObject(result, ApiResult.class);
                    if (apiResult != null) {
                        // These six codes go to jumpToLogin and never reach onSuccess.
                        if (apiResult.getErrcode() == 400000) {
                            jumpToLogin("登录过期");
                        } else if (apiResult.getErrcode() == 400128) {
                            jumpToLogin("登录过期");
                        } else if (apiResult.getErrcode() == 400003) {
                            jumpToLogin("账号异地登录");
                        } else if (apiResult.getErrcode() == 400012) {
                            jumpToLogin("账号异地登录");
                        } else if (apiResult.getErrcode() == 405002) {
                            jumpToLogin("用户未登录");
                        } else if (apiResult.getErrcode() == 400006) {
                            jumpToLogin("用户未登录");
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // No errcode message here; the implementation decides what to
                                    // show.
                                    onSuccess(apiResult);
                                }
                            });
                        }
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
                    // Parse failures and exceptions from the code checks end in onFailed(3).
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
                    // Same number as a session error.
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
        // On the main thread: TokenConflictEvent, then the message, then onFailed(1).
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
        // Only posts the event; SnackBarEvent subscribers display it.
        EventBus.getDefault().post(new SnackBarEvent(msg));
    }
}
