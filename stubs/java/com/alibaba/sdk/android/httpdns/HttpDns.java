// Stand-in for com.alibaba.sdk.android.httpdns.HttpDns (Aliyun HTTPDNS SDK, not served by any registry): getService
// returns a live service whose cache never holds an address (getIpByHostAsync answers null), so the caller uses
// the system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static HttpDnsService service;

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        if (service == null) {
            service = new HttpDnsService() {
                @Override
                public String getIpByHostAsync(String host) {
                    return null;
                }
            };
        }
        return service;
    }
}
