/*
 * Registers mall request handlers on the router, and each handler reads or changes rows of the
 * shared store in place, failing through ApiError.check with a numeric code. Product views are
 * deep copies of a products row merged with its mallProductInfo fields, so edits to a view leave
 * the table alone. An order moves through these calls in order: createOrder checks every line,
 * takes the quantity out of SKU or product stock, drops the matching cart rows and inserts an
 * unpaid order. Then paid marks it to-ship and, for a group order, opens or joins a pin group that
 * succeeds once its member count reaches groupPersonsNum. Cancelling an unpaid order puts the
 * stock back, and after-sale requests set deliveryStatus on single order items.
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 替身后端 mall 区的接口（商城首页、分类、品牌、搜索、商品详情与规格、评价、收藏、购物车、
 * 结算与下单、商城订单、物流、售后（退款、退货、换货）、拼团）。
 *
 * 读种子里的 products（别区的，id, productName, salePrice, marketPrice, stock, saleStatus, imageUrl）、brands（brandId,
 * name, logo）、cities，以及本区的 mallProductInfo（productId + categoriesId, brandId, description, carouselUrl, buyNotice,
 * tnRewardRate, supplierType, specs 规格组 [{attributes:{name}, value:[{id, name}]}]）、mallSkus（skuId = 商品id_规格值id…,
 * productId, attrValue, salePrice, stock）、mallCategories（三级分类树）、groupActivities（拼团活动商品）、mallStores
 * （自提门店）、shippingTimes（送货时段）、expresses（快递公司）、mallIcons（type 1 顶部图标 / 2 底部栏）、
 * mallPosters（position, cityId, categoriesId, ads, groups）、logisticsTraces（shipOrderNumber + traces）。
 *
 * 应用运行中写的表：cartItems（userId, productId, skuId, quantity；core 区改数量）、favorites（userId, productId；
 * account 区列出、删除）、mallOrders（userId, orderNo = tnOrderNo, sellerId, orderStatus 1 待付款 / 3 待发货 / 4 待收货 /
 * 5 已完成 / 8 已关闭, orderType 1 普通 / 2 拼团, amount, orderItems[…]；core 区删除）、mallReviews、mallReturns、
 * mallReplaces、pinGroups（拼团：pinOrderNo, activityId, productId, groupPersonsNum, members[{userId, orderNo}], endTime）。
 * 发货、审核、退款这些运营的动作不在应用里：测试直接改这些表。支付（api/pay/gateway）在 order 区：付清一笔商城单时
 * 调 {@link #paid(Store, String)}。
 */
public class MallApi implements Api {

    /** 订单状态（MallOrderInfo.orderStatus）。 */
    static final int UNPAID = 1;
    static final int TO_SHIP = 3;
    static final int SHIPPED = 4;
    static final int FINISHED = 5;
    static final int CLOSED = 8;

    /** 订单项的售后状态（OrderItemsBean.deliveryStatus，见 MyUtils.getOrderRefundStatus）。 */
    static final int REFUNDING = 1;
    static final int RETURNING = 3;
    static final int RETURN_TO_RECEIVE = 5;
    static final int EXCHANGING = 7;
    static final int EXCHANGE_TO_RECEIVE = 9;
    static final int EXCHANGE_FINISHED = 12;

    /** 拼团状态（OrderActivityGroupView.pinStatus）：0 拼团中，1 成功，2 失败（过了截止时间人没满）。 */
    static final int PIN_ONGOING = 0;
    static final int PIN_SUCCESS = 1;
    static final int PIN_FAILED = 2;

    /** 平台自营商城的卖家号（订单列表 OrderAdapter 把卖家 2 的单交给商城原生页面）。 */
    static final long SELLER_ID = 2;

    /** 拼团开团后的时限。 */
    static final long PIN_MILLIS = 24L * 60 * 60 * 1000;

    private final Store store;

