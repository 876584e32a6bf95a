/*
 * Mutable holder for a position (showX, showY) and a size (width, height), with every value
 * defaulting to zero.
 */
package com.dallevex.domi.module.videogame.manager

data class FloatWindowInfo(var showX: Int = 0,
                           var showY: Int = 0,
                           var width: Int = 0,
                           var height: Int = 0)
