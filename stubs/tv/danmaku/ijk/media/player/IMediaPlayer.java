// Stand-in for the app's ijkplayer fork (tv.danmaku.ijk.media.player, not served by any registry): the player listener interfaces.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    /**
     * Told when the stream has been opened, before the player is prepared.
     */
    interface g {
        void a(IMediaPlayer mp);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    /**
     * what 1 (unknown) with extra -1004 (i/o) when the data source cannot be read.
     */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /**
     * onInfo carries the info codes (3 when the first video frame is shown). a(mp) reports a
     * play request and a(mp, value) a status value; this stand-in sends neither.
     */
    interface OnInfoListener {
        boolean a(IMediaPlayer mp);

        boolean a(IMediaPlayer mp, int value);

        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
