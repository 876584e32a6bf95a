// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: called once
// with the float window's view after its layout is inflated.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
