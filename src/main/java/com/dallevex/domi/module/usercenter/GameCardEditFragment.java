/*
 * Lets the user create or edit one game card: pick a game from a horizontal list, enter a nickname
 * or game ID, choose category values, then save or delete. The fragment arguments fix the mode,
 * the user's existing cards, the edited game id and a room id. onViewCreated asks the presenter
 * for the game list, and showGameInfo merges existing card data into GameEntity objects and picks
 * the first selection. mSelectGame is the shared state: the nickname watcher writes into it, the
 * category view is initialized from it, and saveCardSetting builds the outgoing UserGameInfo from
 * it.
 */
package com.dallevex.domi.module.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.GameInfo;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.usercenter.adapter.GameTopListAdapter;
import com.dallevex.domi.module.usercenter.entity.GameEntity;
import com.dallevex.domi.module.usercenter.mvp.GameCardContract;
import com.dallevex.domi.module.usercenter.mvp.GamePresenter;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.widget.PaddingDecorator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameCardEditFragment extends DelegateFragment implements
        GameCardContract.IGameCardView, View.OnClickListener,
        GameCategorySelectView.OnValueSelectStateListener {
    private GameCardContract.IGameCardPresenter mPresenter;

    private LoadViewHelper mLoadViewHelper;

    private EditText mEtNick;
    private TextView mBtnSave;
    private GameTopListAdapter mGameAdapter;
    private RecyclerView mRvGameList;

    private GameCategoryViewGroup mViewCateContainer;

    private TextView mBtnDel;
    private TextView mTvNickTitle;

    /**
     * Translucent copy of the save button background, shown while saving is disabled; onCreate
     * mutates it before changing alpha so the change does not leak into other uses of the same
     * drawable resource.
     */
    private Drawable mInvalidBg;

    /**
     * Game currently shown; null until showGameInfo or an item click selects one. Nickname edits
     * are written onto this entity, so switching games keeps each game's typed nickname in its own
     * entity.
     */
    private GameEntity mSelectGame;

    /**
     * Cards the user already owns; used to block games that already have a card, to prefill
     * entities and to find the user-game id when editing. Null when the argument is absent.
     */
    private List<UserGameInfo> mUserGameList;
    // 当前的模式
    private int mMode;
    // 编辑的游戏名片游戏id
    private long mEditGameId;
    /**
     * Sent with add, edit and delete requests.
     */
    private long mRoomId;

    /**
     * Values read from KEY_PARAM_1; any other value, such as 0 when the key is missing, gets no
     * delete button and no initial selection.
     */
    public interface MODE {
        int MODE_EDIT = 1;
        int MODE_ADD = 2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMode = bundle.getInt("KEY_PARAM_1");
            mUserGameList = bundle.getParcelableArrayList("KEY_PARAM_2");
            mEditGameId = bundle.getLong("KEY_PARAM_3");
            // Falls back to VideoCallManager's current room when no room id was passed.
            mRoomId = bundle.getLong("KEY_PARAM_4", ArkValue.getModule(VideoCallManager.class).getRoomId());
        }
        mPresenter = new GamePresenter(this);

        mInvalidBg = getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        mInvalidBg.mutate();
        // Alpha is on the 0 to 255 drawable scale.
        mInvalidBg.setAlpha(76);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_card_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // The loading view is already showing from initView; the presenter answers with
        // showGameInfo or showErrorView.
        mPresenter.getGameInfo();
    }

    private void initView(View view) {
        getTitleDelegate().setTitle("编辑游戏名片");
        // The delete action exists only in edit mode; mBtnDel stays null otherwise, which is why
        // selectGame touches it only under MODE_EDIT.
        if (mMode == MODE.MODE_EDIT) {
            FrameLayout moreBtn = getTitleDelegate().getTopBar().getActionMore();
            moreBtn.setVisibility(View.VISIBLE);

            mBtnDel = new TextView(getContext());
            mBtnDel.setTextColor(getResources().getColor(R.color.color_FFFA4159));
            mBtnDel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mBtnDel.setText(getString(R.string.delete));
            mBtnDel.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            moreBtn.addView(mBtnDel, params);
            // The listener sits on the whole action-more container, so onClick receives the
            // container's id rather than the text view's.
            getTitleDelegate().getTopBar().getActionMore().setOnClickListener(this);
        }

        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.setNormalLayoutId(R.id.layout_content);
        mLoadViewHelper.attachView(view);
        mLoadViewHelper.showLoadingView();

        mTvNickTitle = view.findViewById(R.id.iv_title_nick);
        mEtNick = view.findViewById(R.id.game_nickname_et);
        mBtnSave = view.findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(this);
        mRvGameList = view.findViewById(R.id.rv_game_list);
        mRvGameList.addItemDecoration(new PaddingDecorator(0, DensityUtil.dip2px(getContext(), 16)));
        mRvGameList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGameAdapter = new GameTopListAdapter();
        mGameAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int viewType) {
                GameEntity entity = (GameEntity) item;
                // Tapping the game already selected does nothing, so its typed nickname is not
                // reset by selectGame.
                if (mGameAdapter.getSelectGame() != null && mGameAdapter.getSelectGame().mGameInfo.lGameId == entity.mGameInfo.getLGameId()) {
                    return;
                }

                // In add mode any game that already has a card is refused; in edit mode the edited
                // game stays selectable although it is in mUserGameList. Example: editing game 7
                // with cards for 7 and 9, tapping 7 is allowed and tapping 9 shows the toast.
                if (mMode == MODE.MODE_ADD) {
                    if (!isGameCanSelect(entity)) {
                        ToastUtil.showShort("已经存在该游戏名片");
                        return;
                    }
                } else {
                    if (entity.mGameInfo.lGameId != mEditGameId && !isGameCanSelect(entity)) {
                        ToastUtil.showShort("已经存在该游戏名片");
                        return;
                    }
                }
                selectGame(entity);
            }
        });
        mRvGameList.setAdapter(mGameAdapter);

        mViewCateContainer = view.findViewById(R.id.view_category_container);
        mViewCateContainer.setValueSelectStateListener(this);

        mEtNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A nickname of only spaces is stored as an empty string and keeps saving
                // disabled.
                String nick = s.toString().trim();
                if (mSelectGame != null) {
                    mSelectGame.mUserGameNick = nick;
                }
                updateBtnState();
            }
        });
    }

    private void selectGame(GameEntity selectGame) {
        // mSelectGame must be updated before setText below, because setText fires
        // afterTextChanged, which writes the text into mSelectGame; in the other order the old
        // game would receive the new game's nickname.
        mSelectGame = selectGame;
        mGameAdapter.setSelectGame(mSelectGame);
        mEtNick.setText(mSelectGame.mUserGameNick);
        mViewCateContainer.init(mSelectGame, true);
        // In edit mode, delete is offered only while the edited game is selected; saving with
        // another game still sends the edited card's user-game id together with the new game id.
        if (mMode == MODE.MODE_EDIT) {
            if (mEditGameId != mSelectGame.mGameInfo.lGameId) {
                mBtnDel.setVisibility(View.GONE);
            } else {
                mBtnDel.setVisibility(View.VISIBLE);
            }
        }
        updateNickTitle(selectGame);
        updateBtnState();
    }

    private void updateNickTitle(GameEntity selectGame) {
        final String ID_PREFIX = "* 游戏ID";
        final String NICK_PREFIX = "* 游戏昵称";
        SpannableString title;
        // Game id 4 gets an ID title and hint, every other game a nickname title and hint.
        if (selectGame.mGameInfo.lGameId == 4L) {
            title = new SpannableString(ID_PREFIX);
            mEtNick.setHint(R.string.game_card_edit_hint_id);
        } else {
            title = new SpannableString(NICK_PREFIX);
            mEtNick.setHint(R.string.game_card_edit_hint_nick);
        }
        // Colors only the first character, the asterisk, of either title.
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFA4159)),
                0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvNickTitle.setText(title);
    }

    /**
     * Saving needs both a non-blank trimmed nickname and every category set; either check failing
     * disables the button.
     */
    private void updateBtnState() {
        String nickname = mEtNick.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            setSaveBtnEnable(false);
            return;
        }

        if (!mViewCateContainer.isAllSet()) {
            setSaveBtnEnable(false);
            return;
        }

        setSaveBtnEnable(true);
    }

    private void setSaveBtnEnable(boolean isEnable) {
        mBtnSave.setEnabled(isEnable);
        if (isEnable) {
            mBtnSave.setTextColor(getResources().getColor(R.color.common_text_black));
            mBtnSave.setBackgroundResource(R.drawable.bg_common_btn_radius_25dp);
        } else {
            mBtnSave.setTextColor(getResources().getColor(R.color.white_transparency_30_percent));
            mBtnSave.setBackground(mInvalidBg);
        }
    }

    @Override
    public void onValueSelect(GameCateKeyVal key, GameCateValue value) {
        updateBtnState();
    }

    @Override
    public void addGameCardSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void delGameCardSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showGameInfo(List<GameInfo> gameInfoList) {
        mLoadViewHelper.showNormalView();
        // 转换为GameEntity
        List<GameEntity> gameEntityList = new ArrayList<>(gameInfoList.size());
        for (int i = 0, len = gameInfoList.size(); i < len; ++i) {
            GameEntity entity = new GameEntity();
            GameInfo gameInfo = gameInfoList.get(i);
            entity.mGameInfo = gameInfo;
            // 如果存在游戏名片需要设置游戏名片详情
            UserGameInfo userGameInfo = null;
            if (mUserGameList != null) {
                for (UserGameInfo info : mUserGameList) {
                    if (gameInfo.lGameId == info.lGameId) {
                        userGameInfo = info;
                        break;
                    }
                }
            }
            if (userGameInfo != null) {
                entity.mUserGameNick = userGameInfo.getSGameNickName();
                List<GameCateKeyVal> keyValList = userGameInfo.getVGameCateKeyVal();
                if (keyValList != null) {
                    for (GameCateKeyVal keyVal : keyValList) {
                        List<GameCateValue> valueList = keyVal.getVGameCateValue();
                        if (valueList != null) {
                            // Only the first value of each category key is kept, stored under
                            // lCateKeyId; a key with values A and B ends up as A only.
                            GameCateValue value = valueList.get(0);
                            if (value != null) {
                                entity.mGameUserValue.put(keyVal.lCateKeyId, value);
                            }
                        }
                    }
                }
            }
            gameEntityList.add(entity);
        }
        // The adapter receives the list before any selection is made, so the selected entity is
        // one of its items.
        mGameAdapter.setData(gameEntityList);

        GameEntity selectGame = null;
        // When mUserGameList is null this loop is skipped and nothing is preselected, even though
        // isGameCanSelect would allow every game.
        if (mMode == MODE.MODE_ADD) {
            // 新增模式，选中列表中第一个可以新增的游戏
            if (mUserGameList != null) {
                for (GameEntity entity : gameEntityList) {
                    if (isGameCanSelect(entity)) {
                        selectGame = entity;
                        break;
                    }
                }
            }
        } else if (mMode == MODE.MODE_EDIT) {
            // 编辑模式
            for (GameEntity entity : gameEntityList) {
                // If the edited game id is not in the returned list, nothing is selected.
                if (entity.mGameInfo.lGameId == mEditGameId) {
                    selectGame = entity;
                    break;
                }
            }
        }

        if (selectGame != null) {
            selectGame(selectGame);
        }
    }

    /**
     * Returns false when the user already owns a card for this game id; a null card list lets
     * every game through.
     */
    private boolean isGameCanSelect(GameEntity game) {
        // 遍历用户已存在的游戏名片
        if (mUserGameList != null) {
            for (UserGameInfo info : mUserGameList) {
                if (game.mGameInfo.lGameId == info.lGameId) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void showErrorView(boolean netError) {
        if (netError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
        // Both retry paths simply request the game list again; showLoading and then showGameInfo
        // or showErrorView follow from the presenter.
        mLoadViewHelper.setRefreshOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.getGameInfo();
                }
            }
        });
        mLoadViewHelper.setRefreshBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.getGameInfo();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public GameCardContract.IGameCardPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveCardSetting();
                break;
            case R.id.commom_action_more:
                // Opens the confirmation dialog; the request is sent only after the user confirms.
                delCard();
            default:
        }
    }

    private void delCard() {
        DialogUtil.showNormalDialog(getContext(), "确定要删除这张名片？", null,
                getText(R.string.common_ok), getText(R.string.common_cancel),
                new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog) {
                        // Deletes by mEditGameId, the card the screen was opened for, not by the
                        // currently selected game.
                        mPresenter.delGameCard(mEditGameId, mRoomId);

                        // Reported only on confirmation, after the delete request is issued.
                        DataReporter.reportData("usr/click/delete/gamecard");
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    private void saveCardSetting() {
        // Repeats the nickname part of the enable rule so a blank nickname never reaches the
        // presenter.
        String nickname = mEtNick.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            return;
        }

        UserGameInfo gameInfo = new UserGameInfo();
        gameInfo.setLDomiId(UserManager.getInstance().getLoginDomiId());
        gameInfo.setLGameId(mSelectGame.mGameInfo.getLGameId());
        gameInfo.setSGameNickName(nickname);
        ArrayList<GameCateKeyVal> keyValList = new ArrayList<>();
        // Builds one GameCateKeyVal per stored category, each holding a single value, matching the
        // first-value-only form that showGameInfo reads back.
        for (Map.Entry<Long, GameCateValue> entry : mSelectGame.mGameUserValue.entrySet()) {
            GameCateKeyVal keyVal = new GameCateKeyVal();
            keyVal.setLGameId(mSelectGame.mGameInfo.getLGameId());
            keyVal.setLCateKeyId(entry.getKey());
            ArrayList<GameCateValue> valueList = new ArrayList<>(1);
            valueList.add(entry.getValue());
            keyVal.setVGameCateValue(valueList);
            keyValList.add(keyVal);
        }
        gameInfo.setVGameCateKeyVal(keyValList);
        // Edit mode carries the existing card's user-game id, found by mEditGameId; add mode
        // leaves it unset.
        if (mMode == MODE.MODE_EDIT) {
            if (mUserGameList != null) {
                for (UserGameInfo info : mUserGameList) {
                    if (mEditGameId == info.lGameId) {
                        gameInfo.setLUserGameId(info.getLUserGameId());
                        break;
                    }
                }
            }
        }
        // On success the presenter calls addGameCardSuccess, which closes the screen.
        mPresenter.addOrEditGameCard(gameInfo, mRoomId);
    }
}
