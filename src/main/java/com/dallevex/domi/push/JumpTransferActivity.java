/*
 * Short-lived entry activity that turns an incoming intent into a jump and finishes in every
 * branch. A data URI is parsed by JumpManager.parseJumpUri and tagged FROM_OUT_LINK. Otherwise an
 * EXTRA_DATAS bundle is forwarded unless its action is KEY_OPEN_APP, and with neither the activity
 * just closes.
 */
package com.dallevex.domi.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.mtp.logwrapper.KLog;

public class JumpTransferActivity extends Activity {
    private static final String TAG = "JumpTransferActivity";

    private Uri uri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.debug(TAG, "onCreate");
        Log.i(TAG, "onCreate");
        Intent intent = getIntent();
        uri = intent.getData();
        if (uri != null) {
            handleUri();
        } else if (intent.hasExtra(JumpFilter.EXTRA_DATAS)) {
            Bundle bundle = intent.getBundleExtra(JumpFilter.EXTRA_DATAS);
            String action = bundle.getString(JumpFilter.EXTRA_ACTOIN);
            if (JumpFilter.KEY_OPEN_APP.equals(action)) {
                finish();
            } else {
                gotoTarget(bundle);
                finish();
            }
        } else {
            KLog.debug(TAG, "just open app");
            Log.i(TAG, "just open app");
            finish();
        }
    }

    private void handleUri() {
        KLog.debug(TAG, "handleUri: " + uri.toString());
        Log.i(TAG, "handleUri: " + uri.toString());
        Bundle bundle = JumpManager.parseJumpUri(uri);
        // A null result skips the FROM tag but is still handed to gotoTarget, which then starts
        // the launcher without extras.
        if (bundle != null) {
            bundle.putInt(JumpFilter.EXTRA_FROM, JumpFilter.FROM_OUT_LINK);
        }
        gotoTarget(bundle);
        finish();
    }

    private void gotoTarget(Bundle bundle) {
        // Jump directly only when a user is logged in and the app is in the foreground. Otherwise
        // relaunch the app's launch activity with the bundle as EXTRA_DATAS, so the request is
        // carried through the normal start.
        if (UserManager.getInstance().isLogined() && DomiApplication.isForeGround()){
            KLog.debug(TAG, "goto main");
            JumpManager.handleJumpAction(this, bundle);
        } else {
            KLog.debug(TAG, "goto splash");
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (bundle != null) {
                intent.putExtra(JumpFilter.EXTRA_DATAS, bundle);
            }
            startActivity(intent);
        }
    }
}
