/*
 * Builds a dynamic proxy for an API interface, in which each annotated method becomes a WupCall.
 * The call packs the servant and function names plus the first argument into a UniPacket and posts
 * it through a transporter to a url chosen per servant and function. The return type decides both
 * the struct class decoded from the answer and which call adapter turns the call into the value
 * the method returns. A WupCall is single-use: it runs either blocking through execute or
 * asynchronously through enqueue, with its callback posted to the main thread at most once.
 */
package com.dallevex.mtp.hyns.wup;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSDefaultCallAdapterFactory;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSProtocol;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.NSTransporter;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.dallevex.mtp.logwrapper.KLog;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends each call of an {@code @NSApi(WupProtocol.class)} interface as one WUP packet over the short
 * link (see {@link NS} for the wire format).
 */
public class WupProtocol extends NSProtocol {

    private static final String TAG = "WupProtocol";
    /**
     * Map keys inside the packet: the request struct goes under REQUEST_KEY, and the answer struct
     * and return code are read from RESPONSE_KEY and CODE_KEY.
     */
    private static final String REQUEST_KEY = "tReq";
    private static final String RESPONSE_KEY = "tRsp";
    private static final String CODE_KEY = "";

    /**
     * Shared by every call of every instance, so each packet gets its own request id.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger();
    private static Handler sMainHandler;

    /** Where the packets of one servant and function are posted. */
    public interface UrlGetter {
        /**
         * The code passes the servant name as appId and the function name as method.
         */
        String getUrl(String appId, String method);
    }

    private volatile NSTransporter mTransporter;
    private volatile UrlGetter mUrlGetter;
    /**
     * Tried in the order added; copy-on-write, so factories can be added while calls are being
     * made.
     */
    private final List<NSDefaultCallAdapterFactory> mCallAdapterFactories = new CopyOnWriteArrayList<>();

    public void setTransporter(NSTransporter transporter) {
        mTransporter = transporter;
    }

    public void setUrlGetter(UrlGetter urlGetter) {
        mUrlGetter = urlGetter;
    }

