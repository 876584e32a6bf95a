/*
 * Runs the video-call room screen: it keeps the display on, builds a VideoFacade that supplies the
 * IVideoCallService, attaches it to the layout, and forwards lifecycle calls and numbered events
 * to it. onCreate fills the service either from the room info VideoCallManager already holds or
 * from the intent extras. It then picks a start path by input type: request microphone or camera
 * permission, dispatch event 3000, or dispatch event 1000 through the facade's host. Permission
 * results set PermissionManager's video and mic flags and then either start a first-time preview
 * or dispatch 3000. A listener registered at the end of onCreate and removed in onDestroy pushes
 * room-info changes into the service and dispatches 1001, and event 1000 also triggers an entry
 * report.
 */
package com.dallevex.domi.module.videocall.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeHost;
import com.dallevex.commonlib.permission.kt.PermissionManager;
import com.dallevex.commonlib.permission.kt.RequestCallback;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener;
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils;
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr;
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.service.IVideoCallService;
import com.dallevex.mtp.api.MTPApi;

import huya.com.anotation.ActivityPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@ActivityPermission
public class VideoCallActivity extends BaseUiActivity implements IFacadeHost {
    private static String TAG = "VideoCallActivity";

    /**
     * Intent extra keys read in onCreate. Numeric extras default to -1 when absent, and
     * IS_CREATE_KEY defaults to true, which requests the camera as well as the microphone.
     */
    public static final String SHARE_LINK_KEY = "shareLink";

    public static final String INPUT_TYPE_KEY = "inputType";
    public static final String GAME_ID_KEY = "gameId";
    public static final String GAME_INFO_KEY = "gameInfo";
    public static final String FROM_KEY = "from";
    public static final String TYPE_KEY = "type";
    public static final String ROOM_NAME_KEY = "roomName";
    public static final String ROOM_ID_KEY = "roomId";

    public static final String IS_CREATE_KEY = "isCreate";

    /**
     * Entry modes passed under INPUT_TYPE_KEY. Values 1 to 5 make onCreate request permissions
     * first, 6 goes straight to event 3000, and any other value that gets past onCreate's checks
     * falls through to event 1000.
     */
    public interface InputType {
        /**
         * 创建
         */
        int CREATE = 1;   //朋友列表、个人页面跳转过来再频道内新建房间
        /**
         * 快速创建
         */
        int CREATE_QUICK = 2;  //从频道外新建房间
        /**
         * 点击对方邀请的房间号加入房间
         */
        int JOIN_ROOM = 3;
        /**
         * 重连进入房间
         */
        int RECONNECT_ROOM = 4;
        /**
         * 点击分享链接，进入房间
         */
        int SHARE_LINK = 5;

        /**
         * 接受语音通话邀请，进入房间
         */
        int RECEIVE_INVITE = 6;


    }

    /**
     * Entry sources passed under FROM_KEY. reportEnterVideoRoom maps each one to a report type
     * string, except HOME_RECOM, which has no mapping and reports an empty type.
     */
    public interface From {
        /**
         * 群主创建
         */
        int OWNER = 0;
        /**
         * 点击频道邀请票
         */
        int TICKET = 1;
        /**
         * 点击分享链接
         */
        int OUTSIDE = 2; //频道外点击分享链接
        /**
         * 点击朋友列表进入
         */
        int FRIEND = 3;
        /**
         * 用户下拉刷新，重新下载频道信息
         */
        int DOWNLOAD = 4;

        /**
         * 点击话题
         */

        int TOPIC = 5;
        /**
         * 点击用户卡片入口
         */
        int CARD = 6;
        /**
         * 从频道外悬浮窗过来
         */
        int FLOAT_WINDOW = 7;

        /**
         *  从他人主页预约过来
         */
        int PROFILE = 8;

        /**
         * 私聊列表跳转过来
         */
        int PRIVATE_CHAT = 9;

        /**
         *  频道首页跳转过来
         */
        int HOME_RECOM = 10;
    }


