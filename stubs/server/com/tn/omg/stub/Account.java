package com.tn.omg.stub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身里的一个用户：登录用的手机号、密码、支付密码、jwtKey（只在本端和登录答复里），
 * 其余是应用的 User 字段（profile，昵称、头像、会员等级……），各区的接口可以改它。
 */
public class Account {

    public final long id;
    public String phone;
    public String password;
    public String payPassword;
    /** 签 x-tn-token 的密钥：每次登录、登出都换新的，旧 token 随之失效。 */
    public String jwtKey;
    /** 绑定的第三方账号：openIdType（1 微信 2 QQ 3 微博 4 支付宝）→ unionId 或 openId。 */
    public final Map<String, String> openIds = new HashMap<>();
    public final JsonObject profile;

    Account(long id, String phone, JsonObject profile) {
        this.id = id;
        this.phone = phone;
        this.profile = profile;
    }

    public String uid() {
        return Store.str(profile, "uid");
    }

    public String nickName() {
        return Store.str(profile, "nickName");
    }

    /** 给别人看的 User（不含 token 和 jwtKey）。 */
    public JsonObject toUser(Store store) {
        JsonObject u = profile.deepCopy();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("hasPwd", password != null);
        u.addProperty("hasPayPwd", payPassword != null);
        u.addProperty("recommendNum", store.recommendNum(this));
        return u;
    }

    /**
     * 登录答复的 User：另有 token（不过期，以 jwtKey 签名）、jwtKey 和服务器时间 time，
     * 应用用它们给之后每个请求签 x-tn-token。
     */
    public JsonObject toSession(Store store) {
        JsonObject u = toUser(store);
        long now = store.now();
        u.addProperty("token", Auth.issue(this, now));
        u.addProperty("jwtKey", jwtKey);
        u.addProperty("time", now);
        return u;
    }
}
