package stubserver;

import com.dravevel.android.emergency.common.DesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's servers (API, weather, version) on one local port: answers every call of
 * HttpApiService from emergency-data.json. Logins, passwords and follows live in memory per instance.
 * Every /sem-app call but login needs the appKey a login handed out (query parameter "appKey").
 */
public class ApiServer {

    interface Route {
        JsonObject answer(Req r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Data data = Data.load();
    private final Answers answers = new Answers(data);
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        routes();
        server.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs a server alone on the port args[0] (none = any free port) until the process ends. */
    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Emergency API stand-in on " + server.baseUrl());
    }

    private void routes() {
        routes.put("/sem-app/login", this::login);
        routes.put("/sem-app/updatePassword", this::updatePassword);
        routes.put("/sem-app/api/region/list", answers::regions);
        routes.put("/sem-app/api/index/brs", answers::resourceCounts);
        routes.put("/sem-app/api/index/vs", answers::videoCounts);
        routes.put("/sem-app/api/index/lsdrg", answers::scenerySeven);
        routes.put("/sem-app/api/index/ttrs", answers::entryDay);
        routes.put("/sem-app/api/scenery/sdl", answers::sceneryList);
        routes.put("/sem-app/api/scenery/statistics", answers::sceneryCount);
        routes.put("/sem-app/api/scenery/fss", answers::focusCount);
        routes.put("/sem-app/api/scenery/fsdl", answers::focusList);
        routes.put("/sem-app/api/scenery/detail", answers::sceneryDetail);
        routes.put("/sem-app/api/scenery/aas", answers::follow);
        routes.put("/sem-app/api/scenery/tars", answers::sceneryLive);
        resource("hotel", "hotel", "hdl");
        resource("guide", "guide", "gdl");
        resource("venue", "venue", "detailList");
        resource("culven", "culven", "gdl");
        resource("travel", "travel", "tdl");
        resource("shopping", "shopping", "detailList");
        resource("dining", "dining", "detailList");
        resource("recreation", "recreation", "detailList");
        resource("toilet", "toilet", "detailList");
        routes.put("/sem-app/api/tour/teot", answers::todayTeamInfo);
        routes.put("/sem-app/api/tour/tdot", answers::todayTeamPublish);
        routes.put("/sem-app/api/tour/tdotd", answers::monthTeamPublish);
        routes.put("/sem-app/api/tour/trs", answers::teamReceive);
        routes.put("/sem-app/api/tour/tdl", answers::teamList);
        routes.put("/sem-app/api/em/getBaseResourceListByType", answers::mapResources);
        routes.put("/sem-app/api/bdc/venue/venueList", answers::venuesList);
        routes.put("/sem-app/api/bdc/venue/getVenueDetail", answers::venueDetail);
        routes.put("/sem-app/api/bdc/venue/getRpTotal", answers::venuesLive);
        routes.put("/sem-app/api/bdc/venue/getLastSevenDaysReception", answers::venuesSeven);
        routes.put("/api/v3/weather", answers::weather);
        routes.put("/weatherServer/view", answers::weather);
        routes.put("/appserives/Services.aspx", answers::version);
    }

    /** /sem-app/api/{path}/statistics and /sem-app/api/{path}/{list} over the data rows of key. */
    private void resource(final String path, final String key, String list) {
        routes.put("/sem-app/api/" + path + "/statistics", r -> answers.resourceLevels(key, r));
        routes.put("/sem-app/api/" + path + "/" + list, r -> answers.resources(key, r));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            Req r = new Req(exchange.getRequestURI().getPath());
            r.addParams(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                r.addParams(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            }
            Route route = routes.get(r.path);
            if (route == null) {
                status = 404;
                answer = Answers.fail(404, "接口不存在");
            } else if (r.path.startsWith("/sem-app/") && !r.path.equals("/sem-app/login")
                    && !sessions.containsKey(r.get("appKey"))) {
                answer = Answers.fail(401, "请重新登录");
            } else {
                if (r.path.startsWith("/sem-app/") && !r.path.equals("/sem-app/login")) {
                    r.user = data.users.get(sessions.get(r.get("appKey")));
                }
                answer = route.answer(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Answers.fail(500, "服务器错误：" + e);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    // ---- users

    private JsonObject userEntity(JsonObject user, String appKey) {
        JsonObject o = new JsonObject();
        o.addProperty("appKey", appKey);
        o.add("region", user.get("region"));
        o.add("name", user.get("name"));
        o.add("phone", user.get("phone"));
        o.addProperty("areaname", data.regionName(user.get("region").getAsString()));
        o.add("auth", user.get("auth"));
        return o;
    }

    /** POST phone, pwd: the password plain, or DES-encrypted twice as flavor 29397 sends it. */
    private JsonObject login(Req r) {
        JsonObject user = data.users.get(r.get("phone"));
        if (user == null || !passwordMatches(user, r.get("pwd"))) {
            return Answers.fail(1, "用户名或密码错误");
        }
        String appKey = UUID.randomUUID().toString().replace("-", "");
        sessions.put(appKey, r.get("phone"));
        return Answers.ok(userEntity(user, appKey));
    }

    private static boolean passwordMatches(JsonObject user, String pwd) {
        String password = user.get("password").getAsString();
        if (password.equals(pwd)) {
            return true;
        }
        try {
            return password.equals(decryptTwice(pwd));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** POST phone, oldPwd, newPwd (each DES-encrypted twice by the app). */
    private JsonObject updatePassword(Req r) {
        JsonObject user = data.users.get(r.get("phone"));
        String oldPwd;
        String newPwd;
        try {
            oldPwd = decryptTwice(r.get("oldPwd"));
            newPwd = decryptTwice(r.get("newPwd"));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return Answers.fail(1, "原密码错误");
        }
        if (user == null || !user.get("password").getAsString().equals(oldPwd)) {
            return Answers.fail(1, "原密码错误");
        }
        user.addProperty("password", newPwd);
        JsonObject answer = Answers.ok(userEntity(user, r.get("appKey")));
        answer.addProperty("message", "密码修改成功");
        return answer;
    }

    /** Undoes DesUtils.encryptTwiceStr: Base64 + DES/ECB/PKCS5Padding with DesUtils.KEY, twice. */
    static String decryptTwice(String s) throws GeneralSecurityException {
        return decrypt(decrypt(s));
    }

    private static String decrypt(String s) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DesUtils.KEY.getBytes(StandardCharsets.US_ASCII), "DES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(s)), StandardCharsets.UTF_8);
    }
}