    public void addCallAdapterFactory(NSDefaultCallAdapterFactory factory) {
        mCallAdapterFactories.add(factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T> T create(final Class<T> api) {
        final WupServant servant = api.getAnnotation(WupServant.class);
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Object methods are answered on the proxy itself with identity equality and hash,
                // so proxies can sit in maps without sending any request.
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return api.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    }
                }
                WupFunc func = method.getAnnotation(WupFunc.class);
                if (func == null) {
                    throw new IllegalArgumentException(method + " has no @WupFunc");
                }
                // A non-empty servant on @WupFunc wins over the interface's @WupServant; with
                // neither, the call throws before anything is sent.
                String servantName = !func.servant().isEmpty() ? func.servant() : servant != null ? servant.value() : null;
                if (servantName == null) {
                    throw new IllegalArgumentException(api.getName() + " has no @WupServant");
                }
                Type returnType = method.getGenericReturnType();
                WupCall<Object> call = new WupCall<>(servantName, func.value(),
                        args == null || args.length == 0 ? null : (JceStruct) args[0], responseClass(returnType));
                return adapt(returnType, call);
            }
        });
    }

    private Object adapt(Type returnType, NSCall<Object> call) {
        // The first factory that returns non-null wins.
        for (NSDefaultCallAdapterFactory factory : mCallAdapterFactories) {
            Object adapted = factory.adapt(returnType, call);
            if (adapted != null) {
                return adapted;
            }
        }
        // The default factory is tried only when none were added, so once any factory is added, a
        // return type none of them handles throws.
        if (mCallAdapterFactories.isEmpty()) {
            Object adapted = new NSDefaultCallAdapterFactory().adapt(returnType, call);
            if (adapted != null) {
                return adapted;
            }
        }
        throw new IllegalArgumentException("no call adapter for " + returnType);
    }

    /** The struct class of {@code Observable<Rsp>} / {@code NSCall<Rsp>}, or null for Void, Object... */
    private static Class<?> responseClass(Type returnType) {
        // Example: Observable<FooRsp> with FooRsp a JceStruct yields FooRsp; Observable<Void> or a
        // raw type yields null, and then no struct is decoded from the answer.
        if (returnType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            if (arg instanceof Class && JceStruct.class.isAssignableFrom((Class<?>) arg)) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    private NSTransporter transporter() {
        // Created lazily once, under double-checked locking on the volatile field, so a
        // transporter set earlier through setTransporter is kept.
        if (mTransporter == null) {
            synchronized (this) {
                if (mTransporter == null) {
                    mTransporter = new MtpVolleyTransporter();
                }
            }
        }
        return mTransporter;
    }

    private String url(String servant, String func) throws NSException {
        String host = NS.localHost();
        // A local host overrides the url of every servant and function.
        if (host != null) {
            return "http://" + host + "/";
        }
        UrlGetter getter = mUrlGetter;
        String url = getter == null ? null : getter.getUrl(servant, func);
        // A missing getter and a getter returning null fail the same way: a transport error raised
        // before anything is sent.
        if (url == null) {
            throw new NSException("no url for " + servant + "." + func, NSException.CODE_TRANSPORT);
        }
        return url;
    }

    private static synchronized void postToMain(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }

    private class WupCall<T> implements NSCall<T> {
        private final String mServant;
        private final String mFunc;
        private final JceStruct mRequest;
        private final Class<?> mResponseClass;

        /**
         * mUsed allows one execute or enqueue per call; mFinished makes sure the callback fires at
         * most once, even when cancel races an answer.
         */
        private final AtomicBoolean mUsed = new AtomicBoolean();
        private final AtomicBoolean mFinished = new AtomicBoolean();
        private volatile boolean mCanceled;
        private volatile HttpParams mParams;
        /**
         * Set only by execute, so a cancel from another thread can wake the blocked caller.
         */
        private volatile CountDownLatch mLatch;
        private volatile NSCallback<T> mCallback;

        WupCall(String servant, String func, JceStruct request, Class<?> responseClass) {
            mServant = servant;
            mFunc = func;
            mRequest = request;
            mResponseClass = responseClass;
        }

        @Override
        public void enqueue(final NSCallback<T> callback) {
            // A second use throws IllegalStateException; clone gives a fresh call with the same
            // request.
            checkUnused();
            mCallback = callback;
            // A call cancelled before enqueue finishes at once, and its callback gets onCancelled.
            if (mCanceled) {
                finish(null, null);
                return;
            }
            final HttpParams params;
            try {
                params = newParams();
            } catch (NSException e) {
                finish(null, e);
                return;
            }
            transporter().send(params, new TransportRequestListener<HttpResult>() {
                @Override
                public void onResponse(HttpResult response, NSTransporter transporter) {
                    try {
                        finish(decode(response), null);
                    } catch (NSException e) {
                        finish(null, e);
                    }
                }

                @Override
                public void onError(DataException e, NSTransporter transporter) {
                    finish(null, transportError(e));
                }
            });
        }

        @Override
        public NSResponse<T> execute() throws NSException {
            checkUnused();
            if (mCanceled) {
                throw new NSException(mServant + "." + mFunc + " cancelled", NSException.CODE_TRANSPORT);
            }
            final CountDownLatch latch = new CountDownLatch(1);
            mLatch = latch;
            // Holds either the HttpResult or the DataException; the latch's countDown makes it
            // visible to the waiting thread.
            final Object[] result = new Object[1];
            HttpParams params = newParams();
            transporter().send(params, new TransportRequestListener<HttpResult>() {
                @Override
                public void onResponse(HttpResult response, NSTransporter transporter) {
                    result[0] = response;
                    latch.countDown();
                }

                @Override
                public void onError(DataException e, NSTransporter transporter) {
                    result[0] = e;
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                cancel();
                Thread.currentThread().interrupt();
            }
            // Checked after the wait, so a cancel made before this point wins even if an answer
            // also arrived.
            if (mCanceled) {
                throw new NSException(mServant + "." + mFunc + " cancelled", NSException.CODE_TRANSPORT);
            }
            if (result[0] instanceof DataException) {
                throw transportError((DataException) result[0]);
            }
            return decode((HttpResult) result[0]);
        }

        @Override
        public void cancel() {
            mCanceled = true;
            // mParams is set only once the packet is built; before that the transporter has
            // nothing to cancel.
            HttpParams params = mParams;
            if (params != null) {
                transporter().cancel(params);
            }
            CountDownLatch latch = mLatch;
            if (latch != null) {
                latch.countDown();
            }
            // Only enqueued calls have a callback, and finish reports onCancelled because
            // mCanceled is already set.
            if (mCallback != null) {
                finish(null, null);
            }
        }

        @Override
        public NSCall<T> clone() {
            return new WupCall<>(mServant, mFunc, mRequest, mResponseClass);
        }

        private void checkUnused() {
            if (!mUsed.compareAndSet(false, true)) {
                throw new IllegalStateException(mServant + "." + mFunc + " already sent");
            }
        }

        private HttpParams newParams() throws NSException {
            UniPacket packet = new UniPacket();
            packet.setServantName(mServant);
            packet.setFuncName(mFunc);
            packet.setRequestId(sRequestId.incrementAndGet());
            if (mRequest != null) {
                packet.put(REQUEST_KEY, mRequest);
            }
            // url may throw NSException, and then nothing is sent and mParams stays unset.
            HttpParams params = new HttpParams(url(mServant, mFunc), packet.encode());
            mParams = params;
            KLog.debug(TAG, "send %s.%s to %s", mServant, mFunc, params.getUrl());
            return params;
        }

        @SuppressWarnings("unchecked")
        private NSResponse<T> decode(HttpResult result) throws NSException {
            byte[] data = result == null || result.getResponse() == null ? null : result.getResponse().data;
            if (data == null || data.length == 0) {
                throw new NSException("empty answer to " + mServant + "." + mFunc, NSException.CODE_TRANSPORT);
            }
            UniPacket packet = new UniPacket();
            T rsp = null;
            int code;
            try {
                packet.decode(data);
                // The return code defaults to 0 when it is absent.
                code = packet.get(CODE_KEY, 0);
                if (mResponseClass != null && code == 0) {
                    // The struct class needs a public no-argument constructor. A missing struct is
                    // an error only for a successful answer with a known class.
                    rsp = (T) packet.getByClass(RESPONSE_KEY, mResponseClass.newInstance());
                    if (rsp == null) {
                        throw new NSException("no " + RESPONSE_KEY + " in the answer to " + mServant + "." + mFunc,
                                NSException.CODE_TRANSPORT);
                    }
                }
            } catch (NSException e) {
                throw e;
            } catch (Exception e) {
                throw new NSException("bad answer to " + mServant + "." + mFunc, e);
            }
            if (code != 0) {
                KLog.info(TAG, "%s.%s returned %d", mServant, mFunc, code);
                // A nonzero server code becomes the exception's code: code 3 from function getUser
                // gives the message "server return code:3 when executing function:getUser" and
                // code 3.
                throw new NSException("server return code:" + code + " when executing function:" + mFunc, code);
            }
            return new NSResponse<>(rsp);
        }

        private NSException transportError(DataException e) {
            KLog.info(TAG, "%s.%s failed: %s", mServant, mFunc, e.getMessage());
            return new NSException(mServant + "." + mFunc + " failed: " + e.getMessage(), e);
        }

        /** Hands the outcome to the callback once, on the main thread; neither means cancelled. */
        private void finish(final NSResponse<T> response, final NSException error) {
            final NSCallback<T> callback = mCallback;
            // With no callback, as in a blocking execute, nothing is posted; the compare-and-set
            // lets only the first finish through.
            if (callback == null || !mFinished.compareAndSet(false, true)) {
                return;
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // mCanceled is read when the runnable runs, not when finish was called, so a
                    // cancel after the answer but before delivery still gives onCancelled.
                    if (mCanceled) {
                        callback.onCancelled();
                    } else if (error != null) {
                        callback.onError(error);
                    } else {
                        callback.onResponse(response);
                    }
                }
            });
        }
    }
}
