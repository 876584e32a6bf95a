package com.dallevex.mtp.hyns;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

import org.jetbrains.annotations.Nullable;

/**
 * Carries the bytes of one short-link request to its url and hands back the bytes of the answer.
 */
public abstract class NSTransporter {

    private NSStat mStat;
    private boolean mStatInited;

    /** The statistics sink of this transporter, asked for once; null for none. */
    @Nullable
    protected NSStat initStat() {
        return null;
    }

    /** Posts {@code httpParams.getBody()} to {@code httpParams.getUrl()}; answers through the listener. */
    public abstract void read(HttpParams httpParams, TransportRequestListener<HttpResult> listener);

    public abstract boolean cancel(HttpParams httpParams);

    /** {@link #read} with the stat told how the request went. */
    public final void send(final HttpParams httpParams, final TransportRequestListener<HttpResult> listener) {
        final NSStat stat = getStat();
        final long start = System.currentTimeMillis();
        read(httpParams, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult response, NSTransporter transporter) {
                if (stat != null) {
                    stat.onRequestEnd(httpParams.getUrl(), true, System.currentTimeMillis() - start);
                }
                listener.onResponse(response, transporter);
            }

            @Override
            public void onError(DataException e, NSTransporter transporter) {
                if (stat != null) {
                    stat.onRequestEnd(httpParams.getUrl(), false, System.currentTimeMillis() - start);
                }
                listener.onError(e, transporter);
            }
        });
    }

    private synchronized NSStat getStat() {
        if (!mStatInited) {
            mStat = initStat();
            mStatInited = true;
        }
        return mStat;
    }
}
