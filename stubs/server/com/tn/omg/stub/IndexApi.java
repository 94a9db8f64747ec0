/*
 * Registers HTTP handlers on the Router that answer from the shared Store's tables: the home page,
 * newbie guides, the girls pages, show posts with their comments and thumbs-up, and order reviews.
 * Show posts are assembled by showDetail, which joins each stored post with its activity, its
 * poster's account, its winning record, its thumbs-up and its comments. Some reads also write:
 * guideDetail raises the stored browse count, and notRead flags the rows it returns as read, so
 * calling it again returns fewer rows. addComment recalculates the merchant's review count,
 * average score and good-review rate from every review for that merchant. uploadShow reads its
 * fields and images through the Part multipart parser and stores each image as a file in the
 * Store.
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身后端 index 区的接口：首页（广告、图标、头条、专题、推荐商家和商品、弹窗广告）、
 * 天呐课堂（新手指引分类、列表、详情）、晒单（列表、详情、发布、评论、未读动态、我的晒单）、天呐女神、
 * 订单评价（提交、商家/商品的评价、我的评价）。
 *
 * 读种子里的表：adverts（position：3 晒单横幅、10 女神横幅、25 首页弹窗、27 头条、31 首页顶部图标、32 顶部图标背景）、
 * merchants、products、girls、types（hot 为热门分类）、brands（商城推荐品牌）、specials（专题：rec 为推荐，
 * merchantIds 为专题商家）、newbieGuideClassifies（ownerId 0 为一级分类）、newbieGuides（classifyId）、
 * 别区写的 participations（抢单中奖记录：id, uid, shipped, isReceive, isTransfer, askfor）、activities（title, thumbnailImg）、
 * orders（id, userId）、thumbUps（CoreApi 写：userId, type 1 晒单, bussinessId）。
 * 本类写的表：baskRecords（晒单：id, uid + 内容和图片）、showComments（晒单评论）、comments（订单评价）。
 */
public class IndexApi implements Api {

    static final int POSITION_SHOW_BANNER = 3;
    static final int POSITION_POPUP = 25;
    static final int POSITION_HEADLINE = 27;
    static final int POSITION_TOP_ICON = 31;
    static final int POSITION_TOP_ICON_BG = 32;
    /** 晒单列表里每条带的评论条数（多了显示“查看全部”）。 */
    static final int SHOW_LIST_COMMENTS = 5;
    /** 点赞的类型：晒单。 */
    static final int THUMB_TYPE_SHOW = 1;
    /** 推荐商家每页条数。 */
    static final int RECOMMEND_PAGE_SIZE = 10;

    private final Store store;

