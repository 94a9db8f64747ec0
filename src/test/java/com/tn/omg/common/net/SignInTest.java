/*
 * Exercises registration, password login and authenticated calls through the app's own HttpHelper,
 * HeaderHelper and ObjectHttpResponseHandler, sent to a StubServer on a local port. setUp saves
 * the static base URLs, points them at the stub, clears HttpHelper's cached instance so it is
 * rebuilt for the new address, and registers for TokenConflictEvent; tearDown restores each of
 * these. The helper methods follow the app's login flow and block on the paused main looper until
 * a callback arrives. The tests check that the server recognises a logged-in user from x-tn-token,
 * and that a token the server or HeaderHelper cannot verify ends in onFailed(1) and a conflict
 * event.
 */
package com.tn.omg.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.ShadowARouterClassUtils;
import com.tn.omg.common.event.TokenConflictEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.request.LoginEntity;
import com.tn.omg.common.model.request.RegisterBody;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.stub.Router;
import com.tn.omg.stub.StubServer;

import java.lang.reflect.Field;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 注册、登录与登录凭证：经应用自己的 HttpHelper / HeaderHelper / ObjectHttpResponseHandler 发往替身后端
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SignInTest {

    private StubServer server;
    /**
     * The app's original static URLs, put back in tearDown so later tests see the defaults.
     */
    private String headUrl, headUrlHttps, headUrlAppUser;
    /**
     * Incremented by the subscriber below. Each test asserts its running total.
     */
    private int tokenConflicts;

    /** 记下应用的回调；errcode 在 OkHttp 线程上从未读的响应体里看一眼（登录类 errcode 不会到 onSuccess）。 */
    private static class Answer extends ObjectHttpResponseHandler {
        /**
         * volatile because onSuccess(Response) writes it on the OkHttp thread while the test
         * thread reads it. A value of -1 means no body was peeked or parsed.
         */
        volatile int errcode = -1;
        ApiResult result;
        Integer failed;

        @Override
        public void onSuccess(Response response) {
            try {
                // peekBody copies up to 1 << 20 bytes (1048576) without consuming the body, so the
                // handler can still parse it afterwards. A parse failure is swallowed and leaves
                // errcode at -1.
                errcode = JsonUtil.toObject(response.peekBody(1 << 20).string(), ApiResult.class).getErrcode();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onSuccess(ApiResult result) {
            this.result = result;
        }

        @Override
        public void onFailed(int errorCode) {
            failed = errorCode;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        headUrl = Urls.HEAD_URL;
        headUrlHttps = Urls.HEAD_URL_HTTPS;
        headUrlAppUser = Urls.HEAD_URL_APPUSER;
        Urls.HEAD_URL = server.url(Router.TN);
        Urls.HEAD_URL_HTTPS = server.url(Router.HTTPS);
        Urls.HEAD_URL_APPUSER = server.url(Router.APPUSER);
        // The cached helper is cleared before init, since it keeps the base URL it was built with.
        resetHelper();
        HttpHelper.init();
        // Each test starts with no saved user, so a token from an earlier test cannot reach the
        // headers.
        AppContext.clearUser();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        Urls.HEAD_URL = headUrl;
        Urls.HEAD_URL_HTTPS = headUrlHttps;
        Urls.HEAD_URL_APPUSER = headUrlAppUser;
        // Cleared again so the next test builds a helper for the restored URLs.
        resetHelper();
        server.stop();
    }

    @Subscribe
    public void onTokenConflict(TokenConflictEvent event) {
        tokenConflicts++;
    }

    /** HttpHelper 建成时读一次 Urls.HEAD_URL，换地址后要重建 */
    private static void resetHelper() throws Exception {
        // Reflection writes null into HttpHelper's private static "helper" field, so the field
        // name here must match that class.
        Field f = HttpHelper.class.getDeclaredField("helper");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** 主线程被暂停：反复让它跑，直到回调到了或过了 20 秒 */
    private static Answer await(Answer a) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // The wait ends at the first of a result, a failure or the 20 s deadline.
        while (a.result == null && a.failed == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("20 秒内没有回调", a.result != null || a.failed != null);
        return a;
    }

    /** 同 LoginFragment.doLogin / afterLogin：密码登录，记下时间差后保存用户 */
    private static User login(String phone, String pwd) throws InterruptedException {
        LoginEntity entity = new LoginEntity();
        entity.setPhone(phone);
        entity.setUserPwd(pwd);
        entity.setDeviceType(1);
        // The client's current time goes in the login body.
        entity.setTime(System.currentTimeMillis());
        Answer a = new Answer();
        HttpHelper.getHelper().httpsAppUserPost("api/login", HeaderHelper.getHeader(), entity, a);
        // await has already asserted that some callback came; this requires it to be onSuccess
        // with errcode 0.
        assertEquals(0, await(a).result.getErrcode());
        User user = JsonUtil.toObject(a.result.getData(), User.class);
        // Server time minus local time: a server 3600000 ms ahead gives 3600000, which
        // HeaderHelper adds to the token's issue time.
        user.setTimeDValue(user.getTime() - System.currentTimeMillis());
        AppContext.saveUser(user);
        return user;
    }

    private static Answer memberInfo() throws InterruptedException {
        Answer a = new Answer();
        HttpHelper.getHelper().httpsAppUserGet("api/user/simpleDynamicInfo", HeaderHelper.getHeader(), a);
        return await(a);
    }

    @Test
    public void smsCodeRegistersThenPasswordLoginIsServedWithTheAppHeader() throws Exception {
        String phone = "13912345678";
        Answer a = new Answer();
        // The SMS request carries its parameters in the path string, with check false and regist
        // true for a new number.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/requestSmsValidateCode?phone=%s&check=%s&regist=%s&version=4.3",
                phone, false, true), HeaderHelper.getHeader(), a);
        assertEquals(0, await(a).result.getErrcode());

        RegisterBody body = new RegisterBody();
        RegisterBody.UserBody u = body.newUserBody();
        u.setPhone(phone);
        u.setUserPwd("abc123");
        u.setDeviceType(1);
        u.setSex(0);
        u.setProvince("贵州省");
        u.setCity("遵义市");
        u.setRegion("汇川区");
        u.setLocation("贵州省遵义市汇川区");
        // The stub records the code it issued for this phone, so the test reads it back from the
        // stub.
        body.setValidateCode(server.lastSmsCode(phone));
        a = new Answer();
        HttpHelper.getHelper().httpsAppUserPost("api/user/register", HeaderHelper.getHeader(), body, a);
        assertEquals(0, await(a).result.getErrcode());
        User registered = JsonUtil.toObject(a.result.getData(), User.class);
        assertEquals(phone, registered.getPhone());
        // Registration already returns a token, but the test still logs in afterwards to set the
        // time difference and save the user.
        assertNotNull(registered.getToken());

        User user = login(phone, "abc123");
        // Login must return the same user id as registration.
        assertEquals(registered.getId(), user.getId());

        a = memberInfo();
        assertEquals(0, a.result.getErrcode());
        // 服务器按 x-tn-token 认出的正是这个用户
        assertEquals(user.getId(), JsonUtil.toObject(a.result.getData(), Point.class).getUser().getId());
    }

    @Test
    public void tokenOfAnotherKeyIsRefusedAndSendsTheAppToLogin() throws Exception {
        // 种子里的用户；再登录一次，服务器换了 jwtKey，手里旧会话的 token 就是用另一个 key 签的
        User old = login("13800000001", "123456");
        User fresh = login("13800000001", "123456");
        // The first session becomes current again; its token was signed with the jwtKey that the
        // second login replaced.
        AppContext.saveUser(old);

        Answer a = memberInfo();
        // errcode 405002 is read from the peeked body, because this errcode never reaches
        // onSuccess(ApiResult). onFailed receives 1, and one TokenConflictEvent is posted.
        assertEquals(405002, a.errcode);
        assertEquals(Integer.valueOf(1), a.failed);
        assertEquals(1, tokenConflicts);

        // 改了 jwtKey 的用户：HeaderHelper 验不过自己保存的 token，发空 token，也是未登录
        fresh.setJwtKey(fresh.getJwtKey() + "x");
        AppContext.saveUser(fresh);
        // HeaderHelper cannot verify the token with the altered key, so the header is empty.
        assertEquals("", HeaderHelper.getHeader().get("x-tn-token"));
        a = memberInfo();
        // The server answers the empty token with errcode 400006, again onFailed(1) and a second
        // conflict event.
        assertEquals(400006, a.errcode);
        assertEquals(Integer.valueOf(1), a.failed);
        assertEquals(2, tokenConflicts);
    }
}
