/*
 * Installs a wrapping socket factory as the HttpsURLConnection default: init() wraps the current
 * default once, and each socket the wrapper creates comes from the base factory and is then passed
 * through enable. Cipher suites are the base factory's, unchanged. Only connections created after
 * init() pick up the new default.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS set-up for the https update requests: old Android versions (the app runs from API 16) support
 * TLS 1.1 and 1.2 but do not enable them, so every socket of HttpsURLConnection gets them enabled.
 * Certificates are checked as before (the default factory is wrapped, not replaced).
 */
public final class SslConfig {

    private static final String[] PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private static boolean done;

    private SslConfig() {
    }

    public static synchronized void init() {
        // The synchronized flag stops a second call from wrapping the wrapper again.
        if (done) return;
        HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()));
        done = true;
    }

    private static final class TlsSocketFactory extends SSLSocketFactory {
        private final SSLSocketFactory base;

        TlsSocketFactory(SSLSocketFactory base) {
            this.base = base;
        }

        /**
         * Keeps the socket's enabled protocols in their order and appends each listed one it
         * supports but lacks: enabled [TLSv1] with TLSv1, TLSv1.1 and TLSv1.2 supported becomes
         * [TLSv1, TLSv1.1, TLSv1.2]. An unsupported one is skipped, and a socket that is not an
         * SSLSocket is returned untouched.
         */
        private static Socket enable(Socket socket) {
            if (socket instanceof SSLSocket) {
                SSLSocket ssl = (SSLSocket) socket;
                List<String> supported = Arrays.asList(ssl.getSupportedProtocols());
                List<String> enabled = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
                for (String p : PROTOCOLS) {
                    if (supported.contains(p) && !enabled.contains(p)) enabled.add(p);
                }
                ssl.setEnabledProtocols(enabled.toArray(new String[0]));
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return base.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return base.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            // Each overload calls the base factory with the same arguments and passes the result
            // through enable.
            return enable(base.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket() throws IOException {
            return enable(base.createSocket());
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enable(base.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enable(base.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enable(base.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enable(base.createSocket(address, port, localAddress, localPort));
        }
    }
}
