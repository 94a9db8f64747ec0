/*
 * Adapts OkHttp's callback to an app-level result: a network error, a missing response, an empty
 * body or an unparseable body each becomes an `onFailed` code plus a snackbar notice. A readable
 * body becomes `onSuccess(ApiUFullResult)`. OkHttp invokes both callbacks on its own thread.
 * Reading and parsing the body happen there, while every outcome is posted to the main thread
 * through one shared `Handler`. The raw-response hook `onSuccess(Response)` runs first, on the
 * network thread, before the body string is read. Notices go out as `SnackBarEvent`s on the
 * default `EventBus`, so whichever subscriber listens decides how they appear.
 */
package com.tn.omg.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectUFullHttpResponseHandler implements Callback {
    /**
     * Shared by every instance and created by the first constructor call. It is bound to the main
     * looper, so posts made from OkHttp threads run on the UI thread.
     */
    private  static  Handler handler;
    public ObjectUFullHttpResponseHandler(){
        if(handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Called on the network thread with the raw response, before its body is read
     * @param response
     *            the HTTP response
     */
    public void onSuccess(final Response response) {

    }

    /**
     * Called on the main thread when the request or the parsing failed
     *
     * @param statusCode
     *            0 network failure, 1 no response, 2 empty body,
     *            3 parse error, 4 no result parsed
     */
    public abstract void onFailed(int statusCode);

    /**
     * Called on the main thread when the body was parsed to ApiUFullResult
     * @param apiResult
     *          ApiUFullResult returned from server
     */
    public abstract void onSuccess(final ApiUFullResult apiResult);


    /**
     * Fired when the request failed, connection lost, etc.
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        // Posting moves both the notice and `onFailed(0)` onto the main thread, where subclasses
        // can touch views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                L.e( e.getMessage() );
                if (e==null) {
                    showSnackBar("连接超时，请稍后再试");
                }else{
                    // Checks run in order: "connect timed out" and "timeout" both give the timeout
                    // notice. A null message, "Failed to connect to" or anything else gives the
                    // network-failure notice. For example, a message of "read timeout" reaches the
                    // second check.
                    if(e.getMessage() == null) {
                        showSnackBar("网络连接失败， 请检查您的网络");
                    }else if(e.getMessage().contains("connect timed out")){
                        showSnackBar("连接超时，请稍后再试");
                    }else if(e.getMessage().contains("timeout")){
                        showSnackBar("连接超时，请稍后再试");
                    }else if(e.getMessage().contains("Failed to connect to")){
                        showSnackBar("网络连接失败， 请检查您的网络");
                    }else {
                        showSnackBar("网络连接失败， 请检查您的网络");
                    }
                }
                //0异常失败
                onFailed(0);
            }
        });
    }

    /**
     * Fired when the server returned a response; parses its body to ApiUFullResult
     */
    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (response != null) {
            // Runs on the network thread before `string()` below consumes the body, since an
            // OkHttp body can be read only once.
            onSuccess(response);
            String resobj = response.body().string();

            try {
                // Parsing into a `JSONObject` here serves logging only. A non-JSON body throws and
                // is logged as plain text, and the outcome is unaffected.
                L.v("response - "+new JSONObject(resobj) );
            } catch (JSONException e) {
                L.v(resobj);
            }
            // The failure codes map as follows: a null response gives 1, a null or empty body
            // gives 2, an exception from the parser gives 3, and a null parse result gives 4.
            if (!TextUtils.isEmpty(resobj)) {
                try {
                    // Parsing stays on the network thread, and only the finished, final
                    // `apiResult` is captured by the posted `Runnable`.
                    final ApiUFullResult apiResult = JsonUtil.toObject(resobj, ApiUFullResult.class);
                    if (apiResult != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                onSuccess(apiResult);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //数据失败
                                showSnackBar("请求数据失败");
                                onFailed(4);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from `toObject`, not just JSON errors, ends here as code 3.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //数据失败
                            showSnackBar("请求数据失败");
                            onFailed(3);
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //数据失败
                        showSnackBar("请求数据失败");
                        onFailed(2);
                    }
                });
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //数据失败
                    showSnackBar("请求数据失败");
                    onFailed(1);
                }
            });
        }

    }

    /**
     * Every caller invokes this inside a posted `Runnable`, so the event is always posted from the
     * main thread.
     */
    private void showSnackBar(String text){
            EventBus.getDefault().post(new SnackBarEvent(text));
    }

}
