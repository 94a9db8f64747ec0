// Stand-in for com.alibaba.sdk.android.ams.common.util.StringUtil (utilities of the Aliyun push SDK, not served by
// any registry): isEmpty is true for null and for "".
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
