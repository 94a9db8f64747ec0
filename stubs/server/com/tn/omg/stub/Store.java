package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * 替身的内存状态：用户、发出的短信验证码和图片验证码、上传和种子图片，
 * 以及按名字存放的数据表（JsonObject 行）。运营才会建的数据（城市、广告、底部图标、版本、热搜、商家、商品……）
 * 启动时从种子文件读入同名的表；应用建的数据（地址、订单、评论……）由各区的接口写进自己的表。
 * 请求在 StubServer 里按本对象加锁，逐个处理。
 */
public class Store {

    /** 验证码有效期。 */
    static final long CODE_TTL_MILLIS = 10 * 60 * 1000;

    /** 一个发出的验证码。 */
    static class Code {
        final String code;
        final long time;

        Code(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    /** 一个文件：上传的对象或种子图片。 */
    public static class Blob {
        public final String contentType;
        public final byte[] data;

        Blob(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** 替身的地址，形如 http://127.0.0.1:端口（无末尾斜杠）；种子里的 ${base} 换成它。 */
    public final String base;
    private final Map<Long, Account> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, Code> imageCodes = new HashMap<>();
    private String lastImageCode;
    private final Map<String, Blob> files = new HashMap<>();
    private long nextId = 100000;

    Store(String base) {
        this.base = base;
    }

    /** 服务器时钟（不用 System.currentTimeMillis，测试框架可能改写应用里的那个调用）。 */
    public long now() {
        return Instant.now().toEpochMilli();
    }

    public synchronized long newId() {
        return nextId++;
    }

    // ---------------------------------------------------------------- 数据表

    /** 名为 name 的表（没有就建一张空的）。 */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized JsonObject find(String table, long id) {
        for (JsonObject row : table(table)) {
            if (lng(row, "id", -1) == id) {
                return row;
            }
        }
        return null;
    }

    /** 加一行；没有 id 的给一个新 id。 */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        table(table).add(row);
        return row;
    }

    // ---------------------------------------------------------------- 用户

    public synchronized Account user(long id) {
        return users.get(id);
    }

    public synchronized Account userByPhone(String phone) {
        for (Account a : users.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** 按推荐码（User.uid，不分大小写）找用户。 */
    public synchronized Account userByUid(String uid) {
        for (Account a : users.values()) {
            if (a.uid() != null && a.uid().equalsIgnoreCase(uid)) {
                return a;
            }
        }
        return null;
    }

    public synchronized List<Account> users() {
        return new ArrayList<>(users.values());
    }

    /** 建一个用户；profile 里没写的 User 字段取初始值。 */
    public synchronized Account addUser(long id, String phone, String password, JsonObject profile) {
        Account a = new Account(id, phone, profile);
        a.password = password;
        a.jwtKey = Auth.newKey();
        putDefault(profile, "uid", "TN" + id);
        // 推广码图片（FileApi 的 /files/qr/推荐码）
        putDefault(profile, "qrCode", base + "/files/qr/" + Store.str(profile, "uid"));
        putDefault(profile, "nickName", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        putDefault(profile, "headPic", null);
        putDefault(profile, "name", null);
        putDefault(profile, "sex", 0);
        putDefault(profile, "birthday", null);
        putDefault(profile, "address", null);
        putDefault(profile, "province", null);
        putDefault(profile, "city", null);
        putDefault(profile, "region", null);
        putDefault(profile, "memberLevel", 0);
        putDefault(profile, "shareholder", false);
        putDefault(profile, "sponsor", false);
        putDefault(profile, "shopManagerType", 0);
        putDefault(profile, "recommendUserUid", null);
        putDefault(profile, "canChangeRecommendUID", true);
        putDefault(profile, "updateReferrerTime", null);
        putDefault(profile, "memberCreateTime", null);
        putDefault(profile, "memberExpiryDate", null);
        putDefault(profile, "annualConsumption", 0);
        putDefault(profile, "consumeAmount", 0);
        putDefault(profile, "qrCode", base + "/files/qr/" + Store.str(profile, "uid"));
        putDefault(profile, "createTime", now());
        users.put(id, a);
        return a;
    }

    /** 推荐了多少人：推荐码填的是这个用户的人数。 */
    public synchronized int recommendNum(Account a) {
        int n = 0;
        for (Account u : users.values()) {
            String r = str(u.profile, "recommendUserUid");
            if (r != null && r.equalsIgnoreCase(a.uid())) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- 验证码

    /** 给手机号发一个 4 位短信（或语音）验证码（应用的验证码输入按 4 位校验），记下，替身不真的发。 */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phone, new Code(code, now()));
        return code;
    }

    /** 最后发给该手机号、还没用掉的验证码（测试从这里拿），没有则 null。 */
    public synchronized String lastSmsCode(String phone) {
        Code c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** 核对短信验证码：不对 208122，过期 208124；consume 时用掉它。 */
    public synchronized void checkSmsCode(String phone, String code, boolean consume) {
        Code c = phone == null ? null : smsCodes.get(phone);
        ApiError.check(c != null && code != null && c.code.equals(code.trim()), 208122, "验证码错误");
        ApiError.check(now() - c.time <= CODE_TTL_MILLIS, 208124, "验证码已过期");
        if (consume) {
            smsCodes.remove(phone);
        }
    }

    /** 给调用者（key）出一个 4 位图片验证码。 */
    public synchronized String issueImageCode(String key) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        imageCodes.put(key, new Code(code, now()));
        lastImageCode = code;
        return code;
    }

    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    /** 核对并用掉图片验证码：不对 208122，过期 208124。 */
    public synchronized void checkImageCode(String key, String code) {
        Code c = imageCodes.get(key);
        ApiError.check(c != null && c.code.equals(code), 208122, "验证码错误");
        imageCodes.remove(key);
        ApiError.check(now() - c.time <= CODE_TTL_MILLIS, 208124, "验证码已过期");
    }

    // ---------------------------------------------------------------- 文件

    public synchronized void putFile(String key, String contentType, byte[] data) {
        files.put(key, new Blob(contentType, data));
    }

    public synchronized Blob file(String key) {
        return files.get(key);
    }

    /** 一张纯色图（PNG 或 JPEG 字节）。 */
    static byte[] image(int width, int height, Color color, String format) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return encode(img, format);
    }

    static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- 种子

    /**
     * 读种子：文本里的 ${base} 换成替身地址；每个数组成为同名的表；
     * "users" 另建成用户（password 为登录密码），"pictures" 另画成纯色图片放在 /files/ 下。
     */
    synchronized void loadSeed(String text) {
        JsonObject seed = new JsonParser().parse(text.replace("${base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            JsonArray rows = e.getValue().getAsJsonArray();
            if (e.getKey().equals("users")) {
                for (JsonElement r : rows) {
                    JsonObject p = r.getAsJsonObject().deepCopy();
                    long id = p.remove("id").getAsLong();
                    String phone = p.remove("phone").getAsString();
                    JsonElement pwd = p.remove("password");
                    addUser(id, phone, pwd == null ? null : pwd.getAsString(), p);
                }
                continue;
            }
            List<JsonObject> table = table(e.getKey());
            for (JsonElement r : rows) {
                table.add(r.getAsJsonObject());
            }
            if (e.getKey().equals("pictures")) {
                for (JsonElement r : rows) {
                    JsonObject p = r.getAsJsonObject();
                    String name = str(p, "name");
                    boolean jpeg = name.endsWith(".jpg") || name.endsWith(".jpeg");
                    putFile("files/" + name, jpeg ? "image/jpeg" : "image/png",
                            image((int) lng(p, "width", 200), (int) lng(p, "height", 200),
                                    Color.decode(str(p, "color")), jpeg ? "jpg" : "png"));
                }
            }
        }
    }

    // ---------------------------------------------------------------- JSON 小工具

    /** 字段的字符串值（JSON null 或没有时为 null）。 */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String name, long def) {
        String v = str(o, name);
        try {
            return v == null || v.isEmpty() ? def : toLong(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "12"、"12.0" 都是 12。 */
    static long toLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(v.trim());
        }
    }

    public static boolean bool(JsonObject o, String name) {
        return Boolean.parseBoolean(str(o, name));
    }

    static void putDefault(JsonObject o, String name, Object value) {
        if (!o.has(name)) {
            o.add(name, Reply.tree(value));
        }
    }
}
