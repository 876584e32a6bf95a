/*
 * Builds a bottom-anchored dialog for creating a video game room for the game id given to the
 * constructor. The constructor inflates the layout and wires the views in initView. It then runs
 * initData, which fetches per-game default room names from VideoGameManager, picks a random
 * starting index and fills the name field. The change-name buttons step through that list in a
 * cycle. A TextWatcher keeps the length counter in step with the field, and focusing the field
 * clears it if it still holds a default name. Confirming checks the network, a click throttle and
 * a non-empty trimmed name before asking VideoGameManager to create the room, and the dialog
 * dismisses itself only on success.
 */
package com.dallevex.domi.module.videogame.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.adapters.GameCateAdapter;
import com.dallevex.domi.module.videogame.ui.adapters.GameListAdapter;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Description: 创建视频房间 弹窗
 */
public class EditVideoRoomDialog extends SafeDialog implements View.OnClickListener
{
    private static String TAG = "EditVideoRoomDialog";

    private Context mContext;
    private LinearLayout mRootView;

    private TextView mEditTitleTv;
    private ImageView mCancelIv;
    private TextView mConfirmTv;

    private RecyclerView mGameListRv;
    private EditText mNameEditEt;
    private TextView mDefaultNameCntTv;

    private ToggleButton mSecretTogBtn;
    private TextView mSecretRoomTips;
    private LinearLayout mGameInfoLl;

    //已选游戏信息区域
    private RelativeLayout mSelGameInfoRl;

    //游戏分类列表
    private RecyclerView mGameCateRv;

    //已选 游戏分类
    private TextView mSelCateBlock1;
    private TextView mSelCateBlock2;

    private GameListAdapter mGameListAdapter;
    private GameCateAdapter mGameCateAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mGameCateLlManager;

    private CompositeDisposable mCompositeDisposable;
    /**
     * Source of the category list that showModifyGameInfoArea puts into the category adapter.
     */
    private GameInviteInfo mSelInviteGameInfo;
    private long mLastSelGameId = -2;
    /**
     * Maps a game id to its default room names; lookups use the long value from getGameId, so keys
     * must be Long values equal to that id.
     */
    private Map<Long, ArrayList<String>> mDefaultRoomNameMap;

    //用于依次使用默认房间命名列表房间名，必须不同于之前的名称，存储对应的index
    private int mNextDefaultNamePos = 0;

    private int mGameId = 0; //不需要默认值，从构造方法传递

    //房间名称最大长度限制
    private static int MAX_NAME_CNT = 10;

    //业务接口定义
    public interface ROOM_TYPE {
        /**
         * These match the iType sent on create: an unchecked secret toggle sends 1 (open), a
         * checked one sends 0 (private).
         */
        int OPEN = 1; //公开
        int PRIVATE = 0; //私密
    }

