/*
 * Routes each point, income, withdrawal and operator endpoint to a handler that reads and writes
 * JSON tables in the shared Store. Handlers reached through me() first run settleAll for the
 * caller, which appends only the rebates, daily awards, gifts, recommend incomes and shareholder
 * statistics not yet recorded and adds them to the caller's pointAccounts row, so the reads that
 * follow see balances current to store.now(). Shop-manager and operator figures are recomputed
 * from orders on every call and are never written to that row; withdraw only subtracts from it.
 * Day boundaries come from dayStart, in the machine's default time zone.
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 替身后端 point 区的接口：我的点米（api/user/myPoint）、折返（各折返配置的基数、每日奖励、
 * 昨日/累计/已到账/未到账、分期收益）、其他收益、推荐收益（一级二级、昨日、累计、最新账单、消费明细）、店长收益
 * （绑定收益、推荐奖金，按月按日）、合伙人收益（平台与店面、账单）、余额账户、消费记录、提现（准备、申请、列表、详情）
 * 和运营商收益（省市区收益、线上收益、店面收益与订单、地区用户）。
 *
 * 结算（{@link #settle(Store, Account)}，每个接口答之前为调用者跑一次，只补上还没记的）：
 * <ul>
 * <li>折返：调用者已支付或已完成、intoRewardAmount 大于 0 的订单（orders）各进一条折返（rebates），
 * 可折返的点米 = intoRewardAmount × 折返配置的 highestRewardRate%，基数 = intoRewardAmount / genBaseThreshold（取整）；
 * 之后每满一天发一次当天的奖励（pointAwards，kind rebate），共 rewardDayNum 天分完，按 ableWithdrawalRate%、
 * disableWithdrawalRate%、其余分成可提现、不可提现、可置换，记进余额（pointAccounts 的 canCarryPoint、
 * notWithdrawPoint、canExchangePoint）。</li>
 * <li>其他收益：运营发给用户的点米（种子 pointGifts），记一条奖励（kind give）并入可提现余额。</li>
 * <li>推荐收益：推荐的人（一级：推荐码填的是调用者；二级：推荐人的推荐人是调用者）已支付或已完成的订单，
 * 按推荐收益设置（recIncomeSettings，bizType 1 一级 / 2 二级，memberLevel 2 会员 / 3 店长及以上）的 rewardRate（%）
 * 乘 intoRewardAmount 记一条推荐收益（recommendIncomes），支付满一天后到账，记进 recommendIncomeCanCarryPoint。</li>
 * <li>合伙人收益：运营设的股份（种子 shareholdings）所在商家每天（到昨天为止）的订单，
 * intoRewardAmount 之和 × rewardRate × shareNum / shareholderNum 为当天的合伙人收益（shareholderStatistics），
 * 记一条奖励（kind shareholder）；平台合伙人的进 canCarryPoint，店面合伙人的进 canCarryPointNoCharge。</li>
 * </ul>
 * 店长收益和运营商收益不入余额，按订单现算：店长（memberLevel 3 及以上）的绑定收益是推荐的人用预存款（payBalance）
 * 付的订单 × 对应推荐收益比例，推荐奖金是推荐的人的会员申请单（type 12）实付 × 该比例；运营商（种子 agencyOperators：
 * userId, memberLevel 7 省 / 6 市 / 4 区, provinceId / cityId / districtId, shareRate）的收益是所辖地区商家已支付或已完成
 * 订单的 intoRewardAmount × shareRate，sys 为 merchant_alliance 的算线下，其余按 sys 算线上。
 *
 * 提现（api/point/withdrawal）：支付密码、银行卡（account 区的 bankCards）、余额都对才记一条（withdrawals，
 * status 0 申请中：没有运营处理，一直是申请中），从余额里扣掉（普通提现先扣 recommendIncomeCanCarryPoint
 * 再扣 canCarryPoint，无手续费的扣 canCarryPointNoCharge，运营商收益扣 storekeeperManagerIncomeBalance），
 * 答提现 id。
 *
 * 种子（运营建的）：rewardConfigs（折返配置：RewardConfig 的字段 + rewardDayNum）、withdrawSettings（提现手续费率、
 * 代扣税率，一行）、pointGifts（userId, createTime, canCarryPoint, remark）、shareholdings（userId, mId, maId,
 * merchantName, platform 平台合伙人, shareholder, sponsor, shareNum, shareholderNum, platformShareholderNum,
 * rewardRate）、agencyOperators、provinces（id, name：城市的 areaName 是省名）。另读 orders、users、refunds、
 * userAudits、bankCards、cities、districts、merchants、recIncomeSettings、sysSettings。
 */
public class PointApi implements Api {

    static final long DAY = 24L * 60 * 60 * 1000;

    /** 订单状态（与 OrderApi 相同）：已支付、已完成、已关闭。 */
    private static final int PAID = 2;
    private static final int FINISHED = 5;
    private static final int CLOSED = 7;
    /** 会员申请单的订单类型。 */
    private static final int TYPE_MEMBER = 12;

    /** 提现状态：0、1 申请中，2 已完成，3 失败。 */
    private static final int WITHDRAW_APPLYING = 0;

    /** Point 里的金额字段（答复里没有的补 0，应用直接 setScale）。 */
    private static final String[] POINT_AMOUNTS = {"canCarryPoint", "notWithdrawPoint", "cancelRewardPoint",
            "canCumulativePointAmount", "yesterdayReward", "allConsumeRewards", "allRecommendRewards", "allWithdrawal",
            "allConsumePoint", "lockedPayingCanCarryPoint", "lockedPayingNotWithdrawPoint", "yesterdayNationalConsume",
            "yesterdayBaseDailyValue", "allGivePoint", "canExchangePoint", "allExchangePoint", "shareholderRewards",
            "sponsorRewards", "allConsumePointNoCharge", "allCanCarryPointNoCharge", "canCarryPointNoCharge",
            "allWithdrawalNoCharge", "noWithdrawBalance", "canWithdrawBalance", "lockedPayingCanWithdrawBalance",
            "lockedPayingNoWithdrawBalance", "allConsumeBalance", "lockedPayingCanCarryPointNoCharge",
            "recommendIncomeCanCarryPoint", "lockedPayingRecommendIncomeCanCarryPoint", "allRecommendIncomeCanCarryPoint",
            "lockedPayingExchangePoint", "newYesterdayReward", "enteredAccountAmount", "noEnterAccountAmount",
            "shopKeeperReward", "allStorekeeperManagerIncome", "storekeeperManagerIncomeBalance",
            "lockedPayingStorekeeperManagerIncomeBalance"};

    private final Store store;

    public PointApi(Store store) {
        this.store = store;
    }

    @Override
    public void routes(Router r) {
        // 我的点米
        r.get(Router.APPUSER, "api/user/myPoint", req -> myPoint(me(req)));
        r.get(Router.APPUSER, "api/user/noChargeInfo", req -> noChargeInfo(me(req)));
        r.get(Router.APPUSER, "api/user/balanceRecord", req -> Paging.page(balanceRecords(me(req)), req));
        r.get(Router.ORDER, "api/order/pointConsumeRecords", this::consumeRecords);
        // 折返
        r.get(Router.APPUSER, "api/myPoint/rebate", req -> rewardConfigsOf(me(req)));
        r.get(Router.APPUSER, "api/myPoint/rebateDetail", this::rebateDetail);
        r.get(Router.APPUSER, "api/myPoint/stagingRebate", req -> dayStatistics(me(req), config(req.longParam("rewardConfigId", -1))));
        r.get(Router.APPUSER, "api/myPoint/cumulativePoint", this::cumulativePoint);
        r.get(Router.APPUSER, "api/myPoint/listGivePoint", req -> Paging.page(awards(me(req), "give", a -> true), req));
        r.get(Router.APPUSER, "api/point/cfgCumulativeAmount/detail",
                req -> cumulativeAmount(me(req), config(req.longParam("rewardCfgId", -1))));
        r.get(Router.APPUSER, "api/base/queryPage", this::baseQueryPage);
        r.get(Router.APPUSER, "api/myPoint/accountEarningsInfo", this::accountEarnings);
        // 推荐收益
        r.get(Router.APPUSER, "api/myPoint/recommendPoint", this::recommendPoint);
        r.get(Router.APPUSER, "api/recIncome/statistics", this::incomeStatistics);
        r.get(Router.APPUSER, "api/recIncome/yesterdayRewardDetail", req -> incomeDetail(req, true));
        r.get(Router.APPUSER, "api/recIncome/rewardTotalDetail", req -> incomeDetail(req, false));
        r.get(Router.APPUSER, "api/recIncome/newestRecommendList", this::newestRecommendList);
        r.get(Router.APPUSER, "api/consumeConfirmBill/billList", this::billList);
        // 店长收益
        r.get(Router.APPUSER, "api/recIncome/shopManagerIncome", req -> shopManagerIncome(me(req)));
        r.get(Router.APPUSER, "api/recIncome/bindingIncomes", req -> Paging.page(byMonth(req, bindIncomes(me(req), req.intParam("type", 1)), "bindRewardAmount"), req));
        r.get(Router.APPUSER, "api/recIncome/bindIncomesDetail", req -> Paging.page(inMonth(req, bindIncomes(me(req), req.intParam("type", 1))), req));
        r.get(Router.APPUSER, "api/recIncome/recommendRewards", req -> Paging.page(byMonth(req, recommendBonuses(me(req), req.intParam("type", 1)), "rewardAmount"), req));
        r.get(Router.APPUSER, "api/recIncome/recRewardDetail", req -> Paging.page(inMonth(req, recommendBonuses(me(req), req.intParam("type", 1))), req));
        // 合伙人收益
        r.get(Router.APPUSER, "api/user/shareholderEarnings", req -> shareholderEarnings(me(req)));
        r.get(Router.APPUSER, "api/myPoint/shareholderPoint", this::shareholderPoint);
        r.get(Router.APPUSER, "api/user/shareholderOrderDetail", this::shareholderOrderDetail);
        // 提现
        r.get(Router.APPUSER, "api/point/withdrawal/prepare", req -> withdrawPrepare(me(req)));
        r.post(Router.APPUSER, "api/point/withdrawal", this::withdraw);
        r.get(Router.APPUSER, "api/point/withdrawal/withdrawalList", this::withdrawalList);
        r.get(Router.APPUSER, "api/point/withdrawal/{}", this::withdrawalInfo);
        // 运营商收益
        r.get(Router.ORDER, "api/agencyIncome/info", req -> agencyInfo(req.user()));
        r.get(Router.ORDER, "api/agencyIncome/detail", this::agencyDetail);
        r.get(Router.ORDER, "api/agencyIncome/queryPageForBill", this::agencyBills);
        r.get(Router.ORDER, "api/agencyIncome/queryForBillDetail", this::agencyBillOrders);
        r.get(Router.ORDER, "api/agencyIncome/queryUserForArea", this::agencyUsers);
    }

