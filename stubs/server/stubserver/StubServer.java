/*
 * Answers every request locally instead of forwarding it. The plain proxy passes each request to
 * the routes in order: the first non-null answer wins, and the answer is 404 when no route takes
 * it. The HTTPS port answers CONNECT by switching that same connection to TLS with its own
 * certificate. Requests meant for other hosts never leave the machine, unlike a real proxy, which
 * would tunnel them on.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * The stand-in for every server the app calls. One MockWebServer is the HTTP proxy, a second one
 * the HTTPS tunnel (CONNECT, then TLS with a certificate for every host the routes name). The JVM is
 * pointed at them by the standard proxy and trust-store properties; the app's code knows nothing of it.
 */
public final class StubServer {

    public static final Route[] ROUTES = {
            new ConfigRoutes(), new FootballRoutes(), new ChannelRoutes(), new PlayerRoutes(),
            new UpdateRoutes(), new HighlightRoutes()
    };

    private static MockWebServer http, https;
    /** Every URL asked, in order (tests may read it). */
    public static final List<String> REQUESTS = new ArrayList<>();

    private StubServer() {
    }

    /** Starts the servers once and sets the proxy and trust-store properties. */
    public static synchronized void start() throws Exception {
        if (http != null) return;
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).commonName("stub root").build();
        HeldCertificate.Builder site = new HeldCertificate.Builder().commonName("stub").signedBy(root).addSubjectAlternativeName("localhost");
        for (Route r : ROUTES) for (String h : r.hosts()) site.addSubjectAlternativeName(h);
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder().heldCertificate(site.build(), root.certificate()).build();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub-root", root.certificate());
        File store = File.createTempFile("stub-trust", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trust.store(out, "changeit".toCharArray());
        }

        http = new MockWebServer();
        http.setDispatcher(new Proxy(false));
        http.start();
        https = new MockWebServer();
        https.setDispatcher(new Proxy(true));
        https.useHttps(serverCerts.sslSocketFactory(), true);
        https.start();

        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** A data file under stubs/server/data, e.g. data("football/leagues.json"). */
    public static String data(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("no stub data " + name, e);
        }
    }

    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    /** A small PNG whose colour comes from the image's name. */
    public static synchronized MockResponse image(String path) throws Exception {
        byte[] png = IMAGES.get(path);
        if (png == null) {
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            // Every image is a generated 32×32 square of one colour, picked from the path's hash
            // and cached per path, whatever the real image would show.
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            IMAGES.put(path, png);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
    }

    /** A JSON answer. */
    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static final class Proxy extends Dispatcher {
        private final boolean tls;

        Proxy(boolean tls) {
            this.tls = tls;
        }

        @Override
        public MockResponse peek() {
            return tls ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest req) {
            if ("CONNECT".equals(req.getMethod()))
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            HttpUrl url = urlOf(req);
            synchronized (REQUESTS) {
                REQUESTS.add(req.getMethod() + " " + url);
            }
            try {
                for (Route r : ROUTES) {
                    MockResponse res = r.serve(req, url);
                    if (res != null) return res;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
            System.err.println("stub server: nothing serves " + req.getMethod() + " " + url);
            return new MockResponse().setResponseCode(404);
        }

        private HttpUrl urlOf(RecordedRequest req) {
            String target = req.getRequestLine().split(" ")[1];
            if (!target.startsWith("/")) return HttpUrl.get(target);
            String host = req.getHeader("Host");
            return HttpUrl.get((tls ? "https://" : "http://") + host + target);
        }
    }
}
