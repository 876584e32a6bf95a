/*
 * Sends each of the four permission outcomes to the ChatFragment method of the same role: granted,
 * never ask, rationale and denied. Each callback compares the reported array with the fixed camera
 * and storage pair. When the pair does not match, the result is dropped in release, while debug
 * mode throws at once.
 */
package com.dallevex.domi.module.chat;

import android.Manifest;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

/**
 * Routes permission results to ChatFragment's annotated methods. Only the exact array
 * {CAMERA, WRITE_EXTERNAL_STORAGE} matches.
 */
public final class ChatFragment$OnGrantedListener implements OnGrantedListener<ChatFragment> {

    Arrays mArrays;

    /**
     * Arrays.equals compares order as well, so a report of {WRITE_EXTERNAL_STORAGE, CAMERA} or of
     * CAMERA alone falls into the else branch.
     */
    @Override
    public void onGranted(ChatFragment receiver, String[] permissions) {
        // A grant of both opens the camera through granted().
        if (Arrays.equals(permissions, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE })) {
            receiver.granted();
        } else if (PermissionManager.getInstance().isDebug()) {
            // With debug off an unknown array is silently dropped; with it on the app crashes so
            // that a missing callback shows at once.
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onNeverAsk(ChatFragment receiver, String[] permissions) {
        if (Arrays.equals(permissions, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE })) {
            // Called when the user has asked the system not to ask again for the pair.
            receiver.onNeverAsk();
        } else if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onShowRationale(ChatFragment receiver, String[] permissions) {
        if (Arrays.equals(permissions, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE })) {
            receiver.onShowRationale();
        } else if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onDenied(ChatFragment receiver, String[] permissions) {
        if (Arrays.equals(permissions, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE })) {
            receiver.onDenied();
        } else if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

}
