// Replacement of the app's server for tests and the launcher: the /wz-api calls the app makes (WeChat login, gold, ad earnings, withdrawals), in memory on 127.0.0.1.
package appserver;

import com.dalviren.mathfunland.common.AesEncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static class User {
        long id;
        String nickName;
        long gold;
        final List<Map<String, Object>> earnings = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private long nextWithdrawId = 1;

    private AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static AppServer start() {
        try {
            AppServer s = new AppServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            answer = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Authorization"),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            answer = result(500, "请求错误: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> q, String auth, String body) {
        if (path.equals("/wz-api/weChatLogin")) return login(q.get("code"));
        User user = auth == null ? null : usersByToken.get(auth.replaceFirst("^Bearer ", ""));
        if (user == null) return result(401, "认证失败，无法访问系统资源");
        switch (path) {
            case "/wz-api/system/user/getUserGold": {
                Map<String, Object> r = result(200, "操作成功");
                r.put("data", Map.of("gold", user.gold));
                return r;
            }
            case "/wz-api/operate/VideoManage": {
                long gold = Math.round(Double.parseDouble(decrypt(body).get("ecpmReality").getAsString()) * 100);
                user.gold += gold;
                Map<String, Object> earning = new LinkedHashMap<>();
                earning.put("time", LocalDateTime.now().format(TIME));
                earning.put("gold", gold);
                user.earnings.add(0, earning);
                return result(200, "操作成功");
            }
            case "/wz-api/operate/VideoManage/getEarningsList":
                return page(user.earnings, q);
            case "/wz-api/withdraw/manage":
                return withdraw(user, decrypt(body));
            case "/wz-api/withdraw/manage/detailsList":
                return page(user.withdrawals, q);
            default:
                return result(404, "无此接口: " + path);
        }
    }

    private Object login(String code) {
        if (code == null || code.isEmpty()) return result(500, "登录失败: code为空");
        User user = usersByCode.computeIfAbsent(code, c -> {
            User u = new User();
            u.id = Integer.toUnsignedLong(c.hashCode());
            u.nickName = "微信用户" + c;
            return u;
        });
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.id);
        data.put("token", token);
        data.put("nickName", user.nickName);
        data.put("headimgurl", "");
        data.put("sex", "0");
        Map<String, Object> r = result(200, "登录成功");
        r.put("data", data);
        return r;
    }

    // withdrawMoney in the records is in fen (yuan * 100), as are the balances before and after
    private Object withdraw(User user, JsonObject req) {
        double yuan = req.get("withdrawMoney").getAsDouble();
        long cost = Math.round(yuan * 10000);
        if (cost <= 0) return result(500, "提现金额错误");
        if (user.gold < cost) return result(500, "金币不足");
        String now = LocalDateTime.now().format(TIME);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", nextWithdrawId++);
        rec.put("withdrawType", req.get("withdrawType").getAsString());
        rec.put("withdrawMoney", Math.round(yuan * 100));
        rec.put("withdrawTime", now);
        rec.put("withdrawStatus", "1");
        rec.put("withdrawUserId", user.id);
        rec.put("withdrawBeforeMoney", user.gold / 100);
        user.gold -= cost;
        rec.put("withdrawAfterMoney", user.gold / 100);
        rec.put("createTime", now);
        user.withdrawals.add(0, rec);
        return result(200, "提现成功");
    }

    private static JsonObject decrypt(String body) {
        String data = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(AesEncryptUtils.INSTANCE.decrypt(data)).getAsJsonObject();
    }

    private static Map<String, Object> page(List<Map<String, Object>> list, Map<String, String> q) {
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : list.size();
        int from = q.containsKey("pageNum") ? (Integer.parseInt(q.get("pageNum")) - 1) * size : 0;
        Map<String, Object> r = result(200, "查询成功");
        r.put("total", list.size());
        r.put("rows", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        return r;
    }

    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }
}
