/*
 * Holds a member's info together with a numeric rank and a sent flag, on top of the shared base
 * entity.
 */
package com.dallevex.domi.module.videogame.entity;

import com.duowan.DOMI.MemberInfo;
import com.dallevex.domi.base.entity.BaseEntity;

public class UserRankEntity extends BaseEntity {
    public MemberInfo memberInfo;
    public int mRank;
    public boolean mIsSend;

    public UserRankEntity(){
        super();
    }
}
