/*
 * STAND-IN for the outside hosts the admin program calls, which can't be reached here. It is not
 * the real services: it answers in the shapes the program reads, working from what it is sent.
 *
 *  - HTTPS :443 (self-signed certificate made at start), by Host header:
 *      restapi.amap.com             weather of the city asked (/v3/weather/weatherInfo)
 *      eartag.farm-platform.example ear-tag platform: tag status, tag list, readings, online days
 *      tag-service.example          ear-tag readings of a sheep, activity, temperature, warnings
 *      eartag.sync-service.example  keeps the alarm thresholds it is sent (updateWarning), and shows
 *                                   them again (GET /api/manage2/config/getWarning?farmId=)
 *  - HTTP :8001  SMS gateway /sms/api/sendMessage: checks the sign, keeps the message
 *                (GET /sms/api/messages lists them)
 *  - HTTP :8091  farm side of the device sync /device/add|edit|remove: decodes the base64 body and
 *                keeps the devices (GET /device/list lists them)
 *
 * Start: java stubs/OutsideHosts.java   It first writes stubs/hosts, which sends those host names
 * (and this machine's own name, which the program looks up at start) to 127.0.0.1; the program then
 * runs with -Djdk.net.hosts.file=stubs/hosts.
 * The SMS account it checks against: -Dsms.userName=... -Dsms.passWord=... (default: the program's).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OutsideHosts {

    static final Map<String, String> warnings = new ConcurrentHashMap<>();
    static final List<String> messages = new CopyOnWriteArrayList<>();
    static final Map<String, String> devices = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        Files.writeString(Path.of("stubs", "hosts"), "127.0.0.1 localhost " + InetAddress.getLocalHost().getHostName()
                + " restapi.amap.com eartag.farm-platform.example tag-service.example eartag.sync-service.example\n");

        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", OutsideHosts::handleHttps);
        https.start();

        HttpServer sms = HttpServer.create(new InetSocketAddress(8001), 0);
        sms.createContext("/", e -> handle(e, OutsideHosts::sms));
        sms.start();

        HttpServer farm = HttpServer.create(new InetSocketAddress(8091), 0);
        farm.createContext("/", e -> handle(e, OutsideHosts::farm));
        farm.start();
        System.out.println("outside hosts stand-in: https 443, sms 8001, farm 8091");
    }

    interface Answer {
        String apply(String path, String query, String body) throws Exception;
    }

    static void handleHttps(HttpExchange e) {
        String host = e.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        handle(e, switch (host) {
            case "restapi.amap.com" -> OutsideHosts::weather;
            case "eartag.farm-platform.example" -> OutsideHosts::platform;
            case "tag-service.example" -> OutsideHosts::tagService;
            case "eartag.sync-service.example" -> OutsideHosts::syncService;
            default -> (p, q, b) -> null;
        });
    }

    static void handle(HttpExchange e, Answer answer) {
        try (e) {
            String body = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = e.getRequestURI().getRawQuery();
            query = query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8);
            String out = answer.apply(e.getRequestURI().getPath(), query, body);
            int status = out == null ? 404 : 200;
            byte[] bytes = (out == null ? "{\"code\":404,\"msg\":\"not found\"}" : out).getBytes(StandardCharsets.UTF_8);
            e.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            e.sendResponseHeaders(status, bytes.length);
            e.getResponseBody().write(bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ---- restapi.amap.com ----

    static final String[] WEATHER = {"晴", "多云", "阴", "小雨", "中雨", "雾"};
    static final String[] WIND = {"东", "南", "西", "北", "东北", "西南"};

    static String weather(String path, String query, String body) {
        if (!path.equals("/v3/weather/weatherInfo")) {
            return null;
        }
        String city = param(query, "city");
        // Conditions here come from a hash of the city parameter and today's date, and the key
        // parameter is never checked. AMap's weather service reports observed weather and refuses
        // requests without a valid key.
        int h = Math.abs((city + LocalDate.now()).hashCode());
        // The city and adcode fields both echo the city parameter, and reporttime is always 08:00
        // today. AMap gives the city as a name and gives the time of its last report.
        return String.format("{\"status\":\"1\",\"count\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"lives\":[{"
                        + "\"province\":\"%s\",\"city\":\"%s\",\"adcode\":\"%s\",\"weather\":\"%s\",\"temperature\":\"%d\","
                        + "\"winddirection\":\"%s\",\"windpower\":\"≤%d\",\"humidity\":\"%d\",\"reporttime\":\"%s 08:00:00\"}]}",
                city.length() >= 2 ? city.substring(0, 2) + "0000" : city, city, city, WEATHER[h % WEATHER.length],
                h % 35 - 5, WIND[h % WIND.length], h % 6 + 1, 30 + h % 60, LocalDate.now());
    }

    // ---- ear-tag platform ----

    /** Readings of one tag, derived from the farm, the tag and the day. */
    static String reading(String farmId, String earmark, String day) {
        int h = Math.abs((farmId + "/" + earmark + "/" + day).hashCode());
        return String.format("\"earmark\":\"%s\",\"farmId\":\"%s\",\"earTemp1\":\"%.1f\",\"actRange\":\"%d\"",
                earmark, farmId, 36.5 + (h % 25) / 10.0, h % 60);
    }

    static int tagCount(String farmId) {
        return 5 + Math.abs(farmId.hashCode()) % 20;
    }

    static String platform(String path, String query, String body) {
        // the GET paths take their parameters in the query, the POST path in a JSON body
        String farmId = body.isEmpty() ? param(query, "farmId") : field(body, "farmId");
        switch (path) {
            case "/api/manage/device/getNowAllStatus": {
                int total = tagCount(farmId);
                int online = total - Math.abs(farmId.hashCode()) % 5;
                return String.format("{\"code\":200,\"data\":{\"farmId\":%s,\"total\":%d,\"online\":%d,\"offline\":%d}}",
                        farmId, total, online, total - online);
            }
            case "/api/manage2/eartagRegister/listFarmUnitEartagData": {
                int pageNo = Integer.parseInt(param(query, "pageNo"));
                int pageSize = Integer.parseInt(param(query, "pageSize"));
                String earmark = param(query, "earmark");
                List<String> records = new ArrayList<>();
                int total = earmark == null || earmark.isEmpty() ? tagCount(farmId) : 1;
                for (int i = (pageNo - 1) * pageSize; i < Math.min(total, pageNo * pageSize); i++) {
                    String tag = total == 1 ? earmark : String.format("%s%04d", farmId, i + 1);
                    records.add("{" + reading(farmId, tag, LocalDate.now().toString()) + "}");
                }
                return String.format("{\"code\":200,\"data\":{\"total\":%d,\"current\":%d,\"size\":%d,\"records\":[%s]}}",
                        total, pageNo, pageSize, String.join(",", records));
            }
            case "/api/manage2/eartagData/getByTimeFilter": {
                LocalDate start = LocalDate.parse(field(body, "startDate"));
                LocalDate end = LocalDate.parse(field(body, "endDate"));
                List<String> rows = new ArrayList<>();
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    rows.add("{\"date\":\"" + d + "\"," + reading(farmId, field(body, "earmark"), d.toString()) + "}");
                }
                return "{\"code\":200,\"data\":[" + String.join(",", rows) + "]}";
            }
            case "/api/manage/eartag/listEartagOnlineAllStatus": {
                int days = Integer.parseInt(param(query, "days"));
                List<String> rows = new ArrayList<>();
                for (int i = days - 1; i >= 0; i--) {
                    LocalDate d = LocalDate.now().minusDays(i);
                    int total = tagCount(farmId);
                    int online = total - Math.abs((farmId + d).hashCode()) % 5;
                    rows.add(String.format("{\"date\":\"%s\",\"online\":%d,\"offline\":%d}", d, online, total - online));
                }
                return "{\"code\":200,\"data\":[" + String.join(",", rows) + "]}";
            }
            default:
                return null;
        }
    }

    static String tagService(String path, String query, String body) {
        String farmId = field(body, "farmId");
        String today = LocalDate.now().toString();
        switch (path) {
            case "/api/manage2/eartagRegister/listUserEartagData":
                return "{\"code\":200,\"data\":{\"records\":[{" + reading(farmId, field(body, "earmark"), today) + "}]}}";
            case "/api/manage2/eartag-hour-act/listActAvg":
            case "/api/manage2/pig/allHealthy2": {
                boolean act = path.endsWith("listActAvg");
                List<String> rows = new ArrayList<>();
                for (int hour = 0; hour < 24; hour++) {
                    int h = Math.abs((farmId + "/" + today + "/" + hour).hashCode());
                    rows.add(act ? String.format("{\"hour\":%d,\"actAvg\":%d}", hour, h % 60)
                            : String.format("{\"hour\":%d,\"healthy\":%d,\"abnormal\":%d}", hour, tagCount(farmId) - h % 3, h % 3));
                }
                return "{\"code\":200,\"data\":[" + String.join(",", rows) + "]}";
            }
            case "/api/manage2/pig/listWarning":
            case "/api/manage2/pig/listWarning2": {
                List<String> rows = new ArrayList<>();
                for (int i = 1; i <= tagCount(farmId); i++) {
                    String tag = String.format("%s%04d", farmId, i);
                    double temp = 36.5 + (Math.abs((farmId + "/" + tag + "/" + today).hashCode()) % 25) / 10.0;
                    if (temp > 37.5) {
                        rows.add(String.format("{\"earmark\":\"%s\",\"earTemp1\":\"%.1f\",\"warning\":\"体温偏高\"}", tag, temp));
                    }
                }
                String pageNum = field(body, "pageNum");
                String pageSize = field(body, "pageSize");
                if (pageNum != null && pageSize != null) {
                    int from = (Integer.parseInt(pageNum) - 1) * Integer.parseInt(pageSize);
                    List<String> page = rows.subList(Math.min(from, rows.size()), Math.min(from + Integer.parseInt(pageSize), rows.size()));
                    return String.format("{\"code\":200,\"data\":{\"total\":%d,\"records\":[%s]}}", rows.size(), String.join(",", page));
                }
                return "{\"code\":200,\"data\":[" + String.join(",", rows) + "]}";
            }
            default:
                return null;
        }
    }

    static String syncService(String path, String query, String body) {
        if (path.equals("/api/manage2/config/updateWarning")) {
            warnings.put(field(body, "farmId"), body);
            return "{\"code\":200,\"msg\":\"success\"}";
        }
        if (path.equals("/api/manage2/config/getWarning")) {
            String kept = warnings.get(param(query, "farmId"));
            return "{\"code\":200,\"data\":" + (kept == null ? "null" : kept) + "}";
        }
        return null;
    }

    // ---- SMS gateway ----

    static String sms(String path, String query, String body) throws Exception {
        if (path.equals("/sms/api/messages")) {
            return "[" + String.join(",", messages) + "]";
        }
        if (!path.equals("/sms/api/sendMessage")) {
            return null;
        }
        String userName = System.getProperty("sms.userName", "YOUR_SMS_USERNAME");
        String passWord = System.getProperty("sms.passWord", "YOUR_SMS_PASSWORD");
        String content = field(body, "content");
        String timestamp = field(body, "timestamp");
        String sign = md5(field(body, "userName") + content + timestamp + md5(passWord));
        if (!userName.equals(field(body, "userName")) || !sign.equals(field(body, "sign"))) {
            return "{\"code\":401,\"msg\":\"签名错误\"}";
        }
        messages.add(body);
        return "{\"code\":200,\"msg\":\"发送成功\"}";
    }

    // ---- farm side of the device sync ----

    static String farm(String path, String query, String body) {
        String data = body.isEmpty() ? "" : new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
        switch (path) {
            case "/device/add":
            case "/device/edit":
                devices.put(field(data, "dataId"), data);
                return "{\"code\":200}";
            case "/device/remove":
                devices.remove(data);
                return "{\"code\":200}";
            case "/device/list":
                return "[" + String.join(",", devices.values()) + "]";
            default:
                return null;
        }
    }

    // ---- helpers ----

    /** Value of a top-level field of a flat JSON object, without quotes; null when absent. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)").matcher(json);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    static String md5(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    static SSLContext sslContext() throws Exception {
        File store = File.createTempFile("outside-hosts", ".p12");
        store.delete();
        char[] password = "changeit".toCharArray();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=outside-hosts", "-validity", "365", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(password), "-ext",
                "SAN=dns:restapi.amap.com,dns:eartag.farm-platform.example,dns:tag-service.example,dns:eartag.sync-service.example")
                .inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, password);
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
