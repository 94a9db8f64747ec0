package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * 替身后端 grab 区的接口：限时抢（列表、商家的活动、往期活动、详情、抢单、中奖信息、
 * 提交收货地址、抢单订单、大家手气、我的抢单与我的奖品、可用门店、首页走马灯、未中奖推荐），
 * 消息（系统消息列表与详情、拼团消息列表与详情），以及别区也用的默认收货地址。
 *
 * 读种子里的 activities（抢单活动：cityId, title, thumbnailImg, startTime, endTime, acceptDeadline 领取截止,
 * merchantId, merchantIds 可用门店, prize {id, prizeAmount 奖品数, bigPrize, morePrize}, goodsInfo 应用 GoodsInfo 的字段，
 * 另有 allowPointPay）、systemNotices（系统消息：应用 Notice 的字段，rsContent 图文）、merchants、promotions，
 * 以及别区写的 addresses（account 区）、notices（core 区写的索取、赠予消息：receiverId, senderId…）、
 * orderMessages（商城区写的拼团消息：userId, read + GroupBookingNotice 的字段，payResult 为该消息的 NewQueryPayResult）、
 * orders、baskRecords（winningRecordId）。种子里 adverts 的 position 7、9、11 是本区的广告位（index 区的 api/adv/listByTypes 答）。
 *
 * 本类写的表：participations（抢单参与记录：id, uid, activityId, prizeId, goodsId, cityId, deviceId, winning, createTime,
 * winningDate, winningVerificationCode, qrcodePath, payExpire, shippingAddress, shipped, isReceive, isTransfer, askfor,
 * overdue；core 区的赠予改 uid 和 isTransfer，索取改 askfor）、orders（type 8 抢单订单：aprId, aprGoods；status 1 待支付）、
 * browseRecords（首页浏览记录）。
 *
 * 抢单规则：活动开始后、结束前可抢；每人、每台设备每个活动只能抢一次；奖品还有剩余（奖品数减去已中奖的人数）就中奖，
 * 抢完了仍可参与但不中奖。要付钱的奖品（现价大于 0）中奖后 PAY_MILLIS 内下单支付。
 */
public class GrabApi implements Api {

    /** 活动状态：进行中（含未开始）、已结束。 */
    static final int STATE_OPEN = 1;
    static final int STATE_ENDED = 3;

    /** 抢单订单的类型。 */
    static final int ORDER_GRAB = 8;
    static final int STATUS_UNPAID = 1;

    /** 中奖后下单支付的期限。 */
    static final long PAY_MILLIS = 30 * 60 * 1000;

    /** 首页走马灯的条数。 */
    static final int MARQUEE_SIZE = 10;

