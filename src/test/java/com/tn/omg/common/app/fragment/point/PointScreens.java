/*
 * Shared seed rows and UI steps for the points, earnings, withdrawal and operator-revenue tests.
 * paidOrder and member write into the stub Store, and openMe starts the app and signs in. The tap
 * helpers find views on the top page by id, by text or as the first clickable descendant of a list
 * row. await is the usual wait after navigation: it polls until the expected page class is on top
 * and shows a text, then calls settle so pending requests are answered before assertions.
 */
package com.tn.omg.common.app.fragment.point;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.stub.Store;

/**
 * 点米、收益、提现、运营商收益这些页的测试共用的数据和步骤（store 里的行、登录后打开我的、点页里的某处）。
 */
public final class PointScreens {
    /**
     * Milliseconds in a day, typed long so expressions like now - 3 * DAY stay in long arithmetic.
     */
    public static final long DAY = 24L * 60 * 60 * 1000;

    private PointScreens() {
    }

    /**
     * 一笔完成的订单（app 下单，按第一种折返配置全额进折返），记在 store 的 orders 里；返回那一行，测试可再改它的字段
     */
    public static JsonObject paidOrder(Store store, long userId, long merchantId, String merchantName, int amount,
                                       long payTime) {
        JsonObject o = new JsonObject();
        // The id comes from the store, so each seeded order is distinct. The order number is the
        // pay time followed by that id.
        long id = store.newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "" + payTime + id);
        o.addProperty("userId", userId);
        o.addProperty("type", 1);
        o.addProperty("status", 5);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", merchantId);
        o.addProperty("merchantName", merchantName);
        o.addProperty("orderName", merchantName);
        o.addProperty("cityId", 1);
        o.addProperty("payableAmount", amount);
        o.addProperty("realAmount", amount);
        // The whole amount goes into the rebate under config 1. For example, 1000 paid puts 1000
        // into the rebate.
        o.addProperty("intoRewardAmount", amount);
        o.addProperty("rewardConfigId", 1);
        o.addProperty("payTime", payTime);
        o.addProperty("createTime", payTime);
        return store.insert("orders", o);
    }

    /** 会员（等级 2）用户 id，手机号 1380000000id，密码 123456；recommendUserUid 不为 null 时是那人推荐的 */
    public static void member(Store store, long id, String nickName, String recommendUserUid) {
        JsonObject profile = new JsonObject();
        profile.addProperty("nickName", nickName);
        profile.addProperty("memberLevel", 2);
        // The recommender field is left out entirely when null, so the user has no recommender.
        if (recommendUserUid != null) {
            profile.addProperty("recommendUserUid", recommendUserUid);
        }
        // The phone number is the digit prefix plus the id. For example, id 2 gives the number
        // openMe uses for user 2.
        store.addUser(id, "1380000000" + id, "123456", profile);
    }

    /** 启动 app，用这个手机号（密码 123456）登录，回到主页面后点“我的” */
    public static MainActivity openMe(AppHost host, String phone) throws Exception {
        MainActivity activity = host.startToMain();
        AppHost.signIn(activity, phone, "123456");
        // The main page must be on top before the "me" tab is tapped.
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(activity, "我的");
        return activity;
    }

    /** 同上，再等到我的页显示出这行字 */
    public static MainActivity openMe(AppHost host, String phone, String shown) throws Exception {
        MainActivity activity = openMe(host, phone);
        // Matches the visible text exactly, not as a substring.
        idleUntil(() -> visibleTexts(screen(activity)).contains(shown));
        return activity;
    }
    /** 等到这一页显示出这行字，再等页面的请求都有了答复：列表按新的数据排好 */
    public static void await(FragmentActivity activity, Class<?> page, String text) throws Exception {
        until(activity, () -> page.isInstance(top(activity)) && findText(screen(activity), text) != null);
        // settle runs after the text appears, so requests started by the new page have answered
        // before callers assert.
        settle();
    }

    /** 点上面那一页里的这个 id */
    public static void tapId(FragmentActivity activity, int id) {
        // The id must exist in the top page's view, or findViewById returns null and the click
        // fails.
        top(activity).getView().findViewById(id).performClick();
    }

    /** 点有这行字的那一行里的某个部分 */
    public static void tapIn(FragmentActivity activity, String rowText, int id) {
        View view = findText(screen(activity), rowText);
        // Climbs from the text to the nearest ancestor that contains the id. When each row holds
        // its own copy of the id, this is the row holding the text.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    /** 点上面那一页列表的第一行（行里第一处能点的地方） */
    public static void tapFirstRow(FragmentActivity activity) throws Exception {
        // Waits until the top page has a RecyclerView with at least one laid-out child.
        idleUntil(() -> {
            RecyclerView list = find(top(activity).getView(), RecyclerView.class);
            return list != null && list.getChildCount() > 0;
        });
        // getChildAt(0) is the first laid-out child, which is the first row only while the list is
        // unscrolled.
        View row = find(top(activity).getView(), RecyclerView.class).getChildAt(0);
        // clickable returns null when the row has no view with a click listener, and the click
        // then fails.
        clickable(row).performClick();
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. Returns
     * the first view with a click listener, or null if there is none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
