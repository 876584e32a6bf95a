/*
 * Binds one member tile in a score-based game room. It counts the members, derives a displayed
 * score and a rank state, and passes them with the position to MemberLaughLayoutUser. The score is
 * -1 unless the member has finished (status 12) while the room is in status 13 or 14.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.view.View

import com.duowan.DOMI.MemberInfo
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView
import com.dallevex.mtp.api.MTPApi

@SuppressLint("ClickableViewAccessibility")
class ViewHolderGameLaughMember(view: View) : BaseLinkerGroupView.ViewHolder(view){
    private val mMemberAppLayout: MemberLaughLayoutUser
    private val TAG = "ViewHolderMemberVideo"

    init {
        // The item view must be a MemberLaughLayoutUser; any other view fails this cast when the
        // holder is constructed.
        mMemberAppLayout = itemView as MemberLaughLayoutUser
    }

    fun bindView(position: Int , user: MemberInfo, data: List<MemberInfo>, roomStatus: Int){
        MTPApi.LOGGER.info(TAG, "position:$position" + "   roomStatus:" + roomStatus)
        val roomMemberCount = getRoomMemberCount(data)
        mMemberAppLayout.update(user, position, roomMemberCount)
        mMemberAppLayout.updateScore(getScore(user, roomStatus), getStateScore(user, data, roomStatus, roomMemberCount), position)
        mMemberAppLayout.tag = position
    }


    /**
     * Returns 0 (no rank), 1 (the local user holds or ties the top score) or 2 (someone scored
     * more), and ranks only when more than one member is in the game. Example: user 30 against 50
     * gives 2; user 50 tied with 50 gives 1; all zero gives 0.
     */
    private fun getStateScore(user: MemberInfo, data: List<MemberInfo>, roomStatus: Int, countPair: Pair<Int, Int>): Int {
        if (countPair.second <= 1) {
            return 0
        }
        if (user.lUdbUserId != UserManager.getInstance().loginUdbId) {
            return 0
        }
        // 12: 用户已完成
        if (user.iStatus != 12) {
            return 0
        }
        // 13/14: 游戏进行中或结算中
        if (roomStatus != 13 && roomStatus != 14) {
            return 0
        }
        // The maximum is taken over every entry in data, whatever its status.
        var maxScore = (user.lScore)
        for (info in data) {
            if (maxScore < info.lScore) {
                maxScore = (info.lScore)
            }
        }
        if (maxScore == 0L) {
            return 0
        }
        if (maxScore == user.lScore) {
            return 1
        }else{
            return 2
        }
    }

    private fun getScore(user: MemberInfo, roomStatus: Int): Long {
        if (user.iStatus != 12) {
            return -1
        }
        if (roomStatus != 13 && roomStatus != 14) {
            return -1
        }
        return user.lScore
    }

    /**
     * Counts members with a positive id: the first value counts statuses 2, 11 and 12, the second
     * only 11 and 12. Example: statuses 2, 11, 12, 1 give (3, 2).
     */
    private fun getRoomMemberCount(data: List<MemberInfo>): Pair<Int,Int> {
        var membersNum = 0
        var onGameMembersNum = 0
        for (user in data) {
            if (user.lUdbUserId > 0) {
                if (user.iStatus == 2) {
                    membersNum ++
                } else if (user.iStatus == 11 || user.iStatus == 12) {
                    // 11/12: 参与游戏的成员
                    membersNum ++
                    onGameMembersNum ++
                }
            }
        }
        return Pair(membersNum,onGameMembersNum)
    }
}
