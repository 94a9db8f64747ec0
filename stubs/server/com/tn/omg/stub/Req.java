package com.tn.omg.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后端收到的一个请求：基础地址前缀、去掉前缀的路径、查询串（应用不做 URL 编码，这里只解 %xx，不把 + 当空格）、
 * 请求头、请求体（JSON 体按需解析），以及按 x-tn-token 识别出的调用者。
 */
public class Req {

    public final Store store;
    public final String method;
    public final String host;
    public final String base;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final List<String> args = new ArrayList<>();
    public final byte[] body;
    private final Map<String, String> headers;
    private JsonObject json;
    private Account caller;

    Req(Store store, String method, String host, String base, String path, String rawQuery,
        Map<String, String> headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.host = host;
        this.base = base;
        this.path = path;
        this.headers = headers;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                query.put(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    /** 请求头（名字不分大小写）。 */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** JSON 请求体；没有或不是 JSON 对象时是空对象。 */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            try {
                JsonElement e = new JsonParser().parse(text());
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // 不是 JSON：当作空对象
            }
        }
        return json;
    }

    /** 先查询串，后 JSON 体顶层；空串和应用拼出的 "null" 当作没有。 */
    public String param(String name) {
        String v = query.get(name);
        if (v == null) {
            v = Store.str(json(), name);
        }
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    /** 必填参数，缺了答“接口参数错误”。 */
    public String need(String name) {
        String v = param(name);
        ApiError.check(v != null, ApiError.BAD_PARAM, "缺少参数 " + name);
        return v;
    }

    public long longParam(String name, long def) {
        String v = param(name);
        try {
            return v == null ? def : Store.toLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    public boolean boolParam(String name, boolean def) {
        String v = param(name);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    /** 路径模板里第 i 个 "{}" 的值。 */
    public String arg(int i) {
        return args.get(i);
    }

    public long argLong(int i) {
        try {
            return Long.parseLong(args.get(i));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "路径参数不是数字: " + args.get(i));
        }
    }

    /** 已登录的调用者；没有 token 或验不过时抛出应用的“未登录”错误码。 */
    public Account user() {
        if (caller == null) {
            caller = Auth.caller(store, header("x-tn-token"));
        }
        return caller;
    }

    /** 登录了就是调用者，否则 null（不要求登录的接口用）。 */
    public Account userOrNull() {
        try {
            return user();
        } catch (ApiError e) {
            return null;
        }
    }

    static String decode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                out.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
                i += Character.charCount(cp);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
