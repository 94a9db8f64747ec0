/*
 * Shared steps and seed data for the order-related Robolectric tests. The UI helpers find a view
 * by its visible text, walk up the parent chain to the view that takes the click, and then wait
 * with until or idleUntil for the expected page to be on top. The seeding helpers build Gson
 * JsonObjects and pass them to the stub server's store.insert (orders, mallOrders, pointAccounts,
 * addresses) before the app loads them. They return insert's result, and SubmitOrderFragmentTest
 * adds fields to it afterwards. The navigation helpers assume a signed-in main page, as
 * startSignedIn sets up.
 */
package com.tn.omg.common.app.fragment.order;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.fragment.grab.WinningListFragment;
import com.tn.omg.common.app.view.BottomBarTabView;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.JsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 订单等页面的测试共用的步骤与替身里的数据：底部栏、“我的”、我的订单、付款、扫码、推送的通知，早先的订单、账户和收货地址
 */
public final class OrderScreens {
    /**
     * Static helpers only, so the class is never instantiated.
     */
    private OrderScreens() {
    }

    /** 打开应用到主页面，用户 1（13800000001）登录 */
    public static MainActivity startSignedIn(AppHost host) throws Exception {
        MainActivity activity = host.startToMain();
        // Signing in comes after startToMain because it needs the running MainActivity to drive
        // the login.
        AppHost.signIn(activity, "13800000001", "123456");
        return activity;
    }

