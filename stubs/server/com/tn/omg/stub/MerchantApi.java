package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 替身后端 merchant 区的接口：推广的分类、筛选条件、商家列表与详情、推广套餐，
 * 联盟商家的分类、列表、详情、其他门店、相册与图片，收藏，商家菜单、菜品搜索、购物车确认与点餐下单，
 * 优惠买单下单、订单信息、支付结果、申请退款，各城市的折返数量上限。
 *
 * 读种子里的 merchants（另有 spTypeId、allianceTypeId、districtId、bdId、groupId）、types（与 index 区共用）、allianceTypes、
 * districts、promotions、dishesTypes、dishes、photoAlbums、photos、pointLimits，以及别区写的 comments（merchantStoreId, grade）。
 * 写 collections（userId, type 0 商家 / 1 推广套餐, merchantId, paId）和 orders（各区共用，见 OrderApi；
 * 本区建 type 3 优惠买单、5 点餐，status 1 待支付）。支付、订单信息、支付结果和退款由 order 区的接口做，
 * 优惠买单在另一个基础地址上调用的同名接口交给它们答。
 */
public class MerchantApi implements Api {

    /** 推广（天呐商家）与联盟商家的 sys。 */
    static final String SYS_APP = "app";
    static final String SYS_ALLIANCE = "merchant_alliance";

    /** 订单类型：优惠买单、点餐。 */
    static final int ORDER_FAVORABLE_PAY = 3;
    static final int ORDER_DISHES = 5;

    /** 订单状态：待支付、已支付。 */
    static final int STATUS_UNPAID = 1;
    static final int STATUS_PAID = 2;

    private final Store store;

