/*
 * Chat user model for the message list, implementing IUser over a numeric id, a name and an
 * avatar.
 */
package com.dallevex.domi.module.chat.entity;

import android.text.TextUtils;

import com.dallevex.domi.login.manager.UserManager;

import domi.huya.com.imui.messagelist.commons.models.IUser;

import java.io.Serializable;

public class IMUser implements IUser, Serializable {
    public long userId;
    public String userName;
    public String avatar;

    public IMUser(){

    }

    public IMUser(long userId, String userName, String avatar) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        // The id is exposed as decimal text, e.g. userId 42 gives "42".
        return "" + userId;
    }

    @Override
    public String getDisplayName() {
        // Falls back to the id as text, e.g. userId 42 with an empty name shows "42".
        return TextUtils.isEmpty(userName) ? "" + userId : userName;
    }

    @Override
    public String getAvatarFilePath() {
        // For the logged-in user, the current account avatar wins over the stored one; every other
        // user gets the stored avatar.
        if(UserManager.getInstance().getCurrentLoginUser() != null &&
                userId == UserManager.getInstance().getCurrentLoginUser().getLDomiId()){
            return UserManager.getInstance().getCurrentLoginUser().getSAvatar();
        }
        return avatar;
    }
}
