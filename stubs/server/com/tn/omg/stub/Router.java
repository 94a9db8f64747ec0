package com.tn.omg.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后端的路由表：按 基础地址前缀 + 方法 + 路径 找到处理者。
 * 路径里的 "{}" 匹配一段（如 api/user/{}），末尾的 "**" 匹配其余全部；固定路径优先于模板。
 */
public class Router {

    /** Urls 里各基础地址的路径前缀（替身把它们都放在同一个主机上）。 */
    public static final String TN = "Tn";
    public static final String HTTPS = "tn-order-api";
    public static final String APPUSER = "omg-app-api-user";
    public static final String ORDER = "omg-app-api-order";
    public static final String SHOP = "omg-app-api-shop";
    public static final String GRAB = "omg-app-api-grab";
    public static final String MALL = "ufull-shop-api";
    /** 商城根（HEAD_URL_UFULL，如 OpenAPI/TNAPI/...）没有前缀。 */
    public static final String UFULL = "";
    /** 替身自己提供的图片等文件。 */
    public static final String FILES = "files";

    public static final String[] PREFIXES = {TN, HTTPS, APPUSER, ORDER, SHOP, GRAB, MALL, FILES};

    /** 一个接口的处理：返回 data（对象、JsonElement、数字、字符串、null），或 Reply.raw/bare，或抛 ApiError。 */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String[] segments;
        final Handler handler;

        Route(String path, Handler handler) {
            this.segments = path.split("/");
            this.handler = handler;
        }
    }

    private final Map<String, Handler> fixed = new HashMap<>();
    private final Map<String, List<Route>> templates = new HashMap<>();
    private final Map<String, Handler> hosts = new HashMap<>();

    public void get(String base, String path, Handler h) {
        add("GET", base, path, h);
    }

    public void post(String base, String path, Handler h) {
        add("POST", base, path, h);
    }

    public void put(String base, String path, Handler h) {
        add("PUT", base, path, h);
    }

    public void add(String method, String base, String path, Handler h) {
        String key = method + " " + base;
        if (path.contains("{}") || path.endsWith("**")) {
            templates.computeIfAbsent(key, k -> new ArrayList<>()).add(new Route(path, h));
        } else if (fixed.put(key + "/" + path, h) != null) {
            throw new IllegalStateException("路由重复: " + key + "/" + path);
        }
    }

    /** 发往某类主机名（按后缀，如 ".aliyuncs.com"）的请求，不论路径和方法都交给 h。 */
    public void host(String suffix, Handler h) {
        hosts.put(suffix, h);
    }

    Handler forHost(String host) {
        for (Map.Entry<String, Handler> e : hosts.entrySet()) {
            if (host.endsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** 找处理者，并把模板匹配到的路径段放进 args。 */
    Handler find(String method, String base, String path, List<String> args) {
        String key = method + " " + base;
        Handler h = fixed.get(key + "/" + path);
        if (h != null) {
            return h;
        }
        String[] parts = path.split("/");
        for (Route r : templates.getOrDefault(key, List.of())) {
            List<String> found = new ArrayList<>();
            if (matches(r.segments, parts, found)) {
                args.addAll(found);
                return r.handler;
            }
        }
        return null;
    }

    private static boolean matches(String[] tpl, String[] parts, List<String> found) {
        for (int i = 0; i < tpl.length; i++) {
            if (tpl[i].equals("**")) {
                found.add(String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length)));
                return true;
            }
            if (i >= parts.length) {
                return false;
            }
            if (tpl[i].equals("{}")) {
                if (parts[i].isEmpty()) {
                    return false;
                }
                found.add(parts[i]);
            } else if (!tpl[i].equals(parts[i])) {
                return false;
            }
        }
        return tpl.length == parts.length;
    }
}
