/*
 * Runs a loopback JDK HttpServer that stands in for the app's backend. The constructor binds the
 * port and seeds a Store, then has each area in AREAS register its routes on one Router before the
 * server starts; if seeding or registration throws, everything is stopped. Requests are dispatched
 * under the store's lock, so only one dispatch runs at a time across all bound ports. A route is
 * picked by host first, otherwise by the path's first segment as a prefix. Handler results become
 * a Reply: an ApiError maps to its errcode, other failures to a server error, and an unknown route
 * to 404.
 */
package com.tn.omg.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * 替身后端：代替应用连不上的后端服务器（passport / mall 两个主机上的各个接口，以及阿里云 OSS 的图片上传）。
 * 一个 JDK HttpServer，监听 127.0.0.1，按 Urls 里各基础地址的路径前缀（/Tn/、/omg-app-api-user/……）
 * 分派到各区的接口类，答应用的 {errcode, errmsg, data} 信封；数据全来自内存状态（Store）和种子文件 seed.json。
 *
 * 应用指向它：把 Urls 的各基础地址设成 url(Router.TN) 等，即 http://127.0.0.1:端口/前缀/。
 * 单独运行：java com.tn.omg.stub.StubServer [端口] [种子文件]
 */
public class StubServer {

    /** 各区的接口：加一个区就是加一个类文件和这里的一行。 */
    private static final List<Function<Store, Api>> AREAS = List.of(
            CoreApi::new,
            AccountApi::new,
            FileApi::new,
            IndexApi::new,
            MerchantApi::new,
            GrabApi::new,
            MallApi::new,
            OrderApi::new,
            PointApi::new);

    /** 最近启动的替身的状态：同一 JVM 里代替别的服务的影子（ShadowPoiSearch）从这里答。 */
    static volatile Store latest;

    private final Store store;
    private final Router router = new Router();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final int port;

    private StubServer(int port, String seed) throws IOException {
        HttpServer http = bind(port);
        this.port = http.getAddress().getPort();
        this.store = new Store("http://127.0.0.1:" + this.port);
        latest = store;
        try {
            store.loadSeed(seed);
            for (Function<Store, Api> area : AREAS) {
                area.apply(store).routes(router);
            }
        } catch (RuntimeException e) {
            stop();
            throw e;
        }
        http.start();
    }

    /** 在 127.0.0.1 的 port 上启动（0 = 任一空闲端口），种子取类路径上的 com/tn/omg/stub/seed.json。 */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, defaultSeed());
    }

    /** 同上，种子用给出的 JSON 文本。 */
    public static StubServer start(int port, String seedJson) throws IOException {
        return new StubServer(port, seedJson);
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:端口/ */
    public String baseUrl() {
        return store.base + "/";
    }

    /** 某个前缀的基础地址，如 url(Router.APPUSER) = http://127.0.0.1:端口/omg-app-api-user/；商城根 url("") = baseUrl()。 */
    public String url(String prefix) {
        return prefix.isEmpty() ? baseUrl() : baseUrl() + prefix + "/";
    }

    /** 最后发给该手机号、尚未用掉的短信/语音验证码（没有则 null）。 */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** 最后出的图片验证码（抢单验证码）。 */
    public String lastImageCode() {
        return store.lastImageCode();
    }

    public Store store() {
        return store;
    }

    /**
     * 再在 127.0.0.1 的另一个端口上答同样的请求。OSS 上传发往 http://桶.oss-cn-….aliyuncs.com（80 端口）：
     * 测试用 -Djdk.net.hosts.file 把这些主机名解析到 127.0.0.1，并让替身也听 80 端口（listenAlso(80)）。
     * 该 SDK 默认先经 https://203.107.1.1 查主机的 IP（HttpdnsMini）：测试把 https.proxyHost / https.proxyPort
     * 设成 127.0.0.1 / port()，这个查询就只到替身（替身不开隧道，查询失败，SDK 改用主机名）。
     */
    public void listenAlso(int otherPort) throws IOException {
        bind(otherPort).start();
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        executor.shutdownNow();
    }

    private HttpServer bind(int p) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), p), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        servers.add(http);
        return http;
    }

    private static String defaultSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("类路径上没有 com/tn/omg/stub/seed.json");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("host", "");
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            String method = ex.getRequestMethod().toUpperCase();
            Reply reply;
            synchronized (store) {
                reply = dispatch(method, host, uri.getRawPath(), uri.getRawQuery(), headers, body);
            }
            for (int i = 0; i + 1 < reply.headers.length; i += 2) {
                ex.getResponseHeaders().add(reply.headers[i], reply.headers[i + 1]);
            }
            if (reply.contentType != null) {
                ex.getResponseHeaders().set("Content-Type", reply.contentType);
            }
            boolean noBody = method.equals("HEAD") || reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                ex.getResponseBody().write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String method, String host, String rawPath, String rawQuery,
                           Map<String, String> headers, byte[] body) {
        Router.Handler h = router.forHost(host);
        String base = "";
        String path = rawPath == null ? "" : rawPath;
        if (h == null) {
            path = path.replaceFirst("^/+", "");
            int slash = path.indexOf('/');
            String first = slash < 0 ? path : path.substring(0, slash);
            for (String p : Router.PREFIXES) {
                if (p.equals(first)) {
                    base = p;
                    // 应用有的路径以 / 开头，拼出双斜杠（…/omg-app-api-user//api/…）
                    path = slash < 0 ? "" : path.substring(slash + 1).replaceFirst("^/+", "");
                    break;
                }
            }
        } else {
            path = path.replaceFirst("^/+", "");
        }
        path = Req.decode(path);
        Req req = new Req(store, method, host, base, path, rawQuery, headers, body);
        if (h == null) {
            h = router.find(method, base, path, req.args);
        }
        if (h == null) {
            System.err.println("[stub] 没有这个接口: " + method + " /" + base + (base.isEmpty() ? "" : "/") + path);
            return Reply.error(404, "替身没有这个接口: " + method + " " + rawPath);
        }
        try {
            Object result = h.handle(req);
            return result instanceof Reply ? (Reply) result : Reply.ok(result);
        } catch (ApiError e) {
            return Reply.error(e.errcode, e.getMessage());
        } catch (Exception | AssertionError e) {
            System.err.println("[stub] " + method + " " + rawPath + " 出错:");
            e.printStackTrace();
            return Reply.error(ApiError.SERVER_ERROR, "处理过程中出现异常: " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = args.length > 1
                ? start(port, new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8))
                : start(port);
        System.out.println("stand-in backend at " + s.baseUrl());
    }
}
