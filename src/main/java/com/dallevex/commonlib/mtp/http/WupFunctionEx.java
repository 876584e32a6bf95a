/*
 * Extends WupFunction so that subclasses decide which result codes count as success.
 * readResponseFromUniPacket reads the code under getCodeKey and decodes the response under
 * getResponseKey. When isCodeSuccess rejects the code, it throws a WupError carrying the code, the
 * function name and the decoded response. A null packet also throws.
 */
package com.dallevex.commonlib.mtp.http;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.ParseException;
import com.duowan.ark.http.v2.wup.WupError;
import com.duowan.ark.http.v2.wup.WupFunction;
import com.duowan.ark.http.v2.wup.WupUtil;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

public abstract class WupFunctionEx<Req extends JceStruct, Rsp extends JceStruct> extends WupFunction<Req, Rsp> {
    public WupFunctionEx(Req request) {
        super(request);
    }

    public abstract boolean isCodeSuccess(int code);

    @Override
    protected Rsp readResponseFromUniPacket(UniPacket uniPacket) throws DataException {
        if(uniPacket == null) {
            throw new WupError("response is null from server when executing function" + this.getFuncName());
        } else {
            int code = WupUtil.getCode(uniPacket, this.getCodeKey());
            // Decoding before the code check lets the thrown error carry the server's response
            // even when the call fails.
            Rsp rsp = this.decodePacket(uniPacket);
            if(!this.isCodeSuccess(code)) {
                String msg = "server return code:" + code + " when executing function:" + this.getFuncName();
                throw new WupError(msg, (Throwable)null, code, this.getFuncName(), rsp, this.needPrintEntity());
            }
            return rsp;

        }
    }

    private Rsp decodePacket(UniPacket uniPacket) throws ParseException {
        Rsp rsp = null;
        String responseKey = this.getResponseKey();
        // With no response key the decoded response is null rather than an error.
        if(responseKey != null) {
            rsp = (Rsp) WupUtil.getObject(uniPacket, responseKey, this.getRspProxy());
        }
        return rsp;
    }

}
