/*
 * Imitates the backend's order endpoints, with every order, refund, member application and balance
 * row kept in the shared Store tables. Order-creating handlers all go through newOrder, which
 * splits the payable amount into a cash part and in-app deductions and stores an unpaid row. The
 * gateway settles an order in place only when its cash part is zero: it deducts the balances with
 * take and then calls markPaid, or MallApi.paid for a mall order. Otherwise it returns a payment
 * payload and leaves the order unpaid. Routes registered through shared may already be owned by
 * another area, and the IllegalStateException that r.add throws for a duplicate path is swallowed.
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 替身后端 order 区的接口：我的订单（按状态、搜索、兑换订单、各状态数量）、订单详情、取消、
 * 冲正、申请退款与退款详情、选支付方式与支付（api/pay、api/pay/payWay、api/pay/gateway、api/pay/payInfo）、
 * 推广套餐下单、会员申请（说明、下单、特权列表、会员申请单的订单）、商家会员充值（活动、下单）、VIP 套餐（列表、详情、
 * 购物车确认、结算下单）、退款原因，以及别区也用的可支付点米余额（api/user/pointAccountForPay）。
 *
 * 支付：点米、收益米、预存款、运营商收益这些站内余额（pointAccounts 表）在付清时扣掉；余下的现金部分走支付方式：
 * Alipay 答一个订单串（应用交给 PayTask，替身的支付宝不付款）、Wepay 答 WepayBody（替身的微信不付款）、
 * Cash（会员申请的现金支付）记一张待运营审核的会员申请单，答订单。所以只有现金部分为 0 的订单会在这里付清。
 *
 * 读种子里的 payments（支付方式：id, name, className, note, scope "order" / "member"）、memberApplySettings（会员申请：
 * memberLevel 2 会员 / 3 店长, rechargeAmount, giveAmount 赠送, purchaseNotes）、privilegeMembers（会员特权：type, name,
 * icon, description）、vipGoods（VIP 套餐商品：ComboGoodsInfo 的字段 + img, subsidyRatio, rewardConfigId, stock,
 * purchaseNotes, delivery 是否配送到家, distribution {id} 商家的配送方式）、refundReasons（reason）、sysSettings（rewardConfigId, genBaseThreshold,
 * highestRewardRate）、merchantRechargePays（商家会员充值活动：id 即 merchants.merchantRechargePay.id, merchantId, name,
 * amount, rule, enable）、merchants、promotions、pointLimits。
 *
 * 写的表：orders（各区共用：id, orderNo, userId, type, status 1 待支付 / 2 已支付 / 3 已取消 / 5 已完成 / 6 退款中 /
 * 7 已关闭 / 8 退款失败, sys, merchantId, sellerId, 金额……；本区另写 type 4 推广套餐、6 VIP 套餐（upgradeCombo）、
 * 12 会员申请（userAuditId）、13 商家会员充值（orderMrp）、qrCodes 消费码、bankPayWay、refundId）、refunds（退款单：
 * id, refundNo, orderId, userId, reason, tease, codeIds, amount, point, pointNoCharge, balance, status 1 退款中 /
 * 2 退款失败 / 3 已退款, time）、userAudits（会员申请单：id, userId, orderId, memberLevel, preDepositAmount,
 * giveAmount, status 0 待审核）、pointAccounts（userId + PointForPay 的余额字段，没有的当 0）。
 * 付清一张商城单（outTradeNo 是 mallOrders 的 orderNo）时调 {@link MallApi#paid(Store, String)}。
 */
public class OrderApi implements Api {

    /** 订单状态（Order.status）。 */
    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int CANCELLED = 3;
    static final int FINISHED = 5;
    static final int REFUNDING = 6;
    static final int CLOSED = 7;
    static final int REFUND_FAILED = 8;

    /** 本区建的订单类型（Order.type）。 */
    static final int TYPE_PROMOTION = 4;
    static final int TYPE_VIP_COMBO = 6;
    static final int TYPE_MEMBER = 12;
    static final int TYPE_RECHARGE = 13;

    /** 退款单状态（RefundMentDoc.status）。 */
    static final int REFUND_APPLYING = 1;

    /** 站内余额字段：用来付款的（按扣减先后）和付款中锁住的。 */
    private static final String[] POINT_FIELDS = {"canCarryPoint", "notWithdrawPoint", "recommendIncomeCanCarryPoint"};
    private static final String[] ACCOUNT_FIELDS = {"canCarryPoint", "notWithdrawPoint", "cancelRewardPoint",
            "canCumulativePointAmount", "lockedPayingCanCarryPoint", "lockedPayingNotWithdrawPoint",
            "payingCumulativePointAmount", "canCarryPointNoCharge", "lockedPayingCanCarryPointNoCharge",
            "canWithdrawBalance", "noWithdrawBalance", "lockedPayingCanWithdrawBalance", "lockedPayingNoWithdrawBalance",
            "recommendIncomeCanCarryPoint", "lockedPayingRecommendIncomeCanCarryPoint", "storekeeperManagerIncomeBalance",
            "lockedPayingStorekeeperManagerIncomeBalance", "canExchangePoint"};

    private final Store store;

