/*
 * Base for one third-party login option. Subclasses provide the title, partner type, icon and
 * auth(), and may override the empty handleActivityResult and detach hooks. Outcomes reach
 * listeners through the static post helpers, which wrap a ThirdAuthEvent and post it on
 * EventBusManager.
 */
package com.dallevex.commonlib.thirdparty.login;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.event.ThirdAuthEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseAuthItem {

    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_TWITTER = 2;
    public static final int TYPE_GOOGLE = 3;
    public static final int TYPE_INS = 4;
    public static final int TYPE_QQ = 5;
    public static final int TYPE_WECHAT = 6;
    public static final int TYPE_SINA = 7;
    public static final int TYPE_STEAM = 8;

    /**
     * Source-only marker for int partner-type values; the annotation itself lists no allowed
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PartnerType {
    }

    protected final Activity mActivity;

    public abstract String getTitle();

    @PartnerType
    public abstract int getPartnerType();

    public abstract int getIcon(boolean player);

    public abstract void auth();

    public BaseAuthItem(Activity activity) {
        mActivity = activity;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void detach() {
    }

    public static void postThirdAuthSuccessEvent(int partnerType, ThirdLoginEntity entity) {
        EventBusManager.post(new ThirdAuthEvent(ThirdAuthEvent.STATUS_SUCCESS, partnerType, entity));
    }

    public static void postThirdAuthFailEvent(int partnerType, String errMsg) {
        EventBusManager.post(new ThirdAuthEvent(ThirdAuthEvent.STATUS_FAIL, partnerType, errMsg));
    }

    /**
     * The empty string selects the errMsg constructor, so a cancel event carries no entity.
     */
    public static void postThirdAuthCancelEvent(int partnerType) {
        EventBusManager.post(new ThirdAuthEvent(ThirdAuthEvent.STATUS_CANCEL, partnerType, ""));
    }
}
