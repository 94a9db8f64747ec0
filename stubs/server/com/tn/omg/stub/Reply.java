package com.tn.omg.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * 替身后端的答复：默认是应用的信封 {errcode, errmsg, data}；raw 是原样的字节（验证码图片、文件），
 * bare 是不带信封的 JSON（商城根的 {rows}）。
 */
public class Reply {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final String[] headers;

    private Reply(int status, String contentType, byte[] body, String... headers) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.headers = headers;
    }

    /** 原样字节；headers 是成对的 名, 值。 */
    public static Reply raw(int status, String contentType, byte[] body, String... headers) {
        return new Reply(status, contentType, body, headers);
    }

    /** 不带信封的 JSON。 */
    public static Reply bare(Object json) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(tree(json)).getBytes(StandardCharsets.UTF_8));
    }

    /** 成功信封，data 为 handler 的结果。 */
    public static Reply ok(Object data) {
        return envelope(0, "ok", data);
    }

    public static Reply error(int errcode, String errmsg) {
        return envelope(errcode, errmsg, null);
    }

    static Reply envelope(int errcode, String errmsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg == null ? "" : errmsg);
        o.add("data", tree(data));
        return bare(o);
    }

    static JsonElement tree(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }
}
