package com.tn.omg.common.app.fragment.mall;

import static com.tn.omg.common.AppHost.visibleTexts;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 商城各页测试共用的步骤。
 */
public final class MallScreens {
    private MallScreens() {
    }

    /** 手指点一下这个标签（标签栏按触摸的位置认标签）。 */
    public static void touch(View tag) {
        View bar = (View) tag.getParent();
        float x = tag.getLeft() + tag.getWidth() / 2f;
        float y = tag.getTop() + tag.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 这个视图里看得见这段文字。 */
    public static boolean shows(View view, String text) {
        return visibleTexts(view).contains(text);
    }

    /** 用户 1 付过款的一笔商城单（一件湄潭翠芽 250g），平台已用顺丰发货。 */
    public static JsonObject shippedOrder() {
        JsonObject item = new JsonObject();
        item.addProperty("id", 9001);
        item.addProperty("orderNo", "M9000");
        item.addProperty("productId", 501);
        item.addProperty("productsName", "湄潭翠芽 250g");
        item.addProperty("skuId", "501_1");
        item.addProperty("attributes", "250g");
        item.addProperty("salePrice", 88);
        item.addProperty("quantity", 1);
        item.addProperty("deliveryStatus", 0);
        item.addProperty("reviewsStatus", 0);
        item.addProperty("shipOrderNumber", "SF1001");
        item.addProperty("expressCompanyAbb", "SF");
        item.addProperty("expressCompanyName", "顺丰速运");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("id", 9000);
        o.addProperty("userId", 1);
        o.addProperty("orderNo", "M9000");
        o.addProperty("tnOrderNo", "M9000");
        o.addProperty("sellerId", 2);
        o.addProperty("orderStatus", 4);
        o.addProperty("orderType", 1);
        o.addProperty("orderDate", 1797400000000L);
        o.addProperty("payDate", 1797400060000L);
        o.addProperty("orderTotal", 88);
        o.addProperty("freight", 0);
        o.addProperty("amount", 88);
        o.addProperty("shippingModeName", "快递配送");
        o.addProperty("realModeName", "快递配送");
        o.addProperty("shipTo", "张三");
        o.addProperty("cellPhone", "13800000001");
        o.addProperty("address", "上海路 8 号");
        o.add("orderItems", items);
        return o;
    }
}
