package com.dallevex.mtp.push.wup;

import android.content.Context;

import com.duowan.HYMP.AddPushTokenBindingReq;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.PushToken;
import com.duowan.HYMP.UserLocation;
import com.dallevex.mtp.utils.DeviceUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Builds the request that binds one push token to the user.
 */
public class AddPushToken {

    /**
     * type is the server's token type code; the token bytes are sent as US-ASCII text.
     */
    public static AddPushTokenBindingReq getAddPushTokenBindingReq(Context context, int type, byte[] token, BizUserId userId) {
        ArrayList<PushToken> tokens = new ArrayList<>();
        tokens.add(new PushToken(type, token == null ? "" : new String(token, Charset.forName("US-ASCII"))));
        String imei = DeviceUtils.getImei(context);
        return new AddPushTokenBindingReq(userId, tokens, imei == null ? "" : imei, new UserLocation());
    }
}
