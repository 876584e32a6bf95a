// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: a WUP call
// that the server answered with a failing code, or not at all.
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.exception.DataException;

public class WupError extends DataException {
    public final int mCode;
    public final String mFuncName;
    public final Object mResponse;
    public final boolean mPrintEntity;

    public WupError(String message) {
        this(message, null, -1, null, null, false);
    }

    public WupError(String message, Throwable cause, int code, String funcName, Object response, boolean printEntity) {
        super(message, cause);
        mCode = code;
        mFuncName = funcName;
        mResponse = response;
        mPrintEntity = printEntity;
    }
}