    /** 点底部栏上这段文字所在的标签 */
    public static void tab(FragmentActivity activity, String name) {
        View tab = findText(screen(activity), name);
        // The text must sit inside a BottomBarTabView. Otherwise the walk leaves the view
        // hierarchy and fails on the cast or on a null parent.
        while (!(tab instanceof BottomBarTabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /** 点“我的”，等这一栏（id）显示后点它 */
    public static void mineRow(FragmentActivity activity, int id) throws Exception {
        tab(activity, "我的");
        // Waits for the view to be non-null and shown, because a view that is inflated but not yet
        // visible would be clicked too early.
        until(activity, () -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
    }

    /** 点“我的”，等我的页显示：它的绑定 */
    public static FragmentPersonMainBinding mine(FragmentActivity activity) throws Exception {
        tab(activity, "我的");
        // Waits until the "me" fragment is present under the top page and not hidden, so its view
        // and binding exist.
        idleUntil(() -> person(activity) != null && !person(activity).isHidden());
        return DataBindingUtil.getBinding(person(activity).getView());
    }

    /** 点“我的”里的奖品记录 */
    public static void prizeRecords(FragmentActivity activity) throws Exception {
        // tvGrab is the prize-records entry. The wait ends only when WinningListFragment is on
        // top.
        mine(activity).tvGrab.performClick();
        idleUntil(() -> top(activity) instanceof WinningListFragment);
    }

    /** 主页面里的“我的”页，没有时为 null */
    public static PersonMainFragment person(FragmentActivity activity) {
        // With no top page there is no child fragment manager to search, so the method returns
        // null instead of failing.
        if (top(activity) == null) {
            return null;
        }
        // Returns the first PersonMainFragment among the top page's child fragments, or null if
        // none is attached yet. The wait in mine polls on this.
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment) {
                return (PersonMainFragment) f;
            }
        }
        return null;
    }

    /** 页面栈顶那一页的数据绑定 */
    public static <T extends ViewDataBinding> T binding(FragmentActivity activity) {
        // The generic type is chosen by the caller. If the top page's binding is a different
        // class, the cast fails at the assignment.
        return DataBindingUtil.getBinding(top(activity).getView());
    }

    /** 这段文字所在的、id 为这个的那一层（列表的行、格子） */
    public static View row(FragmentActivity activity, String text, int id) {
        View row = findText(screen(activity), text);
        // Climbs from the text to the nearest ancestor with this id. The text must lie inside such
        // a view, or the walk runs off the hierarchy.
        while (row.getId() != id) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** 点这段文字所在的标签页（TabLayout 的标签自己处理点击）或设了点击的格子、行 */
    public static void press(FragmentActivity activity, String text) throws Exception {
        idleUntil(() -> findText(screen(activity), text) != null);
        View v = findText(screen(activity), text);
        // Stops at the first ancestor with a click listener, or at a TabLayout tab view. Tab views
        // take clicks without a listener, so they are matched by class-name suffix because the
        // class is nested.
        while (!v.hasOnClickListeners() && !v.getClass().getName().endsWith("TabLayout$TabView")) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** 我的 → 全部订单：我的订单显示出这段文字 */
    public static void openOrders(FragmentActivity activity, String shown) throws Exception {
        mineRow(activity, R.id.rl_order_all);
        // Waits for both the page class and the given text, so the order page has loaded, not just
        // been pushed.
        until(activity, () -> top(activity) instanceof OrderMainFragment && findText(screen(activity), shown) != null);
    }

    /** 我的订单里点第 position 个状态（0 待付款 …… 4 查看全部订单） */
    public static void state(FragmentActivity activity, int position) {
        ListView rows = top(activity).getView().findViewById(R.id.listView);
        // position serves as the child index, the item position and the item id. getChildAt counts
        // visible rows only, so this assumes the list is not scrolled. For example, 4 picks the
        // fifth row.
        rows.performItemClick(rows.getChildAt(position), position, position);
    }

    /** 订单列表里等这段文字（订单号、名称）出现，点它所在的订单 */
    public static void listedOrder(FragmentActivity activity, String text) throws Exception {
        until(activity, () -> top(activity) instanceof OrderListFragment && findText(screen(activity), text) != null);
        // tap runs on the view that holds the text, so the order row's click handling receives it.
        tap(findText(screen(activity), text));
    }

    /** 支付页里选这种支付方式（“支付宝支付”“微信支付”“现金支付”），点付款 */
    public static void payWith(FragmentActivity activity, String way) {
        tap(findText(screen(activity), way));
        // R.id.button is the pay button on the top page. The payment way must be tapped first so
        // the choice is set before paying.
        top(activity).getView().findViewById(R.id.button).performClick();
    }

    /** 底部栏“扫码买单”打开扫码页，扫到的是这段文字 */
    public static void scan(MainActivity activity, String code) {
        // Clears queued start intents so the next started-for-result activity is the scanner
        // opened by the tab, not an earlier one.
        shadowOf(activity).clearNextStartedActivities();
        tab(activity, "扫码买单");
        ShadowActivity.IntentForResult scanning = shadowOf(activity).getNextStartedActivityForResult();
        // Answers that scanner request with RESULT_OK and the code under "scan_result", as if the
        // scan succeeded.
        shadowOf(activity).receiveResult(scanning.intent, Activity.RESULT_OK, new Intent().putExtra("scan_result", code));
    }

    /** 点开推送的通知：启动应用的 Intent 带上这条通知（类型、内容） */
    public static Intent notice(int type, String content) {
        Notice notice = new Notice();
        notice.setType(type);
        notice.setContent(content);
        // The intent is the app's own launch intent. The notice travels as JSON under "extraMap",
        // as a tapped push notification would deliver it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent.putExtra("extraMap", JsonUtil.toJson(notice));
    }

    /** 相册里的一张图片 */
    public static File picture(String name) throws Exception {
        // createTempFile adds a random part after name and throws IllegalArgumentException if name
        // has fewer than three characters. The file lives in the app's cache dir.
        File file = File.createTempFile(name, ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        // A small 40×30 ARGB bitmap written as JPEG at quality 90 gives a real decodable image for
        // the picker to load.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** 应用打开的图片选择页（open）里点“从相册选择”，相册给回一张图片 */
    public static ActivityController<ImagesGridActivity> pickFromAlbum(Intent open, String name) throws Exception {
        // setup() takes the picker through create, start and resume, so its layout and the album
        // button exist.
        ActivityController<ImagesGridActivity> picker = Robolectric.buildActivity(ImagesGridActivity.class, open).setup();
        findText(picker.get().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        // Answers the album request with the temp picture's file URI, as if the user chose it in
        // the gallery.
        shadowOf(picker.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
        return picker;
    }

    /** 替身里用户 1 早先下的推广套餐单（状态 1 待付款、2 已付款，已付款的每份一个消费码）。 */
    public static JsonObject order(AppHost host, long id, int status, int num) {
        // Needs promotion 2001 with a goodsInfo object already in the store, or goods is null and
        // the later lines fail.
        JsonObject spa = host.server.store().find("promotions", 2001);
        JsonObject goods = spa.getAsJsonObject("goodsInfo");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        // The order number is a fixed digit prefix followed by the id. For example, id 1003 gives
        // the order number that SubmitOrderFragmentTest waits for on the detail page.
        o.addProperty("orderNo", "20260101" + id);
        o.addProperty("userId", 1);
        o.addProperty("type", 4);
        o.addProperty("status", status);
        // Only status 1 counts as unpaid. Any other status, such as 5, gets payStatus 1.
        o.addProperty("payStatus", status == 1 ? 0 : 1);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", 101);
        o.addProperty("sellerId", 101);
        o.addProperty("merchantName", "老遵义火锅");
        o.addProperty("activeId", 2001);
        o.addProperty("goodsId", 3001);
        o.addProperty("goodsNums", num);
        o.addProperty("orderName", "双人火锅套餐");
        o.add("orderImg", goods.get("img"));
        o.addProperty("currentPrice", 64);
        o.add("goods", goods);
        // Every amount is the unit price 64 times num. For example, num 2 gives 128 for the
        // payable, order and real amounts.
        o.addProperty("payableAmount", 64 * num);
        o.addProperty("orderAmount", 64 * num);
        o.addProperty("realAmount", 64 * num);
        o.addProperty("payPoint", 0);
        o.addProperty("payPointNoCharge", 0);
        o.addProperty("payBalance", 0);
        o.addProperty("intoRewardAmount", 0);
        // Adding the id to the base time gives each seeded order a distinct creation time that
        // grows with id.
        o.addProperty("createTime", 1767225600000L + id);
        // Only status 2 gets a bank pay way, a pay time and consumption codes. Other statuses
        // carry none of these fields.
        if (status == 2) {
            o.addProperty("bankPayWay", "Alipay");
            o.addProperty("payTime", 1767229200000L);
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= num; i++) {
                JsonObject c = new JsonObject();
                // Code ids are id × 10 + i. For example, order 1003 with num 2 gets codes 10031
                // and 10032.
                c.addProperty("id", id * 10 + i);
                // %012d on 100000000000 + i gives a 12-digit code, for example 100000000001 for
                // the first portion.
                c.addProperty("code", String.format("%012d", 100000000000L + i));
                c.addProperty("amount", 64);
                c.addProperty("intoAwardAmount", 0);
                c.addProperty("used", false);
                codes.add(c);
            }
            o.add("qrCodes", codes);
        }
        return host.server.store().insert("orders", o);
    }

    /** 替身里用户 1 在卖家 2 的商城订单（订单状态 orderStatus，金额 amount，没有商品行） */
    public static JsonObject mallOrder(AppHost host, long id, int orderStatus, int amount) {
        JsonObject mall = new JsonObject();
        mall.addProperty("id", id);
        // The "M" prefix keeps mall order numbers apart from the numbers that order() makes from
        // the same ids.
        mall.addProperty("orderNo", "M20260101" + id);
        mall.addProperty("userId", 1);
        mall.addProperty("sellerId", 2);
        mall.addProperty("orderStatus", orderStatus);
        mall.addProperty("amount", amount);
        mall.addProperty("orderDate", 1767225600000L);
        // An empty item array, so the pages that read orderItems find a list rather than a missing
        // field.
        mall.add("orderItems", new JsonArray());
        return host.server.store().insert("mallOrders", mall);
    }

    /** 替身里用户 1 的米账户，这一项（如 noWithdrawBalance 充值余额、canCarryPoint 米）有这么多 */
    public static JsonObject account(AppHost host, String field, long amount) {
        JsonObject account = new JsonObject();
        account.addProperty("userId", 1);
        // Only userId and this one field are set. Tests add further fields to the returned row, as
        // SubmitOrderFragmentTest does with canCarryPoint.
        account.addProperty(field, amount);
        return host.server.store().insert("pointAccounts", account);
    }

    /** 替身里用户 1 存的默认收货地址（张三，贵州省遵义市汇川区这条街道门牌） */
    public static JsonObject defaultAddress(AppHost host, String detailedAddress) {
        JsonObject address = new JsonObject();
        address.addProperty("userId", 1);
        // Marked default, so pages that look up the default address find this row for user 1.
        address.addProperty("isDefault", true);
        address.addProperty("consignee", "张三");
        address.addProperty("phone", "13800000001");
        address.addProperty("region", "贵州省遵义市汇川区");
        address.addProperty("detailedAddress", detailedAddress);
        return host.server.store().insert("addresses", address);
    }
}
