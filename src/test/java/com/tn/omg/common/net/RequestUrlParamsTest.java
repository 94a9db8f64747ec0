/*
 * Runs a JDK HttpServer on a local port and points Urls.HEAD_URL_APPUSER at it, so HttpHelper's
 * real GET path sends its requests there. The server stores the raw query of each request and
 * answers with a minimal success body. Each test pumps the main looper until onSuccess fires or 10
 * seconds pass, then compares the recorded query with the expected encoding.
 */
package com.tn.omg.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * HttpHelper 把 RequestUrlParams 按放入顺序拼成 "?key=value&..."，值做 URL 编码，null 写成 "null"
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestUrlParamsTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, so an AtomicReference
     * carries it between them.
     */
    private final AtomicReference<String> query = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getRawQuery keeps percent escapes, so the test sees the encoding exactly as it was
            // sent.
            query.set(exchange.getRequestURI().getRawQuery());
            // A minimal body with errcode 0, enough for the handler to reach onSuccess.
            byte[] body = "{\"errcode\":0,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Urls.HEAD_URL_APPUSER = "http://127.0.0.1:" + server.getAddress().getPort() + "/omg-app-api-user/";
        // Initialised only after the base URL points at this server.
        HttpHelper.init();
    }

    @After
    public void tearDown() {
        // Stopping with delay 0 frees the port without waiting for exchanges to finish.
        server.stop(0);
    }

    @Test
    public void paramsBecomeTheQueryInTheOrderTheyWerePut() throws Exception {
        // The constructor's pair comes first and later puts follow in insertion order, which the
        // expected query mirrors: cityId, types, lat, more.
        RequestUrlParams params = new RequestUrlParams("cityId", 12L);
        params.put("types", "4");
        // A null value is kept as a parameter and written as the text "null".
        params.put("lat", null);
        // The boolean is written as true.
        params.put("more", true);
        final AtomicReference<ApiResult> result = new AtomicReference<>();
        HttpHelper.getHelper().httpsAppUserGet("api/adv/listByTypesForNew", new HashMap<String, String>(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        result.set(apiResult);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                    }
                });

        // The callback is posted to the paused main looper from a background thread, so the loop
        // idles the looper every 20 ms until the callback runs or 10 seconds pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails on timeout, because the server can record the query before the callback has run.
        assertTrue(result.get() != null);
        assertEquals("cityId=12&types=4&lat=null&more=true", query.get());
    }

    @Test
    public void aTypedKeywordWithAmpersandEqualsSpaceOrHashStaysOneValue() throws Exception {
        final AtomicReference<ApiResult> result = new AtomicReference<>();
        HttpHelper.getHelper().httpsAppUserGet("api/search", new HashMap<String, String>(),
                new RequestUrlParams("keyword", "a&b=c #d"), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        result.set(apiResult);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                    }
                });

        long deadline = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Each character is percent-encoded: & as %26, = as %3D, the space as %20 rather than +,
        // and # as %23. The server therefore sees a single keyword parameter.
        assertEquals("keyword=a%26b%3Dc%20%23d", query.get());
    }
}
