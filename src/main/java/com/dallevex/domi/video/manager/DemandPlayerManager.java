/*
 * Runs on-demand video through one shared player built on AbsBasePlayer, adding play-record setup
 * and routing UI consumer events to a single host listener. Construction sets up the record store
 * and player options around creation of the lite player. attachContainer then wires events, play
 * starts playback, and destroy tears down and drops the singleton so the next getInstance builds a
 * new player. The host listener and activity are held only through weak references, so the caller
 * must keep its own strong reference for callbacks to arrive.
 */
package com.dallevex.domi.video.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.video.DemandBusinessConstant;
import com.dallevex.domi.video.manager.base.AbsBasePlayer;
import com.dallevex.domi.video.manager.base.OnPlayHandlerCallBackListener;
import com.dallevex.nimoplayer.LiteNiMoPlayerManager;
import com.dallevex.nimoplayer.consumer.ConsumerGroup;
import com.dallevex.nimoplayer.liteassist.LiteAssistPlay;
import com.dallevex.nimoplayer.liteassist.OnAssistPlayEventHandler;
import com.dallevex.nimoplayer.playcallback.PlayCallBackKeyProvider;
import com.dallevex.nimoplayer.playcallback.PlayCallBackManager;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.manager.PlayerConfigManager;

import java.lang.ref.WeakReference;

public class DemandPlayerManager extends AbsBasePlayer {

    /**
     * Set back to null by a successful destroy, so getInstance can create more than one instance
     * over the life of the process.
     */
    private static volatile DemandPlayerManager mInstance;

    /**
     * Weak, so the manager never keeps a host screen alive; once the listener is collected,
     * consumer events other than the error-show reset are dropped.
     */
    private WeakReference<OnPlayHandlerCallBackListener> onPlayHandlerCallBackListenerRef;
    private WeakReference<Activity> mActivityRefer;

