/*
 * Downloads a file from a URL in the background and saves it under the omg/ad folder of external
 * storage. The first call builds a shared OkHttpClient. Each call then enqueues one GET whose
 * callback streams the body to disk in 2 KB chunks and logs progress, deleting the partial file if
 * anything throws. Results are only logged and never returned.
 */
package com.tn.omg.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDownloadUtil {

    /**
     * Shared by every download; stays null until the first doDownloadFile call builds it.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * 初始化OkHttpClient
     */
    private static void initOkHttpClient(){
        // A timeout before a response arrives goes to onFailure; one while reading the body is
        // caught inside onResponse.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS);
        mOkHttpClient = builder.build();
    }

    /**
     * 异步下载文件
     */
    public static void doDownloadFile(String filePath, String fileName){
        if (mOkHttpClient == null){
            initOkHttpClient();
        }
        // filePath is the download URL, not a disk path; fileName alone names the saved file.
        final Request request = new Request.Builder()
                .url(filePath)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread rather
        // than the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.d("onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                // 储存下载文件的目录
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // mkdirs also creates missing parent folders; its result is unchecked, so a
                    // failure shows up when the stream is opened below.
                    File file1 = new File(savePath+"/omg/ad/");
                    if (!file1.exists()){
                        file1.mkdirs();
                    }
                    file = new File(file1,fileName);
                    if (file.exists()){
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Float math keeps the fraction: 1024 of 4096 bytes gives 0.25 * 100 = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        L.v("progress="+progress);
                    }
                    fos.flush();
                    // 下载完成
                    L.d("文件下载成功");
                } catch (Exception e) {
                    // Failures are logged and any partial file is removed; the caller gets no signal either way.
                    if (file != null && file.exists()){
                        file.delete();
                    }
                    L.d("文件下载失败");
                } finally {
                    // Each stream closes in its own try, so a failing close of one still lets the
                    // other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


}
