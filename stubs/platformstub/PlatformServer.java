/*
 * Stand-in for the SDK platform server, a sign-in and billing service that is not rebuilt here:
 * a plain HTTP server on 127.0.0.1 answering the 15 paths of WebApi in the JSON shapes that
 * JSONParse reads. Run it alone with: java platformstub.PlatformServer PORT APPID APPKEY
 * [NEWVERSION [UPDATETYPE]], then start the SDK with -Dsdk.host=http://127.0.0.1:PORT.
 */
package platformstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request must carry a "sign": the MD5 of its other parameters sorted by key as
 * k1=v1&k2=v2... followed by the app key. It answers result false with a msg on a wrong sign, on
 * an empty field that the path needs, and where the session, account, code or order it names is
 * not one it knows.
 */
public class PlatformServer {
    private static final Pattern SID = Pattern.compile("\"sid\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final int appId;
    private final String appKey;
    private final String newVersion;
    private final String updateType;

    private final AtomicInteger ids = new AtomicInteger(10000);
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> channelUids = new ConcurrentHashMap<String, String>();
    private final Map<String, String> orders = new ConcurrentHashMap<String, String>();

    /** newVersion null: no update to offer; updateType "2" optional, any other forced. */
    public PlatformServer(int port, int appId, String appKey, String newVersion, String updateType) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        this.newVersion = newVersion;
        this.updateType = updateType;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Api/", this::handle);
    }