    public MerchantApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // 分类与筛选条件
        r.get(Router.APPUSER, "api/type/list", req -> types("types", req));
        r.get(Router.APPUSER, "api/alliance/type/list", req -> types("allianceTypes", req));
        r.get(Router.HTTPS, "api/spa/searchCondition", this::searchCondition);
        // 推广商家
        shared(r, "GET", Router.APPUSER, "api/merchant/list", this::promotionMerchants);
        r.get(Router.APPUSER, "api/merchant/detail", this::merchantDetail);
        r.post(Router.APPUSER, "api/merchant/detailForDynamic", req -> merchant(req, req.longParam("id", -1), null));
        shared(r, "GET", Router.APPUSER, "api/merchant/getBaseInfo", req -> merchant(req, req.longParam("id", -1), null));
        shared(r, "GET", Router.APPUSER, "api/merchant/getForFp", this::merchantForFp);
        // 推广套餐
        r.get(Router.APPUSER, "api/spa/list/all", this::promotionList);
        r.get(Router.APPUSER, "api/spa/detail", this::promotionDetail);
        r.get(Router.APPUSER, "api/spa/detailForDynamic", req -> promotion(req, promotionRow(req.longParam("id", -1)), false));
        // 联盟商家
        r.get(Router.APPUSER, "api/alliance/merchant/list", this::allianceMerchants);
        r.get(Router.APPUSER, "api/alliance/merchant/detail", this::allianceDetail);
        r.get(Router.APPUSER, "api/alliance/merchant/getForFp", this::merchantForFp);
        r.get(Router.APPUSER, "api/alliance/merchant/moreMerchants", this::moreMerchants);
        r.get(Router.APPUSER, "api/alliance/photo/listAlbum", req -> store.where("photoAlbums",
                a -> Store.lng(a, "shopId", -1) == req.longParam("shopId", -2) && Store.lng(a, "lockStatus", 0) == 0));
        r.get(Router.APPUSER, "api/alliance/photo/list", req -> Paging.page(photos(req), req));
        // 收藏
        r.get(Router.APPUSER, "api/collection/add", this::collect);
        // 点餐
        r.get(Router.APPUSER, "api/dishes/menu", this::menu);
        r.get(Router.APPUSER, "api/dishes/search", this::searchDishes);
        r.get(Router.APPUSER, "api/dishes/{}", req -> {
            JsonObject d = store.find("dishes", req.argLong(0));
            ApiError.check(d != null, ApiError.BAD_PARAM, "菜品不存在");
            return d;
        });
        r.post(Router.ORDER, "api/dishes/shoppingCart/confirm", this::confirmCart);
        r.post(Router.ORDER, "api/dishes/shoppingCart/settlement", this::settle);
        r.get(Router.APPUSER, "api/point/purchase/limit", this::pointLimit);
        // 优惠买单
        r.post(Router.ORDER, "api/order/addFp", this::addFavorablePayOrder);
        // 优惠买单的订单信息、支付结果、申请退款：与 order 区在 ORDER 基础地址上的同名接口一样
        r.get(Router.APPUSER, "api/order/{}", req -> sameAs(r, "GET", req.path, req));
        r.post(Router.APPUSER, "api/pay/payInfo", req -> sameAs(r, "POST", req.path, req));
        r.put(Router.HTTPS, "api/refund/applyPill", req -> sameAs(r, "PUT", "api/refund/apply", req));
    }

    /** 交给 order 区在 ORDER 基础地址上登记的 path 接口答。 */
    private static Object sameAs(Router r, String method, String path, Req req) throws Exception {
        Router.Handler h = r.find(method, Router.ORDER, path, new ArrayList<>());
        ApiError.check(h != null, ApiError.SERVER_ERROR, "没有 order 区的接口 " + path);
        return h.handle(req);
    }

    /**
     * 别的区也调用的接口：先登记的区答它（路由表不许同一路径登记两次）。
     */
    private static void shared(Router r, String method, String base, String path, Router.Handler h) {
        try {
            r.add(method, base, path, h);
        } catch (IllegalStateException alreadyRegistered) {
            // 已由别的区登记
        }
    }

    // ---------------------------------------------------------------- 分类、筛选条件

    /** 一级分类（不给 ownerId）或某分类下的二级分类；all 不为 true 时只列热门的。 */
    private Object types(String table, Req req) {
        long ownerId = req.longParam("ownerId", 0);
        boolean all = req.boolParam("all", true);
        return store.where(table, t -> !"false".equals(Store.str(t, "enable"))
                && Store.lng(t, "ownerId", 0) == ownerId
                && (all || Store.bool(t, "hot")));
    }

    /** Condition：typeId 的二级分类（paNum 为该城市该分类的推广套餐数）和该城市的区县、商圈。 */
    private Object searchCondition(Req req) {
        long typeId = req.longParam("typeId", -1);
        long cityId = req.longParam("cityId", 0);
        JsonArray types = new JsonArray();
        for (JsonObject t : store.where("types", t -> Store.lng(t, "ownerId", 0) == typeId)) {
            long id = Store.lng(t, "id", -1);
            JsonObject type = new JsonObject();
            type.addProperty("id", id);
            type.addProperty("name", Store.str(t, "name"));
            type.addProperty("paNum", store.where("promotions", p -> Store.lng(p, "typeId", -1) == id
                    && inCity(store.find("merchants", Store.lng(p, "merchantId", -1)), cityId)).size());
            types.add(type);
        }
        JsonObject condition = new JsonObject();
        condition.add("types", types);
        condition.add("districts", Reply.tree(store.where("districts", d -> CoreApi.cityMatches(d, cityId))));
        return condition;
    }

    // ---------------------------------------------------------------- 推广商家

    /**
     * 推广商家（sys app）的分页：城市、分类（二级分类或其一级分类）、区县 did、商圈 bdId、距离 distance（米，需 lat/lng）、
     * 时段 period 与人数 numType（商家有这样的推广套餐），sort 0 默认、1 离我最近、2 人气最高（销量）。
     */
    private Object promotionMerchants(Req req) {
        long typeId = req.longParam("typeId", 0);
        long did = req.longParam("did", 0);
        long bdId = req.longParam("bdId", 0);
        long maxDistance = req.longParam("distance", 0);
        long period = req.longParam("period", 0);
        long numType = req.longParam("numType", 0);
        Double lat = coordinate(req, "lat");
        Double lng = coordinate(req, "lng");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : cityMerchants(req, SYS_APP)) {
            if (typeId > 0 && !inType("types", Store.lng(m, "spTypeId", -1), typeId)
                    || did > 0 && Store.lng(m, "districtId", -1) != did
                    || bdId > 0 && Store.lng(m, "bdId", -1) != bdId
                    || (period > 0 || numType > 0) && !hasPromotion(m, period, numType)) {
                continue;
            }
            JsonObject view = merchantView(req, m, lat, lng);
            if (maxDistance > 0 && (!view.has("distance") || view.get("distance").getAsDouble() > maxDistance)) {
                continue;
            }
            list.add(view);
        }
        sort(list, req.intParam("sort", 0));
        return Paging.page(list, req);
    }

    /** 商家详情：另带它的推广套餐（promotionActivities），以及城市里有没有列出它的未结束抢单活动（hasGrab）。 */
    private Object merchantDetail(Req req) {
        JsonObject m = merchant(req, req.longParam("id", -1), null);
        long id = Store.lng(m, "id", -1);
        JsonArray activities = new JsonArray();
        for (JsonObject p : store.where("promotions", p -> Store.lng(p, "merchantId", -1) == id)) {
            activities.add(promotion(req, p, false));
        }
        m.add("promotionActivities", activities);
        m.addProperty("hasGrab", GrabApi.hasOpenActivity(store, id, req.longParam("cityId", 0)));
        return m;
    }

    /**
     * 买单（优惠买单、点餐）用的商家，优惠买单另带调用者的 fpLimit；不在营业中（businessStatus 不为 0）答 1，
     * errmsg 是原因（应用照样显示）。
     */
    private Object merchantForFp(Req req) {
        JsonObject m = merchant(req, req.longParam("id", -1), null);
        long status = Store.lng(m, "businessStatus", 0);
        ApiError.check(status == 0, 1, status == 1 ? "商家已关门" : status == 2 ? "商家筹建中" : "商家暂停营业");
        if (m.has("favorablePay") && m.get("favorablePay").isJsonObject()) {
            m.getAsJsonObject("favorablePay").add("fpLimit", fpLimit(req.userOrNull(), m));
        }
        return m;
    }

    /** 某个商家给调用者看的样子；lat/lng 取参数（没有时不算距离）。 */
    private JsonObject merchant(Req req, long id, String sys) {
        JsonObject m = store.find("merchants", id);
        ApiError.check(m != null && Store.bool(m, "enable") && (sys == null || sys.equals(Store.str(m, "sys"))),
                ApiError.BAD_PARAM, "该商家已下线或不存在");
        return merchantView(req, m, coordinate(req, "lat"), coordinate(req, "lng"));
    }

    /**
     * 商家的副本，另算出：离 lat/lng 的距离（米）、调用者是否收藏、评论数、平均分（一位小数）和好评率（4 分及以上的比例）、
     * 门店数（同 groupId 的商家数），销量加上已支付的订单数；没有经营范围时是空列表。
     */
    private JsonObject merchantView(Req req, JsonObject row, Double lat, Double lng) {
        JsonObject m = row.deepCopy();
        long id = Store.lng(row, "id", -1);
        if (lat != null && lng != null && row.has("latitude") && row.has("longitude")) {
            m.addProperty("distance", Math.round(AccountApi.distance(lat, lng,
                    row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble())));
        }
        Account me = req.userOrNull();
        m.addProperty("collected", me != null && !store.where("collections", c -> Store.lng(c, "userId", -1) == me.id
                && Store.lng(c, "type", -1) == 0 && Store.lng(c, "merchantId", -1) == id).isEmpty());
        List<JsonObject> comments = store.where("comments", c -> Store.lng(c, "merchantStoreId", -1) == id);
        int good = 0;
        long sum = 0;
        for (JsonObject c : comments) {
            long grade = Store.lng(c, "grade", 0);
            sum += grade;
            if (grade >= 4) {
                good++;
            }
        }
        m.addProperty("commentNum", comments.size());
        m.addProperty("averageScore", comments.isEmpty() ? BigDecimal.ZERO
                : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(comments.size()), 1, RoundingMode.HALF_UP));
        m.addProperty("applauseRate", comments.isEmpty() ? BigDecimal.ZERO
                : BigDecimal.valueOf(good).divide(BigDecimal.valueOf(comments.size()), 4, RoundingMode.HALF_UP));
        if (!m.has("businessScopes")) {
            // 没填经营范围的商家答空列表（应用直接拿它建列表）
            m.add("businessScopes", new JsonArray());
        }
        long group = Store.lng(row, "groupId", -1);
        m.addProperty("merchantCount", group < 0 ? 1 : store.where("merchants", o -> Store.lng(o, "groupId", -2) == group).size());
        m.addProperty("salesQuantity", Store.lng(row, "salesQuantity", 0) + store.where("orders",
                o -> Store.lng(o, "merchantId", -1) == id && Store.lng(o, "status", 0) == STATUS_PAID).size());
        return m;
    }

    private List<JsonObject> cityMerchants(Req req, String sys) {
        long cityId = req.longParam("cityId", 0);
        return store.where("merchants", m -> Store.bool(m, "enable") && sys.equals(Store.str(m, "sys")) && inCity(m, cityId));
    }

    private static boolean inCity(JsonObject m, long cityId) {
        return m != null && CoreApi.cityMatches(m, cityId);
    }

    /** 分类 typeId 是 id 本身或其上级。 */
    private boolean inType(String table, long id, long typeId) {
        if (id == typeId) {
            return true;
        }
        JsonObject t = store.find(table, id);
        return t != null && Store.lng(t, "ownerId", 0) == typeId;
    }

    private boolean hasPromotion(JsonObject m, long period, long numType) {
        long id = Store.lng(m, "id", -1);
        return !store.where("promotions", p -> Store.lng(p, "merchantId", -1) == id
                && (period <= 0 || Store.lng(p, "period", 0) == period)
                && (numType <= 0 || Store.lng(p, "numType", 0) == numType)).isEmpty();
    }

    /** sort 1 离我最近（没有距离的排最后），2 人气最高（销量多的在前），其余按 id。 */
    private static void sort(List<JsonObject> list, int sort) {
        if (sort == 1) {
            list.sort(Comparator.comparingDouble(m -> m.has("distance") ? m.get("distance").getAsDouble() : Double.MAX_VALUE));
        } else if (sort == 2) {
            list.sort(Comparator.comparingLong((JsonObject m) -> Store.lng(m, "salesQuantity", 0)).reversed());
        }
    }

    private static Double coordinate(Req req, String name) {
        String v = req.param(name);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 推广套餐

    /** 城市里所有推广套餐的分页。 */
    private Object promotionList(Req req) {
        long cityId = req.longParam("cityId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.table("promotions")) {
            if (inCity(store.find("merchants", Store.lng(p, "merchantId", -1)), cityId)) {
                list.add(promotion(req, p, false));
            }
        }
        return Paging.page(list, req);
    }

    /** 套餐详情：另带它的商家；每看一次浏览数加一。 */
    private Object promotionDetail(Req req) {
        JsonObject row = promotionRow(req.longParam("id", -1));
        row.addProperty("browseCount", Store.lng(row, "browseCount", 0) + 1);
        return promotion(req, row, true);
    }

    private JsonObject promotionRow(long id) {
        JsonObject p = store.find("promotions", id);
        ApiError.check(p != null, ApiError.BAD_PARAM, "活动已下线或不存在");
        return p;
    }

    /**
     * 套餐的副本，另算出：调用者是否收藏、已购（已支付订单的份数）和购买中（待支付订单的份数）、
     * 限购方案里调用者在该商家已购和购买中的份数、销量加上已售、商家门店数；withMerchant 时带上商家
     * （库存由 order 区下单时扣）。
     */
    private JsonObject promotion(Req req, JsonObject row, boolean withMerchant) {
        JsonObject p = row.deepCopy();
        long id = Store.lng(row, "id", -1);
        long merchantId = Store.lng(row, "merchantId", -1);
        Account me = req.userOrNull();
        long purchased = 0;
        long purchasing = 0;
        long merchantPurchased = 0;
        long merchantPurchasing = 0;
        long sold = 0;
        for (JsonObject o : store.where("orders", o -> Store.lng(o, "activeId", -1) > 0)) {
            boolean same = Store.lng(o, "activeId", -1) == id;
            long num = Store.lng(o, "goodsNums", 1);
            long status = Store.lng(o, "status", 0);
            if (same && status == STATUS_PAID) {
                sold += num;
            }
            if (me == null || Store.lng(o, "userId", -1) != me.id) {
                continue;
            }
            JsonObject other = store.find("promotions", Store.lng(o, "activeId", -1));
            boolean sameMerchant = other != null && Store.lng(other, "merchantId", -2) == merchantId;
            if (status == STATUS_PAID) {
                purchased += same ? num : 0;
                merchantPurchased += sameMerchant ? num : 0;
            } else if (status == STATUS_UNPAID) {
                purchasing += same ? num : 0;
                merchantPurchasing += sameMerchant ? num : 0;
            }
        }
        long paId = id;
        p.addProperty("collected", me != null && !store.where("collections", c -> Store.lng(c, "userId", -1) == me.id
                && Store.lng(c, "type", -1) == 1 && Store.lng(c, "paId", -1) == paId).isEmpty());
        p.addProperty("userPurchasedNum", purchased);
        p.addProperty("userPurchasingNum", purchasing);
        p.addProperty("purchasedNum", purchased);
        p.addProperty("salesQuantity", Store.lng(row, "salesQuantity", 0) + sold);
        if (row.has("promotionProject") && row.get("promotionProject").isJsonObject()) {
            JsonObject project = p.getAsJsonObject("promotionProject");
            project.addProperty("userPurchasedNum", merchantPurchased);
            project.addProperty("userPurchasingNum", merchantPurchasing);
        }
        JsonObject merchant = store.find("merchants", merchantId);
        p.addProperty("merchantCount", merchant == null ? 0 : merchantView(req, merchant, null, null).get("merchantCount").getAsLong());
        if (withMerchant && merchant != null) {
            p.add("merchant", merchantView(req, merchant, coordinate(req, "lat"), coordinate(req, "lng")));
        }
        return p;
    }

    // ---------------------------------------------------------------- 联盟商家

    /** 联盟商家（sys merchant_alliance）的分页：城市、分类（或其一级分类），sort 同推广商家。 */
    private Object allianceMerchants(Req req) {
        long typeId = req.longParam("typeId", 0);
        Double lat = coordinate(req, "lat");
        Double lng = coordinate(req, "lng");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : cityMerchants(req, SYS_ALLIANCE)) {
            if (typeId <= 0 || inType("allianceTypes", Store.lng(m, "allianceTypeId", -1), typeId)) {
                list.add(merchantView(req, m, lat, lng));
            }
        }
        sort(list, req.intParam("sort", 0));
        return Paging.page(list, req);
    }

    /** 联盟商家详情：另带前 6 张图片（photoList）和图片总数。 */
    private Object allianceDetail(Req req) {
        JsonObject m = merchant(req, req.longParam("id", -1), null);
        long id = Store.lng(m, "id", -1);
        List<JsonObject> photos = store.where("photos", p -> Store.lng(p, "shopId", -1) == id);
        m.add("photoList", Reply.tree(photos.subList(0, Math.min(6, photos.size()))));
        m.addProperty("totalPhotoNum", photos.size());
        return m;
    }

    /** 同一品牌（groupId）的其他门店，sys 为门店所在系统。 */
    private Object moreMerchants(Req req) {
        JsonObject self = store.find("merchants", req.longParam("id", -1));
        ApiError.check(self != null, ApiError.BAD_PARAM, "该商家已下线或不存在");
        long id = Store.lng(self, "id", -1);
        long group = Store.lng(self, "groupId", -1);
        String sys = req.param("sys");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.where("merchants", m -> Store.lng(m, "groupId", -2) == group && Store.lng(m, "id", -1) != id
                && Store.bool(m, "enable") && CoreApi.sysMatches(m, "sys", sys))) {
            list.add(merchantView(req, m, coordinate(req, "lat"), coordinate(req, "lng")));
        }
        return list;
    }

    /** 某门店（shopId）或某相册（albumId）的图片。 */
    private List<JsonObject> photos(Req req) {
        long shopId = req.longParam("shopId", 0);
        long albumId = req.longParam("albumId", 0);
        return store.where("photos", p -> (shopId <= 0 || Store.lng(p, "shopId", -1) == shopId)
                && (albumId <= 0 || Store.lng(p, "albumId", -1) == albumId));
    }

    // ---------------------------------------------------------------- 收藏

    /** 收藏或取消（已收藏的再收藏一次即取消）：type 0 商家（merchantId），1 推广套餐（paId）。 */
    private Object collect(Req req) {
        Account me = req.user();
        int type = req.intParam("type", -1);
        ApiError.check(type == 0 || type == 1, ApiError.BAD_PARAM, "收藏类型错误");
        long merchantId = req.longParam("merchantId", -1);
        long paId = type == 1 ? req.longParam("paId", -1) : -1;
        ApiError.check(store.find("merchants", merchantId) != null, ApiError.BAD_PARAM, "该商家已下线或不存在");
        ApiError.check(type == 0 || store.find("promotions", paId) != null, ApiError.BAD_PARAM, "活动已下线或不存在");
        boolean removed = store.table("collections").removeIf(c -> Store.lng(c, "userId", -1) == me.id
                && Store.lng(c, "type", -1) == type && Store.lng(c, "merchantId", -1) == merchantId
                && (type == 0 || Store.lng(c, "paId", -1) == paId));
        if (!removed) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", me.id);
            c.addProperty("type", type);
            c.addProperty("merchantId", merchantId);
            if (type == 1) {
                c.addProperty("paId", paId);
            }
            c.addProperty("sysName", req.param("sysName"));
            c.addProperty("createTime", store.now());
            store.insert("collections", c);
        }
        return null;
    }

    // ---------------------------------------------------------------- 点餐

    /** 商家的菜单：按分类顺序，每类 {name, dishesList}。 */
    private Object menu(Req req) {
        long merchantId = req.longParam("merchantId", -1);
        List<JsonObject> types = store.where("dishesTypes", t -> Store.lng(t, "merchantId", -1) == merchantId);
        types.sort(Comparator.comparingLong(t -> Store.lng(t, "orderNum", 0)));
        JsonArray menu = new JsonArray();
        for (JsonObject t : types) {
            long typeId = Store.lng(t, "id", -1);
            JsonObject type = new JsonObject();
            type.addProperty("id", typeId);
            type.addProperty("name", Store.str(t, "name"));
            type.add("dishesList", Reply.tree(store.where("dishes", d -> Store.lng(d, "typeId", -1) == typeId)));
            menu.add(type);
        }
        return menu;
    }

    private Object searchDishes(Req req) {
        long merchantId = req.longParam("merchantId", -1);
        String keyword = req.param("keyword");
        return store.where("dishes", d -> Store.lng(d, "merchantId", -1) == merchantId
                && CoreApi.contains(Store.str(d, "name"), keyword));
    }

    /** 确认购物车：每项须是存在的菜品、数量至少 1、都是同一商家的；答带上菜品的购物车。 */
    private Object confirmCart(Req req) {
        req.user();
        JsonObject result = new JsonObject();
        result.add("cartItems", cartItems(req.json()));
        return result;
    }

    private JsonArray cartItems(JsonObject body) {
        JsonElement items = body.get("cartItems");
        ApiError.check(items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0, ApiError.BAD_PARAM, "请添加商品");
        JsonArray list = new JsonArray();
        long merchantId = -1;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject dishes = store.find("dishes", Store.lng(item, "dishesId", -1));
            ApiError.check(dishes != null, ApiError.BAD_PARAM, "菜品不存在");
            long num = Store.lng(item, "dishesNum", 0);
            ApiError.check(num >= 1, ApiError.BAD_PARAM, "菜品数量至少为 1");
            long m = Store.lng(dishes, "merchantId", -1);
            ApiError.check(merchantId < 0 || merchantId == m, ApiError.BAD_PARAM, "只能点同一商家的菜品");
            merchantId = m;
            JsonObject line = new JsonObject();
            line.addProperty("dishesId", Store.lng(dishes, "id", -1));
            line.addProperty("dishesNum", num);
            line.addProperty("merchantId", m);
            line.add("dishes", dishes);
            list.add(line);
        }
        return list;
    }

    /**
     * 点餐下单：购物车须是 merchantId 这家的，总额须等于各菜品单价乘数量之和（否则 208182，应用提示重试）；
     * 建一张待支付的点餐订单（折返数量上限取下单城市的），答 {order}。
     */
    private Object settle(Req req) {
        Account me = req.user();
        JsonObject body = req.json();
        JsonObject merchant = store.find("merchants", req.longParam("merchantId", -1));
        ApiError.check(merchant != null && Store.bool(merchant, "enableDishes"), ApiError.BAD_PARAM, "该商家暂未开通点餐");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray dishesList = new JsonArray();
        int count = 0;
        for (JsonElement e : cartItems(body)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject dishes = line.getAsJsonObject("dishes");
            ApiError.check(Store.lng(dishes, "merchantId", -1) == Store.lng(merchant, "id", -2), ApiError.BAD_PARAM, "只能点同一商家的菜品");
            long num = Store.lng(line, "dishesNum", 0);
            BigDecimal amount = dishes.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_DOWN);
            total = total.add(amount);
            count += num;
            JsonObject d = new JsonObject();
            d.addProperty("dishesId", Store.lng(dishes, "id", -1));
            d.addProperty("dishesName", Store.str(dishes, "name"));
            d.addProperty("num", num);
            d.addProperty("amount", amount);
            dishesList.add(d);
        }
        BigDecimal claimed = OrderApi.amount(body, "totalAmount");
        ApiError.check(claimed.compareTo(total) == 0, 208182, "订单金额有误，请重试");
        JsonObject order = newOrder(me, merchant, ORDER_DISHES, body, total);
        order.addProperty("goodsNums", count);
        order.add("orderDishesList", dishesList);
        order.addProperty("mealsNum", req.intParam("mealsNum", 0));
        order.addProperty("remark", req.param("remark"));
        JsonObject limit = limit(Store.lng(body, "cityId", 0));
        order.addProperty("rewardDishesNumThreshold", Store.lng(limit, "rewardDishesNumThreshold", 0));
        order.addProperty("rewardTotalNumThreshold", Store.lng(limit, "rewardTotalNumThreshold", 0));
        store.insert("orders", order);
        JsonObject result = new JsonObject();
        result.add("order", order);
        return result;
    }

    /** 该城市的折返数量上限（没有单独设置时取 cityId 0 的）。 */
    private Object pointLimit(Req req) {
        JsonObject limit = limit(req.longParam("cityId", 0));
        ApiError.check(limit != null, ApiError.BAD_PARAM, "该城市未设置折返上限");
        return limit;
    }

    private JsonObject limit(long cityId) {
        JsonObject any = null;
        for (JsonObject l : store.table("pointLimits")) {
            long c = Store.lng(l, "cityId", 0);
            if (c == cityId && cityId > 0) {
                return l;
            }
            if (c == 0) {
                any = l;
            }
        }
        return any;
    }

    // ---------------------------------------------------------------- 优惠买单

    /**
     * 优惠买单下单：商家须开通了优惠买单、fpId 须是它的，消费金额大于 0、不小于不参与优惠的金额。
     * 应付按商家的优惠算（请求要优惠、且调用者还能享受时）：type 0 折扣只打在参与优惠的部分上（四舍五入到分），
     * type 1 参与优惠的部分每满 fullReductionPrice 减 fullReductionAmount（不超过 highestReduceAmount）；
     * 点米、余额等抵扣后的现金部分不能小于 0。建一张待支付订单，答订单 id。
     */
    private Object addFavorablePayOrder(Req req) {
        Account me = req.user();
        JsonObject body = req.json();
        JsonObject merchant = store.find("merchants", req.longParam("merchantId", -1));
        ApiError.check(merchant != null && Store.bool(merchant, "enable"), ApiError.BAD_PARAM, "该商家已下线或不存在");
        JsonElement fpElement = merchant.get("favorablePay");
        ApiError.check(fpElement != null && fpElement.isJsonObject() && Store.bool(fpElement.getAsJsonObject(), "enable")
                && Store.lng(fpElement.getAsJsonObject(), "id", -1) == req.longParam("fpId", -2), 1, "该商家暂未开通优惠买单");
        JsonObject fp = fpElement.getAsJsonObject();
        BigDecimal total = OrderApi.amount(body, "totalAmount");
        BigDecimal unFavorable = OrderApi.amount(body, "unFavorableAmount");
        ApiError.check(total.signum() > 0, ApiError.BAD_PARAM, "请输入消费金额");
        ApiError.check(unFavorable.compareTo(total) <= 0, ApiError.BAD_PARAM, "不参与优惠金额不能大于消费金额");
        boolean favorable = Store.bool(body, "favorable") && canFavour(me, merchant, fp);
        JsonObject order = newOrder(me, merchant, ORDER_FAVORABLE_PAY, body,
                favorable ? favourablePrice(fp, total, unFavorable) : total);
        order.addProperty("unFavorableAmount", unFavorable);
        order.addProperty("favorable", favorable);
        order.addProperty("fpId", Store.lng(fp, "id", -1));
        order.addProperty("fpRule", Store.str(fp, "rule"));
        order.addProperty("accountId", req.param("accountId"));
        store.insert("orders", order);
        return Store.lng(order, "id", -1);
    }

    /** 优惠后的应付。 */
    static BigDecimal favourablePrice(JsonObject fp, BigDecimal total, BigDecimal unFavorable) {
        BigDecimal part = total.subtract(unFavorable);
        long type = Store.lng(fp, "type", -1);
        if (type == 0) {
            BigDecimal rate = BigDecimal.valueOf(Store.lng(fp, "discount", 100)).movePointLeft(2);
            return unFavorable.add(part.multiply(rate).setScale(2, RoundingMode.HALF_UP));
        }
        BigDecimal every = OrderApi.amount(fp, "fullReductionPrice");
        if (type == 1 && every.signum() > 0) {
            BigDecimal reduce = part.divideToIntegralValue(every).multiply(OrderApi.amount(fp, "fullReductionAmount"));
            BigDecimal highest = fp.has("highestReduceAmount") ? OrderApi.amount(fp, "highestReduceAmount") : null;
            if (highest != null && highest.signum() > 0 && reduce.compareTo(highest) > 0) {
                reduce = highest;
            }
            return total.subtract(reduce);
        }
        return total;
    }

    /** 调用者还能享受这家的优惠：只限首单的须还没有付过这家的优惠买单，限次数的须没用满。 */
    private boolean canFavour(Account me, JsonObject merchant, JsonObject fp) {
        JsonObject limit = fpLimit(me, merchant);
        long limitNum = Store.lng(fp, "limitNum", 0);
        return (!Store.bool(fp, "forFirst") || Store.bool(limit, "firstOrder"))
                && (limitNum <= 0 || Store.lng(limit, "haveFavourableNum", 0) < limitNum);
    }

    /** FavorablePay.fpLimit：调用者是否还没在这家付过优惠买单、已享受过几次优惠。 */
    private JsonObject fpLimit(Account me, JsonObject merchant) {
        long merchantId = Store.lng(merchant, "id", -1);
        List<JsonObject> paid = store.where("orders", o -> me != null && Store.lng(o, "userId", -1) == me.id
                && Store.lng(o, "merchantId", -1) == merchantId && Store.lng(o, "type", -1) == ORDER_FAVORABLE_PAY
                && Store.lng(o, "status", 0) == STATUS_PAID);
        JsonObject limit = new JsonObject();
        limit.addProperty("firstOrder", paid.isEmpty());
        limit.addProperty("haveFavourableNum", paid.stream().filter(o -> Store.bool(o, "favorable")).count());
        return limit;
    }

    /** 新的待支付订单：应付 payable，点米、余额等抵扣取请求体，实付（现金部分）是应付减去抵扣，不能小于 0。 */
    private JsonObject newOrder(Account me, JsonObject merchant, int type, JsonObject body, BigDecimal payable) {
        long id = store.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", String.format("%d%06d", store.now(), id % 1000000));
        o.addProperty("userId", me.id);
        o.addProperty("type", type);
        o.addProperty("status", STATUS_UNPAID);
        o.addProperty("payStatus", 0);
        o.addProperty("sys", Store.str(merchant, "sys"));
        o.addProperty("merchantId", Store.lng(merchant, "id", -1));
        o.addProperty("sellerId", Store.lng(merchant, "id", -1));
        o.addProperty("merchantName", Store.str(merchant, "name"));
        o.addProperty("orderName", Store.str(merchant, "name"));
        o.addProperty("orderImg", Store.str(merchant, "coverImg"));
        o.addProperty("cityId", Store.lng(body, "cityId", 0));
        o.addProperty("payableAmount", payable);
        o.addProperty("orderAmount", payable);
        BigDecimal point = OrderApi.amount(body, "point");
        BigDecimal pointNoCharge = OrderApi.amount(body, "pointNoCharge");
        BigDecimal balance = OrderApi.amount(body, "totalBalance");
        BigDecimal managerIncome = OrderApi.amount(body, "storekeeperManagerIncomeBalance");
        BigDecimal cash = payable.subtract(point).subtract(pointNoCharge).subtract(balance).subtract(managerIncome);
        ApiError.check(cash.signum() >= 0, 208183, "支付积分不能大于实付总金额");
        o.addProperty("realAmount", cash);
        o.addProperty("payPoint", point);
        o.addProperty("payPointNoCharge", pointNoCharge);
        o.addProperty("payBalance", balance);
        o.addProperty("payStorekeeperManagerIncomeBalance", managerIncome);
        o.addProperty("intoRewardAmount", OrderApi.amount(body, "intoRewardAmount"));
        o.addProperty("createTime", store.now());
        return o;
    }
}
