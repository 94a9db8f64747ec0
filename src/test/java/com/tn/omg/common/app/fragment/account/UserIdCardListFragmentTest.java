package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.databinding.FragmentIdCardAddBinding;
import com.tn.omg.common.databinding.FragmentIdCardListBinding;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.net.Urls;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ListView;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * 证件管理：设置 → 账户安全 → 证件管理；添加身份证（正反面照片从相册选，传到 OSS）、审核未通过后修改、删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class UserIdCardListFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
        // OSS 的上传地址（http://桶.oss-cn-qingdao.aliyuncs.com）经代理到替身；它的 HTTPDNS 查询（https）也只到替身
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(host.server.port()));
        }
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        for (String scheme : new String[] {"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** 页面的请求都有了答复，过场动画后也没有新的请求（人等页面加载完） */
    private static void settle() throws Exception {
        for (int quiet = 0; quiet < 30; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            boolean idle = HttpHelper.getHelper().getClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (!idle) {
                Thread.sleep(5);
            }
        }
    }

    private static FragmentPersonMainBinding person(MainActivity activity) {
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof PersonMainFragment && f.isVisible()) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    private static <T extends android.databinding.ViewDataBinding> T page(MainActivity activity, Class<?> type) throws Exception {
        idleUntil(() -> type.isInstance(top(activity)));
        settle();
        return DataBindingUtil.getBinding(top(activity).getView());
    }

    /** 登录后打开“我的” */
    private static void openMine(MainActivity activity) throws Exception {
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap(findText(screen(activity), "我的"));
        idleUntil(() -> person(activity) != null);
        settle();
    }

    /** 含这段文字的那一行（列表的直接子项） */
    private static View rowOf(android.view.ViewGroup list, String text) throws Exception {
        idleUntil(() -> findText(list, text) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void row(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((com.tn.omg.common.model.PersonalModel) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("没有这一行: " + key);
    }

    /** 相册里的一张照片 */
    private static String photo(MainActivity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** 点正面（或反面），在选图页选这张图（选图页把它交给选图器） */
    private static void choose(View side, String path) throws Exception {
        side.performClick();
        settle();
        List<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(path, "", 0));
        AndroidImagePicker.getInstance().notifyImagesPicked(items);
        settle();
    }

    /** 提交，确认对话框点“确认” */
    private static void submit(FragmentIdCardAddBinding add) throws Exception {
        add.tvAddIdCardSumbit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private List<JsonObject> cards() {
        return host.server.store().where("idCards", c -> Store.lng(c, "userId", -1) == 1);
    }

    @Test
    public void addEditAndDeleteIdCard() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).imgSetting.performClick();
        FragmentSettingBinding setting = page(activity, SettingFragment.class);
        row(setting.listView, "账户安全");
        FragmentListBinding safe = page(activity, AccountSafeFragment.class);
        row(safe.listView, "证件管理");
        FragmentIdCardListBinding list = page(activity, UserIdCardListFragment.class);

        // 添加：正反面
        list.tvAddIdCard.performClick();
        FragmentIdCardAddBinding add = page(activity, UserIdCardManagerFragment.class);
        choose(add.ivIdCardFront, photo(activity, "front.jpg"));
        choose(add.ivIdCardReverse, photo(activity, "back.jpg"));
        submit(add);
        idleUntil(() -> cards().size() == 1);
        JsonObject card = cards().get(0);
        String front = Store.str(card, "idCardImgFront");
        String bucket = "https://" + Urls.UFullBucket + ".oss-cn-qingdao.aliyuncs.com/";
        assertTrue(front, front.startsWith(bucket + "IDCards/"));
        assertTrue(host.server.store().file(Urls.UFullBucket + ".oss-cn-qingdao.aliyuncs.com/" + front.substring(bucket.length())) != null);
        assertEquals(1, Store.lng(card, "verifyStatus", -1));
        activity.onBackPressed();
        list = page(activity, UserIdCardListFragment.class);
        View row = rowOf(list.rcvIcCard, "上传日期：" + Store.str(card, "updatedAt"));

        // 审核未通过（运营在后台驳回）后可以修改：重新选两面
        card.addProperty("verifyStatus", 4);
        card.addProperty("verifyCommon", "照片不清晰");
        activity.onBackPressed();
        safe = page(activity, AccountSafeFragment.class);
        row(safe.listView, "证件管理");
        list = page(activity, UserIdCardListFragment.class);
        rowOf(list.rcvIcCard, "照片不清晰").findViewById(R.id.tv_user_id_card_update).performClick();
        add = page(activity, UserIdCardManagerFragment.class);
        choose(add.ivIdCardFront, photo(activity, "front2.jpg"));
        choose(add.ivIdCardReverse, photo(activity, "back2.jpg"));
        submit(add);
        idleUntil(() -> !front.equals(Store.str(card, "idCardImgFront")));
        assertEquals(1, Store.lng(card, "verifyStatus", -1));
        activity.onBackPressed();

        // 删除
        list = page(activity, UserIdCardListFragment.class);
        rowOf(list.rcvIcCard, "上传日期：" + Store.str(card, "updatedAt")).findViewById(R.id.tv_user_id_card_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> cards().isEmpty());
    }
}
