/*
 * Binds one member slot of the car game by computing the score to show, a ranking flag and an
 * action code, and passing each with the position to MemberCarLayout. All three are derived from
 * the bound member, the full member list, the room status and the login id from UserManager.
 * Member counts come from a local Pair-based counter, which is rerun on each call that needs it.
 * Unlike the laugh-video holder, this counter does not exclude any special id.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.view.View

import com.duowan.DOMI.MemberInfo
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView
import com.dallevex.mtp.api.MTPApi

@SuppressLint("ClickableViewAccessibility")
class ViewHolderMemberGameCar(view: View) : BaseLinkerGroupView.ViewHolder(view) {
    private val TAG = "ViewHolderMemberGame"
    private val mMemberAppLayout = itemView as MemberCarLayout
    fun bindView(position: Int, user: MemberInfo, data: List<MemberInfo>, roomStatus: Int) {
        MTPApi.LOGGER.info(
            TAG,
            "position:$position   roomStatus:$roomStatus"
        )
        mMemberAppLayout.update(user, position, roomStatus)
        mMemberAppLayout.updateScore(
            getScore(user, roomStatus),
            getStateScore(user, data, roomStatus),
            position
        )
        mMemberAppLayout.updateAction(getStateAction(user, data, roomStatus), position)
        mMemberAppLayout.tag = position
    }

    /**
     * Returns 1 when the local player leads, 2 when someone else has a higher score, and 0
     * otherwise. A result is given only for the local user in status 12, in a scoring room status,
     * with more than one member in status 11 or 12. Example: local score 30, another score 50, so
     * the max is 50 and the result is 2; ties with the max give 1.
     */
    private fun getStateScore(
        user: MemberInfo,
        data: List<MemberInfo>,
        roomStatus: Int
    ): Int {
        if (getRoomMemberCount(data).second <= 1) {
            return 0
        }
        if (user.lUdbUserId != UserManager.getInstance().loginUdbId) {
            return 0
        }
        if (user.iStatus != 12) {
            return 0
        }
        when (roomStatus) {
            13,
            14,
            16,
            17,
            18,
            19,
            110,
            111 -> {
            }
            else -> {
                return 0
            }
        }
        var maxScore = user.lScore
        // Scans every entry in the list, including ones the counter skips for status or id.
        data.forEach { info ->
            if (maxScore < info.lScore) {
                maxScore = info.lScore
            }
        }
        // When the highest score is exactly 0, no ranking is shown.
        if (maxScore == 0L) {
            return 0
        }
        return if (maxScore == user.lScore) {
            1
        } else {
            2
        }
    }

    /**
     * Long.MIN_VALUE marks "no score" for members not in status 12 or for room statuses outside
     * the scoring set. That set matches getStateScore's and leaves out 15.
     */
    private fun getScore(user: MemberInfo, roomStatus: Int): Long {
        if (user.iStatus != 12) {
            return Long.MIN_VALUE
        }
        when (roomStatus) {
            13,
            14,
            16,
            17,
            18,
            19,
            110,
            111,
            -> {
                return user.lScore
            }
            else -> {
                return Long.MIN_VALUE
            }
        }
    }

    /**
     * Most branches return an action only for the logged-in user. In room statuses 1 and 12,
     * though, any member in status 11 gets 4, whoever is logged in. Example: roomStatus 12 and a
     * remote user with status 11 give 4.
     */
    private fun getStateAction(user: MemberInfo, data: List<MemberInfo>, roomStatus: Int)
            : Int {
        when (roomStatus) {
            1 -> {
                if (getRoomMemberCount(data).first == 1) {
                    if (user.lUdbUserId == UserManager.getInstance().loginUdbId)
                        return 1
                } else {
                    if (user.iStatus == 2) {
                        if (user.lUdbUserId == UserManager.getInstance().loginUdbId)
                            return 2
                    } else if (user.iStatus == 11)
                        return 4
                }
            }
            12 -> {
                if (user.iStatus == 2) {
                    if (user.lUdbUserId == UserManager.getInstance().loginUdbId)
                        return 2
                } else if (user.iStatus == 11) {
                    return 4
                }
            }
            13,
            16,
            17,
            18,
            19,
            110,
            111,
            -> {
                // Action 3 needs exactly one member in status 11 or 12, and that member must be
                // local with status 12.
                if (getRoomMemberCount(data).second == 1) {
                    if (user.iStatus == 12) {
                        if (user.lUdbUserId == UserManager.getInstance().loginUdbId)
                            return 3
                    }
                }
            }
            14,
            15 -> {
                if (user.iStatus == 2) {
                    // A first count of 1 gives action 1; a larger count gives 2, for the local
                    // user in status 2 only.
                    if (getRoomMemberCount(data).first == 1) {
                        if (user.lUdbUserId == UserManager.getInstance().loginUdbId)
                            return 1
                    } else {
                        if (user.lUdbUserId == UserManager.getInstance().loginUdbId)
                            return 2
                    }
                }
            }
        }

        return 0
    }

    /**
     * Entries with a non-positive id are skipped. Status 2 adds to the first count only, while
     * statuses 11 and 12 add to both. Example: statuses 2, 11 and 12 give (3, 2).
     */
    private fun getRoomMemberCount(data: List<MemberInfo>): Pair<Int, Int> {
        var first = 0
        var second = 0
        data.forEach {
            if (it.lUdbUserId > 0) {
                when (it.iStatus) {
                    2 -> {
                        first += 1
                    }
                    11,
                    12,
                    -> {
                        first += 1
                        second += 1
                    }
                }
            }
        }
        return Pair(first, second)
    }
}
