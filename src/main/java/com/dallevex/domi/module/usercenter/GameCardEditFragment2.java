/*
 * Lets the user add or edit one game card by picking a game from a horizontal list, typing a
 * nickname, choosing one value per game category, and saving. onCreate reads the mode, the user's
 * existing cards, a game id to preselect and a room id from the arguments. onViewCreated builds
 * the views and asks the presenter for the game list, and the answer arrives in showGameInfo. That
 * method wraps each game in a GameEntity, prefilled from a matching existing card, and preselects
 * one. The selected entity is the shared state: the nickname watcher writes into it, the category
 * container is built from it, and saveCardSetting turns it into a UserGameInfo for the presenter.
 */
package com.dallevex.domi.module.usercenter;

import android.content.DialogInterface;
import android.graphics.Rect;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.GameInfo;
import com.duowan.DOMI.UserGameInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.usercenter.entity.GameEntity;
import com.dallevex.domi.module.usercenter.mvp.GameCardContract;
import com.dallevex.domi.module.usercenter.mvp.GamePresenter;
import com.dallevex.domi.module.videocall.event.CloseDialogEvent;
import com.dallevex.domi.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameCardEditFragment2 extends DelegateFragment implements GameCardContract.IGameCardView, View.OnClickListener,
        GameCategorySelectView2.OnValueSelectStateListener {

    /**
     * Compared with the int argument KEY_PARAM_1. A missing argument leaves 0, which matches
     * neither constant, so showGameInfo preselects nothing while item clicks follow the edit-mode
     * rule.
     */
    public interface MODE {
        int MODE_ADD = 2;
        int MODE_EDIT = 1;
    }

    private LoadViewHelper mLoadViewHelper;

    private TextView mTvNickTitle;
    private RecyclerView mRvGameList;
    private GameTopListAdapter mGameAdapter;
    /**
     * Null until the first selectGame call. It points at an entity inside the adapter's list, so
     * edits made to it persist when the user switches games and comes back.
     */
    private GameEntity mSelectGame;

    private EditText mEtNick; // 输入的昵称
    private GameCategoryViewGroup2 mViewCateContainer; // 游戏属性显示容器
    private TextView mBtnSave; // 保存

    private int mMode;
    /**
     * The user's existing cards, possibly null. They drive the duplicate check, the prefilling in
     * showGameInfo and the lookup of the card id when saving an edit.
     */
    private List<UserGameInfo> mUserGameList;
    /**
     * The game to preselect. In edit mode it is also the card being edited, which the user may
     * reselect even though it appears in mUserGameList.
     */
    private long mEditGameId;
    private long mRoomId;

    private GameCardContract.IGameCardPresenter mPresenter;
    private Drawable mInvalidBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMode = bundle.getInt("KEY_PARAM_1");
            mUserGameList = bundle.getParcelableArrayList("KEY_PARAM_2");
            mEditGameId = bundle.getLong("KEY_PARAM_3");
            mRoomId = bundle.getLong("KEY_PARAM_4");
        }
        mPresenter = new GamePresenter(this);
        mInvalidBg = getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        // mutate() gives this drawable its own state, so the alpha change does not fade other
        // users of the same resource. Alpha 76 of 255 is roughly 30% opacity.
        mInvalidBg.mutate();
        mInvalidBg.setAlpha(76);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_game_card_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The answer comes back through showGameInfo on success or showErrorView on failure. Until
        // then the loading view set in initView stays up.
        mPresenter.getGameInfo();
    }

    private void initView(View parent) {
        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.setNormalLayoutId(R.id.layout_content);
        mLoadViewHelper.attachView(parent);
        mLoadViewHelper.showLoadingView();

        mTvNickTitle = parent.findViewById(R.id.iv_title_nick);
        mEtNick = parent.findViewById(R.id.game_nickname_et);
        mBtnSave = parent.findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(this);

        mRvGameList = parent.findViewById(R.id.rv_game_list);
        mRvGameList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Insets of 24dp on each side, so two neighbouring items sit 48dp apart.
                outRect.left = DensityUtil.dip2px(getContext(), 24);
                outRect.right = DensityUtil.dip2px(getContext(), 24);
            }
        });
        mRvGameList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mGameAdapter = new GameTopListAdapter();
        mGameAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                GameEntity selectGame = (GameEntity) item;
                // Tapping the already selected game returns early, so selectGame does not rerun
                // and reset the nickname field and category container.
                if (mGameAdapter.getSelectGame() != null
                        && mGameAdapter.getSelectGame().mGameInfo.getLGameId() == selectGame.mGameInfo.getLGameId()) {
                    // 选中同一个游戏，无操作
                    return;
                }
                // In add mode, any game that already has a card is refused with a toast. In edit
                // mode, the edited game itself is let through. For example, when editing game 7
                // with cards for games 7 and 9, tapping 7 is allowed and tapping 9 shows the
                // toast.
                if (mMode == MODE.MODE_ADD) {
                    // 添加
                    if (!isGameCanSelect(selectGame)) {
                        ToastUtil.showShort("已经存在该游戏名片");
                        return;
                    }
                } else {
                    // 编辑
                    if (selectGame.mGameInfo.lGameId != mEditGameId &&
                            !isGameCanSelect(selectGame)) {
                        ToastUtil.showShort("已经存在该游戏名片");
                        return;
                    }
                }

                selectGame(selectGame);
            }
        });
        mRvGameList.setAdapter(mGameAdapter);

        mViewCateContainer = parent.findViewById(R.id.view_category_container2);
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
                // The trimmed text is stored on the selected entity. Calling setText in selectGame
                // also fires this watcher, which writes the same value back.
                String text = s.toString().trim();
                if (mSelectGame != null) {
                    mSelectGame.mUserGameNick = text;
                }
                updateBtnState();
            }
        });
    }

    private void selectGame(GameEntity selectGame) {
        // mSelectGame must be assigned before setText below, because the text watcher triggered by
        // setText writes into mSelectGame. In the other order, the new game's nickname would
        // overwrite the previous game's entity.
        mSelectGame = selectGame;
        mGameAdapter.setSelectGame(selectGame);
        mEtNick.setText(selectGame.mUserGameNick);
        mViewCateContainer.init(selectGame, true);

        updateNickTitle(selectGame);
        // Runs after the container init, so isAllSet reflects the newly selected game's
        // categories.
        updateBtnState();
    }

    private void updateNickTitle(GameEntity selectGame) {
        SpannableString nickTitle;
        // Game id 4 gets "game ID" wording for the title and hint. Every other id gets "game
        // nickname" wording.
        if (selectGame.mGameInfo.getLGameId() == 4) {
            nickTitle = new SpannableString("* " + "游戏ID");
            mEtNick.setHint("输入您的游戏ID，方便小伙伴更快找到你");
        } else {
            nickTitle = new SpannableString("* " + "游戏昵称");
            mEtNick.setHint("输入您的游戏昵称，方便小伙伴更快找到你");
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFA4159));
        // The span covers index 0 to 1, which colours only the leading asterisk.
        nickTitle.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvNickTitle.setText(nickTitle);
    }

    /**
     * Save is enabled only when the trimmed nickname is non-empty and every category is set. For
     * example, a nickname of "  " trims to empty and keeps Save disabled.
     */
    private void updateBtnState() {
        if (TextUtils.isEmpty(mEtNick.getText().toString().trim())) {
            setSaveBtnEnable(false);
        } else {
            if (!mViewCateContainer.isAllSet()) {
                setSaveBtnEnable(false);
            } else {
                setSaveBtnEnable(true);
            }
        }
    }

    private void setSaveBtnEnable(boolean enable) {
        mBtnSave.setEnabled(enable);
        if (enable) {
            mBtnSave.setTextColor(getResources().getColor(R.color.common_text_black));
            mBtnSave.setBackgroundResource(R.drawable.bg_common_btn_radius_25dp);
        } else {
            mBtnSave.setTextColor(getResources().getColor(R.color.white_transparency_30_percent));
            // All disabled states reuse the one mutated, faded drawable made in onCreate.
            mBtnSave.setBackground(mInvalidBg);
        }
    }

    @Override
    public void onValueSelect(GameCateKeyVal keyVal, GameCateValue value) {
        // 属性选择改变，更新按钮状态
        updateBtnState();
    }

    @Override
    public void addGameCardSuccess() {
        // Posts CloseDialogEvent on the event bus once the presenter reports the add or edit
        // succeeded.
        EventBusManager.post(new CloseDialogEvent());
    }

    @Override
    public void delGameCardSuccess() {

    }

    @Override
    public void showGameInfo(List<GameInfo> gameInfos) {
        mLoadViewHelper.showNormalView();

        // Builds one entity per game in the server's order, which is the order the list shows.
        List<GameEntity> models = new ArrayList<>(gameInfos.size());
        for (int i = 0; i < gameInfos.size(); i++) {
            GameEntity model = new GameEntity();
            model.mGameInfo = gameInfos.get(i);
            UserGameInfo userCardGame = null;
            if (mUserGameList != null) {
                // Takes the first existing card with the same game id. Games without a card keep
                // an empty nickname and no preset values.
                for (UserGameInfo temp : mUserGameList) {
                    if (model.mGameInfo.lGameId == temp.lGameId) {
                        userCardGame = temp;
                        break;
                    }
                }
            }
            if (userCardGame != null) {
                // 设置默认的用户昵称
                model.mUserGameNick = userCardGame.getSGameNickName();
                // 初始化默认值
                List<GameCateKeyVal> vGameCateKeyVal = userCardGame.getVGameCateKeyVal();
                if (vGameCateKeyVal != null) {
                    for (int j = 0; j < vGameCateKeyVal.size(); j++) {
                        GameCateKeyVal keyVal = vGameCateKeyVal.get(j);
                        List<GameCateValue> cateValues = keyVal.getVGameCateValue();
                        if (cateValues != null) {
                            // 每个属性只取第一个值
                            GameCateValue cateValue = cateValues.get(0);
                            if (cateValue != null) {
                                model.mGameUserValue.put(keyVal.lCateKeyId, cateValue);
                            }
                        }
                    }
                }
            }

            models.add(model);
        }

        // The data is set before the default selection so that setSelectGame's refresh draws the
        // highlight on the new rows.
        mGameAdapter.setData(models);
        // 默认选中
        GameEntity defaultSelect = null;
        // Both modes preselect the entity whose id equals mEditGameId, but add mode does so only
        // when mUserGameList is non-null. If no entity matches, nothing is selected and the
        // nickname field and Save button stay untouched.
        if (mMode == MODE.MODE_ADD) {
            if (mUserGameList != null) {
                for (GameEntity gameEntity : models) {
                    if (gameEntity.mGameInfo.lGameId == mEditGameId) {
                        defaultSelect = gameEntity;
                        break;
                    }
                }
            }
        } else {
            if (mMode == MODE.MODE_EDIT) {
                for (GameEntity gameEntity : models) {
                    if (gameEntity.mGameInfo.lGameId == mEditGameId) {
                        defaultSelect = gameEntity;
                        break;
                    }
                }
            }
        }
        if (defaultSelect != null) {
            selectGame(defaultSelect);
        }
    }

    /**
     * Returns false when any existing card has this game's id. A null card list makes every game
     * selectable.
     */
    private boolean isGameCanSelect(GameEntity gameEntity) {
        if (mUserGameList != null) {
            for (UserGameInfo game : mUserGameList) {
                if (gameEntity.mGameInfo.lGameId == game.lGameId) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void showErrorView(boolean isOfflineError) {
        if (isOfflineError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
        // Both retry hooks repeat the same request as onViewCreated. The outcome goes back through
        // showGameInfo or showErrorView.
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
        // Returns true once the host activity is gone or finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commom_action_more: // 删除
                delCard();
                break;
            case R.id.btn_save: // 保存
                // 防重复点击
                if (!ClickViewDelayHelper.enableClick(v)) {
                    return;
                }
                saveCardSetting();
                break;
        }
    }

    private void delCard() {
        DialogUtil.showNormalDialog(getContext(), "确定要删除这张名片？", null, getText(R.string.common_ok), getText(R.string.common_cancel), new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                // Deletes by mEditGameId and mRoomId, not by the current selection. The OK handler
                // does not dismiss the dialog itself.
                mPresenter.delGameCard(mEditGameId, mRoomId);
                DataReporter.reportData("usr/click/delete/gamecard");
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh UserGameInfo from the login id, the selected game's id, the trimmed nickname
     * and one GameCateKeyVal per entry in mGameUserValue. Each GameCateKeyVal holds a single
     * value. For example, a map of {3→A, 5→B} yields two entries, key 3 holding [A] and key 5
     * holding [B].
     */
    private void saveCardSetting() {
        // 用户的昵称
        String nickname = mEtNick.getText().toString().trim();
        // The method returns without any request when the trimmed nickname is empty.
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        UserGameInfo gameCardInfo = new UserGameInfo();
        gameCardInfo.setLDomiId(UserManager.getInstance().getLoginDomiId());
        gameCardInfo.setLGameId(mSelectGame.mGameInfo.getLGameId());
        gameCardInfo.setSGameNickName(nickname);
        // 属性信息
        ArrayList<GameCateKeyVal> userGameCateKeyVals = new ArrayList<>();
        Iterator<Map.Entry<Long, GameCateValue>> it = mSelectGame.mGameUserValue.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, GameCateValue> entry = it.next();
            GameCateKeyVal keyVal = new GameCateKeyVal();
            keyVal.setLGameId(mSelectGame.mGameInfo.getLGameId());
            keyVal.setLCateKeyId(entry.getKey());
            ArrayList<GameCateValue> gameCateValues = new ArrayList<>(1);
            gameCateValues.add(entry.getValue());
            keyVal.setVGameCateValue(gameCateValues);
            userGameCateKeyVals.add(keyVal);
        }
        gameCardInfo.setVGameCateKeyVal(userGameCateKeyVals);
        // 如果是编辑设置一下UserGameId
        if (mMode == MODE.MODE_EDIT) {
            // Edit mode copies lUserGameId from the existing card whose game id equals
            // mEditGameId. Add mode, or a failed lookup, leaves it unset. Both modes then make the
            // same presenter call.
            UserGameInfo editGame = null;
            if (mUserGameList != null) {
                for (UserGameInfo game : mUserGameList) {
                    if (mEditGameId == game.lGameId) {
                        editGame = game;
                        break;
                    }
                }
            }
            if (editGame != null) {
                gameCardInfo.setLUserGameId(editGame.getLUserGameId());
            }
        }
        mPresenter.addOrEditGameCard(gameCardInfo, mRoomId);
    }

    /**
     * Keeps its own selected entity, separate from the fragment's field, to decide which row shows
     * the check mark.
     */
    class GameTopListAdapter extends BaseAdapter<GameEntity, GameTopListAdapter.GameItemViewHolder> {
        private GameEntity mSelectGame;

        @Override
        public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GameItemViewHolder(LayoutInflater.from(CommonApplication.getContext())
                    .inflate(R.layout.item_game_edit_top_layout2, parent, false));
        }

        @Override
        public void onBindViewHolder(GameItemViewHolder holder, int position) {
            GameEntity gameInfo = mDataList.get(position);
            holder.bind(gameInfo, position);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public GameEntity getSelectGame() {
            return mSelectGame;
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
         * drawn in one pass.
         */
        public void setSelectGame(GameEntity selectGame) {
            mSelectGame = selectGame;
            notifyDataSetChanged();
        }

        class GameItemViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvGameName;
            private ImageView mIvGameCover;
            private View mIvSelect;

            public GameItemViewHolder(View itemView) {
                super(itemView);
                mTvGameName = itemView.findViewById(R.id.tv_game_name);
                mIvGameCover = itemView.findViewById(R.id.iv_game_cover);
                mIvSelect = itemView.findViewById(R.id.iv_game_select);
            }

            public void bind(final GameEntity gameInfo, final int position) {
                // The click listener is reset on every bind so that it carries this row's entity
                // and position into the shared item click listener.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mItemClickListener) {
                            mItemClickListener.onItemClick(v, gameInfo, position);
                        }
                    }
                });
                mTvGameName.setText(gameInfo.mGameInfo.getSGameName());
                ApplicationController.getImageLoader().loadImage(gameInfo.mGameInfo.sGameCover, mIvGameCover, 0);
                // Hidden first because holders are recycled. Otherwise a row reused from the
                // selected game would keep its check mark.
                mIvSelect.setVisibility(View.INVISIBLE);
                if (mSelectGame != null && mSelectGame.mGameInfo.getLGameId() == gameInfo.mGameInfo.getLGameId()) {
                    mIvSelect.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
