/*
 * Looks up share targets by SharePlatform code, singly or as a list, and routes activity results
 * to them.
 */
package com.dallevex.commonlib.thirdparty.share;

import android.content.Intent;

import java.util.List;

public interface IShareTemplates {

    boolean isEnableShare();

    IShareItem getShareItem(int platform);

    List<IShareItem> getShareItemList(int... platforms);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

}
