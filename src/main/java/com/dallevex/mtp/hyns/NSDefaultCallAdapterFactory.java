package com.dallevex.mtp.hyns;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Turns a call into what the interface method declares: the {@link NSCall} itself, or an
 * {@link Observable} that sends a copy of the call on each subscribing thread and emits the decoded
 * answer.
 */
public class NSDefaultCallAdapterFactory {

    /** The adapted call, or null when the declared type is neither NSCall nor Observable. */
    public Object adapt(Type returnType, final NSCall<Object> call) {
        Type raw = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getRawType() : returnType;
        if (raw == NSCall.class) {
            return call;
        }
        if (raw == Observable.class) {
            return Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) {
                    final NSCall<Object> copy = call.clone();
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            copy.cancel();
                        }
                    });
                    try {
                        Object data = copy.execute().getData();
                        if (data != null) {
                            emitter.onNext(data);
                        }
                        emitter.onComplete();
                    } catch (NSException e) {
                        emitter.tryOnError(e);
                    }
                }
            });
        }
        return null;
    }
}
