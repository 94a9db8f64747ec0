package com.tn.omg.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 替身后端 account 区中登录注册和用户信息的接口（endpoints/account.md）：手机号是否注册、短信/语音验证码、注册、
 * 密码登录、短信登录、第三方登录与绑定、找回密码、登出、用户信息、推荐人信息、头像、城市是否开通。
 * 验证码由替身发出并记下（StubServer.lastSmsCode 可取），登录答复带 token、jwtKey、time（见 Auth）。
 */
public class AccountApi implements Api {

    private final Store store;

    public AccountApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        r.get(Router.APPUSER, "api/user/phoneIsRegiste", this::phoneIsRegistered);
        r.get(Router.APPUSER, "api/user/requestSmsValidateCode", this::sendCode);
        r.get(Router.APPUSER, "api/user/requestVoiceValidateCode", this::sendCode);
        r.post(Router.TN, "smsValidate@ValidateAction.action", req -> {
            store.checkSmsCode(req.param("phone"), req.param("validateCode"), false);
            return null;
        });
        r.post(Router.APPUSER, "api/user/register", this::register);
        r.post(Router.APPUSER, "api/login", this::login);
        r.post(Router.APPUSER, "api/login/smsLogin", this::smsLogin);
        r.post(Router.APPUSER, "api/login/openId", this::openIdLogin);
        r.post(Router.APPUSER, "api/user/bindOpenId", this::bindOpenId);
        r.post(Router.HTTPS, "api/user/retrievePwd", this::retrievePassword);
        r.get(Router.APPUSER, "logout@LogoutAction.action", req -> {
            req.user().jwtKey = Auth.newKey();
            return null;
        });
        r.get(Router.APPUSER, "api/user/memberInfo", req -> byUid(req.need("uid")).toUser(store));
        r.get(Router.APPUSER, "api/user/recommenderInfor", this::recommender);
        r.get(Router.TN, "api/user/{}", req -> {
            req.user();
            Account a = store.user(req.argLong(0));
            ApiError.check(a != null, 208127, "账号不存在");
            return a.toUser(store);
        });
        r.post(Router.TN, "requestHeadpic@UserAction.action", req -> {
            Account a = store.userByPhone(phone(req.param("phone")));
            ApiError.check(a != null, 208103, "该手机号不存在");
            return Store.str(a.profile, "headPic");
        });
        r.post(Router.APPUSER, "isEnable@CityAction.action", this::cityIsEnabled);
    }

    // ---------------------------------------------------------------- 验证码

    /**
     * 发验证码：regist=true 时号码须未注册（否则 208102），check=true 时须已注册（否则 208103）。
     * 替身不真发短信，记下验证码供测试读取。
     */
    private Object sendCode(Req req) {
        String phone = phone(req.param("phone"));
        boolean registered = store.userByPhone(phone) != null;
        ApiError.check(!(req.boolParam("regist", false) && registered), 208102, "该手机号码已注册");
        ApiError.check(!(req.boolParam("check", false) && !registered), 208103, "该手机号不存在");
        store.issueSmsCode(phone);
        return null;
    }

    private Object phoneIsRegistered(Req req) {
        Account a = store.userByPhone(phone(req.param("phone")));
        String type = req.param("openIdType");
        JsonObject o = new JsonObject();
        o.addProperty("regist", a != null);
        o.addProperty("bind", a != null && type != null && a.openIds.containsKey(type));
        return o;
    }

    // ---------------------------------------------------------------- 注册、登录

    /** 注册：{validateCode, merchantId?, 用户对象{phone, userPwd, sex, birthday, province, city, region, location, recommendUserUid…}}。 */
    private Object register(Req req) {
        JsonObject u = userBody(req);
        String phone = phone(Store.str(u, "phone"));
        ApiError.check(store.userByPhone(phone) == null, 208102, "该手机号码已注册");
        String pwd = Store.str(u, "userPwd");
        ApiError.check(pwd != null && pwd.length() >= 6 && pwd.length() <= 20, 408105, "密码格式错误");
        Account referrer = referrer(u);
        store.checkSmsCode(phone, req.param("validateCode"), true);
        return signIn(newUser(phone, pwd, u, referrer));
    }

    private Object login(Req req) {
        Account a = store.userByPhone(phone(req.param("phone")));
        ApiError.check(a != null, 208103, "该手机号不存在");
        ApiError.check(a.password != null && a.password.equals(req.param("userPwd")), 208104, "您输入的密码和账户名不匹配，请重新输入");
        return signIn(a);
    }

    /** 短信登录：验证码对了就登录，号码未注册的当场注册（无密码）。 */
    private Object smsLogin(Req req) {
        String phone = phone(req.param("phone"));
        store.checkSmsCode(phone, req.param("validateCode"), true);
        Account a = store.userByPhone(phone);
        if (a == null) {
            a = newUser(phone, null, req.json(), null);
        }
        return signIn(a);
    }

    /** 第三方登录：该类型的 unionId/openId 绑定过的用户登录，没绑定的答 308189（应用随后去绑定手机）。 */
    private Object openIdLogin(Req req) {
        String type = req.need("openIdType");
        String openId = openId(req);
        for (Account a : store.users()) {
            if (openId.equals(a.openIds.get(type))) {
                return signIn(a);
            }
        }
        throw new ApiError(308189, "openId未绑定");
    }

    /** 绑定第三方账号到手机号：核对验证码；号码已注册就绑到该用户（该类型已绑过的不行），否则新建用户。 */
    private Object bindOpenId(Req req) {
        String type = req.need("openIdType");
        String openId = openId(req);
        JsonObject u = userBody(req);
        String phone = phone(Store.str(u, "phone"));
        Account a = store.userByPhone(phone);
        ApiError.check(a == null || !a.openIds.containsKey(type), ApiError.BAD_PARAM, "此手机已绑定该类型的账号");
        Account referrer = a == null ? referrer(u) : null;
        store.checkSmsCode(phone, req.param("validateCode"), true);
        if (a == null) {
            a = newUser(phone, null, u, referrer);
        }
        a.openIds.put(type, openId);
        return signIn(a);
    }

    private Object retrievePassword(Req req) {
        String phone = phone(req.param("phone"));
        Account a = store.userByPhone(phone);
        ApiError.check(a != null, 208103, "该手机号不存在");
        String pwd = req.param("password");
        ApiError.check(pwd != null && pwd.length() >= 6 && pwd.length() <= 20, 408105, "密码格式错误");
        store.checkSmsCode(phone, req.param("validateCode"), true);
        a.password = pwd;
        return null;
    }

    /** 登录成功：换新 jwtKey（此前发的 token 都失效），答带 token/jwtKey/time 的 User。 */
    private Object signIn(Account a) {
        a.jwtKey = Auth.newKey();
        return a.toSession(store);
    }

    /** 用户对象里填的推荐码对应的用户；没填为 null，填了却没有此人答 208107。 */
    private Account referrer(JsonObject u) {
        String uid = Store.str(u, "recommendUserUid");
        return uid == null || uid.trim().isEmpty() ? null : byUid(uid);
    }

    private Account newUser(String phone, String password, JsonObject u, Account referrer) {
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"nickName", "headPic", "sex", "birthday", "province", "city", "region"}) {
            if (Store.str(u, k) != null) {
                profile.add(k, u.get(k));
            }
        }
        if (Store.str(u, "location") != null) {
            profile.addProperty("address", Store.str(u, "location"));
        }
        if (referrer != null) {
            profile.addProperty("recommendUserUid", referrer.uid());
            profile.addProperty("updateReferrerTime", store.now());
        }
        return store.addUser(store.newId(), phone, password, profile);
    }

    /** 注册体里的用户对象：名为 user 的，否则第一个带 phone 的对象成员。 */
    private static JsonObject userBody(Req req) {
        JsonObject body = req.json();
        if (body.has("user") && body.get("user").isJsonObject()) {
            return body.getAsJsonObject("user");
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("phone")) {
                return e.getValue().getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "缺少用户信息");
    }

    private static String openId(Req req) {
        String id = req.param("unionId") != null ? req.param("unionId") : req.param("openId");
        ApiError.check(id != null, ApiError.BAD_PARAM, "缺少 openId");
        return id;
    }

    // ---------------------------------------------------------------- 用户信息

    private Account byUid(String uid) {
        Account a = store.userByUid(uid.trim());
        ApiError.check(a != null, 208107, "推荐用户不存在");
        return a;
    }

    /** 调用者的推荐人（没有推荐人时 data 为 null）。 */
    private Object recommender(Req req) {
        String uid = Store.str(req.user().profile, "recommendUserUid");
        Account a = uid == null ? null : store.userByUid(uid);
        return a == null ? null : a.toUser(store);
    }

    /** 定位到的城市是否开通：按名字（“遵义市”与“遵义”视为同一城市）找种子里的城市，没有答 208129。 */
    private Object cityIsEnabled(Req req) {
        String name = req.param("cityName");
        ApiError.check(name != null, 208129, "当前城市未开通");
        String wanted = name.replaceFirst("市$", "");
        for (JsonObject c : store.table("cities")) {
            String n = Store.str(c, "name");
            if (n != null && n.replaceFirst("市$", "").equals(wanted)) {
                return c;
            }
        }
        throw new ApiError(208129, "当前城市未开通");
    }

    /** 手机号须是 1 开头的 11 位数字，否则 208121。 */
    static String phone(String phone) {
        String p = phone == null ? "" : phone.trim();
        ApiError.check(p.matches("1\\d{10}"), 208121, "不是有效的手机号");
        return p;
    }
}
