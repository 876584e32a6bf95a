// Stand-in for the maker's WUP packet library (com.duowan.jce.wup), written from its callers: one
// request or response of a remote call. It names the servant (service) and function, carries a
// request id, and holds named values (JCE structs, strings, boxed numbers, lists, maps), each kept
// as its own JCE encoding until read back with a prototype.
//
// encode() gives a length-prefixed packet: a 4-byte big-endian total length (the prefix
// included), then JCE fields 1 version, 2 request id, 3 servant name, 4 function name and
// 5 a map from value name to the value's encoded bytes. decode() reads the same.
package com.duowan.jce.wup;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public class UniPacket {
    private static final short VERSION = 3;

    private int requestId;
    private String servantName = "";
    private String funcName = "";
    private HashMap<String, byte[]> data = new HashMap<String, byte[]>();

    public UniPacket() {
    }

    public String getServantName() {
        return servantName;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /** Stores value under name, replacing any earlier one. */
    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("UniPacket.put needs a name and a value");
        }
        JceOutputStream os = new JceOutputStream();
        os.write(value, 0);
        data.put(name, os.toByteArray());
    }

    /**
     * The value stored under name, decoded in the shape of proto (for a struct, a new instance of
     * proto's class); null when there is none.
     */
    public <T> T getByClass(String name, T proto) {
        byte[] bytes = data.get(name);
        if (bytes == null) {
            return null;
        }
        return new JceInputStream(bytes).read(proto, 0, true);
    }

    /** Like getByClass, but gives back defaultValue when nothing is stored under name. */
    public <T> T get(String name, T defaultValue) {
        T value = getByClass(name, defaultValue);
        return value == null ? defaultValue : value;
    }

    public byte[] encode() {
        JceOutputStream os = new JceOutputStream();
        os.write(VERSION, 1);
        os.write(requestId, 2);
        os.write(servantName, 3);
        os.write(funcName, 4);
        os.write(data, 5);
        byte[] body = os.toByteArray();
        int total = body.length + 4;
        byte[] out = new byte[total];
        out[0] = (byte) (total >>> 24);
        out[1] = (byte) (total >>> 16);
        out[2] = (byte) (total >>> 8);
        out[3] = (byte) total;
        System.arraycopy(body, 0, out, 4, body.length);
        return out;
    }

    /** Replaces this packet's contents with those of an encoded packet. */
    public void decode(byte[] packet) {
        if (packet == null || packet.length < 4) {
            throw new IllegalArgumentException("UniPacket too short");
        }
        int total = ((packet[0] & 0xFF) << 24) | ((packet[1] & 0xFF) << 16) | ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        if (total < 4 || total > packet.length) {
            throw new IllegalArgumentException("UniPacket length " + total + " does not match " + packet.length + " bytes");
        }
        byte[] body = new byte[total - 4];
        System.arraycopy(packet, 4, body, 0, body.length);
        JceInputStream is = new JceInputStream(body);
        short version = is.read((short) 0, 1, true);
        if (version != VERSION) {
            throw new IllegalArgumentException("UniPacket version " + version + " not supported");
        }
        requestId = is.read(0, 2, true);
        servantName = is.readString(3, true);
        funcName = is.readString(4, true);
        HashMap<String, byte[]> proto = new HashMap<String, byte[]>();
        proto.put("", new byte[0]);
        Map<String, byte[]> read = is.read(proto, 5, false);
        data = read == null ? new HashMap<String, byte[]>() : new HashMap<String, byte[]>(read);
    }
}
