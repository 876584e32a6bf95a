package com.dallevex.mtp.hyns.retrofit;

import com.dallevex.mtp.hyns.NSProtocol;
import com.dallevex.mtp.hyns.hysignal.HySignalClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Serves the interfaces without {@code @NSApi}: plain Retrofit interfaces, built by the Retrofit the
 * app's loader makes for the short-link base url.
 */
public class RetrofitProtocol extends NSProtocol {

    /** Makes the Retrofit that creates the interfaces. */
    public interface OnRetrofitLoader {
        Retrofit onLoad(String baseUrl);
    }

    private OnRetrofitLoader mLoader;
    private Retrofit mRetrofit;

    public synchronized void setOnRetrofitLoader(OnRetrofitLoader loader) {
        mLoader = loader;
        mRetrofit = null;
    }

    @Override
    protected <T> T create(Class<T> api) {
        return retrofit().create(api);
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            String baseUrl = HySignalClient.getInstance().shortLinkUrl();
            mRetrofit = mLoader != null ? mLoader.onLoad(baseUrl) : new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
