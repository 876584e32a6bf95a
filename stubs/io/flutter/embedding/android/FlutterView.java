// Stand-in for the Flutter engine's FlutterView: an empty view attached to a FlutterEngine; with nothing to draw, its first (empty) frame counts as rendered right after attaching.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.OnFirstFrameRenderedListener;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.view.AccessibilityBridge;

import java.util.HashSet;
import java.util.Set;

public class FlutterView extends FrameLayout {

    public enum RenderMode {
        surface,
        texture
    }

    private final RenderMode renderMode;
    private final Set<OnFirstFrameRenderedListener> onFirstFrameRenderedListeners = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AccessibilityBridge accessibilityBridge;
    private final TextInputPlugin textInputPlugin;
    private FlutterEngine flutterEngine;

    public FlutterView(Context context, RenderMode renderMode) {
        super(context);
        this.renderMode = renderMode;
        accessibilityBridge = new AccessibilityBridge(this);
        textInputPlugin = new TextInputPlugin(this);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        if (this.flutterEngine == flutterEngine) {
            return;
        }
        if (this.flutterEngine != null) {
            detachFromFlutterEngine();
        }
        this.flutterEngine = flutterEngine;
        // Flutter calls these once its renderer draws a frame; this stub calls them on the next
        // main-loop turn, if still attached.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FlutterView.this.flutterEngine != null) {
                    for (OnFirstFrameRenderedListener listener : new HashSet<>(onFirstFrameRenderedListeners)) {
                        listener.onFirstFrameRendered();
                    }
                }
            }
        });
    }

    public void detachFromFlutterEngine() {
        // Flutter also stops rendering and unhooks input here; this stub only drops the engine.
        flutterEngine = null;
    }

    public void addOnFirstFrameRenderedListener(OnFirstFrameRenderedListener listener) {
        onFirstFrameRenderedListeners.add(listener);
    }

    public void removeOnFirstFrameRenderedListener(OnFirstFrameRenderedListener listener) {
        onFirstFrameRenderedListeners.remove(listener);
    }
}
