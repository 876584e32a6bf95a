/*
 * Base for orientation controllers. Subclasses implement turning the sensor on and off and
 * switching display modes. The shared helpers sort an integer reading into the DISPLAY constants.
 * parseRotation tests landscape, then reverse landscape, then the narrow portrait band, and
 * returns DISPLAY_NONE for anything in between.
 */
package com.dallevex.commonlib.utils.land;

public abstract class AbsRotation {
    public static final int DISPLAY_NONE = -100;
    public static final int DISPLAY_LANDSCAPE = 0;
    public static final int DISPLAY_PORTRAIT = 1;
    public static final int DISPLAY_REVERSE_LANDSCAPE = 8;
    public static final int GRAVITY_MODEL_PORTRAIT = 0;
    public static final int GRAVITY_MODEL_LANDSCAPE1 = 1;
    public static final int GRAVITY_MODEL_LANDSCAPE2 = 2;

    public abstract void enableSensor();

    public abstract void disableSensor();

    public abstract boolean isSensorEnabled();

    public abstract void setDisplayMode(int mode);

    public abstract void setDisplayMode(int mode, boolean immediately);

    public abstract void setDisplayMode(int mode, boolean force, boolean immediately, boolean isLandscape);

    /**
     * For example, 260 gives DISPLAY_LANDSCAPE, 90 gives DISPLAY_REVERSE_LANDSCAPE, 10 or 350
     * gives DISPLAY_PORTRAIT, and 0, 45 or 300 give DISPLAY_NONE. The tested ranges do not
     * overlap.
     */
    protected int parseRotation(int spacing) {
        int newRotation;
        if (isInLandscape(spacing)) {
            newRotation = DISPLAY_LANDSCAPE;
        } else if (isInReverseLandscape(spacing)) {
            newRotation = DISPLAY_REVERSE_LANDSCAPE;
        } else if (isOnlyInPortrait(spacing)) {
            newRotation = DISPLAY_PORTRAIT;
        } else {
            newRotation = DISPLAY_NONE;
        }
        return newRotation;
    }

    /**
     * Wider than isOnlyInPortrait, accepting 1–30, 151–209 and anything above 330; parseRotation
     * does not use it.
     */
    protected boolean isInPortrait(int spacing) {
        return (spacing > 0 && spacing <= 30) || (spacing > 330) ||
                (spacing > 150 && spacing < 210);
    }

    protected boolean isInLandscape(int spacing) {
        return (spacing > 250 && spacing < 275);
    }

    protected boolean isInReverseLandscape(int spacing) {
        return (spacing > 80 && spacing < 100);
    }

    protected boolean isOnlyInPortrait(int spacing) {
        return (spacing > 0 && spacing < 20) || (spacing > 340);
    }

    /**
     * Inclusive at both ends, unlike the other checks, so 100 and 260 both count.
     */
    protected boolean isInReversePortrait(int spacing) {
        return spacing >= 100 && spacing <= 260;
    }

}
