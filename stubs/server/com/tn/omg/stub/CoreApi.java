/*
 * Registers the core-area handlers on the Router; each takes a Req and returns the reply data: a
 * Gson tree, a list of rows, a count, a string, null for bare success, or a raw JPEG. Handlers
 * read seed tables through Store, change rows in place with addProperty on what find and table
 * return, and add rows with insert. Preconditions are ApiError.check calls, so the first failing
 * one decides the errcode. The captcha pair relies on the image being requested before the code is
 * checked under the same captchaKey.
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后端 core 区的接口（启动、主页框架、搜索、城市、通知、验证码图片、点赞……）。
 *
 * 用到的表：种子里的 cities、adverts、bottomIcons、versions、hotSearch、memberSettings、merchants、products、girls；
 * 各区运行中写的 orders（id, userId）、mallOrders（orderNo, userId）、orderMessages（userId, read）、
 * cartItems（userId, productId, skuId, quantity）、participations（抢单参与记录：id, uid, shipped, isReceive, isTransfer）、
 * notices（receiverId, delivered + 应用 Notice 的字段）、baskRecords（晒单：id, uid）、thumbUps（userId, type, bussinessId）。
 */
public class CoreApi implements Api {

    /** 底部栏广告（BottomIcon.advertisement）在 adverts 表里的位置号。 */
    static final int BOTTOM_AD_POSITION = 30;

    /**
     * The only instance state; every handler reads and writes data through this Store.
     */
    private final Store store;

