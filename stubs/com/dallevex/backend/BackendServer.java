// Stand-in for the app's backend server: a plain server on loopback that answers the app's WUP
// calls (short link, HTTP on port P) and pushes notices (long link, TCP on port P + 1), in the wire
// formats described in com.dallevex.mtp.hyns.NS. Every call is looked up by servant and function
// among the app's @WupServant interfaces, its "tReq" is decoded as the method's request struct and
// the answer is an instance of the declared response struct, filled by the handler of that
// function (UserHandlers, ChannelHandlers, ChatHandlers) from the in-memory state (Store), or left
// empty (return code 0) for a function without a handler. The same HTTP server keeps uploaded
// files (PUT, or POST to any path but "/") and serves them back on GET; as the object store it is
// also reached on a third port, by plain HTTP or by HTTPS (see listenUploads). Nothing is persisted.
//
// Start: BackendServer.start(0) picks a free port; point the app at it with the system property
// domi.ns.host=127.0.0.1:<port>. From the command line: java com.dallevex.backend.BackendServer [port]
package com.dallevex.backend;

import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupServant;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.SystemInfo;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** The interfaces whose @WupFunc methods the server answers; those not in the build are skipped. */
    static final String[] API_CLASSES = {
            "com.dallevex.domi.protocol.AccountInterface",
            "com.dallevex.domi.protocol.ChannelInterface",
            "com.dallevex.domi.protocol.ChatInterface",
            "com.dallevex.domi.protocol.DomiUIInterface",
            "com.dallevex.domi.protocol.FriendInterface",
            "com.dallevex.domi.protocol.SearchInterface",
            "com.dallevex.mint.common.huyasdk.verify.IHYSDKWupVerify",
            "com.dallevex.mtp.hyhotfix.basic.HotFixWupApi",
            "com.dallevex.mtp.push.wup.PushWupUi",
            "com.dallevex.mtp.upgrade.api.AppUpdate",
    };

    /** One remote function: its request and response struct classes and its handler, if any. */
    private static final class Endpoint {
        Class<?> reqClass;
        Class<?> rspClass;
        Method handler;
        Object handlerOwner;
    }

    private final Store mStore = new Store(this);
    private final LongLinkServer mLongLink = new LongLinkServer(mStore);
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private HttpServer mHttp;
    private ExecutorService mExecutor;
    private int mPort;
    private ServerSocket mUploads;
    private ServerSocket mTls;

    public BackendServer() {
        Map<String, Object[]> handlers = new HashMap<>();
        for (Object owner : new Object[]{new UserHandlers(), new ChannelHandlers(), new ChatHandlers()}) {
            for (Method m : owner.getClass().getDeclaredMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (Modifier.isPublic(m.getModifiers()) && p.length == 3 && p[0] == Call.class) {
                    handlers.put(m.getName(), new Object[]{owner, m});
                }
            }
        }
        ClassLoader loader = BackendServer.class.getClassLoader();
        for (String name : API_CLASSES) {
            Class<?> api;
            try {
                api = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            WupServant servant = api.getAnnotation(WupServant.class);
            for (Method m : api.getMethods()) {
                WupFunc func = m.getAnnotation(WupFunc.class);
                if (func == null) {
                    continue;
                }
                String servantName = !func.servant().isEmpty() ? func.servant() : servant != null ? servant.value() : "";
                Endpoint e = new Endpoint();
                e.reqClass = m.getParameterTypes().length > 0 ? m.getParameterTypes()[0] : null;
                e.rspClass = responseClass(m.getGenericReturnType());
                Object[] h = handlers.get(func.value());
                if (h != null && e.reqClass != null && ((Method) h[1]).getParameterTypes()[1].isAssignableFrom(e.reqClass)
                        && (e.rspClass == null || ((Method) h[1]).getParameterTypes()[2].isAssignableFrom(e.rspClass))) {
                    e.handlerOwner = h[0];
                    e.handler = (Method) h[1];
                }
                mEndpoints.put(servantName + "." + func.value(), e);
            }
        }
    }

    /** Starts both links on 127.0.0.1: HTTP on port (0: a free one, see getPort), TCP on port + 1. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.listen(port);
        return server;
    }

    public int getPort() {
        return mPort;
    }

    /** The value for the system property domi.ns.host. */
    public String getHost() {
        return "127.0.0.1:" + mPort;
    }

    /** The in-memory state, e.g. to set backend config values. */
    public Store getStore() {
        return mStore;
    }

    /** Sends a system notice to the users named (none: to every user), as the operator's console does. */
    public SystemInfo sendSystemNotice(String title, String content, long... domiIds) {
        return mStore.sendSystemNotice(title, content, domiIds);
    }

    private void listen(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        IOException last = null;
        for (int attempt = 0; attempt < 20; attempt++) {
            int p = port;
            if (p == 0) {
                try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
                    p = probe.getLocalPort();
                }
            }
            HttpServer http = null;
            try {
                http = HttpServer.create(new InetSocketAddress(loopback, p), 0);
                mLongLink.listen(new InetSocketAddress(loopback, p + 1));
            } catch (IOException e) {
                last = e;
                if (http != null) {
                    http.stop(0);
                }
                if (port != 0) {
                    throw e;
                }
                continue;
            }
            mExecutor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(mExecutor);
            http.createContext("/", this::handle);
            http.start();
            mHttp = http;
            mPort = p;
            listenUploads();
            return;
        }
        throw last;
    }

    /** host:port of the object store, the endpoint that picUploadAuth hands out. */
    public String getUploadHost() {
        return "localhost:" + mUploads.getLocalPort();
    }

    /**
     * The object store's port. The app puts objects through the OSS SDK over plain HTTP and loads
     * them back as https://bucket.endpoint/key, so both come to this one port: a connection whose
     * first byte opens a TLS handshake is passed on to a TLS server on another loopback port, any
     * other one to the HTTP server, and what the TLS server accepts goes on to the HTTP server too.
     * The key store for TLS (PKCS12, password "backend") is named by the system property
     * domi.backend.tls (surefire sets it, build/prepare.sh makes it); without it only plain HTTP
     * is served here.
     */
    private void listenUploads() throws IOException {
        String keys = System.getProperty("domi.backend.tls");
        if (keys != null) {
            try (InputStream in = new FileInputStream(keys)) {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(in, "backend".toCharArray());
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(store, "backend".toCharArray());
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(factory.getKeyManagers(), null, null);
                mTls = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
            accept(mTls, mPort);
        }
        mUploads = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        accept(mUploads, 0);
    }

    /** Relays each connection to server to the loopback port to (0: by its first byte, see above). */
    private void accept(ServerSocket server, int to) {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    mExecutor.execute(() -> relay(client, to));
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend-oss");
        accept.setDaemon(true);
        accept.start();
    }

    private void relay(Socket client, int to) {
        try (Socket from = client) {
            InputStream in = from.getInputStream();
            int first = to != 0 ? -1 : in.read();
            int port = to != 0 ? to : first == 0x16 && mTls != null ? mTls.getLocalPort() : mPort;
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), port)) {
                if (first >= 0) {
                    back.getOutputStream().write(first);
                }
                mExecutor.execute(() -> {
                    try {
                        in.transferTo(back.getOutputStream());
                        back.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                back.getInputStream().transferTo(from.getOutputStream());
            }
        } catch (IOException ignored) {
        }
    }

    public void stop() {
        for (ServerSocket server : new ServerSocket[]{mUploads, mTls}) {
            try {
                if (server != null) {
                    server.close();
                }
            } catch (IOException ignored) {
            }
        }
        if (mHttp != null) {
            mHttp.stop(0);
            mHttp = null;
        }
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
        mLongLink.stop();
    }

    LongLinkServer longLink() {
        return mLongLink;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            // The object store SDK puts to an IP endpoint as "//key", which would parse as an authority.
            String path = URI.create(exchange.getRequestURI().toString().replaceAll("^/+", "/")).getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("POST".equals(method) && "/".equals(path)) {
                byte[] answer = answerWup(body);
                reply(exchange, answer == null ? 400 : 200, answer == null ? new byte[0] : answer, "application/octet-stream");
            } else if ("PUT".equals(method) || "POST".equals(method)) {
                putFile(path, body);
                exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                exchange.getResponseHeaders().add("x-oss-request-id", Long.toString(System.nanoTime()));
                reply(exchange, 200, new byte[0], null);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] file = file(path);
                reply(exchange, file == null ? 404 : 200, "HEAD".equals(method) || file == null ? new byte[0] : file,
                        contentType(file));
            } else {
                reply(exchange, 405, new byte[0], null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, new byte[0], null);
        } finally {
            exchange.close();
        }
    }

    void putFile(String path, byte[] data) {
        synchronized (mFiles) {
            mFiles.put(path, data);
        }
    }

    /** The paths of the stored files (uploads, offered updates) that start with prefix. */
    public List<String> filePaths(String prefix) {
        List<String> paths = new ArrayList<>();
        synchronized (mFiles) {
            for (String path : mFiles.keySet()) {
                if (path.startsWith(prefix)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /** A stored file by its path, with or without the upload bucket as its first segment. */
    private byte[] file(String path) {
        String bucket = "/" + Store.UPLOAD_BUCKET;
        synchronized (mFiles) {
            byte[] file = mFiles.get(path);
            if (file == null && path.startsWith(bucket + "/")) {
                file = mFiles.get(path.substring(bucket.length()));
            }
            return file != null ? file : mFiles.get(bucket + path);
        }
    }

    private static String contentType(byte[] file) {
        if (file == null || file.length < 4) {
            return "application/octet-stream";
        }
        if ((file[0] & 0xFF) == 0x89 && file[1] == 'P') {
            return "image/png";
        }
        if ((file[0] & 0xFF) == 0xFF && (file[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (file[0] == 'G' && file[1] == 'I') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().add("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "0";
        }
    }

    // ---- WUP ----

    /** Decodes one call and encodes its answer; null for a body that is no packet. */
    byte[] answerWup(byte[] body) {
        UniPacket in = new UniPacket();
        try {
            in.decode(body);
        } catch (RuntimeException e) {
            return null;
        }
        UniPacket out = new UniPacket();
        out.setServantName(in.getServantName());
        out.setFuncName(in.getFuncName());
        out.setRequestId(in.getRequestId());
        Endpoint endpoint = mEndpoints.get(in.getServantName() + "." + in.getFuncName());
        int code = 0;
        if (endpoint == null) {
            System.err.println("backend: unknown function " + in.getServantName() + "." + in.getFuncName());
            code = Store.NOT_FOUND;
        } else {
            try {
                Object req = endpoint.reqClass == null ? null : in.getByClass("tReq", endpoint.reqClass.getDeclaredConstructor().newInstance());
                Object rsp = endpoint.rspClass == null ? null : endpoint.rspClass.getDeclaredConstructor().newInstance();
                synchronized (mStore) {
                    if (endpoint.handler != null && req != null) {
                        endpoint.handler.invoke(endpoint.handlerOwner, new Call(mStore, in.getFuncName(), req), req, rsp);
                    }
                    if (rsp != null) {
                        fillDefaults(rsp);
                        out.put("tRsp", rsp);
                    }
                }
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Call.Failure) {
                    code = ((Call.Failure) e.getCause()).code;
                } else {
                    e.getCause().printStackTrace();
                    code = Store.SYSTEM_ERR;
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = Store.PARAMETER_ERR;
            }
        }
        if (code != 0) {
            out.put("", code);
        }
        return out.encode();
    }

    private static Class<?> responseClass(Type returnType) {
        if (returnType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            if (arg instanceof Class && JceStruct.class.isAssignableFrom((Class<?>) arg)) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    /**
     * Gives the empty fields of the answer and of the structs in it their empty values, as a
     * server that always writes every field would: a success return code, empty strings, lists
     * and maps. Struct fields left null stay null.
     */
    static void fillDefaults(Object struct) {
        fill(struct, new IdentityHashMap<>());
    }

    private static void fill(Object o, Map<Object, Boolean> seen) {
        if (o == null || seen.put(o, Boolean.TRUE) != null) {
            return;
        }
        if (o instanceof Collection) {
            for (Object each : (Collection<?>) o) {
                fill(each, seen);
            }
            return;
        }
        if (o instanceof Map) {
            for (Object each : ((Map<?, ?>) o).values()) {
                fill(each, seen);
            }
            return;
        }
        if (!(o instanceof JceStruct)) {
            return;
        }
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                Object value = f.get(o);
                Class<?> t = f.getType();
                if (value == null) {
                    if (t == CommonRetCode.class) {
                        f.set(o, new CommonRetCode(0, ""));
                    } else if (t == String.class) {
                        f.set(o, "");
                    } else if (List.class.isAssignableFrom(t)) {
                        f.set(o, new ArrayList<>());
                    } else if (Map.class.isAssignableFrom(t)) {
                        f.set(o, new HashMap<>());
                    }
                } else {
                    fill(value, seen);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening, -D" + "domi.ns.host=" + server.getHost()
                + " (long link on port " + (server.getPort() + 1) + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
