/*
 * Turns OkHttp callbacks into main-thread results for implementers of onSuccess(ApiResult) and
 * onFailed(int). Network errors give onFailed(0), a null response 1, an empty body 2, a parse
 * exception 3 and a null parsed result 4, each with a snackbar posted through EventBus. Six
 * session error codes post a TokenConflictEvent and report onFailed(1) instead of onSuccess. Any
 * other parsed ApiResult reaches onSuccess after a message is chosen from the ErrorCode tables or
 * the server text.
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

public abstract class ObjectHttpResponseHandler implements Callback {
    /**
     * Static and created by the first constructor call, so all instances post to one main-looper
     * Handler; OkHttp invokes these callbacks on its own threads.
     */
    private static Handler handler;


    public ObjectHttpResponseHandler() {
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
                // Checked in order on the message: "connect timed out" or "timeout" gives the
                // timeout text, anything else, including a null message, the connection-failed
                // text; onFailed(0) follows in each case.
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
            // Runs on the OkHttp thread, not the main thread, before the body is consumed.
            onSuccess(response);
            final String result;
            try {
                // The body can be read only once; a read failure is routed through onFailure and
                // so ends in onFailed(0).
                result = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }

            // This parse serves only the log; non-JSON text is logged raw and still handed to
            // JsonUtil below.
            try {
                JSONObject jsonObject = new JSONObject(result);
                L.v("response - " + jsonObject);
            } catch (JSONException e) {
                L.v(result);
            }

            if (!TextUtils.isEmpty(result)) {
                try {
                    final ApiResult apiResult = JsonUtil.toObject(result, ApiResult.class);
                    if (apiResult != null) {
                        // These six codes never reach onSuccess: jumpToLogin reports onFailed(1)
                        // with one of three messages.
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
                                    if (apiResult.getErrcode() != 0) {
                                        // && binds before ||: the table branch runs when the code
                                        // is not 1 and codeList has text, or when unShowCodeList
                                        // has text, and codes in unShowCodeList stay silent. Code
                                        // 1 absent from unShowCodeList falls to the else and shows
                                        // the server's errmsg.
                                        if (1 != apiResult.getErrcode() && !TextUtils.isEmpty(ErrorCode.codeList.get(apiResult.getErrcode())) || (!TextUtils.isEmpty(ErrorCode.unShowCodeList.get(apiResult.getErrcode())))) {
                                            if (ErrorCode.unShowCodeList.get(apiResult.getErrcode()) == null) {
                                                showSnackBar(ErrorCode.codeList.get(apiResult.getErrcode()));
                                            }
                                        } else {
                                            showSnackBar(apiResult.getErrmsg());
                                        }
                                    }
                                    // Reached for errcode 0 and for non-session errors alike, so
                                    // implementations must check errcode themselves.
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
                    // Catches failures of JsonUtil.toObject and of the code checks above, reported
                    // as onFailed(3).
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
                    // Same number as a session error, so callers cannot tell the two apart by
                    // code.
                    onFailed(1);
                }
            });
        }
    }


    /**
     * Optional hook, empty by default; it receives the Response before the body is read.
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
        // On the main thread: the event first, then the message, then onFailed(1); any navigation
        // is left to TokenConflictEvent subscribers.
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
        // Only posts the event; subscribers to SnackBarEvent do the displaying.
        EventBus.getDefault().post(new SnackBarEvent(msg));
    }
}
