/*
 * Runs one background thread that connects a TCP socket, logs in, joins groups again and reads
 * length-prefixed JCE frames until the link fails, then retries after a doubling delay. A second
 * single thread writes every outgoing frame in order. The instance lock guards shared state such
 * as the config, user, stream, groups, pending requests, login id and verified flag, while
 * listeners are called outside it. start() must come first: before it there is no link thread and
 * the guid is not saved. Login answers drive verification and the logged-in state, group answers
 * resolve join and leave listeners, and state changes are posted to push listeners on the main
 * thread.
 */
package com.dallevex.mtp.hyns.hysignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;
import com.dallevex.mtp.hyns.api.NSVerifyApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The long link: one TCP connection to the signal server that logs in as the current user, joins
 * the push groups and delivers pushes (frame format in {@link NS}). It also serves the signal APIs
 * that {@code NS.get} hands out (guid, user info, verification, group registration, pushes).
 */
public final class HySignalClient implements NSLaunchApi, NSLongLinkApi, NSRegisterApi, NSUserInfoApi, NSVerifyApi {

    private static final String TAG = "HySignalClient";

    private static final int CMD_LOGIN = 1;
    private static final int CMD_LOGIN_RSP = 2;
    private static final int CMD_JOIN_GROUP = 3;
    private static final int CMD_JOIN_GROUP_RSP = 4;
    private static final int CMD_LEAVE_GROUP = 5;
    private static final int CMD_LEAVE_GROUP_RSP = 6;
    private static final int CMD_PUSH = 7;

    private static final int DEFAULT_PORT = 80;
    private static final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * A negative length or one above 16 MiB is treated as a broken link, so a corrupt length
     * cannot make the reader allocate a huge array.
     */
    private static final int MAX_FRAME = 16 * 1024 * 1024;
    /**
     * Reconnect delays go 1 s, 2 s, 4 s, 8 s and 16 s, then stay at 30 s until a connect succeeds.
     */
    private static final long MAX_RETRY_DELAY_MS = 30000;
    private static final String PREFS = "hysignal";
    private static final String PREF_GUID = "guid";

    private static final HySignalClient sInstance = new HySignalClient();

