// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the
// animations of a float window coming and going; EasyFloat.Builder.setAppFloatAnimator(null)
// turns them off.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

interface OnAppFloatAnimator {
    fun enterAnim(view: View): Animator? = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200)

    fun exitAnim(view: View): Animator? = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(200)
}
