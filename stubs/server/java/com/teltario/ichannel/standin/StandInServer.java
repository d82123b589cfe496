/*
 * Stand-in for the app's servers (test code, not part of the app). The app's hosts
 * (partner-portal.vendor.example, crmws.vendor.example, www.vendor.example, ...) can't be reached
 * from the build, so the test JVM points them at 127.0.0.1 (target/standin-hosts) and trusts the
 * certificate in target/standin.p12; this server answers them there: HTTPS on 127.0.0.1:443 and
 * HTTP on 127.0.0.1:80, routed by Host header and path. It keeps what it is sent in memory
 * (StandInState), seeded from standin-data.json, and answers from that state.
 *
 * Each area registers its routes in an XxxRoutes.register(Routes) called from the static block
 * below, one line per route.
 *
 * System properties: standin.keystore (default target/standin.p12), standin.keystorePassword
 * (default "standin"), standin.httpsPort (443), standin.httpPort (80), standin.data (seed file;
 * default: standin-data.json on the class path).
 */
package com.teltario.ichannel.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final Routes ROUTES = new Routes();
    private static final Object LOCK = new Object();

    static {
        AccountRoutes.register(ROUTES);
        ShopRoutes.register(ROUTES);
        DealerRoutes.register(ROUTES);
        SalesRoutes.register(ROUTES);
        TaskReportRoutes.register(ROUTES);
        ProductRoutes.register(ROUTES);
        AttendanceRoutes.register(ROUTES);
        PointsRoutes.register(ROUTES);
        PaymentRoutes.register(ROUTES);
        DeviceRoutes.register(ROUTES);
    }

    private static HttpsServer https;
    private static HttpServer http;
    private static ExecutorService executor;
    private static StandInState state;

    private StandInServer() {
    }

    /** Starts both listeners with freshly seeded state; does nothing when already running. */
    public static synchronized void start() {
        if (https != null) {
            return;
        }
        synchronized (LOCK) {
            state = StandInState.load();
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            HttpsServer secure = HttpsServer.create(
                    new InetSocketAddress(loopback, Integer.getInteger("standin.httpsPort", 443)), 0);
            SSLContext tls = sslContext();
            // Loads the JDK's TLS classes now: once Robolectric has put Conscrypt first among the
            // security providers, their first load fails on its EC parameters.
            tls.createSSLEngine();
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
            secure.createContext("/", StandInServer::exchange);
            secure.setExecutor(executor);
            HttpServer plain = HttpServer.create(
                    new InetSocketAddress(loopback, Integer.getInteger("standin.httpPort", 80)), 0);
            plain.createContext("/", StandInServer::exchange);
            plain.setExecutor(executor);
            secure.start();
            plain.start();
            https = secure;
            http = plain;
        } catch (Exception e) {
            executor.shutdownNow();
            executor = null;
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** Stops both listeners; does nothing when not running. */
    public static synchronized void stop() {
        if (https == null) {
            return;
        }
        https.stop(0);
        http.stop(0);
        executor.shutdownNow();
        https = null;
        http = null;
        executor = null;
    }

    /** Drops everything the server was sent and seeds the state again. */
    public static void reset() {
        synchronized (LOCK) {
            state = StandInState.load();
        }
    }

    /** The live state (seeded on first use), e.g. for a test to read the mails the server sent. */
    public static StandInState state() {
        synchronized (LOCK) {
            if (state == null) {
                state = StandInState.load();
            }
            return state;
        }
    }

    /** Runs the server by hand until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("stand-in server on https://127.0.0.1:" + https.getAddress().getPort()
                + " and http://127.0.0.1:" + http.getAddress().getPort());
        new CountDownLatch(1).await();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore", "target/standin.p12");
        char[] password = System.getProperty("standin.keystorePassword", "standin").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            URI uri = ex.getRequestURI();
            Request request = new Request(ex.getRequestMethod(), host(ex), uri.getPath(), uri.getRawQuery(),
                    ex.getRequestHeaders(), body);
            Response response = answer(request);
            if (response.contentType != null) {
                ex.getResponseHeaders().set("Content-Type", response.contentType);
            }
            boolean noBody = response.body.length == 0 || "HEAD".equals(request.method);
            ex.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(response.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Response answer(Request request) {
        Routes.Handler handler = ROUTES.find(request.method, request.host, request.path);
        if (handler == null) {
            System.err.println("stand-in server: no route for " + request.method + " " + request.host + request.path);
            return error(404, "no stand-in route for " + request.method + " " + request.host + request.path);
        }
        try {
            synchronized (LOCK) {
                return handler.handle(request, state());
            }
        } catch (Request.BadRequest e) {
            return error(400, e.getMessage());
        } catch (Exception e) {
            System.err.println("stand-in server: " + request.method + " " + request.host + request.path + " failed");
            e.printStackTrace();
            return error(500, String.valueOf(e));
        }
    }

    private static Response error(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("state", -1);
        json.addProperty("code", "F");
        json.addProperty("message", message);
        return Response.json(status, json);
    }

    /** The Host header without its port, in lower case. */
    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            return "127.0.0.1";
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        return host.toLowerCase(Locale.ROOT);
    }
}
