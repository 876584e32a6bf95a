// Stand-in for the Flutter engine's TextInputPlugin: holds the FlutterView that text input is attached to.
package io.flutter.plugin.editing;

import android.view.View;

public class TextInputPlugin {
    private View mView;

    public TextInputPlugin(View view) {
        mView = view;
    }
}
