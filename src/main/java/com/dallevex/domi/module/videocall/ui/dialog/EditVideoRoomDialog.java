/*
 * Shows a bottom-anchored dialog for creating a video room, where the user picks a game, edits a
 * room name and toggles between a secret and a public room. For public rooms the user also picks
 * category values. The constructor builds the views in initView first, then initData loads the
 * previous choices from the "video_room_create" preferences and fills the game list, default name
 * and category area. A game click re-runs the same name and category refresh. onCreateRoomClicked
 * validates the input and calls VideoCallManager. Its success callback writes the choices back to
 * preferences, but only for public rooms.
 */
package com.dallevex.domi.module.videocall.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.ark.ArkValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.adapters.GameCateAdapter;
import com.dallevex.domi.module.videocall.ui.adapters.GameListAdapter;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One onClick serves four views: the two change-name controls, the close icon, the create button
 * and the modify-category link.
 */
public class EditVideoRoomDialog extends SafeDialog implements View.OnClickListener {
    /**
     * Caps the counter text and the length of any default name that is filled in; the counter
     * clamps at this value rather than showing larger counts.
     */
    private static int MAX_NAME_CNT = 10;
    private TextView mEditTitleTv;
    private ImageView mCancelIv;
    private TextView mConfirmTv;
    private ToggleButton mSecretTogBtn;
    private TextView mDefaultNameCntTv;
    /**
     * -2 means no game was stored; the fixed first list entry has id -1, so -2 matches no entry
     * and initGameList falls back to that first entry.
     */
    private long mLastSelGameId = -2;
    private EditText mNameEditEt;
    private RecyclerView mGameListRv;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mRootView;
    private LinearLayout mGameInfoLl;//选择房间分类区域
    //默认房间名
    private Map<Long, ArrayList<String>> mDefaultRoomNameMap;
    /**
     * Index into the current game's default-name list; it is randomized when the game changes and
     * advances, wrapping to 0, each time updateRoomNameView fills in a name.
     */
    private int mNextDefaultNamePos = 0;
    /**
     * Keyed by game id, then by category key id, holding the selected value ids; it is read from
     * and written to the "game_cate_key_value" preference as JSON.
     */
    private Map<Long, Map<Long, List<Long>>> mLastSelGameCateInfo = new HashMap<>();//保存上次游戏创建房间选择的分类
    private Map<Long, String> mLastGameCateNames = new HashMap<>();//保存上次创建房间游戏分类的展示名
    /**
     * Keyed by game id; if the stored version differs from the game's current iVersion, the saved
     * category choices are not shown as a summary.
     */
    private Map<Long, Integer> mLastGamesCateVersion = new HashMap<>();//保存上次创建房间游戏分类维度版本
    private TextView mSecretRoomTips;
    private RecyclerView mGameCateRv;
    private LinearLayoutManager mGameCateLlManager;
    private GameListAdapter mGameListAdapter;
    private GameInviteInfo mSelInviteGameInfo;
    private GameCateAdapter mGameCateAdapter;
    private Context mContext;
    private static String TAG = "EditVideoRoomDialog";
    private RelativeLayout mSelGameInfoRl;//选择频道信息
    private TextView mSelCateBlock1;
    private TextView mSelCateBlock2;
    /**
     * Disposed in close().
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * initView must run before initData, because initData fills the adapters and text views that
     * initView creates and wires up.
     */
    public EditVideoRoomDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        mContext = context;
        mCompositeDisposable = new CompositeDisposable();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_video_room, null, false);
        setContentView(view);
        setCancelable(true);
        initView(view);
        initData();
    }

    @Override
    public void show() {
        super.show();
        // The page-show event is reported on every show, not once per dialog instance.
        DataReporter.reportData("sys/pageshow/createpage");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The disposable is released only here, so a dialog that is merely dismissed keeps it alive.
     */
    @Override
    public void close() {
        super.close();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Anchors the window to the bottom at full width and content height over a translucent
     * background; any failure is logged and the dialog keeps its default window layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            try {
                window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.black_transparency_5_percent)));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            } catch (Exception e) {
                KLog.error(TAG, "edit video room dialog on start error");
            }
        }
    }

    private void initView(View v) {
        if (v == null)
            return;
        mRootView = (LinearLayout) v.findViewById(R.id.root_view);
        mEditTitleTv = v.findViewById(R.id.edit_videoroom_title_tv);
        mCancelIv = v.findViewById(R.id.close_iv);
        mCancelIv.setOnClickListener(this);
        mConfirmTv = v.findViewById(R.id.create_room_tv);
        mConfirmTv.setOnClickListener(this);
        mGameListRv = v.findViewById(R.id.game_list_rv);
        mNameEditEt = v.findViewById(R.id.name_edit_et);
        v.findViewById(R.id.change_name_tv).setOnClickListener(this);
        v.findViewById(R.id.change_name_iv).setOnClickListener(this);
        mNameEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on typed edits and also on setText from updateRoomNameView, so the counter
                // follows both.
                updateRoomNameCntView(charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When the field gains focus and still holds one of the selected game's default names, it
        // is cleared so the user starts fresh. Otherwise the cursor moves to the end. For example,
        // with the default "abc" shown, focusing clears it and the selection goes to 0. This
        // relies on mSelInviteGameInfo and mDefaultRoomNameMap, which are both set during
        // construction.
        mNameEditEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String name = mNameEditEt.getText().toString();
                    int length = name.length();
                    long gameId = mSelInviteGameInfo.lGameId;
                    ArrayList<String> names = mDefaultRoomNameMap.get(gameId);
                    if (names != null && !names.isEmpty()) {
                        for (String dfname : names) {
                            if (dfname.equals(name)) {
                                mNameEditEt.setText("");
                                length = 0;
                                break;
                            }
                        }
                    }
                    mNameEditEt.setSelection(length);
                }
            }
        });

        mDefaultNameCntTv = (TextView) v.findViewById(R.id.room_name_cnt_tv);
        mGameListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 24dp on the left and right of every game item in the horizontal list.
                outRect.left = DensityUtil.dip2px(getContext(), 24);
                outRect.right = DensityUtil.dip2px(getContext(), 24);

            }
        });

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false);
        mGameListRv.setLayoutManager(mLayoutManager);
        mGameListAdapter = new GameListAdapter();
        mGameListAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                // -2 stands for no previous selection, so any real game id differs from it.
                long selGameId = mSelInviteGameInfo != null ? mSelInviteGameInfo.lGameId : -2;
                mSelInviteGameInfo = (GameInviteInfo) item;
                // Clicking the already selected game returns early, so the current name and
                // category choices are kept.
                if (mSelInviteGameInfo == null || mSelInviteGameInfo.lGameId
                        == selGameId)
                    return;

                // A new game gets a random starting default name, a freshly filled name field and
                // a rebuilt category area, in that order, because updateRoomNameView reads the
                // position set by initDefNamePos.
                initDefNamePos();
                updateRoomNameView();
                updateGameCateView();
            }
        });
        mGameListRv.setAdapter(mGameListAdapter);

        mGameInfoLl = (LinearLayout) v.findViewById(R.id.game_info_ll);
        mSecretTogBtn = v.findViewById(R.id.secret_toggle_btn);
        // Checked means a secret room (type 0 in onCreateRoomClicked). It hides the whole category
        // area, which public rooms need, and swaps the tip text.
        mSecretTogBtn.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mGameInfoLl != null) {
                    mGameInfoLl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
                mSecretRoomTips.setText(isChecked ? R.string.secret_room_tips :
                        R.string.public_room_tips);
            }
        });

        mGameCateRv = v.findViewById(R.id.game_cate_rv);
        mGameCateLlManager = new LinearLayoutManager(mContext);
        mGameCateRv.setLayoutManager(mGameCateLlManager);
        mGameCateRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 28dp above every category row.
                outRect.top = DensityUtil.dip2px(getContext(), 28);
            }
        });
        mGameCateAdapter = new GameCateAdapter(mContext);
        mGameCateRv.setAdapter(mGameCateAdapter);

        mSelGameInfoRl = (RelativeLayout) v.findViewById(R.id.last_sel_game_info);
        mSelCateBlock1 = v.findViewById(R.id.cate_block_data1);
        mSelCateBlock2 = v.findViewById(R.id.cate_block_data2);
        v.findViewById(R.id.modify_game_info_tv).setOnClickListener(this);
        mSecretRoomTips = v.findViewById(R.id.secret_room_tips);
    }

    /**
     * Reads the last game id and three JSON maps from preferences. A map whose string is empty
     * keeps its empty HashMap. Parsing stops at the first exception, so maps parsed before it keep
     * their values and maps after it stay empty.
     */
    private void initData() {
        mLastSelGameId = SharedPreferenceManager.ReadLongPreferences("video_room_create", "last_game_id", -2);
        String roomCateInfo = SharedPreferenceManager.ReadStringPreferences("video_room_create",
                "game_cate_key_value", "");
        String roomGameCateVersion = SharedPreferenceManager.ReadStringPreferences("video_room_create",
                "games_cate_version", "");
        String roomCateShowName = SharedPreferenceManager.ReadStringPreferences("video_room_create",
                "game_cate_show_name", "");
        KLog.info(TAG, "roomCateInfo " + roomCateInfo);
        try {
            if (!TextUtils.isEmpty(roomCateInfo)) {
                mLastSelGameCateInfo = new Gson().fromJson(roomCateInfo,
                        new TypeToken<Map<Long, Map<Long, List<Long>>>>() {
                        }.getType());
            }

            if (!TextUtils.isEmpty(roomCateShowName)) {
                mLastGameCateNames = new Gson().fromJson(roomCateShowName,
                        new TypeToken<Map<Long, String>>() {
                        }.getType());
            }

            if(!TextUtils.isEmpty(roomGameCateVersion)){
                mLastGamesCateVersion = new Gson().fromJson(roomGameCateVersion,
                        new TypeToken<Map<Long, Integer>>() {
                        }.getType());
            }

        } catch (Exception e) {
            KLog.error(TAG, "mLastSelGameCateInfo 解析错误");
        }

        // initGameList must come first, because it sets mSelInviteGameInfo, which initDefNamePos
        // dereferences.
        initGameList();
        VideoCallManager videoCallManager =
                ArkValue.getModule(VideoCallManager.class);
        mDefaultRoomNameMap = videoCallManager.getDefaultRoomNameMap();
        // Key -1 matches the id of the fixed entry added in initGameList.
        mDefaultRoomNameMap.put(-1L, videoCallManager.getOtherGameDefaultNames());
        initDefNamePos();
        updateRoomNameView();
        updateGameCateView();
    }

    /**
     * Builds the game list with a fixed entry of id -1 at the front, so get(0) below always has an
     * element. The entry whose id equals the stored last game id becomes the selection, and
     * otherwise the first entry is selected. The scroll is posted so that it runs after the list
     * is laid out.
     */
    private void initGameList() {
        VideoCallManager videoCallManager =
                ArkValue.getModule(VideoCallManager.class);
        List<GameInviteInfo> gameInviteList = new ArrayList<>();
        GameInviteInfo otherGame = new GameInviteInfo();
        otherGame.lGameId = -1;
        otherGame.sGameName = "群聊";
        gameInviteList.add(otherGame);
        ArrayList<GameInviteInfo> gamesList = videoCallManager.getGameInviteInfoList();
        if (gamesList != null) {
            gameInviteList.addAll(gamesList);
        }

        mSelInviteGameInfo = gameInviteList.get(0);
        for (GameInviteInfo inviteGame : gameInviteList) {
            if (inviteGame.lGameId == mLastSelGameId) {
                mSelInviteGameInfo = inviteGame;
                break;
            }
        }

        mGameListAdapter.setSelectedGame(mLastSelGameId);
        mGameListAdapter.setData(gameInviteList);

        mGameListRv.post(new Runnable() {
            @Override
            public void run() {
                if (mGameListAdapter.getItemCount() > 0) {
                    mGameListRv.scrollToPosition(mGameListAdapter.getSelectedGamePos());
                }
            }
        });
    }

    /**
     * Picks a random start in [0, size); for example, with 5 names the start is 0 to 4. If the
     * game has no names, the old position is left as it was, and updateRoomNameView then checks it
     * against the list size.
     */
    private void initDefNamePos() {
        long gameId = mSelInviteGameInfo.lGameId;
        ArrayList<String> names = mDefaultRoomNameMap.get(gameId);
        if (names == null || names.isEmpty())
            return;
        int roomCnt = names.size();

        Random random = new Random();
        mNextDefaultNamePos = random.nextInt(roomCnt);
        KLog.info(TAG, "mNextDefaultNamePos %d", mNextDefaultNamePos);
    }

    private void updateRoomNameCntView(int cnt) {
        // For example, 12 typed characters show "10/10".
        if (cnt > MAX_NAME_CNT)
            cnt = MAX_NAME_CNT;
        mDefaultNameCntTv.setText(cnt + "/" + MAX_NAME_CNT);
    }

    /**
     * Always clears the name and counter first, then fills in the name at mNextDefaultNamePos, cut
     * to MAX_NAME_CNT characters, and advances the position. For example, with 3 names and
     * position 2, names[2] is shown and the position wraps from 3 to 0. If the position is out of
     * range, for instance left over from a game with a longer list, the field stays empty.
     */
    private void updateRoomNameView() {
        mNameEditEt.setText("");
        mDefaultNameCntTv.setText("0/" + MAX_NAME_CNT);
        if (mDefaultRoomNameMap == null || mSelInviteGameInfo == null)
            return;
        long gameId = mSelInviteGameInfo.lGameId;
        ArrayList<String> roomNames = mDefaultRoomNameMap.get(gameId);
        if (roomNames == null)
            return;

        int roomNameCnt = roomNames.size();
        if (roomNameCnt > mNextDefaultNamePos) {
            String defRoomName = roomNames.get(mNextDefaultNamePos);
            if (defRoomName.length() > MAX_NAME_CNT) {
                defRoomName = defRoomName.substring(0, MAX_NAME_CNT);
            }
            mNameEditEt.setText(defRoomName);
            mNextDefaultNamePos++;
            mDefaultNameCntTv.setText(defRoomName.length() + "/" + MAX_NAME_CNT);
            if (mNextDefaultNamePos == roomNameCnt) {
                mNextDefaultNamePos = 0;
            }
        }
    }

    /**
     * Returns -1 when no version was stored for the selected game. With no stored version, the
     * summary can then appear only if the game's iVersion is also -1.
     */
    private int getCurGameCateVersion() {
        int version = -1;
        if (mLastGamesCateVersion == null || mSelInviteGameInfo == null) return version;

        if (mLastGamesCateVersion.containsKey(mSelInviteGameInfo.lGameId)) {
            version = mLastGamesCateVersion.get(mSelInviteGameInfo.lGameId);
        }

        return version;
    }

    /**
     * Chooses between a summary of the last category choices and the editable category list. A
     * version mismatch, or a missing show-name map, clears the adapter's remembered choices and
     * opens the editable list. Otherwise the show names of the game's first two category keys fill
     * the two summary blocks.
     */
    private void updateGameCateView() {
        if (mSelInviteGameInfo == null)
            return;

        if (mSelInviteGameInfo.iVersion != getCurGameCateVersion() || mLastGameCateNames == null) {
            mGameCateAdapter.setLastSelGameCateInfo(null, null);
            showModifyGameInfoArea();
            return;
        }

        mSelGameInfoRl.setVisibility(View.VISIBLE);
        mGameCateRv.setVisibility(View.GONE);

        ArrayList<GameCateKeyVal> cateInfo = mSelInviteGameInfo.vGameCateKeyVal;
        mSelCateBlock1.setVisibility(View.GONE);
        mSelCateBlock2.setVisibility(View.GONE);
        if (cateInfo != null) {
            if (cateInfo.size() >= 1) {
                long cateKey = cateInfo.get(0).lCateKeyId;
                String showName = mLastGameCateNames.get(cateKey);
                if (!TextUtils.isEmpty(showName)) {
                    mSelCateBlock1.setVisibility(View.VISIBLE);
                    mSelCateBlock1.setText(showName);
                }
            }

            if (cateInfo.size() >= 2) {
                long cateKey = cateInfo.get(1).lCateKeyId;
                String showName = mLastGameCateNames.get(cateKey);
                if (!TextUtils.isEmpty(showName)) {
                    mSelCateBlock2.setVisibility(View.VISIBLE);
                    mSelCateBlock2.setText(showName);
                }

            }
        }

        // If neither block has a name, showModifyGameInfoArea hides the summary again and shows
        // the list. The adapter still receives the saved choices below, so they act as
        // preselection.
        if (mSelCateBlock1.getVisibility() == View.GONE && mSelCateBlock2.getVisibility() ==
                View.GONE) {
            //如果都不显示，那么就启用编辑状态，不显示上一次的
            showModifyGameInfoArea();
        }

        // get may return null when this game has no saved choices.
        mGameCateAdapter.setLastSelGameCateInfo(mLastSelGameCateInfo.get(mSelInviteGameInfo.lGameId),
                mLastGameCateNames);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_name_tv:
            case R.id.change_name_iv:
                updateRoomNameView();
                break;
            case R.id.close_iv:
                onCloseClicked();
                break;
            case R.id.create_room_tv:
                onCreateRoomClicked();
                // The click is reported even when onCreateRoomClicked returns early on a
                // validation failure.
                DataReporter.reportData("user/click/create/createpage");
                break;
            case R.id.modify_game_info_tv:
                DataReporter.reportData("usr/click/edit/createpage");
                showModifyGameInfoArea();
                break;
        }
    }

    /**
     * Checks run in order: network, then a selected game, then the ClickViewDelayHelper throttle,
     * then a non-empty name. Type 1 (OPEN) is used when the secret toggle is off, and 0 (PRIVATE)
     * when it is on. For public rooms, every category key in the adapter's selection needs at
     * least one value, and the selection is sent as JSON. An empty selection map passes this
     * check. Secret rooms send an empty string.
     */
    private void onCreateRoomClicked() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        if (mSelInviteGameInfo == null)
            return;

        if (ClickViewDelayHelper.enableClick4()) {
            int type = !mSecretTogBtn.isChecked() ? 1 : 0;
            final String roomName = mNameEditEt.getText().toString();
            if (roomName == null || roomName.isEmpty()) {
                ToastUtil.showShort(R.string.room_name_cannot_empty);
                return;
            }

            final Map<Long, List<Long>> selRoomGameInfo = mGameCateAdapter.getSelRoomGameInfo();
            String curRoomGameInfoJson = "";
            if (type == 1) {

                for (Long cateKey : selRoomGameInfo.keySet()) {
                    List<Long> cateValueIds = selRoomGameInfo.get(cateKey);
                    if (cateValueIds == null || cateValueIds.isEmpty()) {
                        ToastUtil.showShort(R.string.please_complate_sel);
                        return;
                    }
                }

                try {
                    curRoomGameInfoJson = new Gson().toJson(selRoomGameInfo);
                } catch (Exception e) {
                    KLog.error(TAG, "getRoomGameInfo exception");
                }
            }

            VideoCallManager videoCallManager =
                    ArkValue.getModule(VideoCallManager.class);
            // The 0 argument matches From.CREATE_ROOM.
            videoCallManager.createVideoRoom(mContext, 0, mSelInviteGameInfo.lGameId,
                    curRoomGameInfoJson, type, roomName, new VideoCallManager.EnterVideoCallBack() {
                        @Override
                        public void onEnterVideoSuccess() {
                            // A failed entry goes to onEnterVideoFail, which does nothing, so the
                            // dialog stays open and nothing is saved.
                            dismiss();
                            if (type == 1) {
                                //创建房间成功后的逻辑
                                mLastSelGameCateInfo.put(mSelInviteGameInfo.lGameId, selRoomGameInfo);
                                mLastGamesCateVersion.put(mSelInviteGameInfo.lGameId, mSelInviteGameInfo.iVersion);
                                SharedPreferenceManager.WriteLongPreferences("video_room_create",
                                        "last_game_id", mSelInviteGameInfo.lGameId);
                                SharedPreferenceManager.WriteStringPreferences("video_room_create",
                                        "game_cate_key_value", (new Gson()).toJson(mLastSelGameCateInfo));
                                SharedPreferenceManager.WriteStringPreferences("video_room_create",
                                        "games_cate_version", (new Gson()).toJson(mLastGamesCateVersion));
                                // Unlike the two merged maps above, the stored show-name JSON is
                                // replaced by the adapter's current names, not merged with the
                                // earlier ones.
                                SharedPreferenceManager.WriteStringPreferences("video_room_create",
                                        "game_cate_show_name",
                                        (new Gson()).toJson(mGameCateAdapter.getSelValueShowName
                                                ()));
                            }
                        }

                        @Override
                        public void onEnterVideoFail(int resultCode, String resultMsg) {

                        }
                    });
        }
    }

    /**
     * Hides the summary and shows the editable category list only when the game has categories; a
     * game without categories shows neither.
     */
    private void showModifyGameInfoArea() {
        mSelGameInfoRl.setVisibility(View.GONE);
        mGameCateRv.setVisibility(View.GONE);
        ArrayList<GameCateKeyVal> cateInfo = mSelInviteGameInfo.vGameCateKeyVal;
        if (cateInfo != null && !cateInfo.isEmpty()) {
            mGameCateRv.setVisibility(View.VISIBLE);
            mGameCateAdapter.setData(cateInfo);
        }
    }

    private void onCloseClicked() {
        dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(@androidx.annotation.NonNull MotionEvent ev) {
        // On each touch down, if the focused view is an EditText and the touch lands outside it,
        // the soft keyboard is hidden and focus moves to the root view, which also fires the name
        // field's focus listener. The down event itself is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    mRootView.requestFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and fall back to onTouchEvent if the window does not
        // handle them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 点击EditView区意外的区域关闭软件盘
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        // The bounds use window coordinates with strict inequalities. For example, a field at left
        // 100 and width 200 counts x only in (100, 300) as inside, so a touch exactly on an edge
        // hides the keyboard. Views that are not EditText never trigger hiding.
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }


    /**
     * CREATE_ROOM equals the 0 passed to createVideoRoom in onCreateRoomClicked.
     */
    public interface From {
        int CREATE_ROOM = 0;
        int EDIT_ROOM = 1;
    }

    /**
     * These values match the type computed in onCreateRoomClicked: OPEN (1) when the secret toggle
     * is off, PRIVATE (0) when it is on.
     */
    public interface ROOM_TYPE {
        int PRIVATE = 0;
        int OPEN = 1;
    }
}
