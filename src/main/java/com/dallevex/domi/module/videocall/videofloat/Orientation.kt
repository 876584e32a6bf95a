/*
 * Two screen orientations, vertical and horizontal, that SizeUtil uses to size floating windows.
 */
package com.dallevex.domi.module.videocall.videofloat

enum class  Orientation{
    VETICAL, //垂直
    HORIZONTAL//水平
}
