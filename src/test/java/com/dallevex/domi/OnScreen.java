package com.dallevex.domi;

import android.view.View;

import static org.junit.Assert.assertTrue;

/** Test support: what the user needs is laid out inside its window, with a height. */
public final class OnScreen {

    private OnScreen() {
    }

    /** Fails unless the view is shown, has a height and lies within its window's height. */
    public static void check(String what, View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        int windowHeight = view.getRootView().getHeight();
        String where = what + " at y=" + xy[1] + " h=" + view.getHeight() + " in a window " + windowHeight + " high";
        assertTrue(what + " not shown", view.isShown());
        assertTrue(where, view.getHeight() > 0 && xy[1] >= 0 && xy[1] + view.getHeight() <= windowHeight);
    }
}
