/*
 * An event saying whether the room-entry countdown should show. The four-argument constructor
 * always sets isShow to true and fills in position, arrow and time, which otherwise stay 0.
 */
package com.dallevex.domi.module.video.event

class ShowInputRoomCountdownEvent(isShow: Boolean) {
    val mIsShow = isShow
    var mLocationX: Int = 0
    var mLocationY: Int = 0
    var mLocationArrow: Int = 0
    var mTime: Long = 0

    constructor(
        locationX: Int,
        locationY: Int,
        locationArrow: Int,
        time: Long
    ) : this(true) {
        this.mLocationX = locationX
        this.mLocationY = locationY
        this.mLocationArrow = locationArrow
        this.mTime = time
    }
}
