/*
 * Gives reflective get and set access to a VideoDetailDelegate's mPresenter through the bound
 * receiver, as a mutable property reference. Both accessors cast the receiver back to the
 * delegate; name, owner and signature describe the mPresenter getter.
 */
package com.dallevex.domi.module.videocall.ui.delegate

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class VideoDetailDelegateOnPause1(delegate: VideoDetailDelegate) :
        MutablePropertyReference0(delegate) {
    override fun get(): Any? {
        return (this.receiver as com.dallevex.domi.module.videocall.ui.delegate.VideoDetailDelegate).mPresenter
    }

    /**
     * The value is cast to DetailAppPresenter, so any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as com.dallevex.domi.module.videocall.ui.delegate.VideoDetailDelegate).mPresenter = value as com.dallevex.domi.module.videocall.videofloat.presenter.DetailAppPresenter
    }

    override val name: String get() {
        return "mPresenter"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.dallevex.domi.module.videocall.ui.delegate.VideoDetailDelegate::class.java)
    }

    override fun getSignature(): String {
        return "getMPresenter()Lcom/dallevex/domi/module/videocall/videofloat/presenter/DetailAppPresenter;"
    }
}
