/*
 * Plays one on-demand video through the shared DemandPlayerManager singleton. launch packs the
 * address, resource id, title and business type into intent extras. onCreate and onNewIntent read
 * them with getBundleExtras and hand them to initVideoData, which builds a DataSource and starts
 * playback. The player is bound to this activity's container in initVideo and to the activity
 * itself in each onStart. onResume and onPause resume or pause the shared player depending on its
 * state code, and finish destroys the container and removes the DataSource record. All listener
 * callbacks are empty.
 */
package com.dallevex.domi.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.video.manager.DemandPlayerManager;
import com.dallevex.domi.video.manager.base.OnPlayHandlerCallBackListener;

import huya.com.nimoplayer.demand.bean.DataSource;

public class VideoPlayActivity extends BaseUiActivity implements OnPlayHandlerCallBackListener {

    FrameLayout mPlayerContainer;

    private DataSource mDataSource;

    private String mVideoAddress;
    private String mResourceId;
    private String mTitle;
    private int mBusinessType;

    private boolean mIsLandScape = false;

    public static void launch(Context context, @Nullable String videoAddress) {
        // The short form stores an empty resource id and title and business type 0; because the
        // keys are present, getBundleExtras keeps those empty values rather than its defaults.
        launch(context, videoAddress, "", "", 0);
    }

    public static void launch(Context context, @Nullable String videoAddress, @NonNull String resourceId, @Nullable String title, @Nullable int businessType) {
        Intent videoIntent = new Intent(context, VideoPlayActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android rejects the start.
        if (!(context instanceof Activity)) {
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putString("videoAddress", videoAddress);
        bundle.putString("resourceId", resourceId);
        bundle.putString("title", title);
        bundle.putInt("businessType", businessType);
        videoIntent.putExtras(bundle);
        context.startActivity(videoIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Extras must be read before initViewsAndEvents, because initVideoData uses mResourceId
        // and mBusinessType when it builds the DataSource.
        getBundleExtras(getIntent().getExtras());
        initViewsAndEvents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DemandPlayerManager.getInstance().attachActivity(this);
    }

    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            mVideoAddress = bundle.getString("videoAddress");
            // getString with a default returns it only when the key is absent or maps to null; an
            // empty string from launch is kept as is.
            mResourceId = bundle.getString("resourceId", "v-1636745487608840203");
            mTitle = bundle.getString("title", "");
            mBusinessType = bundle.getInt("businessType", 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the fields are then
        // reloaded and the new video is played in the same activity. A null extras bundle keeps
        // the previous values.
        setIntent(intent);
        getBundleExtras(intent.getExtras());
        initVideoData(mVideoAddress);
    }

    protected void initViewsAndEvents() {
        // The container has to be found before initVideo attaches it to the player, and
        // initVideoData runs last so playback starts in an attached container.
        mPlayerContainer = (FrameLayout) findViewById(R.id.layout_video_container);
        initTopbar();
        initVideo();
        initVideoData(mVideoAddress);
    }

    private void initTopbar() {
        getTopBar().getTitleTextView().setText(null);
    }

    private void initVideo() {
        DemandPlayerManager.getInstance().setConsumerConfigState(this, 3);
        DemandPlayerManager.getInstance().attachContainer(mPlayerContainer);
    }

    private void initVideoData(String videoAddress) {
        mDataSource = new DataSource();
        mDataSource.setSid(mResourceId);
        // With an empty or null address, nothing is played, but the group values and the callback
        // listener are still set.
        if (!TextUtils.isEmpty(videoAddress)) {
            String url = videoAddress.replaceFirst("^\\s*https://", "https://");
            mDataSource.setData(url);
            // The business type is passed as its decimal text, so 5 becomes the tag "5".
            mDataSource.setTag(mBusinessType + "");
            DemandPlayerManager.getInstance().play(mDataSource);
        }
        DemandPlayerManager.getInstance().updateGroupValue("controller_top_enable", true);
        // mIsLandScape is only ever false in this class, so the player is always told it is in
        // portrait.
        DemandPlayerManager.getInstance().updateGroupValue("isLandscape", mIsLandScape);
        DemandPlayerManager.getInstance().setPlayerHandleCallBackListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if the player reports a playback state and its state code is not
        // 4.
        if (DemandPlayerManager.getInstance().isInPlaybackState()) {
            if (DemandPlayerManager.getInstance().getState() != 4) {
                DemandPlayerManager.getInstance().resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the player's state code is 6, pause is skipped.
        if (DemandPlayerManager.getInstance().getState() == 6) return;
        DemandPlayerManager.getInstance().pause();
    }

    @Override
    public void finish() {
        super.finish();
        // The player is released in finish rather than onDestroy, so it stops as soon as the
        // activity starts closing. The record removed is the DataSource from the latest
        // initVideoData call.
        DemandPlayerManager.getInstance().destroy(mPlayerContainer);
        DemandPlayerManager.getInstance().removeRecord(mDataSource);
    }

    /**
     * These callbacks are required by OnPlayHandlerCallBackListener and have no effect here.
     */
    @Override
    public void onControllerVisible(boolean isShow) {

    }

    @Override
    public void onDemandClick(int control, Bundle bundle) {

    }

    @Override
    public void onOrientationClick(int status, boolean isLandScape) {

    }

    @Override
    public void onPlayStatus(boolean inPlayback) {

    }

    @Override
    public void onBack() {
    }

}
