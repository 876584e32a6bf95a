// Stand-in for the app's ijkplayer fork (tv.danmaku.ijk.media.player, not served by any registry): a random-access source of media bytes.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaDataSource {
    /**
     * Returns the bytes read, or -1 at the end.
     */
    int readAt(long position, byte[] buffer, int offset, int size);

    long getSize();

    void close();
}
