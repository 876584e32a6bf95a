/*
 * Binds one member entry of a game room into a MemberGameLayout item view. bindView derives three
 * values from the member's iStatus, the roomStatus passed in and the whole member list `data`: a
 * raw score, a score-state code and an action code. It then pushes them into the layout in that
 * order. The score-state and action checks compare the member's lUdbUserId with the logged-in
 * user's id from UserManager, so some codes only appear on the current user's own entry.
 * getRoomMemberCount is the shared counter behind several of these decisions.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.view.View

import com.duowan.DOMI.MemberInfo
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView
import com.dallevex.mtp.api.MTPApi

@SuppressLint("ClickableViewAccessibility")
class ViewHolderMemberGame(view: View) : BaseLinkerGroupView.ViewHolder(view) {
    /**
     * Assigned in init by casting itemView, so this holder must be created with a MemberGameLayout
     * as its view, or construction throws ClassCastException.
     */
    private val mMemberAppLayout: MemberGameLayout
    private val TAG = "ViewHolderMemberGame"

    init {
        mMemberAppLayout = itemView as MemberGameLayout
    }

    fun bindView(position: Int, user: MemberInfo, data: List<MemberInfo>, roomStatus: Int) {

        MTPApi.LOGGER.info(TAG, "position:$position   roomStatus:$roomStatus")
        mMemberAppLayout.update(user, position)
        mMemberAppLayout.updateScore(getScore(user, roomStatus), getStateScore(user, data, roomStatus), position)
        mMemberAppLayout.updateAction(getStateAction(user, data, roomStatus), position)
        mMemberAppLayout.tag = position
    }

    /**
     * Returns 0 unless the room has more than one player, the member is the logged-in user,
     * iStatus is 12 and roomStatus is 13 or 14. Example: own score 8 and others 5 gives 1; own
     * score 5 against another member's 8 gives 2.
     */
    private fun getStateScore(user: MemberInfo, data: List<MemberInfo>, roomStatus: Int): Int {
        if (getRoomMemberCount(data).second <= 1) {
            return 0
        }

        if (user.lUdbUserId != UserManager.getInstance().loginUdbId) {
            return 0
        }

        if (user.iStatus != 12) {
            return 0
        }

        if ((roomStatus != 13) && (roomStatus != 14)) {
            return 0
        }

        // Starts from the member's own score and takes the highest lScore in `data`. A highest
        // score of 0 means nobody has scored, which yields 0 rather than 1.
        var score = user.lScore

        for (info in data) {
            if (score < info.lScore) {
                score = info.lScore
            }
        }

        if (score == 0L) {
            return 0
        }

        return if (score == user.lScore) {
            1
        } else {
            2
        }
    }

    /**
     * -1 is returned as the no-score value whenever the member is not in iStatus 12 or the room is
     * not in status 13 or 14.
     */
    private fun getScore(user: MemberInfo, roomStatus: Int): Long {
        if (user.iStatus != 12) {
            return -1
        }

        if ((roomStatus != 13) && (roomStatus != 14)) {
            return -1
        }

        return user.lScore
    }

    /**
     * Each roomStatus branch returns a code only for specific iStatus and own-user combinations,
     * and every other case falls through to 0.
     */
    private fun getStateAction(user: MemberInfo, data: List<MemberInfo>, roomStatus: Int): Int {
        if (roomStatus == 1) {
            // When exactly one member counts as ready, only the logged-in user gets 1. The else-if
            // checks for codes 2 and 4 are then skipped, so any other member gets 0.
            if (getRoomMemberCount(data).first == 1) {
                if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    return 1
                }
            } else if (user.iStatus == 2 && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                return 2
            } else if (user.iStatus == 11) {
                return 4
            }

        } else if (roomStatus == 12) {
            if (user.iStatus == 2 && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                return 2
            } else if (user.iStatus == 11) {
                return 4
            }

        } else if (roomStatus == 13) {
            // Code 3 requires a single player in the room, and that player must be the logged-in
            // user in iStatus 12.
            if ((getRoomMemberCount(data).second == 1) && user.iStatus == 12
                    && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                return 3
            }

        } else if (roomStatus == 14) {
            if (user.iStatus == 2) {
                if (getRoomMemberCount(data).first == 1
                        && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    return 1
                } else if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    return 2
                }
            }

        } else if (roomStatus == 15) {
            if (user.iStatus == 2) {
                return if (getRoomMemberCount(data).first == 1 && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    1
                } else if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    2
                } else {
                    0
                }
            }
        }
        return 0
    }

    /**
     * returns (readyCount, playerCount)
     */
    private fun getRoomMemberCount(data: List<MemberInfo>): Pair<Int, Int> {
        // Slots with lUdbUserId <= 0 are skipped. iStatus 2 counts as ready only, while 11 and 12
        // count as both player and ready. Example: statuses 2, 11, 12 and one empty slot give (3,
        // 2).
        var readyCount = 0
        var playerCount = 0
        for (l in data) {
            if (l.lUdbUserId > 0) {
                if (l.iStatus == 2) {
                    readyCount++
                }
                if (l.iStatus == 11 || l.iStatus == 12) {
                    playerCount++
                    readyCount++
                }
            }

        }
        return Pair(readyCount, playerCount)
    }


}
