// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: where a
// float window goes when a drag ends.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** Stays where it was let go. */
    DEFAULT,

    /** Moves to the nearer of the left and right screen edges. */
    RESULT_HORIZONTAL,

    /**
     * Is moved back inside the screen and reports through onOutSide how it was let go: 1 when
     * half or more of it was outside the screen, 0 when it touched an edge, 2 otherwise.
     */
    RESULT_OUT_SIZE,

    /** Covers the whole screen and is not dragged. */
    FULL_SCREEN
}
