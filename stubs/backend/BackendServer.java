// Stand-in for the app's back-end (http://192.168.1.9:8080/api/... and Constant.PAYURL); the class
// comment below tells how it works.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's back-end, which cannot be had: the paths under
 * http://192.168.1.9:8080/api/ and the payment order at Constant.PAYURL
 * (http://api.payment.example/pay/ali_order). The app reaches it through the JVM proxy settings
 * (http.proxyHost/http.proxyPort), so requests come with absolute URIs and only their path counts.
 * State is kept in memory, seeded from /backend/seed.json. Every answer is
 * {"success":"true"|"false","msg":...,"data":...} in the shape its caller parses; GET query and
 * urlencoded POST form parameters are both read. SMS cannot be sent: sendCode prints the code,
 * and next/resetpassword/changePhone check it (default 66688, system property backend.smscode).
 * Positions: callers send the latitude as "lat" and the longitude as "lng" (HomePagerFragment
 * sends loc.getLatitude() as lat, MainActivity.lat and "self_weidu" follow it), and stored
 * positions are plain latitude (lat) and longitude (lng) as well. Distances are haversine
 * kilometres, rounded to 2 decimals. Lists take page (from 1) and num (default 10); without page
 * the whole list is answered. Files under /upload/ are answered with a generated PNG.
 */
public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final String smsCode = System.getProperty("backend.smscode", "66688");

    /** A request that cannot be served; its message goes back as msg with success "false". */
    private static class Bad extends Exception {
        private static final long serialVersionUID = 1L;

        Bad(String msg) {
            super(msg);
        }
    }

    private BackendServer(int port) throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A copy of one kept table (e.g. "feedbacks"), for checks of what the stand-in kept. */
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name).deepCopy();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Back-end stand-in listening on 127.0.0.1:" + backend.port());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "/" : path.replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/upload/")) {
                reply(ex, 200, "image/png", picture(path));
                return;
            }
            JsonObject answer;
            try {
                synchronized (this) {
                    answer = route(path, p);
                }
            } catch (Bad bad) {
                answer = answer(false, bad.getMessage(), null);
            }
            int code = answer == null ? 404 : 200;
            if (answer == null) {
                answer = answer(false, "no such path: " + path, null);
            }
            reply(ex, code, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(answer(false, "server error: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> p) throws Bad {
        switch (path) {
            case "/api/appuser/login": {
                String account = need(p, "account", "请输入账号");
                JsonObject u = userByPhone(account);
                if (u == null || !s(u, "password").equals(p.get("password"))) {
                    throw new Bad("账号或密码错误");
                }
                return answer(true, "登录成功", profile(u));
            }
            case "/api/appuser/sendCode": {
                String phone = phone(p, "phone");
                System.out.println("SMS code for " + phone + ": " + smsCode);
                return answer(true, "验证码已发送", null);
            }
            case "/api/appuser/next": {
                String phone = phone(p, "phone");
                checkCode(p);
                if (userByPhone(phone) != null) {
                    throw new Bad("该手机号已注册");
                }
                return answer(true, "验证通过", null);
            }
            case "/api/appuser/register": {
                String account = need(p, "account", "请输入账号");
                String password = need(p, "password", "请输入密码");
                if (userByPhone(account) != null) {
                    throw new Bad("该账号已注册");
                }
                JsonObject u = new JsonObject();
                u.addProperty("uid", nextId("users", "uid"));
                u.addProperty("account", account);
                u.addProperty("phone", account);
                u.addProperty("password", password);
                u.addProperty("nickName", p.containsKey("nickName") ? p.get("nickName") : account);
                for (String k : new String[]{"avatar", "sign", "province", "city"}) {
                    u.addProperty(k, "");
                }
                u.addProperty("balance", "0.00");
                db.getAsJsonArray("users").add(u);
                return answer(true, "注册成功", profile(u));
            }
            case "/api/appuser/resetpassword": {
                String phone = need(p, "phone", "请输入手机号");
                String password = need(p, "password", "请输入新密码");
                checkCode(p);
                JsonObject u = userByPhone(phone);
                if (u == null) {
                    throw new Bad("该手机号未注册");
                }
                u.addProperty("password", password);
                return answer(true, "密码已修改", null);
            }
            case "/api/set/changePhone": {
                JsonObject u = user(p);
                String phone = phone(p, "phone");
                checkCode(p);
                String old = s(u, "phone");
                if (!old.equals(p.get("prePhone"))) {
                    throw new Bad("原手机号不正确");
                }
                JsonObject other = userByPhone(phone);
                if (other != null && other != u) {
                    throw new Bad("该手机号已被使用");
                }
                u.addProperty("phone", phone);
                if (s(u, "account").equals(old)) {
                    u.addProperty("account", phone);
                }
                return answer(true, "手机号已修改", profile(u));
            }
            case "/api/set/feedback": {
                JsonObject u = user(p);
                JsonObject f = new JsonObject();
                f.addProperty("id", nextId("feedbacks", "id"));
                f.add("uid", u.get("uid"));
                f.addProperty("content", need(p, "content", "请输入反馈内容"));
                f.addProperty("createTime", now());
                db.getAsJsonArray("feedbacks").add(f);
                return answer(true, "感谢您的反馈", f);
            }
            case "/api/user": {
                JsonObject u = user(p);
                JsonObject data = profile(u);
                JsonArray articles = new JsonArray();
                for (JsonObject a : where("articles", "uid", s(u, "uid"))) {
                    articles.add(copy(a, "id", "content", "cover", "images", "createTime"));
                }
                data.add("articles", articles);
                return answer(true, "", data);
            }
            case "/api/user/trade": {
                JsonObject u = user(p);
                List<JsonObject> trades = new ArrayList<>();
                BigDecimal amount = BigDecimal.ZERO, discount = BigDecimal.ZERO;
                for (JsonObject t : where("trades", "uid", s(u, "uid"))) {
                    amount = amount.add(new BigDecimal(s(t, "amount")));
                    discount = discount.add(new BigDecimal(s(t, "cmoney")));
                    trades.add(trade(t));
                }
                JsonObject data = new JsonObject();
                data.addProperty("amount", money(amount));
                data.addProperty("balance", s(u, "balance"));
                data.addProperty("discount", money(discount));
                data.add("trades", page(newestFirst(trades), p));
                return answer(true, "", data);
            }
            case "/api/user/tradeInfo": {
                JsonObject t = find("trades", "id", need(p, "id", "缺少账单id"));
                if (t == null) {
                    throw new Bad("账单不存在");
                }
                JsonObject data = trade(t);
                data.addProperty("pay", money(new BigDecimal(s(t, "amount")).subtract(new BigDecimal(s(t, "cmoney")))));
                return answer(true, "", data);
            }
            case "/api/user/coupons": {
                JsonObject u = user(p);
                List<JsonObject> coupons = new ArrayList<>();
                int disNum = 0, shareNum = 0;
                for (JsonObject held : where("userCoupons", "uid", s(u, "uid"))) {
                    JsonObject c = coupon(find("coupons", "id", s(held, "couponId")), null);
                    c.addProperty("money", s(c, "discountMoney"));
                    c.add("status", held.get("status"));
                    coupons.add(c);
                    if ("2".equals(s(c, "type"))) {
                        shareNum++;
                    } else {
                        disNum++;
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("disNum", String.valueOf(disNum));
                data.addProperty("shareNum", String.valueOf(shareNum));
                data.add("coupons", page(coupons, p));
                return answer(true, "", data);
            }
            case "/api/user/article/comment": {
                JsonObject u = user(p);
                JsonObject a = find("articles", "id", need(p, "articleId", "缺少文章id"));
                if (a == null) {
                    throw new Bad("文章不存在");
                }
                JsonObject c = new JsonObject();
                c.add("uid", u.get("uid"));
                c.addProperty("content", need(p, "content", "请输入评论内容"));
                c.addProperty("praiseTime", "0");
                c.addProperty("createTime", now());
                a.getAsJsonArray("comments").add(c);
                return answer(true, "评论成功", comment(c));
            }
            case "/api/seller/coupons": {
                JsonObject seller = seller(p);
                JsonObject data = new JsonObject();
                data.add("sellerName", seller.get("name"));
                data.add("coupons", page(sellerCoupons(seller, p.get("type")), p));
                return answer(true, "", data);
            }
            case "/api/seller/couponPage":
            case "/api/seller/couponList":
                return answer(true, "", page(sellerCoupons(seller(p), p.get("type")), p));
            case "/api/seller/coupon":
                return answer(true, "发布成功", coupon(newCoupon(p), null));
            case "/api/coupons": {
                double[] at = origin(p, true);
                List<JsonObject> coupons = new ArrayList<>();
                for (JsonElement c : db.getAsJsonArray("coupons")) {
                    // Coupons of a seller without a profile have no place to measure from.
                    if (find("sellers", "id", s(c.getAsJsonObject(), "sellerId")) != null) {
                        coupons.add(coupon(c.getAsJsonObject(), at));
                    }
                }
                return answer(true, "", page(nearestFirst(coupons), p));
            }
            case "/api/stations":
                return answer(true, "", page(nearestFirst(withDistance("stations", origin(p, true))), p));
            case "/api/article/getSellerList":
                return answer(true, "", page(nearestFirst(withDistance("sellers", origin(p, true))), p));
            case "/api/articles": {
                double[] at = origin(p, false);
                List<JsonObject> articles = new ArrayList<>();
                for (JsonElement a : db.getAsJsonArray("articles")) {
                    articles.add(article(a.getAsJsonObject(), at));
                }
                return answer(true, "", page(newestFirst(articles), p));
            }
            case "/api/articleInfo": {
                JsonObject a = find("articles", "id", need(p, "id", "缺少文章id"));
                if (a == null) {
                    throw new Bad("文章不存在");
                }
                return answer(true, "", article(a, origin(p, false)));
            }
            case "/api/cash/balance":
                return answer(true, "", new JsonPrimitive(s(user(p), "balance")));
            case "/api/cash": {
                JsonObject u = user(p);
                BigDecimal want = amount(p, "money");
                BigDecimal balance = new BigDecimal(s(u, "balance"));
                if (want.signum() <= 0) {
                    throw new Bad("提现金额须大于0");
                }
                if (want.compareTo(balance) > 0) {
                    throw new Bad("余额不足");
                }
                u.addProperty("balance", money(balance.subtract(want)));
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId("cashes", "id"));
                c.add("uid", u.get("uid"));
                c.addProperty("money", money(want));
                c.addProperty("collectType", "支付宝");
                c.addProperty("status", "0");
                c.addProperty("createTime", now());
                db.getAsJsonArray("cashes").add(c);
                return answer(true, "提现申请已提交", cash(c, u));
            }
            case "/api/cashes": {
                JsonObject u = user(p);
                String status = need(p, "status", "缺少状态");
                if (!status.equals("0") && !status.equals("1")) {
                    throw new Bad("状态只能是0或1");
                }
                List<JsonObject> cashes = new ArrayList<>();
                for (JsonObject c : where("cashes", "uid", s(u, "uid"))) {
                    if (s(c, "status").equals(status)) {
                        cashes.add(cash(c, u));
                    }
                }
                return answer(true, "", page(newestFirst(cashes), p));
            }
            case "/pay/ali_order":
                return payOrder();
            default:
                return null;
        }
    }

    /** A new payment order; alipay.java parses its fields from the top level of the answer. */
    private JsonObject payOrder() {
        JsonObject pay = db.getAsJsonObject("payment");
        JsonObject order = answer(true, "", null);
        order.remove("data");
        order.add("partner", pay.get("partner"));
        order.add("seller_id", pay.get("seller_id"));
        order.addProperty("out_trade_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId("orders", "id"));
        order.add("subject", pay.get("subject"));
        order.add("body", pay.get("body"));
        order.add("total_fee", pay.get("total_fee"));
        order.add("notify_url", pay.get("notify_url"));
        // A digest of the order fields stands in for the merchant's RSA signature.
        String signed = s(order, "partner") + s(order, "out_trade_no") + s(order, "subject") + s(order, "total_fee");
        try {
            order.addProperty("sign", Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JsonObject kept = order.deepCopy();
        kept.addProperty("id", nextId("orders", "id"));
        db.getAsJsonArray("orders").add(kept);
        return order;
    }

    /** Validates baocunActivity's form and keeps the new coupon. */
    private JsonObject newCoupon(Map<String, String> p) throws Bad {
        JsonObject seller = seller(p);
        String title = need(p, "title", "请输入券名称");
        BigDecimal money = amount(p, "money");
        if (money.signum() <= 0) {
            throw new Bad("面值须大于0");
        }
        int totalNum;
        try {
            totalNum = Integer.parseInt(need(p, "totalNum", "请输入发放数量"));
        } catch (NumberFormatException e) {
            throw new Bad("发放数量须为整数");
        }
        if (totalNum <= 0) {
            throw new Bad("发放数量须大于0");
        }
        String type = p.containsKey("type") ? p.get("type") : "1";
        if (!type.equals("1") && !type.equals("2")) {
            throw new Bad("券类型只能是1或2");
        }
        String start = day(p, "startTime"), end = day(p, "endTime");
        if (end.compareTo(start) < 0) {
            throw new Bad("结束时间早于开始时间");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("coupons", "id"));
        c.add("sellerId", seller.get("id"));
        c.addProperty("type", type);
        c.addProperty("title", title);
        c.addProperty("introduce", p.containsKey("introduce") ? p.get("introduce") : "");
        c.addProperty("discountMoney", money.stripTrailingZeros().toPlainString());
        c.addProperty("useMoney", empty(p.get("useMoney")) ? "0" : amount(p, "useMoney").toPlainString());
        c.addProperty("buyMoney", empty(p.get("pay")) ? "0" : amount(p, "pay").toPlainString());
        c.addProperty("totalNum", String.valueOf(totalNum));
        c.addProperty("receiveNum", "0");
        c.addProperty("scanNum", "0");
        c.addProperty("useNum", "0");
        c.addProperty("startTime", start);
        c.addProperty("endTime", end);
        db.getAsJsonArray("coupons").add(c);
        return c;
    }

    // ---- answer shapes ----

    private static JsonObject answer(boolean success, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", String.valueOf(success));
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject profile(JsonObject u) {
        return copy(u, "uid", "account", "phone", "nickName", "avatar", "sign", "province", "city", "sellerId");
    }

    /** A coupon with its seller's name; distance only when a position was given. */
    private JsonObject coupon(JsonObject c, double[] at) {
        JsonObject o = c.deepCopy();
        JsonObject seller = find("sellers", "id", s(c, "sellerId"));
        o.add("couponId", c.get("id"));
        o.add("sellerName", seller == null ? new JsonPrimitive("") : seller.get("name"));
        o.add("haveUse", c.get("useNum"));
        o.addProperty("backMoney", money(new BigDecimal(s(c, "discountMoney")).multiply(new BigDecimal(s(c, "useNum")))));
        if (at != null) {
            o.addProperty("distance", distance(at, seller));
        }
        return o;
    }

    private List<JsonObject> sellerCoupons(JsonObject seller, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : where("coupons", "sellerId", s(seller, "id"))) {
            if (empty(type) || type.equals(s(c, "type"))) {
                list.add(coupon(c, null));
            }
        }
        return list;
    }

    private JsonObject article(JsonObject a, double[] at) {
        JsonObject o = a.deepCopy();
        o.remove("couponId");
        o.add("coupon", coupon(find("coupons", "id", s(a, "couponId")), at));
        JsonArray comments = new JsonArray();
        for (JsonElement c : a.getAsJsonArray("comments")) {
            comments.add(comment(c.getAsJsonObject()));
        }
        o.add("comments", comments);
        return o;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = find("users", "uid", s(c, "uid"));
        o.add("uname", u.get("nickName"));
        o.add("avatar", u.get("avatar"));
        return o;
    }

    private JsonObject trade(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject seller = find("sellers", "id", s(t, "sellerId"));
        o.add("sellerName", seller.get("name"));
        o.add("sellerLogo", seller.get("logo"));
        return o;
    }

    private static JsonObject cash(JsonObject c, JsonObject u) {
        JsonObject o = c.deepCopy();
        o.add("userName", u.get("nickName"));
        return o;
    }

    // ---- state helpers ----

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private int nextId(String table, String key) {
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    private JsonObject userByPhone(String accountOrPhone) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (s(u, "account").equals(accountOrPhone) || s(u, "phone").equals(accountOrPhone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject user(Map<String, String> p) throws Bad {
        JsonObject u = find("users", "uid", need(p, "uid", "缺少用户id"));
        if (u == null) {
            throw new Bad("用户不存在");
        }
        return u;
    }

    private JsonObject seller(Map<String, String> p) throws Bad {
        String id = need(p, "sellerId", "缺少商户id");
        JsonObject seller = find("sellers", "id", id);
        if (seller == null) {
            // A seller not known yet (the app sends "id5", which it never writes: "0") has no
            // profile; its coupons are still kept under the id it sends.
            seller = new JsonObject();
            seller.addProperty("id", id);
            seller.addProperty("name", "");
        }
        return seller;
    }

    // ---- parameter helpers ----

    private static void parseForm(String form, Map<String, String> p) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String need(Map<String, String> p, String key, String msg) throws Bad {
        if (empty(p.get(key))) {
            throw new Bad(msg);
        }
        return p.get(key).trim();
    }

    private static String phone(Map<String, String> p, String key) throws Bad {
        String phone = need(p, key, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Bad("手机号格式不正确");
        }
        return phone;
    }

    private void checkCode(Map<String, String> p) throws Bad {
        if (!need(p, "code", "请输入验证码").equals(smsCode)) {
            throw new Bad("验证码错误");
        }
    }

    private static BigDecimal amount(Map<String, String> p, String key) throws Bad {
        try {
            BigDecimal v = new BigDecimal(need(p, key, "缺少金额 " + key));
            if (v.signum() < 0 || v.scale() > 2) {
                throw new NumberFormatException();
            }
            return v;
        } catch (NumberFormatException e) {
            throw new Bad("金额格式不正确: " + key);
        }
    }

    /** A date such as 2016-1-1 or 2016-01-01, answered as yyyy-MM-dd. */
    private static String day(Map<String, String> p, String key) throws Bad {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(need(p, key, "缺少日期 " + key)));
        } catch (ParseException e) {
            throw new Bad("日期格式不正确: " + key);
        }
    }

    /** {latitude, longitude} from the callers' "lat" and "lng", or null. */
    private static double[] origin(Map<String, String> p, boolean required) throws Bad {
        if (empty(p.get("lat")) || empty(p.get("lng"))) {
            if (required) {
                throw new Bad("缺少位置");
            }
            return null;
        }
        try {
            return new double[]{Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng"))};
        } catch (NumberFormatException e) {
            throw new Bad("位置格式不正确");
        }
    }

    private static double distance(double[] at, JsonObject place) {
        double lat1 = Math.toRadians(at[0]), lat2 = Math.toRadians(place.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(place.get("lng").getAsDouble() - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371.0 * Math.asin(Math.sqrt(Math.min(1, h))) * 100) / 100.0;
    }

    /** A copy of every row of table, each with its distance from at. */
    private List<JsonObject> withDistance(String table, double[] at) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("distance", distance(at, row));
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> nearestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
            }
        });
        return list;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "createTime").compareTo(s(a, "createTime"));
            }
        });
        return list;
    }

    /** Page N (from 1) of num items (default 10); the whole list when no page is asked for. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p) throws Bad {
        int from = 0, to = list.size();
        if (!empty(p.get("page"))) {
            int page, num;
            try {
                page = Integer.parseInt(p.get("page").trim());
                num = empty(p.get("num")) ? PAGE_SIZE : Integer.parseInt(p.get("num").trim());
            } catch (NumberFormatException e) {
                throw new Bad("页码格式不正确");
            }
            if (page < 1 || num < 1) {
                throw new Bad("页码须从1开始");
            }
            from = (int) Math.min(list.size(), (long) (page - 1) * num);
            to = (int) Math.min(list.size(), (long) from + num);
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : list.subList(from, to)) {
            a.add(o);
        }
        return a;
    }

    // ---- small value helpers ----

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k).deepCopy());
            }
        }
        return c;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An uploaded picture: a plain PNG tinted by its name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7F7F7F) + 0x404040;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
