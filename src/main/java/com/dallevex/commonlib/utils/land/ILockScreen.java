/*
 * Shows a screen after a delay with an orientation value, and hides it.
 */
package com.dallevex.commonlib.utils.land;

public interface ILockScreen {
    void showScreen(int delay, int screenOrientationLandscape);

    void hideScreen();
}