    /** 消息类型：系统消息。 */
    static final int NOTICE_SYSTEM = 0;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    public GrabApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // 活动
        r.post(Router.TN, "pagingByCityId@ActivityAction.action", this::openActivities);
        r.post(Router.TN, "grabingAndPastPaging@ActivityAction.action",
                req -> Paging.page(activities(req, null), req));
        r.post(Router.TN, "pastPaging@ActivityAction.action",
                req -> Paging.page(activities(req, STATE_ENDED), req));
        r.get(Router.TN, "api/grabSingle/listByMid", this::merchantActivities);
        r.get(Router.TN, "api/grabSingle/detail", this::detail);
        r.get(Router.TN, "api/index/marquees", this::marquees);
        r.post(Router.TN, "homeRecord@BrowserRecordAction.action", this::browse);
        r.get(Router.HTTPS, "api/merchant/usableMerchants", this::usableMerchants);
        r.get(Router.HTTPS, "api/spa/sampleInfo", this::samplePromotion);
        // 抢单、中奖
        r.post(Router.GRAB, "api/grab", this::grab);
        r.post(Router.HTTPS, "api/grab", this::grab);
        r.get(Router.HTTPS, "api/apr/{}", req -> winningInfo(req, own(req.user(), req.argLong(0))));
        r.post(Router.APPUSER, "api/address/bindGrab", this::bindAddress);
        r.post(Router.ORDER, "api/grab/order/add", this::addOrder);
        r.post(Router.TN, "lookThemPaging@ActivityParticipateAction.action", this::luckList);
        r.post(Router.TN, "myGrobList@ActivityParticipateAction.action", req -> Paging.page(records(req.user(), false), req));
        r.post(Router.TN, "winningPaging@ActivityParticipateAction.action", req -> Paging.page(records(req.user(), true), req));
        // 消息
        r.get(Router.TN, "paging@MsgAction.action", this::notices);
        r.get(Router.TN, "detail@SysMsgAction.action", req -> systemNotice(req.longParam("id", -1)));
        r.get(Router.MALL, "api/orderMessage/list", this::orderMessages);
        r.get(Router.MALL, "api/orderMessage/detail", this::orderMessage);
        // 别区也调用的
        shared(r, "GET", Router.APPUSER, "api/address/default", this::defaultAddress);
    }

    /** 别的区也调用的接口：先登记的区答它。 */
    private static void shared(Router r, String method, String base, String path, Router.Handler h) {
        try {
            r.add(method, base, path, h);
        } catch (IllegalStateException alreadyRegistered) {
            // 已由别的区登记
        }
    }

    // ---------------------------------------------------------------- 活动列表

    private JsonObject activityRow(long id) {
        JsonObject a = store.find("activities", id);
        ApiError.check(a != null, ApiError.BAD_PARAM, "活动不存在");
        return a;
    }

    /** 已结束：过了结束时间。 */
    private int state(JsonObject a) {
        return store.now() >= Store.lng(a, "endTime", 0) ? STATE_ENDED : STATE_OPEN;
    }

    private List<JsonObject> winners(long activityId) {
        List<JsonObject> list = store.where("participations", p -> Store.lng(p, "activityId", -1) == activityId
                && Store.bool(p, "winning"));
        list.sort(Comparator.comparingLong((JsonObject p) -> Store.lng(p, "winningDate", 0)).reversed());
        return list;
    }

    private int remaining(JsonObject a) {
        int amount = (int) Store.lng(prize(a), "prizeAmount", 0);
        return Math.max(0, amount - winners(Store.lng(a, "id", -1)).size());
    }

    private static JsonObject prize(JsonObject a) {
        return a.has("prize") ? a.getAsJsonObject("prize") : new JsonObject();
    }

    private static JsonObject goods(JsonObject a) {
        return a.has("goodsInfo") ? a.getAsJsonObject("goodsInfo") : new JsonObject();
    }

    /** 城市（cityId 参数）的活动，state 为 null 时全部（进行中的在前），按开始时间排。 */
    private List<JsonObject> activities(Req req, Integer state) {
        long cityId = req.longParam("cityId", 0);
        List<JsonObject> rows = store.where("activities", a -> CoreApi.cityMatches(a, cityId)
                && (state == null || state(a) == state));
        rows.sort(Comparator.comparingInt((JsonObject a) -> state(a))
                .thenComparingLong(a -> Store.lng(a, "startTime", 0)));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows) {
            list.add(activityItem(a));
        }
        return list;
    }

    /** 首页限时抢：城市里未结束的活动，另带服务器时间（应用用它校正倒计时）。 */
    private Object openActivities(Req req) {
        return resultBody(Paging.page(activities(req, STATE_OPEN), req));
    }

    /** 某商家（mid）参与的活动。 */
    private Object merchantActivities(Req req) {
        long mid = req.longParam("mid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : activities(req, null)) {
            if (merchantIds(activityRow(Store.lng(item, "activityId", -1))).contains(mid)) {
                list.add(item);
            }
        }
        return resultBody(Paging.page(list, req));
    }

    private JsonObject resultBody(JsonObject page) {
        JsonObject o = new JsonObject();
        o.addProperty("sysCurrentTime", store.now());
        o.add("page", page);
        return o;
    }

    /** 商家详情的 hasGrab：城市（cityId）里有未结束（进行中或未开始）的活动列出这个商家。 */
    static boolean hasOpenActivity(Store store, long merchantId, long cityId) {
        return !store.where("activities", a -> CoreApi.cityMatches(a, cityId)
                && store.now() < Store.lng(a, "endTime", 0) && merchantIds(a).contains(merchantId)).isEmpty();
    }

    private static List<Long> merchantIds(JsonObject a) {
        List<Long> ids = new ArrayList<>();
        if (a.has("merchantIds") && a.get("merchantIds").isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray("merchantIds")) {
                ids.add(e.getAsLong());
            }
        }
        long main = Store.lng(a, "merchantId", -1);
        if (!ids.contains(main)) {
            ids.add(0, main);
        }
        return ids;
    }

    /** 应用的 grab.Activity：奖品是 model.Prize（商品和商家的平铺字段）。 */
    private JsonObject activityItem(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("activityId", Store.lng(a, "id", -1));
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("thumbnailImg", Store.str(a, "thumbnailImg"));
        o.addProperty("startTime", Store.lng(a, "startTime", 0));
        o.addProperty("endTime", Store.lng(a, "endTime", 0));
        o.addProperty("state", state(a));
        JsonObject prize = prize(a);
        JsonObject goods = goods(a);
        JsonObject merchant = store.find("merchants", Store.lng(a, "merchantId", -1));
        JsonObject p = new JsonObject();
        p.addProperty("prizeId", Store.lng(prize, "id", -1));
        p.addProperty("name", Store.str(a, "title"));
        p.addProperty("bigPrize", Store.bool(prize, "bigPrize"));
        p.addProperty("morePrize", Store.bool(prize, "morePrize"));
        p.addProperty("prizeAmount", Store.lng(prize, "prizeAmount", 0));
        p.addProperty("remainingPrizeAmount", remaining(a));
        p.addProperty("goodsId", Store.lng(goods, "id", -1));
        p.addProperty("goodsName", Store.str(goods, "name"));
        p.add("goodsPrice", goods.get("price"));
        p.add("currentPrice", goods.get("currentPrice"));
        p.addProperty("firstGoodsImgUrl", Store.str(goods, "img"));
        p.addProperty("delivery", Store.bool(goods, "delivery"));
        if (merchant != null) {
            p.addProperty("merchantId", Store.lng(merchant, "id", -1));
            p.addProperty("merchantName", Store.str(merchant, "name"));
            p.addProperty("merchantAddress", Store.str(merchant, "address"));
            p.addProperty("merchantPhone", Store.str(merchant, "phone"));
            p.addProperty("merchantTelPhone", Store.str(merchant, "telPhone"));
            p.add("merchantLatitude", merchant.get("latitude"));
            p.add("merchantLongitude", merchant.get("longitude"));
        }
        JsonArray prizes = new JsonArray();
        prizes.add(p);
        o.add("prizes", prizes);
        return o;
    }

    // ---------------------------------------------------------------- 详情

    /** 应用的 x-app-basic-param（Base64 的 JSON：deviceId、lat、lng……），没有或解不开时为空对象。 */
    private static JsonObject basicParam(Req req) {
        String h = req.header("x-app-basic-param");
        try {
            JsonElement e = new JsonParser().parse(new String(Base64.getDecoder().decode(h.trim()), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * 应用的 GrabInfo：活动、奖品（剩余量）、主商家（离 x-app-basic-param 里位置的距离）、可用门店数、商家的推广套餐、
     * 服务器时间，以及调用者是否已抢（robed）、这台设备是否已抢、今天是否已在别的城市抢过。
     */
    private Object detail(Req req) {
        JsonObject a = activityRow(req.longParam("id", -1));
        long id = Store.lng(a, "id", -1);
        JsonObject basic = basicParam(req);
        String deviceId = Store.str(basic, "deviceId");
        Account me = req.userOrNull();
        long now = store.now();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("startTime", Store.lng(a, "startTime", 0));
        o.addProperty("endTime", Store.lng(a, "endTime", 0));
        o.addProperty("acceptDeedLine", Store.lng(a, "acceptDeadline", 0));
        o.addProperty("sysTime", now);
        o.addProperty("state", state(a));
        o.addProperty("validityComplement", Store.str(a, "validityComplement"));
        JsonObject prize = new JsonObject();
        prize.addProperty("id", Store.lng(prize(a), "id", -1));
        prize.add("goodsInfo", goods(a));
        prize.addProperty("prizeAmount", Store.lng(prize(a), "prizeAmount", 0));
        prize.addProperty("remainingPrizeAmmount", remaining(a));
        o.add("prize", prize);
        List<Long> merchantIds = merchantIds(a);
        o.addProperty("merchantCount", merchantIds.size());
        JsonObject merchant = store.find("merchants", merchantIds.get(0));
        o.add("merchant", merchant == null ? null : merchantView(merchant, number(basic, "lat"), number(basic, "lng")));
        JsonArray pas = new JsonArray();
        for (JsonObject pa : store.where("promotions", p -> Store.lng(p, "merchantId", -1) == merchantIds.get(0))) {
            pas.add(pa);
        }
        o.addProperty("hasPa", pas.size() > 0);
        o.add("pa", pas.size() > 0 ? pas.get(0) : null);
        o.add("pas", pas);
        o.addProperty("robed", me != null && !store.where("participations",
                p -> Store.lng(p, "activityId", -1) == id && Store.lng(p, "uid", -1) == me.id).isEmpty());
        o.addProperty("robedOnThisDevice", deviceId != null && !store.where("participations",
                p -> Store.lng(p, "activityId", -1) == id && deviceId.equals(Store.str(p, "deviceId"))).isEmpty());
        long cityId = Store.lng(a, "cityId", 0);
        o.addProperty("todayRobedOnOtherDevice", me != null && !store.where("participations",
                p -> Store.lng(p, "uid", -1) == me.id && now - Store.lng(p, "createTime", 0) < 24 * 3600 * 1000L
                        && Store.lng(p, "cityId", 0) != cityId).isEmpty());
        return o;
    }

    private static Double number(JsonObject o, String name) {
        String v = Store.str(o, name);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 商家的副本，有位置时另算出离它的距离（米）。 */
    private static JsonObject merchantView(JsonObject row, Double lat, Double lng) {
        JsonObject m = row.deepCopy();
        if (lat != null && lng != null && row.has("latitude") && row.has("longitude")) {
            m.addProperty("distance", Math.round(AccountApi.distance(lat, lng,
                    row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble())));
        }
        return m;
    }

    /** 活动（type 2）或推广套餐（type 1，同一品牌的门店）可用的门店。 */
    private Object usableMerchants(Req req) {
        long id = req.longParam("id", -1);
        List<Long> ids = new ArrayList<>();
        if (req.longParam("type", 2) == 2) {
            ids.addAll(merchantIds(activityRow(id)));
        } else {
            JsonObject pa = store.find("promotions", id);
            ApiError.check(pa != null, ApiError.BAD_PARAM, "套餐不存在");
            JsonObject main = store.find("merchants", Store.lng(pa, "merchantId", -1));
            long group = Store.lng(main, "groupId", -1);
            ids.add(Store.lng(pa, "merchantId", -1));
            for (JsonObject m : store.where("merchants", m -> group >= 0 && Store.lng(m, "groupId", -2) == group)) {
                if (!ids.contains(Store.lng(m, "id", -1))) {
                    ids.add(Store.lng(m, "id", -1));
                }
            }
        }
        Double lat = param(req, "lat");
        Double lng = param(req, "lng");
        JsonArray list = new JsonArray();
        for (long mid : ids) {
            JsonObject m = store.find("merchants", mid);
            if (m != null) {
                list.add(merchantView(m, lat, lng));
            }
        }
        return list;
    }

    private static Double param(Req req, String name) {
        String v = req.param(name);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 未中奖时推荐的套餐：离 lat/lng 最近的商家的推广套餐（没有位置时取第一个），type 为它的分类。 */
    private Object samplePromotion(Req req) {
        Double lat = param(req, "lat");
        Double lng = param(req, "lng");
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject pa : store.table("promotions")) {
            JsonObject m = store.find("merchants", Store.lng(pa, "merchantId", -1));
            if (m == null || !Store.bool(m, "enable")) {
                continue;
            }
            double d = lat == null || lng == null || !m.has("latitude") ? 0 : AccountApi.distance(lat, lng,
                    m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble());
            if (best == null || d < bestDistance) {
                best = pa;
                bestDistance = d;
            }
        }
        ApiError.check(best != null, ApiError.BAD_PARAM, "附近没有推荐的套餐");
        JsonObject m = store.find("merchants", Store.lng(best, "merchantId", -1));
        JsonObject promotion = new JsonObject();
        promotion.addProperty("id", Store.lng(best, "id", -1));
        promotion.addProperty("merchantId", Store.lng(best, "merchantId", -1));
        promotion.addProperty("img", Store.str(best, "icon"));
        promotion.addProperty("road", Store.str(m, "road"));
        promotion.addProperty("distance", Math.round(bestDistance));
        JsonObject o = new JsonObject();
        o.add("merchant", promotion);
        o.addProperty("type", Store.lng(best, "typeId", 0));
        return o;
    }

    // ---------------------------------------------------------------- 抢单

    /**
     * 抢单（GrapInfoBody）：须登录、带验证码；活动须已开始（否则 400002）、未结束（208133）；
     * 本人或这台设备抢过这个活动答 208131。奖品有剩余就中奖（记下中奖码和二维码），答 GrapResult {winning, aprId}。
     */
    private Object grab(Req req) {
        Account me = req.user();
        JsonObject a = activityRow(req.longParam("activityId", -1));
        long id = Store.lng(a, "id", -1);
        ApiError.check(req.param("validateCode") != null, ApiError.BAD_PARAM, "请输入验证码");
        long now = store.now();
        ApiError.check(now >= Store.lng(a, "startTime", 0), ApiError.BAD_PARAM, "活动未开始");
        ApiError.check(state(a) == STATE_OPEN, 208133, "该活动已经结束");
        String deviceId = req.param("deviceId");
        ApiError.check(store.where("participations", p -> Store.lng(p, "activityId", -1) == id
                && (Store.lng(p, "uid", -1) == me.id || deviceId != null && deviceId.equals(Store.str(p, "deviceId")))).isEmpty(),
                208131, "每个用户只能参抢一次");
        boolean winning = remaining(a) > 0;
        JsonObject p = new JsonObject();
        long recordId = store.newId();
        p.addProperty("id", recordId);
        p.addProperty("uid", me.id);
        p.addProperty("activityId", id);
        p.addProperty("prizeId", Store.lng(prize(a), "id", -1));
        p.addProperty("goodsId", Store.lng(goods(a), "id", -1));
        p.addProperty("cityId", Store.lng(a, "cityId", 0));
        p.addProperty("deviceId", deviceId);
        p.addProperty("robTimes", req.longParam("robTimes", 0));
        p.addProperty("userCurrentLocation", req.param("userCurrentLocation"));
        p.addProperty("createTime", now);
        p.addProperty("winning", winning);
        p.addProperty("shipped", false);
        p.addProperty("isReceive", false);
        p.addProperty("isTransfer", false);
        p.addProperty("askfor", false);
        p.addProperty("overdue", false);
        if (winning) {
            p.addProperty("winningDate", now);
            p.addProperty("winningVerificationCode", String.format("%08d", RANDOM.nextInt(100000000)));
            String qr = "files/apr/" + recordId + ".png";
            // The image written as the winner's QR code is a plain 300 by 300 dark-gray PNG. A
            // real QR code stores data in a pattern of dark and light modules that a scanner can
            // read, so nothing can be decoded from this image, and it is not linked to the
            // verification code or the record id.
            store.putFile(qr, "image/png", Store.image(300, 300, Color.DARK_GRAY, "png"));
            p.addProperty("qrcodePath", store.base + "/" + qr);
            if (price(goods(a)).signum() > 0) {
                p.addProperty("payExpire", now + PAY_MILLIS);
            }
        }
        store.insert("participations", p);
        JsonObject result = new JsonObject();
        result.addProperty("winning", winning);
        result.addProperty("aprId", recordId);
        return result;
    }

    private static BigDecimal price(JsonObject goods) {
        String v = Store.str(goods, "currentPrice");
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** 调用者自己的中奖记录。 */
    private JsonObject own(Account me, long recordId) {
        JsonObject p = store.find("participations", recordId);
        ApiError.check(p != null && Store.bool(p, "winning"), 208180, "中奖记录不存在");
        ApiError.check(Store.lng(p, "uid", -1) == me.id, 405004, "当前用户操作不合法");
        return p;
    }

    /** 一条参与记录 id 的状态：晒过单没有、已领取、已转赠、已发货。 */
    private JsonObject recordStatus(long id, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("bask", !store.where("baskRecords", b -> Store.lng(b, "winningRecordId", -1) == id).isEmpty());
        o.addProperty("receive", Store.bool(p, "isReceive"));
        o.addProperty("transfer", Store.bool(p, "isTransfer"));
        o.addProperty("shipped", Store.bool(p, "shipped"));
        return o;
    }

    /** 一条参与记录所属的活动：id、标题、状态、商家数，以及这条记录是否已失效。 */
    private JsonObject recordActivity(JsonObject a, JsonObject p) {
        JsonObject act = new JsonObject();
        act.addProperty("id", Store.lng(a, "id", -1));
        act.addProperty("title", Store.str(a, "title"));
        act.addProperty("state", state(a));
        act.addProperty("merchantCount", merchantIds(a).size());
        act.addProperty("overdue", overdue(p));
        return act;
    }

    /** 过了领取截止还没发货、没领取的，记为失效（写回行里，别区也读它）。 */
    private boolean overdue(JsonObject p) {
        JsonObject a = store.find("activities", Store.lng(p, "activityId", -1));
        boolean overdue = Store.bool(p, "overdue") || Store.bool(p, "winning") && a != null
                && !Store.bool(p, "shipped") && !Store.bool(p, "isReceive")
                && store.now() > Store.lng(a, "acceptDeadline", Long.MAX_VALUE);
        p.addProperty("overdue", overdue);
        return overdue;
    }

    /** 应用的 WinningInfo。 */
    private Object winningInfo(Req req, JsonObject p) {
        JsonObject a = activityRow(Store.lng(p, "activityId", -1));
        long id = Store.lng(p, "id", -1);
        JsonObject o = recordStatus(id, p);
        JsonObject merchant = store.find("merchants", Store.lng(a, "merchantId", -1));
        if (merchant != null) {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"id", "name", "address", "phone", "telPhone", "latitude", "longitude"}) {
                m.add(k, merchant.get(k));
            }
            o.add("merchant", m);
        }
        o.add("prizeGoods", prizeGoods(a));
        o.addProperty("qrcodePath", Store.str(p, "qrcodePath"));
        o.addProperty("winningVerificationCode", Store.str(p, "winningVerificationCode"));
        Account owner = store.user(Store.lng(p, "uid", -1));
        o.add("transferDonationUser", Store.bool(p, "isTransfer") && owner != null ? owner.toUser(store) : null);
        o.add("shippingAddress", p.get("shippingAddress"));
        o.add("activity", recordActivity(a, p));
        o.addProperty("shareUrl", Store.str(a, "thumbnailImg"));
        o.add("order", order(id));
        o.addProperty("payExpire", Store.lng(p, "payExpire", 0));
        return o;
    }

    /** 应用的 WinningInfoPrize（订单的 aprGoods 也是它）。 */
    private static JsonObject prizeGoods(JsonObject a) {
        JsonObject goods = goods(a);
        JsonObject g = new JsonObject();
        for (String k : new String[]{"id", "name", "subName", "img", "price", "currentPrice", "delivery",
                "allowPointPay", "rewardConfigId", "subsidyRatio"}) {
            if (goods.has(k)) {
                g.add(k, goods.get(k));
            }
        }
        return g;
    }

    /** 这条中奖记录最后下的抢单订单（没有时 null）。 */
    private JsonObject order(long recordId) {
        JsonObject last = null;
        for (JsonObject o : store.where("orders", o -> Store.lng(o, "type", -1) == ORDER_GRAB
                && Store.lng(o, "aprId", -1) == recordId)) {
            last = o;
        }
        return last;
    }

    /**
     * 给实物奖品提交收货地址（AddressEntity）：grabId 是中奖记录；带 id 用自己已有的地址，否则按表单新建一个地址
     * （存进收货地址，acquiesce 时设为默认）。已提交过、已失效、已转赠的答错。
     */
    private Object bindAddress(Req req) {
        Account me = req.user();
        JsonObject p = own(me, req.longParam("grabId", -1));
        JsonObject a = activityRow(Store.lng(p, "activityId", -1));
        ApiError.check(Store.bool(goods(a), "delivery"), ApiError.BAD_PARAM, "该奖品无需收货地址");
        ApiError.check(!p.has("shippingAddress") || p.get("shippingAddress").isJsonNull(), ApiError.BAD_PARAM, "已提交过收货地址");
        ApiError.check(!overdue(p), ApiError.BAD_PARAM, "该奖品已失效");
        long addressId = req.longParam("id", 0);
        JsonObject address;
        if (addressId > 0) {
            address = store.find("addresses", addressId);
            ApiError.check(address != null && Store.lng(address, "userId", -1) == me.id, ApiError.BAD_PARAM, "收货地址不存在");
        } else {
            JsonObject body = req.json();
            ApiError.check(req.param("consignee") != null, ApiError.BAD_PARAM, "缺少收货人");
            AccountApi.phone(req.param("phone"));
            ApiError.check(req.param("detailedAddress") != null, ApiError.BAD_PARAM, "缺少详细地址");
            ApiError.check(req.param("region") != null, ApiError.BAD_PARAM, "请选择地区");
            address = new JsonObject();
            for (String k : new String[]{"consignee", "phone", "region", "province", "city", "district", "street",
                    "detailedAddress", "latitude", "longitude"}) {
                if (body.has(k)) {
                    address.add(k, body.get(k));
                }
            }
            List<JsonObject> mine = store.where("addresses", o -> Store.lng(o, "userId", -1) == me.id);
            boolean makeDefault = req.boolParam("acquiesce", false) || mine.isEmpty();
            address.addProperty("userId", me.id);
            address.addProperty("isDefault", makeDefault);
            if (makeDefault) {
                for (JsonObject o : mine) {
                    o.addProperty("isDefault", false);
                }
            }
            store.insert("addresses", address);
        }
        JsonObject bound = address.deepCopy();
        bound.remove("userId");
        p.add("shippingAddress", bound);
        return null;
    }

    /**
     * 抢单订单（GrabOrderBody）：要付钱、未失效、未过支付期限的自己的中奖记录；抵扣（点米、余额……）之和不能超过现价。
     * 已有待支付的订单时改它的金额，否则新建一张待支付订单；答订单 id（支付由 order 区做，替身答未支付）。
     */
    private Object addOrder(Req req) {
        Account me = req.user();
        JsonObject p = own(me, req.longParam("aprId", -1));
        JsonObject a = activityRow(Store.lng(p, "activityId", -1));
        BigDecimal price = price(goods(a));
        ApiError.check(price.signum() > 0, ApiError.BAD_PARAM, "该奖品无需支付");
        ApiError.check(!overdue(p), ApiError.BAD_PARAM, "该奖品已失效");
        ApiError.check(store.now() < Store.lng(p, "payExpire", 0), ApiError.BAD_PARAM, "该抢单超时未支付，已失效");
        JsonObject body = req.json();
        BigDecimal point = amount(body, "payPoint");
        BigDecimal pointNoCharge = amount(body, "payPointNoCharge");
        BigDecimal balance = amount(body, "totalBalance");
        BigDecimal managerIncome = amount(body, "storekeeperManagerIncomeBalance");
        BigDecimal deduction = point.add(pointNoCharge).add(balance).add(managerIncome);
        ApiError.check(deduction.compareTo(price) <= 0, ApiError.BAD_PARAM, "抵扣不能超过支付金额");
        JsonObject order = order(Store.lng(p, "id", -1));
        if (order == null || Store.lng(order, "status", 0) != STATUS_UNPAID) {
            long id = store.newId();
            JsonObject merchant = store.find("merchants", Store.lng(a, "merchantId", -1));
            JsonObject goods = goods(a);
            order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderNo", String.format("%d%06d", store.now(), id % 1000000));
            order.addProperty("userId", me.id);
            order.addProperty("type", ORDER_GRAB);
            order.addProperty("status", STATUS_UNPAID);
            order.addProperty("payStatus", 0);
            order.addProperty("sys", merchant == null ? null : Store.str(merchant, "sys"));
            order.addProperty("merchantId", Store.lng(merchant, "id", -1));
            order.addProperty("sellerId", Store.lng(merchant, "id", -1));
            order.addProperty("merchantName", Store.str(merchant, "name"));
            order.addProperty("orderName", Store.str(goods, "name"));
            order.addProperty("orderImg", Store.str(goods, "img"));
            order.addProperty("goodsId", Store.lng(goods, "id", -1));
            order.addProperty("goodsNums", 1);
            order.addProperty("cityId", req.longParam("cityId", 0));
            order.addProperty("aprId", Store.lng(p, "id", -1));
            order.add("aprGoods", prizeGoods(a));
            order.addProperty("currentPrice", price);
            order.addProperty("payableAmount", price);
            order.addProperty("orderAmount", price);
            order.addProperty("createTime", store.now());
            store.insert("orders", order);
        }
        order.addProperty("payPoint", point);
        order.addProperty("payPointNoCharge", pointNoCharge);
        order.addProperty("payBalance", balance);
        order.addProperty("payStorekeeperManagerIncomeBalance", managerIncome);
        order.addProperty("realAmount", price.subtract(deduction));
        return Store.lng(order, "id", -1);
    }

    private static BigDecimal amount(JsonObject body, String name) {
        String v = Store.str(body, name);
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数 " + name + " 不是金额");
        }
    }

    // ---------------------------------------------------------------- 中奖名单、我的抢单、我的奖品、走马灯

    /** 大家手气（LuckBody）：活动的中奖名单（WinningUserList，昵称是 Base64），新中的在前，另带已抢数。 */
    private Object luckList(Req req) {
        long activityId = req.longParam("activityId", -1);
        List<JsonObject> winners = winners(activityId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : winners) {
            Account u = store.user(Store.lng(p, "uid", -1));
            JsonObject a = store.find("activities", activityId);
            JsonObject o = new JsonObject();
            o.addProperty("activityParticipationRecordId", Store.lng(p, "id", -1));
            o.addProperty("uid", Store.lng(p, "uid", -1));
            o.addProperty("headpic", u == null ? null : Store.str(u.profile, "headPic"));
            String nick = u == null ? "" : String.valueOf(u.nickName());
            o.addProperty("nickName", Base64.getEncoder().encodeToString(nick.getBytes(StandardCharsets.UTF_8)));
            o.addProperty("winningDate", Store.lng(p, "winningDate", 0));
            o.addProperty("askfor", Store.bool(p, "askfor"));
            o.addProperty("receive", Store.bool(p, "isReceive"));
            o.addProperty("overdue", overdue(p));
            o.addProperty("transfer", Store.bool(p, "isTransfer"));
            o.addProperty("delivery", a != null && Store.bool(goods(a), "delivery"));
            o.addProperty("shipped", Store.bool(p, "shipped"));
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("grabedPrizeAmount", winners.size());
        result.add("page", Paging.page(list, req));
        return result;
    }

    /** 调用者的抢单（winningOnly 时只有中奖的，即我的奖品），新的在前，成应用的 WinningRecord。 */
    private List<JsonObject> records(Account me, boolean winningOnly) {
        List<JsonObject> rows = store.where("participations", p -> Store.lng(p, "uid", -1) == me.id
                && (!winningOnly || Store.bool(p, "winning")));
        rows.sort(Comparator.comparingLong((JsonObject p) -> Store.lng(p, "createTime", 0)).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows) {
            JsonObject a = store.find("activities", Store.lng(p, "activityId", -1));
            if (a == null) {
                continue;
            }
            JsonObject goods = goods(a);
            JsonObject merchant = store.find("merchants", Store.lng(a, "merchantId", -1));
            long id = Store.lng(p, "id", -1);
            JsonObject o = new JsonObject();
            o.addProperty("type", Store.bool(p, "isTransfer") ? 1 : 0);
            o.addProperty("activityId", Store.lng(a, "id", -1));
            o.addProperty("goodsId", Store.lng(goods, "id", -1));
            o.addProperty("goodsImg", Store.str(goods, "img"));
            o.addProperty("awardAddr", merchant == null ? null : Store.str(merchant, "address"));
            o.addProperty("winningVerificationCode", Store.str(p, "winningVerificationCode"));
            o.addProperty("delivery", Store.bool(goods, "delivery"));
            o.addProperty("acceptDeadline", Store.lng(a, "acceptDeadline", 0));
            o.addProperty("overdue", overdue(p));
            o.addProperty("winningDate", Store.lng(p, "winningDate", Store.lng(p, "createTime", 0)));
            o.addProperty("activityTitle", Store.str(a, "title"));
            o.addProperty("isReceive", Store.bool(p, "isReceive"));
            o.addProperty("isBask", !store.where("baskRecords", b -> Store.lng(b, "winningRecordId", -1) == id).isEmpty());
            o.addProperty("isTransfer", Store.bool(p, "isTransfer"));
            o.addProperty("shipped", Store.bool(p, "shipped"));
            o.addProperty("activityParticipationRecordId", id);
            o.addProperty("sharUrl", Store.str(a, "thumbnailImg"));
            o.addProperty("activityStartTime", Store.lng(a, "startTime", 0));
            o.addProperty("activityEndTime", Store.lng(a, "endTime", 0));
            o.addProperty("winningCityId", Store.lng(p, "cityId", 0));
            list.add(o);
        }
        return list;
    }

    /** 首页走马灯：城市里最近的中奖（IndexRecentWinningRecords，手机号中间四位打码）。 */
    private Object marquees(Req req) {
        long cityId = req.longParam("cityId", 0);
        List<JsonObject> rows = store.where("participations", p -> Store.bool(p, "winning")
                && (cityId <= 0 || Store.lng(p, "cityId", 0) == cityId));
        rows.sort(Comparator.comparingLong((JsonObject p) -> Store.lng(p, "winningDate", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : rows.subList(0, Math.min(MARQUEE_SIZE, rows.size()))) {
            Account u = store.user(Store.lng(p, "uid", -1));
            JsonObject a = store.find("activities", Store.lng(p, "activityId", -1));
            JsonObject o = new JsonObject();
            o.addProperty("winningRecordId", Store.lng(p, "id", -1));
            o.addProperty("winningTime", Store.lng(p, "winningDate", 0));
            o.addProperty("uid", Store.lng(p, "uid", -1));
            String phone = u == null ? "" : u.phone;
            o.addProperty("userPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            o.addProperty("userNickName", u == null ? null : u.nickName());
            o.addProperty("userHeadpic", u == null ? null : Store.str(u.profile, "headPic"));
            o.addProperty("winningGoodsId", Store.lng(p, "goodsId", -1));
            o.addProperty("winningGoodsName", a == null ? null : Store.str(goods(a), "name"));
            list.add(o);
        }
        return list;
    }

    /** 首页浏览记录（HomeBorwser）。 */
    private Object browse(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("cityId", req.longParam("cityId", 0));
        Account me = req.userOrNull();
        row.addProperty("uid", me == null ? null : me.id);
        row.addProperty("userCurrentLocation", req.param("userCurrentLocation"));
        row.addProperty("time", store.now());
        store.insert("browseRecords", row);
        return null;
    }

    // ---------------------------------------------------------------- 消息

    /**
     * 消息分页：type 0 是系统消息（所有人都有，新的在前）；其他类型是发给调用者的该类型消息（senderId 给出时只要他发的），
     * 带发送人 sender。
     */
    private Object notices(Req req) {
        int type = req.intParam("type", NOTICE_SYSTEM);
        List<JsonObject> list = new ArrayList<>();
        if (type == NOTICE_SYSTEM) {
            list.addAll(store.table("systemNotices"));
        } else {
            long me = req.user().id;
            long senderId = req.longParam("senderId", -1);
            for (JsonObject n : store.where("notices", n -> Store.lng(n, "receiverId", -1) == me
                    && Store.lng(n, "type", -1) == type && (senderId < 0 || Store.lng(n, "senderId", -2) == senderId))) {
                JsonObject o = n.deepCopy();
                JsonObject sender = new JsonObject();
                sender.addProperty("id", Store.lng(n, "senderId", -1));
                sender.addProperty("nickName", Store.str(n, "senderNickName"));
                sender.addProperty("headPic", Store.str(n, "senderHeadPic"));
                sender.addProperty("phone", Store.str(n, "senderPhone"));
                o.add("sender", sender);
                if (!o.has("brief")) {
                    o.addProperty("brief", Store.str(n, "content"));
                }
                if (n.has("activityParticipationRecord") && n.get("activityParticipationRecord").isJsonObject()) {
                    o.add("activityParticipationRecord", participationRecord(n.getAsJsonObject("activityParticipationRecord")));
                }
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> Store.lng(n, "createTime", 0)).reversed());
        return Paging.page(list, req);
    }

    /**
     * 消息里的奖品（应用的 ActivityParticipationRecord）：按记录 id 取现在的状态（已转赠、已领取、已发货、已失效），
     * 带活动和奖品商品。
     */
    private JsonObject participationRecord(JsonObject copy) {
        long id = Store.lng(copy, "id", -1);
        JsonObject p = store.find("participations", id);
        if (p == null) {
            p = copy;
        }
        JsonObject a = store.find("activities", Store.lng(p, "activityId", -1));
        JsonObject o = recordStatus(id, p);
        if (a != null) {
            o.add("activity", recordActivity(a, p));
            o.add("prizeGoods", prizeGoods(a));
        }
        return o;
    }

    private Object systemNotice(long id) {
        JsonObject n = store.find("systemNotices", id);
        ApiError.check(n != null, ApiError.BAD_PARAM, "消息不存在");
        return n;
    }

    /** 调用者的拼团消息（GroupBookingNotice），新的在前；readStatus 0 未读、1 已读。 */
    private Object orderMessages(Req req) {
        long me = req.user().id;
        List<JsonObject> rows = store.where("orderMessages", m -> Store.lng(m, "userId", -1) == me);
        rows.sort(Comparator.comparingLong((JsonObject m) -> Store.lng(m, "createTime", 0)).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject o = m.deepCopy();
            o.remove("payResult");
            o.remove("read");
            o.addProperty("readStatus", Store.bool(m, "read") ? 1 : 0);
            list.add(o);
        }
        return Paging.page(list, req);
    }

    /** 拼团消息详情：该消息的拼团结果（NewQueryPayResult），看过即为已读。 */
    private Object orderMessage(Req req) {
        long me = req.user().id;
        JsonObject m = store.find("orderMessages", req.longParam("messageId", -1));
        ApiError.check(m != null && Store.lng(m, "userId", -1) == me && m.has("payResult"), ApiError.BAD_PARAM, "消息不存在");
        m.addProperty("read", true);
        return m.get("payResult");
    }

    // ---------------------------------------------------------------- 默认收货地址

    /** 调用者的默认收货地址（应用的 ShippingAddress），没有时 null。 */
    private Object defaultAddress(Req req) {
        long me = req.user().id;
        for (JsonObject a : store.where("addresses", o -> Store.lng(o, "userId", -1) == me && Store.bool(o, "isDefault"))) {
            return a;
        }
        return null;
    }
}
