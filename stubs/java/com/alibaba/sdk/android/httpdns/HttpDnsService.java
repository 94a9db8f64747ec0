// Stand-in for com.alibaba.sdk.android.httpdns.HttpDnsService (Aliyun HTTPDNS SDK, not served by any registry):
// resolves a host through HTTPDNS from its cache; null means no cached address.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    String getIpByHostAsync(String host);
}
