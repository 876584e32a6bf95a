/*
 * Binds one member slot of the laugh-video game view by finding the logged-in user's entry in the
 * member list, counting members by status, and deriving an action code from those and the room
 * status. The count triple, the local entry and the action code are then pushed into the item
 * layout, along with the bound position. The only shared state read is the login id from
 * UserManager. The item view must be a MemberLaughLayoutVideo, or the cast at construction throws.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.view.View

import com.duowan.DOMI.MemberInfo
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView
import com.dallevex.mtp.api.MTPApi

@SuppressLint("ClickableViewAccessibility")
class ViewHolderGameLaughVideo(view: View) : BaseLinkerGroupView.ViewHolder(view) {
    private val TAG = "ViewHolderGameLaughVideo"
    /**
     * Cast once at construction, so a wrong layout type fails when the holder is created rather
     * than when it is bound.
     */
    private val mMemberAppLayout = itemView as MemberLaughLayoutVideo
    fun bindView(position: Int, user: MemberInfo, data: List<MemberInfo>, roomStatus: Int) {
        // May be null when the logged-in user is not in the list; every later status check uses
        // safe calls, so a null entry falls through to action 0.
        val myselfMemberInfo = getMyselfMemberInfo(data)
        val roomMemberCount =
            getRoomMemberCount(data) // first: 人数   second: 状态为 11 或 12 的人数  third: 状态为 11 的人数
        val stateAction = getStateAction(
            user, myselfMemberInfo, data, roomStatus,
            roomMemberCount
        )
        MTPApi.LOGGER.info(
            TAG,
            "position:$position   udbId:${user.lUdbUserId}  ${Constant.LAUGH_VIDEO_USER_UDB_ID}  roomStatus:$roomStatus   " +
                    "myState:${myselfMemberInfo?.iStatus}  $roomMemberCount" +
                    " stateAction:$stateAction"
        )
        mMemberAppLayout.update(
            user, myselfMemberInfo, roomStatus,
            roomMemberCount.third
        )
        mMemberAppLayout.updateAction(stateAction, position)
        mMemberAppLayout.updateLookAround(stateAction, roomStatus, roomMemberCount.third)
        mMemberAppLayout.tag = position
    }

    /**
     * Returns a non-zero action only for the slot whose id equals LAUGH_VIDEO_USER_UDB_ID; any
     * other slot logs an error and gets 0. Example: with roomStatus 1, three counted members and a
     * local status of 11, the first count is not 1, so the result is 4.
     */
    private fun getStateAction(
        user: MemberInfo,
        loginUser: MemberInfo?,
        data: List<MemberInfo>,
        roomStatus: Int,
        roomMemberCount: Triple<Int, Int, Int>
    ): Int {
        if (user.lUdbUserId == Constant.LAUGH_VIDEO_USER_UDB_ID) {
            when (roomStatus) {
                1,
                2 -> {
                    // A first count of 1 means the only counted member is the one bound here, so
                    // action 1 wins regardless of local status.
                    return if (roomMemberCount.first == 1) {
                        1
                    } else {
                        if (loginUser?.iStatus == 2) {
                            2
                        } else if (loginUser?.iStatus == 11) {
                            4
                        } else {
                            0
                        }
                    }
                }
                // When the local status is neither 2 nor 11, control leaves the when and reaches
                // the final return 0.
                12 -> {
                    if (loginUser?.iStatus == 2) {
                        return 2
                    }
                    if (loginUser?.iStatus == 11) {
                        return 4
                    }
                }
                13 -> {
                    if (roomMemberCount.second == 1 && loginUser?.iStatus == 12 && loginUser.lUdbUserId < UserManager.getInstance().loginUdbId) {
                    }
                }
                201 -> {
                    // Because getMyselfMemberInfo matched on the login id, the id comparison holds
                    // whenever loginUser is non-null. The action 3 therefore depends on exactly
                    // one counted member in status 11 or 12, and that member being local with
                    // status 12.
                    if (roomMemberCount.second == 1 && loginUser?.iStatus == 12 && loginUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
                        return 3
                    }
                }
                // Cases 14 and 15 are identical and return an action only when the local status is
                // 2.
                14 -> {
                    if (loginUser?.iStatus == 2) {
                        return if (roomMemberCount.first == 1) {
                            1
                        } else {
                            2
                        }
                    }
                }
                15 -> {
                    if (loginUser?.iStatus == 2) {
                        return if (roomMemberCount.first == 1) {
                            1
                        } else {
                            2
                        }
                    }
                }
                else -> {
                    MTPApi.LOGGER.error(TAG, "error:  else-->  roomStatus:$roomStatus")
                }
            }
        } else
            MTPApi.LOGGER.error(
                TAG,
                "error : ${user.lUdbUserId}   ${Constant.LAUGH_VIDEO_USER_UDB_ID}"
            )
        return 0
    }

    /**
     * Entries with a non-positive id are skipped, as is the laugh-video user, and statuses other
     * than 2, 11 and 12 count toward nothing. Example: real users with statuses 2, 11, 12 and 5
     * give (3, 2, 1).
     */
    private fun getRoomMemberCount(data: List<MemberInfo>): Triple<Int, Int, Int> {
        var first = 0
        var second = 0
        var third = 0
        data.forEach {
            if (it.lUdbUserId > 0) {
                when (it.iStatus) {
                    2 -> {
                        if (it.lUdbUserId != Constant.LAUGH_VIDEO_USER_UDB_ID) {
                            first += 1
                        }
                    }
                    11 -> {
                        if (it.lUdbUserId != Constant.LAUGH_VIDEO_USER_UDB_ID) {
                            first += 1
                            second += 1
                            third += 1
                        }
                    }
                    12 -> {
                        if (it.lUdbUserId != Constant.LAUGH_VIDEO_USER_UDB_ID) {
                            first += 1
                            second += 1
                        }
                    }
                }
            }
        }
        return Triple(first, second, third)
    }

    /**
     * Returns the first entry whose id equals the login id, or null if there is none.
     */
    private fun getMyselfMemberInfo(data: List<MemberInfo>): MemberInfo? {
        data.forEach {
            if (it.lUdbUserId == UserManager.getInstance().loginUdbId) {
                return it
            }
        }
        return null
    }
}