    private VideoFacade mFacade;
    /**
     * Stays 0 when a room already exists and there is no intent, which selects the event-1000
     * path.
     */
    private int mInputType;
    /**
     * -1 means no source was supplied; it stays -1 when the intent lacks FROM_KEY.
     */
    private int mFrom = -1;
    private DomiRoomInfo mDomiRoomInfo;
    private IVideoCallService mService;
    private VideoCallManager mVideocallManager;
    /**
     * Kept so onDestroy can unregister the same instance that registerListener added.
     */
    private SimpleVideoCallListener mVideoCallListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_call);
        mVideocallManager = ArkValue.getModule(VideoCallManager.class);
        mDomiRoomInfo = mVideocallManager.getDomiRoomInfo();
        mFacade = new VideoFacade(this);
        mService = mFacade.getService(IVideoCallService.class);
        // No usable room yet (null, or an id of 0 or less), so the launch intent alone describes
        // the session; an intent and a non-negative input type are both required.
        if (null == mDomiRoomInfo || mDomiRoomInfo.lRoomId <= 0) {
            if (getIntent() == null) {
                MTPApi.LOGGER.error(TAG, "intent is null");
                finish();
                return;
            }
            mInputType = getIntent().getIntExtra(INPUT_TYPE_KEY, -1);
            // A missing INPUT_TYPE_KEY yields -1 and ends the screen, because the start path
            // chosen below depends on it.
            if (mInputType < 0 ) {
                MTPApi.LOGGER.error(TAG, "mInputType is " + mInputType);
                finish();
                return;
            }
            mFrom = getIntent().getIntExtra(FROM_KEY, -1);
            // Every extra is copied into the service. Absent numbers arrive as -1 and absent
            // strings as null.
            mService.setGameId(getIntent().getLongExtra(GAME_ID_KEY, -1));
            mService.setGameInfo(getIntent().getStringExtra(GAME_INFO_KEY));
            mService.setRoomType(getIntent().getIntExtra(TYPE_KEY, -1));
            mService.setRoomName(getIntent().getStringExtra(ROOM_NAME_KEY));
            mService.setRoomId(getIntent().getLongExtra(ROOM_ID_KEY, -1));
            mService.setShareLink(getIntent().getStringExtra(SHARE_LINK_KEY));
            mService.setInputType(mInputType);
            mService.setFrom(mFrom);
        } else {
            mService.setRoomInfo(mDomiRoomInfo);
            if (getIntent() != null) {
                mFrom = getIntent().getIntExtra(FROM_KEY, -1);
                mInputType = getIntent().getIntExtra(INPUT_TYPE_KEY, -1);
                mService.setInputType(mInputType);
                mService.setFrom(mFrom);
            }
        }
        // The service is filled before the facade's onCreate and attachView, so it already holds
        // the session data when the facade is started and attached.
        mFacade.onCreate();
        mFacade.attachView(getContentView());

        // Example: a share-link entry (5) with no IS_CREATE_KEY requests RECORD_AUDIO and CAMERA.
        // An accepted invite (6) skips the request and dispatches 3000. An existing room with no
        // input type (-1) dispatches 1000 through the facade's host rather than through the facade
        // itself.
        if (mInputType == InputType.CREATE
                || mInputType == InputType.JOIN_ROOM
                || mInputType == InputType.CREATE_QUICK
                || mInputType == InputType.RECONNECT_ROOM
                || mInputType == InputType.SHARE_LINK) {
            requestPermissions(getIntent().getBooleanExtra(IS_CREATE_KEY, true));
        } else if (mInputType == InputType.RECEIVE_INVITE) {
            mFacade.dispatchEvent(3000, null);
        } else {
            mFacade.getFacadeHost().dispatchEvent(1000, null);

        }

        // Registered last, after the early returns, so a screen finished above registers no
        // listener.
        registerListener();

    }

    /**
     * isCreate comes from IS_CREATE_KEY (default true); false requests only RECORD_AUDIO.
     */
    private void requestPermissions(final boolean isCreate) {
        String[] NEED_PERMISSIONS =
                isCreate ?
                        new String[]{
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        }
                        : new String[]{
                        Manifest.permission.RECORD_AUDIO
                };

        FloatWindowMgr.INSTANCE.requestPermissions(this, NEED_PERMISSIONS, new RequestCallback() {

            // Both flags are set to true even when only the microphone was requested. On the first
            // visit the first-visit flag is cleared before the preview starts, so later visits
            // dispatch 3000 instead.
            @Override
            public void onAllGranted() {
                PermissionManager.Companion.setHasPermissionVideo(true);
                PermissionManager.Companion.setHasPermissionMic(true);
                if (VideoCallSettingUtils.INSTANCE.isFirstInVideoCallRoom()) {
                    VideoCallSettingUtils.INSTANCE.setFirstInVideoCallRoom(false);
                    startPreview();
                } else {
                    mFacade.dispatchEvent(3000, null);
                }
            }

            @Override
            public void onDenied(@NotNull List<String> deniedPermissions, @NotNull List<String> foreverDeniedPermissions) {
                // Both flags start true and are cleared only by a permission found in either list,
                // so a permission that was never requested stays true. Example: with isCreate
                // false only RECORD_AUDIO is asked for, and a denial gives mic false and video
                // true.
                boolean hasPermissionCamera = true;
                boolean hasPermissionRecoredAudio = true;
                if (deniedPermissions.size() > 0) {
                    for (String item : deniedPermissions) {
                        if (Manifest.permission.CAMERA.equals(item)) {
                            hasPermissionCamera = false;
                            continue;
                        }
                        if (Manifest.permission.RECORD_AUDIO.equals(item)) {
                            hasPermissionRecoredAudio = false;
                        }
                    }
                }
                if (foreverDeniedPermissions.size() > 0) {
                    for (String item : foreverDeniedPermissions) {
                        if (Manifest.permission.CAMERA.equals(item)) {
                            hasPermissionCamera = false;
                            continue;
                        }
                        if (Manifest.permission.RECORD_AUDIO.equals(item)) {
                            hasPermissionRecoredAudio = false;
                        }
                    }
                }

                PermissionManager.Companion.setHasPermissionVideo(hasPermissionCamera);
                PermissionManager.Companion.setHasPermissionMic(hasPermissionRecoredAudio);

                // With the camera available, the path matches onAllGranted even if audio was
                // refused; without it, the preview is skipped and 3000 is dispatched.
                if (hasPermissionCamera) {
                    if (VideoCallSettingUtils.INSTANCE.isFirstInVideoCallRoom()) {
                        VideoCallSettingUtils.INSTANCE.setFirstInVideoCallRoom(false);
                        startPreview();
                    } else {
                        mFacade.dispatchEvent(3000, null);
                    }

                } else {
                    mFacade.dispatchEvent(3000, null);
                }
            }
        });
    }

    /**
     * Room info is read again from the manager after startPreview, so the service holds whatever
     * the manager has once the preview has started.
     */
    private void startPreview() {
        getVideoCallManager().startPreview();
        mService.setRoomInfo(getVideoCallManager().getDomiRoomInfo());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle step is forwarded to the facade after the framework call.
        if (mFacade != null) {
            mFacade.onStart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent itself is not read, and since setIntent is not called, getIntent() still
        // returns the launch intent. Only pending invite-friend info in the manager triggers event
        // 101.
        if (mVideocallManager != null && mVideocallManager.getInviteFriInfo() != null) {
            mFacade.dispatchEvent(101, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFacade != null) {
            mFacade.onResume();
        }
        // Paired with reportStayedTime in onStop under the same key, so the reported stay runs
        // from resume to stop.
        DataReporter.updateEnterPageTime("usr/time/videoplay");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFacade != null) {
            mFacade.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFacade != null) {
            mFacade.onStop();
        }
        DataReporter.reportStayedTime("usr/time/videoplay");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFacade != null) {
            mFacade.onDestroy();
        }
        // Tells the manager the screen is gone after the facade has been torn down.
        getVideoCallManager().onActivityDestroy();
        // Registered at the end of onCreate. Removed here so the manager stops calling into this
        // screen.
        mVideocallManager.unRegistVideoCallListener(mVideoCallListener);
    }

    @Override
    public IFacade getFacade() {
        return mFacade;
    }

    @Override
    public void dispatchEvent(int event, Bundle data) {
        // handleEvent always returns false, so every event reaches the facade; event 1000 is
        // reported only after the facade has handled it.
        if (!handleEvent(event, data)) {
            mFacade.dispatchEvent(event, data);
        }

        if (event == 1000) {
            reportEnterVideoRoom();

        }
    }

    @Override
    public void onBackPressed() {
        // 优先Facade处理，当都没有处理时，super 处理
        if (mFacade != null && !mFacade.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void registerListener() {
        // Order matters: the service gets the new info before 1001 is dispatched, so a handler
        // that reads the service sees the change. changedDataType is ignored.
        mVideocallManager.registVideoCallListener(mVideoCallListener = new SimpleVideoCallListener() {
            @Override
            public void onRoomInfoChanged(DomiRoomInfo info, int changedDataType) {
                mService.setRoomInfo(info);
                mFacade.dispatchEvent(1001, null);
            }
        });
    }

    /**
     * Host-level hook that handles nothing, which leaves every event to the facade.
     */
    private boolean handleEvent(int event, Bundle data) {
        return false;
    }

    /**
     * Returns -1 when no FROM_KEY was given.
     */
    public int getFrom() {
        return mFrom;
    }

    /**
     * Reports only when the manager has a room with a non-zero creator id. Example: a non-creator
     * arriving from TOPIC (5) gives role User and type user_topic, and also sends a ticket-entry
     * click with place topic.
     */
    private void reportEnterVideoRoom() {
        long owner = 0;
        if (getVideoCallManager().getDomiRoomInfo() != null) {
            owner = getVideoCallManager().getDomiRoomInfo().lCreatorDomiId;
        }
        if (owner == 0) {
            return;
        }
        String type = "";
        String role;
        if (mFrom == From.OWNER) {
            type = "owner";
        } else if (mFrom == From.TICKET) {
            type = "user_ticket";
        } else if (mFrom == From.OUTSIDE) {
            type = "user_outside";
        } else if (mFrom == From.FRIEND) {
            type = "user_friends";
        } else if (mFrom == From.DOWNLOAD) {
            type = "user_download";
        } else if (mFrom == From.TOPIC) {
            type = "user_topic";
        } else if (mFrom == From.CARD) {
            type = "user_card";
        } else if (mFrom == From.FLOAT_WINDOW) {
            type = "window_back";
        } else if ( mFrom == From.PROFILE) {
            type = "user_profile";
        } else if (mFrom == From.PRIVATE_CHAT) {
            type = "user_chat";
        }

        // Role is Owner only when the logged-in id equals the room creator's id, whatever mFrom
        // is.
        if (UserManager.getInstance().getLoginDomiId() == owner) {
            role = "Owner";
        } else {
            role = "User";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("role", role);
        map.put("type", type);
        map.put("sticker", VideoCallSettingUtils.INSTANCE.getUseAiWidgetName());
        map.put("uid", String.valueOf(UserManager.getInstance().getLoginDomiId()));
        DataReporter.reportData("sys/pageshow/videoplay", map);
        if (mFrom == From.TOPIC) {

            Map<String, String> tmap = new HashMap<>();
            tmap.put("place", "topic");
            tmap.put("enter", "videoplay");
            DataReporter.reportData( "usr/click/enter/ticket", tmap);
        }

    }

    /**
     * Looks the module up on every call; mVideocallManager holds the same lookup, taken in
     * onCreate.
     */
    private VideoCallManager getVideoCallManager() {
        return ArkValue.getModule(VideoCallManager.class);
    }

    private VideoCallFloatWindowManager getVideoCallFloatWindowManager() {
        return ArkValue.getModule(VideoCallFloatWindowManager.class);
    }
}
