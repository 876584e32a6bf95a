/*
 * Adapts a nick plus its AccountInfo to IndexableEntity, indexing by nick.
 */
package com.dallevex.domi.module.channel.entity;

import com.duowan.DOMI.AccountInfo;
import com.dallevex.commonlib.widget.indexablerv.IndexableEntity;

public class ChooseChannelUserEntity implements IndexableEntity{
    private String mNick;

    public ChooseChannelUserEntity(String mNick, AccountInfo accountInfo) {
        this.mNick = mNick;
        mAccountInfo = accountInfo;
    }

    public AccountInfo mAccountInfo;

    @Override
    public String getFieldIndexBy() {
        return mNick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Overwrites the nick, so getFieldIndexBy returns the new value afterwards.
        this.mNick = indexField;
    }

    /**
     * The pinyin value is ignored; nothing stores it.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