    public CoreApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // Each route names a host constant, a path and a handler; api/search is registered twice,
        // as a POST on APPUSER for search and a GET on HTTPS for searchMerchants.
        r.get(Router.APPUSER, "api/adv/listByTypesForNew", this::advertsByTypes);
        r.get(Router.APPUSER, "api/memberSetting/list", req -> inCity("memberSettings", req.longParam("cityId", 0)));
        r.get(Router.APPUSER, "api/merchant/getForCode", this::payOptions);
        r.get(Router.ORDER, "api/order/delete/{}", this::deleteOrder);
        r.get(Router.MALL, "api/order/orderDel", this::deleteMallOrder);
        r.get(Router.MALL, "api/orderMessage/countNoRead", this::countNoRead);
        r.get(Router.APPUSER, "api/public/bottomIcon", this::bottomIcon);
        r.post(Router.APPUSER, "api/search", this::search);
        r.get(Router.HTTPS, "api/search", this::searchMerchants);
        r.get(Router.HTTPS, "api/search/hotSearch", req -> inCity("hotSearch", req.longParam("cityId", 0)));
        r.post(Router.APPUSER, "api/search/indexes", this::searchIndexes);
        r.post(Router.MALL, "api/shoppingcarts/update", this::updateCart);
        r.get(Router.APPUSER, "api/version", this::version);
        r.post(Router.HTTPS, "apr/transferDonation", this::transferDonation);
        r.post(Router.TN, "askfor@ActivityParticipateAction.action", this::askFor);
        r.get(Router.TN, "del@BaskRecordAction.action", this::deleteBaskRecord);
        r.get(Router.APPUSER, "findEnabledCities@CityAction.action", req -> store.table("cities"));
        r.get(Router.TN, "ivPaging@OmgGirlAction.action",
                req -> Paging.page(inCity("girls", req.longParam("cityId", 0)), req));
        r.get(Router.TN, "list@OfflineAction.action", this::offlineNotices);
        r.get(Router.TN, "nickName@UserAction.action", this::nickName);
        r.get(Router.TN, "requestRobValidate@ValidateAction.action", this::captchaImage);
        // Checks the answer against the code captchaImage issued under the same key, so the image
        // must have been requested first; null answers success with no data.
        r.get(Router.TN, "robVcodeValidate@ValidateAction.action", req -> {
            store.checkImageCode(captchaKey(req), req.need("validateCode"));
            return null;
        });
        r.post(Router.TN, "thumbUp@ThumbUpAction.action", this::thumbUp);
    }

    // ---------------------------------------------------------------- 广告、底部栏、版本、会员设置

    /**
     * 每个请求的广告位一项 {position, ads, groups:[{type, ads}]}：ads 是该位置、该城市（cityId 0 为全部城市）、
     * 该系统（sysName）的广告，groups 按广告的 group 号分组。没有广告的广告位不答（应用按答了的广告位取第一条广告）。
     */
    private Object advertsByTypes(Req req) {
        long cityId = req.longParam("cityId", 0);
        String sysName = req.param("sysName");
        JsonArray result = new JsonArray();
        // types is a required comma list such as 3, 30; items are trimmed, and one that is not a
        // number makes Integer.parseInt throw NumberFormatException.
        for (String t : req.need("types").split(",")) {
            int position = Integer.parseInt(t.trim());
            List<JsonObject> ads = adverts(position, cityId, sysName);
            // Positions with no matching advert are left out of the answer entirely.
            if (ads.isEmpty()) {
                continue;
            }
            // LinkedHashMap keeps groups in order of first appearance, and a missing group counts
            // as 0: ads with groups 2, 1, 2 give type 2 with two ads, then type 1 with one.
            Map<Long, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject ad : ads) {
                groups.computeIfAbsent(Store.lng(ad, "group", 0), k -> new JsonArray()).add(ad);
            }
            JsonArray groupList = new JsonArray();
            groups.forEach((type, list) -> {
                JsonObject g = new JsonObject();
                g.addProperty("type", type);
                g.add("ads", list);
                groupList.add(g);
            });
            JsonObject pojo = new JsonObject();
            pojo.addProperty("position", position);
            pojo.add("ads", Reply.tree(ads));
            pojo.add("groups", groupList);
            result.add(pojo);
        }
        return result;
    }

    private List<JsonObject> adverts(int position, long cityId, String sysName) {
        // A row without position reads as -1 and so never matches a requested position; city and
        // sysName follow cityMatches and sysMatches.
        return store.where("adverts", ad -> Store.lng(ad, "position", -1) == position
                && cityMatches(ad, cityId) && sysMatches(ad, "sysName", sysName));
    }

    private Object bottomIcon(Req req) {
        long cityId = req.longParam("cityId", 0);
        String sysName = req.param("sysName");
        JsonObject o = new JsonObject();
        o.add("bottomIcon", Reply.tree(store.where("bottomIcons",
                b -> cityMatches(b, cityId) && sysMatches(b, "sysName", sysName))));
        List<JsonObject> ads = adverts(BOTTOM_AD_POSITION, cityId, sysName);
        // Only the first matching advert at position 30 is answered; with none, the field is set
        // to null, which Gson stores as JsonNull.
        o.add("advertisement", ads.isEmpty() ? null : ads.get(0));
        return o;
    }

    /** currentVersion：该类型里版本号等于请求的那条（status 3 = 不合法须更新）；newestVersion：versionCode 最大的那条。 */
    private Object version(Req req) {
        long type = req.longParam("type", 0);
        String versionNo = req.param("versionNo");
        JsonObject current = null;
        JsonObject newest = null;
        for (JsonObject v : store.table("versions")) {
            if (Store.lng(v, "type", 0) != type) {
                continue;
            }
            // If several rows of the type share the versionNo, the last one in table order wins.
            if (versionNo != null && versionNo.equals(Store.str(v, "versionNo"))) {
                current = v;
            }
            // Strict > keeps the first row of a tie: codes 5, 7, 7 give the first row with 7; no
            // row of the type leaves both fields null.
            if (newest == null || Store.lng(v, "versionCode", 0) > Store.lng(newest, "versionCode", 0)) {
                newest = v;
            }
        }
        JsonObject o = new JsonObject();
        o.add("currentVersion", current);
        o.add("newestVersion", newest);
        return o;
    }

    /** 扫商家码：商家开了优惠买单给一项 type 0（id 为商家 id），有会员充值活动给一项 type 1（id 为活动 id）。 */
    private Object payOptions(Req req) {
        // A missing merchantId is looked up as -1, and a merchant that is not found fails with
        // BAD_PARAM.
        JsonObject m = store.find("merchants", req.longParam("merchantId", -1));
        ApiError.check(m != null, ApiError.BAD_PARAM, "商家不存在");
        JsonArray list = new JsonArray();
        // Present but JSON null counts as off, and merchantRechargePay below must be an object;
        // the list may come back empty, and type 0 always precedes type 1.
        if (m.has("favorablePay") && !m.get("favorablePay").isJsonNull()) {
            list.add(option(Store.lng(m, "id", 0), "优惠买单", 0));
        }
        if (m.has("merchantRechargePay") && m.get("merchantRechargePay").isJsonObject()) {
            JsonObject pay = m.getAsJsonObject("merchantRechargePay");
            String name = Store.str(pay, "name");
            list.add(option(Store.lng(pay, "id", 0), name == null ? "会员充值" : name, 1));
        }
        return list;
    }

    private static JsonObject option(long id, String name, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("type", type);
        return o;
    }

    // ---------------------------------------------------------------- 搜索

    /** 综合搜索：types 含 2（或不给）搜商家（城市、sys 过滤），含 5（或不给）搜商城商品；bizContent 是对象的 JSON 文本。 */
    private Object search(Req req) {
        // A missing keyword matches every row through contains, so it lists all merchants passing
        // the city and sys filters plus all products.
        String keyword = req.param("keyword");
        List<Integer> types = types(req);
        List<JsonObject> found = new ArrayList<>();
        // An empty types list means both kinds; types [5] gives products only.
        if (types.isEmpty() || types.contains(2)) {
            for (JsonObject m : merchants(req, keyword)) {
                found.add(searchResult(2, m, Store.str(m, "coverImg")));
            }
        }
        if (types.isEmpty() || types.contains(5)) {
            for (JsonObject p : products(keyword)) {
                found.add(searchResult(5, p, Store.str(p, "imageUrl")));
            }
        }
        // Merchants come before products and both are paged as one list, so a page can hold both
        // kinds.
        return Paging.page(found, req);
    }

    private static JsonObject searchResult(int type, JsonObject biz, String imgUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("titleTag", Store.str(biz, "titleTag"));
        o.addProperty("imgUrl", imgUrl);
        o.addProperty("bizContent", biz.toString());
        return o;
    }

    /** 搜商家（分页的 Merchant）：按城市和关键字；type 是联想词的类型，只有 2（商家）有结果。 */
    private Object searchMerchants(Req req) {
        // type defaults to 2; any other value pages an empty immutable list.
        long type = req.longParam("type", 2);
        return Paging.page(type == 2 ? merchants(req, req.param("keyword")) : List.of(), req);
    }

    /** 联想词：名字含关键字的商家（type 2）和商品（type 5）。 */
    private Object searchIndexes(Req req) {
        String keyword = req.param("keyword");
        JsonArray list = new JsonArray();
        // Unlike search, a missing keyword gives an empty array here rather than every row, and
        // the result is not paged.
        if (keyword == null) {
            return list;
        }
        List<Integer> types = types(req);
        if (types.isEmpty() || types.contains(2)) {
            for (JsonObject m : merchants(req, keyword)) {
                // Merchants carry their row's sys, products the fixed value mall.
                list.add(index(Store.str(m, "name"), m, 2, Store.str(m, "sys")));
            }
        }
        if (types.isEmpty() || types.contains(5)) {
            for (JsonObject p : products(keyword)) {
                list.add(index(Store.str(p, "productName"), p, 5, "mall"));
            }
        }
        return list;
    }

    private static JsonObject index(String keyword, JsonObject biz, int type, String sys) {
        JsonObject o = new JsonObject();
        o.addProperty("keyword", keyword);
        o.addProperty("relateId", Store.lng(biz, "id", 0));
        o.addProperty("type", type);
        o.addProperty("sys", sys);
        return o;
    }

    private static List<Integer> types(Req req) {
        List<Integer> types = new ArrayList<>();
        // types comes from the JSON body, not the query; absent or not an array gives an empty
        // list, which callers read as all types.
        JsonElement t = req.json().get("types");
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) {
                types.add(e.getAsInt());
            }
        }
        return types;
    }

    private List<JsonObject> merchants(Req req, String keyword) {
        long cityId = req.longParam("cityId", 0);
        String sys = req.param("sys");
        // Merchants are filtered by the sys param, while adverts and bottom icons use sysName.
        return store.where("merchants", m -> cityMatches(m, cityId) && sysMatches(m, "sys", sys)
                && contains(Store.str(m, "name"), keyword));
    }

    private List<JsonObject> products(String keyword) {
        return store.where("products", p -> contains(Store.str(p, "productName"), keyword));
    }

    // ---------------------------------------------------------------- 订单、购物车、订单消息

    private Object deleteOrder(Req req) {
        long userId = req.user().id;
        long id = req.argLong(0);
        // Only a row with both this id and the caller's userId is removed; an unknown order and
        // another user's order both give 208155.
        boolean removed = store.table("orders").removeIf(o -> Store.lng(o, "id", -1) == id && Store.lng(o, "userId", -1) == userId);
        ApiError.check(removed, 208155, "订单已删除");
        return null;
    }

    private Object deleteMallOrder(Req req) {
        long userId = req.user().id;
        String orderNo = req.need("orderNo");
        boolean removed = store.table("mallOrders").removeIf(o -> orderNo.equals(Store.str(o, "orderNo"))
                && Store.lng(o, "userId", -1) == userId);
        ApiError.check(removed, 208155, "订单已删除");
        return null;
    }

    private Object countNoRead(Req req) {
        long userId = req.user().id;
        return store.where("orderMessages", m -> Store.lng(m, "userId", -1) == userId && !Store.bool(m, "read")).size();
    }

    /** 改购物车里一项的数量：须是自己的、数量至少 1、不超过商品库存（有库存数时）。 */
    private Object updateCart(Req req) {
        long userId = req.user().id;
        long productId = req.longParam("productId", -1);
        String skuId = req.param("skuId");
        int quantity = req.intParam("quantity", 0);
        // quantity defaults to 0 when absent, so a missing quantity fails this check.
        ApiError.check(quantity >= 1, ApiError.BAD_PARAM, "数量至少为 1");
        for (JsonObject item : store.table("cartItems")) {
            // With no skuId, the first cart item of the product matches whatever its sku; only the
            // first match is updated.
            if (Store.lng(item, "userId", -1) == userId && Store.lng(item, "productId", -1) == productId
                    && (skuId == null || skuId.equals(Store.str(item, "skuId")))) {
                JsonObject product = store.find("products", productId);
                // Stock limits only when the product row exists and has a stock field: stock 3
                // with quantity 4 fails with 208168, quantity 3 passes.
                ApiError.check(product == null || !product.has("stock") || quantity <= Store.lng(product, "stock", 0),
                        208168, "商品/套餐库存不足");
                item.addProperty("quantity", quantity);
                return null;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "购物车里没有该商品");
    }

    // ---------------------------------------------------------------- 奖品赠予、索取，晒单，点赞，通知

    /** 把自己中的奖品转赠给某手机号的用户：核对登录密码；未发货、未领取的才能赠；给对方一条“赠予消息”。 */
    private Object transferDonation(Req req) {
        Account me = req.user();
        // An account with no login password always fails here, since password must be non-null and
        // equal to pwd.
        ApiError.check(me.password != null && me.password.equals(req.param("pwd")), 408106, "密码错误");
        JsonObject record = store.find("participations", req.longParam("id", -1));
        ApiError.check(record != null, 208180, "转赠奖品不存在");
        // The checks run in this order, so a record owned by someone else reports 405004 even if
        // it is also shipped.
        ApiError.check(Store.lng(record, "uid", -1) == me.id, 405004, "当前用户操作不合法");
        ApiError.check(!Store.bool(record, "shipped"), 208144, "奖品已发货");
        ApiError.check(!Store.bool(record, "isReceive"), 208142, "奖品已领取");
        // String.valueOf turns a missing phone into the text null, which is then looked up like
        // any number.
        Account to = store.userByPhone(String.valueOf(req.param("phone")));
        ApiError.check(to != null, 208103, "该手机号不存在");
        ApiError.check(to.id != me.id, 208141, "奖品不能重复赠予");
        // Ownership moves before the notice is built, so the record copied into the notice already
        // shows the receiver's uid and isTransfer.
        record.addProperty("uid", to.id);
        record.addProperty("isTransfer", true);
        // 赠予消息的 content 是奖品的 SendContent（标题、获奖编码、城市、领取地点、截止时间），brief 是给人看的一句话
        JsonObject activity = store.find("activities", Store.lng(record, "activityId", -1));
        // Missing links fall back to defaults: no activity gives null title and address,
        // acceptDeadline 0 and delivery false; no city gives a null city.
        JsonObject merchant = activity == null ? null : store.find("merchants", Store.lng(activity, "merchantId", -1));
        JsonObject city = store.find("cities", Store.lng(record, "cityId", -1));
        JsonObject content = new JsonObject();
        content.addProperty("id", Store.lng(record, "id", -1));
        content.addProperty("title", activity == null ? null : Store.str(activity, "title"));
        content.addProperty("winningCode", Store.str(record, "winningVerificationCode"));
        content.addProperty("city", city == null ? null : Store.str(city, "name"));
        content.addProperty("address", merchant == null ? null : Store.str(merchant, "address"));
        content.addProperty("acceptDeadline", activity == null ? 0 : Store.lng(activity, "acceptDeadline", 0));
        content.addProperty("delivery", activity != null && activity.has("goodsInfo")
                && Store.bool(activity.getAsJsonObject("goodsInfo"), "delivery"));
        notice(to, me, 3, "赠予消息", content.toString(), record)
                .addProperty("brief", me.nickName() + " 赠予你一份奖品");
        return null;
    }

    /** 向奖品的主人索取：不能向自己索取；给主人一条“索取消息”。 */
    private Object askFor(Req req) {
        Account me = req.user();
        JsonObject record = store.find("participations", req.longParam("id", -1));
        ApiError.check(record != null, 208180, "奖品不存在");
        Account owner = store.user(Store.lng(record, "uid", -1));
        ApiError.check(owner != null, 208180, "奖品不存在");
        ApiError.check(owner.id != me.id, 208146, "不能索取自己的奖品");
        // askfor is set before notice deep-copies the record, so the copy carries it.
        record.addProperty("askfor", true);
        // Type 2, with the requester's own text as content; an absent content param is stored as
        // null.
        notice(owner, me, 2, "索取消息", req.param("content"), record);
        return null;
    }

    private JsonObject notice(Account to, Account from, int type, String title, String content, JsonObject record) {
        JsonObject n = new JsonObject();
        n.addProperty("receiverId", to.id);
        // Starts undelivered, so the receiver's next offlineNotices call picks it up once.
        n.addProperty("delivered", false);
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createTime", store.now());
        n.addProperty("senderId", from.id);
        n.addProperty("senderNickName", from.nickName());
        n.addProperty("senderHeadPic", Store.str(from.profile, "headPic"));
        n.addProperty("senderPhone", from.phone);
        // A deep copy, so later changes to the participation row do not alter this notice.
        n.add("activityParticipationRecord", record.deepCopy());
        store.insert("notices", n);
        return n;
    }

    /** 离线消息：发给调用者、还没取过的通知，取过即标为已送达。 */
    private Object offlineNotices(Req req) {
        long me = req.user().id;
        JsonArray list = new JsonArray();
        for (JsonObject n : store.table("notices")) {
            // Each notice is marked delivered as it is collected, so a second call returns only
            // notices created since; the answered objects are the stored rows themselves.
            if (Store.lng(n, "receiverId", -1) == me && !Store.bool(n, "delivered")) {
                n.addProperty("delivered", true);
                list.add(n);
            }
        }
        return list;
    }

    private Object deleteBaskRecord(Req req) {
        long me = req.user().id;
        // A missing id is looked up as -1; not found gives BAD_PARAM, another user's record
        // 405004.
        long id = req.longParam("id", -1);
        JsonObject record = store.find("baskRecords", id);
        ApiError.check(record != null, ApiError.BAD_PARAM, "晒单不存在");
        ApiError.check(Store.lng(record, "uid", -1) == me, 405004, "当前用户操作不合法");
        store.table("baskRecords").remove(record);
        return null;
    }

    /** 点赞或取消（再点一次取消），答该对象现在的点赞数。 */
    private Object thumbUp(Req req) {
        long me = req.user().id;
        long type = req.longParam("type", 0);
        long id = req.longParam("bussinessId", -1);
        List<JsonObject> thumbs = store.table("thumbUps");
        boolean removed = false;
        // Toggle: every row of the caller for this type and business id is removed, and only when
        // none existed is one inserted.
        for (Iterator<JsonObject> it = thumbs.iterator(); it.hasNext(); ) {
            JsonObject t = it.next();
            if (Store.lng(t, "userId", -1) == me && Store.lng(t, "type", -1) == type && Store.lng(t, "bussinessId", -1) == id) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", me);
            t.addProperty("type", type);
            t.addProperty("bussinessId", id);
            store.insert("thumbUps", t);
        }
        // Counts all users' rows: with two likes from others, a first tap answers 3 and a second
        // tap 2.
        return store.where("thumbUps", t -> Store.lng(t, "type", -1) == type && Store.lng(t, "bussinessId", -1) == id).size();
    }

    private Object nickName(Req req) {
        // An unknown number gives 208103; otherwise the bare nickname string is answered.
        Account a = store.userByPhone(req.need("phone"));
        ApiError.check(a != null, 208103, "该手机号不存在");
        return a.nickName();
    }

    // ---------------------------------------------------------------- 抢单图片验证码

    /** 登录用户按 id，未登录的共用一个。 */
    private static String captchaKey(Req req) {
        Account a = req.userOrNull();
        return a == null ? "anonymous" : String.valueOf(a.id);
    }

    /** 4 位数字验证码的 JPEG 图（数字画成七段笔画，不依赖字体）。 */
    private Object captchaImage(Req req) {
        // A new code is issued under the key before drawing; each character minus '0' indexes
        // SEGMENTS, so the code must consist of digits.
        String code = store.issueImageCode(captchaKey(req));
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x333333));
        for (int i = 0; i < code.length(); i++) {
            // Digits start at x 10, 37, 64 and 91, each 18 wide, so four fit inside the 120-pixel
            // width; y 8 plus height 32 stays within 48.
            drawDigit(g, code.charAt(i) - '0', 10 + i * 27, 8);
        }
        g.dispose();
        return Reply.raw(200, "image/jpeg", Store.encode(img, "jpg"));
    }

    /** 七段：上、右上、右下、下、左下、左上、中。 */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private static void drawDigit(Graphics2D g, int d, int x, int y) {
        int w = 18, h = 32, t = 3;
        // Bit k of the mask selects the k-th bar listed above, tested in the branches below: a
        // mask of 0x06 draws only the two right-hand bars.
        int s = SEGMENTS[d];
        if ((s & 0x01) != 0) g.fillRect(x, y, w, t);
        // Vertical bars are h/2 = 16 pixels tall and t = 3 wide, the upper pair from y, the lower
        // pair from y + 16.
        if ((s & 0x02) != 0) g.fillRect(x + w - t, y, t, h / 2);
        if ((s & 0x04) != 0) g.fillRect(x + w - t, y + h / 2, t, h / 2);
        if ((s & 0x08) != 0) g.fillRect(x, y + h - t, w, t);
        if ((s & 0x10) != 0) g.fillRect(x, y + h / 2, t, h / 2);
        if ((s & 0x20) != 0) g.fillRect(x, y, t, h / 2);
        // The middle bar is centred on y + h/2 by starting at y + 16 - 1 = y + 15.
        if ((s & 0x40) != 0) g.fillRect(x, y + h / 2 - t / 2, w, t);
    }

    // ---------------------------------------------------------------- 过滤

    private List<JsonObject> inCity(String table, long cityId) {
        return store.where(table, row -> cityMatches(row, cityId));
    }

    /** 行的 cityId 为 0 或没有时对所有城市有效；请求没给城市时不过滤。 */
    static boolean cityMatches(JsonObject row, long cityId) {
        long c = Store.lng(row, "cityId", 0);
        // With request cityId 5, rows with cityId 0 or 5 match and 6 does not; a request with no
        // cityId (0) matches every row.
        return cityId <= 0 || c == 0 || c == cityId;
    }

    static boolean sysMatches(JsonObject row, String field, String sys) {
        String s = Store.str(row, field);
        // A missing value on either side matches; otherwise the comparison is exact and
        // case-sensitive.
        return sys == null || s == null || s.equals(sys);
    }

    static boolean contains(String text, String keyword) {
        // A case-insensitive substring test via toLowerCase; a null keyword matches everything,
        // even rows without text, while a null text never matches a given keyword.
        return keyword == null || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }
}
