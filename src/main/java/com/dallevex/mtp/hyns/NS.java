package com.dallevex.mtp.hyns;

import com.dallevex.mtp.hyns.hysignal.HySignalClient;
import com.dallevex.mtp.hyns.retrofit.RetrofitProtocol;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the network service: {@code NS.get(SomeInterface.class).func(req)}.
 *
 * <p>An interface annotated {@code @NSApi(P.class)} is served by the protocol P registered with
 * {@link #initProtocol} (created with its no-argument constructor when nobody registered one); an
 * interface without {@code @NSApi} is served by {@link RetrofitProtocol}. The signal APIs of
 * {@code com.dallevex.mtp.hyns.api} (guid, user info, group registration, token verification,
 * pushes) are served by the long link.
 *
 * <h3>Host setting</h3>
 * The Java system property {@value #HOST_PROPERTY} ({@code host:port}, e.g. {@code 127.0.0.1:18080})
 * points both links at that machine: the short link posts to {@code http://host:port/} and the long
 * link connects over TCP to {@code host:(port + 1)}. Without it the hosts of {@code NsConstants}
 * (handed in through {@code HalConfigWrapper}) are used.
 *
 * <h3>Short link (one WUP call)</h3>
 * <pre>
 * POST http://host:port/              Content-Type: application/octet-stream
 * body:   UniPacket.encode()          (the JCE stand-in's packet encoding, see its class comment)
 *                                     servant  = @WupServant value (or @WupFunc(servant = ..))
 *                                     function = @WupFunc value
 *                                     request id = increasing int per process
 *                                     "tReq"   = the request struct
 * answer: HTTP 200, body = UniPacket.encode() of a packet holding
 *                                     "tRsp"   = the response struct (the type argument of the
 *                                                declared Observable/NSCall)
 *                                     ""       = optional int return code, 0 or absent = success
 * </pre>
 * A transport failure, an HTTP status other than 2xx, an undecodable body or a non-zero return code
 * ends the call with an {@link NSException} (code -1 for transport failures, else the return code).
 *
 * <h3>Long link (pushes and group registration)</h3>
 * One TCP connection; each frame in either direction is a 4-byte big-endian length N followed by N
 * bytes of JCE fields (absent tags are 0 / empty):
 * <pre>
 * tag 0  int          iCmd       1 login, 2 login answer, 3 join groups, 4 join answer,
 *                                5 leave groups, 6 leave answer, 7 push (server to client)
 * tag 1  int          iReqId     set by the client on 1/3/5, echoed by the server in 2/4/6
 * tag 2  int          iRet       answer code, 0 = success
 * tag 3  int          iUri       push: the notice uri
 * tag 4  byte[]       vData      push: the JCE bytes of the notice struct
 * tag 5  string       sGroupId   push: the group it was sent to, "" for one sent to the user
 * tag 6  list of string vGroupId   join/leave: the group ids (e.g. "domi:all")
 * tag 7  long         lUid       login: the user's UDB uid (UserId.lUDBId), 0 = not logged in
 * tag 8  string       sToken     login: the user's login token
 * tag 9  int          iTokenType login
 * tag 10 string       sGuid      login: the client's guid
 * tag 11 string       sUA        login
 * tag 12 string       sAppSrc    login
 * tag 13 string       sMsg       answers: error text
 * </pre>
 * Right after connecting the client sends a login (lUid 0 before the user has logged in; again
 * with the user whenever the user info changes), then one join frame with iReqId 0 for all groups
 * it holds and the join/leave requests not answered yet. It answers nothing itself, ignores answers
 * with an unknown iReqId, and reconnects (1 s, doubling to 30 s) after a dropped link. A login
 * answered with iRet 0 for a user (lUid != 0) puts the link into state 4 ("logged in") for the
 * push listeners; the other states are 1 connecting, 2 connected, 3 disconnected.
 */
public final class NS {

    public static final String HOST_PROPERTY = "domi.ns.host";

    private static final ConcurrentHashMap<Class<?>, Object> sProtocols = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class<?>, Object> sApis = new ConcurrentHashMap<>();

    private NS() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> api) {
        Object impl = sApis.get(api);
        if (impl == null) {
            if (api.isInstance(HySignalClient.getInstance())) {
                impl = HySignalClient.getInstance();
            } else {
                NSApi nsApi = api.getAnnotation(NSApi.class);
                Class<? extends NSProtocol> protocolClass = nsApi == null ? RetrofitProtocol.class : nsApi.value();
                NSProtocol protocol = getProtocolImpl(protocolClass);
                impl = protocol.create(api);
            }
            Object old = sApis.putIfAbsent(api, impl);
            if (old != null) {
                impl = old;
            }
        }
        return (T) impl;
    }

    /**
     * Registers the instance that serves the interfaces annotated {@code @NSApi(protocolClass)};
     * interfaces already handed out keep the protocol they were made with.
     */
    public static <P extends NSProtocol> void initProtocol(Class<P> protocolClass, P protocol) {
        sProtocols.put(protocolClass, protocol);
    }

    @SuppressWarnings("unchecked")
    public static <P extends NSProtocol> P getProtocolImpl(Class<P> protocolClass) {
        Object protocol = sProtocols.get(protocolClass);
        if (protocol == null) {
            try {
                protocol = protocolClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create protocol " + protocolClass.getName(), e);
            }
            Object old = sProtocols.putIfAbsent(protocolClass, protocol);
            if (old != null) {
                protocol = old;
            }
        }
        return (P) protocol;
    }

    /** The value of {@link #HOST_PROPERTY}, or null when it is not set. */
    public static String localHost() {
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.trim().isEmpty() ? null : host.trim();
    }
}