    public static DemandPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (DemandPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new DemandPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so instances come only from getInstance; the superclass constructor runs the three
     * init hooks before this body.
     */
    private DemandPlayerManager() {
    }

    @Override
    protected LiteNiMoPlayerManager onCreateLitePlayer() {
        // Uses the application context, which outlives any one screen and suits this long-lived
        // singleton.
        LiteNiMoPlayerManager litePlayer = new LiteNiMoPlayerManager(DomiApplication.getContext());
        litePlayer.setEventAssistHandler(new OnAssistPlayEventHandler() {
            @Override
            public void requestRetry(LiteAssistPlay assistPlay, Bundle bundle) {
                super.requestRetry(assistPlay, bundle);
            }
        });
        return litePlayer;
    }

    @Override
    protected void onInitBefore() {
        PlayerConfigManager.playRecord(true);
        // Caps stored records at 200 and keys each record by the data source's sid; this runs
        // before onCreateLitePlayer in the superclass constructor.
        PlayCallBackManager.RecordConfig recordConfig = new PlayCallBackManager.RecordConfig.Builder()
                .setMaxRecordCount(200)
                .setRecordKeyProvider(new PlayCallBackKeyProvider() {
                    @Override
                    public String generatorKey(DataSource dataSource) {
                        // TextUtils.isEmpty is true for null or empty, so a null sid becomes an
                        // empty key and all sources without a sid share one key.
                        return TextUtils.isEmpty(dataSource.getSid()) ? "" : dataSource.getSid();
                    }
                })
                .build();
        PlayCallBackManager.setRecordConfig(recordConfig);
    }

    @Override
    protected void onInitAfter() {
        // Runs after the lite player has been created, as the last step of construction.
        PlayerConfigManager.setUseDefaultNetworkEventProducer(true);
        PlayerConfigManager.setLogEnable(true);
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
    }

    public void attachActivity(Activity activity) {
        // Clears the previous reference first, so a replaced activity is no longer reachable
        // through the old WeakReference object.
        clearActivityRefer();
        mActivityRefer = new WeakReference<>(activity);
    }

    private void clearActivityRefer() {
        if (mActivityRefer != null) {
            mActivityRefer.clear();
        }
    }

    /**
     * Both act on the PlayCallBackManager record store configured in onInitBefore, not on this
     * instance's listeners.
     */
    public void removeRecord(DataSource dataSource) {
        PlayCallBackManager.removeRecord(dataSource);
    }

    public void clearRecord() {
        PlayCallBackManager.clearRecord();
    }

    @Override
    protected void onCallBackPlayerEvent(int event, Bundle bundle) {

    }

    @Override
    protected void onCallBackErrorEvent(int event, Bundle bundle) {

    }

    @Override
    protected void onSetDataSource(DataSource dataSource) {

    }

    public void setPlayerHandleCallBackListener(OnPlayHandlerCallBackListener playerHandleCallBackListener) {
        this.onPlayHandlerCallBackListenerRef = new WeakReference<>(playerHandleCallBackListener);
    }

    public void setConsumerConfigState(Context context, int configState) {
        if (getConsumerGroup() == null) {
            // Installs the lite group only when the player has none, so a group set earlier, such
            // as a dialog group, is kept; the config state plays no part in this choice.
            ConsumerGroup consumerGroup = ConsumerGroupManager.getInstance().getLiteConsumerGroup(context);
            setConsumerGroup(consumerGroup);
        }
        switch (configState) {
            case CONSUMER_GROUP_CONFIG_SILENCE_STATE:
            case CONSUMER_GROUP_CONFIG_LIST_STATE:
            case CONSUMER_GROUP_CONFIG_DETAIL_PORTRAIT_STATE:
            case CONSUMER_GROUP_CONFIG_FULL_SCREEN_STATE:
                break;
        }
    }

    @Override
    protected void onCallBackConsumerEvent(int event, Bundle bundle) {

        // Returns early when no listener is set or it has been collected. The -1003 reset, which
        // does not use the listener, is handled before that check.
        if (event == DemandBusinessConstant.UiEvent.EVENT_CODE_ERROR_SHOW) {
            // The return only ends this hook; the superclass still passes the event on to the
            // registered consumer listeners afterwards.
            reset();
            return;
        }
        if (onPlayHandlerCallBackListenerRef == null || onPlayHandlerCallBackListenerRef.get() == null) {
            return;
        }

        switch (event) {
            case DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_BACK:
                onPlayHandlerCallBackListenerRef.get().onBack();
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                // Missing keys fall back to 2 for landWay and true for live_mode, through Bundle's
                // default-value getters.
                onPlayHandlerCallBackListenerRef.get().onOrientationClick(bundle.getInt("landWay", 2),
                        bundle.getBoolean("live_mode", true));
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_REPLAY:
                // These five cases forward the whole bundle under distinct click codes, so the
                // host tells them apart by the code alone.
                onPlayHandlerCallBackListenerRef.get().onDemandClick(DemandBusinessConstant.VIDEO_REPLAY_CLICK,
                        bundle);
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_MORE_STATUS:
                onPlayHandlerCallBackListenerRef.get().onDemandClick(DemandBusinessConstant.VIDEO_MORE_CLICK,
                        bundle);
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_PLAY_END:
                onPlayHandlerCallBackListenerRef.get().onDemandClick(DemandBusinessConstant.VIDEO_PLAY_END,
                        bundle);
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_REPORT_CLICK:
                onPlayHandlerCallBackListenerRef.get().onDemandClick(DemandBusinessConstant.VIDEO_REPORT_CLICK,
                        bundle);
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_CHANGE_DEFINITION_CLICK:
                onPlayHandlerCallBackListenerRef.get().onDemandClick(DemandBusinessConstant.VIDEO_DEFINITION_CLICK,
                        bundle);
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_CONTROLLER_VISIBLE:
                // getBoolean without a default yields false when the key is absent.
                boolean visible = bundle.getBoolean("bool_data");
                onPlayHandlerCallBackListenerRef.get().onControllerVisible(visible);
                break;
            case DemandBusinessConstant.UiEvent.EVENT_CODE_REQUEST_PLAY_STATUS:
                boolean play_status = bundle.getBoolean("play_status", false);
                onPlayHandlerCallBackListenerRef.get().onPlayStatus(play_status);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean destroy(ViewGroup container) {
        // Local cleanup and clearing the singleton happen only when the base destroy succeeds; on
        // false this instance stays in place and usable.
        if (super.destroy(container)) {
            clearActivityRefer();
            // The next getInstance builds a new player and reruns the init hooks.
            mInstance = null;
            if (onPlayHandlerCallBackListenerRef != null) {
                onPlayHandlerCallBackListenerRef.clear();
                onPlayHandlerCallBackListenerRef = null;
            }
            return true;
        }
        return false;
    }
}
