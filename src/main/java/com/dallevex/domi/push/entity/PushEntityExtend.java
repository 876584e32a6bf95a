package com.dallevex.domi.push.entity;

import com.dallevex.mtp.push.PushEntity;

/**
 * A push built in the app that can carry styled text (for example a coloured "@all" prefix).
 * MessageHandler shows a non-empty extra content in place of the alert.
 */
public class PushEntityExtend extends PushEntity {

    private transient CharSequence extraContent;

    public CharSequence getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(CharSequence extraContent) {
        this.extraContent = extraContent;
    }
}
