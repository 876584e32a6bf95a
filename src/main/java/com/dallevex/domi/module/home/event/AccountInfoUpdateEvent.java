/*
 * Carries one AccountInfo as the payload of an account-info update event, in the public field
 * mAccountInfo.
 */
package com.dallevex.domi.module.home.event;

import com.duowan.DOMI.AccountInfo;

public class AccountInfoUpdateEvent {
    public AccountInfo mAccountInfo;

    public AccountInfoUpdateEvent(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }
}
