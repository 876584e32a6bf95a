/*
 * Declares an enum of three orientation modes: Normal, Auto and Force.
 */
package huya.com.nimoplayer.utils;

public class NiMoOrientation {
    public enum Mode {
        Normal,

        Auto,

        Force,
    }
}
