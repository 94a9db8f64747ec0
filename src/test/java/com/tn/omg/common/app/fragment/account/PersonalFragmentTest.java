/*
 * Walks a logged-in user through profile editing and account security in a single Robolectric
 * test. The steps are name, birthday through a date dialog, avatar through gallery pick and crop
 * with an OSS upload, a phone change after the pay-password check, and a recommender change after
 * phone verification. Each step drives the real fragments through their bindings, then asserts
 * both the store record (me) and the cached user from AppContext.getUser_2. All steps share one
 * activity and back stack, so their order matters: the phone step changes the number that the
 * later verification must use.
 */
package com.tn.omg.common.app.fragment.account;

import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.settle;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.account.AccountScreens.backToMain;
import static com.tn.omg.common.app.fragment.account.AccountScreens.hostInZunyi;
import static com.tn.omg.common.app.fragment.account.AccountScreens.noProxy;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openAccountSafe;
import static com.tn.omg.common.app.fragment.account.AccountScreens.openMine;
import static com.tn.omg.common.app.fragment.account.AccountScreens.page;
import static com.tn.omg.common.app.fragment.account.AccountScreens.person;
import static com.tn.omg.common.app.fragment.account.AccountScreens.proxyToStandIn;
import static com.tn.omg.common.app.fragment.account.AccountScreens.row;
import static com.tn.omg.common.app.fragment.account.AccountScreens.scrollToAndTap;
import static com.tn.omg.common.app.fragment.account.AccountScreens.verifyPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.setting.SettingFragment;
import com.tn.omg.common.databinding.FragmentCheckPaypwdBinding;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.databinding.FragmentPersonalBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.databinding.FragmentUpdateNameBinding;
import com.tn.omg.common.databinding.FragmentUpdatePhoneBinding;
import com.tn.omg.common.databinding.FragmentUpdatePhoneCodeBinding;
import com.tn.omg.common.databinding.FragmentUpdateRecommenduidBinding;
import com.tn.omg.common.net.Urls;
import com.tn.omg.stub.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 个人资料：姓名、生日、头像（相册选图、裁剪后传到 OSS）；账户安全里验证支付密码后换手机号（短信验证码发给新号码），
 * 验证手机后修改推荐人
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class PersonalFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = hostInZunyi();
        // OSS 的上传地址（http://桶.oss-cn-hangzhou.aliyuncs.com）经代理到替身
        proxyToStandIn(host);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // Clears the proxy set in setUp, so later tests are not routed through it.
        noProxy();
    }

    @Test
    public void nameBirthdayAvatarPhoneAndRecommender() throws Exception {
        // 另一位早已注册的用户，作新推荐人；本人设过支付密码
        JsonObject other = new JsonObject();
        other.addProperty("nickName", "遵义小王");
        // Registered with uid 9001, the ID that is later typed into the recommender field.
        Account referrer = host.server.store().addUser(9001, "13700000002", "123456", other);
        // The assertions below read me's profile and phone after the app acts, so they see what
        // the server wrote to this record.
        Account me = host.server.store().userByPhone("13800000001");
        // Set directly on the record, so the later pay-password check accepts 246810.
        me.payPassword = "246810";

        MainActivity activity = host.startToMain();
        openMine(activity);
        person(activity).rlPerson.performClick();
        FragmentPersonalBinding personal = page(activity, PersonalFragment.class);

        // 姓名
        scrollToAndTap(personal.listView, "姓        名");
        FragmentUpdateNameBinding name = page(activity, UpdateNameFragment.class);
        name.etValue.setText("张三丰");
        name.button.performClick();
        // Fetched again after saving, so that later taps use the binding of the page now on top.
        personal = page(activity, PersonalFragment.class);
        assertEquals("张三丰", me.profile.get("name").getAsString());

        // 生日：日期选择框里选 1992-05-18
        scrollToAndTap(personal.listView, "生        日");
        // The birthday page is awaited by type, and settle lets its list render before row 0 is
        // built and clicked.
        idleUntil(() -> top(activity) instanceof UpdateBirthdayFragment);
        settle();
        ListView birthday = AppHost.find(top(activity).getView(), ListView.class);
        birthday.performItemClick(birthday.getAdapter().getView(0, null, birthday), 0, 0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1992, 4, 18) means 18 May 1992, which is expected
        // back as 1992-05-18.
        picker.updateDate(1992, 4, 18);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Waits for the cached user first, then checks that the server copy matches.
        idleUntil(() -> "1992-05-18".equals(AppContext.getUser_2().getBirthday()));
        assertEquals("1992-05-18", me.profile.get("birthday").getAsString());
        activity.onBackPressed();
        personal = page(activity, PersonalFragment.class);

        // 头像：相册里选一张，裁剪（裁剪程序把结果写到应用给的文件里），传到 OSS 后换头像
        personal.headimg.performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the chooser leads to the gallery pick intent that is checked below.
        choose.getListView().performItemClick(choose.getListView().getAdapter().getView(0, null, choose.getListView()), 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a gallery result makes the fragment start the crop activity, which is read
        // next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT; the test writes a 60×60 JPEG
        // there, as a crop program would.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The parent directory may not exist yet in the test file system, so it is created before
        // the write.
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is null because the fragment reads the image from the file it
        // supplied, not from the result data.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // headPic can be absent or JSON null until the upload finishes and the profile is updated,
        // so both cases are checked.
        idleUntil(() -> me.profile.get("headPic") != null && !me.profile.get("headPic").isJsonNull());
        String headPic = me.profile.get("headPic").getAsString();
        // headPic is passed as the failure message, so a wrong prefix shows the actual URL.
        assertTrue(headPic, headPic.startsWith("http://" + Urls.testBucket + ".oss-cn-hangzhou.aliyuncs.com/upload/user/headpic/android/"));
        assertNotNull(host.server.store().file(headPic.substring("http://".length())));
        idleUntil(() -> headPic.equals(AppContext.getUser_2().getHeadPic()));
        backToMain(activity);

        // 设置 → 账户安全 → 手机号码：先验证支付密码，再填新号码，取发给新号码的验证码
        FragmentListBinding safe = openAccountSafe(activity);
        row(safe.listView, "手机号码");
        FragmentCheckPaypwdBinding checkPay = page(activity, CheckPayPwdFragment.class);
        checkPay.etPass.setText("246810");
        checkPay.button.performClick();
        FragmentUpdatePhoneBinding newPhone = page(activity, UpdatePhoneFragment.class);
        newPhone.etPhone.setText("13900000003");
        // settle lets pending main-thread work from the phone input run before the button is
        // clicked.
        settle();
        newPhone.button.performClick();
        // 验证码页一打开就向新号码发验证码
        FragmentUpdatePhoneCodeBinding code = page(activity, UpdatePhoneVcodeFragment.class);
        // The code shown to the user comes from the server's record of the last SMS sent to the
        // new number.
        idleUntil(() -> host.server.lastSmsCode("13900000003") != null);
        code.etCode.setText(host.server.lastSmsCode("13900000003"));
        settle();
        code.btnNext.performClick();
        idleUntil(() -> top(activity) instanceof UpdatePhontHintFragment);
        // Both the store record and the cached user must carry the new number.
        assertEquals("13900000003", me.phone);
        assertEquals("13900000003", AppContext.getUser_2().getPhone());
        activity.onBackPressed();

        // 修改推荐人：验证本人手机后填推荐人 ID，确认（换手机号的几页都替换了账户安全页，返回到设置）
        FragmentSettingBinding setting = page(activity, SettingFragment.class);
        row(setting.listView, "账户安全");
        safe = page(activity, AccountSafeFragment.class);
        row(safe.listView, "修改推荐人");
        // Verification uses 13900000003, the number just set on me, not the original one.
        verifyPhone(activity, host.server, "13900000003", false);
        FragmentUpdateRecommenduidBinding recommender = page(activity, UpdateRecommendUIDFragment.class);
        recommender.etRecomment.setText("9001");
        recommender.button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        page(activity, AccountSafeFragment.class);
        // The stored recommender must equal the uid that the store gives account 9001.
        assertEquals(referrer.uid(), me.profile.get("recommendUserUid").getAsString());
        // After one change the cached flag turns false, and the account-security list drops the
        // entry on the next line.
        assertFalse(AppContext.getUser_2().getCanChangeRecommendUID());
        assertFalse(visibleTexts(screen(activity)).contains("修改推荐人"));
    }
}