    public OrderApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // 我的订单
        r.get(Router.ORDER, "api/order/list", req -> Paging.page(myOrders(req, null), req));
        r.get(Router.ORDER, "api/order/listByKeyword", req -> Paging.page(myOrders(req, req.param("keyword")), req));
        r.get(Router.ORDER, "api/order/exchangeList", this::exchangeOrders);
        shared(r, "GET", Router.ORDER, "api/order/queryNum", this::queryNum);
        r.get(Router.ORDER, "api/order/{}", req -> orderInfo(req, myOrder(req.user(), req.argLong(0))));
        r.get(Router.ORDER, "api/order/cancel/{}", req -> cancel(req.user(), req.argLong(0)));
        r.get(Router.ORDER, "api/order/user/cancel/{}", req -> cancel(req.user(), req.argLong(0)));
        r.post(Router.ORDER, "api/order/reverse", this::reverse);
        r.post(Router.SHOP, "api/shop/order/fpConfirm", this::confirmReceived);
        // 退款
        shared(r, "GET", Router.HTTPS, "refundmentReason/list", req -> store.table("refundReasons"));
        r.put(Router.ORDER, "api/refund/apply", this::applyRefund);
        r.get(Router.ORDER, "api/refund/{}", this::refundInfo);
        // 支付
        r.get(Router.ORDER, "api/pay", req -> payView(req, myOrder(req.user(), req.longParam("orderId", -1))));
        shared(r, "GET", Router.ORDER, "api/pay/payWay", this::payWay);
        shared(r, "POST", Router.ORDER, "api/pay/gateway", this::gateway);
        r.post(Router.ORDER, "api/pay/payInfo", this::payInfo);
        shared(r, "GET", Router.APPUSER, "api/user/pointAccountForPay", this::pointForPay);
        // 推广套餐下单
        r.post(Router.ORDER, "api/order/addPaOrder", this::addPromotionOrder);
        // 会员申请、特权
        r.get(Router.APPUSER, "api/member/preApply", req -> memberSettings(req.user()));
        shared(r, "GET", Router.APPUSER, "api/member/apply", this::memberApply);
        r.post(Router.ORDER, "api/order/createRechargeOrder", this::createMemberOrder);
        r.get(Router.APPUSER, "api/privilege/member/queryForType", req -> store.where("privilegeMembers",
                p -> Store.lng(p, "type", -1) == req.longParam("type", -2)));
        r.get(Router.ORDER, "api/userAudit/orders", this::userAuditOrders);
        // 商家会员充值
        r.get(Router.APPUSER, "api/merchant/getForMrp", this::merchantForRecharge);
        r.post(Router.ORDER, "api/order/addMrp", this::addRechargeOrder);
        // VIP 套餐
        r.get(Router.SHOP, "api/goods/listForVip", req -> Paging.page(vipGoodsList(), req));
        r.get(Router.SHOP, "api/goods/detail", this::vipGoodsDetail);
        r.post(Router.SHOP, "api/shop/shoppingCart/confirm", this::confirmCart);
        r.post(Router.SHOP, "api/shop/shoppingCart/settlement", this::settleCart);
    }

    /** 别的区也调用的接口：先登记的区答它（路由表不许同一路径登记两次）。 */
    private static void shared(Router r, String method, String base, String path, Router.Handler h) {
        try {
            r.add(method, base, path, h);
        } catch (IllegalStateException alreadyRegistered) {
            // 已由别的区登记
        }
    }

    // ---------------------------------------------------------------- 我的订单

    /**
     * 调用者的订单，新的在前。queryType：0 待付款、1 待使用（已支付）、2 待评价（已支付或已完成且未评价）、
     * 3 退款/售后（退款中、已关闭、退款失败）；不给为全部。keyword 按订单号、订单名、商家名过滤。isQueryAllBiz 为 true 时
     * 调用者的商城单（type 9）也在内。
     */
    private List<JsonObject> myOrders(Req req, String keyword) {
        long me = req.user().id;
        String qt = req.param("queryType");
        int queryType = qt == null ? -1 : (int) Store.toLong(qt);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> mine = store.where("orders", o -> Store.lng(o, "userId", -1) == me);
        if ("true".equals(req.param("isQueryAllBiz"))) {
            // 全部业务：商城单也在内（type 9）
            for (JsonObject m : store.where("mallOrders", m -> Store.lng(m, "userId", -1) == me)) {
                mine.add(mallOrderView(m));
            }
        }
        for (JsonObject o : mine) {
            int status = status(o);
            boolean match;
            switch (queryType) {
                case 0: match = status == UNPAID; break;
                case 1: match = status == PAID; break;
                case 2: match = (status == PAID || status == FINISHED) && !Store.bool(o, "commented"); break;
                case 3: match = status == REFUNDING || status == CLOSED || status == REFUND_FAILED; break;
                default: match = true;
            }
            if (match && (keyword == null || CoreApi.contains(Store.str(o, "orderNo"), keyword)
                    || CoreApi.contains(Store.str(o, "orderName"), keyword)
                    || CoreApi.contains(Store.str(o, "merchantName"), keyword))) {
                list.add(Store.lng(o, "type", 0) == 9 ? o : orderView(o));
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Store.lng(o, "createTime", 0)).reversed());
        return list;
    }

    /** 置换记录：用置换米（exchangePoint）付过的订单，含商城单。 */
    private Object exchangeOrders(Req req) {
        long me = req.user().id;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("orders", o -> Store.lng(o, "userId", -1) == me
                && amount(o, "exchangePoint").signum() > 0)) {
            list.add(orderView(o));
        }
        for (JsonObject m : store.where("mallOrders", m -> Store.lng(m, "userId", -1) == me
                && amount(m, "exchangePoint").signum() > 0)) {
            list.add(mallOrderView(m));
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Store.lng(o, "createTime", 0)).reversed());
        return Paging.page(list, req);
    }

    /** 各状态的订单数（OrderNum），口径同 api/order/list 的 queryType。 */
    private Object queryNum(Req req) {
        long me = req.user().id;
        int pay = 0, used = 0, comment = 0, refunding = 0, all = 0;
        for (JsonObject o : store.where("orders", o -> Store.lng(o, "userId", -1) == me)) {
            int status = status(o);
            all++;
            if (status == UNPAID) {
                pay++;
            } else if (status == PAID) {
                used++;
            }
            if ((status == PAID || status == FINISHED) && !Store.bool(o, "commented")) {
                comment++;
            }
            if (status == REFUNDING) {
                refunding++;
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("waitForPay", pay);
        n.addProperty("waitForUsed", used);
        n.addProperty("waitForComment", comment);
        n.addProperty("refunding", refunding);
        n.addProperty("waitForReceive", 0);
        n.addProperty("waitForSend", 0);
        n.addProperty("sumNum", all);
        n.addProperty("numForApp", all);
        return n;
    }

    private JsonObject myOrder(Account me, long id) {
        JsonObject o = store.find("orders", id);
        ApiError.check(o != null, 208155, "订单已删除");
        ApiError.check(Store.lng(o, "userId", -1) == me.id, 405004, "当前用户操作不合法");
        return o;
    }

    /** 给应用看的订单：行本身，加商家和退款单。 */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject merchant = store.find("merchants", Store.lng(o, "merchantId", -1));
        if (merchant != null) {
            v.add("merchant", merchantView(merchant));
        }
        Store.putDefault(v, "sys", "app");
        Store.putDefault(v, "upgradeCombo", false);
        Store.putDefault(v, "commented", false);
        Store.putDefault(v, "payStorekeeperManagerIncomeBalance", 0);
        // 下单时记的折返金额（intoRewardAmount）即订单的计入折返金额
        Store.putDefault(v, "intoAwardAmount", amount(o, "intoRewardAmount"));
        Store.putDefault(v, "intoRoyaltyAmount", 0);
        if (merchant != null && merchant.has("limitIntoAwardAmount")) {
            Store.putDefault(v, "limitIntoAwardAmount", merchant.get("limitIntoAwardAmount"));
        }
        JsonArray refunds = new JsonArray();
        for (JsonObject r : refundsOf(o)) {
            refunds.add(refundDoc(r));
        }
        v.add("refunds", refunds);
        if (v.has("qrCodes")) {
            JsonArray codes = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("qrCodes")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject r = refundOfCode(o, Store.lng(c, "id", -1));
                if (r != null) {
                    c.add("refundMentDoc", refundDoc(r));
                }
                codes.add(c);
            }
            v.add("qrCodes", codes);
            if (codes.size() == 1) {
                v.add("qrCode", codes.get(0));
            }
        }
        return v;
    }

    private JsonObject merchantView(JsonObject row) {
        JsonObject m = row.deepCopy();
        long group = Store.lng(row, "groupId", -1);
        m.addProperty("merchantCount", group < 0 ? 1 : store.where("merchants", o -> Store.lng(o, "groupId", -2) == group).size());
        return m;
    }

    /** OrderInfo：{order, merchant, merchantCount, goods}。 */
    private Object orderInfo(Req req, JsonObject o) {
        JsonObject info = new JsonObject();
        JsonObject v = orderView(o);
        info.add("order", v);
        JsonObject merchant = v.has("merchant") ? v.getAsJsonObject("merchant") : null;
        info.add("merchant", merchant);
        info.addProperty("merchantCount", merchant == null ? 0 : Store.lng(merchant, "merchantCount", 1));
        info.add("goods", o.get("goods"));
        return info;
    }

    /** 取消：只有待支付的能取消（已取消的再取消也算成功）。 */
    private Object cancel(Account me, long id) {
        JsonObject o = myOrder(me, id);
        int status = status(o);
        ApiError.check(status == UNPAID || status == CANCELLED, 408127, "操作失败");
        o.addProperty("status", CANCELLED);
        return null;
    }

    /** 冲正：按商户订单号撤销一张待支付的订单（商城单关闭，其余取消）。 */
    private Object reverse(Req req) {
        Account me = req.user();
        String outTradeNo = req.need("outTradeNo");
        JsonObject mall = mallOrder(me, outTradeNo);
        if (mall != null) {
            ApiError.check(Store.lng(mall, "orderStatus", 0) == MallApi.UNPAID, 408127, "操作失败");
            mall.addProperty("orderStatus", MallApi.CLOSED);
            return null;
        }
        JsonObject o = byOutTradeNo(me, outTradeNo);
        ApiError.check(o != null, 208155, "订单已删除");
        return cancel(me, Store.lng(o, "id", -1));
    }

    /** 优惠买单的确认收货：已支付的订单转为已完成。 */
    private Object confirmReceived(Req req) {
        JsonObject o = myOrder(req.user(), req.longParam("orderId", -1));
        ApiError.check(status(o) == PAID, 208139, "该订单已确认");
        o.addProperty("status", FINISHED);
        o.addProperty("completionTime", store.now());
        return null;
    }

    // ---------------------------------------------------------------- 退款

    /**
     * 申请退款：已支付的订单；有消费码的要选未消费、未退款的码，退这些码的金额，码全退了订单转为退款中；
     * 没有消费码的整单退。现金、点米、余额按订单里各自的比例退。答退款单 id。
     */
    private Object applyRefund(Req req) {
        Account me = req.user();
        JsonObject o = myOrder(me, req.longParam("orderId", -1));
        ApiError.check(status(o) == PAID, 208156, "订单退款中");
        String reason = req.param("reason");
        ApiError.check(reason != null, ApiError.BAD_PARAM, "请选择退款原因");
        List<Long> codeIds = new ArrayList<>();
        JsonElement ids = req.json().get("codeIds");
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(e -> codeIds.add(e.getAsLong()));
        }
        BigDecimal share = BigDecimal.ONE;
        JsonArray codes = o.has("qrCodes") ? o.getAsJsonArray("qrCodes") : new JsonArray();
        if (codes.size() > 0) {
            ApiError.check(!codeIds.isEmpty(), ApiError.BAD_PARAM, "请选择要退款的消费码");
            int free = 0;
            for (JsonElement e : codes) {
                JsonObject c = e.getAsJsonObject();
                long id = Store.lng(c, "id", -1);
                boolean refundable = !Store.bool(c, "used") && refundOfCode(o, id) == null;
                if (codeIds.contains(id)) {
                    ApiError.check(refundable, 208170, "非法操作，退款金额大于该订单剩余金额");
                } else if (refundable) {
                    free++;
                }
            }
            ApiError.check(codeIds.size() <= codes.size(), 208170, "非法操作，退款金额大于该订单剩余金额");
            share = BigDecimal.valueOf(codeIds.size()).divide(BigDecimal.valueOf(codes.size()), 10, RoundingMode.HALF_UP);
            if (free == 0) {
                o.addProperty("status", REFUNDING);
            }
        } else {
            o.addProperty("status", REFUNDING);
        }
        JsonObject r = new JsonObject();
        long id = store.newId();
        r.addProperty("id", id);
        r.addProperty("refundNo", "R" + Store.str(o, "orderNo") + "-" + (refundsOf(o).size() + 1));
        r.addProperty("orderId", Store.lng(o, "id", -1));
        r.addProperty("userId", me.id);
        r.addProperty("reason", reason);
        r.addProperty("tease", req.param("tease"));
        JsonArray codeArray = new JsonArray();
        codeIds.forEach(codeArray::add);
        r.add("codeIds", codeArray);
        r.addProperty("amount", part(o, "realAmount", share));
        r.addProperty("point", part(o, "payPoint", share));
        r.addProperty("pointNoCharge", part(o, "payPointNoCharge", share));
        r.addProperty("balance", part(o, "payBalance", share));
        r.addProperty("refundIntoAwardAmount", part(o, "intoRewardAmount", share));
        r.addProperty("storekeeperManagerIncomeBalance", part(o, "payStorekeeperManagerIncomeBalance", share));
        r.addProperty("status", REFUND_APPLYING);
        r.addProperty("time", store.now());
        r.addProperty("createTime", store.now());
        store.insert("refunds", r);
        o.addProperty("refundId", id);
        return id;
    }

    private static BigDecimal part(JsonObject o, String field, BigDecimal share) {
        return amount(o, field).multiply(share).setScale(2, RoundingMode.DOWN);
    }

    /** 退款详情 RefundInfo：金额、原支付方式、订单和退款进度（申请、商家处理、退款到账）。 */
    private Object refundInfo(Req req) {
        Account me = req.user();
        JsonObject r = store.find("refunds", req.argLong(0));
        ApiError.check(r != null && Store.lng(r, "userId", -1) == me.id, ApiError.BAD_PARAM, "退款单不存在");
        JsonObject o = myOrder(me, Store.lng(r, "orderId", -1));
        JsonObject info = new JsonObject();
        info.add("amount", r.get("amount"));
        info.add("point", r.get("point"));
        info.add("pointNoCharge", r.get("pointNoCharge"));
        info.add("balance", r.get("balance"));
        info.add("time", r.get("time"));
        info.addProperty("businessType", Store.lng(o, "type", 0));
        info.add("order", orderView(o));
        String payWay = Store.str(o, "bankPayWay");
        JsonObject payment = null;
        for (JsonObject p : store.table("payments")) {
            if (payWay != null && payWay.equals(Store.str(p, "className"))) {
                payment = p;
            }
        }
        info.add("payment", payment);
        long status = Store.lng(r, "status", REFUND_APPLYING);
        JsonArray steps = new JsonArray();
        steps.add(step(1, "提交退款申请", Store.str(r, "reason"), true, Store.lng(r, "time", 0)));
        steps.add(step(2, "商家处理", status == REFUND_APPLYING ? "处理中" : status == 2 ? "商家拒绝退款" : "同意退款",
                status != REFUND_APPLYING && status != 2, Store.lng(r, "handleTime", 0)));
        steps.add(step(3, "退款到账", null, status == 3, Store.lng(r, "finishTime", 0)));
        info.add("stepsList", steps);
        return info;
    }

    private static JsonObject step(int n, String name, String option, boolean result, long time) {
        JsonObject s = new JsonObject();
        s.addProperty("step", n);
        s.addProperty("name", name);
        s.addProperty("option", option);
        s.addProperty("result", result);
        if (time > 0) {
            s.addProperty("time", time);
        }
        return s;
    }

    private List<JsonObject> refundsOf(JsonObject o) {
        long id = Store.lng(o, "id", -1);
        return store.where("refunds", r -> Store.lng(r, "orderId", -2) == id && r.has("refundNo"));
    }

    private JsonObject refundOfCode(JsonObject o, long codeId) {
        for (JsonObject r : refundsOf(o)) {
            JsonElement ids = r.get("codeIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    if (e.getAsLong() == codeId) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject refundDoc(JsonObject r) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "refundNo", "amount", "point", "pointNoCharge", "balance",
                "refundIntoAwardAmount", "storekeeperManagerIncomeBalance", "status", "time"}) {
            d.add(k, r.get(k));
        }
        return d;
    }

    // ---------------------------------------------------------------- 支付

    /** OrderInfo：{order, payments}，payments 是该订单可用的支付方式（会员申请单另有现金支付）。 */
    private Object payView(Req req, JsonObject o) {
        ApiError.check(status(o) == UNPAID, status(o) == CANCELLED ? 208158 : 208148,
                status(o) == CANCELLED ? "订单已取消" : "你已成功支付此订单，不能重复支付");
        JsonObject info = new JsonObject();
        info.add("order", orderView(o));
        info.add("payments", payments(Store.lng(o, "type", 0) == TYPE_MEMBER ? "member" : "order"));
        return info;
    }

    private JsonArray payments(String scope) {
        JsonArray list = new JsonArray();
        for (JsonObject p : store.table("payments")) {
            String s = Store.str(p, "scope");
            if (s == null || s.equals(scope)) {
                JsonObject v = p.deepCopy();
                v.remove("scope");
                list.add(v);
            }
        }
        return list;
    }

    /** 按商户订单号 + 商户 id 找待支付的订单（商城单或本表的单），答 OrderInfo。 */
    private Object payWay(Req req) {
        Account me = req.user();
        String outTradeNo = req.need("outTradeNo");
        JsonObject mall = mallOrder(me, outTradeNo);
        if (mall != null) {
            ApiError.check(Store.lng(mall, "orderStatus", 0) == MallApi.UNPAID, 208148, "你已成功支付此订单，不能重复支付");
            JsonObject order = mallOrderView(mall);
            JsonObject info = new JsonObject();
            info.add("order", order);
            info.add("payments", payments("order"));
            return info;
        }
        JsonObject o = byOutTradeNo(me, outTradeNo);
        ApiError.check(o != null, 208182, "订单有误，请重试！");
        return payView(req, o);
    }

    /**
     * 支付网关。找订单（orderId，或 outTradeNo + sellerId），算出站内余额部分（订单下单时定的，或本次请求给的
     * totalPoint / totalPointNoCharge / totalBalance / storekeeperManagerIncomeBalance / exchangePoint）和现金部分。
     * 用了站内余额的要核对支付密码（错 208188）和余额（不足 208184 / 208150）。现金部分为 0：扣余额、付清，答 PayStatus；否则按 className 答支付宝订单串、
     * WepayBody 或（会员申请的现金支付）订单，不付款。
     */
    private Object gateway(Req req) {
        Account me = req.user();
        JsonObject body = req.json();
        String outTradeNo = req.param("outTradeNo");
        JsonObject mall = outTradeNo == null ? null : mallOrder(me, outTradeNo);
        JsonObject o = null;
        BigDecimal payable;
        BigDecimal point, pointNoCharge, balance, managerIncome;
        BigDecimal exchange = amount(body, "exchangePoint");
        if (mall != null) {
            ApiError.check(Store.lng(mall, "orderStatus", 0) == MallApi.UNPAID, 208148, "你已成功支付此订单，不能重复支付");
            payable = amount(mall, "amount");
            point = amount(body, "totalPoint");
            pointNoCharge = amount(body, "totalPointNoCharge");
            balance = amount(body, "totalBalance");
            managerIncome = amount(body, "storekeeperManagerIncomeBalance");
        } else {
            o = outTradeNo != null ? byOutTradeNo(me, outTradeNo) : myOrder(me, req.longParam("orderId", -1));
            ApiError.check(o != null, 208182, "订单有误，请重试！");
            ApiError.check(status(o) != CANCELLED, 208158, "订单已取消");
            ApiError.check(status(o) == UNPAID, 208148, "你已成功支付此订单，不能重复支付");
            if (outTradeNo != null) {
                payable = amount(o, "payableAmount");
                point = amount(body, "totalPoint");
                pointNoCharge = amount(body, "totalPointNoCharge");
                balance = amount(body, "totalBalance");
                managerIncome = amount(body, "storekeeperManagerIncomeBalance");
            } else {
                point = amount(o, "payPoint");
                pointNoCharge = amount(o, "payPointNoCharge");
                balance = amount(o, "payBalance");
                managerIncome = amount(o, "payStorekeeperManagerIncomeBalance");
                payable = amount(o, "realAmount").add(point).add(pointNoCharge).add(balance).add(managerIncome);
            }
        }
        BigDecimal inside = point.add(pointNoCharge).add(balance).add(managerIncome).add(exchange);
        BigDecimal cash = payable.subtract(inside);
        ApiError.check(cash.signum() >= 0, 208183, "支付积分不能大于实付总金额");
        JsonObject account = account(me);
        if (inside.signum() > 0) {
            ApiError.check(me.payPassword != null, 208186, "请输入积分支付密码");
            ApiError.check(me.payPassword.equals(req.param("payPwd")), 208188, "支付密码错误");
            ApiError.check(sum(account, POINT_FIELDS).compareTo(point) >= 0
                    && amount(account, "canCarryPointNoCharge").compareTo(pointNoCharge) >= 0, 208184, "您的积分不足");
            ApiError.check(amount(account, "noWithdrawBalance").add(amount(account, "canWithdrawBalance")).compareTo(balance) >= 0
                    && amount(account, "storekeeperManagerIncomeBalance").compareTo(managerIncome) >= 0, 208150, "账户余额不足");
            ApiError.check(amount(account, "canExchangePoint").compareTo(exchange) >= 0, 208184, "您的积分不足");
        }
        if (cash.signum() == 0) {
            deduct(account, point, pointNoCharge, balance, managerIncome);
            take(account, exchange, "canExchangePoint");
            JsonObject target = mall != null ? mall : o;
            if (outTradeNo != null) {
                // 按商户订单号付的单，付款时才定下各项抵扣
                target.addProperty("payPoint", point);
                target.addProperty("payPointNoCharge", pointNoCharge);
                target.addProperty("payBalance", balance);
                target.addProperty("payStorekeeperManagerIncomeBalance", managerIncome);
                target.addProperty("exchangePoint", exchange);
                target.addProperty("realAmount", cash);
            }
            if (mall != null) {
                MallApi.paid(store, Store.str(mall, "orderNo"));
                JsonObject s = new JsonObject();
                s.add("orderNo", mall.get("orderNo"));
                s.addProperty("status", 1);
                s.addProperty("payTime", store.now());
                return s;
            }
            markPaid(o);
            return payStatus(o);
        }
        String className = req.param("className");
        JsonObject payment = store.find("payments", req.longParam("paymentId", -1));
        ApiError.check(payment != null && className != null && className.equals(Store.str(payment, "className")),
                ApiError.BAD_PARAM, "请选择支付方式");
        String orderNo = mall != null ? Store.str(mall, "orderNo") : Store.str(o, "orderNo");
        if (o != null) {
            o.addProperty("bankPayWay", className);
        }
        switch (className) {
            case "Alipay":
                // This order string has no sign, sign_type or biz_content, and puts out_trade_no,
                // total_amount and subject at top level. Alipay's app payment expects a signed
                // string with those business fields inside biz_content, so PayTask cannot complete
                // a payment with it.
                return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + cash.setScale(2, RoundingMode.HALF_UP) + "&subject=" + orderNo;
            case "Wepay": {
                JsonObject w = new JsonObject();
                w.addProperty("appId", "wx-stand-in");
                w.addProperty("partnerId", "stand-in");
                w.addProperty("prepayId", "wx" + orderNo);
                w.addProperty("nonceStr", Long.toHexString(store.newId()));
                w.addProperty("timeStamp", String.valueOf(store.now() / 1000));
                w.addProperty("pkg", "Sign=WXPay");
                // paySign is a fixed string, not a signature over the other fields. The WeChat Pay
                // app SDK checks that signature, and partnerId and appId are fixed values too, so
                // the client's payment request carries nothing WeChat Pay would accept.
                w.addProperty("paySign", "stand-in");
                return w;
            }
            case "Cash": {
                ApiError.check(o != null && Store.lng(o, "type", 0) == TYPE_MEMBER, ApiError.BAD_PARAM, "该订单不支持现金支付");
                JsonObject audit = store.find("userAudits", Store.lng(o, "userAuditId", -1));
                if (audit != null) {
                    audit.addProperty("payWay", "Cash");
                }
                return orderView(o);
            }
            default:
                throw new ApiError(ApiError.BAD_PARAM, "不支持的支付方式");
        }
    }

    /** 付清：状态、支付时间；推广套餐每份一个消费码；会员申请单的会员等级生效、申请金额和赠送记进预存款。 */
    private void markPaid(JsonObject o) {
        o.addProperty("status", PAID);
        o.addProperty("payStatus", 1);
        o.addProperty("payTime", store.now());
        int type = (int) Store.lng(o, "type", 0);
        if (type == TYPE_PROMOTION || type == 0 || type == 2) {
            JsonArray codes = new JsonArray();
            long n = Math.max(1, Store.lng(o, "goodsNums", 1));
            BigDecimal each = amount(o, "payableAmount").divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
            BigDecimal intoEach = amount(o, "intoRewardAmount").divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
            for (int i = 0; i < n; i++) {
                long id = store.newId();
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("code", String.format("%012d", (id * 7919 + store.now()) % 1000000000000L));
                c.addProperty("img", store.base + "/files/qr/" + Store.str(c, "code"));
                c.addProperty("amount", each);
                c.addProperty("intoAwardAmount", intoEach);
                c.addProperty("used", false);
                codes.add(c);
            }
            o.add("qrCodes", codes);
        }
        if (type == TYPE_MEMBER) {
            JsonObject audit = store.find("userAudits", Store.lng(o, "userAuditId", -1));
            Account a = store.user(Store.lng(o, "userId", -1));
            if (audit != null && a != null) {
                audit.addProperty("status", 1);
                a.profile.addProperty("memberLevel", Store.lng(audit, "memberLevel", 0));
                a.profile.addProperty("memberCreateTime", store.now());
                a.profile.addProperty("memberExpiryDate", store.now() + 365L * 24 * 60 * 60 * 1000);
                JsonObject account = account(a);
                add(account, "noWithdrawBalance", amount(audit, "preDepositAmount").add(amount(audit, "giveAmount")));
            }
        }
    }

    /** 支付结果 PayStatus：订单现在的状态（支付宝、微信的替身不付款，所以只有现金部分为 0 的订单是已支付）。 */
    private Object payInfo(Req req) {
        JsonObject o = myOrder(req.user(), req.longParam("id", -1));
        return payStatus(o);
    }

    private JsonObject payStatus(JsonObject o) {
        JsonObject v = orderView(o);
        JsonObject s = new JsonObject();
        s.add("orderId", o.get("id"));
        s.add("orderNo", o.get("orderNo"));
        s.add("merchantName", o.get("merchantName"));
        s.add("goodsName", o.get("orderName"));
        s.addProperty("payTime", Store.lng(o, "payTime", 0));
        s.add("payableAmount", o.get("payableAmount"));
        s.add("realAmount", o.get("realAmount"));
        s.addProperty("status", status(o) == UNPAID ? 0 : 1);
        s.addProperty("businessType", businessType((int) Store.lng(o, "type", 0)));
        s.addProperty("delivery", o.has("aprGoods") && Store.bool(o.getAsJsonObject("aprGoods"), "delivery"));
        s.add("aprId", o.get("aprId"));
        s.addProperty("sys", Store.str(v, "sys"));
        s.addProperty("payAutoVerify", false);
        s.add("merchant", v.get("merchant"));
        if (v.has("qrCodes")) {
            s.add("qrCodes", v.get("qrCodes"));
            JsonArray codes = v.getAsJsonArray("qrCodes");
            if (codes.size() > 0) {
                s.add("verifyCode", codes.get(0).getAsJsonObject().get("code"));
                s.add("qrCode", codes.get(0).getAsJsonObject().get("img"));
            }
        }
        JsonObject audit = store.find("userAudits", Store.lng(o, "userAuditId", -1));
        if (audit != null) {
            JsonObject u = new JsonObject();
            u.add("preDepositAmount", audit.get("preDepositAmount"));
            u.add("giveAmount", audit.get("giveAmount"));
            s.add("userAudit", u);
        }
        return s;
    }

    /** 订单类型 → Constants.BusinessType：1 团购、2 点菜、3 买单、4 抢购兑奖、5 线下付款。 */
    private static int businessType(int type) {
        switch (type) {
            case 5: return 2;
            case 3: return 3;
            case 8: return 4;
            case 10: return 5;
            default: return 1;
        }
    }

    private JsonObject mallOrder(Account me, String orderNo) {
        List<JsonObject> l = store.where("mallOrders", m -> orderNo.equals(Store.str(m, "orderNo"))
                && Store.lng(m, "userId", -1) == me.id);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byOutTradeNo(Account me, String outTradeNo) {
        List<JsonObject> l = store.where("orders", o -> Store.lng(o, "userId", -1) == me.id
                && (outTradeNo.equals(Store.str(o, "outTradeNo")) || outTradeNo.equals(Store.str(o, "orderNo"))));
        return l.isEmpty() ? null : l.get(0);
    }

    /** 商城单（mallOrders）给应用看的 Order：type 9，outTradeNo 为商城订单号，商品在 orderGoodsList。 */
    private static JsonObject mallOrderView(JsonObject mall) {
        JsonObject order = new JsonObject();
        order.add("id", mall.get("id"));
        order.add("orderNo", mall.get("orderNo"));
        order.add("outTradeNo", mall.get("orderNo"));
        order.add("sellerId", mall.get("sellerId"));
        order.addProperty("type", 9);
        long status = Store.lng(mall, "orderStatus", 0);
        order.addProperty("status", status == MallApi.UNPAID ? UNPAID : status == MallApi.FINISHED ? FINISHED
                : status == MallApi.CLOSED ? CLOSED : PAID);
        order.add("payableAmount", mall.get("amount"));
        order.addProperty("realAmount", amount(mall, "amount").subtract(amount(mall, "payPoint"))
                .subtract(amount(mall, "payPointNoCharge")).subtract(amount(mall, "payBalance"))
                .subtract(amount(mall, "payStorekeeperManagerIncomeBalance")).subtract(amount(mall, "exchangePoint")));
        for (String k : new String[]{"payPoint", "payPointNoCharge", "payBalance", "payStorekeeperManagerIncomeBalance",
                "exchangePoint"}) {
            order.addProperty(k, amount(mall, k));
        }
        order.add("createTime", mall.get("orderDate"));
        order.add("payTime", mall.get("payDate"));
        order.addProperty("orderName", "乐购商城订单");
        order.addProperty("sys", "mall");
        order.addProperty("upgradeCombo", false);
        order.addProperty("commented", false);
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(mall, "orderItems")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("id", item.get("id"));
            g.add("goodsName", item.get("productsName"));
            g.add("goodsPrice", item.get("salePrice"));
            g.add("num", item.get("quantity"));
            g.add("showUrl", item.get("thumbnailsUrl"));
            goods.add(g);
        }
        order.add("orderGoodsList", goods);
        order.addProperty("goodsNums", goods.size());
        return order;
    }

    // ---------------------------------------------------------------- 站内余额

    /** 调用者的余额行（pointAccounts；没有就建一行全 0 的）。 */
    private JsonObject account(Account me) {
        List<JsonObject> l = store.where("pointAccounts", p -> Store.lng(p, "userId", -1) == me.id);
        if (!l.isEmpty()) {
            return l.get(0);
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", me.id);
        return store.insert("pointAccounts", p);
    }

    private static BigDecimal sum(JsonObject row, String... fields) {
        BigDecimal s = BigDecimal.ZERO;
        for (String f : fields) {
            s = s.add(amount(row, f));
        }
        return s;
    }

    private static void add(JsonObject row, String field, BigDecimal delta) {
        row.addProperty(field, amount(row, field).add(delta));
    }

    /** 按字段先后从余额里扣掉 need，答扣不完的部分。 */
    private static BigDecimal take(JsonObject row, BigDecimal need, String... fields) {
        for (String f : fields) {
            BigDecimal have = amount(row, f);
            BigDecimal t = have.min(need);
            if (t.signum() > 0) {
                row.addProperty(f, have.subtract(t));
                need = need.subtract(t);
            }
        }
        return need;
    }

    private static void deduct(JsonObject account, BigDecimal point, BigDecimal pointNoCharge, BigDecimal balance,
                               BigDecimal managerIncome) {
        take(account, point, POINT_FIELDS);
        take(account, pointNoCharge, "canCarryPointNoCharge");
        take(account, balance, "noWithdrawBalance", "canWithdrawBalance");
        take(account, managerIncome, "storekeeperManagerIncomeBalance");
    }

    /**
     * 可支付的点米余额 PointForPay：调用者的余额行（缺的字段为 0），pointStatus 1 可用，user，sysSetting（按
     * rewardCfgId，没有就第一条），purchaseLimit（该城市的折返上限），待支付订单的折返金额记在 payingCumulativePointAmount。
     */
    private Object pointForPay(Req req) {
        Account me = req.user();
        JsonObject row = account(me);
        JsonObject p = new JsonObject();
        for (String k : ACCOUNT_FIELDS) {
            p.addProperty(k, amount(row, k));
        }
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("id")) {
                p.add(e.getKey(), e.getValue());
            }
        }
        BigDecimal paying = BigDecimal.ZERO;
        for (JsonObject o : store.where("orders", o -> Store.lng(o, "userId", -1) == me.id && status(o) == UNPAID)) {
            paying = paying.add(amount(o, "intoRewardAmount"));
        }
        p.addProperty("payingCumulativePointAmount", paying);
        Store.putDefault(p, "pointStatus", 1);
        p.add("user", me.toUser(store));
        long cfg = req.longParam("rewardCfgId", -1);
        JsonObject setting = null;
        for (JsonObject s : store.table("sysSettings")) {
            if (setting == null || Store.lng(s, "rewardConfigId", -2) == cfg) {
                setting = s;
            }
        }
        p.add("sysSetting", setting);
        long cityId = req.longParam("cityId", 0);
        JsonObject limit = null;
        for (JsonObject l : store.table("pointLimits")) {
            long c = Store.lng(l, "cityId", 0);
            if (c == cityId || (c == 0 && limit == null)) {
                limit = l;
            }
        }
        p.add("purchaseLimit", limit);
        return p;
    }

    // ---------------------------------------------------------------- 推广套餐下单

    /**
     * 推广套餐下单（CreateOrderBody）：套餐在售、数量不超过每单限购和库存；抵扣之和不超过总价（208183）。
     * 答新订单 id（待支付）。
     */
    private Object addPromotionOrder(Req req) {
        Account me = req.user();
        JsonObject body = req.json();
        JsonObject spa = store.find("promotions", req.longParam("spaId", -1));
        ApiError.check(spa != null, 208151, "促销活动已被删除");
        long now = store.now();
        ApiError.check(Store.lng(spa, "spEndTime", Long.MAX_VALUE) > now, 208152, "促销活动已过期（不能支付）");
        JsonObject goods = spa.getAsJsonObject("goodsInfo");
        int num = req.intParam("goodsNum", 1);
        ApiError.check(num >= 1, ApiError.BAD_PARAM, "购买数量至少为 1");
        JsonObject project = spa.has("promotionProject") && spa.get("promotionProject").isJsonObject()
                ? spa.getAsJsonObject("promotionProject") : null;
        long perBuy = Store.lng(project, "limitPerBuyNum", 0);
        ApiError.check(perBuy <= 0 || num <= perBuy, 208164, "您已购买数量超过系统限购数量，不能继续购买");
        if (Store.bool(spa, "limitPurchase")) {
            ApiError.check(Store.lng(spa, "stockNum", 0) >= num, 208168, "商品/套餐库存不足");
            spa.addProperty("stockNum", Store.lng(spa, "stockNum", 0) - num);
        }
        BigDecimal payable = amount(goods, "currentPrice").multiply(BigDecimal.valueOf(num));
        JsonObject merchant = store.find("merchants", Store.lng(spa, "merchantId", -1));
        JsonObject o = newOrder(me, TYPE_PROMOTION, merchant, payable, body);
        o.addProperty("activeId", Store.lng(spa, "id", -1));
        o.addProperty("goodsId", Store.lng(goods, "id", -1));
        o.addProperty("goodsNums", num);
        o.addProperty("orderName", Store.str(goods, "name"));
        o.addProperty("orderImg", Store.str(goods, "img"));
        o.add("currentPrice", goods.get("currentPrice"));
        o.add("goods", goods);
        store.insert("orders", o);
        return Store.lng(o, "id", -1);
    }

    /** 新的待支付订单：抵扣取请求体的 point、pointNoCharge、totalBalance、storekeeperManagerIncomeBalance。 */
    private JsonObject newOrder(Account me, int type, JsonObject merchant, BigDecimal payable, JsonObject body) {
        BigDecimal point = amount(body, "point");
        BigDecimal pointNoCharge = amount(body, "pointNoCharge");
        BigDecimal balance = amount(body, "totalBalance");
        BigDecimal managerIncome = amount(body, "storekeeperManagerIncomeBalance");
        BigDecimal cash = payable.subtract(point).subtract(pointNoCharge).subtract(balance).subtract(managerIncome);
        ApiError.check(cash.signum() >= 0, 208183, "支付积分不能大于实付总金额");
        long id = store.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", String.format("%d%06d", store.now(), id % 1000000));
        o.addProperty("userId", me.id);
        o.addProperty("type", type);
        o.addProperty("status", UNPAID);
        o.addProperty("payStatus", 0);
        o.addProperty("sys", merchant == null ? "app" : Store.str(merchant, "sys"));
        o.addProperty("merchantId", Store.lng(merchant, "id", -1));
        o.addProperty("sellerId", Store.lng(merchant, "id", -1));
        o.addProperty("merchantName", Store.str(merchant, "name"));
        o.addProperty("cityId", Store.lng(body, "cityId", 0));
        o.addProperty("goodsNums", 1);
        o.addProperty("payableAmount", payable);
        o.addProperty("orderAmount", payable);
        o.addProperty("realAmount", cash);
        o.addProperty("payPoint", point);
        o.addProperty("payPointNoCharge", pointNoCharge);
        o.addProperty("payBalance", balance);
        o.addProperty("payStorekeeperManagerIncomeBalance", managerIncome);
        o.addProperty("intoRewardAmount", amount(body, "intoRewardAmount"));
        o.addProperty("commented", false);
        o.addProperty("upgradeCombo", false);
        o.addProperty("createTime", store.now());
        return o;
    }

    // ---------------------------------------------------------------- 会员申请

    /** 各等级的会员申请说明（ApplayPrivilegeMemberBody）；推荐人是调用者已有的推荐人。 */
    private JsonArray memberSettings(Account me) {
        JsonArray list = new JsonArray();
        for (JsonObject s : store.table("memberApplySettings")) {
            list.add(memberBody(me, s));
        }
        return list;
    }

    private static JsonObject memberBody(Account me, JsonObject s) {
        JsonObject b = new JsonObject();
        b.add("memberLevel", s.get("memberLevel"));
        b.add("rechargeAmount", s.get("rechargeAmount"));
        b.add("purchaseNotes", s.get("purchaseNotes"));
        b.addProperty("recommendUid", Store.str(me.profile, "recommendUserUid"));
        return b;
    }

    /** 某等级的申请说明；已是该等级或更高的答 208809。 */
    private Object memberApply(Req req) {
        Account me = req.user();
        JsonObject s = memberSetting(req.longParam("level", -1));
        ApiError.check(Store.lng(me.profile, "memberLevel", 0) < Store.lng(s, "memberLevel", 0), 208809, "您已是会员");
        return memberBody(me, s);
    }

    private JsonObject memberSetting(long level) {
        for (JsonObject s : store.table("memberApplySettings")) {
            if (Store.lng(s, "memberLevel", -1) == level) {
                return s;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "没有这个会员等级");
    }

    /**
     * 会员申请下单（RechargeBody）：推荐人须存在、不是自己（208107 / 208802）；记下推荐人（还没有时）和地址；
     * 建一张会员申请单（待审核，预存款 = 申请金额，另有赠送）和一张待支付的订单（type 12），答订单 id。
     */
    private Object createMemberOrder(Req req) {
        Account me = req.user();
        JsonObject s = memberSetting(req.longParam("memberLevel", -1));
        ApiError.check(Store.lng(me.profile, "memberLevel", 0) < Store.lng(s, "memberLevel", 0), 208809, "您已是会员");
        String uid = req.need("recommendUid");
        Account referrer = store.userByUid(uid);
        ApiError.check(referrer != null, 208107, "推荐用户不存在");
        ApiError.check(referrer.id != me.id, 208802, "不可推荐自己");
        if (Store.str(me.profile, "recommendUserUid") == null) {
            me.profile.addProperty("recommendUserUid", referrer.uid());
        }
        BigDecimal amount = amount(s, "rechargeAmount");
        JsonObject o = newOrder(me, TYPE_MEMBER, null, amount, new JsonObject());
        long level = Store.lng(s, "memberLevel", 0);
        o.addProperty("orderName", level == 3 ? "店长申请" : "会员申请");
        o.addProperty("merchantName", level == 3 ? "店长申请" : "会员申请");
        o.addProperty("cityId", req.longParam("cityId", 0));
        JsonObject audit = new JsonObject();
        audit.addProperty("userId", me.id);
        audit.addProperty("memberLevel", level);
        audit.addProperty("recommendUid", referrer.uid());
        audit.addProperty("preDepositAmount", amount);
        audit.add("giveAmount", s.has("giveAmount") ? s.get("giveAmount") : Reply.tree(0));
        for (String k : new String[]{"provinceName", "cityName", "districtsName", "address"}) {
            audit.addProperty(k, req.param(k));
        }
        audit.addProperty("status", 0);
        audit.addProperty("createTime", store.now());
        store.insert("userAudits", audit);
        o.addProperty("userAuditId", Store.lng(audit, "id", -1));
        audit.addProperty("orderId", Store.lng(o, "id", -1));
        store.insert("orders", o);
        return Store.lng(o, "id", -1);
    }

    /** 某张会员申请单的订单（调用者自己的）。 */
    private Object userAuditOrders(Req req) {
        Account me = req.user();
        long id = req.longParam("id", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("orders", o -> Store.lng(o, "userId", -1) == me.id
                && Store.lng(o, "userAuditId", -2) == id)) {
            JsonObject v = orderView(o);
            Store.putDefault(v, "bankPayWay", "");
            list.add(v);
        }
        return Paging.page(list, req);
    }

    // ---------------------------------------------------------------- 商家会员充值

    /** 充值活动（merchantRechargePays）的商家，merchantRechargePay 换成活动本身；没有这个活动时 null。 */
    private JsonObject rechargeMerchant(long mrpId) {
        JsonObject pay = store.find("merchantRechargePays", mrpId);
        JsonObject m = pay == null ? null : store.find("merchants", Store.lng(pay, "merchantId", -1));
        if (m == null) {
            return null;
        }
        JsonObject v = merchantView(m);
        v.add("merchantRechargePay", pay);
        return v;
    }

    /** 充值活动的商家（带 merchantRechargePay，不必登录）；活动不存在 410002，调用者有待支付的该活动订单 410003。 */
    private Object merchantForRecharge(Req req) {
        Account me = req.userOrNull();
        long mrpId = req.longParam("mrpId", -1);
        JsonObject m = rechargeMerchant(mrpId);
        ApiError.check(m != null, 410002, "充值活动已结束或未开始");
        ApiError.check(me == null || pendingRecharge(me, mrpId) == null, 410003, "有其他待支付的活动订单");
        return m;
    }

    private JsonObject pendingRecharge(Account me, long mrpId) {
        List<JsonObject> l = store.where("orders", o -> Store.lng(o, "userId", -1) == me.id
                && Store.lng(o, "type", -1) == TYPE_RECHARGE && status(o) == UNPAID && Store.lng(o, "mrpId", -2) == mrpId);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * 商家会员充值下单（RechargePayBody）：活动须启用（410002）；核对发到该手机号的验证码。已登录的为自己下单；
     * 未登录的，手机号已注册答 410001，否则以该手机号注册一个新用户并为他下单。有待支付的该活动订单 410003。
     * 建一张待支付的订单（type 13，金额为活动金额），答 {orderId, user}（新用户的 user 带登录凭证）。
     */
    private Object addRechargeOrder(Req req) {
        Account me = req.userOrNull();
        long mrpId = req.longParam("mrpId", -1);
        JsonObject m = rechargeMerchant(mrpId);
        ApiError.check(m != null, 410002, "充值活动已结束或未开始");
        JsonObject pay = m.getAsJsonObject("merchantRechargePay");
        ApiError.check(Store.bool(pay, "enable"), 410002, "充值活动已结束或未开始");
        String phone = req.need("phone");
        store.checkSmsCode(phone, req.param("validateCode"), false);
        boolean newUser = me == null;
        if (newUser) {
            ApiError.check(store.userByPhone(phone) == null, 410001, "已注册用户不能参与该活动");
        } else {
            ApiError.check(pendingRecharge(me, mrpId) == null, 410003, "有其他待支付的活动订单");
        }
        store.checkSmsCode(phone, req.param("validateCode"), true);
        if (newUser) {
            me = store.addUser(store.newId(), phone, null, new JsonObject());
        }
        JsonObject o = newOrder(me, TYPE_RECHARGE, m, amount(pay, "amount"), new JsonObject());
        o.addProperty("mrpId", mrpId);
        o.addProperty("orderName", Store.str(pay, "name"));
        o.addProperty("orderImg", Store.str(m, "coverImg"));
        o.add("orderMrp", pay);
        store.insert("orders", o);
        JsonObject result = new JsonObject();
        result.add("orderId", o.get("id"));
        result.add("user", newUser ? me.toSession(store) : me.toUser(store));
        return result;
    }

    // ---------------------------------------------------------------- VIP 套餐

    private List<JsonObject> vipGoodsList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.table("vipGoods")) {
            list.add(g);
        }
        return list;
    }

    /** ComboGoods：{detail, purchaseNotesList}。 */
    private Object vipGoodsDetail(Req req) {
        JsonObject g = store.find("vipGoods", req.longParam("id", -1));
        ApiError.check(g != null, 208151, "商品已下架");
        JsonObject c = new JsonObject();
        c.add("detail", g);
        c.add("purchaseNotesList", g.get("purchaseNotes"));
        return c;
    }

    /** 购物车确认：每项的商家（带配送方式）和商品，数量不超过库存。答 CartResult。 */
    private Object confirmCart(Req req) {
        req.user();
        JsonArray items = new JsonArray();
        for (JsonObject item : cartItems(req)) {
            JsonObject v = new JsonObject();
            JsonArray goodsList = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            JsonObject delivery = null;
            for (JsonElement e : arr(item, "cartGoodsInfos")) {
                JsonObject cg = e.getAsJsonObject();
                JsonObject g = store.find("vipGoods", Store.lng(cg, "id", -1));
                ApiError.check(g != null, 208151, "商品已下架");
                long num = Store.lng(cg, "goodsNum", 1);
                ApiError.check(!g.has("stock") || Store.lng(g, "stock", 0) >= num, 208168, "商品/套餐库存不足");
                JsonObject line = new JsonObject();
                line.add("id", g.get("id"));
                line.addProperty("goodsNum", num);
                line.add("goodsInfo", g);
                goodsList.add(line);
                total = total.add(amount(g, "currentPrice").multiply(BigDecimal.valueOf(num)));
                delivery = g.has("distribution") ? g.getAsJsonObject("distribution") : delivery;
            }
            long merchantId = Store.lng(item, "merchantId", -1);
            JsonObject merchant = store.find("merchants", merchantId);
            JsonObject mv = merchant == null ? new JsonObject() : merchantView(merchant);
            mv.addProperty("id", merchantId);
            mv.add("delivery", delivery);
            v.addProperty("merchantId", merchantId);
            v.add("merchant", mv);
            v.add("cartGoodsInfos", goodsList);
            v.addProperty("totalAmount", total);
            v.addProperty("freightFee", 0);
            items.add(v);
        }
        JsonObject r = new JsonObject();
        r.add("cartItems", items);
        return r;
    }

    /**
     * 结算下单（ShopShoppingCartSettlementValidate）：要有收货人、地址、手机；总价按商品现价重算，与 totalAmount 不符
     * 答 208196；抵扣（point、pointNoCharge）不超过总价。建一张待支付的 VIP 套餐订单（type 6, upgradeCombo），答 id。
     */
    private Object settleCart(Req req) {
        Account me = req.user();
        JsonObject body = req.json();
        ApiError.check(req.param("acceptName") != null && req.param("address") != null && req.param("mobile") != null,
                208153, "收货地址为空");
        List<JsonObject> items = cartItems(req);
        ApiError.check(items.size() == 1, ApiError.BAD_PARAM, "一次只能结算一个商家的套餐");
        BigDecimal total = BigDecimal.ZERO;
        JsonObject first = null;
        long nums = 0;
        for (JsonElement e : arr(items.get(0), "cartGoodsInfos")) {
            JsonObject cg = e.getAsJsonObject();
            JsonObject g = store.find("vipGoods", Store.lng(cg, "id", -1));
            ApiError.check(g != null, 208151, "商品已下架");
            long num = Store.lng(cg, "goodsNum", 1);
            ApiError.check(!g.has("stock") || Store.lng(g, "stock", 0) >= num, 208168, "商品/套餐库存不足");
            total = total.add(amount(g, "currentPrice").multiply(BigDecimal.valueOf(num)));
            nums += num;
            first = first == null ? g : first;
        }
        ApiError.check(first != null, ApiError.BAD_PARAM, "购物车是空的");
        ApiError.check(total.compareTo(amount(body, "totalAmount")) == 0, 208196, "订单有误，请重试！");
        JsonObject merchant = store.find("merchants", Store.lng(items.get(0), "merchantId", -1));
        JsonObject o = newOrder(me, TYPE_VIP_COMBO, merchant, total, body);
        for (JsonElement e : arr(items.get(0), "cartGoodsInfos")) {
            JsonObject g = store.find("vipGoods", Store.lng(e.getAsJsonObject(), "id", -1));
            if (g.has("stock")) {
                g.addProperty("stock", Store.lng(g, "stock", 0) - Store.lng(e.getAsJsonObject(), "goodsNum", 1));
            }
        }
        o.addProperty("upgradeCombo", true);
        o.addProperty("goodsId", Store.lng(first, "id", -1));
        o.addProperty("goodsNums", nums);
        o.addProperty("orderName", Store.str(first, "name"));
        o.addProperty("orderImg", Store.str(first, "img"));
        o.add("goods", first);
        o.add("distribution", body.get("distribution"));
        o.addProperty("acceptName", req.param("acceptName"));
        o.addProperty("address", req.param("address"));
        o.addProperty("mobile", req.param("mobile"));
        store.insert("orders", o);
        return Store.lng(o, "id", -1);
    }

    private static List<JsonObject> cartItems(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(req.json(), "cartItems")) {
            list.add(e.getAsJsonObject());
        }
        ApiError.check(!list.isEmpty(), ApiError.BAD_PARAM, "购物车是空的");
        return list;
    }

    private static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---------------------------------------------------------------- 小工具

    private static int status(JsonObject o) {
        return (int) Store.lng(o, "status", 0);
    }

    static BigDecimal amount(JsonObject row, String name) {
        String v = Store.str(row, name);
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数 " + name + " 不是金额");
        }
    }
}
