/*
 * Lazily created singleton that wires a video manager and a player manager together and routes
 * playback control to the NiMoOMXAgent singleton. The static init is meant to run first: it stores
 * the application context, then loads the ijk native libraries, reading the record-support flag
 * from the manifest through that context. switchDecodeWay moves decoder switching onto the main
 * thread. The player manager then calls back with a sequence that mutes voice, resets the decoder,
 * applies the new decode settings, switches the agent and unmutes voice. Surface, voice and
 * scale-type calls are passed on directly.
 */
package huya.com.nimoplayer.mediacodec.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import huya.com.nimoplayer.NiMoMediaProvider;
import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.mediacodec.decode.IChangeDecodeCallBack;
import huya.com.nimoplayer.mediacodec.decode.base.NiMoOMXAgent;
import huya.com.nimoplayer.player.BasePlayer;
import huya.com.nimoplayer.utils.NiMoImage;
import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.NiMoReflectUtil;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

public class NiMoMediaManager {

    private static final String TAG = "NiMoMediaManager";
    private volatile boolean enabled = true;
    private volatile boolean ready = true;
    private Handler mainHandler;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile NiMoMediaManager instance;
    private static Context appContext;
    private NiMoVideoUri videoUri;

    private NiMoMediaManager() {
        videoManager = new NiMoVideoManager();
        playerManager = new NiMoVideoPlayerManager(videoManager);
        mainHandler = new Handler(Looper.getMainLooper());
        videoUri = new NiMoVideoUri();
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads racing past the first check from each constructing one.
     */
    public static NiMoMediaManager getInstance() {
        if(instance == null) {
            synchronized (NiMoMediaManager.class) {
                if(instance == null) {
                    instance = new NiMoMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the manifest entry for NiMoMediaProvider with its meta-data. The result is true
     * only when that entry carries a boolean SUPPORT_RECORD set to true. A missing provider, or no
     * meta-data, gives false.
     */
    private static boolean isRecordSupported() {
        try {
            ComponentName cn = new ComponentName(getAppContext(), NiMoMediaProvider.class);
            PackageManager packageManager = getAppContext().getPackageManager();
            ProviderInfo aInfo = packageManager.getProviderInfo(cn, PackageManager.GET_META_DATA);
            return aInfo.metaData != null && aInfo.metaData.getBoolean("SUPPORT_RECORD", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 提前加载so库
     */
    public static void init(Context context) {
        // Stored before the native load below, because isRecordSupported resolves its context
        // through getAppContext and would otherwise fall back to reflection.
        appContext = context.getApplicationContext();
        //预先初始化NiMoOMXSo
        NiMoOMXAgent.getInstance();
        IjkMediaPlayer.loadLibrariesOnce(null , isRecordSupported());
        if(NiMoLogManager.isLogEnabled()){
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_WARN);
        }
    }

    private NiMoVideoManager videoManager;
    private NiMoVideoPlayerManager playerManager;

    /**
     * 根据当前硬解设置来设置解码初始化
     * @param isHardDecode 是否硬解
     * @param supportOMX 是否支持解码
     * @param isDemand 是否点播
     * @param isLiveStream 是否直播流
     */
    private synchronized void applyDecodeSettings(boolean isHardDecode, boolean supportOMX, boolean isDemand, boolean isLiveStream) {

        // The ijk player is created before the hard or soft choice is written to the config, so
        // the config reflects the mode just applied. Decode type is recorded as 2 for hard and 1
        // for soft.
        NiMoOMXAgent.getInstance().createIjkPlayer(isHardDecode,supportOMX, isDemand, isLiveStream);
        NiMoPlayConfigManager.getInstance().setHardDecode(isHardDecode);
        if(isHardDecode) {
            applyHardDecode();
            NiMoPlayConfigManager.getInstance().setDecodeType(2);
        } else {
            NiMoPlayConfigManager.getInstance().setDecodeType(1);
        }
    }

    /**
     * This re-reads the flag that applyDecodeSettings has just set, so when it is called from
     * there OMX is enabled exactly when hard decode was requested.
     */
    private synchronized void applyHardDecode() {
        NiMoLogManager.debug(TAG, "current decode way hard=%b" , NiMoPlayConfigManager.getInstance().isHardDecode());
        if(NiMoPlayConfigManager.getInstance().isHardDecode()) {
            NiMoOMXAgent.getInstance().setUseOmx(true);
        }
    }


    /**
     * When init was never called, the context is resolved by reflection. A failed lookup leaves it
     * null, and the next call retries.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = reflectApplication();
        }
        return appContext;
    }

    /**
     * Reads the current Application through
     * ActivityThread.currentActivityThread().getApplication(). Any failure is logged and null is
     * returned rather than thrown.
     */
    private static Context reflectApplication() {
        Application application = null;
        try {
            Class<?> activityThreadClass = NiMoReflectUtil.forName("android.app.ActivityThread");
            Object activityThread = NiMoReflectUtil.invokeStatic(
                    activityThreadClass,
                    "currentActivityThread",
                    null);
            application = (Application) NiMoReflectUtil.invokeMethod(activityThread, "getApplication", null);
        } catch (Exception e) {
            DebugLog.d(TAG, "Fail getFinalContext:" + e.getMessage());
        }
        return application;
    }


    public void setSurface(Surface surface) {
        NiMoLogManager.debug(TAG , "setSurface %s" , surface);
        NiMoOMXAgent.getInstance().setSurface(surface);
    }

    public synchronized void setVideoScaleType(NiMoImage.VideoScaleType videoScaleType) {
        if(playerManager != null) {
            playerManager.setVideoScaleType(videoScaleType);
        }
    }

    public void setVoiceEnabled(boolean enabled) {
        NiMoLogManager.debug(TAG , "switch voice %b" , enabled);
        NiMoOMXAgent.getInstance().switchVoice(enabled);
    }

    /**
     * Runs the switch immediately on the main thread. From any other thread it posts the switch,
     * so the posted work runs later and outside this method's lock.
     */
    public synchronized void switchDecodeWay(final boolean hardDecode , final boolean restart) {
        if(Looper.getMainLooper() == Looper.myLooper()) {
            NiMoLogManager.verbose(TAG , "switchDecodeWay is on Main Thread");
            doSwitchDecodeWay(hardDecode ,restart);
        } else {
            NiMoLogManager.verbose(TAG , "switchDecodeWay is on Schedule Thread");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    doSwitchDecodeWay(hardDecode ,restart);
                }
            });
        }
    }

    /**
     * Does nothing when there is no player manager. The callback runs its whole reset sequence
     * whatever value isChanged has.
     */
    private void doSwitchDecodeWay(final boolean hardDecode , final boolean restart) {
        if(playerManager != null) {
            playerManager.switchHardwareDecode(hardDecode, new IChangeDecodeCallBack() {
                @Override
                public void onDecodeChanged(boolean isChanged) {
                    // Voice stays off for the whole reset and reapply sequence and is turned back
                    // on only at its end.
                    NiMoMediaManager.getInstance().setVoiceEnabled(false);

                    // The demand and live flags are read from the current player before
                    // resetDecoder. With no player, both default to false.
                    BasePlayer basePlayer = NiMoOMXAgent.getInstance().getPlayer();
                    boolean isDemand = false;
                    boolean isLiveStream = false;
                    if(basePlayer != null) {
                        isDemand = basePlayer.isDemand();
                        isLiveStream = basePlayer.isLiveStream();
                    }
                    NiMoOMXAgent.getInstance().resetDecoder();
                    // The restart flag is forwarded as the supportOMX argument of
                    // applyDecodeSettings.
                    applyDecodeSettings(hardDecode , restart , isDemand , isLiveStream);
                    NiMoOMXAgent.getInstance().switchDecodeWay();

                    NiMoMediaManager.getInstance().setVoiceEnabled(true);
                }
            });
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
