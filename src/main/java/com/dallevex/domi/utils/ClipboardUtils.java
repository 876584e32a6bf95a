/*
 * Writes text to, clears, and reads the system clipboard through ClipboardManager, using
 * plain-text clips with no label.
 */
package com.dallevex.domi.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.text.TextUtils;

/**
 * description: 剪贴板操作
 */
public final class ClipboardUtils {
    /**
     * 复制文本到系统剪切板
     *
     * @param text text
     */
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public static void setClipboardText(Context context, String text) {
        // From HONEYCOMB on, a plain-text ClipData is set as the primary clip; older releases fall
        // back to the text-only android.text.ClipboardManager.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clip = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clipData = ClipData.newPlainText(null, text);
            clip.setPrimaryClip(clipData);
        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
        }
    }

    /**
     * @param context
     */
    public static void clearClip(Context context) {
        android.content.ClipboardManager clip = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing replaces the primary clip with an empty plain-text one. hasPrimaryClip stays
        // true afterwards, but getClipText then returns null because the text is empty.
        android.content.ClipData clipData = ClipData.newPlainText(null,"");
        clip.setPrimaryClip(clipData);
    }

    /**
     * Only the first item is read. The method returns null when there is no clip, when the clip is
     * not plain text, or when that item's text is empty.
     */
    public static String getClipText(Context context) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        android.content.ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            android.content.ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getText())) {
                    return item.getText().toString();
                }
            }
        }
        return null;
    }

}
