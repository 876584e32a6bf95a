// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: reads the
// result code and the response struct out of a decoded UniPacket.
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.exception.ParseException;
import com.duowan.jce.wup.UniPacket;

public class WupUtil {

    /** The int stored under codeKey; 0 when there is none. */
    public static int getCode(UniPacket packet, String codeKey) {
        Integer code = packet.get(codeKey, 0);
        return code == null ? 0 : code;
    }

    /** The value stored under key, decoded in the shape of proxy. */
    public static <T> T getObject(UniPacket packet, String key, T proxy) throws ParseException {
        try {
            return packet.getByClass(key, proxy);
        } catch (RuntimeException e) {
            throw new ParseException("cannot decode " + key, e);
        }
    }
}
