/*
 * Exercises NS.get with a Retrofit-annotated interface: HttpTestRun subscribes to its single GET
 * call and shows either the response body or the error text in a long Toast.
 */
package com.dallevex.domi.protocol;

import android.content.Context;
import android.widget.Toast;

import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;

/**
 * 测试NS框架用户接口调用
 *
 */

public class DomiNsTest {

    private static final String TAG = "DomiNsTest";

    public static void HttpTestRun(Context context) {
        // subscribeOn moves the request onto the io scheduler; the Toast calls below rely on
        // applySchedulers delivering results on a thread that can show a Toast.
        NS.get(RetrofitUIWithoutAnnotation.class).baidu()
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The whole response body string is shown; toString on a String returns
                        // the same text.
                        Toast.makeText(context, s.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures surface only as the exception's toString text in a Toast;
                        // nothing is logged or retried.
                        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void WupTestRun(Context context) {

    }


    // 把所有配置项放在方法上
    public interface RetrofitUIWithoutAnnotation {
        // 访问百度
        @GET("https://www.baidu.com")
        Observable<String> baidu();
    }
}
