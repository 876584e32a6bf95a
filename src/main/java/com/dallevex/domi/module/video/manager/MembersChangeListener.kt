/*
 * Abstract callbacks for room member changes, typed by the member class I. Subclasses must
 * implement four abstract hooks, while the join, exit and scale-restore hooks default to no-ops.
 * isAddFriendData is only stored here.
 */
package com.dallevex.domi.module.video.manager

abstract class MembersChangeListener<I: Any> (val isAddFriendData: Boolean) {

    abstract fun onRoomPreview()

    /** 房间初次初始化 */
    abstract fun onRoomInitialized()

    abstract fun onMembersChangeUpdateUI(membersList: List<I>, changedMember: I)

    /** 全局重绘列表展示 */
    abstract fun onMembersChangeUpdateUIAll(membersList: List<I>, isCountChange: Boolean)

    /** 房间成员变化 */
    abstract fun onMembersChangeVideo(membersList: List<I>)

    /** 房间有人加入 */
    open fun onMembersJoin(memberInfo: I) {}

    /** 房间有人退出 */
    open fun onMembersExit(memberInfo: I) {}

    /** 如果缩放了全屏恢复原来 */
    open fun doCancelScaleFullSize() { }
}
