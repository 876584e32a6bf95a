/*
 * Keeps the member list of the current video-call room in step with room events and passes each
 * change on to registered MembersChangeListener objects. onStart registers an inner call listener
 * with VideoCallManager. Its callbacks rebuild mMembersList through adjustDataList, which merges
 * the old order, the room's current members and a short-lived list of rejected or timed-out
 * members, and then send full-list, single-item, video, join or exit notices. The room-initialized
 * notice waits until both the room data and the UI have reported ready. The class also tracks a
 * selected member and a set of members whose game-info UI is hidden, reports its own weak-network
 * state at most once every 5 s, and runs a small state machine that fetches the user's game list
 * and shows the game card dialog.
 */
package com.dallevex.domi.module.videocall.manager

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.duowan.DOMI.BatchGetUserGameInfoRsp
import com.duowan.DOMI.DomiRoomInfo
import com.duowan.DOMI.GameInviteInfo
import com.duowan.DOMI.GetHomePageReq
import com.duowan.DOMI.MemberInfo
import com.duowan.DOMI.UserGameInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.module.ArkModule
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.rx.RxThreadComposeUtil
import com.dallevex.commonlib.utils.ThreadUtils
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.MembersChangeListener
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videocall.ui.dialog.GameCardEditDialogFragment
import com.dallevex.domi.protocol.AccountInterface
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.hyns.NS

/**
 * An ArkModule, so onStart and onStop follow the module lifecycle; all member state lives here and
 * listeners only receive lists from it.
 */
open class VideoCallMemberManager : ArkModule() {

    internal val TAG = VideoCallMemberManager::class.java.simpleName

    // 成员列表监听器
    private val mVideoCallMembersListener = MySimpleVideoCallListener()
    // 联动回调
    private var mSimpleMultiLinkListener: MySimpleMultiLinkListener = MySimpleMultiLinkListener()

    // 成员列表出入。 全量列表，增量列表
    internal var mMembersList: ArrayList<MemberInfo> = ArrayList()
    /**
     * Members that rejected or timed out are held here for 3 seconds, so adjustDataList keeps them
     * in place with their latest status until a delayed task removes them.
     */
    internal val mListUpdateTemp = ArrayList<MemberInfo>()
    /**
     * Members whose video status changed; they wait here until the multi-link SDK reports its user
     * update, and then each gets a single-item UI notice.
     */
    private val mListUpdating = ArrayList<MemberInfo>()
    /**
     * Listeners are notified in the order they were added; addMembersChangeListener skips one that
     * is already present.
     */
    private val mListeners = ArrayList<MembersChangeListener<MemberInfo>>()

    // 吧谁放大到全屏
    var mScaledFullUdbId = -1L

    // 成员选中组
    private var mSelectedMember: MemberInfo? = null

    /**
     * Set by onRoomInited and cleared by onHungUp; onRoomInitialized is sent only while this flag
     * and mRoomUIInitialized are both true.
     */
    private var mRoomInfoInitialized = false
    private var mRoomUIInitialized = false

    // 在隐藏小信息关注UI中
    val mListHideGameInfoUI = HashSet<Long>()


