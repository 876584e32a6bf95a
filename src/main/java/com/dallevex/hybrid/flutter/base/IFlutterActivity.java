package com.dallevex.hybrid.flutter.base;

import android.content.Intent;
import android.view.Window;

/**
 * What FlutterActivityDelegate needs of the activity hosting a Flutter page; an Activity already
 * provides both.
 */
public interface IFlutterActivity {

    Intent getIntent();

    Window getWindow();
}
