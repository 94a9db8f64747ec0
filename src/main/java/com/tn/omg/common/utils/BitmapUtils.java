/*
 * Static image helpers. init stores two drawable ids in static fields, and every later
 * downloadImage call passes them to Glide as the placeholder and error images, so init must run
 * before the first load or both ids are still 0. saveImgFile fetches each URL as a Bitmap in the
 * background and passes it to MyUtils.saveFile2. The remaining methods are plain file and media
 * helpers: delete one file, ask the media scanner to scan a Uri, and copy a stream into a file on
 * external storage.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片加载与保存工具类
 * <p>
 * init (run once in AppContext.onCreate) sets the images shown while a picture loads and when it
 * fails; downloadImage loads through Glide with its memory and disk caches, sized to the view, so
 * large pictures are not decoded at full size.
 */
public class BitmapUtils {

    private static int loadingImage;
    private static int failImage;

    /**
     * @param loadingImage 加载中显示的图片资源
     * @param failImage    加载失败显示的图片资源
     */
    public static void init(Context context, int loadingImage, int failImage) {
        BitmapUtils.loadingImage = loadingImage;
        BitmapUtils.failImage = failImage;
    }

    /**
     * 加载网络图片到ImageView
     */
    public static void downloadImage(ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle, and
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(loadingImage)
                .error(failImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 把网络图片逐张保存到相册（ohmgd目录），保存后通知系统扫描
     */
    public static void saveImgFile(ArrayList<String> urls, final Context context) {
        for (String url : urls) {
            // Each URL gets its own asynchronous request, so pictures may be saved in any order; a
            // URL that fails to load never reaches onResourceReady, so nothing is saved or logged
            // for it.
            Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {
                        // A failure while saving one picture is only logged and does not affect
                        // the other requests.
                        MyUtils.saveFile2(resource, context);
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 通知系统相册扫描这张图片
     */
    public static void updateGrally(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 删除文件，不存在时什么也不做
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // A missing path or a directory is left alone.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * 把输入流写到存储卡上的文件（已存在则覆盖）
     *
     * @param path 相对存储卡根目录的路径，如"/omg/cache/code.jpg"
     * @return 写好的文件，失败时为null
     */
    public static File write2SDFromInput(String path, InputStream input) {
        // The path is resolved under the external storage root, so "/omg/cache/code.jpg" becomes
        // <root>/omg/cache/code.jpg, and the parent folders are created first if needed.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            return file;
        } catch (IOException e) {
            L.e(e.getMessage());
            return null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                input.close();
            } catch (IOException e) {
                L.e(e.getMessage());
            }
        }
    }
}
