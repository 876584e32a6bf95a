/*
 * Builds OkHttp clients with 30 second timeouts and, when asked, a socket factory that switches
 * TLS 1.1 and 1.2 on. createClient loads the platform's default X509 trust manager and builds a
 * "TLSv1.2" SSLContext with it. It then wraps that context's factory in Tls12SocketFactory, whose
 * every createSocket passes the new socket through patch. Any failure while setting this up leaves
 * the builder's default TLS setup in place.
 */
package huya.com.image.util.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp clients for Android 4.1 to 5.0, whose sockets support TLS 1.1 and 1.2 but do not turn
 * them on: the client's socket factory enables them on every socket it makes.
 */
public class TLSOkHttpClientFactory {

    /**
     * No instances; createClient is static.
     */
    private TLSOkHttpClientFactory() {
    }

    /**
     * @param enableTls12 whether to turn TLS 1.1/1.2 on; false gives a plain client
     * @return the client with 30 second timeouts; a plain client if the platform TLS setup fails
     */
    public static OkHttpClient createClient(boolean enableTls12) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (enableTls12) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // The cast picks the KeyStore overload of init; a null KeyStore loads the
                // platform's default trusted certificates.
                factory.init((KeyStore) null);
                X509TrustManager trustManager = null;
                // Takes the first X509TrustManager. If there is none, no socket factory is set and
                // the client keeps OkHttp's defaults.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
                if (trustManager != null) {
                    // A platform that does not know "TLSv1.2" throws here, which lands in the
                    // catch and leaves the plain client.
                    SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    // OkHttp is given the same trust manager the context was built with, so its
                    // certificate checks match the sockets it gets.
                    builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
                }
            } catch (Exception e) {
                // Every failure is only printed; the builder is still built below.
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    private static class Tls12SocketFactory extends SSLSocketFactory {
        /**
         * The versions patch adds to a socket when it supports them but has them off.
         */
        private static final String[] TLS_V12_ONLY = {"TLSv1.1", "TLSv1.2"};

        private final SSLSocketFactory delegate;

        Tls12SocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Cipher suites pass through unchanged; only protocols are altered.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        /**
         * Each createSocket form hands the delegate's socket to patch, whether TLS is layered over
         * an open socket or a new connection is made.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return patch(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return patch(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return patch(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return patch(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return patch(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * For example, enabled {TLSv1} and supported {TLSv1, TLSv1.1, TLSv1.2} become {TLSv1,
         * TLSv1.1, TLSv1.2}. Protocols that are already enabled stay, in their order.
         */
        private Socket patch(Socket socket) {
            // Sockets that are not SSLSockets come back untouched.
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                List<String> protocols = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
                for (String protocol : TLS_V12_ONLY) {
                    // Only supported versions are added, since setEnabledProtocols rejects names
                    // the socket does not support.
                    if (!protocols.contains(protocol)
                            && Arrays.asList(sslSocket.getSupportedProtocols()).contains(protocol)) {
                        protocols.add(protocol);
                    }
                }
                sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
            }
            return socket;
        }
    }
}
