/*
 * Tests for the notices page, reached from the message button on the "我的" page through
 * openNotices. One test reads a system notice in full. Two write a group-booking message into
 * orderMessages, open it from the second tab and check the detail screen. The unread test also
 * checks that the count is kept in three places (the store's read flag, the group tab badge and
 * the "我的" badge) and in the SPUtil value groupNoReadCount, and that all of them clear once the
 * message is opened.
 */
package com.tn.omg.common.app.fragment.notice;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mine;
import static com.tn.omg.common.app.fragment.order.OrderScreens.person;
import static com.tn.omg.common.app.fragment.order.OrderScreens.row;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentNoticeInfoManageBinding;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * 消息：“我的”里的消息按钮打开消息页，系统消息一栏列出运营的通知，点开读全文；拼团消息一栏列出拼团结果，点开看详情后记为已读
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class NoticeInfoManageFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** 登录，点“我的”（消息按钮上的未读数为 unread，null 时不看），点消息按钮 */
    private MainActivity openNotices(String unread) throws Exception {
        MainActivity activity = startSignedIn(host);
        FragmentPersonMainBinding me = mine(activity);
        if (unread != null) {
            idleUntil(() -> me.tvUnread.getVisibility() == View.VISIBLE && unread.equals(me.tvUnread.getText().toString()));
        }
        me.imgInfo.performClick();
        idleUntil(() -> top(activity) instanceof NoticeInfoManageFragment);
        return activity;
    }

    private static TextView groupBadge(FragmentNoticeInfoManageBinding notices) {
        // Tab index 1 is the group-booking tab; its unread badge sits in the tab's custom view,
        // not in the fragment binding.
        return notices.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_unread_tab);
    }

    @Test
    public void systemNoticesAreListedAndReadInFull() throws Exception {
        // No notice is written in this test, so this text comes from data the host's server
        // already holds.
        MainActivity activity = openNotices(null);
        idleUntil(() -> visibleTexts(screen(activity)).contains("部分商家春节期间暂停营业"));
        row(activity, "部分商家春节期间暂停营业", R.id.root).performClick();
        idleUntil(() -> top(activity) instanceof SystemNoticeDetailFragment
                && visibleTexts(screen(activity)).contains("部分商家春节期间暂停营业，下单前请查看商家营业时间。"));
        assertTrue(visibleTexts(screen(activity)).contains("春节营业安排"));
    }

    @Test
    public void anUnreadGroupBookingNoticeIsCountedAndReadWhenOpened() throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("userId", 1);
        // read false with userId 1 is what makes this message count toward the unread badges,
        // which are expected to read "1".
        message.addProperty("read", false);
        message.addProperty("type", 0);
        message.addProperty("pinStatus", 1);
        message.addProperty("title", "拼团成功");
        message.addProperty("productName", "湄潭翠芽礼盒");
        message.addProperty("attribute", "250g");
        message.addProperty("price", 59);
        message.addProperty("saleNum", 2);
        message.addProperty("needPersonNum", "0");
        message.addProperty("createTime", 1704153600000L);
        JsonObject product = new JsonObject();
        product.addProperty("productId", 501);
        product.addProperty("activityId", 1);
        product.addProperty("productName", "湄潭翠芽礼盒");
        product.addProperty("activityPrice", 59);
        product.addProperty("saleNum", 2);
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject group = new JsonObject();
        group.addProperty("pinStatus", 1);
        group.addProperty("needPersonNum", "0");
        // The avatar URL points at the host's own server, under its /files path.
        group.addProperty("headPics", host.server.baseUrl() + "/files/ad-banner-1_720x300.jpg");
        group.addProperty("endTime", 1704153600L);
        JsonObject payResult = new JsonObject();
        payResult.add("productList", products);
        payResult.add("orderActivityGroupView", group);
        payResult.addProperty("canCreatePinOrder", 0);
        message.add("payResult", payResult);
        host.server.store().insert("orderMessages", message);

        MainActivity activity = openNotices("1");
        FragmentNoticeInfoManageBinding notices = binding(activity);
        // The group tab badge shows the same count as the "我的" badge that openNotices waited for.
        assertEquals("1", groupBadge(notices).getText().toString());
        notices.tabLayout.getTabAt(1).select();
        idleUntil(() -> visibleTexts(screen(activity)).contains("湄潭翠芽礼盒"));
        row(activity, "湄潭翠芽礼盒", R.id.root_group_notice).performClick();
        idleUntil(() -> top(activity) instanceof GroupBookingNoticeDetailFragment
                && visibleTexts(screen(activity)).contains("拼团成功"));
        // Opening the detail must set the message's read flag in the store.
        assertTrue(Store.bool(host.server.store().table("orderMessages").get(0), "read"));
        assertTrue(visibleTexts(screen(activity)).contains("拼团完成时间"));
        // The unread count kept in SPUtil also has to drop to 0.
        idleUntil(() -> SPUtil.getInt("groupNoReadCount") == 0);

        // 读过之后拼团一栏和“我的”的消息按钮都不再显示未读数
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof NoticeInfoManageFragment);
        // The badge is checked for not VISIBLE, so both INVISIBLE and GONE pass.
        idleUntil(() -> groupBadge(notices).getVisibility() != View.VISIBLE);
        activity.onBackPressed();
        idleUntil(() -> person(activity) != null);
        // The binding is taken from the person fragment's current view rather than reused from
        // openNotices.
        FragmentPersonMainBinding me = DataBindingUtil.getBinding(person(activity).getView());
        idleUntil(() -> me.tvUnread.getVisibility() != View.VISIBLE);
    }

    /** 拼团失败的消息里没有头像：详情照样打开 */
    @Test
    public void aGroupBookingNoticeWithoutAvatarsOpens() throws Exception {
        JsonObject product = new JsonObject();
        product.addProperty("productId", 501);
        product.addProperty("productName", "湄潭翠芽礼盒");
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject group = new JsonObject();
        group.addProperty("pinStatus", 2);
        // An empty headPics string and pinStatus 2 stand for a failed group with no avatars. This
        // message also has no read flag, needPersonNum or endTime.
        group.addProperty("headPics", "");
        JsonObject payResult = new JsonObject();
        payResult.add("productList", products);
        payResult.add("orderActivityGroupView", group);
        JsonObject message = new JsonObject();
        message.addProperty("userId", 1);
        message.addProperty("pinStatus", 2);
        message.addProperty("productName", "湄潭翠芽礼盒");
        message.addProperty("price", 59);
        message.addProperty("createTime", 1704153600000L);
        message.add("payResult", payResult);
        host.server.store().insert("orderMessages", message);

        MainActivity activity = openNotices(null);
        FragmentNoticeInfoManageBinding notices = binding(activity);
        notices.tabLayout.getTabAt(1).select();
        idleUntil(() -> visibleTexts(screen(activity)).contains("湄潭翠芽礼盒"));
        row(activity, "湄潭翠芽礼盒", R.id.root_group_notice).performClick();
        // A failed group shows the 拼团截止时间 label, where the successful one above shows 拼团完成时间.
        idleUntil(() -> top(activity) instanceof GroupBookingNoticeDetailFragment
                && visibleTexts(screen(activity)).contains("拼团截止时间"));
    }
}
