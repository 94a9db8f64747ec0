/*
 * Feeds hand-built OkHttp responses straight into ObjectHttpResponseHandler.onResponse and records
 * every callback and event in one list, so each test asserts both which callbacks ran and their
 * order. respond idles the main looper after each call, so anything the handler posted there has
 * run before the assertions. The cases cover paged data kept as JSON text, scalar data turned into
 * text, an error errcode that still reaches onSuccess, a body read failure ending in onFailed(0),
 * and an expired login that posts TokenConflictEvent and then calls onFailed(1).
 */
package com.tn.omg.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tn.omg.common.event.TokenConflictEvent;
import com.tn.omg.common.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 接口返回的外层（ApiResult）和分页（ApiListResult）的解析规则
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectHttpResponseHandlerTest {

    /**
     * Filled by both the handler callbacks and the EventBus subscriber. JUnit creates a new
     * instance for each test method, so every test starts with an empty list.
     */
    private final List<Object> outcomes = new ArrayList<>();

    @After
    public void tearDown() {
        // Only the expired-login test registers this instance, so unregistering is done only when
        // the instance is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onTokenConflict(TokenConflictEvent event) {
        outcomes.add(event);
    }

    private void respond(String body) throws Exception {
        respond(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private void respond(ResponseBody body) throws Exception {
        // The URL only completes a valid Request for the Response builder. No network call is
        // made.
        Request request = new Request.Builder().url("http://127.0.0.1/omg-app-api-user/api/list").build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body).build();
        new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                outcomes.add(result);
            }

            @Override
            public void onFailed(int errorCode) {
                outcomes.add(errorCode);
            }
        }.onResponse(null, response);
        // Runs whatever the handler posted to the main thread, so outcomes is filled before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageInDataIsKeptAsJsonTextAndParsedAgain() throws Exception {
        respond("{\"errcode\":0,\"errmsg\":\"ok\",\"data\":{\"data\":[{\"id\":3},{\"id\":4}],"
                + "\"currentPageNo\":1,\"totalPageCount\":2,\"totalCount\":11}}");

        ApiResult result = (ApiResult) outcomes.get(0);
        assertEquals(0, result.getErrcode());
        // getData returns the nested object as JSON text, so reading the paging fields takes a
        // second parse.
        ApiListResult page = JsonUtil.toObject(result.getData(), ApiListResult.class);
        // 还有下一页的条件
        assertTrue(page.getCurrentPageNo() < page.getTotalPageCount());
        assertEquals(11, page.getTotalCount());
        // The page's data is again text, here an array of two objects.
        assertEquals(2, JsonUtil.toList(page.getData(), Object.class).size());
    }

    @Test
    public void scalarDataIsItsTextAndAnErrorStillReachesOnSuccess() throws Exception {
        // A non-zero errcode, 208122, with a numeric data value.
        respond("{\"errcode\":208122,\"errmsg\":\"验证码错误\",\"data\":123}");

        ApiResult result = (ApiResult) outcomes.get(0);
        assertEquals(208122, result.getErrcode());
        assertEquals("验证码错误", result.getErrmsg());
        // The number 123 is exposed as the string "123".
        assertEquals("123", result.getData());
    }

    @Test
    public void aConnectionDroppedWhileReadingTheBodyEndsInOnFailed() throws Exception {
        // Content length -1, with a source whose first read throws, as a connection would if it
        // dropped while the body is being read.
        respond(ResponseBody.create(MediaType.parse("application/json"), -1, Okio.buffer(new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("unexpected end of stream");
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        })));

        // Exactly one outcome, onFailed with 0, and no onSuccess.
        assertEquals(1, outcomes.size());
        assertEquals(0, outcomes.get(0));
    }

    @Test
    public void expiredLoginPostsTokenConflictAndFailsWithoutOnSuccess() throws Exception {
        // Registering here lets the event land in outcomes ahead of the failure callback, so their
        // order can be checked.
        EventBus.getDefault().register(this);
        respond("{\"errcode\":400000,\"errmsg\":\"token expired\",\"data\":null}");

        // For errcode 400000 the event comes first, then onFailed(1), and onSuccess never runs.
        assertEquals(2, outcomes.size());
        assertTrue(outcomes.get(0) instanceof TokenConflictEvent);
        assertEquals(1, outcomes.get(1));
    }
}