    public IndexApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // 首页
        r.get(Router.UFULL, "OpenAPI/TNAPI/GetHomeBrandInfo", req -> rows(store.table("brands"), req));
        r.get(Router.UFULL, "OpenAPI/TNAPI/GetHomeProductInfo", this::homeProducts);
        r.get(Router.APPUSER, "api/adv/costPerPopup", this::popupAdvert);
        shared(r, "GET", Router.APPUSER, "api/adv/listByTypes", this::advertsByTypes);
        r.get(Router.TN, "api/index/middle", req -> middle());
        r.get(Router.APPUSER, "api/index/top/icon", this::topIcon);
        r.get(Router.APPUSER, "api/index/topInfo", this::topInfo);
        r.get(Router.APPUSER, "api/merchant/listForRecommend", this::recommendMerchants);
        r.get(Router.APPUSER, "api/type/listForHot", req -> store.where("types", t -> Store.bool(t, "hot")));
        r.get(Router.MALL, "api/products/queryForRecommend", req -> Paging.page(recommendProducts(), req));
        r.get(Router.APPUSER, "api/special/list", req -> Paging.page(specials(req, false), req));
        r.get(Router.APPUSER, "api/special/listForRec", req -> specials(req, true));
        r.get(Router.APPUSER, "api/special/detail", this::specialDetail);
        // 天呐课堂
        r.get(Router.APPUSER, "api/newbie/guide/classify", req -> store.where("newbieGuideClassifies",
                c -> Store.lng(c, "ownerId", 0) == req.longParam("ownerId", 0)));
        r.get(Router.APPUSER, "api/newbie/guide/list", req -> guides(req.param("sysName"), -1));
        r.get(Router.APPUSER, "api/newbie/guide/listByClassifyId",
                req -> Paging.page(guides(null, req.longParam("classifyId", -1)), req));
        r.get(Router.APPUSER, "api/newbie/guide/detail", this::guideDetail);
        // 天呐女神
        r.get(Router.TN, "list@OmgGirlAction.action", req -> store.where("girls",
                g -> CoreApi.cityMatches(g, req.longParam("cityId", 0))));
        r.get(Router.TN, "introduce@OmgGirlAction.action", this::girlIntroduce);
        // 晒单
        r.post(Router.TN, "pagging@BaskRecordAction.action", this::showList);
        r.post(Router.TN, "myBaskSinglePaging@BaskRecordAction.action", this::myShows);
        r.get(Router.TN, "baskSingleDetail@BaskRecordAction.action", this::showDetail);
        r.post(Router.TN, "baskSingle@BaskRecordAction.action", this::uploadShow);
        r.post(Router.TN, "paging@CommentsAction.action", this::showComments);
        r.post(Router.TN, "publish@CommentsAction.action", this::publishComment);
        r.get(Router.TN, "del@CommentsAction.action", this::deleteComment);
        r.get(Router.TN, "count@CommentsAction.action", req -> unread(req.user().id).size());
        r.get(Router.TN, "notRead@CommentsAction.action", this::notRead);
        // 订单评价
        r.post(Router.APPUSER, "api/order/comment/add", this::addComment);
        r.get(Router.APPUSER, "api/order/comment/queryPage", this::merchantComments);
        r.get(Router.APPUSER, "api/order/comment/myComments", this::myComments);
    }

    /** 别区也用的接口：已有区登记过就用它的。 */
    private static void shared(Router r, String method, String base, String path, Router.Handler h) {
        try {
            r.add(method, base, path, h);
        } catch (IllegalStateException alreadyThere) {
            // 别的区先登记了同一接口
        }
    }

    // ---------------------------------------------------------------- 首页

    /** 商城根的 {rows}：page、rows 分页。 */
    private static Reply rows(List<?> all, Req req) {
        int page = req.intParam("page", 1);
        int rows = req.intParam("rows", Paging.DEFAULT_PAGE_SIZE);
        JsonObject o = new JsonObject();
        o.add("rows", Paging.page(all, page, rows).get("data"));
        return Reply.bare(o);
    }

    /** 商城推荐商品（RecommendGoods）：商城商品表里在售的。 */
    private Object homeProducts(Req req) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject p : store.where("products", p -> Store.lng(p, "saleStatus", 1) == 1)) {
            JsonObject g = new JsonObject();
            g.addProperty("productId", Store.lng(p, "id", 0));
            g.add("brandId", p.get("brandId"));
            g.addProperty("productName", Store.str(p, "productName"));
            g.addProperty("thumbnailUrl310", Store.str(p, "imageUrl"));
            g.add("salePrice", p.get("salePrice"));
            g.add("saleCounts", p.get("saleCounts"));
            g.add("stock", p.get("stock"));
            g.add("highestRewardRate", p.get("tnRewardRate"));
            goods.add(g);
        }
        return rows(goods, req);
    }

    /** 首页“为你推荐”（HomePageProducts）：商城商品表里在售的。 */
    private List<JsonObject> recommendProducts() {
        return store.where("products", p -> Store.lng(p, "saleStatus", 1) == 1);
    }

    private List<JsonObject> adverts(int position, Req req) {
        long cityId = req.longParam("cityId", 0);
        String sysName = req.param("sysName");
        return store.where("adverts", ad -> Store.lng(ad, "position", -1) == position
                && CoreApi.cityMatches(ad, cityId) && CoreApi.sysMatches(ad, "sysName", sysName));
    }

    /** 首页弹窗广告：该城市的第一条，没有则 data 为 null。 */
    private Object popupAdvert(Req req) {
        List<JsonObject> ads = adverts(POSITION_POPUP, req);
        return ads.isEmpty() ? null : ads.get(0);
    }

    /** 按广告位取广告（平铺的列表）。 */
    private Object advertsByTypes(Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (String t : req.need("types").split(",")) {
            all.addAll(adverts(Integer.parseInt(t.trim()), req));
        }
        return all;
    }

    /** 首页中部：客服电话等系统信息。 */
    private Object middle() {
        JsonObject sysInfo = new JsonObject();
        List<JsonObject> infos = store.table("sysInfo");
        if (!infos.isEmpty()) {
            sysInfo = infos.get(0);
        }
        JsonObject o = new JsonObject();
        o.add("sysInfo", sysInfo);
        return o;
    }

    private Object topIcon(Req req) {
        JsonObject o = new JsonObject();
        List<JsonObject> bg = adverts(POSITION_TOP_ICON_BG, req);
        o.add("advertisement", bg.isEmpty() ? null : bg.get(0));
        o.add("indexTopIcons", Reply.tree(adverts(POSITION_TOP_ICON, req)));
        return o;
    }

    private Object topInfo(Req req) {
        JsonObject o = new JsonObject();
        o.add("headlines", Reply.tree(adverts(POSITION_HEADLINE, req)));
        o.add("newbieGuides", Reply.tree(guides(req.param("sysName"), -1)));
        return o;
    }

    /** 推荐商家：该城市、该系统（sys）的商家，近的在前，每页 10 条，带距离（米）。 */
    private Object recommendMerchants(Req req) {
        long cityId = req.longParam("cityId", 0);
        String sys = req.param("sys");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.where("merchants", m -> CoreApi.cityMatches(m, cityId)
                && CoreApi.sysMatches(m, "sys", sys) && !"false".equals(Store.str(m, "enable")))) {
            list.add(withDistance(m, req));
        }
        list.sort(Comparator.comparingDouble(m -> m.has("distance") ? m.get("distance").getAsDouble() : Double.MAX_VALUE));
        return Paging.page(list, req.intParam("pageNo", 1), RECOMMEND_PAGE_SIZE).get("data");
    }

    /** 商家的副本，请求带了 lat、lng 时加上到它的距离（米）。 */
    private static JsonObject withDistance(JsonObject merchant, Req req) {
        JsonObject m = merchant.deepCopy();
        Double lat = number(req.param("lat"));
        Double lng = number(req.param("lng"));
        if (lat != null && lng != null && m.has("latitude") && m.has("longitude")) {
            m.addProperty("distance", Math.round(meters(lat, lng,
                    m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble())));
        }
        return m;
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<JsonObject> specials(Req req, boolean recommendedOnly) {
        long cityId = req.longParam("cityId", 0);
        String sysName = req.param("sysName");
        return store.where("specials", s -> CoreApi.cityMatches(s, cityId) && CoreApi.sysMatches(s, "sysName", sysName)
                && (!recommendedOnly || Store.bool(s, "rec")));
    }

    /** 专题详情：带专题商家（含距离）。 */
    private Object specialDetail(Req req) {
        JsonObject s = store.find("specials", req.longParam("id", -1));
        ApiError.check(s != null, ApiError.BAD_PARAM, "专题不存在");
        JsonObject o = s.deepCopy();
        JsonArray merchants = new JsonArray();
        JsonElement ids = s.get("merchantIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject m = store.find("merchants", id.getAsLong());
                if (m != null) {
                    merchants.add(withDistance(m, req));
                }
            }
        }
        o.add("merchants", merchants);
        return o;
    }

    // ---------------------------------------------------------------- 天呐课堂

    private List<JsonObject> guides(String sysName, long classifyId) {
        return store.where("newbieGuides", g -> CoreApi.sysMatches(g, "sysName", sysName)
                && (classifyId < 0 || Store.lng(g, "classifyId", -1) == classifyId));
    }

    /** 指引详情：每看一次学习次数（browse）加一。 */
    private Object guideDetail(Req req) {
        JsonObject g = store.find("newbieGuides", req.longParam("id", -1));
        ApiError.check(g != null, ApiError.BAD_PARAM, "指引不存在");
        g.addProperty("browse", Store.lng(g, "browse", 0) + 1);
        return g;
    }

    // ---------------------------------------------------------------- 天呐女神

    /** 女神介绍页（WebView 里打开的 HTML）。 */
    private Object girlIntroduce(Req req) {
        JsonObject g = store.find("girls", req.longParam("id", -1));
        String html = g == null ? "<html><body>没有这位女神</body></html>"
                : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + Store.str(g, "name") + "</h3>"
                + "<img src=\"" + Store.str(g, "img") + "\" width=\"100%\"/></body></html>";
        return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- 晒单

    /** 晒单列表：该城市的，新的在前。 */
    private Object showList(Req req) {
        long cityId = req.longParam("cityId", 0);
        Account me = req.userOrNull();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : newestFirst(store.where("baskRecords", b -> CoreApi.cityMatches(b, cityId)))) {
            list.add(showDetail(b, me));
        }
        return Paging.page(list, req);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject b) -> Store.lng(b, "id", 0)).reversed());
        return rows;
    }

    /** 某用户（uid，缺省为调用者）的晒单（MyShowModel）。 */
    private Object myShows(Req req) {
        long uid = req.param("uid") != null ? req.longParam("uid", -1) : req.user().id;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : newestFirst(store.where("baskRecords", b -> Store.lng(b, "uid", -1) == uid))) {
            JsonObject m = new JsonObject();
            m.addProperty("baskRecordId", Store.lng(b, "id", 0));
            m.addProperty("baskSingleImgCount", b.getAsJsonArray("imgResources").size());
            m.add("baskSingleTime", b.get("baskSingleTime"));
            m.add("content", b.get("content"));
            m.add("goodsImgUrl", activity(b).get("goodsImgUrl"));
            list.add(m);
        }
        return Paging.page(list, req);
    }

    private Object showDetail(Req req) {
        String id = req.param("bean.id");
        JsonObject b = store.find("baskRecords", id == null ? req.longParam("id", -1) : Store.toLong(id));
        ApiError.check(b != null, ApiError.BAD_PARAM, "晒单不存在");
        return showDetail(b, req.userOrNull());
    }

    /** 活动标题和商品图（从抢单区的 activities 表）。 */
    private JsonObject activity(JsonObject bask) {
        JsonObject o = new JsonObject();
        JsonObject a = store.find("activities", Store.lng(bask, "activityId", -1));
        o.addProperty("activityTitle", a == null ? null : Store.str(a, "title"));
        o.addProperty("goodsImgUrl", a == null ? null : Store.str(a, "thumbnailImg"));
        return o;
    }

    /** 应用的 ShowDetail：晒单 + 晒单人 + 奖品状态 + 点赞 + 前几条评论。 */
    private JsonObject showDetail(JsonObject b, Account me) {
        long id = Store.lng(b, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("baskRecordId", id);
        for (String k : new String[]{"uid", "content", "activityId", "goodsId", "winningRecordId",
                "showAskForBtn", "baskSingleTime", "imgResources"}) {
            o.add(k, b.get(k));
        }
        o.addProperty("baskSingleImgCount", b.getAsJsonArray("imgResources").size());
        JsonObject act = activity(b);
        o.add("activityTitle", act.get("activityTitle"));
        o.add("goodsImgUrl", act.get("goodsImgUrl"));
        Account owner = store.user(Store.lng(b, "uid", -1));
        o.addProperty("userNickName", owner == null ? null : owner.nickName());
        o.addProperty("userHeadpic", owner == null ? null : Store.str(owner.profile, "headPic"));
        JsonObject record = store.find("participations", Store.lng(b, "winningRecordId", -1));
        o.addProperty("shipped", record != null && Store.bool(record, "shipped"));
        o.addProperty("receive", record != null && Store.bool(record, "isReceive"));
        o.addProperty("transfer", record != null && Store.bool(record, "isTransfer"));
        o.addProperty("askfor", record != null && Store.bool(record, "askfor"));
        o.addProperty("overdue", record != null && Store.bool(record, "overdue"));
        List<JsonObject> thumbs = thumbsOf(id);
        o.addProperty("thumbUpCount", thumbs.size());
        o.addProperty("thumbUped", me != null && thumbs.stream().anyMatch(t -> Store.lng(t, "userId", -1) == me.id));
        List<JsonObject> comments = commentsOf(id);
        o.addProperty("commentTotalCount", comments.size());
        o.add("comments", Reply.tree(comments.subList(0, Math.min(SHOW_LIST_COMMENTS, comments.size()))));
        return o;
    }

    private List<JsonObject> thumbsOf(long baskRecordId) {
        return store.where("thumbUps", t -> Store.lng(t, "type", -1) == THUMB_TYPE_SHOW
                && Store.lng(t, "bussinessId", -1) == baskRecordId);
    }

    /** 晒单的评论（应用的 show.Comment），先发的在前。 */
    private List<JsonObject> commentsOf(long baskRecordId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("showComments", c -> Store.lng(c, "bussinessId", -1) == baskRecordId)) {
            JsonObject o = c.deepCopy();
            o.remove("read");
            Account a = store.user(Store.lng(c, "uid", -1));
            o.addProperty("userNickName", a == null ? null : a.nickName());
            o.addProperty("headPic", a == null ? null : Store.str(a.profile, "headPic"));
            Account to = store.user(Store.lng(c, "replayUid", -1));
            o.addProperty("replayUserNickName", to == null ? null : to.nickName());
            list.add(o);
        }
        return list;
    }

    /**
     * 发布晒单（multipart）：中奖记录须是自己的；图片存成替身的文件，地址放进 imgResources。
     */
    private Object uploadShow(Req req) {
        Account me = req.user();
        List<Part> parts = Part.parse(req);
        String content = Part.text(parts, "baskContent");
        ApiError.check(content != null && !content.isEmpty(), ApiError.BAD_PARAM, "内容不能为空");
        long recordId = Part.number(parts, "winningRecordId");
        JsonObject record = store.find("participations", recordId);
        ApiError.check(record != null, 208180, "中奖记录不存在");
        ApiError.check(Store.lng(record, "uid", -1) == me.id, 405004, "当前用户操作不合法");
        JsonObject b = new JsonObject();
        long id = store.newId();
        b.addProperty("id", id);
        b.addProperty("uid", me.id);
        b.addProperty("content", content);
        b.addProperty("winningRecordId", recordId);
        b.addProperty("activityId", Part.number(parts, "activityId"));
        b.addProperty("goodsId", Part.number(parts, "goodsId"));
        b.addProperty("cityId", Part.number(parts, "cityId"));
        b.addProperty("showAskForBtn", Boolean.parseBoolean(Part.text(parts, "showAskForBtn")));
        b.addProperty("baskSingleTime", store.now());
        JsonArray imgs = new JsonArray();
        int n = 0;
        for (Part p : parts) {
            if (p.name.equals("image") && p.data.length > 0) {
                String key = "files/bask/" + id + "-" + (++n) + extension(p.filename);
                store.putFile(key, p.contentType == null || p.contentType.equals("*/*") ? "image/jpeg" : p.contentType, p.data);
                JsonObject img = new JsonObject();
                img.addProperty("url", store.base + "/" + key);
                imgs.add(img);
            }
        }
        b.add("imgResources", imgs);
        store.insert("baskRecords", b);
        return null;
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase(Locale.ROOT);
    }

    private Object showComments(Req req) {
        return Paging.page(commentsOf(req.longParam("bussinessId", -1)), req);
    }

    /** 评论或回复晒单；答这条晒单现在的评论数和前几条评论。 */
    private Object publishComment(Req req) {
        Account me = req.user();
        long showId = req.longParam("bussinessId", -1);
        JsonObject b = store.find("baskRecords", showId);
        ApiError.check(b != null, ApiError.BAD_PARAM, "晒单不存在");
        String content = req.param("commentContent");
        ApiError.check(content != null, ApiError.BAD_PARAM, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("bussinessId", showId);
        c.addProperty("uid", me.id);
        c.addProperty("content", content);
        c.addProperty("commentTime", store.now());
        boolean replay = req.boolParam("isReplay", false);
        c.addProperty("replay", replay);
        if (replay) {
            JsonObject parent = store.find("showComments", req.longParam("parentCommentId", -1));
            c.addProperty("replayUid", req.longParam("replayUserId", parent == null ? 0 : Store.lng(parent, "uid", 0)));
            c.addProperty("replayContent", parent == null ? null : Store.str(parent, "content"));
        }
        c.addProperty("read", false);
        store.insert("showComments", c);
        return commentResult(showId);
    }

    private JsonObject commentResult(long showId) {
        List<JsonObject> comments = commentsOf(showId);
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", comments.size());
        o.add("comments", Reply.tree(comments.subList(0, Math.min(SHOW_LIST_COMMENTS, comments.size()))));
        return o;
    }

    /** 删除评论：评论人或晒单人可删。 */
    private Object deleteComment(Req req) {
        long me = req.user().id;
        JsonObject c = store.find("showComments", req.longParam("id", -1));
        ApiError.check(c != null, ApiError.BAD_PARAM, "评论不存在");
        long showId = Store.lng(c, "bussinessId", -1);
        JsonObject b = store.find("baskRecords", showId);
        ApiError.check(Store.lng(c, "uid", -1) == me || (b != null && Store.lng(b, "uid", -1) == me),
                405004, "当前用户操作不合法");
        store.table("showComments").remove(c);
        return commentResult(showId);
    }

    /** 别人对我的晒单的、我还没看过的评论和点赞。 */
    private List<JsonObject> unread(long me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("showComments")) {
            JsonObject b = store.find("baskRecords", Store.lng(c, "bussinessId", -1));
            if (b != null && Store.lng(b, "uid", -1) == me && Store.lng(c, "uid", -1) != me && !Store.bool(c, "read")) {
                list.add(c);
            }
        }
        for (JsonObject t : store.table("thumbUps")) {
            if (Store.lng(t, "type", -1) != THUMB_TYPE_SHOW || Store.lng(t, "userId", -1) == me || Store.bool(t, "read")) {
                continue;
            }
            JsonObject b = store.find("baskRecords", Store.lng(t, "bussinessId", -1));
            if (b != null && Store.lng(b, "uid", -1) == me) {
                list.add(t);
            }
        }
        return list;
    }

    /** 未读动态（应用的 Dynamic：type 0 评论、1 点赞），取过即为已读。 */
    private Object notRead(Req req) {
        long me = req.user().id;
        JsonArray list = new JsonArray();
        for (JsonObject row : unread(me)) {
            boolean comment = row.has("content");
            long showId = Store.lng(row, "bussinessId", -1);
            Account from = store.user(Store.lng(row, comment ? "uid" : "userId", -1));
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.lng(row, "id", 0));
            d.addProperty("bussinessId", showId);
            d.addProperty("uid", from == null ? 0 : from.id);
            d.addProperty("userNickName", from == null ? null : from.nickName());
            d.addProperty("headPic", from == null ? null : Store.str(from.profile, "headPic"));
            d.addProperty("content", comment ? Store.str(row, "content") : null);
            d.add("goodsImg", activity(store.find("baskRecords", showId)).get("goodsImgUrl"));
            d.addProperty("type", comment ? 0 : 1);
            d.addProperty("commentTime", Store.lng(row, comment ? "commentTime" : "time", 0));
            row.addProperty("read", true);
            list.add(d);
        }
        return list;
    }

    // ---------------------------------------------------------------- 订单评价

    /**
     * 提交评价：评分 1-5；订单是自己的就标为已评价，同一订单只能评一次；商家的评价数、平均分、好评率随之更新。
     */
    private Object addComment(Req req) {
        Account me = req.user();
        int grade = req.intParam("grade", 0);
        ApiError.check(grade >= 1 && grade <= 5, ApiError.BAD_PARAM, "评分须为 1 到 5");
        long orderId = req.longParam("orderId", -1);
        JsonObject order = store.find("orders", orderId);
        if (order != null) {
            ApiError.check(Store.lng(order, "userId", -1) == me.id, 405004, "当前用户操作不合法");
            ApiError.check(!Store.bool(order, "commented"), 208190, "该订单已评价");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", me.id);
        c.addProperty("orderId", orderId);
        c.addProperty("merchantStoreId", req.longParam("merchantStoreId", -1));
        c.addProperty("paId", req.longParam("paId", -1));
        c.addProperty("businessType", req.intParam("businessType", 0));
        c.addProperty("sys", req.param("sys"));
        c.addProperty("content", req.param("content"));
        c.addProperty("grade", grade);
        JsonElement imgs = req.json().get("commentImgs");
        c.add("commentImgs", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray());
        c.add("commentReplies", new JsonArray());
        c.addProperty("createTime", store.now());
        store.insert("comments", c);
        if (order != null) {
            order.addProperty("commented", true);
        }
        updateMerchantScore(Store.lng(c, "merchantStoreId", -1));
        return null;
    }

    private void updateMerchantScore(long merchantId) {
        JsonObject m = store.find("merchants", merchantId);
        if (m == null) {
            return;
        }
        List<JsonObject> all = store.where("comments", c -> Store.lng(c, "merchantStoreId", -1) == merchantId);
        double sum = 0;
        int good = 0;
        for (JsonObject c : all) {
            sum += Store.lng(c, "grade", 0);
            good += Store.lng(c, "grade", 0) >= 4 ? 1 : 0;
        }
        m.addProperty("commentNum", all.size());
        m.addProperty("averageScore", Math.round(sum / all.size() * 10) / 10.0);
        m.addProperty("applauseRate", Math.round(good * 100.0 / all.size()) / 100.0);
    }

    /** 应用的 comment.Comment：评价 + 评价人。 */
    private JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        Account a = store.user(Store.lng(c, "userId", -1));
        JsonObject u = new JsonObject();
        u.addProperty("id", Store.lng(c, "userId", -1));
        u.addProperty("nickName", a == null ? null : a.nickName());
        u.addProperty("headPic", a == null ? null : Store.str(a.profile, "headPic"));
        o.add("user", u);
        return o;
    }

    private List<JsonObject> comments(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(rows)) {
            list.add(comment(c));
        }
        return list;
    }

    /** 商家（merchantStoreId）或商品活动（paId）的评价，可按业务类型过滤。 */
    private Object merchantComments(Req req) {
        long merchantId = req.longParam("merchantStoreId", -1);
        long paId = req.longParam("paId", -1);
        long type = req.longParam("businessType", -1);
        return Paging.page(comments(store.where("comments", c -> (merchantId < 0 || Store.lng(c, "merchantStoreId", -2) == merchantId)
                && (paId < 0 || Store.lng(c, "paId", -2) == paId)
                && (type < 0 || Store.lng(c, "businessType", -2) == type))), req);
    }

    private Object myComments(Req req) {
        long me = req.user().id;
        return Paging.page(comments(store.where("comments", c -> Store.lng(c, "userId", -1) == me)), req);
    }

    // ---------------------------------------------------------------- multipart/form-data

    /** multipart 请求体的一段。 */
    static class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        static String text(List<Part> parts, String name) {
            for (Part p : parts) {
                if (p.name.equals(name) && p.filename == null) {
                    return new String(p.data, StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        static long number(List<Part> parts, String name) {
            String v = text(parts, name);
            try {
                return Store.toLong(v);
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_PARAM, "参数 " + name + " 不是数字");
            }
        }

        static List<Part> parse(Req req) {
            String type = req.header("content-type");
            Matcher bm = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            ApiError.check(bm != null && bm.find(), ApiError.BAD_PARAM, "不是 multipart/form-data");
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = req.body;
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                parts.add(new Part(attr(headers, "name"), attr(headers, "filename"), header(headers, "content-type"), data));
                pos = next;
            }
            return parts;
        }

        private static String attr(String headers, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static String header(String headers, String name) {
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                    return line.substring(colon + 1).trim();
                }
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
