/*
 * Stacks a GameCategorySelectView2 for each category of a game in this LinearLayout and mirrors
 * every pick into the game entity's map of the user's values, keyed by category id. init keeps the
 * entity and builds the selectors from its game info. onValueSelect records each pick in that map
 * and then passes it to the outer listener. isAllSet judges completeness from the map's size, and
 * the entity's map is changed in place rather than copied.
 */
package com.dallevex.domi.module.usercenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.GameInfo;
import com.dallevex.domi.module.usercenter.entity.GameEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameCategoryViewGroup2 extends LinearLayout implements GameCategorySelectView2.OnValueSelectStateListener {

    private GameEntity mGameEntity;
    private GameCategorySelectView2.OnValueSelectStateListener mValueSelectStateListener;
    private List<GameCategorySelectView2> mSelectViewList = new ArrayList<>();

    public GameCategoryViewGroup2(Context context) {
        super(context);
    }

    public GameCategoryViewGroup2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameCategoryViewGroup2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Replaces any earlier children. setCategoryInfo runs before any selection call because the
     * selector's select methods read the list it loads. A stored value is marked by its id. When
     * the map has nothing for the category and selectDefault is true, the first value in the
     * category's list is marked; otherwise the category starts unmarked.
     */
    public void init(GameEntity gameEntity, boolean selectDefault) {
        this.mGameEntity = gameEntity;
        GameInfo gameInfo = gameEntity.mGameInfo;
        Map<Long, GameCateValue> userValueMap = gameEntity.mGameUserValue;
        List<GameCateKeyVal> vGameCateKeyVal = gameInfo.getVGameCateKeyVal();
        removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < vGameCateKeyVal.size(); i++) {
            GameCateKeyVal gameCateKeyVal = vGameCateKeyVal.get(i);
            GameCategorySelectView2 gameCategorySelectView = new GameCategorySelectView2(getContext());
            gameCategorySelectView.setOnValueSelectStateListenerl(this);
            gameCategorySelectView.setCategoryInfo(gameCateKeyVal);
            GameCateValue gameCateValue = userValueMap.get(gameCateKeyVal.lCateKeyId);
            if (gameCateValue != null) {
                gameCategorySelectView.setSelectValue(gameCateValue.getLCateValueId());
            } else {
                if (selectDefault) {
                    gameCategorySelectView.selectDefault();
                }
            }
            addView(gameCategorySelectView, layoutParams);
            requestLayout();
            mSelectViewList.add(gameCategorySelectView);
        }


    }

    public void setValueSelectStateListener(GameCategorySelectView2.OnValueSelectStateListener valueSelectStateListener) {
        mValueSelectStateListener = valueSelectStateListener;
    }

    /**
     * Compares counts, not keys: a game with 2 categories and 2 stored values returns true.
     * Without a prior init it returns false.
     */
    public boolean isAllSet() {
        if (mGameEntity != null) {
            Map<Long, GameCateValue> userValueMap = mGameEntity.mGameUserValue;
            GameInfo gameInfo = mGameEntity.mGameInfo;
            List<GameCateKeyVal> vGameCateKeyVal = gameInfo.getVGameCateKeyVal();
            if (userValueMap.size() == vGameCateKeyVal.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The map update comes before forwarding so the outer listener reads the new state. Picking
     * again in a category overwrites its entry rather than adding one.
     */
    @Override
    public void onValueSelect(GameCateKeyVal categoryKey, GameCateValue cateValue) {
        if (mGameEntity != null) {
            mGameEntity.mGameUserValue.put(categoryKey.lCateKeyId, cateValue);
        }
        if (mValueSelectStateListener != null) {
            mValueSelectStateListener.onValueSelect(categoryKey, cateValue);
        }
    }
}
