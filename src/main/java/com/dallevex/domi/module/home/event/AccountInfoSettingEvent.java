/*
 * Carries one AccountInfo as the payload of an account-info setting event, in a public mutable
 * field.
 */
package com.dallevex.domi.module.home.event;

import com.duowan.DOMI.AccountInfo;

public class AccountInfoSettingEvent {
    public AccountInfo accountInfo;

    public AccountInfoSettingEvent(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
