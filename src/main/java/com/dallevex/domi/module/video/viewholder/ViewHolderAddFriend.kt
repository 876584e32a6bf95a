/*
 * Makes the whole item view a button: tapping it posts a ShowInviteDialogEvent with source
 * "window" on the event bus and reports a share click from video play.
 */
package com.dallevex.domi.module.video.viewholder

import android.view.View

import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.domi.module.video.event.ShowInviteDialogEvent
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView

class ViewHolderAddFriend(view: View) : BaseLinkerGroupView.ViewHolder(view){

    init {
        view.setOnClickListener {
            EventBusManager.post(ShowInviteDialogEvent("window"))
            DataReporter.reportDataMap("usr/click/share","from","videoplay")
        }
    }
}
