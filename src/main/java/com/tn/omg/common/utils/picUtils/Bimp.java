package com.tn.omg.common.utils.picUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片时已选图片的共享列表，以及图片压缩
 * <p>
 * The lists are shared by every upload screen; each screen clears them when it opens. At the same
 * index they describe the same picture: drr the original path, files the compressed file that is
 * uploaded, imageList the grid item.
 */
public class Bimp {

    /**
     * 图片边长上限(px)，revitionImageSize按2的倍数缩小到不超过它
     */
    private static final int MAX_SIZE = 1000;

    /** 压缩后的图片 */
    public static List<Bitmap> bmp = new ArrayList<>();
    /** 已选图片的原始路径 */
    public static List<String> drr = new ArrayList<>();
    /** 压缩后生成的文件，用于上传 */
    public static List<File> files = new ArrayList<>();
    /** 显示在图片网格中的图片 */
    public static List<ImageItem> imageList = new ArrayList<>();

    /**
     * 按2的倍数缩小读取图片，使宽高都不超过1000px
     *
     * @throws IOException 文件不存在或不是图片
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是图片文件：" + path);
        }
        int sampleSize = 1;
        while ((options.outWidth / sampleSize) > MAX_SIZE || (options.outHeight / sampleSize) > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("图片读取失败：" + path);
        }
        return bitmap;
    }
}
