/*
 * Real OSS rejects a request with a bad signature with 403, but this stub never checks the
 * Authorization header.
 */
package com.tn.omg.stub;

import java.awt.Color;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 替身后端的文件：代替阿里云 OSS 的对象上传（应用经 OSS SDK 发往 http://桶.oss-cn-hangzhou/qingdao.aliyuncs.com/对象名，
 * 任意路径 PUT 存下，GET 原样取回），种子图片（/files/名字），以及用户推广码图片（/files/qr/推荐码，纯色占位图）。
 */
public class FileApi implements Api {

    private final Store store;

    public FileApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        r.host(".aliyuncs.com", this::oss);
        r.get(Router.FILES, "qr/{}", this::qrCode);
        r.get(Router.FILES, "**", req -> served("files/" + req.arg(0)));
    }

    private Object oss(Req req) throws NoSuchAlgorithmException {
        String key = req.host + "/" + req.path;
        switch (req.method) {
            case "PUT":
                String type = req.header("content-type");
                store.putFile(key, type == null ? "application/octet-stream" : type, req.body);
                String etag = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(req.body)));
                return Reply.raw(200, null, new byte[0],
                        "ETag", "\"" + etag + "\"", "x-oss-request-id", Long.toHexString(store.newId()));
            case "GET":
            case "HEAD":
                return served(key);
            // Real OSS also accepts DELETE and POST on objects, but this stub answers 405 to them.
            default:
                return ossError(405, "MethodNotAllowed", "替身只收 PUT 和 GET");
        }
    }

    private Object qrCode(Req req) {
        Account a = store.userByUid(req.arg(0));
        if (a == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", "no such user".getBytes(StandardCharsets.UTF_8));
        }
        return Reply.raw(200, "image/png", Store.image(300, 300, Color.DARK_GRAY, "png"));
    }

    private Object served(String key) {
        Store.Blob b = store.file(key);
        if (b == null) {
            return ossError(404, "NoSuchKey", "The specified key does not exist.");
        }
        return Reply.raw(200, b.contentType, b.data);
    }

    private static Reply ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message></Error>";
        return Reply.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