    /**
     * Registers the room-event listener with VideoCallManager and adds a listener that only writes
     * each members callback to the debug log.
     */
    override fun onStart() {
        super.onStart()
        mVideoCallMembersListener.let {
            getVideoCallManager().registerVideoCallNoAutoClearListener(it)
        }

        addMembersChangeListener(object : MembersChangeListener<MemberInfo>(true) {
            override fun onRoomPreview() {
                KLog.debug(TAG, "预览摄像头")
            }

            override fun onRoomInitialized() {
                KLog.debug(TAG, "房间初始化完成")
            }

            override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, isCountChange: Boolean) {
                KLog.debug(TAG, "改变了Item 更新全部UI-->" + " isCountChange:" + isCountChange)
                KLog.debug(TAG, membersList.toString())
            }

            override fun onMembersChangeUpdateUI(membersList: List<MemberInfo>, changedMember: MemberInfo) {
                KLog.debug(TAG, "改变了Item 更新单个UI-->" + " changedMember:" + changedMember.sNick)
            }

            override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
                KLog.debug(TAG, "改变了Item 更新视频流-->")
            }

        })


    }


    /**
     * With isAddFriendData and 1 to 5 members, returns a copy with a blank MemberInfo appended as
     * an extra slot: 3 members give a list of 4. In every other case it returns mMembersList
     * itself, so changes a caller makes to it also change this manager's list.
     */
    fun getMembersList(isAddFriendData: Boolean = false): ArrayList<MemberInfo> {

        // 在成员少于等于5人的，添加加一个Item
        if (isAddFriendData) {
            val size = mMembersList.size
            if (size in 1..5) {
                val insterList = ArrayList<MemberInfo>()
                insterList.addAll(mMembersList)
                insterList.add(MemberInfo())
                return insterList
            }
        }
        return mMembersList
    }

    /**
     * Only the room-event listener is unregistered here; the members listeners and the multi-link
     * listener stay registered.
     */
    override fun onStop() {
        super.onStop()
        mVideoCallMembersListener.let {
            getVideoCallManager().unRegisterVideoCallNoAutoClearListener(it)
        }
    }


    /**
     * Every room query in this class goes through this method; because it is open, a subclass can
     * supply a different VideoCallManager.
     */
    open fun getVideoCallManager(): VideoCallManager {
        return ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager
    }

    /**
     * The room's current member list, used as the newList in each adjustDataList rebuild.
     */
    internal fun getCurRoomMembers(): ArrayList<MemberInfo> {
        return getVideoCallManager().getCurRoomMemberInfo()
    }

    /**
     * A listener added after members are already loaded is sent the current room state right away:
     * onRoomPreview while previewing, otherwise onRoomInitialized, which still needs both ready
     * flags. With an empty list it gets nothing until the next event.
     */
    fun addMembersChangeListener(listener: MembersChangeListener<MemberInfo>) {
        if (mListeners.contains(listener)) {
            return
        }
        mListeners.add(listener)
        if (!mMembersList.isEmpty()) {
            if (getVideoCallManager().isInVideoPreview()) {
                // 首先判断预览人数不为空的情况下，当前是否为预览中
                notifyRoomPreview(listener)
            } else {
                notifyRoomInitialized(listener)
            }
        }
    }

    fun removeMembersChangeListener(listener: MembersChangeListener<MemberInfo>) {
        if (!mListeners.contains(listener)) {
            return
        }
        mListeners.remove(listener)
    }

    /**
     * 初始化选中用户：未选中时选第一个，否则按udbId刷新为列表中的对象
     */
    private fun initSelectedMember() {
        // The loop has no break, so the last member with a matching udb id wins. A selected member
        // who is no longer in the list stays selected as the old object.
        if (mSelectedMember == null) {
            if (!mMembersList.isEmpty()) {
                mSelectedMember = mMembersList[0]
            }
        } else {
            for (user in mMembersList) {
                val udbId = user.lUdbUserId
                if (mSelectedMember != null && udbId == mSelectedMember!!.lUdbUserId) {
                    mSelectedMember = user
                }
            }
        }
    }

    /**
     * Returns -1 when nothing is selected or the selected member's udb id is not in the list.
     */
    fun getSelectedMemberPosition(): Int {
        return getMemberPosition(mSelectedMember)
    }

    val selectedMember: MemberInfo? get() {
        return mSelectedMember
    }

    /**
     * 选中用户selectedIndex从0开始
     */
    fun changeSelectedMember(selectedIndex: Int) {
        // An index outside 0 until size is ignored and the current selection stays.
        if (mMembersList.size > selectedIndex && selectedIndex >= 0) {
            mSelectedMember = mMembersList[selectedIndex]
        }
    }

    /**
     * Sets the selection without checking the list, so getSelectedMemberPosition returns -1 if
     * this member is not in it.
     */
    fun changeSelectedMember(memberInfo: MemberInfo) {
        mSelectedMember = memberInfo
    }

    /**
     * Matches on lUdbUserId and not on object identity, so a selected member still counts as found
     * after adjustDataList has swapped in a fresh object.
     */
    private fun getMemberPosition(member: MemberInfo?): Int {
        if (member == null) {
            return -1
        }
        val size = mMembersList.size
        for (i in 0 until size) {
            if (member.lUdbUserId == mMembersList[i].lUdbUserId) {
                return i
            }
        }
        return -1
    }

    /**
     * Locks on this module, as removeTempMember, isContainsMemberInfo and adjustDataList do, so
     * changes to the temp list never overlap a rebuild.
     */
    @Synchronized
    private fun addTempMember(user: MemberInfo) {
        mListUpdateTemp.add(user)
    }

    @Synchronized
    internal fun removeTempMember(user: MemberInfo) {
        mListUpdateTemp.remove(user)
    }

    @Synchronized
    private fun isContainsMemberInfo(user: MemberInfo, list: MutableList<out MemberInfo>): MemberInfo? {
        for (item in list) {
            if (item.lUdbUserId == user.lUdbUserId) {
                return item;
            }
        }
        return null
    }

    /**
     * 同步数据信息
     */
    @Synchronized
    internal fun adjustDataList(oldList: MutableList<out MemberInfo>, newList: MutableList<out MemberInfo>, tempList: MutableList<out MemberInfo>): ArrayList<MemberInfo> {

        var choseSuccess = false
        var updateSelectedFlag = false

        // Walks the old order so surviving members keep their slots. Example: old [A,B,C], new
        // [B',C',D], temp [C''] gives [B',C''] here: A left the room and is dropped, B takes the
        // room's copy and C takes its held copy.
        val adjustList = ArrayList<MemberInfo>()
        oldList.forEach {
            val tempItem = isContainsMemberInfo(it, tempList)
            // A held temp entry wins over the room's copy, so a rejected or timed-out member keeps
            // showing that state. A temp entry is only used if the member is also in oldList.
            if (tempItem != null) {
                adjustList.add(tempItem)
                updateSelectedFlag = tempItem.lUdbUserId == mSelectedMember?.lUdbUserId
                if (updateSelectedFlag) {
                    // Replaces the selection with the fresh object whenever its udb id matches, so
                    // the selection never points at a stale copy.
                    mSelectedMember = tempItem
                    choseSuccess = true
                }
            } else {
                val newItem = isContainsMemberInfo(it, newList)
                if (newItem != null) {
                    adjustList.add(newItem)
                    updateSelectedFlag = newItem.lUdbUserId == mSelectedMember?.lUdbUserId
                    if (updateSelectedFlag) {
                        mSelectedMember = newItem
                        choseSuccess = true
                    }
                }
            }
        }

        // Members in the room list but not yet placed are collected in room order; in the example
        // D is collected here.
        val insertList = ArrayList<MemberInfo>()
        newList.forEach {
            if (isContainsMemberInfo(it, adjustList) == null) {
                insertList.add(it)
                updateSelectedFlag = it.lUdbUserId == mSelectedMember?.lUdbUserId
                if (updateSelectedFlag) {
                    mSelectedMember = it
                    choseSuccess = true
                }
            }
        }

        // Newcomers go after all old members, so the example ends as [B',C'',D].
        adjustList.addAll(insertList)

        // 如果没有找到，选中默认
        if (!choseSuccess && adjustList.size > 0) {
            mSelectedMember = adjustList[0]
        }

        return adjustList
    }

    /**
     * Every caller in this class passes true for isCountChange.
     */
    internal fun notifyMembersChangeUpdateUIAll(isCountChange: Boolean) {
        mListeners.forEach {
            notifyMembersChangeUpdateUIAll(it, isCountChange)
        };
    }

    /**
     * Adds the blank extra slot per listener, following the same 1 to 5 member rule as
     * getMembersList.
     */
    private fun notifyMembersChangeUpdateUIAll(listener: MembersChangeListener<MemberInfo>, isCountChange: Boolean) {
        if (listener.isAddFriendData) {
            val size = mMembersList.size
            if (size in 1..5) {
                val insterList = ArrayList<MemberInfo>()
                insterList.addAll(mMembersList)
                insterList.add(MemberInfo())
                listener.onMembersChangeUpdateUIAll(insterList, isCountChange)
            } else {
                listener.onMembersChangeUpdateUIAll(mMembersList, isCountChange)
            }
        } else {
            listener.onMembersChangeUpdateUIAll(mMembersList, isCountChange)
        }
    }

    /**
     * Sends one member's change to all listeners, with the list padded per listener as in the
     * full-list notice.
     */
    private fun notifyMembersChangeUpdateUI(changedMember: MemberInfo) {
        mListeners.forEach {
            notifyMembersChangeUpdateUI(it, changedMember)
        };
    }

    private fun notifyMembersChangeUpdateUI(listener: MembersChangeListener<MemberInfo>, changedMember: MemberInfo) {
        if (listener.isAddFriendData) {
            val size = mMembersList.size
            if (size in 1..5) {
                val insterList = ArrayList<MemberInfo>()
                insterList.addAll(mMembersList)
                insterList.add(MemberInfo())
                listener.onMembersChangeUpdateUI(insterList, changedMember)
            } else {
                listener.onMembersChangeUpdateUI(mMembersList, changedMember)
            }
        } else {
            listener.onMembersChangeUpdateUI(mMembersList, changedMember)
        }
    }

    /**
     * Tells listeners to rebind video streams. Callers send it after the full-list notice, so
     * listeners already hold the new list.
     */
    internal fun notifyMembersChangeUpdateVideo() {
        mListeners.forEach {
            notifyMembersChangeUpdateVideo(it)
        };
    }

    private fun notifyMembersChangeUpdateVideo(listener: MembersChangeListener<MemberInfo>) {
        if (listener.isAddFriendData) {
            val size = mMembersList.size
            if (size in 1..5) {
                val insterList = ArrayList<MemberInfo>()
                insterList.addAll(mMembersList)
                insterList.add(MemberInfo())
                listener.onMembersChangeVideo(insterList)
            } else {
                listener.onMembersChangeVideo(mMembersList)
            }
        } else {
            listener.onMembersChangeVideo(mMembersList)
        }
    }


    /**
     * Used only from join and accept events, after the list has been rebuilt.
     */
    private fun notifyMemberJoin(memberInfo: MemberInfo) {
        mListeners.forEach {
            it.onMembersJoin(memberInfo)
        }
    }


    /**
     * Sent last in onRoomMemberExit, so listeners already hold the list without this member.
     */
    private fun notifyMemberExit(memberInfo: MemberInfo) {
        mListeners.forEach {
            it.onMembersExit(memberInfo)
        }
    }

    /**
     * Lets listeners leave full-screen mode when the member shown in full screen leaves the room.
     */
    private fun notifyCancelScaleFullSize() {
        mListeners.forEach {
            it.doCancelScaleFullSize()
        }
    }

    /**
     * Does nothing outside preview and only writes the flag state to the error log.
     */
    private fun notifyRoomPreview() {
        if (!getVideoCallManager().isInVideoPreview()) {
            MTPApi.LOGGER.error(TAG, "return mRoomInfoPreview: " + getVideoCallManager().isInVideoPreview() + "  mRoomUIInitialized:" + mRoomUIInitialized + "  mRoomInfoInitialized:" + mRoomInfoInitialized)
            return
        }
        mListeners.forEach {
            notifyRoomPreview(it)
        }
    }

    /**
     * Checks preview again per listener, because addMembersChangeListener calls this directly.
     */
    private fun notifyRoomPreview(listener: MembersChangeListener<MemberInfo>) {
        if (!getVideoCallManager().isInVideoPreview()) {
            return
        }
        listener.onRoomPreview()
    }

    /**
     * Whichever of onRoomInited or onRoomUIInitialized arrives second triggers the broadcast; the
     * first one is logged and dropped.
     */
    private fun notifyRoomInitialized(isReconnect: Boolean = false) {
        if (!mRoomUIInitialized || !mRoomInfoInitialized) {
            MTPApi.LOGGER.error(TAG, "return mRoomUIInitialized:" + mRoomUIInitialized + "  mRoomInfoInitialized:" + mRoomInfoInitialized)
            return
        }
        mListeners.forEach {
            notifyRoomInitialized(it)
        }
    }

    /**
     * Same flag check per listener, because addMembersChangeListener calls this directly to catch
     * a late listener up.
     */
    private fun notifyRoomInitialized(listener: MembersChangeListener<MemberInfo>) {
        if (!mRoomUIInitialized || !mRoomInfoInitialized) {
            return
        }
        listener.onRoomInitialized()
    }

    // 联动回调
    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {
        /**
         * A level of 0 moves the user's own status into the low-network state if it is not already
         * there, and any other level moves it back out. Nothing is reported while both camera and
         * mic are off or while the user is outside a room.
         */
        override fun onUploadQuality(level: Int) {
            if (!getVideoCallManager().isInVideoRoom()) {
                return;
            }

            getVideoCallManager().myself()?.let {
                // Both values are read from the current operate bits before the camera and mic
                // check, and the toggled value is what gets reported.
                val netLowStatus = CallStatusUtil.isNetLowStatus(it.operate)
                val newNetStatus = CallStatusUtil.toggleNetStatus(it.operate)
                if (!MultiLinkMgr.isOpenCamera() && !MultiLinkMgr.isOpenMic()) {
                    return
                }
                if (level == 0) {
                    if (!netLowStatus) {
                        reportNewNetStatusOfMyself(newNetStatus)
                    }
                } else {
                    if (netLowStatus) {
                        reportNewNetStatusOfMyself(newNetStatus)
                    }
                }
            }
        }

        /**
         * Sends the queued single-item updates whatever result is, then empties the queue; a
         * member queued twice is notified twice.
         */
        override fun onUpdateMultiLinkUsersCallback(result: Int, uidList: MutableList<Long>?, msg: String?) {
            mListUpdating.forEach {
                KLog.info(TAG, "  notifyItemChanged 7 user=" + it.lDomiId + "  udbId:" + it.lUdbUserId + "  nick:" + it.sNick)
                notifyMembersChangeUpdateUI(it)
            }
            mListUpdating.clear()
        }

    }


    /**
     * Receives every room event from VideoCallManager and turns it into a list rebuild plus
     * listener notices.
     */
    inner class MySimpleVideoCallListener : SimpleVideoCallListener() {

        override fun onVideoGameTick(lastsec: Int, info: DomiRoomInfo?) {
            TODO("not implemented")
        }

        /**
         * Replaces the list with the room's members, or an empty list when vMembers is null; the
         * selection is not touched during preview.
         */
        override fun onStartPreview(info: DomiRoomInfo) {
            MTPApi.LOGGER.error(TAG, "onStartPreview")
            mMembersList = info.vMembers ?: ArrayList(0)
            notifyRoomPreview()
        }

        override fun onStartMultiLink() {
            MultiLinkMgr.registerListener(mSimpleMultiLinkListener)
        }

        /**
         * Ending multi-link also clears the hidden game-info set, so every member shows game info
         * in the next session.
         */
        override fun onStopMultiLink() {
            MultiLinkMgr.removeListener(mSimpleMultiLinkListener)
            mListHideGameInfoUI.clear()
        }

        /**
         * Replaces the list wholesale instead of merging, refreshes the selection and marks room
         * data ready; listeners hear of it only once the UI flag is also set.
         */
        override fun onRoomInited(info: DomiRoomInfo) {
            MTPApi.LOGGER.error(TAG, "设置为true----->>>>>")
            KLog.info(TAG, "onRoomInited info=" + info + "  size=" + (info.vMembers?.size ?: 0))
            mMembersList = info.vMembers ?: ArrayList(0)
            initSelectedMember()
            mListHideGameInfoUI.clear()
            mRoomInfoInitialized = true
            notifyRoomInitialized()
        }

        /**
         * Rebuilds the list and sends full-list and video notices; the join callback goes out only
         * for members whose iStatus is 2.
         */
        override fun onRoomMemberJoin(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberJoin user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)

            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)

            notifyMembersChangeUpdateUIAll(true)
            notifyMembersChangeUpdateVideo()

            if (user.iStatus == 2) {
                notifyMemberJoin(user)
            }
        }

        /**
         * The list is rebuilt even when the user accepted the call themselves; only the notices
         * are skipped in that case.
         */
        override fun onRoomMemberAccept(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberAccept user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)

            // 如果是自己接受了，就不用通知了。
            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                return
            }
            notifyMembersChangeUpdateUI(user)
            notifyMembersChangeUpdateVideo()
            notifyMemberJoin(user)
        }

        /**
         * The member is held in the temp list so the rebuild keeps them in place with the rejected
         * status, and only their item is refreshed.
         */
        override fun onRoomMemberReject(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberReject user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId + " iStatus:" + user.iStatus)
            addTempMember(user)

            // Points the selection at the incoming object when the udb ids match, before the
            // rebuild runs.
            changeCurrentSelectedMember(user)
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
            notifyMembersChangeUpdateUI(user)

            // After 3000 ms on the main thread the hold ends. The temp entry must be removed
            // before the rebuild, or the member would be kept again; they then drop out unless the
            // room list still has them.
            ThreadUtils.runOnMainThread({
                KLog.info(TAG, "onRoomMemberReject  runOnMainThread")
                removeTempMember(user)
                mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                removeHideGameInfoUIUserId(user.lUdbUserId)
                notifyMembersChangeUpdateUIAll(true)
                notifyMembersChangeUpdateVideo()
            }, 3000)
        }

        /**
         * Same flow as a rejection: hold the member for 3 seconds with the timeout status, then
         * rebuild and send the full-list and video notices.
         */
        override fun onRoomMemberTimeout(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberTimeout user=$" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)
            addTempMember(user)
            changeCurrentSelectedMember(user)
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
            notifyMembersChangeUpdateUI(user)

            ThreadUtils.runOnMainThread({
                KLog.info(TAG, "onRoomMemberTimeout runOnMainThread ")
                removeTempMember(user)
                mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                removeHideGameInfoUIUserId(user.lUdbUserId)
                notifyMembersChangeUpdateUIAll(true)
                notifyMembersChangeUpdateVideo()

            }, 3000)
        }

        /**
         * mScaledFullUdbId stays -1 while no member fills the screen, so the cancel is sent only
         * when the leaving member is the one shown full size.
         */
        override fun onRoomMemberExit(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberExit user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)

            if (user.lUdbUserId == mScaledFullUdbId) {
                notifyCancelScaleFullSize()
            }

            // The leaving member drops out of the list unless they are still in the room list or
            // the temp list.
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)

            removeHideGameInfoUIUserId(user.lUdbUserId)
            notifyMembersChangeUpdateUIAll(true)
            notifyMembersChangeUpdateVideo()

            notifyMemberExit(user)
        }

        /**
         * Compares the new video status with the stored copy before the rebuild, since the rebuild
         * swaps in the new object and the difference would be lost.
         */
        override fun onMemberStatusChanged(user: MemberInfo) {
            KLog.info(TAG, "onMemberStatusChanged user= " + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)
            if (isVideoStatusChanged(user)) {
                // 状态变更影响到了视频流的变更。，

                mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)

                notifyMembersChangeUpdateUIAll(true)
                notifyMembersChangeUpdateVideo()

                // 联动需要在所有流状态，在进行一次汇总更新
                mListUpdating.add(user)
            } else {
                KLog.info(TAG, " notifyItemChanged 6  user= " + user.lDomiId + "  udbId:" + user.lUdbUserId + "  " + user.sNick)

                mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                notifyMembersChangeUpdateUI(user)
            }
        }

        /**
         * If the user themselves is kicked out, all room state is reset as on hang-up; any other
         * member is handled as an exit.
         */
        override fun onRoomMemberKickout(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberExit onRoomMemberKickout=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)

            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                onHungUp()
            } else {
                onRoomMemberExit(user)
                removeHideGameInfoUIUserId(user.lUdbUserId)
            }

        }

        /**
         * Matches on lDomiId, not udb id, and writes the game info into the stored member object
         * in place before sending its single-item notice.
         */
        override fun onGameInfoChange(gameInfo: UserGameInfo) {
            for (user in mMembersList) {
                if (user.lDomiId == gameInfo.lDomiId) {
                    user.userGameInfo = gameInfo
                    notifyMembersChangeUpdateUI(user)
                }
            }

        }


        /**
         * Puts the user's own operate bits into the low-network state only if they are not already
         * there, then runs the normal status-change path. No roomVoiceOp report is sent from here.
         */
        override fun onNetDisConnect() {
            if (!getVideoCallManager().isInVideoRoom()) {
                return;
            }

            getVideoCallManager().myself()?.let {
                if (!CallStatusUtil.isNetLowStatus(it.operate)) {
                    it.operate = CallStatusUtil.toggleNetStatus(it.operate)
                    onMemberStatusChanged(it);
                }
            }
        }

        /**
         * The reverse of onNetDisConnect: it leaves the low-network state only if the user is in
         * it.
         */
        override fun onNetConnect(netType: Int) {
            if (!getVideoCallManager().isInVideoRoom()) {
                return;
            }

            getVideoCallManager().myself()?.let {
                if (CallStatusUtil.isNetLowStatus(it.operate)) {
                    it.operate = CallStatusUtil.toggleNetStatus(it.operate)
                    onMemberStatusChanged(it)
                }
            }
        }


        /**
         * For eventType 5 the list is replaced wholesale and the selection refreshed; for 6
         * onRoomInitialized is sent again, still subject to both flags. Any other type is only
         * logged.
         */
        override fun onRoomInfoChanged(roomInfo: DomiRoomInfo, eventType: Int) {
            KLog.info(TAG, " onRoomInfoChanged roomid=" + roomInfo.lRoomId + " eventType:" + eventType + " ")

            if (eventType == 5) {
                mMembersList = roomInfo.vMembers ?: ArrayList(0)
                initSelectedMember()

                notifyMembersChangeUpdateUIAll(true)
                notifyMembersChangeUpdateVideo()
            } else if (eventType == 6) {
                KLog.info(TAG, "onRoomReJoin visibility:")
                notifyRoomInitialized(true)
            }
        }

        /**
         * Both flags are reset, so the next room must again report data and UI ready. The list is
         * cleared in place, so a list obtained earlier from getMembersList also becomes empty; the
         * selection is kept.
         */
        override fun onHungUp() {
            mRoomInfoInitialized = false
            mRoomUIInitialized = false
            mMembersList.clear()
            removeAllHideGameInfoUIUserId()
        }

        override fun onRoomMembersGameInfoChange(gameInfoRsp: BatchGetUserGameInfoRsp) {
            mergeMemberGameInfo(gameInfoRsp, mMembersList)
        }

        @Synchronized
        private fun mergeMemberGameInfo(gameInfoRsp: BatchGetUserGameInfoRsp, membersList: MutableList<out MemberInfo>) {
        }

        /**
         * Looks up the stored copy by lDomiId and returns true only when
         * CallStatusUtil.videoStatus differs; a member not yet in the list gives false.
         */
        private fun isVideoStatusChanged(user: MemberInfo): Boolean {
            for (item in mMembersList) {
                if (user.lDomiId == item.lDomiId) {
                    if (CallStatusUtil.videoStatus(item.operate) != CallStatusUtil.videoStatus(user.operate)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 当前选择断线了更新选择的
         */
        private fun changeCurrentSelectedMember(memberInfo: MemberInfo) {
            // With no selection, -1 is compared, so nothing changes unless a member's udb id is
            // -1.
            val udb = mSelectedMember?.lUdbUserId ?: -1L
            if (udb == memberInfo.lUdbUserId) {
                mSelectedMember = memberInfo
            }
        }
    }


    /**
     * Called from the UI side once it is ready; it completes the two-flag check in
     * notifyRoomInitialized.
     */
    fun onRoomUIInitialized() {
        mRoomUIInitialized = true
        notifyRoomInitialized()
    }

    @SuppressLint("CheckResult")
    private fun reportNewNetStatusOfMyself(newOp: Int) {
        KLog.info("SimpleVideoCallListener.reportNewNetStatusOfMyself")
        if (System.currentTimeMillis() - reportNewNetStatusOfMyselfTime >= 5000) {
            reportNewNetStatusOfMyselfTime = System.currentTimeMillis()
            getVideoCallManager().roomVoiceOp(newOp)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe({
                        if (it.tRetCode.iCode == 0) {
                            KLog.info("SimpleVideoCallListener.reportNewNetStatus success")
                        }
                        // Runs for any response that arrives, whatever iCode is; only a stream
                        // error skips it and is logged.
                        getVideoCallManager().updateMyselfOpValue(newOp)
                    }, {
                        KLog.error(TAG, it)
                    })
        }
    }

    /**
     * Time of the last report sent, in epoch milliseconds; 0 lets the first call go through.
     */
    private var reportNewNetStatusOfMyselfTime = 0L


    /**
     * Marks only the members present now; members who join later still show their game info.
     */
    fun addHideGameInfoUICurrentAll() {
        mMembersList.forEach {
            mListHideGameInfoUI.add(it.lUdbUserId)
        }
    }

    /**
     * Called when a member rejects, times out, exits or is kicked, so a returning member starts
     * visible.
     */
    fun removeHideGameInfoUIUserId(udbId: Long) {
        mListHideGameInfoUI.remove(udbId)
    }

    fun removeAllHideGameInfoUIUserId() {
        mListHideGameInfoUI.clear()
    }

    fun isHideGameInfoUIUserId(udbId: Long): Boolean {
        return mListHideGameInfoUI.contains(udbId)
    }

    var mUserGameInfo: ArrayList<UserGameInfo>? = null
    var mCurrentSelectedGame: GameInviteInfo? = null
    /**
     * Query state: 0 means not loaded or last attempt failed, 1 loading with no dialog wanted, 2
     * loading with the dialog wanted, 3 loaded and cached.
     */
    private var mUserGameInfoState = 0;

    /**
     * In state 3 the cached list is shown and never fetched again. A call with isShowDialog during
     * state 1 moves it to 2, so the dialog opens when the response arrives; that uses the activity
     * passed to the call that started the request.
     */
    @SuppressLint("CheckResult")
    fun queryGameInfoAndShowDialog(fragmentActivity: FragmentActivity? = null, isShowDialog: Boolean = false) {
        if (mUserGameInfoState == 3) {
            if (isShowDialog) {
                fragmentActivity?.let { activity ->
                    mUserGameInfo?.let {
                        showGameCardEditDialog(activity, it)
                    }
                }
            }
            return
        }

        if (mUserGameInfoState == 2) {
            // 已经在查询了
            return
        } else if (mUserGameInfoState == 1) {
            // 配置中的
            if (isShowDialog) {
                mUserGameInfoState = 2
            }
            return
        }

        // 配置
        mUserGameInfoState = 1

        // The account service is looked up through NS at each request.
        var accountInterface = NS.get(AccountInterface::class.java)
        val userId = UserManager.getInstance().createRequestUserId()
        val req = GetHomePageReq(userId, UserManager.getInstance().loginDomiId, 20)
        accountInterface.getHomePage(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe({ rsp ->
                    if (rsp.tRetCode.iCode == 0) {
                        // A null game list is stored as an empty list, so state 3 always has a
                        // list to show.
                        mUserGameInfo = rsp.vUserGameInfo
                        if (mUserGameInfo == null) {
                            mUserGameInfo = ArrayList(0)
                        }

                        if (mUserGameInfoState == 2) {
                            /// 手动弹框
                            mUserGameInfoState = 3
                            fragmentActivity?.let { activity ->
                                mUserGameInfo?.let {
                                    showGameCardEditDialog(activity, it)
                                }
                            }
                        } else {
                            mUserGameInfoState = 3
                        }
                    } else {
                        KLog.error(TAG, "getHomePage error; cede:" + rsp.tRetCode.iCode + "  msg:" + rsp.tRetCode.sMsg)
                        // Resets to 0 on a server error code or a stream error, so the next call
                        // sends a new request.
                        mUserGameInfoState = 0
                    }
                }, {
                    KLog.error(TAG, it)
                    mUserGameInfoState = 0
                });
    }

    private fun showGameCardEditDialog(fragmentActivity: FragmentActivity, gameList: ArrayList<UserGameInfo>) {
        // Returns without showing anything when there is no current room info.
        val domiRoomInfo = getVideoCallManager().getDomiRoomInfo() ?: return
        val roomId = domiRoomInfo.lRoomId
        val gameId = getVideoCallManager().getDomiRoomInfo()?.lGameId ?: return
        val gameName = if (mCurrentSelectedGame?.sGameName != null) mCurrentSelectedGame!!.sGameName else ""

        // The dialog gets its mode, the game list, the game id, the room id and the game name
        // through KEY_PARAM_1 to KEY_PARAM_5.
        val bundle = Bundle()
        bundle.putInt("KEY_PARAM_1", 2)
        bundle.putParcelableArrayList("KEY_PARAM_2", gameList)
        bundle.putLong("KEY_PARAM_3", gameId)
        bundle.putLong("KEY_PARAM_4", roomId)
        bundle.putString("KEY_PARAM_5", gameName)
        GameCardEditDialogFragment.getInstance(bundle)
                .showNow(fragmentActivity.supportFragmentManager)
    }

}
