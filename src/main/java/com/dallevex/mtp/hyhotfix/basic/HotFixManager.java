/*
 * Static helpers that drive Tinker patch install and rollback, and keep per-app-version patch
 * state in SharedPreferences. That state is the current rule id, a rollback mark, a reported flag,
 * and a pending report event for each rule. The preferences file is named SP_NAME plus HotFixSdk's
 * versionCode, so every helper reads the installed HotFixSdk singleton. The writers for rule,
 * rollback and reported state hold a file lock on "cloudpatch.lock" in the app data directory
 * while they write. reportInMainProc sends a result to the server; on success it marks the rule
 * reported and clears the pending event, and on error it stores the event.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyhotfix.jce.UserId;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareFileLockHelper;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public class HotFixManager {


    private static HotFixManager msInstance;
    public static final String TAG = "NewHotFix";

    //tinker
    public static void install(Context context, String patchPath) {
        // Tinker applies the patch on its own; this method returns nothing about the outcome.
        TinkerInstaller.onReceiveUpgradePatch(context, patchPath);
    }

    /**
     * Finds the version directory Tinker derives from the patch file and checks for that version's
     * file under Tinker's patch directory. A null directory name gives false without touching the
     * disk.
     */
    public static boolean isInstalled(Context context, String patchPath) {

        String directory = SharePatchFileUtil.getPatchVersionDirectory(patchPath);
        if (directory == null) {
            return false;
        }
        directory = SharePatchFileUtil.getPatchDirectory(context).getAbsolutePath() + "/" + directory;
        String fileName = SharePatchFileUtil.getPatchVersionFile(patchPath);
        if (new File(directory, fileName).exists()) {
            return true;
        }
        return false;
    }
    public static String downloadPath(Context context) {
        // This reads the singleton directly and has no catch, so calling it before
        // HotFixSdk.installInstance throws instead of falling back.
        String downloadPath = HotFixSdk.getInstance().downloadPath;
        // A null or empty configured path falls back to the app's external files directory (or the
        // internal files directory when external storage is unavailable) plus "hotfix".
        if (downloadPath == null || "".equals(downloadPath)) {
            File externalDir = context.getExternalFilesDir("");
            downloadPath = (externalDir != null ? externalDir : context.getFilesDir()).getAbsolutePath() + File.separator + "hotfix";
        }
        return downloadPath;
    }

    /**
     * Clears the mark before asking Tinker to roll back, so each mark triggers at most one
     * rollback.
     */
    public static boolean rollbackIfMarked(Context context) {
        if (markedRollback(context)) {
            MTPApi.LOGGER.info(TAG, "real rollback patch");
            // commit() writes synchronously, so the cleared mark is on disk before rollbackPatch
            // runs.
            context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).edit().putBoolean("ROLLBACK", false).commit();
            Tinker.with(context).rollbackPatch();
            return true;
        }
        return false;
    }

    /**
     * Any exception while locking or reading yields false, so a failure reads as "no rollback
     * pending". A missing SDK instance is one such failure.
     */
    public static boolean markedRollback(Context context) {
        ShareFileLockHelper lock = null;
        try {
            lock = ShareFileLockHelper.getFileLock(getLockFile(context));
            return context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).getBoolean("ROLLBACK", false);
        } catch (Exception e) {
            return false;
        } finally {
            if (lock != null) {
                try {
                    lock.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Errors are swallowed, so the mark can fail silently; rollbackIfMarked acts on it later.
     */
    public static void markRollback(Context context) {
        MTPApi.LOGGER.info(TAG, "patch rollback mark");
        ShareFileLockHelper lock = null;
        try {
            lock = ShareFileLockHelper.getFileLock(getLockFile(context));
            context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).edit().putBoolean("ROLLBACK", true).commit();
            return;
        } catch (Exception e) {
        } finally {
            if (lock != null) {
                try {
                    lock.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * A new rule starts as not reported, so its result is still due to be sent.
     */
    public static void recordNewPatch(Context context, int ruleId) {
        recordPatch(context, ruleId, false);
    }

    /**
     * One commit replaces the rule id, clears any pending rollback and sets the reported flag
     * together, so no other locked reader sees a mix of old and new values.
     */
    public static void recordPatch(Context context, int ruleId, boolean reported) {
        ShareFileLockHelper lock = null;
        try {
            lock = ShareFileLockHelper.getFileLock(getLockFile(context));
            context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE)
                    .edit()
                    .putInt("RULE_ID", ruleId)
                    .putBoolean("ROLLBACK", false)
                    .putBoolean("REPORTED", reported)
                    .commit();
        } catch (Exception e) {
        } finally {
            if (lock != null) {
                try {
                    lock.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Marks the rule reported only while it is still the stored one; the stored rule and the
     * rollback mark stay as they are.
     */
    private static void markReported(Context context, int ruleId) {
        ShareFileLockHelper lock = null;
        try {
            lock = ShareFileLockHelper.getFileLock(getLockFile(context));
            // The check and the write happen under one lock, so a recordPatch from another process
            // cannot slip in between. A late response for an older rule then leaves the newer rule
            // unreported.
            if (readCurRuleId(context) == ruleId) {
                context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).edit().putBoolean("REPORTED", true).commit();
            }
        } catch (Exception e) {
        } finally {
            if (lock != null) {
                try {
                    lock.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads without the lock; -1 means no rule stored or the read failed.
     */
    public static int readCurRuleId(Context context) {
        int ruleId;
        try {
            ruleId = context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).getInt("RULE_ID", -1);
        } catch (Exception e) {
            ruleId = -1;
        }
        return ruleId;
    }

    public static boolean isCurRuleReported(Context context) {
        try {
            return context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).getBoolean("REPORTED", false);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Events are kept per rule under "RESULT_" plus the rule id, e.g. rule 17 uses "RESULT_17".
     * Writing -1 is how a pending event is cleared, since readReportEvent also returns -1 for
     * none.
     */
    public static void saveReportEvent(Context context, int ruleId, int event) {
        MTPApi.LOGGER.debug(HotFixManager.TAG, "save report ev:%d,rule:%d", event, ruleId);
        try {
            context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).edit().putInt("RESULT_" + ruleId, event).commit();
        } catch (Exception e) {
        }
    }

    public static int readReportEvent(Context context, int ruleId) {
        try {
            return context.getSharedPreferences(SP_NAME + HotFixSdk.getInstance().versionCode, Context.MODE_PRIVATE).getInt("RESULT_" + ruleId, -1);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * The request is sent asynchronously and this returns at once; stored state changes only in
     * the callbacks.
     */
    public static void reportInMainProc(Context context, UserId userId, final int ruleId, final int event) {
        MTPApi.LOGGER.debug(HotFixManager.TAG, "report:%d,rule:%d", event, ruleId);
        // The anonymous callback needs an effectively final reference to the context parameter.
        final Context finalContext = context;
        NS.get(HotFixWupApi.class)
                .reportMobileUpdateResult(
                        HotFixWupHelper.makeReportMobileUpdateResultReq(context.getApplicationContext(), userId, ruleId, event))
                .enqueue(new NSCallback<Object>() {
                    @Override
                    public void onResponse(NSResponse<Object> response) {
                        MTPApi.LOGGER.debug("HotFixReportService", "reportMobileUpdateResult.onResponse");
                        // Success first flags the rule reported, then overwrites its saved event
                        // with -1 so nothing is left to resend.
                        markReported(finalContext, ruleId);
                        saveReportEvent(finalContext, ruleId, -1);
                    }

                    @Override
                    public void onError(NSException e) {
                        MTPApi.LOGGER.debug("HotFixReportService", "reportMobileUpdateResult.onError", e);
                        // On error the event is stored for this rule so it can be read back with
                        // readReportEvent; a cancelled call changes nothing.
                        saveReportEvent(finalContext, ruleId, event);
                    }

                    @Override
                    public void onCancelled() {
                        MTPApi.LOGGER.debug("HotFixReportService", "reportMobileUpdateResult.onCancelled");
                    }
                });
    }
    /**
     * One lock file in the app's data directory, the same path for every process of the app.
     */
    public static File getLockFile(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo == null) {
            return null;
        }
        return new File(appInfo.dataDir, "cloudpatch.lock");
    }

    /**
     * Throws and catches a Throwable only to get the current call stack. It returns true if any
     * frame belongs to the Xposed bridge class, which means the call came through that hooking
     * framework.
     */
    public static boolean checkXposed() {
        boolean isXposedExists = false;
        try {
            throw new Throwable();
        } catch (Throwable e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                if (element.getClassName() != null && "de.robv.android.xposed.XposedBridge".equals(element.getClassName())) {
                    MTPApi.LOGGER.info(TAG, "found xp");
                    isXposedExists = true;
                }
            }
            return isXposedExists;
        }
    }

    /**
     * Combined with versionCode: version "1234" uses the file "hotfix_1234". A new app version
     * therefore starts with no rule, rollback or report records.
     */
    public static String SP_NAME = "hotfix_";

}
