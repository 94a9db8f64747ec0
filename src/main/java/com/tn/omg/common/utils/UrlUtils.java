/*
 * Extracts path values from a URL and converts strings to and from Base64, logging each result
 * under the "web_url" tag.
 */
package com.tn.omg.common.utils;

import android.text.TextUtils;
import android.util.Base64;

public class UrlUtils {

    public static String getValueByName(String url, String name){
        String call = "";
        // If "cloudPay/" is absent, position is -1, so the whole URL is split.
        int position = url.indexOf("cloudPay/");

        String[] url_sp = url.substring(position + 1).split("/");
        // Segments are name/value pairs: the segment after the first one equal to name is
        // returned, for example "…/orderId/42/…" gives "42". The last segment is never tested as a
        // name, and the result is "" when nothing matches.
        for (int i = 0; i < url_sp.length - 1; i++) {
            if (url_sp[i].equals(name)) {
                call = url_sp[i + 1];
                break;
            }
        }
        L.v("web_url", call);
        return call;
    }
    public static String encodeToBase64(String str) {
        // Uses the platform default charset, and Base64.DEFAULT inserts line breaks in long
        // output.
        String enUid = new String(Base64.encode(str.getBytes(),
                Base64.DEFAULT));
        L.v("web_url", enUid);
        return enUid;
    }
    public static String decodeToBase64(String val) {
        // A null or empty input returns null rather than an empty string.
        if (!TextUtils.isEmpty(val)) {
            byte[] mi = Base64.decode(val.getBytes(),
                    Base64.DEFAULT);
            String stringMi = new String(mi);
            L.v("web_url", stringMi);
            return stringMi;
        } else {
            return null;
        }

    }
}
