/*
 * Registers two Glide components: an OkHttp-backed loader that turns GlideUrl models into
 * InputStreams, and a decoder that turns InputStreams into FrameEngineSequenceDrawable in the
 * "Gif" bucket. registerComponents chooses how to build the OkHttp client from the API level, then
 * hands that client to ImageOkHttpUrlLoader.Factory. The two private helpers build a socket
 * factory around the platform's own X509 trust manager.
 */
package huya.com.image.util.https;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

import huya.com.image.loader.GlideGifDecode;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 注册基于OkHttp的GlideUrl加载组件（超时、SSLSocketFactory），以及帧引擎的GIF解码器
 */
public class ImageOkHttpGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = null;

        // API levels 16 through 21 (JELLY_BEAN up to, but not including, LOLLIPOP_MR1) get their
        // client from TLSOkHttpClientFactory. Every other level, including those below 16, builds
        // one here with 30-second timeouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            client = TLSOkHttpClientFactory.createClient(true);
        } else {
            X509TrustManager x509TrustManager = platformTrustManager();
            OkHttpClient defaultClient = new OkHttpClient();
            OkHttpClient.Builder builder = defaultClient.newBuilder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            // If no platform trust manager was found, the builder keeps the SSL settings it
            // inherited from the default client.
            if (x509TrustManager != null) {
                builder.sslSocketFactory(createSslSocketFactory(x509TrustManager), x509TrustManager);
            }
            client = builder.build();
        }

        if (client != null) {
            // prepend puts this loader ahead of any GlideUrl-to-InputStream loaders already
            // registered, so Glide tries it first.
            registry.prepend(GlideUrl.class, InputStream.class, new ImageOkHttpUrlLoader.Factory(client));
        }

        //decode GIF streams with the frame engine
        GlideGifDecode glideGifDecode = new GlideGifDecode(glide.getBitmapPool());
        // append adds the decoder at the end of the "Gif" bucket, after any decoders already in
        // it.
        registry.append("Gif", InputStream.class, FrameEngineSequenceDrawable.class, glideGifDecode);
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trusted
            // certificates. The first X509TrustManager is returned, or null if there is none or
            // the lookup throws.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static SSLSocketFactory createSslSocketFactory(X509TrustManager x509TrustManager) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. Server trust is decided
            // only by the given trust manager.
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

}