    /**
     * Order matters: setContentView must come before initView looks up children, and initView must
     * run before initData because updateRoomNameView writes into mNameEditEt and
     * mDefaultNameCntTv.
     */
    public EditVideoRoomDialog(@NonNull Context context,int gameId) {
        super(context, R.style.Common_Dialog);

        mGameId = gameId;
        mContext = context;
        mCompositeDisposable = new CompositeDisposable();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_video_room, null, false);
        setContentView(view);
        setCancelable(true);
        initView(view);
        initData();
    }

    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    /**
     * Disposes the shared CompositeDisposable after the base close; once disposed, anything later
     * added to it is disposed at once.
     */
    @Override
    public void close()
    {
        super.close();
        if (mCompositeDisposable != null )
        {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Re-applies the window settings on every start: a translucent background, gravity at the
     * bottom, full width and a height that wraps the content. If any of it throws, the error is
     * logged and the window keeps the attributes it already had.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null ) {
            try {
                window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.black_transparency_5_percent)));
                WindowManager.LayoutParams lps = window.getAttributes();
                lps.gravity = Gravity.BOTTOM;
                lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lps);
            }catch (Exception e){
                KLog.error(TAG,"edit video room dialog on start error");
            }

        }
    }

    /**
     * Looks up and wires the views; the game list and the game info area start hidden, and the
     * title text is set here in code.
     */
    private void initView(View view) {
        if (view == null) {
            return;
        }
        mRootView = (LinearLayout) view.findViewById(R.id.root_view);
        mEditTitleTv = (TextView)view.findViewById(R.id.edit_videoroom_title_tv);
        mEditTitleTv.setText("创建视频游戏房间");
        mCancelIv = (ImageView) view.findViewById(R.id.close_iv);
        mCancelIv.setOnClickListener(this);
        mConfirmTv = (TextView) view.findViewById(R.id.create_room_tv);
        mConfirmTv.setOnClickListener(this);

        mGameListRv = (RecyclerView) view.findViewById(R.id.game_list_rv);
        mGameListRv.setVisibility(View.GONE);

        mNameEditEt = (EditText) view.findViewById(R.id.name_edit_et);
        view.findViewById(R.id.change_name_tv).setOnClickListener(this);
        view.findViewById(R.id.change_name_iv).setOnClickListener(this);

        //初始化房间命名编辑输入框，并监听输入变化
        mNameEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows every edit; updateRoomNameCntView caps the shown count, so a
                // 12-character paste still shows 10/10.
                updateRoomNameCntView(s.length());
            }
            @Override
            public void afterTextChanged(Editable s) {}

        });
        //当输入框获得焦点时，自动设置默认名称时将 默认名称置空，以方便用户输入自己定义的名称
        mNameEditEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    String content = mNameEditEt.getText().toString();
                    int contentLen = content.length();
                    if(mDefaultRoomNameMap != null){
                        long gameId = getGameId();
                        ArrayList<String> defaultNameList = mDefaultRoomNameMap.get(gameId);
                        if(defaultNameList != null && !defaultNameList.isEmpty()){
                            for(String name : defaultNameList){
                                //有时无法清除首次默认的房间名称，因此在获得焦点后对比内容是否系默认名称之一，是则清除掉
                                if(name.equals(content) || (name.length() > MAX_NAME_CNT
                                        && name.substring(0, MAX_NAME_CNT).equals(content))){
                                    mNameEditEt.setText("");
                                    contentLen = 0;
                                    break;
                                }
                            }
                        }
                    }

                    // Puts the cursor at the end of what remains: 0 after clearing, otherwise the
                    // original length.
                    mNameEditEt.setSelection(contentLen);
                }
            }
        });
        mDefaultNameCntTv = (TextView)view.findViewById(R.id.room_name_cnt_tv);

        mGameInfoLl = (LinearLayout)view.findViewById(R.id.game_info_ll);
        mGameInfoLl.setVisibility(View.GONE);
        mSecretTogBtn = (ToggleButton) view.findViewById(R.id.secret_toggle_btn);
        // Swaps the tip text between secret and public; the callback only fires on a later check
        // change, so looking up mSecretRoomTips a few lines below is early enough.
        mSecretTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                int tipsStrId = isChecked?R.string.secret_room_tips:R.string.public_room_tips;
                mSecretRoomTips.setText(tipsStrId);
            }
        });
        mSecretRoomTips = (TextView) view.findViewById(R.id.secret_room_tips);

    }

    /**
     * Widens the int id to long so map lookups autobox to Long keys; an Integer key would never
     * equal a Long key in the map.
     */
    private long getGameId()
    {
        return mGameId;
    }

    /**
     * Must run after initView. If the map is null or has no entry for this game, the position
     * stays 0 and the name field stays empty.
     */
    private void initData() {
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        //初始化默认房间名称数组
        mDefaultRoomNameMap = videoGameManager.getDefaultRoomNameMap();
        initDefNamePos();
        updateRoomNameView();
    }

    private void initDefNamePos()
    {
        if(mDefaultRoomNameMap != null){
            long gameId = getGameId();
            ArrayList<String> defaultNameList = mDefaultRoomNameMap.get(gameId);

            if(defaultNameList != null && !defaultNameList.isEmpty()){
                //随机分配起始点，后续每次点击依次下标加一，直到到达数组头部下标为0位置
                int len = defaultNameList.size();
                // nextInt(len) yields 0..len-1, so with 5 names the first name shown can be any of
                // indices 0 to 4; the empty-list check above keeps nextInt from being called with
                // 0, which would throw.
                mNextDefaultNamePos = new Random().nextInt(len);
            }
        }
    }

    /**
     * Clamps only the displayed count, not the text itself, so the label never exceeds
     * MAX_NAME_CNT/MAX_NAME_CNT.
     */
    private void updateRoomNameCntView(int len){
        if(len > MAX_NAME_CNT){
            len = MAX_NAME_CNT;
        }

        mDefaultNameCntTv.setText(len + "/" + MAX_NAME_CNT);
    }

    /**
     * Shows the name at mNextDefaultNamePos, cut to MAX_NAME_CNT characters, then advances the
     * index and wraps it to 0 at the end. Example: with 3 names and an index of 2, it shows name
     * 2, the index becomes 3, which equals the size, so it resets to 0 and the next click shows
     * name 0.
     */
    private void updateRoomNameView(){
        // Updates the counter first so it reflects the current text even when no default name
        // applies.
        updateRoomNameCntView(mNameEditEt.getText().length());
        if(mDefaultRoomNameMap != null){
            long gameId = getGameId();
            ArrayList<String> defaultNameList = mDefaultRoomNameMap.get(gameId);

            if(defaultNameList != null ){
                int defaultCnt = defaultNameList.size();
                // Keeps the index in range. If the list is null or no longer than the stored
                // position, the field is left as is and the counter shows its current length.
                if(defaultCnt > mNextDefaultNamePos){
                    String defaultName = defaultNameList.get(mNextDefaultNamePos);
                    if(defaultName.length() > MAX_NAME_CNT){
                        defaultName = defaultName.substring(0, MAX_NAME_CNT);
                    }
                    mNameEditEt.setText(defaultName);
                    mNextDefaultNamePos += 1;
                    mDefaultNameCntTv.setText(defaultName.length() + "/" + MAX_NAME_CNT);

                    if(mNextDefaultNamePos == defaultCnt){
                        mNextDefaultNamePos = 0;
                    }
                }
            }
        }
    }

    /**
     * Both change-name views advance to the next default name; in initView only the close, create
     * and two change-name views are registered with this listener.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.close_iv:
                onCloseClicked();
                break;
            case R.id.create_room_tv:
                onCreateRoomClicked();
                break;
            case R.id.modify_game_info_tv:
                showModifyGameInfoArea();
                break;
            case R.id.change_name_tv:
            case R.id.change_name_iv:
                updateRoomNameView();
                break;
        }
    }



    /**
     * Checks run in order: network, then the ClickViewDelayHelper throttle, then a non-empty
     * trimmed name, so whitespace-only names are rejected. The dialog dismisses on success; on
     * failure this code leaves it open and unchanged.
     */
    private void onCreateRoomClicked(){
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        if (ClickViewDelayHelper.enableClick4()) {
            // 是否打开房间 0：私密 1：公开
            int iType = (!mSecretTogBtn.isChecked())?1:0;

            String roomName = mNameEditEt.getText().toString().trim();
            if(roomName.isEmpty()){
                ToastUtil.showShort(R.string.room_name_cannot_empty);
                return;
            }
            // 发送创建房间请求
            VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
            // The cast back to int loses nothing, since the id began as the int passed to the
            // constructor.
            videoGameManager.createVideoRoom(mContext, (int) getGameId(), new VideoGameManager.EnterVideoCallBack() {
                @Override
                public void onEnterVideoSuccess() {
                    dismiss();
                }

                @Override
                public void onEnterVideoFail(int responseCode, String errorInfo) {

                }
            }, 0, iType, roomName, "");

        }
    }

    /**
     * Hides the selected-game area and shows the category list only when the selected game has
     * categories; with none, the list stays hidden.
     */
    private void showModifyGameInfoArea(){
        mSelGameInfoRl.setVisibility(View.GONE);

        mGameCateRv.setVisibility(View.GONE);
        ArrayList<GameCateKeyVal> cateKeyVals = mSelInviteGameInfo.vGameCateKeyVal;

        //有游戏分类时显示分类列表
        if(cateKeyVals != null && !cateKeyVals.isEmpty()){
            mGameCateRv.setVisibility(View.VISIBLE);
            mGameCateAdapter.setData(cateKeyVals);
        }
    }


    private void onCloseClicked()
    {
        dismiss();
    }

    /**
     * On a finger-down outside the focused EditText, it hides the soft keyboard and requests focus
     * on the root view before normal dispatch. Other actions go to the window first and fall back
     * to onTouchEvent, as the base Dialog does.
     */
    @Override
    public boolean dispatchTouchEvent(@androidx.annotation.NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mRootView.requestFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. Edges count as outside: with left at 40 and width 200, x=40 or x=240 returns true,
     * and x=41 returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            if ( event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
