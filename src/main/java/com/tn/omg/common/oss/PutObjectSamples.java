/*
 * Uploads one local file to an OSS bucket under a given object key and reports the result through
 * EventBus. The constructor stores the client, bucket, key and path, and
 * asyncPutObjectFromLocalFile builds the request and hands it to the client's asynchronous put.
 * Both outcomes are logged and then re-posted through a shared main-thread Handler, so the
 * EventBus event is posted from the main thread.
 */
package com.tn.omg.common.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.utils.L;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传本地文件到 OSS。结果在主线程以 EventBus 事件通知：
 * 成功 UploadImageSuccessEvent（带上传的 objectKey），失败 UploadImageFailedEvent。
 */
public class PutObjectSamples {

    /**
     * Static and bound to the main Looper, so every instance posts its events to the main thread
     * through this one handler.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private OSS oss;
    private String testBucket;
    private String testObject;
    private String uploadFilePath;

    /**
     * @param oss            OSS 客户端
     * @param testBucket     bucket 名
     * @param testObject     上传后的 objectKey
     * @param uploadFilePath 本地文件路径
     */
    public PutObjectSamples(OSS oss, String testBucket, String testObject, String uploadFilePath) {
        this.oss = oss;
        this.testBucket = testBucket;
        this.testObject = testObject;
        this.uploadFilePath = uploadFilePath;
    }

    /**
     * 从本地文件异步上传
     */
    public void asyncPutObjectFromLocalFile() {
        // A new request is built on each call, so calling this twice starts two uploads to the
        // same key.
        PutObjectRequest put = new PutObjectRequest(testBucket, testObject, uploadFilePath);
        // Returns at once; success or failure arrives later through the callback.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                // Final request lets the Runnable below read the object key after this method has
                // returned.
                L.v("PutObject", "UploadSuccess:" + request.getObjectKey());
                // The callback thread is not guaranteed to be the main one, so the event is handed
                // to the main-thread handler before posting.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Carries the uploaded object key so subscribers can tell which upload
                        // finished.
                        EventBus.getDefault().post(new UploadImageSuccessEvent(request.getObjectKey()));
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 本地异常（如网络异常）
                if (clientExcepion != null) {
                    L.e("PutObject", "ClientException:" + clientExcepion.getMessage());
                }
                // 服务异常
                if (serviceException != null) {
                    // Logs the service error code and raw message, since the failure event carries
                    // no detail.
                    L.e("PutObject", "ServiceException:" + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
                // Posted even when both exceptions are null, so subscribers always get a failure
                // event and are never left waiting.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UploadImageFailedEvent());
                    }
                });
            }
        });
    }
}