    /**
     * Copy-on-write, so the link thread and the main thread can iterate over it while
     * addPushListener adds, without taking the instance lock.
     */
    private final CopyOnWriteArrayList<PushListener> mPushListeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by the instance lock and emptied only when the matching login answer arrives, so a
     * waiting listener stays queued across disconnects.
     */
    private final List<VerifyBizListener> mVerifyListeners = new ArrayList<>();
    /** Groups this link is in, sent again after every reconnect. */
    private final Set<String> mGroups = new LinkedHashSet<>();
    /** Join/leave requests not answered yet, by request id, in the order they were made. */
    private final Map<Integer, GroupRequest> mGroupRequests = new LinkedHashMap<>();
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "hysignal-write");
            thread.setDaemon(true);
            return thread;
        }
    });

    private HalConfigWrapper mConfig;
    private boolean mDebug;
    private NSUserInfo mUserInfo = new NSUserInfo.Builder().build();
    private String mGuid;
    private boolean mGuidStored;
    private int mState = LINK_STATE_DISCONNECTED;
    /**
     * One counter for both login and group request ids. It is pre-incremented, so ids start at 1,
     * and the id 0 used by resendGroups never matches a pending request.
     */
    private int mNextReqId;
    /**
     * Id of the latest login sent; onLoginAnswer drops answers to older logins.
     */
    private int mLoginReqId;
    private boolean mVerified;
    private Thread mThread;
    private Socket mSocket;
    /**
     * Non-null only while a socket is connected; send drops frames while it is null.
     */
    private DataOutputStream mOut;

    public static HySignalClient getInstance() {
        return sInstance;
    }

    private HySignalClient() {
    }

    /** Takes the configuration, tells the guid listener the guid and starts connecting. */
    public void start(HalConfigWrapper config, boolean debug) {
        // A later start replaces the config, and the link thread reads it again on each connect
        // attempt, so new hosts take effect from the next reconnect.
        synchronized (this) {
            mConfig = config;
            mDebug = debug;
            if (config.userInfo != null) {
                mUserInfo = config.userInfo;
            }
        }
        // Read after the config is set, so the guid can be loaded from or saved to the configured
        // context's preferences.
        String guid = getGuid();
        KLog.info(TAG, "start, guid %s, short link %s", guid, shortLinkUrl());
        if (config.guidListener != null) {
            config.guidListener.onGuid(guid);
        }
        synchronized (this) {
            if (mThread == null) {
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runLink();
                    }
                }, "hysignal-link");
                mThread.setDaemon(true);
                mThread.start();
            }
        }
    }

    /** Base url of the short link: the host setting, else the configured hosts. */
    public synchronized String shortLinkUrl() {
        // Order of choice: the NS local host over plain http, loopback when not started, the test
        // address in debug mode, and otherwise the short-link host over https.
        String host = NS.localHost();
        if (host != null) {
            return "http://" + host + "/";
        }
        if (mConfig == null) {
            return "http://127.0.0.1/";
        }
        if (mDebug) {
            return "http://" + mConfig.testIP + ":" + mConfig.testPort + "/";
        }
        return "https://" + mConfig.shortLinkHost + "/";
    }

    private synchronized InetSocketAddress longLinkAddress() {
        // With a local host, the long link uses the next port up: a host string ending in :8080
        // connects to 8081, and one with no port connects to 81.
        String host = NS.localHost();
        if (host != null) {
            int colon = host.lastIndexOf(':');
            if (colon < 0) {
                return InetSocketAddress.createUnresolved(host, DEFAULT_PORT + 1);
            }
            return InetSocketAddress.createUnresolved(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)) + 1);
        }
        if (mConfig == null) {
            return null;
        }
        if (mDebug) {
            return InetSocketAddress.createUnresolved(mConfig.testIP, mConfig.testPort);
        }
        return InetSocketAddress.createUnresolved(mConfig.longLinkHost, DEFAULT_PORT);
    }

    // ---- NSLaunchApi ----

    /** Made once per installation and kept in the preferences once the context is known. */
    @Override
    public synchronized String getGuid() {
        // Until the preferences can be reached, a random guid is kept in memory. Once they can, a
        // stored guid replaces it or the in-memory one is saved, and after that the preferences
        // are not read again.
        if (!mGuidStored) {
            Context context = mConfig == null ? null : mConfig.context;
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs == null ? null : prefs.getString(PREF_GUID, null);
            if (stored != null) {
                mGuid = stored;
            } else if (mGuid == null) {
                mGuid = UUID.randomUUID().toString().replace("-", "");
            }
            if (prefs != null) {
                if (stored == null) {
                    prefs.edit().putString(PREF_GUID, mGuid).apply();
                }
                mGuidStored = true;
            }
        }
        return mGuid;
    }

    // ---- NSUserInfoApi / NSVerifyApi ----

    @Override
    public void updateUserInfo(NSUserInfo userInfo) {
        boolean wasLoggedIn;
        synchronized (this) {
            mUserInfo = userInfo;
            // A new user stays unverified until its own login is answered, and a logged-in link
            // drops back to connected.
            mVerified = false;
            wasLoggedIn = mState == LINK_STATE_LOGGED_IN;
        }
        if (wasLoggedIn) {
            setState(LINK_STATE_CONNECTED);
        }
        // Sent at once when the link is up; when it is down, sendLogin returns and runLink sends
        // the login on the next connect instead.
        sendLogin();
    }

    @Override
    public void verifyTokenIfNeed(VerifyBizListener listener) {
        boolean needVerify;
        boolean verified;
        long uid;
        synchronized (this) {
            needVerify = mConfig == null || mConfig.needVerifyToken;
            verified = mVerified;
            uid = mUserInfo.getUid();
            // Only a configured verification with a known user (uid not 0) and no answer yet
            // waits. The listener is then called on the link thread when the next matching login
            // answer arrives.
            if (needVerify && !verified && uid != 0) {
                mVerifyListeners.add(listener);
                return;
            }
        }
        // Answered outside the lock: success if verification is off or already done, otherwise
        // failure because uid is 0.
        if (!needVerify || verified) {
            listener.onResult(true, "");
        } else {
            listener.onResult(false, "no user to verify");
        }
    }

    // ---- NSRegisterApi ----

    @Override
    public void registerGroup(ArrayList<String> groupIds, RegisterPushMsgListener listener) {
        sendGroupRequest(new GroupRequest(CMD_JOIN_GROUP, groupIds, listener));
    }

    @Override
    public void unRegisterGroup(ArrayList<String> groupIds, UnRegisterPushMsgListener listener) {
        sendGroupRequest(new GroupRequest(CMD_LEAVE_GROUP, groupIds, listener));
    }

    private void sendGroupRequest(GroupRequest request) {
        int reqId;
        synchronized (this) {
            // mGroups changes before any answer comes, so the join sent after a reconnect already
            // reflects this request, even one the server rejects.
            if (request.cmd == CMD_JOIN_GROUP) {
                mGroups.addAll(request.groupIds);
            } else {
                mGroups.removeAll(request.groupIds);
            }
            reqId = ++mNextReqId;
            // Kept until its answer arrives. If the link is down, send drops the frame and
            // resendGroups sends it again with the same id on the next connect.
            mGroupRequests.put(reqId, request);
        }
        send(groupFrame(request.cmd, reqId, request.groupIds));
    }

    // ---- NSLongLinkApi ----

    @Override
    public void addPushListener(PushListener listener) {
        mPushListeners.addIfAbsent(listener);
    }

    // ---- the link ----

    private void runLink() {
        // Retry delay in milliseconds; reset to 1000 after each successful connect.
        long retryDelay = 1000;
        while (true) {
            String where = null;
            Socket socket = new Socket();
            try {
                // The address is worked out again on each attempt. Any exception from here on is
                // logged and leads to a retry after the delay.
                InetSocketAddress address = longLinkAddress();
                where = address.getHostString() + ":" + address.getPort();
                setState(LINK_STATE_CONNECTING);
                // Building a resolved address from the host string means the name lookup happens
                // here on the link thread, before connecting.
                socket.connect(new InetSocketAddress(address.getHostString(), address.getPort()), CONNECT_TIMEOUT_MS);
                socket.setTcpNoDelay(true);
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                // Published under the lock, so send on the writer thread sees the stream only once
                // it is fully built.
                synchronized (this) {
                    mSocket = socket;
                    mOut = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                }
                KLog.info(TAG, "long link connected to %s", where);
                setState(LINK_STATE_CONNECTED);
                retryDelay = 1000;
                // The login is queued before the group frames, and the single writer thread keeps
                // that order on the wire.
                sendLogin();
                resendGroups();
                while (true) {
                    // Each frame is a 4-byte big-endian length followed by that many bytes of JCE.
                    // At end of stream readInt or readFully throws, which ends this loop.
                    int length = in.readInt();
                    if (length < 0 || length > MAX_FRAME) {
                        throw new IOException("bad frame length " + length);
                    }
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    onFrame(frame);
                }
            } catch (Exception e) {
                KLog.info(TAG, "long link to %s lost: %s", where, e.toString());
            } finally {
                // Cleared before the socket is closed, so frames queued from now on are dropped
                // rather than written to a dead stream, and verification needs a new login answer.
                synchronized (this) {
                    mSocket = null;
                    mOut = null;
                    mVerified = false;
                }
                close(socket);
            }
            setState(LINK_STATE_DISCONNECTED);
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                return;
            }
            retryDelay = Math.min(retryDelay * 2, MAX_RETRY_DELAY_MS);
        }
    }

    private void onFrame(byte[] frame) {
        JceInputStream is = new JceInputStream(frame);
        // Only the command is required. The other tags fall back to 0, an empty array or null when
        // absent, and the same layout is read for every command.
        int cmd = is.read(0, 0, true);
        int reqId = is.read(0, 1, false);
        int ret = is.read(0, 2, false);
        int uri = is.read(0, 3, false);
        byte[] data = is.read(new byte[0], 4, false);
        String groupId = is.readString(5, false);
        String msg = is.readString(13, false);
        switch (cmd) {
            case CMD_PUSH:
                NSLongLinkApi.HySignalMessage message = new NSLongLinkApi.HySignalMessage(
                        uri, data, groupId == null ? "" : groupId);
                // Runs on the link thread. A listener that throws is logged, and the others still
                // get the push.
                for (PushListener listener : mPushListeners) {
                    try {
                        listener.onPush(message);
                    } catch (Exception e) {
                        KLog.error(TAG, "push listener failed on uri %d: %s", message.getIUri(), e.toString());
                    }
                }
                break;
            case CMD_LOGIN_RSP:
                onLoginAnswer(reqId, ret, msg == null ? "" : msg);
                break;
            case CMD_JOIN_GROUP_RSP:
            case CMD_LEAVE_GROUP_RSP:
                onGroupAnswer(reqId, ret, msg == null ? "" : msg);
                break;
            default:
                KLog.info(TAG, "unknown long link frame %d", cmd);
        }
    }

    private void onLoginAnswer(int reqId, int ret, String msg) {
        List<VerifyBizListener> listeners;
        boolean loggedIn;
        synchronized (this) {
            // An answer to a login that has since been replaced, for example by updateUserInfo, is
            // ignored, and waiting listeners stay queued for the newer login's answer.
            if (reqId != mLoginReqId) {
                return;
            }
            mVerified = ret == 0;
            // A successful login with uid 0 counts as verified but does not raise the state to
            // logged in.
            loggedIn = mVerified && mUserInfo.getUid() != 0;
            // Copied and cleared under the lock and called outside it, so a listener can call back
            // into the client without deadlock.
            listeners = new ArrayList<>(mVerifyListeners);
            mVerifyListeners.clear();
        }
        KLog.info(TAG, "login answered %d %s", ret, msg);
        for (VerifyBizListener listener : listeners) {
            listener.onResult(ret == 0, msg);
        }
        if (loggedIn) {
            setState(LINK_STATE_LOGGED_IN);
        }
    }

    private void onGroupAnswer(int reqId, int ret, String msg) {
        GroupRequest request;
        synchronized (this) {
            // Removed whatever the result, so each request is answered at most once.
            request = mGroupRequests.remove(reqId);
        }
        if (request == null || request.listener == null) {
            return;
        }
        RegistResultInfo info = new RegistResultInfo(ret, msg, request.groupIds);
        // The listener's own type decides which pair of callbacks is used; any listener that is
        // not a register listener is cast to UnRegisterPushMsgListener.
        if (request.listener instanceof RegisterPushMsgListener) {
            if (ret == 0) {
                ((RegisterPushMsgListener) request.listener).onRegisterSucceed(info);
            } else {
                ((RegisterPushMsgListener) request.listener).onRegisterFailed(info);
            }
        } else if (ret == 0) {
            ((UnRegisterPushMsgListener) request.listener).onUnRegisterSucceed(info);
        } else {
            ((UnRegisterPushMsgListener) request.listener).onUnRegisterFailed(info);
        }
    }

    private void sendLogin() {
        JceOutputStream os = new JceOutputStream();
        // Checked and built under the lock, so the login id, user and config all come from one
        // moment; without a stream no id is used up.
        synchronized (this) {
            if (mOut == null) {
                return;
            }
            mLoginReqId = ++mNextReqId;
            os.write(CMD_LOGIN, 0);
            os.write(mLoginReqId, 1);
            os.write(mUserInfo.getUid(), 7);
            os.write(mUserInfo.getToken(), 8);
            os.write(mUserInfo.getTokenType(), 9);
            os.write(getGuid(), 10);
            os.write(mConfig == null ? "" : mConfig.ua, 11);
            os.write(mConfig == null ? "" : mConfig.appSrc, 12);
        }
        send(os.toByteArray());
    }

    /** After a reconnect: one join for all groups held, then the requests not answered yet. */
    private void resendGroups() {
        List<byte[]> frames = new ArrayList<>();
        synchronized (this) {
            if (!mGroups.isEmpty()) {
                // Id 0 is never given to a request, so the answer to this combined join resolves
                // no listener.
                frames.add(groupFrame(CMD_JOIN_GROUP, 0, new ArrayList<>(mGroups)));
            }
            for (Map.Entry<Integer, GroupRequest> entry : mGroupRequests.entrySet()) {
                frames.add(groupFrame(entry.getValue().cmd, entry.getKey(), entry.getValue().groupIds));
            }
        }
        for (byte[] frame : frames) {
            send(frame);
        }
    }

    private static byte[] groupFrame(int cmd, int reqId, List<String> groupIds) {
        JceOutputStream os = new JceOutputStream();
        os.write(cmd, 0);
        os.write(reqId, 1);
        os.write(groupIds, 6);
        return os.toByteArray();
    }

    /** Writes one frame on the writer thread; dropped when the link is down (sent again on reconnect). */
    private void send(final byte[] frame) {
        // Every write goes through the single writer thread, so frames never interleave and go out
        // in the order send was called.
        mWriter.execute(new Runnable() {
            @Override
            public void run() {
                Socket socket;
                DataOutputStream out;
                synchronized (HySignalClient.this) {
                    socket = mSocket;
                    // Socket and stream are read together, so a failed write closes the socket
                    // that belongs to the stream just used.
                    out = mOut;
                }
                if (out == null) {
                    return;
                }
                try {
                    out.writeInt(frame.length);
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    KLog.info(TAG, "long link write failed: %s", e.toString());
                    // Closing the socket makes the link thread's pending read fail, which starts
                    // the reconnect.
                    close(socket);
                }
            }
        });
    }

    private void setState(int state) {
        synchronized (this) {
            if (mState == state) {
                return;
            }
            mState = state;
        }
        // On the main thread: listeners such as the tube module build Handlers there.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Each post carries its own state value, and the main looper runs posts in order, so
            // listeners see every change in sequence even after mState has moved on.
            for (PushListener listener : mPushListeners) {
                try {
                    listener.onLinkStateChange(state);
                } catch (Exception e) {
                    KLog.error(TAG, "link state listener failed: %s", e.toString());
                }
            }
        });
    }

    private static void close(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static final class GroupRequest {
        final int cmd;
        final List<String> groupIds;
        final Object listener;

        GroupRequest(int cmd, List<String> groupIds, Object listener) {
            this.cmd = cmd;
            // A private unmodifiable copy, so later changes to the caller's list do not alter what
            // is sent again or reported.
            this.groupIds = Collections.unmodifiableList(new ArrayList<>(groupIds));
            this.listener = listener;
        }
    }
}
