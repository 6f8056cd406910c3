package stub.server;

import com.android.ordermeal.bean.utils.Code;
import com.bean.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stands in for the product's own HTTP server (every RequestBean.setMethodname path of the app),
 * on the JDK's com.sun.net.httpserver, loopback only. Protocol (the app's HttpConnManager): POST
 * to the path, body = the request bean as JSON of its @Expose fields, or multipart/form-data with
 * parts "file" and "data" (that JSON) for uploads; reply = the reply bean as plain Gson JSON,
 * retCode 200 on success, another code with a Chinese retMessage otherwise. The beans are the
 * app's own classes. GET serves pictures: /files/* (uploads), and plain placeholder PNGs drawn on
 * request for /qpic/* (question pictures) and /pic/* (backgrounds, carousel); /qr.png?text=… a QR
 * code of the text; and each version's package that Api advertises (a small file standing in for
 * the APK). The logic and the data, all kept in memory, are in Api.
 */
public class Server {
    static final Gson IN = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    static final Gson OUT = new Gson();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api = new Api();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Versions offered by /version/getVersionInfo; a test may add a newer one. */
    public static void addVersion(String code, String path) {
        Api.VERSIONS.put(Integer.parseInt(code), path);
    }

    /** The feedback /feedback/save kept: {account, text} each. */
    public java.util.List<String[]> feedback() {
        return api.feedback;
    }

    /** Moves the user's photos ms back in time (a test's album then spans days). */
    public void agePhotos(String user, long ms) {
        synchronized (api) {
            api.agePhotos(user, ms);
        }
    }

    /** The password last sent to the user: by /restlogin/ForgetPassword to the phone, by /business code 1000 by mail. */
    public static String sentPassword(String user) {
        return Api.SENT.get(user);
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod())) {
                boolean apk = Api.VERSIONS.containsValue(path);
                byte[] b = path.startsWith("/files/") ? api.file(path)
                        : path.startsWith("/qpic/") || path.startsWith("/pic/") ? png(path)
                        : path.equals("/qr.png") ? qr(query(ex.getRequestURI().getRawQuery()).get("text"))
                        : apk ? ("horizon package " + path + "\n").getBytes(StandardCharsets.UTF_8) : null;
                send(ex, b == null ? 404 : 200, b == null ? new byte[0] : b, apk ? "application/vnd.android.package-archive" : "image/png");
                return;
            }
            String json = new String(body, StandardCharsets.UTF_8);
            Api.Upload up = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                up = new Api.Upload();
                json = multipart(body, type.substring(type.indexOf("boundary=") + 9), up);
            }
            Object reply;
            try {
                synchronized (api) {
                    reply = api.call(path, query(ex.getRequestURI().getRawQuery()), json, up,
                            "http://" + ex.getRequestHeaders().getFirst("Host"));
                }
            } catch (Api.Fail f) {
                reply = error(f.getMessage());
            } catch (JsonParseException e) {
                reply = error("请求数据格式错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = error("服务器出错了，请稍后再试");
            }
            send(ex, 200, OUT.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            ex.getResponseBody().write(b);
        }
    }

    static ResponseBean error(String msg) {
        return bean(ResponseBean.class, "retCode", Code.FAILURE, "retMessage", msg);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    /** Splits a multipart body: the "file" part goes into up, the "data" part is returned. */
    private static String multipart(byte[] body, String boundary, Api.Upload up) {
        String data = "{}";
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) {
                continue;
            }
            String head = part.substring(0, i);
            String content = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head.contains("name=\"file\"")) {
                int f = head.indexOf("filename=\"");
                up.name = f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10));
                up.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (head.contains("name=\"data\"")) {
                data = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return data;
    }

    /** A plain square of one colour, the colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        return write(img);
    }

    private static byte[] write(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A QR code of the text, black on white, 4 pixels a module; null without a text. */
    private static byte[] qr(String text) throws IOException {
        if (text == null) {
            return null;
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            BufferedImage img = new BufferedImage(m.getWidth() * 4, m.getHeight() * 4, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x / 4, y / 4) ? 0 : 0xffffff);
                }
            }
            return write(img);
        } catch (WriterException e) {
            return null;
        }
    }

    /** An instance of a bean class (made without a constructor, as Gson does) with these fields. */
    static <T> T bean(Class<T> c, Object... fieldsAndValues) {
        return with(OUT.fromJson("{}", c), fieldsAndValues);
    }

    static <T> T with(T bean, Object... fieldsAndValues) {
        try {
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                field(bean.getClass(), (String) fieldsAndValues[i]).set(bean, fieldsAndValues[i + 1]);
            }
            return bean;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object bean, String name) {
        try {
            return bean == null ? null : (T) field(bean.getClass(), name).get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(c.getName() + " has no field " + name);
    }
}
