/*
 * Shows a Flutter page inside the activity's fragment container. It reuses a fragment already
 * present under its tag, such as after recreation, and only otherwise creates and adds a new one.
 * New intents and back presses are forwarded to that fragment.
 */
package com.dallevex.domi.module.setting.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.hybrid.flutter.HYFlutterRouter;
import com.dallevex.hybrid.flutter.ui.HYFlutterFragment;

public class AboutActivityWithFlutter extends BaseUiActivity {

    private static final String TAG_FLUTTER_FRAGMENT = "AboutActivityWithFlutter";

    private HYFlutterFragment mFlutterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frag_container_activity);
        FragmentManager fragmentManager = getFragmentManager();
        // After recreation the framework has already restored the fragment under this tag. Adding
        // another here would stack a duplicate.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        if (null == fragment) {
            fragment = createFlutterFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.frag_container, fragment, TAG_FLUTTER_FRAGMENT)
                    .commit();
        }
        mFlutterFragment = (HYFlutterFragment) fragment;
    }

    private Fragment createFlutterFragment() {
        // The query parameters of this URI select the Flutter action and the page name that
        // HYFlutterRouter builds the fragment for.
        Uri uri = Uri.parse("?hyaction=flutter&fl_pagename=DemoApp");
        return HYFlutterRouter.createFragmentWithUri(uri);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mFlutterFragment != null) {
            mFlutterFragment.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mFlutterFragment != null) {
            mFlutterFragment.onBackPressed();
        }
    }

}
