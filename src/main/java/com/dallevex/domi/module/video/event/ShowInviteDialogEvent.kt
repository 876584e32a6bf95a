/*
 * An event asking for the invite dialog, carrying a caller-supplied origin string.
 */
package com.dallevex.domi.module.video.event

class ShowInviteDialogEvent(from:String) {
    val mFrom = from
}
