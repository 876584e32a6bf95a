// Stand-in for the Flutter engine's OnFirstFrameRenderedListener: told when a FlutterView shows its first frame.
package io.flutter.embedding.engine.renderer;

public interface OnFirstFrameRenderedListener {
    void onFirstFrameRendered();
}
