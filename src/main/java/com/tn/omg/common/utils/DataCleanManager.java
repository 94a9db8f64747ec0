/*
 * Measures and empties two cache directories: the app's internal cache and, only while external
 * storage reports MEDIA_MOUNTED, its external cache. getTotalCacheSize sums file lengths
 * recursively with getFolderSize and formats the total with getFormatSize. clearAllCache walks the
 * same two directories with deleteContents.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理：应用内部缓存目录和外部存储上的缓存目录（图片缓存也在其中）
 */
public class DataCleanManager {

    /**
     * 缓存大小，如"0K"、"12.50KB"、"3.20MB"；不到1KB时为"0K"
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts that as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空缓存目录下的全部内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete cannot remove a directory that still
            // has contents.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小：保留两位小数，单位KB/MB/GB/TB
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Example: 1023 bytes gives 0.999 KB and returns "0K"; 1536 bytes gives 1.5 KB and returns
        // "1.50KB"; 3,355,443 bytes gives about 3.2 MB and returns "3.20MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString rounds the decimal that is printed: 1.005 becomes "1.01",
        // whereas new BigDecimal(1.005) would hold 1.00499… and round to "1.00".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
