/*
 * Decides where image files go. saveBitmap writes a JPEG at quality 90 into a fixed folder on
 * shared external storage. getImgFile names a new file for a photo in the app's own pictures
 * folder.
 */
package com.tn.omg.common.utils.picUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具类
 */
public class FileUtils {

    /**
     * 压缩图片的保存目录
     */
    private static final String SDPATH = Environment.getExternalStorageDirectory() + "/omg/photo/";

    /**
     * 把图片以JPEG（质量90）保存到SDPATH下，文件名为picName.jpg，已存在则覆盖
     *
     * @return 保存的文件
     * @throws IOException 写入失败
     */
    public static File saveBitmap(Bitmap bm, String picName) throws IOException {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            // If the folder cannot be made, opening the stream below throws and the caller gets
            // the IOException.
            dir.mkdirs();
        }
        File file = new File(dir, picName + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * 拍照图片的保存文件：应用的外部图片目录下，以当前时间命名
     */
    public static File getImgFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names come from the millisecond clock, so two calls within the same millisecond get the
        // same file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
