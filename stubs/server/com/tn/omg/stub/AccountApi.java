/*
 * Serves a test backend's account area. routes() binds each app path, under a host constant from
 * Router, to a handler. Each handler reads the request's parameters or JSON body and checks them
 * with ApiError.check against the app's error codes and messages. It then reads or changes the
 * shared Store in place: its users and its JSON tables. Registration, code logins and changes to
 * phone, passwords, referrer and bank cards go through the SMS codes that Store issues and checks.
 * Table rows belong to a user through their userId field, and rows fetched by a client-given id
 * pass through ownRow. List answers are handed to Paging.page together with the request.
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 替身后端 account 区中登录注册和用户信息的接口：手机号是否注册、短信/语音验证码、注册、
 * 密码登录、短信登录、第三方登录与绑定、找回密码、登出、用户信息、推荐人信息、头像、城市是否开通。
 * 验证码由替身发出并记下（StubServer.lastSmsCode 可取），登录答复带 token、jwtKey、time（见 Auth）。
 * 另有个人资料（昵称、姓名、性别、生日、地址、头像、换手机号、推荐人）、登录密码与支付密码、收货地址、身份证、
 * 银行卡、收藏（商家、商品活动、商城商品）、会员卡（详情、会员码、消费记录）、推荐的用户、意见反馈、商务合作、
 * 引导页、推荐收益设置、我的页的积分概况和最新物流。
 *
 * 本类的表：addresses（userId + ShippingAddress 字段，isDefault）、idCards（userId + UserIdCard 字段）、
 * bankCards（userId, account, name, bankName, cardType, bank, phone, validated, isDefault, deleted）、
 * collections（userId, type 0 商家 / 1 商品活动, merchantId, paId：由收藏接口 api/collection/add 写入）、
 * favorites（userId, productId：由商城 api/favorite/add 写入）、payCodes（会员码：userId, cardId, batchNo,
 * createTime, payExpireTime, status）、feedbacks、cooperations；读种子里的 banks（name, icon, bins:[{prefix, cardType}]）、
 * guidePages、recIncomeSettings、clubCards（userId, clubCardNo, balance, merchantId）、clubCardOrders（cardId, orderNo,
 * payBalance, payTime, merchantId）、merchants、promotions、products，以及别区写的 pointAccounts（userId + Point 的
 * 余额字段）、logisticsNews（userId + NewestLogistics 字段）。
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

        // 个人资料
        r.get(Router.TN, "updateSex@UserAction.action", req -> updateProfile(req, "sex", req.need("sex")));
        r.get(Router.TN, "updateBirthday@UserAction.action", req -> updateProfile(req, "birthday", req.need("birthday")));
        r.post(Router.TN, "updateUserName@UserAction.action", req -> updateProfile(req, "name", req.need("name")));
        r.post(Router.TN, "updateUserAddr@UserAction.action", req -> updateProfile(req, "address", req.need("address")));
        r.post(Router.TN, "updateNickName@UserAction.action", this::updateNickName);
        r.post(Router.TN, "uploadHeadpic@UserAction.action", this::uploadHeadPic);
        r.get(Router.APPUSER, "api/user/changeHeadPic", this::changeHeadPic);
        r.post(Router.APPUSER, "api/user/changePhone", this::changePhone);
        r.post(Router.APPUSER, "api/user/updateReferrer", this::updateReferrer);
        r.get(Router.APPUSER, "api/user/simpleDynamicInfo", this::simpleDynamicInfo);
        r.get(Router.APPUSER, "api/user/recommendUsers", this::recommendUsers);
        r.get(Router.APPUSER, "api/user/sumsRecommendUsers", this::recommendUserSums);
        r.get(Router.APPUSER, "api/recIncome/listRecSetting", req -> store.table("recIncomeSettings"));

        // 登录密码、支付密码
        r.post(Router.HTTPS, "api/user/updatePwd", this::updatePassword);
        r.post(Router.APPUSER, "api/user/setPayPwd", this::setPayPassword);
        r.post(Router.APPUSER, "api/user/updatePayPwd", this::updatePayPassword);
        r.post(Router.APPUSER, "api/user/checkPayPwd", req -> {
            Account a = req.user();
            ApiError.check(a.payPassword != null && a.payPassword.equals(req.param("pwd")), 208188, "支付密码错误");
            return null;
        });
        r.get(Router.ORDER, "api/aliPay/genSign", req -> {
            throw new ApiError(400125, "支付宝授权登录暂不可用");
        });

        // 收货地址
        r.get(Router.APPUSER, "api/address/query", req -> addresses(req.user()));
        r.post(Router.APPUSER, "api/address/saveOrUpdate", this::saveAddress);
        r.get(Router.APPUSER, "api/address/del", this::deleteAddress);

        // 身份证
        r.get(Router.MALL, "api/user/idCard/list", req -> Paging.page(mine("idCards", req.user()), req));
        r.post(Router.MALL, "api/user/idCard/create", req -> saveIdCard(req, null));
        r.post(Router.MALL, "api/user/idCard/edit/{}", req -> {
            saveIdCard(req, ownRow("idCards", req.user(), req.argLong(0)));
            return null;
        });
        r.get(Router.MALL, "api/user/idCard/delete/{}", req -> {
            store.table("idCards").remove(ownRow("idCards", req.user(), req.argLong(0)));
            return null;
        });

        // 银行卡
        r.get(Router.APPUSER, "api/bank/listSupportWithdrawBank", req -> banks());
        r.post(Router.APPUSER, "api/bankCard/add", this::addBankCard);
        r.get(Router.APPUSER, "api/bankCard/validation", this::bankCardPhone);
        r.post(Router.APPUSER, "api/bankCard/completeValidation", this::completeBankCard);
        r.get(Router.APPUSER, "api/bankCard/list", req -> bankCards(req.user()));
        r.get(Router.APPUSER, "api/bankCard/setDefaultBankCard", this::setDefaultBankCard);
        r.get(Router.APPUSER, "api/bankCard/falseDel", req -> {
            ownCard(req).addProperty("deleted", true);
            return null;
        });

        // 收藏
        r.get(Router.APPUSER, "api/collection/list", this::collections);
        r.get(Router.APPUSER, "api/collection/delete", req -> {
            deleteMine("collections", req.user(), ids(req.need("ids")));
            return null;
        });
        r.get(Router.MALL, "api/favorite/query", this::favorites);
        r.post(Router.MALL, "api/favorite/delete", req -> {
            List<Long> ids = new ArrayList<>();
            JsonElement e = req.json().get("ids");
            if (e != null && e.isJsonArray()) {
                for (JsonElement id : e.getAsJsonArray()) {
                    ids.add(id.getAsLong());
                }
            }
            deleteMine("favorites", req.user(), ids);
            return null;
        });

        // 会员卡
        r.get(Router.APPUSER, "api/merchant/userAccount/list", req -> Paging.page(clubCards(req.user()), req));
        r.get(Router.APPUSER, "api/merchant/userAccount", req -> clubCard(ownRow("clubCards", req.user(), req.longParam("id", -1))));
        r.get(Router.ORDER, "api/merchantMember/orders", this::clubCardOrders);
        r.get(Router.ORDER, "api/merchantMember/payCodeInfo", this::payCodeInfo);

        // 设置、我的
        r.post(Router.APPUSER, "api/feedback/add", req -> submitted("feedbacks", req));
        r.post(Router.APPUSER, "api/cooperation/add", req -> submitted("cooperations", req));
        r.get(Router.APPUSER, "api/public/listForViewpager", req -> store.table("guidePages"));
        r.get(Router.MALL, "api/logistics/news", req -> Paging.page(req.userOrNull() == null ? List.of() : mine("logisticsNews", req.user()), req));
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

    /** 按推荐码找用户：应用显示和输入的推荐码去掉了前缀 "TN"，两种写法都认。 */
    private Account byUid(String uid) {
        Account a = store.userByUid(uid.trim());
        if (a == null) {
            a = store.userByUid("TN" + uid.trim());
        }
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

    // ---------------------------------------------------------------- 个人资料

    /** Tn 的资料修改都带 uid（用户 id），只能改自己的。 */
    private Account self(Req req) {
        Account a = req.user();
        ApiError.check(req.longParam("uid", -1) == a.id, 405004, "当前用户操作不合法");
        return a;
    }

    private Object updateProfile(Req req, String field, String value) {
        Account a = self(req);
        if (field.equals("sex")) {
            a.profile.addProperty(field, Integer.parseInt(value));
        } else {
            a.profile.addProperty(field, value);
        }
        return null;
    }

    /** 改昵称：旧昵称须对得上，新昵称不能与别人的相同（208128）。 */
    private Object updateNickName(Req req) {
        Account a = self(req);
        String nickName = req.need("nickName");
        String old = req.param("oldNickName");
        ApiError.check(old == null || old.equals(a.nickName()), ApiError.BAD_PARAM, "原昵称不正确");
        for (Account u : store.users()) {
            ApiError.check(u.id == a.id || !nickName.equals(u.nickName()), 208128, "用户昵称已存在");
        }
        a.profile.addProperty("nickName", nickName);
        return null;
    }

    /** 上传头像（multipart：uid、headpic 文件）：存成替身的文件，答它的地址。 */
    private Object uploadHeadPic(Req req) {
        Account a = req.user();
        Map<String, Part> parts = multipart(req);
        Part uid = parts.get("uid");
        ApiError.check(uid != null && String.valueOf(a.id).equals(new String(uid.data, StandardCharsets.UTF_8).trim()),
                405004, "当前用户操作不合法");
        Part pic = parts.get("headpic");
        ApiError.check(pic != null && pic.data.length > 0, ApiError.BAD_PARAM, "缺少头像图片");
        String key = "files/headpic/" + a.id + "-" + store.newId() + "-" + pic.filename.replaceAll("[^A-Za-z0-9._-]", "");
        store.putFile(key, "image/jpeg", pic.data);
        String url = store.base + "/" + key;
        a.profile.addProperty("headPic", url);
        return url;
    }

    /** 头像已由应用传到 OSS 的 omg 桶里：url 是对象名（或完整地址），对象须已上传；答头像地址。 */
    private Object changeHeadPic(Req req) {
        Account a = req.user();
        String url = req.need("url");
        String found = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            found = url;
        } else {
            for (String host : AVATAR_BUCKETS) {
                if (store.file(host + "/" + url) != null) {
                    found = "http://" + host + "/" + url;
                }
            }
        }
        ApiError.check(found != null, 404, "数据不存在或已删除");
        a.profile.addProperty("headPic", found);
        return found;
    }

    /** 存头像的 OSS 桶（正式、测试）。 */
    static final String[] AVATAR_BUCKETS = {"omg-pro.oss-cn-hangzhou.aliyuncs.com", "omg-test.oss-cn-hangzhou.aliyuncs.com"};

    /** 换手机号：新号码不能已注册，验证码是发给新号码的。 */
    private Object changePhone(Req req) {
        Account a = req.user();
        String phone = phone(req.param("phone"));
        ApiError.check(store.userByPhone(phone) == null, 208102, "该手机号码已注册");
        store.checkSmsCode(phone, req.param("validateCode"), true);
        a.phone = phone;
        return null;
    }

    /**
     * 修改推荐人（只能改一次）：验证码是发给本人手机的，推荐人须存在、不是自己，也不是自己推荐出去的人。
     */
    private Object updateReferrer(Req req) {
        Account a = req.user();
        ApiError.check(Store.bool(a.profile, "canChangeRecommendUID"), 208800, "不可修改推荐人");
        Account referrer = byUid(req.need("uid"));
        ApiError.check(referrer.id != a.id, 208802, "不可推荐自己");
        ApiError.check(!a.uid().equalsIgnoreCase(String.valueOf(Store.str(referrer.profile, "recommendUserUid"))),
                208803, "不可修改为自己四级内的推荐用户");
        store.checkSmsCode(a.phone, req.param("validateCode"), true);
        a.profile.addProperty("recommendUserUid", referrer.uid());
        a.profile.addProperty("updateReferrerTime", store.now());
        a.profile.addProperty("canChangeRecommendUID", false);
        return null;
    }

    /** 我的页的积分概况：调用者的 User 和他的积分余额（别区写在 pointAccounts 里，没有时为 0）。 */
    private Object simpleDynamicInfo(Req req) {
        Account a = req.user();
        // 余额先按点米区的结算补上到现在为止该记的收益
        PointApi.settle(store, a);
        JsonObject point = new JsonObject();
        for (String k : new String[]{"canCarryPoint", "notWithdrawPoint", "cancelRewardPoint", "canExchangePoint",
                "allExchangePoint", "lockedPayingCanCarryPoint", "lockedPayingNotWithdrawPoint", "lockedPayingExchangePoint",
                "noWithdrawBalance", "canWithdrawBalance", "lockedPayingCanWithdrawBalance", "lockedPayingNoWithdrawBalance",
                "recommendIncomeCanCarryPoint", "lockedPayingRecommendIncomeCanCarryPoint", "newYesterdayReward",
                "enteredAccountAmount", "noEnterAccountAmount"}) {
            point.addProperty(k, 0);
        }
        point.addProperty("pointStatus", 1);
        point.add("rewardConfigs", new JsonArray());
        for (JsonObject row : mine("pointAccounts", a)) {
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (!e.getKey().equals("userId") && !e.getKey().equals("id")) {
                    point.add(e.getKey(), e.getValue());
                }
            }
        }
        point.add("user", a.toUser(store));
        return point;
    }

    /**
     * 推荐的用户（推荐码填的是 subUid 的人，没给 subUid 是调用者的），按推荐时间新的在前；
     * memberLevel 2 只要会员（等级 3 以下），3 只要店长及以上。
     */
    private List<Account> recommended(Req req) {
        Account me = req.user();
        String uid = req.param("subUid") != null ? req.param("subUid") : me.uid();
        int level = req.intParam("memberLevel", -1);
        List<Account> list = new ArrayList<>();
        for (Account u : store.users()) {
            String r = Store.str(u.profile, "recommendUserUid");
            if (r == null || !r.equalsIgnoreCase(uid)) {
                continue;
            }
            long l = Store.lng(u.profile, "memberLevel", 0);
            if ((level == 2 && l >= 3) || (level == 3 && l < 3)) {
                continue;
            }
            list.add(u);
        }
        list.sort(Comparator.comparingLong((Account u) -> Store.lng(u.profile, "updateReferrerTime", 0)).reversed());
        return list;
    }

    private Object recommendUsers(Req req) {
        List<JsonObject> users = new ArrayList<>();
        for (Account u : recommended(req)) {
            users.add(u.toUser(store));
        }
        return Paging.page(users, req);
    }

    private Object recommendUserSums(Req req) {
        int members = 0;
        int managers = 0;
        for (Account u : recommended(req)) {
            if (Store.lng(u.profile, "memberLevel", 0) >= 3) {
                managers++;
            } else {
                members++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("memberSums", members);
        o.addProperty("shopManagerSums", managers);
        return o;
    }

    // ---------------------------------------------------------------- 登录密码、支付密码

    /** 改登录密码：原密码须对（408106），新密码 6 到 20 位、不能与原密码（208106）和支付密码（208187）相同。 */
    private Object updatePassword(Req req) {
        Account a = self(req);
        ApiError.check(a.password != null && a.password.equals(req.param("oldPassword")), 408106, "密码错误");
        String pwd = password(req.param("password"));
        ApiError.check(!pwd.equals(a.password), 208106, "输入的密码和原密码相同");
        ApiError.check(!pwd.equals(a.payPassword), 208187, "支付密码不能与登录密码相同");
        a.password = pwd;
        return null;
    }

    /** 设置（或忘记后重设）支付密码：验证码是发给本人手机的。 */
    private Object setPayPassword(Req req) {
        Account a = req.user();
        ApiError.check(a.phone.equals(phone(req.param("phone"))), 405004, "当前用户操作不合法");
        String pwd = password(req.param("password"));
        ApiError.check(!pwd.equals(a.password), 208187, "支付密码不能与登录密码相同");
        store.checkSmsCode(a.phone, req.param("validateCode"), true);
        a.payPassword = pwd;
        return null;
    }

    private Object updatePayPassword(Req req) {
        Account a = req.user();
        ApiError.check(a.payPassword != null && a.payPassword.equals(req.param("oldPassword")), 408106, "密码错误");
        String pwd = password(req.param("password"));
        ApiError.check(!pwd.equals(a.password), 208187, "支付密码不能与登录密码相同");
        a.payPassword = pwd;
        return null;
    }

    private static String password(String pwd) {
        ApiError.check(pwd != null && pwd.length() >= 6 && pwd.length() <= 20, 408105, "密码格式错误");
        return pwd;
    }

    // ---------------------------------------------------------------- 收货地址

    /** 调用者的地址，默认的在前。 */
    private List<JsonObject> addresses(Account a) {
        List<JsonObject> list = mine("addresses", a);
        list.sort(Comparator.comparing((JsonObject o) -> !Store.bool(o, "isDefault")));
        return list;
    }

    /** 新建或修改（带自己地址的 id）；acquiesce 为真时设为默认，第一个地址总是默认。 */
    private Object saveAddress(Req req) {
        Account a = req.user();
        JsonObject body = req.json();
        long id = req.longParam("id", 0);
        JsonObject row = id > 0 ? ownRow("addresses", a, id) : new JsonObject();
        ApiError.check(req.param("consignee") != null, ApiError.BAD_PARAM, "缺少收货人");
        phone(req.param("phone"));
        ApiError.check(req.param("detailedAddress") != null, ApiError.BAD_PARAM, "缺少详细地址");
        for (String k : new String[]{"consignee", "phone", "region", "province", "city", "district", "street",
                "detailedAddress", "latitude", "longitude"}) {
            if (body.has(k)) {
                row.add(k, body.get(k));
            }
        }
        boolean makeDefault = req.boolParam("acquiesce", false) || addresses(a).isEmpty();
        if (id <= 0) {
            row.addProperty("userId", a.id);
            row.addProperty("isDefault", false);
            store.insert("addresses", row);
        }
        if (makeDefault) {
            for (JsonObject o : mine("addresses", a)) {
                o.addProperty("isDefault", o == row);
            }
        }
        return null;
    }

    /** 删地址；删的是默认地址时，余下最早的一个成为默认。 */
    private Object deleteAddress(Req req) {
        Account a = req.user();
        JsonObject row = ownRow("addresses", a, req.longParam("id", -1));
        store.table("addresses").remove(row);
        List<JsonObject> rest = mine("addresses", a);
        if (Store.bool(row, "isDefault") && !rest.isEmpty()) {
            rest.get(0).addProperty("isDefault", true);
        }
        return null;
    }

    // ---------------------------------------------------------------- 身份证

    /** 新建或修改身份证：正反面图片都要有（姓名可空）；修改后重新待审核（verifyStatus 1）。 */
    private Object saveIdCard(Req req, JsonObject row) {
        Account a = req.user();
        // 从订单添加时带收货人姓名；从账户安全添加时姓名为空，由审核时按证件填
        String name = req.param("name") == null ? "" : req.param("name");
        String front = image(req.param("front"));
        String back = image(req.param("back"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", a.id);
            row.addProperty("idCardNo", "");
            store.insert("idCards", row);
        }
        row.addProperty("name", name);
        row.addProperty("idCardImgFront", front);
        row.addProperty("idCardImgBack", back);
        row.addProperty("verifyStatus", 1);
        row.addProperty("verifyCommon", "");
        row.addProperty("updatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(store.now())));
        return row;
    }

    /** 图片地址须是 http(s):// 之后有对象名的（应用在没有新图片时会拼出以 / 结尾的地址）。 */
    private static String image(String url) {
        ApiError.check(url != null && url.matches("https?://[^/]+/.+"), ApiError.BAD_PARAM, "缺少身份证图片");
        return url;
    }

    // ---------------------------------------------------------------- 银行卡

    /** 支持提现的银行（种子 banks），答 {name, icon}。 */
    private List<JsonObject> banks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.table("banks")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(b, "name"));
            o.addProperty("icon", Store.str(b, "icon"));
            list.add(o);
        }
        return list;
    }

    /** 添加银行卡：按卡号前缀认出银行和卡类型，认不出答 208189；卡要验证预留手机后才出现在列表里。 */
    private Object addBankCard(Req req) {
        Account a = req.user();
        String account = req.need("account").replace(" ", "");
        String name = req.need("name");
        ApiError.check(account.matches("\\d{15,19}"), ApiError.BAD_PARAM, "请输入正确卡号");
        for (JsonObject b : store.table("banks")) {
            JsonElement bins = b.get("bins");
            if (bins == null || !bins.isJsonArray()) {
                continue;
            }
            for (JsonElement e : bins.getAsJsonArray()) {
                JsonObject bin = e.getAsJsonObject();
                if (account.startsWith(Store.str(bin, "prefix"))) {
                    for (JsonObject c : mine("bankCards", a)) {
                        ApiError.check(!account.equals(Store.str(c, "account")) || !Store.bool(c, "validated")
                                || Store.bool(c, "deleted"), ApiError.BAD_PARAM, "该银行卡已添加");
                    }
                    JsonObject card = new JsonObject();
                    card.addProperty("userId", a.id);
                    card.addProperty("account", account);
                    card.addProperty("name", name);
                    card.addProperty("bankName", Store.str(b, "name"));
                    card.addProperty("cardType", Store.str(bin, "cardType"));
                    JsonObject bank = new JsonObject();
                    bank.addProperty("name", Store.str(b, "name"));
                    bank.addProperty("icon", Store.str(b, "icon"));
                    card.add("bank", bank);
                    card.addProperty("validated", false);
                    card.addProperty("isDefault", false);
                    card.addProperty("deleted", false);
                    return store.insert("bankCards", card);
                }
            }
        }
        throw new ApiError(208189, "天呐平台还没有收录此银行，请换张卡试试");
    }

    private JsonObject ownCard(Req req) {
        JsonObject card = ownRow("bankCards", req.user(), req.longParam("bcId", -1));
        ApiError.check(!Store.bool(card, "deleted"), 404, "数据不存在或已删除");
        return card;
    }

    /** 记下银行卡的预留手机（验证码由应用随后向它索取）。 */
    private Object bankCardPhone(Req req) {
        JsonObject card = ownCard(req);
        card.addProperty("phone", phone(req.param("phone")));
        return null;
    }

    /** 核对发给预留手机的验证码，卡即添加成功；用户的第一张卡成为默认卡。 */
    private Object completeBankCard(Req req) {
        Account a = req.user();
        JsonObject card = ownCard(req);
        ApiError.check(Store.str(card, "phone") != null, ApiError.BAD_PARAM, "请先填写预留手机号");
        store.checkSmsCode(Store.str(card, "phone"), req.param("code"), true);
        card.addProperty("isDefault", bankCards(a).isEmpty());
        card.addProperty("validated", true);
        return null;
    }

    /** 已添加（验证过、没删）的卡，默认卡在前。 */
    private List<JsonObject> bankCards(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine("bankCards", a)) {
            if (Store.bool(c, "validated") && !Store.bool(c, "deleted")) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> !Store.bool(o, "isDefault")));
        return list;
    }

    private Object setDefaultBankCard(Req req) {
        JsonObject card = ownCard(req);
        ApiError.check(Store.bool(card, "validated"), ApiError.BAD_PARAM, "银行卡未验证");
        for (JsonObject c : mine("bankCards", req.user())) {
            c.addProperty("isDefault", c == card);
        }
        return null;
    }

    // ---------------------------------------------------------------- 收藏

    /** 收藏的商家（type 0）或商品活动（type 1）：Collect {id, merchant（带离 lat/lng 的米数）, promotionActivity}。 */
    private Object collections(Req req) {
        Account a = req.user();
        String type = req.param("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine("collections", a)) {
            if (type != null && !type.equals(Store.str(c, "type"))) {
                continue;
            }
            JsonObject merchant = store.find("merchants", Store.lng(c, "merchantId", -1));
            if (merchant == null) {
                continue;
            }
            merchant = merchant.deepCopy();
            String lat = req.param("lat");
            String lng = req.param("lng");
            if (lat != null && lng != null && merchant.has("latitude") && merchant.has("longitude")) {
                merchant.addProperty("distance", Math.round(distance(Double.parseDouble(lat), Double.parseDouble(lng),
                        merchant.get("latitude").getAsDouble(), merchant.get("longitude").getAsDouble())));
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.lng(c, "id", 0));
            o.add("merchant", merchant);
            long paId = Store.lng(c, "paId", -1);
            o.add("promotionActivity", paId > 0 ? store.find("promotions", paId) : null);
            list.add(o);
        }
        return Paging.page(list, req);
    }

    /** 两点间的球面距离（米）。 */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** 收藏的商城商品：GoodsCollection {id, products}（商品已下架删除的不列）。 */
    private Object favorites(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : mine("favorites", req.user())) {
            JsonObject product = store.find("products", Store.lng(f, "productId", -1));
            if (product != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.lng(f, "id", 0));
                o.add("products", product);
                list.add(o);
            }
        }
        return Paging.page(list, req);
    }

    private static List<Long> ids(String ids) {
        List<Long> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(Store.toLong(id));
            }
        }
        return list;
    }

    /** 删自己的若干行；有一个不是自己的（或不存在）就什么也不删。 */
    private void deleteMine(String table, Account a, List<Long> ids) {
        ApiError.check(!ids.isEmpty(), ApiError.BAD_PARAM, "缺少参数 ids");
        List<JsonObject> rows = new ArrayList<>();
        for (long id : ids) {
            rows.add(ownRow(table, a, id));
        }
        store.table(table).removeAll(rows);
    }

    // ---------------------------------------------------------------- 会员卡

    private List<JsonObject> clubCards(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine("clubCards", a)) {
            list.add(clubCard(c));
        }
        return list;
    }

    /** ClubCard / ClubCardInfo：{id, clubCardNo, balance, merchant}。 */
    private JsonObject clubCard(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.lng(row, "id", 0));
        o.addProperty("clubCardNo", Store.str(row, "clubCardNo"));
        o.add("balance", row.get("balance"));
        o.add("merchant", cardMerchant(Store.lng(row, "merchantId", -1)));
        return o;
    }

    /** 会员卡、消费记录里的商家（ExpenseCalendarMerchant）。 */
    private JsonObject cardMerchant(long merchantId) {
        JsonObject m = store.find("merchants", merchantId);
        if (m == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", merchantId);
        o.addProperty("name", Store.str(m, "name"));
        o.addProperty("merchantName", Store.str(m, "name"));
        o.addProperty("coverImg", Store.str(m, "coverImg"));
        o.addProperty("smallCoverImg", Store.str(m, "smallCoverImg"));
        return o;
    }

    /** 一次会员卡消费（ExpenseCalendar / ClubCardQrCodeOrdersList）。 */
    private JsonObject cardOrder(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", Store.str(row, "orderNo"));
        o.add("payBalance", row.get("payBalance"));
        o.add("payTime", row.get("payTime"));
        o.add("merchant", cardMerchant(Store.lng(row, "merchantId", -1)));
        return o;
    }

    /** 消费记录：该卡的消费，新的在前，分页。 */
    private Object clubCardOrders(Req req) {
        JsonObject card = ownRow("clubCards", req.user(), req.longParam("cardId", -1));
        long cardId = Store.lng(card, "id", -1);
        List<JsonObject> rows = store.where("clubCardOrders", o -> Store.lng(o, "cardId", -2) == cardId);
        rows.sort(Comparator.comparingLong((JsonObject o) -> Store.lng(o, "payTime", 0)).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            list.add(cardOrder(r));
        }
        return Paging.page(list, req);
    }

    /** 会员码有效时长。 */
    static final long PAY_CODE_TTL_MILLIS = 60 * 1000;

    /**
     * 会员码：带 orderId 时查那张码的支付结果（商家没扫过为 1 未开始）；不带时出一张新码（同一 batchNo 沿用），
     * 卡上没有余额答 410004。orders 是这一批码已付的消费。
     */
    private Object payCodeInfo(Req req) {
        Account a = req.user();
        JsonObject card = ownRow("clubCards", a, req.longParam("cardId", -1));
        long orderId = req.longParam("orderId", -1);
        JsonObject code;
        if (orderId > 0) {
            code = ownRow("payCodes", a, orderId);
        } else {
            BigDecimal balance = card.has("balance") ? card.get("balance").getAsBigDecimal() : BigDecimal.ZERO;
            ApiError.check(balance.signum() > 0, 410004, "会员卡余额不足");
            String batchNo = req.param("batchNo");
            code = new JsonObject();
            code.addProperty("userId", a.id);
            code.addProperty("cardId", Store.lng(card, "id", -1));
            code.addProperty("batchNo", batchNo != null ? batchNo : "B" + store.newId());
            long now = store.now();
            code.addProperty("createTime", now);
            code.addProperty("payExpireTime", now + PAY_CODE_TTL_MILLIS);
            code.addProperty("status", 1);
            store.insert("payCodes", code);
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "batchNo", "createTime", "payExpireTime"}) {
            info.add(k, code.get(k));
        }
        JsonObject result = new JsonObject();
        result.add("status", code.get("status"));
        String batchNo = Store.str(code, "batchNo");
        JsonArray orders = new JsonArray();
        for (JsonObject o : store.table("clubCardOrders")) {
            if (batchNo.equals(Store.str(o, "batchNo"))) {
                orders.add(cardOrder(o));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("payCodeInfo", info);
        bean.add("payResult", result);
        bean.add("orders", orders);
        return bean;
    }

    // ---------------------------------------------------------------- 反馈、合作

    /**
     * 记下用户提交的意见反馈、商务合作（连同提交者）。账号申诉（type 5 的反馈）多半是登录不了的人提交的，
     * 不登录也收。
     */
    private Object submitted(String table, Req req) {
        JsonObject row = req.json().deepCopy();
        Account a = table.equals("feedbacks") && Store.lng(row, "type", -1) == 5 ? req.userOrNull() : req.user();
        ApiError.check(row.size() > 0, ApiError.BAD_PARAM, "内容为空");
        if (a != null) {
            row.addProperty("userId", a.id);
        }
        row.addProperty("createTime", store.now());
        store.insert(table, row);
        return null;
    }

    // ---------------------------------------------------------------- 表的小工具

    /** 表里 userId 为该用户的行（按建立先后）。 */
    private List<JsonObject> mine(String table, Account a) {
        return store.where(table, row -> Store.lng(row, "userId", -1) == a.id);
    }

    /** 该用户的一行；不存在答 404，不是他的答 405004。 */
    private JsonObject ownRow(String table, Account a, long id) {
        JsonObject row = store.find(table, id);
        ApiError.check(row != null, 404, "数据不存在或已删除");
        ApiError.check(Store.lng(row, "userId", -1) == a.id, 405004, "当前用户操作不合法");
        return row;
    }

    /** multipart/form-data 的一段。 */
    static class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** 按 Content-Type 里的 boundary 拆 multipart/form-data 请求体，按字段名。 */
    static Map<String, Part> multipart(Req req) {
        String type = String.valueOf(req.header("content-type"));
        int at = type.indexOf("boundary=");
        ApiError.check(type.startsWith("multipart/") && at >= 0, ApiError.BAD_PARAM, "不是 multipart 请求");
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        Map<String, Part> parts = new java.util.HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            if (name != null) {
                String filename = attr(head, "filename");
                parts.put(name, new Part(filename == null ? "" : filename, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            }
            start = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
