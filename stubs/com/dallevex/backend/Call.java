// Stand-in for the app's backend server: one WUP call being answered, with the caller found from
// the request's user id struct (UserId.lDomiId once logged in, else UserId.lUDBId).
package com.dallevex.backend;

import com.duowan.DOMI.CommonRetCode;

import java.lang.reflect.Field;

final class Call {

    /** Ends the call with a non-zero packet return code (the caller's error path). */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code) {
            super("return code " + code, null, false, false);
            this.code = code;
        }
    }

    final Store store;
    final String func;
    /** The caller's account, null when the request names none that exists. */
    final Store.User me;
    /** The UDB uid the request carries, 0 if none. */
    final long udbId;

    Call(Store store, String func, Object req) {
        this.store = store;
        this.func = func;
        long domiId = 0;
        long udb = 0;
        for (Field f : req.getClass().getFields()) {
            if (!f.getType().getSimpleName().equals("UserId")) {
                continue;
            }
            try {
                Object id = f.get(req);
                if (id != null) {
                    domiId = longField(id, "lDomiId");
                    udb = longField(id, "lUDBId");
                    if (udb == 0) {
                        udb = longField(id, "lUid");
                    }
                }
            } catch (IllegalAccessException ignored) {
            }
            break;
        }
        udbId = udb;
        Store.User user = domiId != 0 ? store.users.get(domiId) : null;
        me = user != null ? user : udb != 0 ? store.userByUdb(udb) : null;
    }

    private static long longField(Object o, String name) {
        try {
            return o.getClass().getField(name).getLong(o);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The caller, or the call fails with "user illegal" when the request names nobody known. */
    Store.User need() {
        if (me == null) {
            throw new Failure(Store.USER_ILLEGAL);
        }
        return me;
    }

    long myId() {
        return me == null ? 0 : me.id;
    }

    static Failure fail(int code) {
        return new Failure(code);
    }

    /** Sets the answer's own return code (tRetCode), for outcomes the app reads from the answer. */
    static void code(Object rsp, int code, String msg) {
        try {
            rsp.getClass().getField("tRetCode").set(rsp, new CommonRetCode(code, msg));
        } catch (Exception e) {
            throw new IllegalStateException(rsp.getClass().getName() + " has no tRetCode", e);
        }
    }
}