    /** 调用者，先为他结算。 */
    private Account me(Req req) {
        Account me = req.user();
        settle(store, me);
        return me;
    }

    // ================================================================ 结算

    /** 为该用户补记到现在为止该有的折返、每日奖励、其他收益、推荐收益和合伙人收益，并记进余额。 */
    public static void settle(Store store, Account me) {
        new PointApi(store).settleAll(me);
    }

    private void settleAll(Account me) {
        long now = store.now();
        JsonObject account = account(me);
        // 折返：新的订单进折返
        for (JsonObject o : rewardOrders(u -> u == me.id)) {
            long orderId = Store.lng(o, "id", -1);
            if (!store.where("rebates", b -> Store.lng(b, "orderId", -2) == orderId).isEmpty()) {
                continue;
            }
            JsonObject cfg = config(Store.lng(o, "rewardConfigId", -1));
            BigDecimal into = amount(o, "intoRewardAmount");
            JsonObject b = new JsonObject();
            b.addProperty("userId", me.id);
            b.addProperty("orderId", orderId);
            b.addProperty("rewardConfigId", Store.lng(cfg, "id", 0));
            b.addProperty("intoRewardTime", Store.lng(o, "payTime", Store.lng(o, "createTime", now)));
            b.addProperty("intoRewardAmount", into);
            b.addProperty("highestRewardPoint", into.multiply(amount(cfg, "highestRewardRate"))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN));
            BigDecimal threshold = amount(cfg, "genBaseThreshold");
            b.addProperty("baseNum", threshold.signum() > 0 ? into.divide(threshold, 0, RoundingMode.DOWN).longValue() : 0);
            b.addProperty("rewardedDays", 0);
            b.addProperty("rewardedPoint", BigDecimal.ZERO);
            store.insert("rebates", b);
        }
        // 折返：每满一天发一次奖励
        for (JsonObject b : mine("rebates", me)) {
            JsonObject cfg = config(Store.lng(b, "rewardConfigId", -1));
            int dayNum = (int) Math.max(1, Store.lng(cfg, "rewardDayNum", 1));
            long start = Store.lng(b, "intoRewardTime", now);
            int due = (int) Math.min(dayNum, Math.max(0, (now - start) / DAY));
            BigDecimal highest = amount(b, "highestRewardPoint");
            BigDecimal daily = highest.divide(BigDecimal.valueOf(dayNum), 2, RoundingMode.DOWN);
            for (int d = (int) Store.lng(b, "rewardedDays", 0) + 1; d <= due; d++) {
                BigDecimal rewarded = amount(b, "rewardedPoint");
                BigDecimal point = d == dayNum ? highest.subtract(rewarded) : daily;
                BigDecimal canCarry = percent(point, amount(cfg, "ableWithdrawalRate"));
                BigDecimal notWithdraw = percent(point, amount(cfg, "disableWithdrawalRate"));
                BigDecimal exchange = point.subtract(canCarry).subtract(notWithdraw);
                JsonObject a = award(me, "rebate", start + d * DAY, canCarry, notWithdraw, exchange);
                a.add("rewardConfigId", b.get("rewardConfigId"));
                a.add("rebateId", b.get("id"));
                JsonObject base = new JsonObject();
                base.add("baseNum", b.get("baseNum"));
                a.add("base", base);
                b.addProperty("rewardedPoint", rewarded.add(point));
                b.addProperty("rewardedDays", d);
                if (d == dayNum) {
                    b.addProperty("completeTime", start + d * DAY);
                }
                add(account, "canCarryPoint", canCarry);
                add(account, "notWithdrawPoint", notWithdraw);
                add(account, "canExchangePoint", exchange);
            }
        }
        // 其他收益
        for (JsonObject g : mine("pointGifts", me)) {
            if (Store.bool(g, "credited") || Store.lng(g, "createTime", 0) > now) {
                continue;
            }
            award(me, "give", Store.lng(g, "createTime", now), amount(g, "canCarryPoint"), BigDecimal.ZERO, BigDecimal.ZERO);
            add(account, "canCarryPoint", amount(g, "canCarryPoint"));
            g.addProperty("credited", true);
        }
        // 推荐收益
        for (int level = 1; level <= 2; level++) {
            BigDecimal rate = recommendRate(me, level);
            for (JsonObject o : rewardOrders(recommendedBy(me, level))) {
                long orderId = Store.lng(o, "id", -1);
                int lv = level;
                if (rate.signum() <= 0 || !store.where("recommendIncomes", i -> Store.lng(i, "userId", -1) == me.id
                        && Store.lng(i, "orderId", -2) == orderId && Store.lng(i, "level", 0) == lv).isEmpty()) {
                    continue;
                }
                long payTime = Store.lng(o, "payTime", Store.lng(o, "createTime", now));
                JsonObject i = new JsonObject();
                i.addProperty("userId", me.id);
                i.addProperty("level", level);
                i.addProperty("orderId", orderId);
                i.addProperty("buyerId", Store.lng(o, "userId", -1));
                i.addProperty("createTime", payTime);
                i.addProperty("effectTime", payTime + DAY);
                i.addProperty("rewardWay", 1);
                i.addProperty("outOrderNo", Store.str(o, "orderNo"));
                i.add("consumeAmount", o.get("payableAmount"));
                i.add("intoAwardAmount", o.get("intoRewardAmount"));
                i.addProperty("amount", amount(o, "intoRewardAmount").multiply(rate).setScale(2, RoundingMode.DOWN));
                i.addProperty("oneLevelRecommendType", "merchant_alliance".equals(Store.str(o, "sys")) ? 0 : 1);
                i.addProperty("rewardedAmount", BigDecimal.ZERO);
                store.insert("recommendIncomes", i);
            }
        }
        for (JsonObject i : mine("recommendIncomes", me)) {
            if (amount(i, "rewardedAmount").signum() == 0 && Store.lng(i, "effectTime", Long.MAX_VALUE) <= now) {
                i.add("rewardedAmount", i.get("amount"));
                add(account, "recommendIncomeCanCarryPoint", amount(i, "amount"));
                add(account, "allRecommendIncomeCanCarryPoint", amount(i, "amount"));
            }
        }
        // 合伙人收益：到昨天为止每天一条
        long today = dayStart(now);
        for (JsonObject h : mine("shareholdings", me)) {
            Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
            long mId = Store.lng(h, "mId", -1);
            for (JsonObject o : rewardOrders(u -> true)) {
                long t = Store.lng(o, "payTime", Store.lng(o, "createTime", now));
                if (Store.lng(o, "merchantId", -2) == mId && t < today) {
                    days.computeIfAbsent(dayStart(t), k -> new ArrayList<>()).add(o);
                }
            }
            for (Map.Entry<Long, List<JsonObject>> e : days.entrySet()) {
                long day = e.getKey();
                if (!store.where("shareholderStatistics", s -> Store.lng(s, "holdingId", -1) == Store.lng(h, "id", -2)
                        && Store.lng(s, "billTime", -1) == day).isEmpty()) {
                    continue;
                }
                BigDecimal into = BigDecimal.ZERO;
                for (JsonObject o : e.getValue()) {
                    into = into.add(amount(o, "intoRewardAmount"));
                }
                long holders = Math.max(1, Store.lng(h, "shareholderNum", 1));
                BigDecimal total = into.multiply(amount(h, "rewardRate"))
                        .multiply(BigDecimal.valueOf(Store.lng(h, "shareNum", 1)))
                        .divide(BigDecimal.valueOf(holders), 2, RoundingMode.DOWN);
                JsonObject s = new JsonObject();
                s.add("holdingId", h.get("id"));
                s.addProperty("userId", me.id);
                s.addProperty("billTime", day);
                s.addProperty("intoAwardAmount", into);
                s.addProperty("totalAmount", total);
                s.addProperty("shareholderNum", holders);
                store.insert("shareholderStatistics", s);
                boolean platform = Store.bool(h, "platform");
                JsonObject a = award(me, "shareholder", day + DAY - 1, platform ? total : BigDecimal.ZERO, BigDecimal.ZERO,
                        BigDecimal.ZERO);
                a.addProperty("canCarryPointNoCharge", platform ? BigDecimal.ZERO : total);
                a.add("holdingId", h.get("id"));
                a.add("statisticsAmount", s.deepCopy());
                add(account, platform ? "canCarryPoint" : "canCarryPointNoCharge", total);
            }
        }
    }

    private JsonObject award(Account me, String kind, long time, BigDecimal canCarry, BigDecimal notWithdraw,
                             BigDecimal exchange) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", me.id);
        a.addProperty("kind", kind);
        a.addProperty("createTime", time);
        a.addProperty("canCarryPoint", canCarry);
        a.addProperty("notWithdrawPoint", notWithdraw);
        a.addProperty("canExchangePoint", exchange);
        a.addProperty("canCarryPointNoCharge", BigDecimal.ZERO);
        a.addProperty("status", 1);
        return store.insert("pointAwards", a);
    }

    /** 买家满足 buyer 的已支付或已完成、intoRewardAmount 大于 0 的订单，按支付时间先后。 */
    private List<JsonObject> rewardOrders(java.util.function.LongPredicate buyer) {
        List<JsonObject> l = store.where("orders", o -> (status(o) == PAID || status(o) == FINISHED)
                && amount(o, "intoRewardAmount").signum() > 0 && buyer.test(Store.lng(o, "userId", -1)));
        l.sort(Comparator.comparingLong(o -> Store.lng(o, "payTime", Store.lng(o, "createTime", 0))));
        return l;
    }

    /** level 1：推荐码填的是 me 的用户；level 2：推荐人是 me 推荐的用户的用户。 */
    private java.util.function.LongPredicate recommendedBy(Account me, int level) {
        return id -> {
            Account u = store.user(id);
            Account r = u == null ? null : referrer(u);
            if (level == 2) {
                r = r == null ? null : referrer(r);
            }
            return r != null && r.id == me.id;
        };
    }

    private Account referrer(Account u) {
        String uid = Store.str(u.profile, "recommendUserUid");
        return uid == null ? null : store.userByUid(uid);
    }

    private List<Account> recommendedUsers(Account me, int level) {
        List<Account> l = new ArrayList<>();
        java.util.function.LongPredicate p = recommendedBy(me, level);
        for (Account u : store.users()) {
            if (p.test(u.id)) {
                l.add(u);
            }
        }
        return l;
    }

    /** 推荐收益比例（设置里是百分数）：按 level（bizType）和 me 的会员等级（2 会员，3 及以上按店长），普通用户没有。 */
    private BigDecimal recommendRate(Account me, int level) {
        long memberLevel = Store.lng(me.profile, "memberLevel", 0);
        if (memberLevel < 2) {
            return BigDecimal.ZERO;
        }
        long settingLevel = Math.min(3, memberLevel);
        for (JsonObject s : store.table("recIncomeSettings")) {
            if (Store.lng(s, "bizType", -1) == level && Store.lng(s, "memberLevel", -1) == settingLevel) {
                return amount(s, "rewardRate").movePointLeft(2);
            }
        }
        return BigDecimal.ZERO;
    }

    // ================================================================ 我的点米

    private JsonObject myPoint(Account me) {
        JsonObject row = account(me);
        JsonObject p = new JsonObject();
        for (String k : POINT_AMOUNTS) {
            p.addProperty(k, amount(row, k));
        }
        p.addProperty("pointStatus", 1);
        long yesterday = dayStart(store.now()) - DAY;
        List<JsonObject> all = awards(me, null, a -> true);
        BigDecimal yesterdayReward = BigDecimal.ZERO;
        BigDecimal consumeRewards = BigDecimal.ZERO;
        BigDecimal exchange = BigDecimal.ZERO;
        for (JsonObject a : all) {
            BigDecimal sum = amount(a, "canCarryPoint").add(amount(a, "notWithdrawPoint")).add(amount(a, "canExchangePoint"));
            if (dayStart(Store.lng(a, "createTime", 0)) == yesterday) {
                yesterdayReward = yesterdayReward.add(sum);
            }
            if ("rebate".equals(Store.str(a, "kind"))) {
                consumeRewards = consumeRewards.add(sum);
            }
            exchange = exchange.add(amount(a, "canExchangePoint"));
        }
        p.addProperty("yesterdayReward", yesterdayReward);
        p.addProperty("newYesterdayReward", yesterdayReward);
        p.addProperty("yesterdayDate", date(yesterday).toString());
        p.addProperty("allConsumeRewards", consumeRewards);
        p.addProperty("allExchangePoint", exchange);
        p.addProperty("allGivePoint", sum(awards(me, "give", a -> true), "canCarryPoint"));
        p.addProperty("allRecommendRewards", sum(mine("recommendIncomes", me), "rewardedAmount"));
        p.addProperty("shareholderRewards", sum(awards(me, "shareholder", a -> true), "canCarryPoint"));
        p.addProperty("allCanCarryPointNoCharge", sum(awards(me, "shareholder", a -> true), "canCarryPointNoCharge"));
        p.addProperty("shopKeeperReward", sum(bindIncomes(me, 0), "rechargeConsumeRewardAmount")
                .add(sum(recommendBonuses(me, 0), "rewardAmount")));
        BigDecimal allWithdrawal = BigDecimal.ZERO;
        BigDecimal allWithdrawalNoCharge = BigDecimal.ZERO;
        for (JsonObject w : mine("withdrawals", me)) {
            allWithdrawal = allWithdrawal.add(amount(w, "amount")).add(amount(w, "amountRecommendIncome"));
            allWithdrawalNoCharge = allWithdrawalNoCharge.add(amount(w, "amountNoCharge"));
        }
        p.addProperty("allWithdrawal", allWithdrawal);
        p.addProperty("allWithdrawalNoCharge", allWithdrawalNoCharge);
        List<JsonObject> orders = paidOrders(me);
        p.addProperty("allConsumePoint", sum(orders, "payPoint"));
        p.addProperty("allConsumePointNoCharge", sum(orders, "payPointNoCharge"));
        p.addProperty("allConsumeBalance", sum(orders, "payBalance"));
        long rewarding = 0;
        long rewarded = 0;
        long noEffect = 0;
        for (JsonObject b : mine("rebates", me)) {
            long n = Store.lng(b, "baseNum", 0);
            if (b.has("completeTime")) {
                rewarded += n;
            } else if (Store.lng(b, "intoRewardTime", 0) >= dayStart(store.now())) {
                noEffect += n;
            } else {
                rewarding += n;
            }
        }
        p.addProperty("rewardingBaseNum", rewarding);
        p.addProperty("allRewardingBaseNum", rewarding);
        p.addProperty("rewardedBaseNum", rewarded);
        p.addProperty("rewardNoEffectBaseNum", noEffect);
        p.addProperty("baseNum", rewarding + rewarded + noEffect);
        JsonObject cfg = config(-1);
        JsonObject setting = new JsonObject();
        setting.add("rewardConfigId", cfg.get("id"));
        setting.add("genBaseThreshold", cfg.get("genBaseThreshold"));
        setting.add("highestRewardRate", cfg.get("highestRewardRate"));
        p.add("sysSetting", setting);
        p.add("rewardConfigs", rewardConfigsOf(me));
        p.add("recommendIncomeSettings", Reply.tree(store.table("recIncomeSettings")));
        p.addProperty("pointShopUrl", store.base + "/ufull-shop-api/");
        p.add("merchantAmounts", merchantAmounts(me, false));
        p.add("user", me.toUser(store));
        return p;
    }

    private JsonObject noChargeInfo(Account me) {
        JsonObject p = myPoint(me);
        JsonObject n = new JsonObject();
        for (String k : new String[]{"canCarryPointNoCharge", "lockedPayingCanCarryPointNoCharge",
                "allConsumePointNoCharge", "allWithdrawalNoCharge", "allCanCarryPointNoCharge", "merchantAmounts"}) {
            n.add(k, p.get(k));
        }
        return n;
    }

    /** 余额账户的记录：会员申请入的预存款（充值）、退款退回的余额、用余额付的订单，新的在前。 */
    private List<JsonObject> balanceRecords(Account me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : paidOrders(me)) {
            if (Store.lng(o, "type", 0) == TYPE_MEMBER) {
                JsonObject audit = store.find("userAudits", Store.lng(o, "userAuditId", -1));
                if (audit != null) {
                    l.add(balanceRecord(Store.lng(o, "payTime", 0), 1, 1, BigDecimal.ZERO,
                            amount(audit, "preDepositAmount").add(amount(audit, "giveAmount"))));
                }
            }
            if (amount(o, "payBalance").signum() > 0) {
                l.add(balanceRecord(Store.lng(o, "payTime", Store.lng(o, "createTime", 0)), 0, 0, BigDecimal.ZERO,
                        amount(o, "payBalance")));
            }
        }
        for (JsonObject f : mine("refunds", me)) {
            if (amount(f, "balance").signum() > 0 && Store.lng(f, "status", 0) == 3) {
                l.add(balanceRecord(Store.lng(f, "time", 0), 1, 6, BigDecimal.ZERO, amount(f, "balance")));
            }
        }
        l.sort(Comparator.comparingLong((JsonObject r) -> Store.lng(r, "createTime", 0)).reversed());
        return l;
    }

    private JsonObject balanceRecord(long time, int accountType, int bizType, BigDecimal canWithdraw, BigDecimal noWithdraw) {
        JsonObject r = new JsonObject();
        r.addProperty("createTime", time);
        r.addProperty("accountType", accountType);
        r.addProperty("bizType", bizType);
        r.addProperty("paymentCanWithdrawAmount", canWithdraw);
        r.addProperty("paymentNoWithdrawAmount", noWithdraw);
        return r;
    }

    /** 点米消费记录：type 0 用点米付的订单，1 用收益米（无手续费点米）付的，2 用预存款付的；新的在前。 */
    private Object consumeRecords(Req req) {
        Account me = req.user();
        String field;
        switch (req.intParam("type", 0)) {
            case 1: field = "payPointNoCharge"; break;
            case 2: field = "payBalance"; break;
            default: field = "payPoint";
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : paidOrders(me)) {
            if (amount(o, field).signum() > 0) {
                l.add(o);
            }
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Store.lng(o, "createTime", 0)).reversed());
        return Paging.page(l, req);
    }

    // ================================================================ 折返

    /** 折返配置，带调用者在其下的基数（cfgCumulativeAmount）和奖励统计（baseDayStatistics）。 */
    private JsonArray rewardConfigsOf(Account me) {
        JsonArray l = new JsonArray();
        for (JsonObject cfg : store.table("rewardConfigs")) {
            JsonObject c = cfg.deepCopy();
            c.add("cfgCumulativeAmount", cumulativeAmount(me, cfg));
            c.add("baseDayStatistics", dayStatistics(me, cfg));
            BigDecimal paying = BigDecimal.ZERO;
            for (JsonObject o : store.where("orders", o -> Store.lng(o, "userId", -1) == me.id && status(o) == 1)) {
                paying = paying.add(amount(o, "intoRewardAmount"));
            }
            c.addProperty("payingCumulativePointAmount", paying);
            l.add(c);
        }
        return l;
    }

    private List<JsonObject> rebates(Account me, JsonObject cfg) {
        long id = Store.lng(cfg, "id", -1);
        return store.where("rebates", b -> Store.lng(b, "userId", -1) == me.id && Store.lng(b, "rewardConfigId", -2) == id);
    }

    /** 该配置下的折返统计：可折返总数、已折返、未折返，昨天的奖励及其分成，累计分成。 */
    private JsonObject dayStatistics(Account me, JsonObject cfg) {
        long yesterday = dayStart(store.now()) - DAY;
        long id = Store.lng(cfg, "id", -1);
        List<JsonObject> rebates = rebates(me, cfg);
        BigDecimal highest = sum(rebates, "highestRewardPoint");
        BigDecimal rewarded = sum(rebates, "rewardedPoint");
        List<JsonObject> awards = awards(me, "rebate", a -> Store.lng(a, "rewardConfigId", -2) == id);
        List<JsonObject> ofYesterday = new ArrayList<>();
        for (JsonObject a : awards) {
            if (dayStart(Store.lng(a, "createTime", 0)) == yesterday) {
                ofYesterday.add(a);
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("highestRewardPointTotal", highest);
        s.addProperty("rewardedPointTotal", rewarded);
        s.addProperty("notRewardPoint", highest.subtract(rewarded));
        s.addProperty("sumCanCarryPoint", sum(ofYesterday, "canCarryPoint"));
        s.addProperty("sumNotWithdrawPoint", sum(ofYesterday, "notWithdrawPoint"));
        s.addProperty("sumExchangePoint", sum(ofYesterday, "canExchangePoint"));
        s.addProperty("sumRewardedPoint", sum(ofYesterday, "canCarryPoint").add(sum(ofYesterday, "notWithdrawPoint"))
                .add(sum(ofYesterday, "canExchangePoint")));
        s.addProperty("canCarryPointTotal", sum(awards, "canCarryPoint"));
        s.addProperty("notWithdrawPointTotal", sum(awards, "notWithdrawPoint"));
        s.addProperty("exchangePointTotal", sum(awards, "canExchangePoint"));
        return s;
    }

    /** 该配置下的基数：折返中、还没生效（今天才进的）、已折返完的，和已得的奖励。 */
    private JsonObject cumulativeAmount(Account me, JsonObject cfg) {
        long today = dayStart(store.now());
        long id = Store.lng(cfg, "id", -1);
        long rewarding = 0;
        long noEffect = 0;
        long rewarded = 0;
        BigDecimal cumulative = BigDecimal.ZERO;
        for (JsonObject b : rebates(me, cfg)) {
            long n = Store.lng(b, "baseNum", 0);
            if (b.has("completeTime")) {
                rewarded += n;
            } else if (Store.lng(b, "intoRewardTime", 0) >= today) {
                noEffect += n;
            } else {
                rewarding += n;
            }
            if (!b.has("completeTime")) {
                cumulative = cumulative.add(amount(b, "intoRewardAmount"));
            }
        }
        List<JsonObject> awards = awards(me, "rebate", a -> Store.lng(a, "rewardConfigId", -2) == id);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("rewardingBaseNum", rewarding);
        c.addProperty("rewardNoEffectBaseNum", noEffect);
        c.addProperty("rewardedBaseNum", rewarded);
        c.addProperty("canCumulativePointAmount", cumulative);
        c.addProperty("allCanCarryPoint", sum(awards, "canCarryPoint"));
        c.addProperty("allNotWithdrawPoint", sum(awards, "notWithdrawPoint"));
        c.addProperty("allCanExchangePoint", sum(awards, "canExchangePoint"));
        c.addProperty("allConsumeRewards", sum(awards, "canCarryPoint").add(sum(awards, "notWithdrawPoint"))
                .add(sum(awards, "canExchangePoint")));
        c.addProperty("canCarryPoint", sum(awards, "canCarryPoint"));
        c.addProperty("notWithdrawPoint", sum(awards, "notWithdrawPoint"));
        c.addProperty("canExchangePoint", sum(awards, "canExchangePoint"));
        return c;
    }

    /**
     * 折返明细 RebateItem：queryType 1 昨天有奖励的，2 还没折返完的，3 全部，4 已有奖励的；rewardConfigId 不给为全部配置。
     * 新的在前。
     */
    private Object rebateDetail(Req req) {
        Account me = me(req);
        long cfgId = req.longParam("rewardConfigId", -1);
        int queryType = req.intParam("queryType", 3);
        long yesterday = dayStart(store.now()) - DAY;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : mine("rebates", me)) {
            if (cfgId != -1 && Store.lng(b, "rewardConfigId", -2) != cfgId) {
                continue;
            }
            long id = Store.lng(b, "id", -1);
            BigDecimal earningsYesterday = BigDecimal.ZERO;
            for (JsonObject a : awards(me, "rebate", a -> Store.lng(a, "rebateId", -2) == id)) {
                if (dayStart(Store.lng(a, "createTime", 0)) == yesterday) {
                    earningsYesterday = earningsYesterday.add(amount(a, "canCarryPoint")).add(amount(a, "notWithdrawPoint"))
                            .add(amount(a, "canExchangePoint"));
                }
            }
            BigDecimal highest = amount(b, "highestRewardPoint");
            BigDecimal rewarded = amount(b, "rewardedPoint");
            boolean keep = queryType == 1 ? earningsYesterday.signum() > 0
                    : queryType == 2 ? highest.compareTo(rewarded) > 0
                    : queryType != 4 || rewarded.signum() > 0;
            if (!keep) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.add("intoRewardTime", b.get("intoRewardTime"));
            i.add("intoRewardAmount", b.get("intoRewardAmount"));
            i.addProperty("highestRewardPoint", highest);
            i.addProperty("rewardedPoint", rewarded);
            i.addProperty("notRewardPoint", highest.subtract(rewarded));
            i.addProperty("earningsYesterday", earningsYesterday);
            l.add(i);
        }
        l.sort(Comparator.comparingLong((JsonObject i) -> Store.lng(i, "intoRewardTime", 0)).reversed());
        return Paging.page(l, req);
    }

    /** 每日的折返奖励（Award，带基数），rewardCfgId 不给为全部配置，新的在前。 */
    private Object cumulativePoint(Req req) {
        Account me = me(req);
        long cfgId = req.longParam("rewardCfgId", -1);
        return Paging.page(awards(me, "rebate", a -> cfgId == -1 || Store.lng(a, "rewardConfigId", -2) == cfgId), req);
    }

    /** 基数（BaseGenerate）：每条折返一个，status 4 只要已折返完的；新的在前。 */
    private Object baseQueryPage(Req req) {
        Account me = me(req);
        JsonObject cfg = config(req.longParam("rewardCfgId", -1));
        boolean done = req.intParam("status", -1) == 4;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : rebates(me, cfg)) {
            if (done && !b.has("completeTime")) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.add("id", b.get("id"));
            g.add("createTime", b.get("intoRewardTime"));
            g.add("completeTime", b.get("completeTime"));
            g.add("baseNum", b.get("baseNum"));
            g.add("rewardedPoint", b.get("rewardedPoint"));
            g.addProperty("status", b.has("completeTime") ? 4 : 1);
            l.add(g);
        }
        l.sort(Comparator.comparingLong((JsonObject g) -> Store.lng(g, "createTime", 0)).reversed());
        return Paging.page(l, req);
    }

    /**
     * 各项收益（AccountEarnings）：type 1 昨天的，2 已到账的（全部奖励），3 未到账的（还没折返的、还没到账的推荐收益）。
     */
    private Object accountEarnings(Req req) {
        Account me = me(req);
        int type = req.intParam("type", 2);
        long yesterday = dayStart(store.now()) - DAY;
        Predicate<JsonObject> when = a -> type != 1 || dayStart(Store.lng(a, "createTime", 0)) == yesterday;
        JsonObject e = new JsonObject();
        JsonObject days = new JsonObject();
        BigDecimal highest = sum(mine("rebates", me), "highestRewardPoint");
        BigDecimal rewarded = sum(mine("rebates", me), "rewardedPoint");
        List<JsonObject> rebateAwards = awards(me, "rebate", when);
        days.addProperty("notRewardPoint", highest.subtract(rewarded));
        days.addProperty("highestRewardPointTotal", highest);
        days.addProperty("rewardedPointTotal", rewarded);
        days.addProperty("sumCanCarryPoint", sum(rebateAwards, "canCarryPoint"));
        days.addProperty("sumNotWithdrawPoint", sum(rebateAwards, "notWithdrawPoint"));
        days.addProperty("sumExchangePoint", sum(rebateAwards, "canExchangePoint"));
        days.addProperty("sumRewardedPoint", sum(rebateAwards, "canCarryPoint").add(sum(rebateAwards, "notWithdrawPoint"))
                .add(sum(rebateAwards, "canExchangePoint")));
        e.add("baseDayStatistics", days);
        e.addProperty("otherEarnings", sum(awards(me, "give", when), "canCarryPoint"));
        e.addProperty("shareholderEarning", sum(awards(me, "shareholder", when), "canCarryPoint"));
        BigDecimal recommendRewards = BigDecimal.ZERO;
        for (int level = 1; level <= 2; level++) {
            int lv = level;
            List<JsonObject> incomes = store.where("recommendIncomes", i -> Store.lng(i, "userId", -1) == me.id
                    && Store.lng(i, "level", 0) == lv);
            BigDecimal got = BigDecimal.ZERO;
            BigDecimal notYet = BigDecimal.ZERO;
            for (JsonObject i : incomes) {
                boolean effective = Store.lng(i, "effectTime", Long.MAX_VALUE) <= store.now();
                if (effective && (type != 1 || dayStart(Store.lng(i, "effectTime", 0)) == yesterday)) {
                    got = got.add(amount(i, "amount"));
                }
                if (!effective) {
                    notYet = notYet.add(amount(i, "amount"));
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("canCarryPointTotal", got);
            r.addProperty("notWithdrawPointTotal", BigDecimal.ZERO);
            r.addProperty("exchangePointTotal", BigDecimal.ZERO);
            r.addProperty("sumNotRewardAmount", notYet);
            e.add(level == 1 ? "oneLevelRecommendIncome" : "twoLevelRecommendIncome", r);
            recommendRewards = recommendRewards.add(got);
        }
        e.addProperty("recommendRewards", recommendRewards);
        return e;
    }

    // ================================================================ 推荐收益

    /** 推荐的人（一级）带他们为调用者带来的推荐收益（已到账、未到账），推荐时间新的在前。 */
    private Object recommendPoint(Req req) {
        Account me = me(req);
        List<JsonObject> l = new ArrayList<>();
        for (Account u : recommendedUsers(me, 1)) {
            BigDecimal got = BigDecimal.ZERO;
            BigDecimal notYet = BigDecimal.ZERO;
            for (JsonObject i : store.where("recommendIncomes", i -> Store.lng(i, "userId", -1) == me.id
                    && Store.lng(i, "buyerId", -2) == u.id)) {
                got = got.add(amount(i, "rewardedAmount"));
                notYet = notYet.add(amount(i, "amount").subtract(amount(i, "rewardedAmount")));
            }
            JsonObject r = new JsonObject();
            r.addProperty("canCarryPoint", got);
            r.addProperty("notWithdrawPoint", notYet);
            r.addProperty("createTime", Store.lng(u.profile, "createTime", 0));
            r.add("user", u.toUser(store));
            l.add(r);
        }
        l.sort(Comparator.comparingLong((JsonObject r) -> Store.lng(r, "createTime", 0)).reversed());
        return Paging.page(l, req);
    }

    private List<JsonObject> incomes(Account me, int level, int recommendType) {
        List<JsonObject> l = store.where("recommendIncomes", i -> Store.lng(i, "userId", -1) == me.id
                && Store.lng(i, "level", 0) == level
                && (recommendType < 0 || Store.lng(i, "oneLevelRecommendType", -1) == recommendType));
        l.sort(Comparator.comparingLong((JsonObject i) -> Store.lng(i, "createTime", 0)).reversed());
        return l;
    }

    /** 推荐收益统计（IncomeStatistics）：总额、已到账、未到账、昨天到账，和最新一笔。 */
    private Object incomeStatistics(Req req) {
        Account me = me(req);
        List<JsonObject> l = incomes(me, req.intParam("level", 1), -1);
        long yesterday = dayStart(store.now()) - DAY;
        BigDecimal yesterdaySum = BigDecimal.ZERO;
        for (JsonObject i : l) {
            if (dayStart(Store.lng(i, "effectTime", 0)) == yesterday) {
                yesterdaySum = yesterdaySum.add(amount(i, "rewardedAmount"));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("sumAmount", sum(l, "amount"));
        s.addProperty("sumRewardedAmount", sum(l, "rewardedAmount"));
        s.addProperty("sumNotRewardAmount", sum(l, "amount").subtract(sum(l, "rewardedAmount")));
        s.addProperty("yesterdaySumRewardedAmount", yesterdaySum);
        if (!l.isEmpty()) {
            JsonObject newest = l.get(0);
            JsonObject n = new JsonObject();
            n.add("createTime", newest.get("createTime"));
            n.add("amount", newest.get("amount"));
            n.add("intoAwardAmount", newest.get("intoAwardAmount"));
            n.add("effectTime", newest.get("effectTime"));
            n.add("rewardWay", newest.get("rewardWay"));
            n.addProperty("rewardDayNum", 1);
            n.add("minReward", newest.get("amount"));
            s.add("newestOrder", n);
        }
        return s;
    }

    /**
     * 推荐收益明细（YesterdayIncome）：yesterday 时只要昨天到账的；否则 type 1 全部、2 已到账、3 未到账。
     * recommendType 只要该类（一级的 0 到店、1 跨界）。
     */
    private Object incomeDetail(Req req, boolean yesterday) {
        Account me = me(req);
        int type = req.intParam("type", 1);
        long day = dayStart(store.now()) - DAY;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : incomes(me, req.intParam("level", 1), req.intParam("recommendType", -1))) {
            boolean got = amount(i, "rewardedAmount").signum() > 0;
            boolean keep = yesterday ? got && dayStart(Store.lng(i, "effectTime", 0)) == day
                    : type == 1 || (type == 2) == got;
            if (!keep) {
                continue;
            }
            JsonObject v = i.deepCopy();
            v.add("id", i.get("orderId"));
            v.add("yesterdayRewardCanCarryPoint", yesterday ? i.get("rewardedAmount") : Reply.tree(BigDecimal.ZERO));
            v.addProperty("yesterdayRewardNotWithdrawPoint", BigDecimal.ZERO);
            v.addProperty("yesterdayRewardCanExchangePoint", BigDecimal.ZERO);
            l.add(v);
        }
        JsonObject y = new JsonObject();
        BigDecimal shown = yesterday ? sum(l, "rewardedAmount") : sum(l, "amount");
        y.addProperty("sumRewardCanCarryPoint", type == 3 && !yesterday ? BigDecimal.ZERO : sum(l, "rewardedAmount"));
        y.addProperty("sumRewardNotWithdrawPoint", shown.subtract(sum(l, "rewardedAmount")));
        y.addProperty("sumRewardCanExchangePoint", BigDecimal.ZERO);
        y.add("recommendIncomeList", Paging.page(l, req));
        return y;
    }

    /** 最新推荐收益账单：recommendType 不给或为负是全部。 */
    private Object newestRecommendList(Req req) {
        Account me = me(req);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : incomes(me, req.intParam("level", 1), req.intParam("recommendType", -1))) {
            JsonObject v = i.deepCopy();
            v.add("id", i.get("orderId"));
            l.add(v);
        }
        return Paging.page(l, req);
    }

    /** 一笔推荐收益的消费单（IncomeDetails）：就是那张订单。 */
    private Object billList(Req req) {
        Account me = me(req);
        long orderId = req.longParam("recommendIncomeId", -1);
        int level = req.intParam("level", 1);
        JsonArray l = new JsonArray();
        for (JsonObject i : incomes(me, level, -1)) {
            if (Store.lng(i, "orderId", -2) != orderId) {
                continue;
            }
            JsonObject o = store.find("orders", orderId);
            JsonObject d = new JsonObject();
            d.add("createTime", i.get("createTime"));
            d.add("outOrderNo", i.get("outOrderNo"));
            d.add("consumeAmount", i.get("consumeAmount"));
            d.add("billAmount", i.get("amount"));
            d.add("orderAmount", o == null ? i.get("consumeAmount") : o.get("orderAmount"));
            d.add("oneLevelRecommendType", i.get("oneLevelRecommendType"));
            l.add(d);
        }
        return l;
    }

    // ================================================================ 店长收益

    private boolean isShopManager(Account me) {
        return Store.lng(me.profile, "memberLevel", 0) >= 3;
    }

    /**
     * 绑定收益明细（BindingIncomeDetail）：店长推荐的人（type 1 一级，2 二级，0 都要）用预存款付的订单，
     * rechargeConsumeRewardScale 为推荐收益比例（%），已关闭（退款）的 status 1。新的在前。
     */
    private List<JsonObject> bindIncomes(Account me, int type) {
        List<JsonObject> l = new ArrayList<>();
        if (!isShopManager(me)) {
            return l;
        }
        for (int level = 1; level <= 2; level++) {
            if (type != 0 && type != level) {
                continue;
            }
            BigDecimal rate = recommendRate(me, level);
            java.util.function.LongPredicate p = recommendedBy(me, level);
            for (JsonObject o : store.where("orders", o -> p.test(Store.lng(o, "userId", -1))
                    && amount(o, "payBalance").signum() > 0 && Store.lng(o, "payTime", 0) > 0)) {
                Account buyer = store.user(Store.lng(o, "userId", -1));
                JsonObject d = new JsonObject();
                d.add("id", o.get("id"));
                d.add("createTime", o.get("payTime"));
                d.addProperty("userUid", buyer.uid());
                d.addProperty("rewardGrantWay", 1);
                d.addProperty("recommendType", level);
                d.addProperty("settleStatus", Store.lng(o, "payTime", 0) < dayStart(store.now()) ? 1 : 0);
                d.addProperty("rechargeAmount", amount(o, "payBalance"));
                d.addProperty("rechargeConsumeRewardScale", rate.multiply(BigDecimal.valueOf(100)).stripTrailingZeros());
                BigDecimal reward = amount(o, "payBalance").multiply(rate).setScale(2, RoundingMode.DOWN);
                d.addProperty("rechargeConsumeRewardAmount", reward);
                d.addProperty("rewardAmount", BigDecimal.ZERO);
                d.addProperty("selfTaskAmount", amount(o, "payBalance"));
                d.addProperty("status", status(o) == CLOSED ? 1 : 0);
                d.addProperty("bindRewardAmount", status(o) == CLOSED ? BigDecimal.ZERO : reward);
                l.add(d);
            }
        }
        l.sort(Comparator.comparingLong((JsonObject d) -> Store.lng(d, "createTime", 0)).reversed());
        return l;
    }

    /** 推荐奖金明细（RecommendBonusDetail）：店长推荐的人（type 1 一级，2 二级，0 都要）付清的会员申请单 × 推荐收益比例。 */
    private List<JsonObject> recommendBonuses(Account me, int type) {
        List<JsonObject> l = new ArrayList<>();
        if (!isShopManager(me)) {
            return l;
        }
        for (int level = 1; level <= 2; level++) {
            if (type != 0 && type != level) {
                continue;
            }
            BigDecimal rate = recommendRate(me, level);
            java.util.function.LongPredicate p = recommendedBy(me, level);
            for (JsonObject o : store.where("orders", o -> p.test(Store.lng(o, "userId", -1))
                    && Store.lng(o, "type", 0) == TYPE_MEMBER && Store.lng(o, "payTime", 0) > 0)) {
                Account buyer = store.user(Store.lng(o, "userId", -1));
                JsonObject d = new JsonObject();
                d.add("id", o.get("id"));
                d.add("createTime", o.get("payTime"));
                d.addProperty("userUid", buyer.uid());
                d.addProperty("rewardGrantWay", 1);
                d.addProperty("recommendType", level);
                d.addProperty("settleStatus", Store.lng(o, "payTime", 0) < dayStart(store.now()) ? 1 : 0);
                d.addProperty("rechargeAmount", amount(o, "payableAmount"));
                d.addProperty("rewardAmount", amount(o, "payableAmount").multiply(rate).setScale(2, RoundingMode.DOWN));
                l.add(d);
            }
        }
        l.sort(Comparator.comparingLong((JsonObject d) -> Store.lng(d, "createTime", 0)).reversed());
        return l;
    }

    /** 按年月合计（BindingIncome / RecommendBonus：year, month, recommendType, recommendNum, 合计字段），新的月在前。 */
    private List<JsonObject> byMonth(Req req, List<JsonObject> details, String field) {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        int type = req.intParam("type", 1);
        for (JsonObject d : details) {
            LocalDate date = date(Store.lng(d, "createTime", 0));
            JsonObject m = months.computeIfAbsent(date.getYear() + "-" + date.getMonthValue(), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("year", date.getYear());
                n.addProperty("month", date.getMonthValue());
                n.addProperty("recommendType", type);
                n.addProperty("recommendNum", 0);
                n.addProperty(field, BigDecimal.ZERO);
                return n;
            });
            m.addProperty("recommendNum", Store.lng(m, "recommendNum", 0) + 1);
            m.addProperty(field, amount(m, field).add(amount(d, field)));
        }
        return new ArrayList<>(months.values());
    }

    /** 某年某月（year, month）的明细。 */
    private List<JsonObject> inMonth(Req req, List<JsonObject> details) {
        int year = req.intParam("year", -1);
        int month = req.intParam("month", -1);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : details) {
            LocalDate date = date(Store.lng(d, "createTime", 0));
            if (date.getYear() == year && date.getMonthValue() == month) {
                l.add(d);
            }
        }
        return l;
    }

    /** 店长收益概况（ShopManagerIncome）。 */
    private Object shopManagerIncome(Account me) {
        JsonObject s = new JsonObject();
        s.addProperty("id", me.id);
        List<JsonObject> direct = bindIncomes(me, 1);
        List<JsonObject> indirect = bindIncomes(me, 2);
        s.addProperty("directBindAmount", sum(direct, "bindRewardAmount"));
        s.addProperty("grantBindAmount", sum(indirect, "bindRewardAmount"));
        s.addProperty("directCount", recommendedUsers(me, 1).size());
        s.addProperty("grantCount", recommendedUsers(me, 2).size());
        s.addProperty("directAmount", sum(recommendBonuses(me, 1), "rewardAmount"));
        s.addProperty("inDirectAmount", sum(recommendBonuses(me, 2), "rewardAmount"));
        s.addProperty("selfDirectTaskAmount", sum(direct, "selfTaskAmount"));
        s.addProperty("selfInDirectTaskAmount", sum(indirect, "selfTaskAmount"));
        s.addProperty("teamTaskAmount", sum(direct, "selfTaskAmount").add(sum(indirect, "selfTaskAmount")));
        s.addProperty("directRecommendIncome", sum(incomes(me, 1, -1), "amount"));
        s.addProperty("indirectRecommendIncome", sum(incomes(me, 2, -1), "amount"));
        s.addProperty("merchantAmount", BigDecimal.ZERO);
        s.addProperty("merchantRecommendIncome", BigDecimal.ZERO);
        s.addProperty("merchantAmountPersonNum", 0);
        return s;
    }

    // ================================================================ 合伙人收益

    /** 调用者的股份（MerchantPoint）：platform 为真只要平台合伙人的，否则只要店面的。 */
    private JsonArray merchantAmounts(Account me, boolean platform) {
        JsonArray l = new JsonArray();
        long yesterday = dayStart(store.now()) - DAY;
        for (JsonObject h : mine("shareholdings", me)) {
            if (Store.bool(h, "platform") != platform) {
                continue;
            }
            long hid = Store.lng(h, "id", -1);
            List<JsonObject> stats = store.where("shareholderStatistics", s -> Store.lng(s, "holdingId", -2) == hid);
            BigDecimal yesterdayPoint = BigDecimal.ZERO;
            for (JsonObject s : stats) {
                if (Store.lng(s, "billTime", 0) == yesterday) {
                    yesterdayPoint = yesterdayPoint.add(amount(s, "totalAmount"));
                }
            }
            JsonObject m = new JsonObject();
            for (String k : new String[]{"mId", "maId", "merchantName", "shareholderNum", "platformShareholderNum",
                    "sponsor", "shareholder", "shareNum"}) {
                m.add(k, h.get(k));
            }
            m.addProperty("yesterdayPoint", yesterdayPoint);
            m.addProperty("allPoint", sum(stats, "totalAmount"));
            m.addProperty("allPointNoCharge", platform ? BigDecimal.ZERO : sum(stats, "totalAmount"));
            l.add(m);
        }
        return l;
    }

    /** 平台合伙人收益（StatisticsAmount）：各股份所在商家的进入折返金额合计、收益合计和各股份。 */
    private Object shareholderEarnings(Account me) {
        BigDecimal into = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject h : mine("shareholdings", me)) {
            if (!Store.bool(h, "platform")) {
                continue;
            }
            long hid = Store.lng(h, "id", -1);
            List<JsonObject> stats = store.where("shareholderStatistics", s -> Store.lng(s, "holdingId", -2) == hid);
            into = into.add(sum(stats, "intoAwardAmount"));
            total = total.add(sum(stats, "totalAmount"));
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", me.id);
        s.addProperty("intoAwardAmount", into);
        s.addProperty("totalAmount", total);
        s.add("merchantAmounts", merchantAmounts(me, true));
        return s;
    }

    /** 某个股份（maId，没有时按 mid）的每日合伙人收益（Award，带 statisticsAmount），新的在前。 */
    private Object shareholderPoint(Req req) {
        Account me = me(req);
        long maId = req.longParam("maId", -1);
        long mid = req.longParam("mid", -1);
        List<Long> holdings = new ArrayList<>();
        for (JsonObject h : mine("shareholdings", me)) {
            if (maId != -1 ? Store.lng(h, "maId", -2) == maId : Store.lng(h, "mId", -2) == mid) {
                holdings.add(Store.lng(h, "id", -1));
            }
        }
        return Paging.page(awards(me, "shareholder", a -> holdings.contains(Store.lng(a, "holdingId", -2))), req);
    }

    /** 一天合伙人收益（sId 为 shareholderStatistics 的 id）的订单（AwardBill）。 */
    private Object shareholderOrderDetail(Req req) {
        Account me = me(req);
        JsonObject s = store.find("shareholderStatistics", req.longParam("sId", -1));
        ApiError.check(s != null && Store.lng(s, "userId", -1) == me.id, 404, "数据不存在或已删除");
        JsonObject h = store.find("shareholdings", Store.lng(s, "holdingId", -1));
        long day = Store.lng(s, "billTime", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rewardOrders(u -> true)) {
            long t = Store.lng(o, "payTime", Store.lng(o, "createTime", 0));
            if (h != null && Store.lng(o, "merchantId", -2) == Store.lng(h, "mId", -1) && dayStart(t) == day) {
                JsonObject b = new JsonObject();
                b.addProperty("payTime", t);
                b.add("completeTime", o.has("completionTime") ? o.get("completionTime") : Reply.tree(t));
                b.add("payMoney", o.get("payableAmount"));
                b.add("intoAwardMoney", o.get("intoRewardAmount"));
                l.add(b);
            }
        }
        return Paging.page(l, req);
    }

    // ================================================================ 提现

    /** 提现准备（WithdrawPrepare）：各余额、手续费率、代扣税率和默认的已验证银行卡。 */
    private JsonObject withdrawPrepare(Account me) {
        JsonObject row = account(me);
        JsonObject p = new JsonObject();
        for (String k : new String[]{"canCarryPoint", "canCarryPointNoCharge", "notWithdrawPoint", "cancelRewardPoint",
                "lockedPayingCanCarryPoint", "lockedPayingCanCarryPointNoCharge", "recommendIncomeCanCarryPoint",
                "lockedPayingRecommendIncomeCanCarryPoint", "lockedPayingStorekeeperManagerIncomeBalance"}) {
            p.addProperty(k, amount(row, k));
        }
        p.addProperty("storekeeperManagerIncome", amount(row, "storekeeperManagerIncomeBalance"));
        JsonObject settings = withdrawSettings();
        for (String k : new String[]{"poundageRate", "poundageRateNoCharge", "poundageRecommendIncome",
                "poundageStorekeeperManagerIncome", "poundagePoint", "withholdingTaxRate"}) {
            p.addProperty(k, amount(settings, k));
        }
        p.add("bankCard", bankCard(me, -1));
        return p;
    }

    private JsonObject withdrawSettings() {
        List<JsonObject> l = store.table("withdrawSettings");
        return l.isEmpty() ? new JsonObject() : l.get(0);
    }

    /** 调用者已验证、没删的银行卡：id 为 -1 时取默认的（没有默认取第一张）。 */
    private JsonObject bankCard(Account me, long id) {
        JsonObject first = null;
        for (JsonObject c : mine("bankCards", me)) {
            if (!Store.bool(c, "validated") || Store.bool(c, "deleted")) {
                continue;
            }
            if (id != -1 ? Store.lng(c, "id", -2) == id : Store.bool(c, "isDefault")) {
                return c;
            }
            if (first == null) {
                first = c;
            }
        }
        return id == -1 ? first : null;
    }

    /**
     * 申请提现（WithdrawBody）：point 普通（先扣推荐收益，再扣可提现点米，与应用算手续费的先后一致），pointNoCharge 无手续费的，managerIncome
     * 运营商收益，只能一种；要支付密码、自己的已验证银行卡和足够的余额。手续费、代扣税按应用算好的记，实际到账 =
     * 金额 − 手续费 − 代扣税。答提现 id。
     */
    private Object withdraw(Req req) {
        Account me = me(req);
        JsonObject body = req.json();
        ApiError.check(me.payPassword != null, 208186, "请输入积分支付密码");
        ApiError.check(me.payPassword.equals(req.param("payPwd")), 208188, "支付密码错误");
        JsonObject card = bankCard(me, req.longParam("bcId", -2));
        ApiError.check(card != null, 208190, "请选择银行卡");
        BigDecimal point = amount(body, "point");
        BigDecimal noCharge = amount(body, "pointNoCharge");
        BigDecimal managerIncome = amount(body, "managerIncome");
        BigDecimal total = point.add(noCharge).add(managerIncome);
        ApiError.check(total.signum() > 0 && point.signum() >= 0 && noCharge.signum() >= 0 && managerIncome.signum() >= 0,
                ApiError.BAD_PARAM, "请输入提现金额");
        ApiError.check((point.signum() > 0 ? 1 : 0) + (noCharge.signum() > 0 ? 1 : 0) + (managerIncome.signum() > 0 ? 1 : 0) == 1,
                ApiError.BAD_PARAM, "一次只能提现一种");
        JsonObject account = account(me);
        ApiError.check(amount(account, "canCarryPoint").add(amount(account, "recommendIncomeCanCarryPoint")).compareTo(point) >= 0
                && amount(account, "canCarryPointNoCharge").compareTo(noCharge) >= 0
                && amount(account, "storekeeperManagerIncomeBalance").compareTo(managerIncome) >= 0, 208184, "您的积分不足");
        BigDecimal fromRecommend = amount(account, "recommendIncomeCanCarryPoint").min(point);
        BigDecimal fromPoint = point.subtract(fromRecommend);
        add(account, "canCarryPoint", fromPoint.negate());
        add(account, "recommendIncomeCanCarryPoint", fromRecommend.negate());
        add(account, "canCarryPointNoCharge", noCharge.negate());
        add(account, "storekeeperManagerIncomeBalance", managerIncome.negate());
        BigDecimal poundage = amount(body, "poundage");
        BigDecimal poundageRecommend = percent(fromRecommend, amount(withdrawSettings(), "poundageRecommendIncome"))
                .min(poundage);
        BigDecimal tax = amount(body, "withholdingTax").setScale(2, RoundingMode.HALF_UP);
        JsonObject w = new JsonObject();
        long id = store.newId();
        w.addProperty("id", id);
        w.addProperty("userId", me.id);
        w.addProperty("withdrawalNo", String.format("TX%d%04d", store.now(), id % 10000));
        w.addProperty("createTime", store.now());
        w.addProperty("status", WITHDRAW_APPLYING);
        w.addProperty("pointType", noCharge.signum() > 0 ? 1 : managerIncome.signum() > 0 ? 2 : 0);
        w.addProperty("amount", fromPoint);
        w.addProperty("amountRecommendIncome", fromRecommend);
        w.addProperty("amountNoCharge", noCharge);
        w.addProperty("amountStorekeeperManagerIncome", managerIncome);
        BigDecimal zero = BigDecimal.ZERO;
        w.addProperty("poundage", point.signum() > 0 ? poundage.subtract(poundageRecommend) : zero);
        w.addProperty("poundageRecommendIncome", poundageRecommend);
        w.addProperty("poundageNoCharge", noCharge.signum() > 0 ? poundage : zero);
        w.addProperty("poundageStorekeeperManagerIncome", managerIncome.signum() > 0 ? poundage : zero);
        w.addProperty("withholdingTax", tax);
        w.addProperty("realAmount", total.subtract(poundage).subtract(tax));
        JsonObject bc = new JsonObject();
        bc.add("id", card.get("id"));
        bc.add("name", card.get("name"));
        bc.add("financialContactsTel", card.get("phone"));
        bc.add("bankName", card.get("bankName"));
        bc.add("account", card.get("account"));
        w.add("pointBankCard", bc);
        store.insert("withdrawals", w);
        return id;
    }

    /** 提现列表：pointType 0 普通、1 无手续费、2 运营商收益；type 1 申请中、0 已完成、2 失败，不给为全部。新的在前。 */
    private Object withdrawalList(Req req) {
        Account me = me(req);
        int pointType = req.intParam("pointType", 0);
        String type = req.param("type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : mine("withdrawals", me)) {
            int s = (int) Store.lng(w, "status", 0);
            boolean keep = type == null || (type.equals("1") && s <= 1) || (type.equals("0") && s == 2)
                    || (type.equals("2") && s == 3);
            if (keep && Store.lng(w, "pointType", 0) == pointType) {
                l.add(w);
            }
        }
        l.sort(Comparator.comparingLong((JsonObject w) -> Store.lng(w, "createTime", 0)).reversed());
        return Paging.page(l, req);
    }

    private Object withdrawalInfo(Req req) {
        Account me = me(req);
        JsonObject w = store.find("withdrawals", req.argLong(0));
        ApiError.check(w != null, 404, "数据不存在或已删除");
        ApiError.check(Store.lng(w, "userId", -1) == me.id, 405004, "当前用户操作不合法");
        return w;
    }

    // ================================================================ 运营商收益

    private List<JsonObject> operatorRows(Account me) {
        return mine("agencyOperators", me);
    }

    private String provinceName(long provinceId) {
        JsonObject p = store.find("provinces", provinceId);
        return p == null ? null : Store.str(p, "name");
    }

    /** 城市所在的省（按城市的 areaName 对 provinces 的 name）。 */
    private long provinceOf(JsonObject city) {
        for (JsonObject p : store.table("provinces")) {
            if (Store.str(p, "name").equals(Store.str(city, "areaName"))) {
                return Store.lng(p, "id", -1);
            }
        }
        return -1;
    }

    /** 商家是否在这个地区：provinceId、cityId、districtId 里给了的都要对上。 */
    private boolean inArea(JsonObject merchant, long provinceId, long cityId, long districtId) {
        if (merchant == null) {
            return false;
        }
        JsonObject city = store.find("cities", Store.lng(merchant, "cityId", -1));
        return (provinceId < 0 || (city != null && provinceOf(city) == provinceId))
                && (cityId < 0 || Store.lng(merchant, "cityId", -2) == cityId)
                && (districtId < 0 || Store.lng(merchant, "districtId", -2) == districtId);
    }

    /** 运营商某一行所辖地区（省、市或区）的商家订单。 */
    private List<JsonObject> areaOrders(long provinceId, long cityId, long districtId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rewardOrders(u -> true)) {
            if (inArea(store.find("merchants", Store.lng(o, "merchantId", -1)), provinceId, cityId, districtId)) {
                l.add(o);
            }
        }
        return l;
    }

    private static boolean offline(JsonObject o) {
        return "merchant_alliance".equals(Store.str(o, "sys"));
    }

    /** 调用者作为运营商在这些订单上的收益：intoRewardAmount × 他所辖、含该商家的那一行的 shareRate。 */
    private BigDecimal income(Account me, List<JsonObject> orders, Predicate<JsonObject> which) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (!which.test(o)) {
                continue;
            }
            JsonObject m = store.find("merchants", Store.lng(o, "merchantId", -1));
            BigDecimal rate = BigDecimal.ZERO;
            for (JsonObject row : operatorRows(me)) {
                if (inArea(m, Store.lng(row, "provinceId", -1), Store.lng(row, "cityId", -1), Store.lng(row, "districtId", -1))) {
                    rate = rate.max(amount(row, "shareRate"));
                }
            }
            total = total.add(amount(o, "intoRewardAmount").multiply(rate));
        }
        return total.setScale(2, RoundingMode.DOWN);
    }

    /** 运营商概况（ProvincialOperators）：身份（最高的一级）、所辖地区数与各级收益、地区用户数。 */
    private Object agencyInfo(Account me) {
        List<JsonObject> rows = operatorRows(me);
        ApiError.check(!rows.isEmpty(), 208901, "您还不是运营商");
        JsonObject stat = new JsonObject();
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        int[] nums = {0, 0, 0};
        int level = 0;
        long areaId = -1;
        for (JsonObject row : rows) {
            int lv = (int) Store.lng(row, "memberLevel", 4);
            long p = Store.lng(row, "provinceId", -1);
            long c = Store.lng(row, "cityId", -1);
            long d = Store.lng(row, "districtId", -1);
            List<JsonObject> orders = areaOrders(p, c, d);
            BigDecimal online = income(me, orders, o -> !offline(o));
            BigDecimal offline = income(me, orders, PointApi::offline);
            int i = lv == 7 ? 0 : lv == 6 ? 1 : 2;
            totals[i] = totals[i].add(online).add(offline);
            nums[i]++;
            JsonObject s = new JsonObject();
            if (lv == 7) {
                s.addProperty("provinceId", p);
                s.addProperty("provinceName", provinceName(p));
                s.addProperty("cityNum", citiesOf(p).size());
                s.addProperty("onlineProvinceStorekeeperAgencyTotalDueAmount", online);
                s.addProperty("offlineProvinceStorekeeperAgencyTotalDueAmount", offline);
                stat.add("provinceStorekeeperAgencyIncomeStatistics", s);
            } else if (lv == 6) {
                JsonObject city = store.find("cities", c);
                s.addProperty("cityId", c);
                s.addProperty("cityName", Store.str(city, "name"));
                s.addProperty("districtsNum", districtsOf(c).size());
                s.addProperty("onlineCityStorekeeperAgencyTotalDueAmount", online);
                s.addProperty("offlineCityStorekeeperAgencyTotalDueAmount", offline);
                stat.add("cityStorekeeperAgencyIncomeStatistics", s);
            } else {
                JsonObject district = store.find("districts", d);
                s.addProperty("districtsId", d);
                s.addProperty("districtName", Store.str(district, "name"));
                s.addProperty("storeNum", store.where("merchants", m -> Store.lng(m, "districtId", -2) == d).size());
                s.addProperty("storekeeperAgencyTotalDueAmount", online.add(offline));
                stat.add("districtsStorekeeperAgencyIncomeStatistics", s);
            }
            if (lv > level) {
                level = lv;
                areaId = lv == 7 ? p : lv == 6 ? c : d;
            }
        }
        long yesterday = dayStart(store.now()) - DAY;
        stat.addProperty("provinceStorekeeperAgencyTotalDueAmount", totals[0]);
        stat.addProperty("cityStorekeeperAgencyTotalDueAmount", totals[1]);
        stat.addProperty("storekeeperAgencyTotalDueAmount", totals[2]);
        stat.addProperty("provinceNum", nums[0]);
        stat.addProperty("cityNum", nums[1]);
        stat.addProperty("storeNum", nums[2]);
        stat.addProperty("statisticsDate", yesterday);
        stat.addProperty("provinceStorekeeperAgencyLastStatisticsTime", yesterday);
        stat.addProperty("cityStorekeeperAgencyLastStatisticsTime", yesterday);
        stat.addProperty("storekeeperAgencyLastStatisticsTime", yesterday);
        JsonObject info = new JsonObject();
        info.addProperty("areaId", areaId);
        info.addProperty("memberLevel", level);
        info.addProperty("userNum", areaUsers(me, 0).size());
        info.addProperty("incomeTotal", totals[0].add(totals[1]).add(totals[2]));
        info.add("storekeeperAgencyIncomeStatistics", stat);
        return info;
    }

    private List<JsonObject> citiesOf(long provinceId) {
        return store.where("cities", c -> provinceOf(c) == provinceId);
    }

    private List<JsonObject> districtsOf(long cityId) {
        return store.where("districts", d -> Store.lng(d, "cityId", -2) == cityId);
    }

    private JsonObject returns(Account me, long id, String name, List<JsonObject> orders) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("name", name);
        BigDecimal online = income(me, orders, o -> !offline(o));
        BigDecimal offline = income(me, orders, PointApi::offline);
        r.addProperty("onlineIncomeTotal", online);
        r.addProperty("offlineIncomeTotal", offline);
        r.addProperty("incomeTotal", online.add(offline));
        return r;
    }

    /**
     * 运营商收益明细（ProvinceReturnsList）：type 7 各省（调用者所辖的），6 某省（provinceId，没给为所辖的）各市，
     * 5 某市（cityId，没给为所辖的）各区，4 某区（districtsId）线上收益按 sys 分。
     */
    private Object agencyDetail(Req req) {
        Account me = req.user();
        List<JsonObject> rows = operatorRows(me);
        ApiError.check(!rows.isEmpty(), 208901, "您还不是运营商");
        int type = req.intParam("type", 5);
        long provinceId = req.longParam("provinceId", -1);
        long cityId = req.longParam("cityId", -1);
        JsonArray l = new JsonArray();
        if (type == 7) {
            for (JsonObject row : rows) {
                long p = Store.lng(row, "provinceId", -1);
                if (Store.lng(row, "memberLevel", 0) == 7) {
                    l.add(returns(me, p, provinceName(p), areaOrders(p, -1, -1)));
                }
            }
        } else if (type == 6) {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject row : rows) {
                long lv = Store.lng(row, "memberLevel", 0);
                if (provinceId >= 0 || lv == 7) {
                    cities.addAll(citiesOf(provinceId >= 0 ? provinceId : Store.lng(row, "provinceId", -1)));
                    if (provinceId >= 0) {
                        break;
                    }
                } else if (lv == 6) {
                    cities.add(store.find("cities", Store.lng(row, "cityId", -1)));
                }
            }
            for (JsonObject c : cities) {
                long id = Store.lng(c, "id", -1);
                l.add(returns(me, id, Store.str(c, "name"), areaOrders(-1, id, -1)));
            }
        } else if (type == 5) {
            List<JsonObject> districts = new ArrayList<>();
            for (JsonObject row : rows) {
                long lv = Store.lng(row, "memberLevel", 0);
                if (cityId >= 0 || lv == 6) {
                    districts.addAll(districtsOf(cityId >= 0 ? cityId : Store.lng(row, "cityId", -1)));
                    if (cityId >= 0) {
                        break;
                    }
                } else if (lv == 4) {
                    districts.add(store.find("districts", Store.lng(row, "districtId", -1)));
                }
            }
            for (JsonObject d : districts) {
                long id = Store.lng(d, "id", -1);
                l.add(returns(me, id, Store.str(d, "name"), areaOrders(-1, -1, id)));
            }
        } else {
            long districtId = req.longParam("districtsId", -1);
            Map<String, List<JsonObject>> bySys = new LinkedHashMap<>();
            for (JsonObject o : areaOrders(provinceId, cityId, districtId)) {
                if (!offline(o)) {
                    bySys.computeIfAbsent(String.valueOf(Store.str(o, "sys")), k -> new ArrayList<>()).add(o);
                }
            }
            for (Map.Entry<String, List<JsonObject>> e : bySys.entrySet()) {
                JsonObject r = returns(me, districtId, sysName(e.getKey()), e.getValue());
                r.addProperty("sys", e.getKey());
                l.add(r);
            }
        }
        return l;
    }

    private static String sysName(String sys) {
        switch (sys) {
            case "app": return "天呐APP";
            case "mall": return "天呐商城";
            default: return sys;
        }
    }

    private List<JsonObject> filteredAreaOrders(Req req) {
        long provinceId = req.longParam("provinceId", -1);
        long cityId = req.longParam("cityId", -1);
        long districtId = req.longParam("districtsId", -1);
        String sys = req.param("sys");
        int bizType = req.intParam("bizType", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : areaOrders(provinceId, cityId, districtId)) {
            if ((bizType == 2 && !offline(o)) || (bizType == 1 && offline(o))
                    || (sys != null && !sys.equals(Store.str(o, "sys")))) {
                continue;
            }
            l.add(o);
        }
        return l;
    }

    /** 店面收益（StoresEarningsInfo）：bizType 1 线上（sys）、2 线下，按支付日合计，新的在前；昨天以前的已结算。 */
    private Object agencyBills(Req req) {
        Account me = req.user();
        Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject o : filteredAreaOrders(req)) {
            days.computeIfAbsent(dayStart(Store.lng(o, "payTime", Store.lng(o, "createTime", 0))), k -> new ArrayList<>()).add(o);
        }
        List<JsonObject> l = new ArrayList<>();
        long today = dayStart(store.now());
        for (Map.Entry<Long, List<JsonObject>> e : days.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("statisticsDate", e.getKey());
            s.addProperty("num", e.getValue().size());
            s.addProperty("amount", sum(e.getValue(), "payableAmount"));
            s.addProperty("awardMoney", sum(e.getValue(), "intoRewardAmount"));
            s.addProperty("shareAmount", income(me, e.getValue(), o -> true));
            s.addProperty("status", e.getKey() < today ? 1 : 0);
            l.add(s);
        }
        l.sort(Comparator.comparingLong((JsonObject s) -> Store.lng(s, "statisticsDate", 0)).reversed());
        return Paging.page(l, req);
    }

    /** 某天（date，yyyy-MM-dd）店面的订单（StoresOrderDetails），可按 sys、districtsId。 */
    private Object agencyBillOrders(Req req) {
        req.user();
        LocalDate date = LocalDate.parse(req.need("date"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : filteredAreaOrders(req)) {
            long t = Store.lng(o, "payTime", Store.lng(o, "createTime", 0));
            if (date(t).equals(date)) {
                JsonObject d = new JsonObject();
                d.addProperty("payTime", t);
                d.add("payMoney", o.get("payableAmount"));
                d.add("createTime", o.has("completionTime") ? o.get("completionTime") : Reply.tree(t));
                d.add("intoAwardAmount", o.get("intoRewardAmount"));
                l.add(d);
            }
        }
        return Paging.page(l, req);
    }

    /** 运营商所辖地区的用户（按资料里的省、市、区名）：level 0 全部，2 会员（等级 1、2），3 店长及以上。 */
    private List<JsonObject> areaUsers(Account me, int level) {
        List<JsonObject> l = new ArrayList<>();
        for (Account u : store.users()) {
            boolean in = false;
            for (JsonObject row : operatorRows(me)) {
                JsonObject city = store.find("cities", Store.lng(row, "cityId", -1));
                JsonObject district = store.find("districts", Store.lng(row, "districtId", -1));
                String province = provinceName(Store.lng(row, "provinceId", -1));
                in |= (province != null && province.equals(Store.str(u.profile, "province")))
                        || (city != null && Store.str(city, "name").equals(Store.str(u.profile, "city")))
                        || (district != null && Store.str(district, "name").equals(Store.str(u.profile, "region")));
            }
            long ml = Store.lng(u.profile, "memberLevel", 0);
            if (in && (level == 0 || (level == 2 && (ml == 1 || ml == 2)) || (level == 3 && ml >= 3))) {
                l.add(u.toUser(store));
            }
        }
        return l;
    }

    private Object agencyUsers(Req req) {
        Account me = req.user();
        ApiError.check(!operatorRows(me).isEmpty(), 208901, "您还不是运营商");
        return Paging.page(areaUsers(me, req.intParam("level", 0)), req);
    }

    // ================================================================ 小工具

    /** 折返配置：按 id，没有就第一条（没有配置时是空对象）。 */
    private JsonObject config(long id) {
        JsonObject first = null;
        for (JsonObject c : store.table("rewardConfigs")) {
            if (Store.lng(c, "id", -2) == id) {
                return c;
            }
            if (first == null) {
                first = c;
            }
        }
        return first == null ? new JsonObject() : first;
    }

    /** 调用者的余额行（pointAccounts，各区共用；没有就建一行）。 */
    private JsonObject account(Account me) {
        List<JsonObject> l = mine("pointAccounts", me);
        if (!l.isEmpty()) {
            return l.get(0);
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", me.id);
        return store.insert("pointAccounts", p);
    }

    /** 调用者的奖励（kind 为 null 时不分种类），新的在前。 */
    private List<JsonObject> awards(Account me, String kind, Predicate<JsonObject> p) {
        List<JsonObject> l = store.where("pointAwards", a -> Store.lng(a, "userId", -1) == me.id
                && (kind == null || kind.equals(Store.str(a, "kind"))) && p.test(a));
        l.sort(Comparator.comparingLong((JsonObject a) -> Store.lng(a, "createTime", 0)).reversed());
        return l;
    }

    /** 调用者付过钱的订单（不含待支付和已取消）。 */
    private List<JsonObject> paidOrders(Account me) {
        return store.where("orders", o -> Store.lng(o, "userId", -1) == me.id && status(o) != 1 && status(o) != 3);
    }

    private List<JsonObject> mine(String table, Account me) {
        return store.where(table, row -> Store.lng(row, "userId", -1) == me.id);
    }

    private static int status(JsonObject o) {
        return (int) Store.lng(o, "status", 0);
    }

    private static BigDecimal amount(JsonObject row, String name) {
        return OrderApi.amount(row, name);
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject r : rows) {
            s = s.add(amount(r, field));
        }
        return s;
    }

    private static void add(JsonObject row, String field, BigDecimal delta) {
        row.addProperty(field, amount(row, field).add(delta));
    }

    private static BigDecimal percent(BigDecimal v, BigDecimal rate) {
        return v.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** 当天零点（本机时区）。 */
    static long dayStart(long millis) {
        return date(millis).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
