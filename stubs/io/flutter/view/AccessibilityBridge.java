// Stand-in for the Flutter engine's AccessibilityBridge: holds the FlutterView for accessibility until released.
package io.flutter.view;

import android.view.View;

public class AccessibilityBridge {
    private View rootAccessibilityView;

    public AccessibilityBridge(View rootAccessibilityView) {
        this.rootAccessibilityView = rootAccessibilityView;
    }

    public void release() {
        rootAccessibilityView = null;
    }
}
