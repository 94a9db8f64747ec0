/*
 * Drives the identity-card screens of the running app under Robolectric against the AppHost
 * server. The first test goes from the Mine tab into account security and adds a card from two
 * picked photos. It then checks the stored record and the uploaded file, marks the record rejected
 * by editing the stored JSON directly, resubmits and deletes. The `card` object is the server
 * store's live record, so property changes made by the test appear in the app's next list load.
 * The second test points the mall base URL at a local server that always replies with a nonzero
 * errcode and checks that the loading dialog still closes.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.noProxy;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openAccountSafe;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.proxyToStandIn;
import static com.tn.omg.common.app.fragment.account.AccountScreens.row;
import static com.tn.omg.common.app.fragment.account.AccountScreens.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.sun.net.httpserver.HttpServer;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.databinding.FragmentIdCardAddBinding;
import com.tn.omg.common.databinding.FragmentIdCardListBinding;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.Urls;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 证件管理：设置 → 账户安全 → 证件管理；添加身份证（正反面照片从相册选，传到 OSS）、审核未通过后修改、删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class UserIdCardListFragmentTest {
    /**
     * A new host is built before each test and stopped after it, so every test starts from the
     * server's seeded data.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
        // OSS 的上传地址（http://桶.oss-cn-qingdao.aliyuncs.com）经代理到替身
        proxyToStandIn(host);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // Undoes the routing set up by proxyToStandIn, so proxy settings from this test do not
        // carry into the next one.
        noProxy();
    }

    /** 相册里的一张照片 */
    private static String photo(MainActivity activity, String name) throws Exception {
        // Writes a real 90x60 JPEG into the activity's cache directory, so the picker and upload
        // code get a readable file; only its path is returned.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** 点正面（或反面），在选图页选这张图（选图页把它交给选图器） */
    private static void choose(View side, String path) throws Exception {
        // The click opens the picker page, and settle lets it appear before a selection is
        // delivered.
        side.performClick();
        settle();
        List<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(path, "", 0));
        // Delivers the one-item selection through the shared picker instance, the same way the
        // picker page would; the second settle lets the add page show the chosen image.
        AndroidImagePicker.getInstance().notifyImagesPicked(items);
        settle();
    }

    /** 提交，确认对话框点“确认” */
    private static void submit(FragmentIdCardAddBinding add) throws Exception {
        add.tvAddIdCardSumbit.performClick();
        // Takes the most recently shown dialog to be the confirmation, so no other dialog may open
        // between the click and this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private List<JsonObject> cards() {
        // Only cards of user 1; the -1 default means a record without userId never matches.
        return host.server.store().where("idCards", c -> Store.lng(c, "userId", -1) == 1);
    }

    @Test
    public void addEditAndDeleteIdCard() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        FragmentListBinding safe = openAccountSafe(activity);
        row(safe.listView, "证件管理");
        FragmentIdCardListBinding list = page(activity, UserIdCardListFragment.class);

        // 添加：正反面
        list.tvAddIdCard.performClick();
        FragmentIdCardAddBinding add = page(activity, UserIdCardManagerFragment.class);
        choose(add.ivIdCardFront, photo(activity, "front.jpg"));
        choose(add.ivIdCardReverse, photo(activity, "back.jpg"));
        submit(add);
        // Upload and save run asynchronously, so the test waits until exactly one card is stored.
        idleUntil(() -> cards().size() == 1);
        JsonObject card = cards().get(0);
        String front = Store.str(card, "idCardImgFront");
        String bucket = "https://" + Urls.UFullBucket + ".oss-cn-qingdao.aliyuncs.com/";
        assertTrue(front, front.startsWith(bucket + "IDCards/"));
        assertTrue(host.server.store().file(Urls.UFullBucket + ".oss-cn-qingdao.aliyuncs.com/" + front.substring(bucket.length())) != null);
        assertEquals(1, Store.lng(card, "verifyStatus", -1));
        activity.onBackPressed();
        list = page(activity, UserIdCardListFragment.class);
        // Finds the new card's row in the list by its upload-date text.
        View row = rowOf(list.rcvIcCard, "上传日期：" + Store.str(card, "updatedAt"));

        // 审核未通过（运营在后台驳回）后可以修改：重新选两面
        card.addProperty("verifyStatus", 4);
        card.addProperty("verifyCommon", "照片不清晰");
        activity.onBackPressed();
        safe = page(activity, AccountSafeFragment.class);
        row(safe.listView, "证件管理");
        list = page(activity, UserIdCardListFragment.class);
        // The row is found by the rejection text, and its update button reopens the add page for
        // this card.
        rowOf(list.rcvIcCard, "照片不清晰").findViewById(R.id.tv_user_id_card_update).performClick();
        add = page(activity, UserIdCardManagerFragment.class);
        choose(add.ivIdCardFront, photo(activity, "front2.jpg"));
        choose(add.ivIdCardReverse, photo(activity, "back2.jpg"));
        submit(add);
        // `front` holds the first upload's URL, so this waits until the server has replaced the
        // image on the same record.
        idleUntil(() -> !front.equals(Store.str(card, "idCardImgFront")));
        assertEquals(1, Store.lng(card, "verifyStatus", -1));
        activity.onBackPressed();

        // 删除（重新提交后列表不再显示驳回原因）
        list = page(activity, UserIdCardListFragment.class);
        // After resubmission the list must no longer show the rejection text.
        assertNull(findText(list.rcvIcCard, "照片不清晰"));
        // updatedAt is read again because the edit may have changed it.
        rowOf(list.rcvIcCard, "上传日期：" + Store.str(card, "updatedAt")).findViewById(R.id.tv_user_id_card_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> cards().isEmpty());
    }

    /** 回到证件列表时后台答忙（errcode 不为 0）：加载框照样关掉，不挡住页面 */
    @Test
    public void aBusyReplyOnReturningToTheListClosesTheLoadingDialog() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        row(openAccountSafe(activity).listView, "证件管理");
        AccountScreens.<FragmentIdCardListBinding>page(activity, UserIdCardListFragment.class).tvAddIdCard.performClick();
        page(activity, UserIdCardManagerFragment.class);

        // Port 0 lets the OS pick a free port. Every path answers HTTP 200 with an error JSON
        // body, so the failure happens at the app level, not in transport.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] body = "{\"errcode\":400007,\"errmsg\":\"系统繁忙\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        busy.start();
        // The static base URL is replaced first; resetting and re-initialising HttpHelper
        // afterwards makes later requests use the new address.
        Urls.HEAD_URL_Mall = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
        AppHost.resetHttpHelper();
        HttpHelper.init();
        // Going back to the list triggers its load request against the busy server.
        activity.onBackPressed();
        page(activity, UserIdCardListFragment.class);
        busy.stop(0);
        // Reads the activity's private progressDialog by reflection; the test fails if the error
        // reply left it showing.
        ProgressDialog loading = ReflectionHelpers.getField(activity, "progressDialog");
        assertFalse(loading.isShowing());
    }
}
