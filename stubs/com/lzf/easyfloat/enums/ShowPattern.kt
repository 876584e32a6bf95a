// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: when a float
// window shows. Only the pattern the app uses.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Shown in the foreground and in the background alike. */
    ALL_TIME
}
