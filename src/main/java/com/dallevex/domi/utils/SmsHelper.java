/*
 * A ContentObserver on the whole SMS provider fires on any change there. Each firing re-queries
 * the inbox for the newest message newer than mRegisterTime and pulls a code from its body.
 * mLastCode suppresses a repeat of the code delivered last, so several change notifications for
 * one message give one callback. registerReadSms resets the start time and replaces the observer,
 * and unRegisterReadSms stops watching. Registration and query failures are logged, not thrown.
 */
package com.dallevex.domi.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.dallevex.mtp.logwrapper.KLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code from SMS that arrive while registered. It watches the SMS provider
 * (needs READ_SMS), takes the newest inbox message received after registration and hands the
 * first standalone run of 4 to 6 digits in it to the listener, on the handler's thread. Each code
 * is handed over once.
 */
public class SmsHelper {
    private static final String TAG = "SmsHelper";

    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds forbid a digit on either side, so "order 1234567, code 8842" yields 8842:
     * every 4 to 6 digit run inside the seven-digit number touches another digit.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    public interface SmsReceiveListener {
        void onReceiveSms(String sms);
    }

    private final Context mContext;
    private ContentObserver mObserver;
    private long mRegisterTime;
    /**
     * Kept across registrations, so a code equal to the last one delivered is not delivered again,
     * even after registering anew.
     */
    private String mLastCode;

    public SmsHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Starts watching; a second call replaces the earlier registration.
     */
    public void registerReadSms(Handler handler, final SmsReceiveListener listener) {
        // Drops any earlier observer first so two observers never report the same message.
        unRegisterReadSms();
        // Only messages dated after this moment count, which keeps codes already in the inbox out.
        mRegisterTime = System.currentTimeMillis();
        mObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                String code = readNewestCode();
                if (code != null && !code.equals(mLastCode)) {
                    mLastCode = code;
                    if (listener != null) {
                        listener.onReceiveSms(code);
                    }
                }
            }
        };
        try {
            // true also watches descendant URIs such as the inbox, where new messages show up.
            mContext.getContentResolver().registerContentObserver(SMS_URI, true, mObserver);
        } catch (SecurityException e) {
            KLog.error(TAG, "register sms observer failed: " + e.getMessage());
            // Without READ_SMS no observer stays registered and the listener is never called.
            mObserver = null;
        }
    }

    public void unRegisterReadSms() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    private String readNewestCode() {
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = null;
        try {
            // Sorting by date descending puts the newest message first, and only that row is read.
            cursor = resolver.query(SMS_INBOX_URI, new String[]{"body", "date"},
                    "date > ?", new String[]{String.valueOf(mRegisterTime)}, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if (!TextUtils.isEmpty(body)) {
                    Matcher matcher = CODE_PATTERN.matcher(body);
                    if (matcher.find()) {
                        return matcher.group();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing column, yields null, so this change delivers no code.
            KLog.error(TAG, "read sms failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