    public MallApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // 首页、分类、品牌、搜索
        r.post(Router.MALL, "api/products/homePageProducts", req -> Paging.page(onSale(), req));
        r.post(Router.MALL, "api/categories", req -> store.table("mallCategories"));
        r.get(Router.MALL, "api/categories/getById", this::categoryChildren);
        r.post(Router.MALL, "api/products/getByCategoriesId", this::byCategory);
        r.post(Router.MALL, "api/products/search", this::search);
        r.get(Router.MALL, "api/icon/listIcons", req -> store.where("mallIcons",
                i -> Store.lng(i, "type", 0) == req.longParam("type", 0) && inCity(i, req)));
        r.get(Router.MALL, "api/poster/list", this::posters);
        // 商品详情
        r.get(Router.MALL, "api/products/detail", this::detail);
        r.get(Router.MALL, "api/sku", this::sku);
        r.get(Router.MALL, "api/reviews/queryForProductId", req -> Paging.page(reviews(req.longParam("productId", -1)), req));
        r.post(Router.MALL, "api/favorite/add", this::addFavorite);
        // 购物车、结算、下单
        r.post(Router.MALL, "api/shoppingcarts/add", this::addToCart);
        r.post(Router.MALL, "api/shoppingcarts/list", this::cart);
        r.post(Router.MALL, "api/shoppingcarts/remove", this::removeFromCart);
        r.post(Router.MALL, "api/shoppingcarts/settlement", this::settlement);
        r.post(Router.MALL, "api/order/create", this::createOrder);
        r.get(Router.MALL, "api/cityshippingtime/getAll", req -> store.table("shippingTimes"));
        r.get(Router.MALL, "api/stores/getByCity", req -> store.where("mallStores", s -> inCity(s, req)));
        // 订单
        r.get(Router.MALL, "api/order/listOrders", this::listOrders);
        r.get(Router.MALL, "api/order/detail", req -> orderView(myOrder(req, req.need("orderNo"))));
        r.post(Router.MALL, "api/order/cancelOrder", this::cancelOrder);
        r.post(Router.MALL, "api/order/confirmOrder", this::confirmOrder);
        r.post(Router.MALL, "api/order/orderItemReceipt", this::receiveItems);
        r.get(Router.MALL, "api/order/queryPayResult", req -> isPaid(myOrder(req, req.need("orderNo"))) ? "1" : "0");
        r.get(Router.MALL, "api/order/newQueryPayResult", req -> payResult(myOrder(req, req.need("orderNo"))));
        r.get(Router.MALL, "api/order/pinOrderResult", req -> payResult(myOrder(req, req.need("orderNo"))));
        r.post(Router.MALL, "api/reviews/add", this::addReview);
        // 物流
        r.get(Router.MALL, "api/express/list", req -> store.table("expresses"));
        r.post(Router.MALL, "api/logistics/logistics", this::logistics);
        // 售后
        r.get(Router.MALL, "api/returns/refundFreightCompute", this::refundCompute);
        r.post(Router.MALL, "api/returns/orderRefund", this::refundOrder);
        r.post(Router.MALL, "api/returns/applyReturns", this::applyReturn);
        r.get(Router.MALL, "api/returns/detail", req -> afterSale("mallReturns", req));
        r.post(Router.MALL, "api/returns/userShipments", req -> userShipment("mallReturns", req, "returnId", 2, 4, RETURN_TO_RECEIVE));
        r.post(Router.MALL, "api/replace/applyReplace", this::applyReplace);
        r.get(Router.MALL, "api/replace/detail", this::replaceDetail);
        r.post(Router.MALL, "api/replace/userShipments", req -> userShipment("mallReplaces", req, "replaceId", 2, 4, EXCHANGE_TO_RECEIVE));
        r.get(Router.MALL, "api/replace/settle", this::settleReplace);
        // 拼团
        r.get(Router.MALL, "api/activitygroup/productList", req -> Paging.page(groupProducts(req.longParam("activityId", 0)), req));
        r.get(Router.MALL, "api/activitygroup/orderList", this::openGroups);
        r.get(Router.MALL, "api/activitygroup/orderPersonList", req -> groupView(pinGroup(req.need("pinOrderNo")), req.userOrNull()));
    }

    // ---------------------------------------------------------------- 商品

    /** 商品：种子 products 的一行加上本区 mallProductInfo 的字段（副本）。 */
    private JsonObject product(long id) {
        JsonObject p = store.find("products", id);
        if (p == null) {
            return null;
        }
        JsonObject o = p.deepCopy();
        for (JsonObject info : store.table("mallProductInfo")) {
            if (Store.lng(info, "productId", -1) == id) {
                for (String k : info.keySet()) {
                    if (!k.equals("productId")) {
                        o.add(k, info.get(k));
                    }
                }
            }
        }
        return o;
    }

    private List<JsonObject> onSale() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.table("products")) {
            if (Store.lng(p, "saleStatus", 1) == 1) {
                list.add(product(Store.lng(p, "id", -1)));
            }
        }
        return list;
    }

    /** 某分类（任一级）和它下面各级的编号。 */
    private List<Long> categoryIds(JsonArray nodes, long id, boolean inside) {
        List<Long> ids = new ArrayList<>();
        if (nodes == null) {
            return ids;
        }
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            boolean hit = inside || Store.lng(c, "id", -1) == id;
            if (hit) {
                ids.add(Store.lng(c, "id", -1));
            }
            ids.addAll(categoryIds(c.getAsJsonArray("children"), id, hit));
        }
        return ids;
    }

    private JsonArray categoryTree() {
        JsonArray tree = new JsonArray();
        store.table("mallCategories").forEach(tree::add);
        return tree;
    }

    private JsonObject findCategory(JsonArray nodes, long id) {
        if (nodes == null) {
            return null;
        }
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            if (Store.lng(c, "id", -1) == id) {
                return c;
            }
            JsonObject found = findCategory(c.getAsJsonArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 分类页顶部的子分类图标：该分类的下一级。 */
    private Object categoryChildren(Req req) {
        JsonObject c = findCategory(categoryTree(), req.longParam("id", -1));
        List<JsonObject> list = new ArrayList<>();
        if (c != null && c.has("children")) {
            for (JsonElement e : c.getAsJsonArray("children")) {
                JsonObject child = e.getAsJsonObject();
                JsonObject icon = new JsonObject();
                icon.add("id", child.get("id"));
                icon.add("name", child.get("name"));
                icon.add("icon", child.get("icon"));
                list.add(icon);
            }
        }
        return list;
    }

    /** 排序：orderByType 1 销量、2 价格、3 上新、其他 综合；orderBy 1 升序、其他 降序。 */
    private List<JsonObject> sorted(List<JsonObject> list, Req req) {
        int type = req.intParam("orderByType", 0);
        String key = type == 1 ? "saleCounts" : type == 2 ? "salePrice" : type == 3 ? "id" : null;
        if (key != null) {
            Comparator<JsonObject> c = Comparator.comparingDouble(p -> number(p, key).doubleValue());
            list.sort(req.intParam("orderBy", 0) == 1 ? c : c.reversed());
        }
        return list;
    }

    private List<JsonObject> filtered(Long categoriesId, Long brandId, String keyword) {
        List<Long> cats = categoriesId == null ? null : categoryIds(categoryTree(), categoriesId, false);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : onSale()) {
            if (cats != null && !cats.contains(Store.lng(p, "categoriesId", -1))) {
                continue;
            }
            if (brandId != null && Store.lng(p, "brandId", -1) != brandId) {
                continue;
            }
            if (keyword != null && !String.valueOf(Store.str(p, "productName")).contains(keyword)) {
                continue;
            }
            list.add(p);
        }
        return list;
    }

    private static Long optLong(Req req, String name) {
        long v = req.longParam(name, -1);
        return v <= 0 ? null : v;
    }

    /** 分类下的商品和这些商品的品牌（brandList 只在第一页给）。 */
    private Object byCategory(Req req) {
        Long categoriesId = optLong(req, "categoriesId");
        List<JsonObject> all = filtered(categoriesId, null, null);
        JsonObject o = new JsonObject();
        o.add("brandList", Reply.tree(brandsOf(all)));
        o.add("productsList", Paging.page(sorted(filtered(categoriesId, optLong(req, "brandId"), null), req), req));
        return o;
    }

    private Object search(Req req) {
        return Paging.page(sorted(filtered(null, optLong(req, "brandId"), req.param("keyword")), req), req);
    }

    private List<JsonObject> brandsOf(List<JsonObject> products) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.table("brands")) {
            long brandId = Store.lng(b, "brandId", -1);
            if (products.stream().anyMatch(p -> Store.lng(p, "brandId", -2) == brandId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", brandId);
                o.add("brandName", b.get("name"));
                o.add("logo", b.get("logo"));
                list.add(o);
            }
        }
        return list;
    }

    private static boolean inCity(JsonObject row, Req req) {
        long cityId = req.longParam("cityId", 0);
        return !row.has("cityId") || cityId == 0 || Store.lng(row, "cityId", 0) == cityId;
    }

    /** 广告位：position 可为逗号分隔的多个；有 categoriesId 时只取该分类的。 */
    private Object posters(Req req) {
        List<String> positions = List.of(req.need("position").split(","));
        Long categoriesId = optLong(req, "categoriesId");
        return store.where("mallPosters", p -> positions.contains(Store.str(p, "position")) && inCity(p, req)
                && (categoriesId == null || Store.lng(p, "categoriesId", -1) == categoriesId));
    }

    private List<JsonObject> reviews(long productId) {
        List<JsonObject> list = store.where("mallReviews", v -> Store.lng(v, "productId", -1) == productId);
        list.sort(Comparator.comparingLong((JsonObject v) -> Store.lng(v, "createTime", 0)).reversed());
        return list;
    }

    /** 商品详情：商品（规格 JSON、评价数、是否已收藏）、前几条评价、可买的 SKU、拼团活动和各自正在拼的团。 */
    private Object detail(Req req) {
        long id = req.longParam("id", -1);
        JsonObject p = product(id);
        ApiError.check(p != null, 502000, "商品不存在");
        Account me = req.userOrNull();
        List<JsonObject> reviews = reviews(id);
        p.addProperty("reviewNum", reviews.size());
        p.addProperty("favorite", me != null && !store.where("favorites",
                f -> Store.lng(f, "userId", -1) == me.id && Store.lng(f, "productId", -1) == id).isEmpty());
        if (p.has("specs")) {
            p.addProperty("attributesJson", p.remove("specs").toString());
        }
        // 表里 saleStatus 1 为在售；应用读的 MallProductInfo.saleStatus 1 为已下架
        p.addProperty("saleStatus", Store.lng(p, "saleStatus", 1) == 1 ? 0 : 1);
        p.addProperty("hasSku", p.has("attributesJson"));
        JsonObject o = new JsonObject();
        o.add("product", p);
        o.add("productReviews", Reply.tree(reviews.subList(0, Math.min(reviews.size(), req.intParam("showReviewsNum", 2)))));
        List<String> skus = new ArrayList<>();
        for (JsonObject s : skusOf(id)) {
            if (Store.lng(s, "stock", 0) > 0) {
                skus.add(Store.str(s, "skuId"));
            }
        }
        o.addProperty("skuIdList", String.join(",", skus));
        JsonArray activities = new JsonArray();
        for (JsonObject a : store.where("groupActivities", a -> Store.lng(a, "productId", -1) == id)) {
            JsonObject v = new JsonObject();
            v.add("activityId", a.get("activityId"));
            v.add("activityPrice", a.get("activityPrice"));
            v.add("groupPersonsNum", a.get("groupPersonsNum"));
            v.add("groupRemark", a.get("groupRemark"));
            v.add("activityStock", a.get("activityStock"));
            v.addProperty("activitySkuIdList", String.join(",", skus));
            v.addProperty("saleNum", saleNum(a));
            v.addProperty("counts", openPins(a).size());
            JsonArray groups = new JsonArray();
            openPins(a).forEach(pin -> groups.add(groupView(pin, me)));
            v.add("orderActivityGroupViewList", groups);
            activities.add(v);
        }
        o.add("productDetailActivityViewList", activities);
        return o;
    }

    private List<JsonObject> skusOf(long productId) {
        return store.where("mallSkus", s -> Store.lng(s, "productId", -1) == productId);
    }

    private JsonObject findSku(String skuId) {
        List<JsonObject> l = store.where("mallSkus", s -> skuId.equals(Store.str(s, "skuId")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** 选好规格后的价格、库存；拼团时价格是活动价。 */
    private Object sku(Req req) {
        JsonObject s = findSku(req.need("skuId"));
        ApiError.check(s != null, 502002, "规格不存在");
        JsonObject o = new JsonObject();
        o.add("salePrice", s.get("salePrice"));
        o.add("stock", s.get("stock"));
        JsonObject a = activity(req.longParam("activityId", 0), req.intParam("groupPersonsNum", 0));
        if (a != null) {
            o.add("salePrice", a.get("activityPrice"));
        }
        return o;
    }

    private Object addFavorite(Req req) {
        Account me = req.user();
        long productId = req.longParam("productId", -1);
        ApiError.check(store.find("products", productId) != null, 502000, "商品不存在");
        if (store.where("favorites", f -> Store.lng(f, "userId", -1) == me.id && Store.lng(f, "productId", -1) == productId).isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", me.id);
            f.addProperty("productId", productId);
            f.addProperty("createTime", store.now());
            store.insert("favorites", f);
        }
        return null;
    }

    // ---------------------------------------------------------------- 购物车、结算、下单

    private static String skuKey(String skuId) {
        return skuId == null || skuId.trim().isEmpty() ? null : skuId.trim();
    }

    /** 库存：有规格的看规格，否则看商品。 */
    private long stock(long productId, String skuId) {
        if (skuId != null) {
            JsonObject s = findSku(skuId);
            return s == null ? 0 : Store.lng(s, "stock", 0);
        }
        JsonObject p = store.find("products", productId);
        return p == null ? 0 : Store.lng(p, "stock", 0);
    }

    private Object addToCart(Req req) {
        Account me = req.user();
        long productId = req.longParam("productId", -1);
        String skuId = skuKey(req.param("skuId"));
        int quantity = req.intParam("quantity", 1);
        ApiError.check(quantity >= 1, ApiError.BAD_PARAM, "数量至少为 1");
        checkBuyable(productId, skuId);
        for (JsonObject item : myCart(me)) {
            if (Store.lng(item, "productId", -1) == productId && same(skuId, Store.str(item, "skuId"))) {
                int total = (int) Store.lng(item, "quantity", 0) + quantity;
                ApiError.check(total <= stock(productId, skuId), 502004, "库存不足");
                item.addProperty("quantity", total);
                return null;
            }
        }
        ApiError.check(quantity <= stock(productId, skuId), 502004, "库存不足");
        JsonObject item = new JsonObject();
        item.addProperty("userId", me.id);
        item.addProperty("productId", productId);
        item.addProperty("skuId", skuId);
        item.addProperty("quantity", quantity);
        store.insert("cartItems", item);
        return null;
    }

    private void checkBuyable(long productId, String skuId) {
        JsonObject p = store.find("products", productId);
        ApiError.check(p != null, 502000, "商品不存在");
        ApiError.check(Store.lng(p, "saleStatus", 1) == 1, 502001, "商品已下架");
        ApiError.check(skuId == null || findSku(skuId) != null, 502002, "规格不存在");
    }

    private static boolean same(String a, String b) {
        return skuKey(a) == null ? skuKey(b) == null : skuKey(a).equals(skuKey(b));
    }

    private List<JsonObject> myCart(Account me) {
        return store.where("cartItems", i -> Store.lng(i, "userId", -1) == me.id);
    }

    /** 一件购物车/订单商品的 ShoppingCartProducts 视图：商品、规格的名称、价格、库存。 */
    private JsonObject cartView(long productId, String skuId, int quantity) {
        JsonObject p = product(productId);
        if (p == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("productId", productId);
        o.add("productName", p.get("productName"));
        o.add("imageUrl", p.get("imageUrl"));
        o.add("productSalePrice", p.get("salePrice"));
        o.add("productStock", p.get("stock"));
        o.add("productSupplierType", p.get("supplierType"));
        o.add("tnRewardRate", p.get("tnRewardRate"));
        o.add("useExchangePoint", p.get("useExchangePoint"));
        o.addProperty("quantity", quantity);
        JsonObject s = skuId == null ? null : findSku(skuId);
        if (s != null) {
            o.addProperty("skuId", skuId);
            o.add("skuAttrValue", s.get("attrValue"));
            o.add("skuSalePrice", s.get("salePrice"));
            o.add("skuStock", s.get("stock"));
        }
        return o;
    }

    private Object cart(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : myCart(req.user())) {
            JsonObject v = cartView(Store.lng(item, "productId", -1), skuKey(Store.str(item, "skuId")), (int) Store.lng(item, "quantity", 1));
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }

    /** removeProducts 是 [{productId, skuId}] 的 JSON 文本（无规格时 skuId 为空格）。 */
    private Object removeFromCart(Req req) {
        Account me = req.user();
        JsonArray remove = new JsonParser().parse(req.need("removeProducts")).getAsJsonArray();
        for (JsonElement e : remove) {
            JsonObject r = e.getAsJsonObject();
            long productId = Store.lng(r, "productId", -1);
            String skuId = Store.str(r, "skuId");
            store.table("cartItems").removeIf(i -> Store.lng(i, "userId", -1) == me.id
                    && Store.lng(i, "productId", -1) == productId && same(skuId, Store.str(i, "skuId")));
        }
        return null;
    }

    private static BigDecimal number(JsonObject o, String name) {
        String v = Store.str(o, name);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** 拼团活动：activityId 与成团人数都对上的那条。 */
    private JsonObject activity(long activityId, int groupPersonsNum) {
        if (activityId <= 0) {
            return null;
        }
        for (JsonObject a : store.table("groupActivities")) {
            if (Store.lng(a, "activityId", -1) == activityId
                    && (groupPersonsNum <= 0 || Store.lng(a, "groupPersonsNum", 0) == groupPersonsNum)) {
                return a;
            }
        }
        return null;
    }

    /** 单价：拼团取活动价，有规格取规格价，否则商品价。 */
    private BigDecimal price(JsonObject line) {
        JsonObject a = activity(Store.lng(line, "activityId", 0), (int) Store.lng(line, "groupPersonsNum", 0));
        if (a != null) {
            return number(a, "activityPrice");
        }
        String skuId = skuKey(Store.str(line, "skuId"));
        if (skuId != null && findSku(skuId) != null) {
            return number(findSku(skuId), "salePrice");
        }
        JsonObject p = store.find("products", Store.lng(line, "productId", -1));
        return p == null ? BigDecimal.ZERO : number(p, "salePrice");
    }

    /** 结算：按库里的价格重算每件商品和合计，快递免运费，自提按城市有没有门店；拼团时给出活动的分享方式（参团的应用不让选）。 */
    private Object settlement(Req req) {
        JsonObject body = req.json();
        JsonArray lines = body.has("cartsViewsList") ? body.getAsJsonArray("cartsViewsList") : new JsonArray();
        ApiError.check(lines.size() > 0, 501001, "订单商品信息不能为空");
        JsonArray views = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        long share = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            long productId = Store.lng(line, "productId", -1);
            String skuId = skuKey(Store.str(line, "skuId"));
            int quantity = (int) Store.lng(line, "quantity", 1);
            JsonObject v = cartView(productId, skuId, quantity);
            ApiError.check(v != null, 502000, "商品不存在");
            JsonObject a = activity(Store.lng(line, "activityId", 0), (int) Store.lng(line, "groupPersonsNum", 0));
            if (a != null) {
                share = Store.lng(a, "showActivityShare", 0);
            }
            for (String k : new String[]{"activityId", "groupPersonsNum", "pinOrderNo", "tnRewardId"}) {
                if (line.has(k)) {
                    v.add(k, line.get(k));
                }
            }
            BigDecimal unit = price(line);
            v.addProperty(skuId == null ? "productSalePrice" : "skuSalePrice", unit);
            total = total.add(unit.multiply(BigDecimal.valueOf(quantity)));
            views.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("cartsViewsList", views);
        o.add("shippingAddressView", body.get("shippingAddressView"));
        o.addProperty("freight", 0);
        o.addProperty("amount", total);
        o.addProperty("showExpress", 1);
        long cityId = Store.lng(body, "cityId", 0);
        o.addProperty("showSelf", store.where("mallStores", s -> cityId == 0 || Store.lng(s, "cityId", 0) == cityId).isEmpty() ? 0 : 1);
        o.addProperty("showCity", 0);
        o.addProperty("showActivityShare", share);
        return o;
    }

    /**
     * 下单：逐件核对商品、规格、库存（不足时 data 带 productId / skuId），扣库存，从购物车拿掉这些商品，
     * 记一笔待付款的订单；答 {tnOrderNo, sellerId}。
     */
    private Object createOrder(Req req) {
        Account me = req.user();
        JsonObject body = req.json();
        JsonArray lines = body.has("cartsViewsList") ? body.getAsJsonArray("cartsViewsList") : new JsonArray();
        ApiError.check(lines.size() > 0, 501001, "订单商品信息不能为空");
        JsonObject address = body.has("shippingAddressView") && body.get("shippingAddressView").isJsonObject()
                ? body.getAsJsonObject("shippingAddressView") : null;
        ApiError.check(address != null, 501002, "收货地址信息不能为空");
        String mode = Store.str(address, "shippingModeName") == null ? "快递配送" : Store.str(address, "shippingModeName");
        boolean self = "自提".equals(mode);
        ApiError.check(self ? store.find("mallStores", Store.lng(address, "storesId", 0)) != null : Store.str(address, "shipoTo") != null
                && Store.str(address, "cellPhone") != null && Store.str(address, "address") != null,
                self ? 501004 : 501003, self ? "自提信息有误" : "快递信息有误");
        boolean needIdCard = false;
        for (JsonElement e : lines) {
            JsonObject p = product(Store.lng(e.getAsJsonObject(), "productId", -1));
            needIdCard |= p != null && Store.lng(p, "supplierType", 0) == 1;
        }
        long cardId = Store.lng(body, "userCardId", 0);
        ApiError.check(!needIdCard || !store.where("idCards", c -> Store.lng(c, "id", -1) == cardId
                && Store.lng(c, "userId", -1) == me.id).isEmpty(), 501005, "购买跨境商品须选择身份证");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            long productId = Store.lng(line, "productId", -1);
            String skuId = skuKey(Store.str(line, "skuId"));
            JsonObject p = store.find("products", productId);
            if (p == null || Store.lng(p, "saleStatus", 1) != 1 || (skuId != null && findSku(skuId) == null)
                    || Store.lng(line, "quantity", 0) > stock(productId, skuId)) {
                JsonObject bad = new JsonObject();
                bad.addProperty("productId", productId);
                bad.addProperty("skuId", skuId);
                int code = p == null ? 502000 : Store.lng(p, "saleStatus", 1) != 1 ? 502001
                        : skuId != null && findSku(skuId) == null ? 502002 : 502004;
                return Reply.envelope(code, code == 502004 ? "库存不足" : "商品不可购买", bad);
            }
            if (line.has("pinOrderNo") && !line.get("pinOrderNo").isJsonNull()) {
                JsonObject pin = pinGroup(Store.str(line, "pinOrderNo"));
                ApiError.check(pinStatus(pin) == PIN_ONGOING, 504001, "该拼团已经结束");
                ApiError.check(members(pin).stream().noneMatch(m -> Store.lng(m, "userId", -1) == me.id), 501013, "已参加过该拼团");
            }
        }
        long id = store.newId();
        String orderNo = "M" + id;
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        JsonObject first = null;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            long productId = Store.lng(line, "productId", -1);
            String skuId = skuKey(Store.str(line, "skuId"));
            int quantity = (int) Store.lng(line, "quantity", 1);
            JsonObject v = cartView(productId, skuId, quantity);
            BigDecimal unit = price(line);
            JsonObject item = new JsonObject();
            item.addProperty("id", store.newId());
            item.addProperty("orderNo", orderNo);
            item.addProperty("productId", productId);
            item.add("productsName", v.get("productName"));
            item.addProperty("skuId", skuId);
            item.add("attributes", v.get("skuAttrValue"));
            item.add("thumbnailsUrl", v.get("imageUrl"));
            item.addProperty("salePrice", unit);
            item.addProperty("quantity", quantity);
            item.add("useExchangePoint", v.get("useExchangePoint"));
            item.addProperty("deliveryStatus", 0);
            item.addProperty("reviewsStatus", 0);
            items.add(item);
            total = total.add(unit.multiply(BigDecimal.valueOf(quantity)));
            JsonObject stockRow = skuId != null ? findSku(skuId) : store.find("products", productId);
            stockRow.addProperty("stock", Store.lng(stockRow, "stock", 0) - quantity);
            store.table("cartItems").removeIf(i -> Store.lng(i, "userId", -1) == me.id
                    && Store.lng(i, "productId", -1) == productId && same(skuId, Store.str(i, "skuId")));
            if (first == null) {
                first = line;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", me.id);
        o.addProperty("orderNo", orderNo);
        o.addProperty("tnOrderNo", orderNo);
        o.addProperty("sellerId", SELLER_ID);
        o.addProperty("orderStatus", UNPAID);
        o.addProperty("orderDate", store.now());
        o.addProperty("orderTotal", total);
        o.addProperty("freight", 0);
        o.addProperty("amount", total);
        o.addProperty("tnRealAmount", total);
        o.addProperty("userRemark", Store.str(body, "userRemark"));
        o.addProperty("userCardId", cardId);
        o.addProperty("shippingModeName", mode);
        o.addProperty("realModeName", mode);
        o.add("shipTo", address.get("shipoTo"));
        o.add("cellPhone", address.get("cellPhone"));
        o.add("address", address.get("address"));
        o.addProperty("shippingRegion", String.join("", nonNull(Store.str(address, "province")),
                nonNull(Store.str(address, "city")), nonNull(Store.str(address, "region"))));
        o.add("shipToTime", address.get("shipToTime"));
        if (self) {
            JsonObject s = store.find("mallStores", Store.lng(address, "storesId", 0));
            if (s != null) {
                o.add("storeName", s.get("storeName"));
                o.add("storeAddress", s.get("address"));
            }
        }
        JsonObject a = activity(Store.lng(first, "activityId", 0), (int) Store.lng(first, "groupPersonsNum", 0));
        o.addProperty("orderType", a == null ? 1 : 2);
        if (a != null) {
            o.add("activityId", a.get("activityId"));
            o.add("groupPersonsNum", a.get("groupPersonsNum"));
            o.add("pinOrderNo", first.get("pinOrderNo"));
            o.addProperty("showActivityShare", Store.lng(body, "showActivityShare", 0));
        }
        o.add("orderItems", items);
        store.insert("mallOrders", o);
        JsonObject result = new JsonObject();
        result.addProperty("tnOrderNo", orderNo);
        result.addProperty("sellerId", String.valueOf(SELLER_ID));
        return result;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- 订单

    private JsonObject myOrder(Req req, String orderNo) {
        long userId = req.user().id;
        List<JsonObject> l = store.where("mallOrders", o -> orderNo.equals(Store.str(o, "orderNo")) && Store.lng(o, "userId", -1) == userId);
        ApiError.check(!l.isEmpty(), 208155, "订单不存在");
        return l.get(0);
    }

    private static int status(JsonObject o) {
        return (int) Store.lng(o, "orderStatus", 0);
    }

    private static boolean isPaid(JsonObject o) {
        return o.has("payDate") && !o.get("payDate").isJsonNull();
    }

    private static List<JsonObject> items(JsonObject o) {
        List<JsonObject> list = new ArrayList<>();
        o.getAsJsonArray("orderItems").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** 订单的 MallOrderInfo 视图：拼团单带上团的状态和成员头像。 */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        String pinOrderNo = Store.str(o, "pinOrderNo");
        JsonObject pin = pinOrderNo == null ? null : findPin(pinOrderNo);
        if (pin != null) {
            v.addProperty("pinStatus", pinStatus(pin));
            v.addProperty("headPics", headPics(pin));
        }
        return v;
    }

    /**
     * 订单列表：queryType 为标签位置（1 待付款、2 待发货、3 待收货、4 待评价、5 退款/售后、6 已取消，没有为全部），新的在前。
     */
    private Object listOrders(Req req) {
        long userId = req.user().id;
        int type = req.intParam("queryType", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("mallOrders", o -> Store.lng(o, "userId", -1) == userId)) {
            int s = status(o);
            boolean afterSale = items(o).stream().anyMatch(MallApi::inAfterSale);
            boolean show = type == 0
                    || type == 1 && s == UNPAID
                    || type == 2 && s == TO_SHIP
                    || type == 3 && s == SHIPPED
                    || type == 4 && s == FINISHED && items(o).stream().anyMatch(i -> Store.lng(i, "reviewsStatus", 0) == 0)
                    || type == 5 && afterSale
                    || type == 6 && s == CLOSED;
            if (show) {
                list.add(orderView(o));
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Store.lng(o, "orderDate", 0)).reversed());
        return Paging.page(list, req);
    }

    /** 取消待付款的订单：关闭，库存退回。 */
    private Object cancelOrder(Req req) {
        JsonObject o = myOrder(req, req.need("orderNo"));
        ApiError.check(status(o) == UNPAID, 208156, "订单当前状态不能取消");
        o.addProperty("orderStatus", CLOSED);
        o.addProperty("closeTime", store.now());
        for (JsonObject i : items(o)) {
            String skuId = skuKey(Store.str(i, "skuId"));
            JsonObject stockRow = skuId != null ? findSku(skuId) : store.find("products", Store.lng(i, "productId", -1));
            if (stockRow != null) {
                stockRow.addProperty("stock", Store.lng(stockRow, "stock", 0) + Store.lng(i, "quantity", 0));
            }
        }
        return null;
    }

    /** 确认收货：已发货的订单完成。 */
    private Object confirmOrder(Req req) {
        JsonObject o = myOrder(req, req.need("orderNo"));
        ApiError.check(status(o) == SHIPPED, 208156, "订单当前状态不能确认收货");
        finish(o);
        return null;
    }

    private void finish(JsonObject o) {
        o.addProperty("orderStatus", FINISHED);
        o.addProperty("finishDate", store.now());
        for (JsonObject i : items(o)) {
            i.addProperty("received", true);
        }
    }

    /** 按包裹确认收货（一单分几个快递发时）：这个快递单号的商品收到；全收到了订单完成。 */
    private Object receiveItems(Req req) {
        JsonObject o = myOrder(req, req.need("orderNo"));
        ApiError.check(status(o) == SHIPPED, 208156, "订单当前状态不能确认收货");
        String number = req.need("shipOrderNumber");
        boolean any = false;
        for (JsonObject i : items(o)) {
            if (number.equals(Store.str(i, "shipOrderNumber"))) {
                i.addProperty("received", true);
                any = true;
            }
        }
        ApiError.check(any, ApiError.BAD_PARAM, "没有这个快递单号的商品");
        if (items(o).stream().allMatch(i -> Store.bool(i, "received"))) {
            finish(o);
        }
        return null;
    }

    /**
     * 付清一笔商城订单（order 区的支付接口在付款成功时调）：待发货；拼团单开团或入团，人满成团。
     * 付过的、不存在的不动，答 false。
     */
    public static boolean paid(Store store, String orderNo) {
        List<JsonObject> l = store.where("mallOrders", o -> orderNo.equals(Store.str(o, "orderNo")));
        if (l.isEmpty() || status(l.get(0)) != UNPAID) {
            return false;
        }
        JsonObject o = l.get(0);
        o.addProperty("orderStatus", TO_SHIP);
        o.addProperty("payDate", store.now());
        // 应用读的 tn 各项：付款时定下的现金和各项抵扣
        o.add("tnRealAmount", o.get("realAmount"));
        o.add("tnPayPoint", o.get("payPoint"));
        o.add("tnPayPointNoCharge", o.get("payPointNoCharge"));
        o.add("tnPayPrestoreAmount", o.get("payBalance"));
        o.add("tnPayStorekeeperManagerIncomeBalance", o.get("payStorekeeperManagerIncomeBalance"));
        o.add("tnPayExchangePoint", o.get("exchangePoint"));
        if (Store.lng(o, "orderType", 1) == 2) {
            String pinOrderNo = Store.str(o, "pinOrderNo");
            JsonObject pin = null;
            if (pinOrderNo != null) {
                List<JsonObject> pins = store.where("pinGroups", p -> pinOrderNo.equals(Store.str(p, "pinOrderNo")));
                pin = pins.isEmpty() ? null : pins.get(0);
            }
            if (pin == null) {
                pin = new JsonObject();
                pin.addProperty("pinOrderNo", "P" + store.newId());
                pin.add("activityId", o.get("activityId"));
                pin.add("productId", items(o).get(0).get("productId"));
                pin.add("groupPersonsNum", o.get("groupPersonsNum"));
                pin.addProperty("pinStatus", PIN_ONGOING);
                pin.addProperty("endTime", store.now() + PIN_MILLIS);
                pin.add("members", new JsonArray());
                store.insert("pinGroups", pin);
                o.add("pinOrderNo", pin.get("pinOrderNo"));
            }
            JsonObject m = new JsonObject();
            m.add("userId", o.get("userId"));
            m.add("orderNo", o.get("orderNo"));
            pin.getAsJsonArray("members").add(m);
            if (pin.getAsJsonArray("members").size() >= Store.lng(pin, "groupPersonsNum", 0)) {
                pin.addProperty("pinStatus", PIN_SUCCESS);
                pin.addProperty("finishTime", store.now());
            }
        }
        return true;
    }

    /** 支付结果（NewQueryPayResult）：1 已付、0 未付；拼团单带团的情况和分享内容。 */
    private Object payResult(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("payResult", isPaid(o) ? 1 : 0);
        JsonArray products = new JsonArray();
        JsonObject a = activity(Store.lng(o, "activityId", 0), (int) Store.lng(o, "groupPersonsNum", 0));
        for (JsonObject i : items(o)) {
            JsonObject p = new JsonObject();
            p.add("productId", i.get("productId"));
            p.add("productName", i.get("productsName"));
            p.add("imageUrl", i.get("thumbnailsUrl"));
            p.add("attributes", i.get("attributes"));
            p.add("activityPrice", i.get("salePrice"));
            if (a != null) {
                p.add("activityId", a.get("activityId"));
                p.add("groupPersonsNum", a.get("groupPersonsNum"));
                p.addProperty("saleNum", saleNum(a));
            }
            products.add(p);
        }
        r.add("productList", products);
        String pinOrderNo = Store.str(o, "pinOrderNo");
        JsonObject pin = pinOrderNo == null ? null : findPin(pinOrderNo);
        if (a != null) {
            r.add("groupRemark", a.get("groupRemark"));
        }
        if (pin != null) {
            r.add("orderActivityGroupView", groupView(pin, store.user(Store.lng(o, "userId", -1))));
            r.add("shareView", shareView(pin));
            r.addProperty("canCreatePinOrder", pinStatus(pin) == PIN_ONGOING ? 0 : 1);
        } else {
            r.addProperty("canCreatePinOrder", 1);
        }
        return r;
    }

    /** 评价一件已完成订单里的商品：评分 1 到 5，每件只评一次。 */
    private Object addReview(Req req) {
        Account me = req.user();
        JsonObject o = myOrder(req, req.need("orderNo"));
        ApiError.check(status(o) == FINISHED, 208156, "订单完成后才能评价");
        long productId = req.longParam("productId", -1);
        String skuId = skuKey(req.param("skuId"));
        JsonObject item = null;
        for (JsonObject i : items(o)) {
            if (Store.lng(i, "productId", -1) == productId && same(skuId, Store.str(i, "skuId"))) {
                item = i;
            }
        }
        ApiError.check(item != null, ApiError.BAD_PARAM, "订单里没有这件商品");
        ApiError.check(Store.lng(item, "reviewsStatus", 0) == 0, 208157, "已评价过");
        int grade = req.intParam("grade", 0);
        ApiError.check(grade >= 1 && grade <= 5, ApiError.BAD_PARAM, "请打分");
        JsonObject v = new JsonObject();
        v.addProperty("userId", me.id);
        v.addProperty("productId", productId);
        v.addProperty("skuId", skuId);
        v.addProperty("orderNo", Store.str(o, "orderNo"));
        v.addProperty("grade", grade);
        v.addProperty("reviewText", req.param("reviewText"));
        v.addProperty("reviewMedia", req.param("reviewMedia"));
        v.add("userNickName", me.profile.get("nickName"));
        v.add("userHeadPic", me.profile.get("headPic"));
        v.addProperty("createTime", store.now());
        store.insert("mallReviews", v);
        item.addProperty("reviewsStatus", 1);
        return null;
    }

    // ---------------------------------------------------------------- 物流

    /** 物流详情：快递公司、单号、轨迹（新的在前）、这个单号的商品。 */
    private Object logistics(Req req) {
        String number = req.param("shipOrderNumber");
        String abb = req.param("expressCompanyAbb");
        JsonObject o = new JsonObject();
        o.addProperty("logisticCode", number);
        o.addProperty("shipperCode", abb);
        for (JsonObject e : store.table("expresses")) {
            if (abb != null && abb.equals(Store.str(e, "expressAbb"))) {
                o.add("expCompany", e.get("expressName"));
            }
        }
        JsonArray traces = new JsonArray();
        for (JsonObject t : store.table("logisticsTraces")) {
            if (number != null && number.equals(Store.str(t, "shipOrderNumber"))) {
                traces = t.getAsJsonArray("traces");
            }
        }
        o.add("traces", traces);
        String orderNo = req.param("orderNo");
        JsonArray orderItems = new JsonArray();
        if (orderNo != null) {
            JsonObject order = myOrder(req, orderNo);
            o.add("shipAddress", order.get("address"));
            for (JsonObject i : items(order)) {
                if (number == null || number.equals(Store.str(i, "shipOrderNumber"))) {
                    orderItems.add(i);
                }
            }
        }
        o.add("orderItemList", orderItems);
        return o;
    }

    // ---------------------------------------------------------------- 售后

    private JsonObject myItem(JsonObject order, long itemId) {
        for (JsonObject i : items(order)) {
            if (Store.lng(i, "id", -1) == itemId) {
                return i;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "订单项不存在");
    }

    /** 订单项所在的自己的订单。 */
    private JsonObject orderOfItem(Req req, long itemId) {
        long userId = req.user().id;
        for (JsonObject o : store.where("mallOrders", o -> Store.lng(o, "userId", -1) == userId)) {
            for (JsonObject i : items(o)) {
                if (Store.lng(i, "id", -1) == itemId) {
                    return o;
                }
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "订单项不存在");
    }

    private JsonObject findItem(JsonObject order, long productId, String skuId) {
        for (JsonObject i : items(order)) {
            if (Store.lng(i, "productId", -1) == productId && same(skuId, Store.str(i, "skuId"))) {
                return i;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "订单里没有这件商品");
    }

    private static BigDecimal itemAmount(JsonObject i) {
        return number(i, "salePrice").multiply(BigDecimal.valueOf(Store.lng(i, "quantity", 0)));
    }

    /** 申请退款前算能退多少：这件商品的金额，运费不退。 */
    private Object refundCompute(Req req) {
        JsonObject o = myOrder(req, req.need("orderNo"));
        JsonObject i = findItem(o, req.longParam("productId", -1), skuKey(req.param("skuId")));
        JsonObject r = new JsonObject();
        r.addProperty("refundAmout", itemAmount(i));
        r.addProperty("refundFreight", 0);
        r.addProperty("refundPoint", 0);
        r.addProperty("refundNoChargePoint", 0);
        r.addProperty("refundPrestore", 0);
        r.addProperty("refundStorekeeperManagerIncomeBalance", 0);
        r.addProperty("refundExchangePoint", 0);
        return r;
    }

    /** 售后状态 1–12 是在售后中（13 这件已发货、14 已收货不算）。 */
    private static boolean inAfterSale(JsonObject item) {
        long d = Store.lng(item, "deliveryStatus", 0);
        return d >= REFUNDING && d <= EXCHANGE_FINISHED;
    }

    private JsonObject newAfterSale(String table, String noPrefix, JsonObject order, JsonObject item, Req req, String reasonKey) {
        ApiError.check(req.param("reason") != null, ApiError.BAD_PARAM, "请选择原因");
        ApiError.check(!inAfterSale(item), 208158, "这件商品已在售后中");
        JsonObject a = new JsonObject();
        a.addProperty("userId", req.user().id);
        a.addProperty(noPrefix.equals("R") ? "returnNo" : "replaceNo", noPrefix + store.newId());
        a.add("orderNo", order.get("orderNo"));
        a.add("orderItemId", item.get("id"));
        a.add("productId", item.get("productId"));
        a.add("skuId", item.get("skuId"));
        a.add("quantity", item.get("quantity"));
        a.addProperty(reasonKey, req.param("reason"));
        a.addProperty("userRemark", req.param("tease"));
        a.addProperty("userCredentials", req.param("certificate"));
        a.addProperty("applyForTime", store.now());
        a.addProperty("handleStatus", 1);
        return store.insert(table, a);
    }

    /** 整单退款（待发货的订单）：每件商品一张退款单。 */
    private Object refundOrder(Req req) {
        JsonObject o = myOrder(req, req.need("orderNo"));
        ApiError.check(status(o) == TO_SHIP, 208156, "订单当前状态不能退款");
        for (JsonObject i : items(o)) {
            JsonObject a = newAfterSale("mallReturns", "R", o, i, req, "returnReason");
            a.addProperty("refundType", 1);
            a.addProperty("needRefundAmount", itemAmount(i));
            i.addProperty("deliveryStatus", REFUNDING);
        }
        return null;
    }

    /** 一件商品的售后：refundType 1 仅退款，2 退货退款。 */
    private Object applyReturn(Req req) {
        long itemId = req.longParam("orderId", -1);
        JsonObject o = orderOfItem(req, itemId);
        ApiError.check(status(o) == TO_SHIP || status(o) == SHIPPED || status(o) == FINISHED, 208156, "订单当前状态不能申请售后");
        JsonObject i = myItem(o, itemId);
        int type = req.intParam("refundType", 1);
        JsonObject a = newAfterSale("mallReturns", "R", o, i, req, "returnReason");
        a.addProperty("refundType", type);
        a.addProperty("needRefundAmount", itemAmount(i));
        i.addProperty("deliveryStatus", type == 2 ? RETURNING : REFUNDING);
        return null;
    }

    private Object applyReplace(Req req) {
        long itemId = req.longParam("orderId", -1);
        JsonObject o = orderOfItem(req, itemId);
        ApiError.check(status(o) == SHIPPED || status(o) == FINISHED, 208156, "收到货后才能换货");
        JsonObject i = myItem(o, itemId);
        JsonObject a = newAfterSale("mallReplaces", "H", o, i, req, "replaceReason");
        a.add("replaceAttributes", i.get("attributes"));
        i.addProperty("deliveryStatus", EXCHANGING);
        return null;
    }

    private JsonObject afterSaleRow(String table, Req req) {
        long userId = req.user().id;
        String orderNo = req.need("orderNo");
        long productId = req.longParam("productId", -1);
        String skuId = skuKey(req.param("skuId"));
        // 没带商品（一件商品的单的整单退款）时按单号找
        List<JsonObject> l = store.where(table, a -> Store.lng(a, "userId", -1) == userId && orderNo.equals(Store.str(a, "orderNo"))
                && (productId < 0 || Store.lng(a, "productId", -1) == productId && same(skuId, Store.str(a, "skuId"))));
        ApiError.check(!l.isEmpty(), 208159, "没有售后记录");
        return l.get(l.size() - 1);
    }

    /** 退款/退货详情（ReturnedGoods）：带上这件商品（orderItems）。 */
    private Object afterSale(String table, Req req) {
        JsonObject a = afterSaleRow(table, req).deepCopy();
        JsonObject o = myOrder(req, Store.str(a, "orderNo"));
        JsonArray items = new JsonArray();
        items.add(myItem(o, Store.lng(a, "orderItemId", -1)));
        a.add("orderItems", items);
        a.add("orderDate", o.get("orderDate"));
        a.add("payDate", o.get("payDate"));
        return a;
    }

    /** 换货详情（OrderExchangeGoods）：orderItems 是这件商品。 */
    private Object replaceDetail(Req req) {
        JsonObject a = afterSaleRow("mallReplaces", req).deepCopy();
        JsonObject o = myOrder(req, Store.str(a, "orderNo"));
        a.add("orderItems", myItem(o, Store.lng(a, "orderItemId", -1)));
        return a;
    }

    /** 买家寄回商品：平台审核通过（handleStatus from）后填快递，转为等平台收货（to）。 */
    private Object userShipment(String table, Req req, String idKey, int from, int to, int deliveryStatus) {
        JsonObject a = store.find(table, req.longParam(idKey, -1));
        ApiError.check(a != null && Store.lng(a, "userId", -1) == req.user().id, 208159, "没有售后记录");
        ApiError.check(Store.lng(a, "handleStatus", 0) == from, 208156, "平台审核通过后才能寄回");
        String number = req.need("shipOrderNumber");
        String prefix = table.equals("mallReplaces") ? "user" : "";
        a.addProperty(prefix.isEmpty() ? "expressCompanyName" : "userExpressCompanyName", req.param("expressCompanyName"));
        a.addProperty(prefix.isEmpty() ? "expressCompanyAbb" : "userExpressCompanyAbb", req.param("expressCompanyAbb"));
        a.addProperty(prefix.isEmpty() ? "shipOrderNumber" : "userShipOrderNumber", number);
        a.addProperty(prefix.isEmpty() ? "userDeliverTime" : "userSendGoodsTime", store.now());
        a.addProperty("handleStatus", to);
        JsonObject o = myOrder(req, Store.str(a, "orderNo"));
        myItem(o, Store.lng(a, "orderItemId", -1)).addProperty("deliveryStatus", deliveryStatus);
        return null;
    }

    /** 换货：收到平台发来的新货（handleStatus 6）后确认，换货结束。 */
    private Object settleReplace(Req req) {
        JsonObject a = store.find("mallReplaces", req.longParam("replaceId", -1));
        ApiError.check(a != null && Store.lng(a, "userId", -1) == req.user().id, 208159, "没有售后记录");
        ApiError.check(Store.lng(a, "handleStatus", 0) == 6, 208156, "平台发货后才能确认收货");
        a.addProperty("handleStatus", 7);
        a.addProperty("userConfirmGoodsTime", store.now());
        JsonObject o = myOrder(req, Store.str(a, "orderNo"));
        myItem(o, Store.lng(a, "orderItemId", -1)).addProperty("deliveryStatus", EXCHANGE_FINISHED);
        return null;
    }

    // ---------------------------------------------------------------- 拼团

    private List<JsonObject> groupProducts(long activityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.table("groupActivities")) {
            if (activityId > 0 && Store.lng(a, "activityId", -1) != activityId) {
                continue;
            }
            JsonObject p = product(Store.lng(a, "productId", -1));
            if (p == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.add("activityId", a.get("activityId"));
            v.add("productId", a.get("productId"));
            v.add("productName", p.get("productName"));
            v.add("imageUrl", p.get("imageUrl"));
            v.add("activityPrice", a.get("activityPrice"));
            v.add("originalPrice", p.get("salePrice"));
            v.add("groupPersonsNum", a.get("groupPersonsNum"));
            v.add("labels", a.get("labels"));
            v.addProperty("saleNum", saleNum(a));
            v.addProperty("counts", openPins(a).size());
            list.add(v);
        }
        return list;
    }

    /** 已拼件数：这个活动已付款的拼团订单的件数。 */
    private long saleNum(JsonObject a) {
        long n = 0;
        for (JsonObject o : store.where("mallOrders", o -> isPaid(o) && Store.lng(o, "activityId", -2) == Store.lng(a, "activityId", -1))) {
            for (JsonObject i : items(o)) {
                n += Store.lng(i, "quantity", 0);
            }
        }
        return n;
    }

    private List<JsonObject> openPins(JsonObject a) {
        long now = store.now();
        return store.where("pinGroups", p -> Store.lng(p, "activityId", -1) == Store.lng(a, "activityId", -2)
                && Store.lng(p, "groupPersonsNum", -1) == Store.lng(a, "groupPersonsNum", -2)
                && Store.lng(p, "pinStatus", -1) == PIN_ONGOING && Store.lng(p, "endTime", 0) > now);
    }

    private JsonObject findPin(String pinOrderNo) {
        List<JsonObject> l = store.where("pinGroups", p -> pinOrderNo.equals(Store.str(p, "pinOrderNo")));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject pinGroup(String pinOrderNo) {
        JsonObject p = findPin(pinOrderNo);
        ApiError.check(p != null, 504001, "该拼团不存在");
        return p;
    }

    /** 团的状态：拼团中的团过了截止时间还没满人，就是失败。 */
    private int pinStatus(JsonObject pin) {
        int status = (int) Store.lng(pin, "pinStatus", -1);
        return status == PIN_ONGOING && Store.lng(pin, "endTime", 0) <= store.now() ? PIN_FAILED : status;
    }

    private static List<JsonObject> members(JsonObject pin) {
        List<JsonObject> list = new ArrayList<>();
        pin.getAsJsonArray("members").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private String headPics(JsonObject pin) {
        List<String> pics = new ArrayList<>();
        for (JsonObject m : members(pin)) {
            Account u = store.user(Store.lng(m, "userId", -1));
            // 没有头像的成员记作 null：应用按逗号拆开，空的一项会丢掉
            pics.add(String.valueOf(u == null ? null : Store.str(u.profile, "headPic")));
        }
        return String.join(",", pics);
    }

    /** 一个团（OrderActivityGroupView / ActivityGroupOrderList）：团长、还差几人、截止时间、成员头像、能否参团（问的人不在团里为 0 参团，在团里为 1 邀请）。 */
    private JsonObject groupView(JsonObject pin, Account me) {
        List<JsonObject> members = members(pin);
        Account leader = members.isEmpty() ? null : store.user(Store.lng(members.get(0), "userId", -1));
        JsonObject v = new JsonObject();
        v.add("pinOrderNo", pin.get("pinOrderNo"));
        v.addProperty("pinStatus", pinStatus(pin));
        // 秒：拼团中为距截止还剩的秒数，已结束为成团（或截止）的时间
        v.addProperty("endTime", pinStatus(pin) == PIN_ONGOING
                ? Math.max(0, (Store.lng(pin, "endTime", 0) - store.now()) / 1000)
                : Store.lng(pin, pin.has("finishTime") ? "finishTime" : "endTime", 0) / 1000);
        v.addProperty("groupPersonsNum", members.size());
        v.addProperty("needPersonNum", String.valueOf(Math.max(0, Store.lng(pin, "groupPersonsNum", 0) - members.size())));
        v.add("nickName", leader == null ? null : leader.profile.get("nickName"));
        v.add("headPic", leader == null ? null : leader.profile.get("headPic"));
        v.addProperty("headPics", headPics(pin));
        boolean mine = me != null && members.stream().anyMatch(m -> Store.lng(m, "userId", -1) == me.id);
        v.addProperty("canBuy", pinStatus(pin) == PIN_ONGOING && mine ? 1 : 0);
        if (!members.isEmpty()) {
            v.add("orderNo", members.get(0).get("orderNo"));
        }
        v.add("shareView", shareView(pin));
        return v;
    }

    private JsonObject shareView(JsonObject pin) {
        JsonObject p = product(Store.lng(pin, "productId", -1));
        JsonObject s = new JsonObject();
        s.add("title", p == null ? null : p.get("productName"));
        s.addProperty("content", "还差" + Math.max(0, Store.lng(pin, "groupPersonsNum", 0) - members(pin).size()) + "人成团");
        s.add("imgUrl", p == null ? null : p.get("imageUrl"));
        s.addProperty("url", store.base + "/wap/pin/" + Store.str(pin, "pinOrderNo"));
        return s;
    }

    /** 某活动、某商品正在拼的团。 */
    private Object openGroups(Req req) {
        JsonObject a = activity(req.longParam("activityId", 0), 0);
        List<JsonObject> list = new ArrayList<>();
        if (a != null) {
            long productId = req.longParam("productId", -1);
            for (JsonObject pin : store.where("pinGroups", p -> Store.lng(p, "activityId", -1) == Store.lng(a, "activityId", -2)
                    && Store.lng(p, "pinStatus", -1) == PIN_ONGOING && Store.lng(p, "endTime", 0) > store.now()
                    && (productId <= 0 || Store.lng(p, "productId", -1) == productId))) {
                list.add(groupView(pin, req.userOrNull()));
            }
        }
        return Paging.page(list, req);
    }
}
