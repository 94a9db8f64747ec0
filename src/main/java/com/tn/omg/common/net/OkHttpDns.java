/*
 * Supplies OkHttp with addresses from the HTTPDNS service's cache for each hostname. When that
 * cache has no IP, it falls back to the system resolver. One instance is shared process-wide.
 */
package com.tn.omg.common.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    //系统默认 DNS，作为备用
    private static final Dns SYSTEM = Dns.SYSTEM;
    private static OkHttpDns instance = null;
    HttpDnsService httpdns;
    private OkHttpDns(Context context) {
        // 为普通账号 ID 初始化 HTTPDNS
        httpdns = HttpDns.getService(context, "YOUR_ACCOUNT_ID");
    }

    /**
     * Only the first caller's `Context` initializes the service, and later contexts are ignored.
     */
    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip;
        // 传入要访问的域名，返回域名对应的 IP；若没有命中缓存或找不到 ip ，则异步请求并返回空
        ip = httpdns.getIpByHostAsync(hostname);
        List<InetAddress> inetAddresses;

        if (ip != null) {
            // 若有 IP 则直接发送请求
            inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
        } else {
            // 若无 IP 则采用系统 DNS
            inetAddresses = SYSTEM.lookup(hostname);
        }
        return inetAddresses;
    }

}
