package com.dallevex.commonlib.permission.kt;

import java.util.List;

/**
 * Answer to PermissionManager.request. Exactly one method is called, once, on the main thread.
 */
public interface RequestCallback {

    /**
     * Every requested permission is granted, also when all of them were granted before.
     */
    void onAllGranted();

    /**
     * At least one permission was refused. deniedList holds those the user may be asked for
     * again, neverAskList those refused with "don't ask again"; either list may be empty.
     */
    void onDenied(List<String> deniedList, List<String> neverAskList);
}
