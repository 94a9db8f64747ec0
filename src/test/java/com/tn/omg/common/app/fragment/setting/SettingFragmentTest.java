/*
 * Covers the settings-area screens reached from the Mine tab in Robolectric. Each screen is opened
 * by clicking views from the person binding and inspected through the data binding that page
 * returns. The feedback test calls proxyToStandIn first, submits text plus a JPEG written to the
 * cache dir, and checks both the feedbacks row and the stored object under the bucket path; it
 * then files a cooperation request. A second test checks the About version text, the guide pager's
 * last page, cache clearing and a plain-text scan result. The third files an account appeal
 * without signing in and checks the feedback record it produces.
 */
package com.tn.omg.common.app.fragment.setting;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.backToMain;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.mine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.noProxy;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.proxyToStandIn;
import static com.tn.omg.common.app.fragment.account.AccountScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.account.AboutFragment;
import com.tn.omg.common.databinding.FragmentAboutBinding;
import com.tn.omg.common.databinding.FragmentCooperationBinding;
import com.tn.omg.common.databinding.FragmentFeedbackBinding;
import com.tn.omg.common.databinding.FragmentFeedbackUploadBinding;
import com.tn.omg.common.databinding.FragmentGuideBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.databinding.FragmentTextviewBinding;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.VersionHelper;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 设置与反馈：意见反馈（带图片，传到 OSS）、商务合作申请；关于（版本、引导页）、清除缓存；首页扫出文字时的扫描结果页；
 * 未登录时的账号申诉
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SettingFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // noProxy runs after the host stops so a proxy set by one test cannot reach the next; it
        // is called even for tests that never set one.
        noProxy();
    }

    @Test
    public void feedbackWithPictureAndCooperationRequest() throws Exception {
        // OSS 的上传地址（http://桶.oss-cn-hangzhou.aliyuncs.com）经代理到替身
        proxyToStandIn(host);
        MainActivity activity = host.startToMain();
        openMine(activity);

        // 意见反馈：选第一类，写意见和手机号，从相册加一张图
        person(activity).tvFeedback.performClick();
        FragmentFeedbackBinding kinds = page(activity, FeedbackFragment.class);
        // performItemClick needs a real item view, so the adapter's view for position 0 is built
        // and passed with position 0 and id 0, choosing the first feedback category.
        kinds.listView.performItemClick(kinds.listView.getAdapter().getView(0, null, kinds.listView), 0, 0);
        FragmentFeedbackUploadBinding feedback = page(activity, FeedbackUploadFragment.class);
        feedback.edtShowContent.setText("首页的城市切换不够明显");
        feedback.edtShowContact.setText("13800000001");
        // A real 80x60 JPEG at quality 90 is written into the cache dir so the upload has an
        // actual file to read; try-with-resources closes the stream before the path is handed
        // over.
        File picture = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 相册选图页把选中的图交给选图器
        AndroidImagePicker.getInstance().notifyImagesPicked(new java.util.ArrayList<>(List.of(new ImageItem(picture.getPath(), "", 0))));
        feedback.showButton.performClick();
        // The test waits on the server's feedbacks table rather than on the screen, since the row
        // is the proof the submission arrived.
        idleUntil(() -> !host.server.store().table("feedbacks").isEmpty());
        JsonObject sent = host.server.store().table("feedbacks").get(0);
        assertEquals("首页的城市切换不够明显", Store.str(sent, "opinion"));
        // The first image's url is the object key; it must start with app/android/user/, and the
        // same key joined to the bucket host must exist as a stored file, showing the picture was
        // uploaded.
        String key = sent.getAsJsonArray("resourceImgs").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(key, key.startsWith("app/android/user/"));
        assertTrue(host.server.store().file(Urls.testBucket + ".oss-cn-hangzhou.aliyuncs.com/" + key) != null);
        // Landing back on FeedbackFragment after submitting is checked before returning to the
        // main screen.
        page(activity, FeedbackFragment.class);
        backToMain(activity);

        // 商务合作：店名、电话、经营范围、合作方式、地区（地区选择框）和详细地址
        person(activity).tvCooperation.performClick();
        FragmentCooperationBinding coop = page(activity, CooperationFragment.class);
        coop.etName.setText("王老板");
        coop.edtSellerName.setText("遵义羊肉粉");
        coop.edtSellerPhone.setText("0851-28888888");
        // Both spinners get index 1; settle then runs pending work so the selections are applied
        // before the address dialog opens.
        coop.sellerSpinnerRange.setSelection(1);
        coop.spCooperationRange.setSelection(1);
        settle();
        coop.addressLayoutProvice.performClick();
        // The province control opens a framework android.app.AlertDialog, unlike the support
        // dialogs elsewhere; confirming its positive button with the default choice fills
        // addressTxtProvice, which the test waits for.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> coop.addressTxtProvice.getText().length() > 0);
        coop.addressEdtDetail.setText("汇川区香港路 12 号");
        coop.sellerButton.performClick();
        idleUntil(() -> !host.server.store().table("cooperations").isEmpty());
        JsonObject request = host.server.store().table("cooperations").get(0);
        assertEquals("遵义羊肉粉", Store.str(request, "shopsName"));
        // shopsAddress is checked only by suffix, leaving unchecked whatever the region chosen in
        // the dialog adds before the typed detail address.
        assertTrue(Store.str(request, "shopsAddress"), Store.str(request, "shopsAddress").endsWith("汇川区香港路 12 号"));
    }

    @Test
    public void aboutGuideClearCacheAndScanResult() throws Exception {
        MainActivity activity = host.startToMain();
        openMine(activity);

        // 关于：版本号；“引导页”翻到最后一页（从关于进来的没有“立即体验”），左上角返回关于
        person(activity).tvAboutus.performClick();
        FragmentAboutBinding about = page(activity, AboutFragment.class);
        // The About name line must contain the version name read through VersionHelper, so the
        // check holds for any build version.
        assertTrue(about.tvName.getText().toString().contains(VersionHelper.getVersionName(activity)));
        // Position 2 of the About list is the entry that opens the guide page.
        about.listView.performItemClick(about.listView.getAdapter().getView(2, null, about.listView), 2, 2);
        FragmentGuideBinding guide = page(activity, GuideFragment.class);
        // The pager adapter may not be set right away, so the test waits for an adapter with more
        // than one page before jumping to the last index, count minus one.
        idleUntil(() -> guide.viewpager.getAdapter() != null && guide.viewpager.getAdapter().getCount() > 1);
        guide.viewpager.setCurrentItem(guide.viewpager.getAdapter().getCount() - 1);
        settle();
        // On the last page the extra textView stays GONE when the guide is entered from About, and
        // imgBack must then return to AboutFragment.
        assertEquals(View.GONE, guide.textView.getVisibility());
        guide.imgBack.performClick();
        page(activity, AboutFragment.class);
        backToMain(activity);

        // 设置 → 清除缓存（缓存里有此前留下的文件）
        java.nio.file.Files.write(new File(activity.getCacheDir(), "old.tmp").toPath(), new byte[4096]);
        person(activity).imgSetting.performClick();
        FragmentSettingBinding setting = page(activity, SettingFragment.class);
        row(setting.listView, "清除缓存");
        // Clearing is confirmed first by the 已清空 text on screen, then by the file being gone from
        // disk.
        idleUntil(() -> visibleTexts(screen(activity)).contains("已清空"));
        assertFalse(new File(activity.getCacheDir(), "old.tmp").exists());
        activity.onBackPressed();
        idleUntil(() -> top(activity) instanceof MainFragment);

        // 首页扫码：扫出的是一段文字，显示在扫描结果页
        tap(activity, "首页");
        settle();
        // imgScan starts an activity for result. The test takes that intent from the shadow and
        // feeds back RESULT_OK with a plain-text scan_result extra, which must end up shown in
        // ScanResultFragment.
        activity.findViewById(R.id.imgScan).performClick();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "天呐会员卡 VIP1010001"));
        FragmentTextviewBinding result = page(activity, ScanResultFragment.class);
        assertEquals("天呐会员卡 VIP1010001", result.textView.getText().toString());
    }

    /** 账号申诉：登录不了的人从登录页“忘记密码”的验证手机页进申诉页，填联系人、联系电话、原注册手机号 */
    @Test
    public void accountAppealWithoutSigningIn() throws Exception {
        MainActivity activity = host.startToMain();
        mine(activity);
        // Without a signed-in user, tapping rlPerson opens LoginFragment, the start of the
        // forgot-password path that leads to the appeal page.
        person(activity).rlPerson.performClick();
        com.tn.omg.common.databinding.FragmentLoginBinding login = page(activity, com.tn.omg.common.app.fragment.account.LoginFragment.class);
        login.tvForgot.performClick();
        com.tn.omg.common.databinding.FragmentCheckPhoneBinding check = page(activity, com.tn.omg.common.app.fragment.account.CheckPhoneFragment.class);
        check.tvAppeal.performClick();
        com.tn.omg.common.databinding.FragmentAccountAppealBinding appeal = page(activity, AccountAppealFragment.class);
        appeal.etName.setText("张三");
        appeal.etPhone.setText("13900000005");
        appeal.etPhoneOld.setText("13800000001");
        appeal.etContent.setText("2024 年 1 月在老遵义火锅充值会员卡");
        settle();
        // With every field filled, tvHint must be GONE before submitting.
        assertEquals(View.GONE, appeal.tvHint.getVisibility());
        appeal.showButton.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE).performClick();
        page(activity, AccountAppealHintFragment.class);
        // The appeal is stored in the feedbacks table as type 5, with the -1 default making a
        // missing type fail; contact comes from etPhone, and the old registered number is embedded
        // in the opinion text.
        JsonObject sent = host.server.store().table("feedbacks").get(0);
        assertEquals(5, Store.lng(sent, "type", -1));
        assertEquals("13900000005", Store.str(sent, "contact"));
        assertTrue(Store.str(sent, "opinion"), Store.str(sent, "opinion").contains("原注册手机号:13800000001"));
    }
}
