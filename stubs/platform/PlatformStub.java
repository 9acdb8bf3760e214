/*
 * Stand-in for the remote call platform (login, getAiUsers, templatelist, addExcel, crmList,
 * cdrDownload), which dials phones and can't be had here. It is not the platform: it answers
 * from stubs/platform.json, keeps the uploaded lead files, and serves each recording as a short
 * silent WAV. It listens on 127.0.0.1:443 with the self-signed certificate of stubs/keystore.p12;
 * stubs/hosts points the platform's host names at it.
 */
package platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlatformStub {

    private static final Logger logger = LoggerFactory.getLogger(PlatformStub.class);

    private static final char[] PASSWORD = "changeit".toCharArray();

    /** The uploaded lead files live here. */
    public static final Path UPLOAD_DIR = Paths.get("target", "stub-uploads");

    /** The contents of stubs/platform.json: account, aiUsers, templates, records. */
    public static JSONObject data;

    /** Every upload that carried a file, in the order received. */
    public static final List<Upload> UPLOADS = new CopyOnWriteArrayList<>();

    private static HttpsServer server;

    private PlatformStub() {
    }

    public static class Upload {
        public final Map<String, String> fields;
        public final Path file;
        public final int leads;

        Upload(Map<String, String> fields, Path file, int leads) {
            this.fields = fields;
            this.file = file;
            this.leads = leads;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs", "platform.json")), StandardCharsets.UTF_8));
        Files.createDirectories(UPLOAD_DIR);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/keystore.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/api/", PlatformStub::handle);
        server.start();
        logger.info("call platform stand-in listening on 127.0.0.1:443");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.equals("/api/cdrDownload")) {
                download(exchange);
                return;
            }
            JSONObject answer;
            if (path.equals("/api/addExcel")) {
                answer = addExcel(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                answer = path.equals("/api/login") ? login(request) : authorised(path, request);
            }
            logger.info("{} -> code {}", path, answer.get("code"));
            send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            logger.error(path + " failed", e);
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static JSONObject login(JSONObject request) {
        JSONObject account = data.getJSONObject("account");
        if (!account.getString("username").equals(request.getString("username"))
                || !account.getString("password").equals(request.getString("password"))) {
            return answer(1, "wrong username or password", "");
        }
        JSONObject credentials = new JSONObject();
        credentials.put("user_sn", account.getString("user_sn"));
        credentials.put("api_key", account.getString("api_key"));
        return answer(0, "ok", credentials);
    }

    private static JSONObject authorised(String path, JSONObject request) {
        if (!signedIn(request.getString("user_sn"), request.getString("api_key"))) {
            return answer(1, "not signed in", "");
        }
        switch (path) {
            case "/api/getAiUsers":
                return answer(0, "ok", data.getJSONArray("aiUsers"));
            case "/api/templatelist":
                JSONArray templates = new JSONArray();
                for (JSONObject template : objects(data.getJSONArray("templates"))) {
                    if (template.getString("project_name").equals(request.getString("project_name"))) {
                        templates.add(template);
                    }
                }
                return answer(0, "ok", templates);
            case "/api/crmList":
                JSONObject page = new JSONObject();
                page.put("list", crmList(request));
                return answer(0, "ok", page);
            default:
                return answer(1, "unknown api " + path, "");
        }
    }

    private static boolean signedIn(String userSn, String apiKey) {
        JSONObject account = data.getJSONObject("account");
        return account.getString("user_sn").equals(userSn) && account.getString("api_key").equals(apiKey);
    }

    /** The records of the AI user, of the project and in the create time range where given. */
    private static JSONArray crmList(JSONObject request) {
        String projectSn = request.getString("project_sn");
        String start = request.getString("start_create_at");
        String end = request.getString("end_create_at");
        JSONArray list = new JSONArray();
        for (JSONObject record : objects(data.getJSONArray("records"))) {
            String createdAt = record.getString("created_at");
            if (record.getString("user_name").equals(request.getString("ai_user_name"))
                    && (projectSn == null || projectSn.equals(projectSn(record.getString("project_caption"))))
                    && (start == null || createdAt.compareTo(start) >= 0)
                    && (end == null || createdAt.compareTo(end) <= 0)) {
                list.add(record);
            }
        }
        return list;
    }

    private static String projectSn(String caption) {
        for (JSONObject template : objects(data.getJSONArray("templates"))) {
            if (template.getString("project_name").equals(caption)) {
                return template.getString("sn");
            }
        }
        return null;
    }

    private static JSONObject addExcel(String contentType, byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        // Splits the multipart body on its boundary; ISO-8859-1 keeps every byte as one char.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] value = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name.equals("file")) {
                file = value;
            } else {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
        JSONObject task = new JSONObject();
        if (!signedIn(fields.get("user_sn"), fields.get("api_key"))) {
            task.put("dial_task_main_sn", "");
            return answer(1, "not signed in", task);
        }
        if (file == null) {
            task.put("dial_task_main_sn", "");
            return answer(1, "no file", task);
        }
        String sn = "T" + System.currentTimeMillis() + "-" + (UPLOADS.size() + 1);
        Path kept = UPLOAD_DIR.resolve(sn + ".xlsx");
        Files.write(kept, file);
        int leads;
        try (Workbook workbook = WorkbookFactory.create(kept.toFile())) {
            leads = workbook.getSheetAt(0).getPhysicalNumberOfRows() - 1;
        }
        UPLOADS.add(new Upload(fields, kept, leads));
        logger.info("addExcel: source {}, ai_user_sn {}, timed_started_at {}, {} leads -> {}",
                fields.get("source"), fields.get("ai_user_sn"), fields.get("timed_started_at"), leads, sn);
        task.put("dial_task_main_sn", sn);
        return answer(0, "ok", task);
    }

    private static void download(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        boolean signedIn = signedIn(query.get("user_sn"), query.get("api_key"));
        for (JSONObject record : objects(data.getJSONArray("records"))) {
            if (signedIn && query.get("recordpath").equals(record.getString("recordpath"))
                    && query.get("recordfile").equals(record.getString("recordfile"))) {
                logger.info("cdrDownload: {}", query.get("recordfile"));
                send(exchange, 200, silentWav(), "audio/wav");
                return;
            }
        }
        logger.info("cdrDownload: {} not held", query.get("recordfile"));
        send(exchange, 404, new byte[0], "text/plain");
    }

    /** A tenth of a second of 8 kHz 16-bit mono silence. */
    private static byte[] silentWav() {
        int samples = 800;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return wav.array();
    }

    private static JSONObject answer(int code, String msg, Object payload) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", payload);
        return answer;
    }

    private static List<JSONObject> objects(JSONArray array) {
        return array.toJavaList(JSONObject.class);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
