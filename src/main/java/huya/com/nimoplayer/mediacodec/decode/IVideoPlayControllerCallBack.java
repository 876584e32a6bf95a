/*
 * Listener for player-controller events: size changes, stream start, errors, buffering, info,
 * completion and recording results. Most methods receive the ijk IMediaPlayer that raised the
 * event, and several return a boolean to the caller.
 */
package huya.com.nimoplayer.mediacodec.decode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放控制器相关的回调
 */
public interface IVideoPlayControllerCallBack {
  void onSizeChanged(int width,int height);

  void onStartStream(IMediaPlayer mp);

  boolean onPlayCarton(IMediaPlayer mp, int status);

  boolean onError(IMediaPlayer mp, int what, int extra);

  void onPrepared(IMediaPlayer mp);

  void onBufferingUpdate(IMediaPlayer mp, int percent);

  boolean onInfo(IMediaPlayer mp, int what, int extra);

  boolean onChangeVideoBitrate(IMediaPlayer mp);

  void onCompletion(IMediaPlayer mp);

  void onRecordResultCallBack(int errorNo, String recordPath, int recodingType);

  void onRecordStatusCallBack(int status, int hour, int minute, String path);
}