    /** Starts serving and gives the value for sdk.host. */
    public String start() {
        server.start();
        return host();
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last texted to a mobile, as the phone would show it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2],
                args.length > 3 ? args[3] : null, args.length > 4 ? args[4] : "2");
        System.out.println("platform server stand-in at " + server.start());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> p = new TreeMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), p);
        } catch (Refusal refusal) {
            answer = json(false, refusal.getMessage(), null);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String action, Map<String, String> p) throws Refusal {
        String sign = p.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(md5(signed + appKey))) {
            throw new Refusal("sign error: the request is not signed with this app's key");
        }
        if (!String.valueOf(appId).equals(p.get("appid"))) {
            throw new Refusal("unknown appid " + p.get("appid"));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        switch (action) {
            case "SdkInit":
            case "FusionInit": {
                String sessid = UUID.randomUUID().toString().replace("-", "");
                String token = md5(sessid + appKey);
                sessions.put(sessid, token);
                data.put("token", token);
                data.put("sessid", sessid);
                data.put("qq", "800" + appId);
                data.put("phone", "400-" + appId);
                data.put("fpwd", host() + "/findpwd?appid=" + appId);
                return json(true, "init ok", data);
            }
            case "SdkUpdate": {
                session(p);
                boolean newer = newVersion != null && compareVersions(newVersion, need(p, "pkversion")) > 0;
                data.put("announcemenstatus", false);
                data.put("announcementurl", "");
                data.put("newversion", newer);
                data.put("updatetype", updateType);
                data.put("versionurl", newer ? host() + "/download/" + appId + "/" + newVersion : "");
                data.put("updatecontent", newer ? "version " + newVersion + " is out" : "");
                return json(true, newer ? "new version" : "up to date", data);
            }
            case "RequestSMS": {
                String code = String.valueOf(100000 + ids.incrementAndGet() % 900000);
                smsCodes.put(need(p, "mobile"), code);
                return json(true, "code sent to " + p.get("mobile"), null);
            }
            case "ResetPwd": {
                if (!need(p, "verifycode").equals(smsCodes.get(need(p, "mobile")))) {
                    throw new Refusal("wrong verify code");
                }
                smsCodes.remove(p.get("mobile"));
                return json(true, "password reset", null);
            }
            case "Register": {
                String[] account = {need(p, "password"), String.valueOf(ids.incrementAndGet())};
                if (accounts.putIfAbsent(need(p, "uname"), account) != null) {
                    throw new Refusal("account " + p.get("uname") + " exists");
                }
                return login(p.get("uname"), account[1], "registered", data);
            }
            case "Login": {
                String[] account = accounts.get(need(p, "uname"));
                if (account == null || !account[0].equals(need(p, "password"))) {
                    throw new Refusal("wrong account or password");
                }
                return login(p.get("uname"), account[1], "login ok", data);
            }
            case "FusionLogin": {
                Matcher sid = SID.matcher(need(p, "verinfo"));
                if (!sid.find() || sid.group(1).isEmpty()) {
                    throw new Refusal("verinfo carries no sid");
                }
                String uid = channelUids.computeIfAbsent(sid.group(1), s -> String.valueOf(ids.incrementAndGet()));
                return login("ch" + uid, uid, "login ok", data);
            }
            case "Loginout": {
                if (sessions.remove(need(p, "sessid")) == null) {
                    throw new Refusal("not logged in");
                }
                return json(true, "logged out", null);
            }
            case "GetPay": {
                session(p);
                data.put("glod", 0);
                data.put("money", 0);
                data.put("rate", 10);
                data.put("paylist", new StringBuilder("[{\"overdrawn\":0,\"paychar\":\"alipay\",\"payname\":\"Alipay\"},"
                        + "{\"overdrawn\":0,\"paychar\":\"wxpay\",\"payname\":\"WeChat Pay\"}]"));
                return json(true, "pay list of app " + appId, data);
            }
            case "CenterToPay": {
                need(p, "uid");
                String orderid = order(need(p, "billno"), need(p, "amount"));
                data.put("PayUrl", host() + "/pay/" + orderid);
                data.put("Billno", p.get("billno"));
                return json(true, "order " + orderid, data);
            }
            case "FusionPay": {
                String accountId = p.get("acconuntid");
                String orderid = order(need(p, "billno"), need(p, "amount"));
                data.put("uid", accountId != null && accountId.startsWith("u") ? accountId.substring(1) : "");
                data.put("orderid", orderid);
                data.put("payself", "0");
                data.put("purl", host() + "/pay/" + orderid);
                // The channel's pay params, sorted by key, then the app key.
                data.put("sign", md5("accountId=" + accountId + "amount=" + p.get("amount") + "callbackInfo="
                        + orderid + "cpOrderId=" + p.get("billno") + appKey));
                return json(true, "order " + orderid, data);
            }
            case "VerBack": {
                if (!orders.containsValue(need(p, "billno"))) {
                    throw new Refusal("no order " + p.get("billno"));
                }
                return json(true, "order " + p.get("billno") + " verified", null);
            }
            case "ThirdInfo":
                return json(true, "third-party account " + need(p, "openid") + " saved", null);
            case "Roleinfo":
                need(p, "roleid");
                return json(true, "role " + p.get("roleid") + " of " + need(p, "uid") + " saved", data);
            default:
                return null;
        }
    }

    private String login(String uname, String uid, String msg, Map<String, Object> data) {
        data.put("gametoken", md5(uid + UUID.randomUUID()));
        data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("uid", uid);
        data.put("userurl", host() + "/user/" + uid);
        data.put("orderurl", host() + "/orders/" + uid);
        data.put("uname", uname);
        data.put("pwd", "");
        data.put("libaourl", host() + "/gifts/" + appId);
        data.put("uniqid", "u" + uid);
        return json(true, msg, data);
    }

    private String order(String billno, String amount) throws Refusal {
        try {
            if (Double.parseDouble(amount) <= 0) {
                throw new Refusal("amount must be above 0");
            }
        } catch (NumberFormatException e) {
            throw new Refusal("amount is not a number");
        }
        String orderid = "P" + ids.incrementAndGet();
        orders.put(orderid, billno);
        return orderid;
    }

    private void session(Map<String, String> p) throws Refusal {
        String token = sessions.get(need(p, "sessid"));
        if (token == null || !token.equals(p.get("token"))) {
            throw new Refusal("session expired");
        }
    }

    private static String need(Map<String, String> p, String key) throws Refusal {
        String value = p.get(key);
        if (value == null || value.isEmpty() || "null".equals(value)) {
            throw new Refusal(key + " is empty");
        }
        return value;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** {"result":..,"msg":..,"data":{..}}; a StringBuilder value is JSON already and goes as it is. */
    private static String json(boolean result, String msg, Map<String, Object> data) {
        StringBuilder out = new StringBuilder("{\"result\":").append(result).append(",\"msg\":").append(quote(msg));
        if (data != null) {
            out.append(",\"data\":{");
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Object v = e.getValue();
                out.append(out.charAt(out.length() - 1) == '{' ? "" : ",").append(quote(e.getKey())).append(':')
                        .append(v instanceof String ? quote((String) v) : v);
            }
            out.append('}');
        }
        return out.append('}').toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Refusal extends Exception {
        Refusal(String msg) {
            super(msg);
        }
    }
}
