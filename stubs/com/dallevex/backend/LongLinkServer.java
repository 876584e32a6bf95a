// Stand-in for the app's backend server: the long link (signal server). Each TCP connection sends
// length-prefixed JCE frames (format in com.dallevex.mtp.hyns.NS); a login frame names the user
// by UDB uid; join/leave frames are answered. Notices go out as push frames (iCmd 7) carrying the
// notice's uri and JCE bytes, to the links of the user they concern.
package com.dallevex.backend;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class LongLinkServer {

    private static final int CMD_LOGIN = 1;
    private static final int CMD_LOGIN_RSP = 2;
    private static final int CMD_JOIN_GROUP = 3;
    private static final int CMD_JOIN_GROUP_RSP = 4;
    private static final int CMD_LEAVE_GROUP = 5;
    private static final int CMD_LEAVE_GROUP_RSP = 6;
    private static final int CMD_PUSH = 7;
    private static final int MAX_FRAME = 16 * 1024 * 1024;

    private final class Link {
        final Socket socket;
        final DataOutputStream out;
        volatile long udbId;
        /** The device guid the link logged in with. */
        volatile String guid = "";

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void send(byte[] frame) {
            synchronized (out) {
                try {
                    out.writeInt(frame.length);
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final Store mStore;
    private final List<Link> mLinks = new CopyOnWriteArrayList<>();
    private ServerSocket mServer;

    LongLinkServer(Store store) {
        mStore = store;
    }

    void listen(InetSocketAddress address) throws IOException {
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(address);
        mServer = server;
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket socket = server.accept();
                    socket.setTcpNoDelay(true);
                    final Link link = new Link(socket);
                    mLinks.add(link);
                    Thread reader = new Thread(() -> read(link), "backend-longlink");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend-longlink-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            if (mServer != null) {
                mServer.close();
            }
        } catch (IOException ignored) {
        }
        for (Link link : mLinks) {
            link.close();
        }
        mLinks.clear();
    }

    private void read(Link link) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(link.socket.getInputStream()));
            while (true) {
                int length = in.readInt();
                if (length < 0 || length > MAX_FRAME) {
                    break;
                }
                byte[] frame = new byte[length];
                in.readFully(frame);
                onFrame(link, frame);
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            mLinks.remove(link);
            link.close();
        }
    }

    private void onFrame(Link link, byte[] frame) {
        JceInputStream is = new JceInputStream(frame);
        int cmd = is.read(0, 0, true);
        int reqId = is.read(0, 1, false);
        switch (cmd) {
            case CMD_LOGIN:
                link.udbId = is.read(0L, 7, false);
                link.guid = is.readString(10, false);
                link.send(answer(CMD_LOGIN_RSP, reqId));
                break;
            case CMD_JOIN_GROUP:
            case CMD_LEAVE_GROUP:
                // Every notice goes to the users it concerns, so group membership changes nothing.
                link.send(answer(cmd == CMD_JOIN_GROUP ? CMD_JOIN_GROUP_RSP : CMD_LEAVE_GROUP_RSP, reqId));
                break;
            default:
                break;
        }
    }

    private static byte[] answer(int cmd, int reqId) {
        JceOutputStream os = new JceOutputStream();
        os.write(cmd, 0);
        os.write(reqId, 1);
        os.write(0, 2);
        return os.toByteArray();
    }

    private static byte[] push(int uri, JceStruct notice) {
        JceOutputStream os = new JceOutputStream();
        os.write(CMD_PUSH, 0);
        os.write(uri, 3);
        os.write(notice.toByteArray(), 4);
        os.write("", 5);
        return os.toByteArray();
    }

    /** Whether a link is logged in as this UDB uid. */
    boolean isOnline(long udbId) {
        if (udbId == 0) {
            return false;
        }
        for (Link link : mLinks) {
            if (link.udbId == udbId) {
                return true;
            }
        }
        return false;
    }

    /** The device guid of a link logged in as this UDB uid, or "" when none is. */
    String guidOf(long udbId) {
        for (Link link : mLinks) {
            if (udbId != 0 && link.udbId == udbId) {
                return link.guid == null ? "" : link.guid;
            }
        }
        return "";
    }

    /** Pushes the notice to every link logged in as this UDB uid. */
    void pushToUser(long udbId, int uri, JceStruct notice) {
        if (udbId == 0) {
            return;
        }
        byte[] frame = push(uri, notice);
        for (Link link : mLinks) {
            if (link.udbId == udbId) {
                link.send(frame);
            }
        }
    }
}
