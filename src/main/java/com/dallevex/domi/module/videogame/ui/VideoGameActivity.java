/*
 * Hosts the video game room. On creation it reads the current room from the game manager and
 * builds a facade. It adds game-specific layout and delegates according to the room's game id,
 * hands the room to the call service and requests the camera and microphone. Room updates from the
 * manager are pushed into the service, after which ROOM_INFO_CHANGED is dispatched to the
 * delegates. Lifecycle calls are forwarded to the facade, which stays null if creation returned
 * early.
 */
package com.dallevex.domi.module.videogame.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeHost;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.permission.kt.PermissionManager;
import com.dallevex.commonlib.permission.kt.RequestCallback;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener;
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.delegate.GameCarDelegate;
import com.dallevex.domi.module.videogame.ui.delegate.GameCarMultiLinkDelegate;
import com.dallevex.domi.module.videogame.ui.delegate.GameLaughDelegate;
import com.dallevex.domi.module.videogame.ui.delegate.GameLaughMultiLinkDelegate;
import com.dallevex.domi.module.videogame.ui.delegate.InputRoomCountdownDelegate;
import com.dallevex.domi.module.videogame.ui.service.IVideoCallService;
import com.dallevex.domi.push.JumpManager;

import huya.com.anotation.ActivityPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * The permission annotation is paired with a generated listener class named after this activity.
 */
@ActivityPermission
public class VideoGameActivity extends BaseUiActivity implements IFacadeHost {
    private static String TAG = "VideoCallActivity";

    public static final String ROOM_NAME_KEY = "roomName";
    public static final String IS_CREATE_KEY = "isCreate";
    public static final String FROM_KEY = "from";
    public static final String TYPE_KEY = "type";
    public static final String GAME_ID_KEY = "gameId";

    public static final String GAME_INFO_KEY = "gameInfo";
    /**
     * Used as the JSON key when reading the start time out of the room's game info string.
     */
    public static String GAME_START_TIME_KEY = "gameStartTime";

    /**
     * Entry points read from the FROM_KEY intent extra. PROFILE and PRIVATE_CHAT open the invite
     * flow on entry. reportEnterVideoRoom maps most of these to a label, but HOME_RECOM has no
     * label and reports an empty type.
     */
    public interface From {
        int OWNER = 0;
        int TICKET = 1;
        int OUTSIDE = 2;
        int FRIEND = 3;
        int DOWNLOAD = 4;
        int TOPIC = 5;
        int CARD = 6;
        int FLOAT_WINDOW = 7;
        int PROFILE = 8;
        int PRIVATE_CHAT = 9;

        int HOME_RECOM = 10;
    }

    private VideoFacade mFacade;
    private IVideoCallService mService;

    /**
     * Stays -1 when there is no intent or it has no FROM_KEY extra.
     */
    private int mFrom = -1;

    /**
     * The room status seen on the previous tick. It starts at 1 and is used to detect the moment
     * the status becomes 13.
     */
    private int mLastRoomStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoGameManager = ArkValue.getModule(VideoGameManager.class);
        mDomiRoomInfo = mVideoGameManager.getDomiRoomInfo();
        // With no room or a non-positive room id the screen closes at once. mFacade, mService and
        // the listener are then never set, which is why the lifecycle methods null-check mFacade.
        if (mDomiRoomInfo == null || mDomiRoomInfo.lRoomId <= 0) {
            finish();
            return;
        }
        mFacade = new VideoFacade(this);
        // Game id 3 gets the car layout and delegates, and 2 gets the laugh layout with its
        // countdown. Any other id sets no game layout and adds only the two delegates from
        // VideoFacade.
        if (mDomiRoomInfo.lGameId == 3L) {
            setContentView(R.layout.activity_video_game_car);
            mFacade.provideDelegate(new GameCarDelegate(mFacade));
            mFacade.provideDelegate(new GameCarMultiLinkDelegate(mFacade));
        } else if (mDomiRoomInfo.lGameId == 2L) {
            setContentView(R.layout.activity_video_game_laugh);
            mFacade.provideDelegate(new GameLaughDelegate(mFacade));
            mFacade.provideDelegate(new InputRoomCountdownDelegate(mFacade));
            mFacade.provideDelegate(new GameLaughMultiLinkDelegate(mFacade));
        }
        mService = mFacade.getService(IVideoCallService.class);
        // The room is given to the service before mFacade.onCreate and attachView, so delegates
        // can read it as soon as they start.
        mService.setRoomInfo(mDomiRoomInfo);
        if (getIntent() != null) {
            mFrom = getIntent().getIntExtra(FROM_KEY, -1);
        }
        mFacade.onCreate();
        mFacade.attachView(getContentView());
        // ROOM_INFO_INITED is dispatched only after both permissions are granted; a refusal exits
        // the room instead.
        requestPermissions();

