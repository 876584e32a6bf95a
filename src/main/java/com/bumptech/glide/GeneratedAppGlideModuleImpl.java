package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import huya.com.image.util.https.ImageOkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation compiler generates for the app (the build runs no annotation
 * processor): Glide finds this class by name at start, registers the image module's components
 * (the OkHttp URL loader and the frame-engine GIF decoder) and makes its request managers
 * {@link huya.com.image.util.https.GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final ImageOkHttpGlideModule imageOkHttpGlideModule = new ImageOkHttpGlideModule();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        imageOkHttpGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
