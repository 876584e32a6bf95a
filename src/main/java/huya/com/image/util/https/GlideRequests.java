package huya.com.image.util.https;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

import huya.com.image.loader.GlideGifExtension;

import java.io.File;
import java.net.URL;

/**
 * RequestManager that hands out {@link GlideRequest} builders and keeps its default options as
 * {@link GlideOptions}.
 */
@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {
    /**
     * Glide supplies every argument when it creates this manager, so it only forwards them to the
     * superclass.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The casts in the overrides below hold because the superclass builds its typed requests
        // through as(), which here always returns a GlideRequest.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    /**
     * Builds a request that loads a {@link FrameEngineSequenceDrawable}.
     */
    @CheckResult
    @NonNull
    public GlideRequest<FrameEngineSequenceDrawable> asGif2() {
        // The request is created with the frame-engine resource type first, so the extension
        // configures a request that already decodes to that type.
        GlideRequest<FrameEngineSequenceDrawable> frameEngineSequenceDrawableGlideRequest = as(
                FrameEngineSequenceDrawable.class);
        // The extension changes the request in place, and the same builder goes back to the
        // caller.
        GlideGifExtension.asGif2(frameEngineSequenceDrawableGlideRequest);
        return frameEngineSequenceDrawableGlideRequest;
    }

    /**
     * This method applies {@link RequestOptions} to requests initiated by this
     * {@link com.bumptech.glide.RequestManager} and any secondary
     * RequestManagers that individual RequestBuilders may create for
     * RequestThumbnails for example.
     *
     * <p>Applications may use this method to do things like apply a set of shared transitions for every
     * request, apply a signature for every request, etc.
     *
     * <p>Defaults applied to specific requests in {@link RequestBuilder#apply(RequestOptions)} will
     * override options applied here. Defaults applied here will override specific defaults in an
     * integration library.
     *
     * <p>This is equivalent to:
     * <pre>
     *     completedRequestBuilder.apply(new RequestOptions().apply(toApply)))
     * </pre>
     *
     * @param toApply The option or options to apply.
     * @return This request manager.
     */
    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions toApply) {
        // The superclass returns this manager, so the narrowing cast cannot fail and callers can
        // keep chaining.
        return (GlideRequests) super.applyDefaultRequestOptions(toApply);
    }

    /**
     * Replaces the given default request options with the given default request options.
     *
     * <p>Default options will be applied to each {@link RequestBuilder}
     * initiated by this {@link com.bumptech.glide.RequestManager} and any secondary
     * RequestManagers that individual RequestBuilders may create for
     * RequestThumbnails for example.
     *
     * <p>Using this method may require additional generational garbage collection to make up for
     * short lived requests with their own options that would usually be collected if this method was
     * not used. A reasonable compromise is to avoid it for short - lived requests and to use it
     * for longer lived shared resources (i.e. Bitmaps, Drawables).
     *
     * <p>Defaults applied to specific requests in {@link RequestBuilder#apply(RequestOptions)} will
     * override options applied here. Defaults applied here will override specific defaults in an
     * integration library.
     *
     * <p>This is equivalent to:
     * <pre>
     *   requestBuilder.apply(new RequestOptions().apply({@link RequestOptions#clone()});
     * </pre>
     *
     * @param other The set of options to replace any existing default options with.
     * @return This request manager.
     */
    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions other) {
        // As above, the superclass returns this manager, so the cast always holds.
        return (GlideRequests) super.setDefaultRequestOptions(other);
    }

    /**
     * Glide calls this for both default-option setters above, so every stored default passes
     * through here.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // An instance that is already GlideOptions is stored as it is.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Plain options are copied onto a fresh GlideOptions, so the stored defaults are
            // always GlideOptions and the caller's object is never kept.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The id may be a drawable or a raw resource; null is passed through to the superclass
        // unchanged.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * This overrides a deprecated superclass overload and only narrows its return type.
     */
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Unlike asFile(), this overload also applies the superclass's download-only options.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }
}