        if (mFrom == From.PROFILE || mFrom == From.PRIVATE_CHAT) {
            mFacade.dispatchEvent(GameConstant.COMMAND_GO_TO_INVITE, null);
        }

        registerListener();
        // The guidance page applies only to the car game.
        if (mDomiRoomInfo.lGameId == 3L) {
            tryshowGuidance();
        }
    }

    /**
     * 决定是否显示引导页 只会弹出一次
     */
    private void tryshowGuidance() {
        // A stored flag that starts out false. It is set to true before opening the page, so the
        // guidance is shown at most once per install, even if the page then fails to load.
        boolean flag = SharedPreferenceManager.ReadBooleanPreferences("video_game", "video_game_guidance", false);
        if (!flag) {
            DataReporter.reportData("sys/pageshow/cargame");
            SharedPreferenceManager.WriteBooleanPreferences("video_game", "video_game_guidance", true);
            JumpManager.gotoWebViewActivity(this, AppConfig.video_game_guidance.value, "", 1);
        }
    }

    private void requestPermissions() {
        String[] permissionList =
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        FloatWindowMgr.INSTANCE.requestPermissions(this, permissionList, new RequestCallback() {
            @Override
            public void onAllGranted() {
                PermissionManager.Companion.setHasPermissionVideo(true);
                PermissionManager.Companion.setHasPermissionMic(true);
                mFacade.dispatchEvent(GameConstant.ROOM_INFO_INITED, null);
            }

            @Override
            public void onDenied(@NotNull List<String> deniedList, @NotNull List<String> neverAskList) {
                // Both flags start true and are cleared when that permission appears in either
                // list. For example, deniedList [CAMERA] with an empty neverAskList gives video
                // false and mic true.
                boolean hasVideoNotAcceptedPermission = true;
                boolean hasMicNotAcceptedPermission = true;

                if (deniedList.size() > 0) {
                    for (String t : deniedList) {
                        if (Manifest.permission.CAMERA.equals(t)) {
                            hasVideoNotAcceptedPermission = false;
                        } else if (Manifest.permission.RECORD_AUDIO.equals(t)) {
                            hasMicNotAcceptedPermission = false;
                        }
                    }
                }

                if (neverAskList.size() > 0) {
                    for (String t : neverAskList) {
                        if (Manifest.permission.CAMERA.equals(t)) {
                            hasVideoNotAcceptedPermission = false;
                        } else if (Manifest.permission.RECORD_AUDIO.equals(t)) {
                            hasMicNotAcceptedPermission = false;
                        }
                    }
                }

                // Despite their names, these store whether each permission was not refused in this
                // result.
                PermissionManager.Companion.setHasPermissionVideo(hasVideoNotAcceptedPermission);
                PermissionManager.Companion.setHasPermissionMic(hasMicNotAcceptedPermission);
                // A toast is shown whenever at least one of the two was refused. If neither
                // appears in the lists, no toast is shown, but the room is still exited below.
                if (hasMicNotAcceptedPermission) {
                    // 麦克风没有拒绝
                    if (hasVideoNotAcceptedPermission) {
                        // 全都没有拒绝
                    } else {
                        // 摄像头拒绝了
                        ToastUtil.showShort("需要授权才能进入房间");
                    }
                } else {
                    // 麦克风拒绝了
                    if (hasVideoNotAcceptedPermission) {
                        // 摄像头没有拒绝
                        ToastUtil.showShort("需要授权才能进入房间");
                    } else {
                        ToastUtil.showShort("需要授权才能进入房间");
                    }
                }

                // Any denial leaves the room and closes the screen, whichever permissions were
                // refused.
                if (mVideoGameManager != null) {
                    mVideoGameManager.exitVideoRoom(null);
                }
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFacade != null) {
            mFacade.onStart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFacade != null) {
            mFacade.onResume();
        }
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFacade != null) {
            mFacade.onDestroy();
        }
        // Registered in onCreate. Removed here so the manager stops calling into this screen.
        mVideoGameManager.unRegistVideoCallListener(mVideoCallListener);
    }

    @Override
    public IFacade getFacade() {
        return mFacade;
    }

    @Override
    public void dispatchEvent(int eventId, Bundle args) {
        // handleEvent always returns false, so every event goes on to the facade.
        if (!handleEvent(eventId, args)) {
            mFacade.dispatchEvent(eventId, args);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFacade != null) {
            // super.onBackPressed is not called, so whether back leaves the screen depends
            // entirely on the facade.
            mFacade.onBackPressed();
        }
    }

    private VideoGameManager mVideoGameManager;
    private DomiRoomInfo mDomiRoomInfo;
    private SimpleVideoCallListener mVideoCallListener;

    private void registerListener() {
        // The listener is stored as it is registered, so onDestroy can unregister the same
        // instance.
        mVideoGameManager.registVideoCallListener(mVideoCallListener = new SimpleVideoCallListener() {
            @Override
            public void onRoomInfoChanged(DomiRoomInfo roomInfo, int flag) {
                // The service is updated before the event is sent, so delegates handling
                // ROOM_INFO_CHANGED read the new room.
                mService.setRoomInfo(roomInfo);
                mFacade.dispatchEvent(GameConstant.ROOM_INFO_CHANGED, null);
            }

            @Override
            public void onVideoGameTick(int howLong, DomiRoomInfo roomInfo) {
                mService.setRoomInfo(roomInfo);
                // The start time is parsed only when the status moves into 13. For example, a
                // previous status of 12 with 13 now triggers parsing; on the next tick at 13 the
                // stored last status is already 13, so it is skipped.
                if (roomInfo != null && mLastRoomStatus != 13
                        && roomInfo.iStatus == 13) {
                    String info = roomInfo.sGameInfo;
                    // 拿到startTime 传递给service
                    if (!TextUtils.isEmpty(info)) {
                        long startTime = getGameStartTime(info);
                        // -1 marks a parse failure, and in that case the service keeps its
                        // previous start time.
                        if (startTime != -1) {
                            mService.setGameStartTime(startTime);
                        }
                    }
                }
                // A null room leaves the last status unchanged, so a later tick can still detect
                // the move into 13.
                if (roomInfo != null) {
                    mLastRoomStatus = roomInfo.iStatus;
                }
            }
        });
    }

    /**
     * Parses the game info as JSON and returns its gameStartTime value. For example,
     * {"gameStartTime":1234} gives 1234. Malformed JSON or a missing key is logged and gives -1.
     */
    private long getGameStartTime(String sGameInfo) {
        long res = -1;
        try {
            JSONObject jsonObject = new JSONObject(sGameInfo);
            res = jsonObject.getLong(GAME_START_TIME_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reports page entry with a source label taken from mFrom; values without a label report an
     * empty type. The role is Owner when the logged-in id equals the room creator's id. Entries
     * from TOPIC also send a second, ticket-click report.
     */
    private void reportEnterVideoRoom() {
        String type = "";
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
        } else if (mFrom == From.PROFILE) {
            type = "user_profile";
        } else if (mFrom == From.PRIVATE_CHAT) {
            type = "user_chat";
        }
        String role = (UserManager.getInstance().getLoginDomiId() == mDomiRoomInfo.lCreatorDomiId) ? "Owner" : "User";
        HashMap<String, String> map = new HashMap<>();
        map.put("role", role);
        map.put("type", type);
        map.put("uid", String.valueOf(UserManager.getInstance().getLoginDomiId()));
        DataReporter.reportData("sys/pageshow/videoplay", map);

        if (mFrom == From.TOPIC) {
            Map<String, String> properties = new HashMap<>();
            properties.put("place", "topic");
            properties.put("enter", "videoplay");
            DataReporter.reportData("usr/click/enter/ticket", properties);
        }
    }

    /**
     * Always returns false, so dispatchEvent hands every event to the facade.
     */
    private boolean handleEvent(int eventId, Bundle args) {
        return false;
    }
}
