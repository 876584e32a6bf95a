/*
 * Wraps a FriendInfo together with the nickname that an indexable list sorts and groups it by.
 * setFieldPinyinIndexBy ignores its argument, so no pinyin form is stored.
 */
package com.dallevex.domi.module.home.entity;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.commonlib.widget.indexablerv.IndexableEntity;

public class FriendListUserEntity implements IndexableEntity {

    private String mNick;
    public FriendInfo mFriendInfo;
    public FriendListUserEntity(String nick, FriendInfo friendInfo) {
        this.mNick = nick;
        this.mFriendInfo = friendInfo;

    }

    public String getFieldIndexBy() {
        return mNick;
    }

    public void setFieldIndexBy(String nick) {
        this.mNick = nick;
    }

    @Override
    public void setFieldPinyinIndexBy(String indexByString) {
    }
}
