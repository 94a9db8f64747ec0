/*
 * Keeps Serializable objects on disk in a Glide DiskLruCache with one file per entry, through a
 * single lazily created instance. put and getSerializable hash the key with hashKey, then write or
 * read the entry's file with Java serialization. If opening the cache fails, the field stays null
 * and both methods do nothing, so the cache behaves as empty.
 */
package com.tn.omg.common.utils.disklrucache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.VersionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 磁盘缓存：把可序列化的对象（如接口返回结果）按key存到应用缓存目录，最近最少使用的先被清除
 * <p>
 * Keys may be any text (for example an API path with a page number); they are stored under their
 * MD5. The cache is tied to the app's version code, so an update starts with an empty cache and
 * never reads objects of an older class layout.
 */
public class DiskCacheManager {

    private static final String DIR_NAME = "object";
    /**
     * 10 MB in total; past that, DiskLruCache evicts the least recently used entries.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;
    private static DiskCacheManager instance;

    private DiskLruCache diskLruCache;

    private DiskCacheManager() {
        File dir = new File(AppContext.getContext().getCacheDir(), DIR_NAME);
        try {
            // The final arguments ask for one value file per entry, read and written as index 0
            // below, within MAX_SIZE bytes.
            diskLruCache = DiskLruCache.open(dir, VersionHelper.getVersionCode(AppContext.getContext()), 1, MAX_SIZE);
        } catch (IOException e) {
            L.e(e.getMessage());
        }
    }

    /**
     * synchronized so two threads cannot create two instances that open the same directory.
     */
    public static synchronized DiskCacheManager getInstance() {
        if (instance == null) {
            instance = new DiskCacheManager();
        }
        return instance;
    }

    /**
     * 保存对象，同一key的旧值被替换
     */
    public void put(String key, Serializable value) {
        if (diskLruCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = diskLruCache.edit(hashKey(key));
            if (editor == null) {
                // 这个key正在被写入
                return;
            }
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(editor.getFile(0)));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
            // Commits only after the stream has closed, so a half-written file is never published
            // under the key.
            editor.commit();
        } catch (IOException e) {
            L.e(e.getMessage());
        } finally {
            if (editor != null) {
                // Runs on every path. After a commit it does nothing; otherwise it aborts the
                // edit, dropping the partial file and releasing the key for the next put.
                editor.abortUnlessCommitted();
            }
        }
    }

    /**
     * 读取对象
     *
     * @return 没有缓存或读取失败时为null
     */
    public Serializable getSerializable(String key) {
        if (diskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(hashKey(key));
            if (value == null) {
                return null;
            }
            // A file that is truncated, or that holds a class which has changed, fails here and is
            // reported as null.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(value.getFile(0)));
            try {
                return (Serializable) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            L.e(e.getMessage());
            return null;
        }
    }

    private static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // %032x pads the 128-bit digest to 32 hex digits, keeping the leading zeros that
            // BigInteger would drop, so every hashed key has the same length.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            // Used only when MD5 or UTF-8 is unavailable; the key's String hash as decimal text
            // then names the entry.
            return String.valueOf(key.hashCode());
        }
    }
}
