/*
 * Stand-in for the app's servers, which can't be had here: the content/member site
 * (DataServer.URL_BASE0), the API host (DataServer.URL_BASE), the favourites list
 * (DataServer.ShouCan), the report page (DataServer.URL_jibao), the video API (LConstant.BaseUrl)
 * and the count URL (LConstant.CountUrl). One JDK HTTP server on 127.0.0.1, its state in memory,
 * its content seeded from seed.json beside this file; every reply is computed from that state and
 * the request, in the envelope {"zt":1|0,"text":"..."} where the app reads one. Every picture
 * address under /d/ is answered with the one plain placeholder picture.png beside this file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Seed seed;
    private final byte[] picture;
    private final Map<String, User> users = new HashMap<>();
    private final List<Map<String, String>> favas = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private int lastUid;
    private int lastFavaid;

    private static class Seed {
        List<Map<String, String>> articles;
        List<Map<String, String>> classes;
        Map<String, JsonArray> videos;
        Map<String, String> cp;
    }

    private static class User {
        String uid, username, password, phone, email = "", truename = "", saytext = "", userpic = "", rnd;
    }

    /**
     * Binds 127.0.0.1 on the given port (0: any free one) and starts serving.
     */
    public BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        picture = BackendServer.class.getResourceAsStream("picture.png").readAllBytes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange);
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET") && path.matches("/d/.*\\.(jpg|jpeg|png|gif)")) {
            send(exchange, 200, "image/png", picture);
            return;
        }
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        Object body;
        synchronized (this) {
            body = answer(path, p);
        }
        byte[] bytes = gson.toJson(body == null ? envelope(0, "请求的地址不存在") : body).getBytes(StandardCharsets.UTF_8);
        send(exchange, body == null ? 404 : 200, "application/json; charset=utf-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * The reply for one request, or null for an address or enews that is not served.
     */
    private Object answer(String path, Map<String, String> p) {
        if (path.startsWith("/scenics/video/")) {
            JsonArray videos = seed.videos.get(path.substring("/scenics/video/".length()));
            if (videos == null) {
                return new JsonArray();
            }
            // the app hands a video's cover to Glide as it comes, so it goes out as a full address
            JsonArray reply = videos.deepCopy();
            for (JsonElement video : reply) {
                JsonObject v = video.getAsJsonObject();
                v.addProperty("cover", getBaseUrl() + v.get("cover").getAsString());
            }
            return reply;
        }
        if (path.equals("/api/index/index_count_data")) {
            return counts();
        }
        switch (path + "#" + p.get("enews")) {
            case "/e/member/doaction.php#register":
                return register(p);
            case "/e/member/doaction.php#login":
                return login(p);
            case "/e/member/doaction.php#exit":
            case "/e/member/doaction.php#EditInfo":
            case "/e/member/doaction.php#EditSafeInfo":
            case "/e/member/doaction.php#AddFava":
            case "/e/member/doaction.php#DelFava":
                User user = users.get(p.get("username"));
                if (user == null || user.rnd == null || !user.uid.equals(p.get("userid")) || !user.rnd.equals(p.get("rnd"))) {
                    return envelope(0, "您还未登录");
                }
                return member(user, p);
            case "/e/extend/newjson/allfava.php#GetFavaList":
                return favaList(p);
            case "/e/extend/json/json.php#list":
                return articleList(p.get("classid"));
            case "/e/extend/json/json.php#show":
                Map<String, String> article = article(p.get("sid"), p.get("classid"));
                return article == null ? envelope(0, "文章不存在") : article;
            case "/e/extend/newjson/json.php#GetClassList":
                return classList(p.get("bclassid"));
            case "/e/extend/json/sz.php#cp":
                Map<String, Object> cp = envelope(1, "");
                cp.put("info", seed.cp);
                return cp;
            case "/jibao.php#MAddInfoLizhi":
                return report(p);
            default:
                return null;
        }
    }

    private static Map<String, Object> envelope(int zt, String text) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("zt", zt);
        reply.put("text", text);
        return reply;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private Object register(Map<String, String> p) {
        String username = p.get("username");
        if (isEmpty(username) || isEmpty(p.get("password"))) {
            return envelope(0, "用户名和密码不能为空");
        }
        if (users.containsKey(username)) {
            return envelope(0, "此用户名已被注册");
        }
        if (!p.get("password").equals(p.get("repassword"))) {
            return envelope(0, "两次输入的密码不一致");
        }
        User user = new User();
        user.uid = String.valueOf(++lastUid);
        user.username = username;
        user.password = p.get("password");
        user.phone = p.get("phone") == null ? "" : p.get("phone");
        users.put(username, user);
        return envelope(1, "注册成功");
    }

    private Object login(Map<String, String> p) {
        User user = users.get(p.get("username"));
        if (user == null || !user.password.equals(p.get("password"))) {
            return envelope(0, "用户名或密码错误");
        }
        user.rnd = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Map<String, Object> reply = envelope(1, "登录成功");
        reply.put("name", user.username);
        reply.put("hym", user.truename);
        reply.put("dj", "普通会员");
        reply.put("rnd", user.rnd);
        reply.put("uid", user.uid);
        reply.put("email", user.email);
        reply.put("phone", user.phone);
        return reply;
    }

    /**
     * The member actions that need a session; user is the one that p's userid, username and rnd
     * name.
     */
    private Object member(User user, Map<String, String> p) {
        switch (p.get("enews")) {
            case "exit":
                user.rnd = null;
                return envelope(1, "退出成功");
            case "EditInfo":
                user.truename = p.get("truename");
                user.phone = p.get("phone");
                user.saytext = p.get("saytext");
                if (p.containsKey("userpic")) {
                    user.userpic = p.get("userpic");
                }
                return envelope(1, "修改成功");
            case "EditSafeInfo":
                if (!user.password.equals(p.get("oldpassword"))) {
                    return envelope(0, "原密码错误");
                }
                if (isEmpty(p.get("password")) || !p.get("password").equals(p.get("repassword"))) {
                    return envelope(0, "两次输入的密码不一致");
                }
                user.password = p.get("password");
                return envelope(1, "修改成功");
            case "AddFava":
                if (article(p.get("id"), p.get("classid")) == null) {
                    return envelope(0, "文章不存在");
                }
                for (Map<String, String> fava : favas) {
                    if (fava.get("userid").equals(user.uid) && fava.get("sid").equals(p.get("id"))) {
                        return envelope(0, "您已收藏过此文章");
                    }
                }
                Map<String, String> fava = new HashMap<>();
                fava.put("favaid", String.valueOf(++lastFavaid));
                fava.put("userid", user.uid);
                fava.put("sid", p.get("id"));
                fava.put("classid", p.get("classid"));
                favas.add(fava);
                return envelope(1, "收藏成功");
            default: // DelFava
                for (Map<String, String> f : favas) {
                    if (f.get("userid").equals(user.uid) && f.get("favaid").equals(p.get("favaid"))) {
                        favas.remove(f);
                        return envelope(1, "删除成功");
                    }
                }
                return envelope(0, "此收藏不存在");
        }
    }

    private Object favaList(Map<String, String> p) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> fava : favas) {
            if (fava.get("userid").equals(p.get("userid"))) {
                Map<String, String> item = new LinkedHashMap<>(summary(article(fava.get("sid"), fava.get("classid"))));
                item.put("favaid", fava.get("favaid"));
                // the favourites list shows its time as sent, so it goes out readable
                item.put("newstime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(item.get("newstime")) * 1000)));
                mine.add(item);
            }
        }
        if (mine.isEmpty()) {
            return envelope(0, "您还没有收藏");
        }
        int page = isEmpty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, mine.size());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("num", String.valueOf(mine.size()));
        info.put("list", mine.subList(from, Math.min(from + PAGE_SIZE, mine.size())));
        Map<String, Object> reply = envelope(1, "");
        reply.put("info", info);
        return reply;
    }

    private Map<String, String> article(String sid, String classid) {
        for (Map<String, String> article : seed.articles) {
            if (article.get("sid").equals(sid) && article.get("classid").equals(classid)) {
                return article;
            }
        }
        return null;
    }

    /**
     * An article as lists show it: all but its text.
     */
    private static Map<String, String> summary(Map<String, String> article) {
        Map<String, String> item = new LinkedHashMap<>(article);
        item.remove("newstext");
        return item;
    }

    private Object articleList(String classid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> article : seed.articles) {
            if (article.get("classid").equals(classid)) {
                list.add(summary(article));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("num", String.valueOf(list.size()));
        reply.put("list", list);
        return reply;
    }

    private Object classList(String bclassid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : seed.classes) {
            if (c.get("bclassid").equals(bclassid)) {
                list.add(c);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("num", String.valueOf(list.size()));
        info.put("pagenum", "1");
        info.put("list", list);
        Map<String, Object> reply = envelope(1, "");
        reply.put("info", info);
        return reply;
    }

    private Object report(Map<String, String> p) {
        if (isEmpty(p.get("name")) || isEmpty(p.get("cname")) || isEmpty(p.get("text"))) {
            return envelope(0, "举报人、被举报人和举报内容都不能为空");
        }
        Map<String, String> report = new HashMap<>();
        report.put("name", p.get("name"));
        report.put("cname", p.get("cname"));
        report.put("text", p.get("text"));
        reports.add(report);
        return envelope(1, "举报成功");
    }

    private Object counts() {
        int videos = 0;
        for (JsonArray list : seed.videos.values()) {
            videos += list.size();
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("articles", seed.articles.size());
        info.put("videos", videos);
        info.put("members", users.size());
        info.put("favas", favas.size());
        info.put("reports", reports.size());
        Map<String, Object> reply = envelope(1, "");
        reply.put("info", info);
        return reply;
    }
}
