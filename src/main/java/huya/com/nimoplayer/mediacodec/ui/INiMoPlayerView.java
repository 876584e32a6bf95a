/*
 * Contract for a player display. The display exposes its View, reports surface creation and size
 * or format changes to registered ISurfaceCallback listeners, accepts the video size, and can
 * return a captured frame and report surface readiness. ISurfaceHolder wraps whichever surface
 * backs the view, a SurfaceTexture or a SurfaceHolder, and binds an IMediaPlayer to it.
 */
package huya.com.nimoplayer.mediacodec.ui;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 角色：播放器显示
 */
public interface INiMoPlayerView {

    View getView();

    void addSurfaceCallback(@NonNull ISurfaceCallback callback);

    void removeSurfaceCallback(@NonNull ISurfaceCallback callback);

    void setVideoSize(int videoWidth, int videoHeight);

    Bitmap getCaptureFrame();

    boolean isSurfaceReady();

    interface ISurfaceCallback {
        void onSurfaceCreated(@NonNull ISurfaceHolder surfaceHolder);
        /**
         * Carries the new surface dimensions. onSurfaceChanged additionally carries the pixel
         * format type.
         */
        void onSurfaceSizeChanged(@NonNull ISurfaceHolder surfaceHolder, int width, int height);
        void onSurfaceChanged(@NonNull ISurfaceHolder surfaceHolder, int width, int height, int formatType);
    }

    interface ISurfaceHolder
    {
        @NonNull
        INiMoPlayerView getPlayerView();

        void bindPlayer(IMediaPlayer mp);

        /**
         * Either getter may return null, depending on whether the view is texture-based or
         * holder-based.
         */
        @Nullable
        SurfaceTexture getSurfaceTexture();

        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        Surface openSurface();
    }
}
