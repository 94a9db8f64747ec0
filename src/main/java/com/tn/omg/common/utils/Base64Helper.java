package com.tn.omg.common.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64编码工具类（UTF-8文本）。评论等内容以Base64提交到服务器，读取时再解码显示
 * <p>
 * The encoded text uses Base64.DEFAULT, which breaks lines every 76 characters, so callers that
 * put it in a header strip the line breaks.
 */
public class Base64Helper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 编码
     *
     * @return the Base64 text, or "" for null
     */
    public static String getBase64(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.DEFAULT);
    }

    /**
     * 解码
     *
     * @return the decoded text; "" for null, and the input unchanged when it is not valid Base64
     */
    public static String getFromBase64(String str) {
        if (str == null) {
            return "";
        }
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return str;
        }
    }
}
