package com.dallevex.mtp.push.wup;

import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.DelPushTokenBindingReq;
import com.duowan.HYMP.PushToken;

import java.util.ArrayList;

/**
 * Builds the request that unbinds the given tokens from the user.
 */
public class DelPushToken {

    public static DelPushTokenBindingReq getDelPushTokenBindingReq(ArrayList<PushToken> tokens, BizUserId userId) {
        return new DelPushTokenBindingReq(userId, tokens);
    }
}
