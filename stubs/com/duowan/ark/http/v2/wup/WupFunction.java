// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: an HTTP call
// that carries one JCE request in a UniPacket (servant, function, request under getRequestKey)
// and reads the response struct and result code back out of the answering packet.
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

public abstract class WupFunction<Req extends JceStruct, Rsp extends JceStruct> extends HttpFunction<Rsp> {
    private final Req mRequest;

    public WupFunction(Req request) {
        mRequest = request;
    }

    public abstract String getServantName();

    public abstract String getFuncName();

    /** An empty instance of the response struct, used to decode it. */
    public abstract Rsp getRspProxy();

    public String getRequestKey() {
        return "tReq";
    }

    public String getResponseKey() {
        return "tRsp";
    }

    /** Key of the int result code; the empty name is the packet's return code. */
    public String getCodeKey() {
        return "";
    }

    public boolean needPrintEntity() {
        return false;
    }

    @Override
    public String getBodyContentType() {
        return "application/multipart-formdata; charset=UTF-8";
    }

    @Override
    protected byte[] encodeBody() {
        UniPacket packet = new UniPacket();
        packet.setServantName(getServantName());
        packet.setFuncName(getFuncName());
        packet.put(getRequestKey(), mRequest);
        return packet.encode();
    }

    @Override
    protected Rsp onReadResponse(NetworkResult networkResult) throws DataException {
        UniPacket packet = null;
        if (networkResult != null && networkResult.data != null) {
            packet = new UniPacket();
            try {
                packet.decode(networkResult.data);
            } catch (RuntimeException e) {
                throw new WupError("bad packet for " + getFuncName(), e, -1, getFuncName(), null, needPrintEntity());
            }
        }
        return readResponseFromUniPacket(packet);
    }

    protected Rsp readResponseFromUniPacket(UniPacket uniPacket) throws DataException {
        if (uniPacket == null) {
            throw new WupError("no response for " + getFuncName());
        }
        return WupUtil.getObject(uniPacket, getResponseKey(), getRspProxy());
    }
}
