/*
 * Mutable holder for one game's info, a long-keyed map of category values, and a nickname.
 */
package com.dallevex.domi.module.usercenter.entity;

import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.GameInfo;

import java.util.HashMap;
import java.util.Map;

public class GameEntity {
    public GameInfo mGameInfo;
    public Map<Long, GameCateValue> mGameUserValue = new HashMap<>();
    public String mUserGameNick;
}
