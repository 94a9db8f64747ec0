/*
 * Shared steps for the mall tests: JSON builders that seed rows into the server's `Store` (orders,
 * an address, an ID card, a points account), and UI walkthroughs that drive `MainActivity` by
 * tapping views and polling until the expected screen or text appears. The data builders must run
 * before the screen that reads those rows is opened. Several walkthroughs expect a particular page
 * on top: `settleCart` starts from the product detail page, `payWithPoints` from the payment page,
 * and `chooseIdCardAndSubmit` from right after a submit that raised the ID card prompt.
 */
package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.account.UserIdCardListFragment;
import com.tn.omg.common.app.fragment.order.OrderListFragment;
import com.tn.omg.common.app.fragment.order.OrderMainFragment;
import com.tn.omg.stub.Store;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 商城各页测试共用的步骤。
 */
public final class MallScreens {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MallScreens() {
    }

    /** 手指点一下这个标签（标签栏按触摸的位置认标签）。 */
    public static void touch(View tag) {
        // The tab bar chooses a tab from the touch position, so a down and an up are sent to the
        // parent at the tag's centre. `getLeft` and `getTop` are relative to the parent, so the
        // point is already in the bar's coordinates. For example, left 120 and width 80 give x =
        // 160. The up event's time is 50 ms after the down.
        View bar = (View) tag.getParent();
        float x = tag.getLeft() + tag.getWidth() / 2f;
        float y = tag.getTop() + tag.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 这个视图里看得见这段文字。 */
    public static boolean shows(View view, String text) {
        // `visibleTexts` returns a collection, so this is exact equality with one visible string,
        // not a substring match.
        return visibleTexts(view).contains(text);
    }

    /** 用户 1 的一笔商城单，寄给张三，一件商品（各测试再补上自己那笔单的字段）。 */
    public static JsonObject order(String no, int status, long productId, String name, Number price) {
        // Builds an order with one item of quantity 1. `freight` is 0, and `orderTotal` and
        // `amount` both equal `price`, so the total is just the item price. `tnOrderNo` repeats
        // `no`. `price` is a `Number`, so callers can pass 88 or 12.5.
        JsonObject item = new JsonObject();
        item.addProperty("orderNo", no);
        item.addProperty("productId", productId);
        item.addProperty("productsName", name);
        item.addProperty("salePrice", price);
        item.addProperty("quantity", 1);
        item.addProperty("deliveryStatus", 0);
        item.addProperty("reviewsStatus", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("userId", 1);
        o.addProperty("orderNo", no);
        o.addProperty("tnOrderNo", no);
        o.addProperty("sellerId", 2);
        o.addProperty("orderStatus", status);
        o.addProperty("orderType", 1);
        o.addProperty("orderTotal", price);
        o.addProperty("freight", 0);
        o.addProperty("amount", price);
        o.addProperty("shipTo", "张三");
        o.addProperty("cellPhone", "13800000001");
        o.addProperty("address", "上海路 8 号");
        o.add("orderItems", items);
        return o;
    }

    /** 这笔单的第一件商品。 */
    public static JsonObject firstItem(JsonObject order) {
        // Gson returns the element object held in the array, so edits to the result change the
        // order too. Callers rely on this to tweak `deliveryStatus`. It throws if `orderItems` is
        // empty.
        return order.getAsJsonArray("orderItems").get(0).getAsJsonObject();
    }

    /** 用户 1 付过款的一笔商城单（一件湄潭翠芽 250g），平台已用顺丰发货。 */
    public static JsonObject shippedOrder() {
        // Order status 4, product 501 at 88. The order id 9000, item id 9001 and sku `501_1` are
        // the values the after-sale tests' return and replace rows point back to.
        JsonObject o = order("M9000", 4, 501, "湄潭翠芽 250g", 88);
        JsonObject item = firstItem(o);
        item.addProperty("id", 9001);
        item.addProperty("skuId", "501_1");
        item.addProperty("attributes", "250g");
        item.addProperty("shipOrderNumber", "SF1001");
        item.addProperty("expressCompanyAbb", "SF");
        item.addProperty("expressCompanyName", "顺丰速运");
        o.addProperty("id", 9000);
        o.addProperty("orderDate", 1797400000000L);
        o.addProperty("payDate", 1797400060000L);
        o.addProperty("shippingModeName", "快递配送");
        o.addProperty("realModeName", "快递配送");
        return o;
    }

    /** 用户 1 早先存的默认收货地址（张三，遵义市汇川区上海路 8 号）。 */
    public static void defaultAddress(Store store) {
        // Written straight into the `addresses` table with `isDefault` true, so it must be
        // inserted before the app loads addresses.
        JsonObject address = new JsonObject();
        address.addProperty("userId", 1);
        address.addProperty("consignee", "张三");
        address.addProperty("phone", "13800000001");
        address.addProperty("province", "贵州省");
        address.addProperty("city", "遵义市");
        address.addProperty("district", "汇川区");
        address.addProperty("region", "贵州省遵义市汇川区");
        address.addProperty("detailedAddress", "上海路 8 号");
        address.addProperty("isDefault", true);
        store.insert("addresses", address);
    }

    /** 商品详情里选 250g 规格，把一件湄潭翠芽加入购物车。 */
    public static void addTeaToCart(AppHost host, MainActivity activity) throws Exception {
        // `openProduct` signs in with user 1's phone. The sheet's specification options load after
        // the dialog opens, so the code waits for `250g` before touching it. It then waits for
        // `库存10件` so the choice is applied before confirming.
        ProductDetailsMainFragmentTest.openProduct(activity, "湄潭翠芽 250g");
        tap(findText(screen(activity), "加入购物车"));
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "250g"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(findText(sheet, "250g"));
        until(activity, () -> shows(sheet, "库存10件"));
        tap(sheet.findViewById(R.id.tv_sure));
        // Returns only once the server has stored a cart row, not when the UI changes.
        until(activity, () -> !host.server.store().table("cartItems").isEmpty());
    }

    /** 从商品详情进购物车，全选这件商品、结算，确认订单选快递配送，点提交。 */
    public static void settleCart(MainActivity activity, String name) throws Exception {
        // Expects the product detail page, which has the cart entry, to be on top.
        tap(findText(screen(activity), "购物车"));
        until(activity, () -> top(activity) instanceof ShoppingCartFragment && shows(screen(activity), name));
        tap(findText(top(activity).getView(), "全选"));
        // `共1件商品` confirms that select-all counted the single cart item before settling.
        until(activity, () -> shows(screen(activity), "共1件商品"));
        tap(findText(top(activity).getView(), "结算"));
        until(activity, () -> top(activity) instanceof MallSubmitOrderFragment);
        expressAndSubmit(activity);
    }

    /** 确认订单页选快递配送，点提交。 */
    public static void expressAndSubmit(MainActivity activity) throws Exception {
        // Taps submit without waiting for the outcome; each caller waits for the screen that
        // follows.
        until(activity, () -> shows(screen(activity), "请选择配送方式"));
        tap(findText(top(activity).getView(), "请选择配送方式"));
        until(activity, () -> shows(screen(activity), "快递配送"));
        tap(findText(top(activity).getView(), "快递配送"));
        tap(top(activity).getView().findViewById(R.id.tv_submit));
    }

    /** 用户 1 审核过的一张身份证（张三）。 */
    public static JsonObject idCard(Store store) {
        // `verifyStatus` is 3. The card is returned as well as stored so tests can compare against
        // it.
        JsonObject card = new JsonObject();
        card.addProperty("userId", 1);
        card.addProperty("name", "张三");
        card.addProperty("idCardNo", "520302199001011234");
        card.addProperty("verifyStatus", 3);
        store.insert("idCards", card);
        return card;
    }

    /** 跨境商品没选身份证就提交了：提示里点确认，在身份证列表点张三这张，回到确认订单再点提交。 */
    public static void chooseIdCardAndSubmit(MainActivity activity) throws Exception {
        // The prompt's confirm button is clicked directly on the dialog rather than via `tap`.
        until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        until(activity, () -> top(activity) instanceof UserIdCardListFragment && shows(screen(activity), "张三"));
        tap(findText(top(activity).getView(), "张三"));
        // Waiting for `身份证已上传` proves the chosen card was carried back to the submit page before
        // it is submitted again.
        until(activity, () -> top(activity) instanceof MallSubmitOrderFragment && shows(screen(activity), "身份证已上传"));
        // 过一会儿再点提交（一秒内的第二下按重复点击不算）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(top(activity).getView().findViewById(R.id.tv_submit));
    }

    /** 申请页点原因一栏，在弹出的原因里选这一个，确定。 */
    public static void chooseReason(MainActivity activity, String reason) throws Exception {
        // The dialog is fetched right after the tap. Its reason list fills asynchronously, hence
        // the `idleUntil` before tapping the reason.
        tap(top(activity).getView().findViewById(R.id.refund_reason_layout));
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.reason_recycler);
        idleUntil(() -> findText(list, reason) != null);
        tap(findText(list, reason));
        reasons.findViewById(R.id.tv_sure).performClick();
        // Returns once the chosen reason text appears on the apply page, showing the choice was
        // accepted.
        until(activity, () -> findText(screen(activity), reason) != null);
    }

    /** 用户 1 设过支付密码 123456，有 200 米。 */
    public static void payPasswordAndPoints(Store store) {
        // The password is set on the store's user object, and the points account is a separate
        // `pointAccounts` row holding 200.
        store.user(1).payPassword = "123456";
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        account.addProperty("canCarryPoint", 200);
        store.insert("pointAccounts", account);
    }

    /** 支付页勾上米、输支付密码、付款。 */
    public static void payWithPoints(MainActivity activity) {
        ((CheckBox) top(activity).getView().findViewById(R.id.checkBox3)).setChecked(true);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("123456");
        // The checkbox and password are set without any wait, so the payment page must already be
        // on top. No result is awaited after the click.
        top(activity).getView().findViewById(R.id.button).performClick();
    }

    /** 购物车全选、结算，快递配送下单，到显示实付 88 元的支付页。 */
    public static void submitCartOrder(MainActivity activity) throws Exception {
        // The fixed tea name and `¥88.00` match one 250g tea in the cart, so `addTeaToCart` must
        // have run first.
        settleCart(activity, "湄潭翠芽 250g");
        until(activity, () -> top(activity) instanceof MallChoosePayWayPointFragment
                && shows(screen(activity), "实付款：¥88.00"));
    }

    /** 登录后 我的 → 全部订单 → 查看全部订单 → 唯一一笔商城单的详情，等到详情里看得见这段文字。 */
    public static MainActivity openOrderDetail(AppHost host, String shown) throws Exception {
        // Signs in user 1, then goes My → all orders → the `查看全部订单` row → the single order's card,
        // and returns the activity.
        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(findText(top(activity).getView().findViewById(R.id.bottomBar), "我的"));
        idleUntil(() -> activity.findViewById(R.id.rl_order_all) != null && activity.findViewById(R.id.rl_order_all).isShown());
        activity.findViewById(R.id.rl_order_all).performClick();
        until(activity, () -> top(activity) instanceof OrderMainFragment && findText(screen(activity), "查看全部订单") != null);
        ListView rows = top(activity).getView().findViewById(R.id.listView);
        // Treats the adapter position as the child index, which holds only while the list's first
        // visible position is 0.
        int all = rows.getPositionForView(findText(rows, "查看全部订单"));
        rows.performItemClick(rows.getChildAt(all), all, all);
        // `共1件商品` is both the wait condition and the tap target, so the list is expected to hold
        // exactly one single-item order.
        until(activity, () -> top(activity) instanceof OrderListFragment && shows(screen(activity), "共1件商品"));
        tap(findText(screen(activity), "共1件商品"));
        until(activity, () -> top(activity) instanceof MallOrdersDetailFragment && shows(screen(activity), shown));
        return activity;
    }
}
