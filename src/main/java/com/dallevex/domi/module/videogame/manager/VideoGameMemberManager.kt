/*
 * Keeps the member list shown for a video game room in step with room, game and link events, and
 * passes each change on to the registered MembersChangeListener objects. MySimpleVideoCallListener
 * is attached to VideoGameManager in onStart. Its handlers rebuild mMembersList, mostly by merging
 * it with VideoGameManager's current room members in adjustDataList, and then call the notify
 * methods. MySimpleMultiLinkListener is active only between onStartMultiLink and onStopMultiLink;
 * it reports upload quality and refreshes members whose video changed. Each listener gets either
 * the raw list or a padded one from getMembersList, and mGameId picks the padded layout.
 * onRoomInitialized fires only after both onRoomInited and onRoomUIInitialized have run, in either
 * order, and onHungUp resets that state.
 */
package com.dallevex.domi.module.videogame.manager

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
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
import com.dallevex.commonlib.utils.EnvironmentUtils
import com.dallevex.commonlib.utils.ThreadUtils
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.MembersChangeListener
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videocall.ui.dialog.GameCardEditDialogFragment
import com.dallevex.domi.protocol.AccountInterface
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.hyns.NS
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * An ArkModule whose onStart and onStop attach and detach the room-event listener, so room events
 * reach this manager only while the module is started.
 */
class VideoGameMemberManager : ArkModule() {
    val TAG = "VideoGameMemberManager"

    /**
     * Receives room and game events from VideoGameManager; every write to mMembersList happens in
     * its handlers.
     */
    private val mVideoCallMembersListener = MySimpleVideoCallListener() //视频通话

    /**
     * Registered with MultiLinkMgr in onStartMultiLink and removed again in onStopMultiLink.
     */
    private var mSimpleMultiLinkListener = MySimpleMultiLinkListener()

    /**
     * Current members in display order, replaced wholesale on most events. It can be the room
     * info's own vMembers list or a subList view returned by adjustDataList, so it is not always a
     * private copy.
     */
    private var mMembersList: MutableList<MemberInfo> = ArrayList()

    /**
     * Gets the udb id when a member joins with iStatus 2 and on every accept; it is emptied in
     * onHungUp.
     */
    var mListInputRoomNeedCountdown: MutableList<Long> = ArrayList()  // 需要显示进入倒计时的用户udbid list

    /**
     * Members held on screen for three seconds after a reject or timeout; adjustDataList prefers
     * these entries over the server's current list.
     */
    val mListUpdateTemp = ArrayList<MemberInfo>()
    /**
     * Filled in onMemberStatusChanged when a member's video status differs, then drained by
     * onUpdateMultiLinkUsersCallback, which refreshes each entry's UI.
     */
    private val mListUpdating = ArrayList<MemberInfo>()  //正在更新视频流的成员列表

    /**
     * Filled by adjustDataList when a member's iStatus goes from 1 to 2; drained in
     * onUpdateMultiLinkUsersCallback.
     */
    val mListInRoomPullStreaming = ArrayList<MemberInfo>() // 进入房间，未开完摄像头和麦克风

    private val mListeners = ArrayList<MembersChangeListener<MemberInfo>>()

    private var mRoomInfoPreview: Boolean = false
    /**
     * Set by onRoomInited. Together with mRoomUIInitialized it gates every onRoomInitialized
     * callback, and onHungUp resets all three flags.
     */
    private var mRoomInfoInitialized: Boolean = false
    private var mRoomUIInitialized: Boolean = false

    /**
     * Compared with an exiting member's udb id so that full-size scaling can be cancelled; starts
     * at -1.
     */
    var mScaledFullUdbId: Long = -1L
    /**
     * Udb ids whose game info UI is hidden, read through isHideGameInfoUIUserId. The set is
     * emptied on room init, when multi-link stops and on hang-up.
     */
    val mListHideGameInfoUI = HashSet<Long>()
    /**
     * Game id taken from the room info and converted to Int to pick the list layout. The default 3
     * selects the getMembersListOfCar layout until onRoomInited stores the real id.
     */
    private var mGameId: Long = 3

    /**
     * 获取成员list列表
     */
    fun getMembersList(isAddFriendData: Boolean = false, gameId: Int): List<MemberInfo> {
        // Example: mGameId 2 builds the video-first list; 3, which is the default, or any other
        // value builds the list with the logged-in user first.
        if(gameId==2){
            return getMembersListOfLaugh(isAddFriendData)
        }else{
            return getMembersListOfCar(isAddFriendData)
        }

    }
    /**
     * When padding is asked for, fills up to three entries with blank MemberInfo objects and moves
     * the logged-in user to index 0. Example: members [X, L] with L logged in give [L, X, blank];
     * a single member gives [member, blank, blank]; four members keep all four with L first. An
     * empty list reaches the last branch and yields an empty list.
     */
    private fun getMembersListOfCar(isAddFriendData: Boolean = false): List<MemberInfo> {
        val list = ArrayList<MemberInfo>()
        if (!isAddFriendData) {
            // Returns the live field, not a copy, so a later clear() in onHungUp can also empty
            // what the caller holds.
            return mMembersList
        }

        //不足3人时用空用户补足，2人及以上时当前登录用户排在首位
        if (mMembersList.size < 0) {
            return list
        } else if (mMembersList.size == 1) {
            list.addAll(mMembersList)
            list.add(MemberInfo())
            list.add(MemberInfo())
        } else if (mMembersList.size == 2) {
            for (memberInfo in mMembersList) {
                // Matches by udb id; inserting at index 0 keeps the logged-in user first wherever
                // they sit in mMembersList.
                if (memberInfo.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    list.add(0, memberInfo)
                } else {
                    list.add(memberInfo)
                }
            }
            list.add(MemberInfo())
        } else {
            for (memberInfo in mMembersList) {
                if (memberInfo.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    list.add(0, memberInfo)
                } else {
                    list.add(memberInfo)
                }
            }
        }
        return list
    }
    /**
     * Only its sGameName is read here, as the game name handed to the card edit dialog.
     */
    var mCurrentSelectedGame: GameInviteInfo? = null
    /**
     * Cached result of getHomePage: null until the first successful response, and an empty list
     * when that response carried none.
     */
    var mUserGameInfo: ArrayList<UserGameInfo>? = null
    /**
     * A failed request puts the state back to 0, so the next call retries.
     */
    private var mUserGameInfoState: Int = 0 // 0:初始化 1：请求中 2:刷新用户计分卡 3:用户计分卡本地准备完成
    /**
     * Activity stored when a dialog is asked for while a request is in flight; cleared when the
     * response or the error arrives.
     */
    private var mPendingDialogActivity: FragmentActivity? = null
    /**
     * Moves from 1 to 2 only in onUpdateMultiLinkUsersCallback, and returns to 0 in
     * clearVideoMemberInfo.
     */
    var mHasVideoStreamState = 0 //0:没有speedVideo信息也没有收到rtc视频流回调 1：有放送speedVideo消息，未收到rtc视频流回调 2:收到rtc视频流回调
    /**
     * Remaining-seconds value from the last onVideoGameTick; it is not updated when the tick
     * carries no member list.
     */
    var mLastSec = 0
    /**
     * Single reusable entry placed at the head of the getMembersListOfLaugh list. The play-start
     * and clear helpers rewrite its fields in place, so listeners holding it see those changes.
     */
    private val mVideoMemberInfo = MemberInfo()

    /**
     * Always four entries for one to three members: the video entry, the members in their current
     * order, then blanks. Example: [A, B] gives [video, A, B, blank]. Zero members, or more than
     * three, log an error and return an empty list.
     */
    private fun getMembersListOfLaugh(isAddFriendData: Boolean = false): List<MemberInfo> {
        val list = ArrayList<MemberInfo>()
        if (!isAddFriendData) {
            return mMembersList
        }
        //首位为视频成员，其后为房间成员，不足3人时用空用户补足
        if (mMembersList.size < 0) {
            return list
        } else if (mMembersList.size == 1) {
            list.add(mVideoMemberInfo)
            list.addAll(mMembersList)
            list.add(MemberInfo())
            list.add(MemberInfo())
        } else if (mMembersList.size == 2) {
            list.add(mVideoMemberInfo)
            for (memberInfo in mMembersList) {
                list.add(memberInfo)
            }
            list.add(MemberInfo())
        } else if (mMembersList.size == 3) {
            list.add(mVideoMemberInfo)
            for (memberInfo in mMembersList) {
                list.add(memberInfo)
            }
        } else {
            MTPApi.LOGGER.error(TAG, "error: mMembersList.size is ${mMembersList.size}")
        }
        return list
    }

    override fun onStart() {
        super.onStart()
        // Copies the shared Constant id into the video entry before any listener can see the
        // entry.
        mVideoMemberInfo.lUdbUserId = Constant.LAUGH_VIDEO_USER_UDB_ID
        getVideoGameManager().registerVideoCallNoAutoClearListener(mVideoCallMembersListener)
        // Logging-only listener added at start; as an anonymous object that nothing else
        // references, it stays registered.
        addMembersChangeListener(object : MembersChangeListener<MemberInfo>(true) {
            override fun onRoomPreview() {
                KLog.debug(TAG,"预览摄像头")
            }

            override fun onRoomInitialized() {
                KLog.debug(TAG,"房间初始化完成")
            }

            override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, isCountChange: Boolean) {
                KLog.debug(TAG,"改变了Item 更新全部UI--> isCountChange:$isCountChange")
            }

            override fun onMembersChangeUpdateUI(membersList: List<MemberInfo>, changedMember: MemberInfo) {
                KLog.debug(TAG,"改变了Item 更新单个UI--> changedMember:${changedMember.sNick}")
            }

            override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
                KLog.debug(TAG,"改变了Item 更新视频流-->")
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Only the video-call listener is detached here; the multi-link listener is removed
        // through onStopMultiLink.
        getVideoGameManager().unRegisterVideoCallNoAutoClearListener(mVideoCallMembersListener)
    }

    private fun getVideoGameManager(): VideoGameManager {
        // Looks the module up on every call instead of caching it.
        return ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager
    }

    fun getCurRoomMembers(): ArrayList<MemberInfo> {
        // Server-side view of the room, which adjustDataList merges into mMembersList.
        return getVideoGameManager().getCurRoomMemberInfo()
    }

    /**
     * A listener that is already present is ignored. A listener added once members exist is told
     * the current phase at once: preview if mRoomInfoPreview is set, otherwise room-initialized,
     * which still needs both initialization flags.
     */
    fun addMembersChangeListener(listener: MembersChangeListener<MemberInfo>) {
        if (mListeners.contains(listener)) {
            return
        }
        mListeners.add(listener)
        if (mMembersList.isEmpty()) {
            return
        }
        if (this.mRoomInfoPreview) {
            notifyRoomPreview(listener)
        } else {
            notifyRoomInitialized(listener)
        }
    }

    fun removeMembersChangeListener(listener: MembersChangeListener<MemberInfo>) {
        if (!mListeners.contains(listener)) {
            return
        }
        mListeners.remove(listener)
    }

    /**
     * Index of the member matched by udb id, or -1 for null or an absent member.
     */
    private fun getMemberPosition(member: MemberInfo?): Int {
        if (member == null) {
            return -1
        }
        for (i in mMembersList.indices) {
            if (member.lUdbUserId == mMembersList[i].lUdbUserId) {
                return i
            }
        }
        return -1
    }

    /**
     * Synchronized on the manager instance, the same lock adjustDataList holds, so adding or
     * removing a held member cannot run in the middle of a merge.
     */
    @Synchronized
    private fun addTempMember(user: MemberInfo) {
        mListUpdateTemp.add(user)
    }

    @Synchronized
    fun removeTempMember(user: MemberInfo) {
        mListUpdateTemp.remove(user)
    }

    @Synchronized
    private fun isContainsMemberInfo(user: MemberInfo, list: List<MemberInfo>): MemberInfo? {
        for (info in list) {
            if (info.lUdbUserId == user.lUdbUserId) {
                return info
            }
        }
        return null
    }

    /**
     * 返回的结果是老list中已存在的用户排在前面/新list中添加的用户排在后面，最多保留3个
     * @param oldList 老list
     * @param newList 新list
     * @param tempList 临时list
     */
    @Synchronized
    fun adjustDataList(
            oldList: List<MemberInfo>,
            newList: List<MemberInfo>,
            tempList: List<MemberInfo>
    ): MutableList<MemberInfo> {
        // Example: old [A, B, C], temp [A], new [B, D, C, E]. A comes from temp and B and C from
        // new, in old order; D and E are then appended, giving [A, B, C, D, E], which is cut to
        // [A, B, C]. A member that is in temp but not in old is never added.
        val resultList = ArrayList<MemberInfo>()
        for (memberInfo in oldList) {
            val temp: MemberInfo? = isContainsMemberInfo(memberInfo, tempList)
            if (temp != null) {
                resultList.add(temp)
                continue
            }
            // Old members found in neither temp nor new are dropped here, which is how departed
            // members leave the list.
            val newMember: MemberInfo? = isContainsMemberInfo(memberInfo, newList)
            if (newMember != null) {
                // iStatus由1变为2时，加入mListInRoomPullStreaming
                if(memberInfo.iStatus == 1 && newMember.iStatus==2){
                    // Stores the new instance, so the later UI refresh sees the updated status.
                    mListInRoomPullStreaming.add(newMember)
                }
                resultList.add(newMember)
            }
        }
        val tempNewList = ArrayList<MemberInfo>()
        for (newMember in newList) {
            // Skips new members already placed through old or temp, and keeps server order for the
            // rest.
            val temp: MemberInfo? = isContainsMemberInfo(newMember, resultList)
            if (temp == null) {
                tempNewList.add(newMember)
            }
        }
        resultList.addAll(tempNewList)

        if(resultList.size > 3){
            // subList is a view backed by resultList, and callers assign it straight to
            // mMembersList.
            return resultList.subList(0,3)
        }
        return resultList
    }

    /**
     * 更新整个界面
     * @param isCountChange 人数是否改变
     */
    fun notifyMembersChangeUpdateUIAll(isCountChange: Boolean) {
        // Each listener gets its own list, padded or not according to isAddFriendData, built fresh
        // from mMembersList on every call.
        mListeners.forEach {
            notifyMembersChangeUpdateUIAll(it, isCountChange)
        }
    }

    /**
     * 更新整个界面
     * @param listener 回调
     * @param isCountChange 人数是否改变
     */
    private fun notifyMembersChangeUpdateUIAll(listener: MembersChangeListener<MemberInfo>, isCountChange: Boolean) {
        // mGameId.toInt() picks the layout when the notification is sent, so a new game id takes
        // effect on the next notify.
        listener.onMembersChangeUpdateUIAll(getMembersList(listener.isAddFriendData,mGameId.toInt()), isCountChange)
    }

    /**
     * 更新单个用户的UI
     * @param changedMember 状态发生变化的用户
     */
    private fun notifyMembersChangeUpdateUI(changedMember: MemberInfo) {
        mListeners.forEach {
            notifyMembersChangeUpdateUI(it, changedMember)
        }
    }

    /**
     * 更新单个用户的UI
     * @param changedMember 状态发生变化的用户
     */
    private fun notifyMembersChangeUpdateUI(listener: MembersChangeListener<MemberInfo>, changedMember: MemberInfo) {
        listener.onMembersChangeUpdateUI(getMembersList(listener.isAddFriendData,mGameId.toInt()), changedMember)
    }

    /**
     * 更新视频流
     */
    fun notifyMembersChangeUpdateVideo() {
        mListeners.forEach {
            notifyMembersChangeUpdateVideo(it)
        }
    }

    /**
     * 更新视频流
     */
    private fun notifyMembersChangeUpdateVideo(listener: MembersChangeListener<MemberInfo>) {
        listener.onMembersChangeVideo(getMembersList(listener.isAddFriendData,mGameId.toInt()))
    }

    /**
     * Join, exit and scale callbacks pass only the event's member and build no list.
     */
    private fun notifyMemberJoin(memberInfo: MemberInfo) {
        this.mListeners.forEach {
            it.onMembersJoin(memberInfo)
        }
    }

    private fun notifyMemberExit(memberInfo: MemberInfo) {
        this.mListeners.forEach {
            it.onMembersExit(memberInfo)
        }
    }

    private fun notifyCancelScaleFullSize() {
        this.mListeners.forEach {
            it.doCancelScaleFullSize()
        }
    }

    /**
     * Logs and stops when not in preview. The single-listener overload repeats the check because
     * addMembersChangeListener calls it directly.
     */
    private fun notifyRoomPreview() {
        if (!mRoomInfoPreview) {
            MTPApi.LOGGER.error(TAG, "return mRoomInfoPreview: $mRoomInfoPreview" +
                    "  mRoomUIInitialized:$mRoomUIInitialized  mRoomInfoInitialized:$mRoomInfoInitialized")
            return
        }
        mListeners.forEach {
            notifyRoomPreview(it)
        }
    }

    private fun notifyRoomPreview(listener: MembersChangeListener<MemberInfo>) {
        if (!mRoomInfoPreview) {
            return
        }
        listener.onRoomPreview()
    }

    /**
     * Delivers only once both onRoomInited and onRoomUIInitialized have run. Whichever runs second
     * sends onRoomInitialized to every listener, and a reconnect event sends it again.
     */
    private fun notifyRoomInitialized(isReconnect: Boolean = false) {
        if (!mRoomUIInitialized || !mRoomInfoInitialized) {
            MTPApi.LOGGER.error(TAG, "return mRoomUIInitialized:" +
                    "$mRoomUIInitialized  mRoomInfoInitialized:$mRoomInfoInitialized")
            return
        }
        mListeners.forEach {
            notifyRoomInitialized(it)
        }
    }

    /**
     * Repeats the gate because addMembersChangeListener calls this overload for listeners added
     * late.
     */
    private fun notifyRoomInitialized(listener: MembersChangeListener<MemberInfo>) {
        if (!mRoomUIInitialized || !mRoomInfoInitialized) {
            return
        }
        listener.onRoomInitialized()
    }

    /**
     * Time in ms of the last report that was sent; 0 lets the first report through.
     */
    private var reportNewNetStatusOfMyselfTime = 0L

    @SuppressLint("CheckResult")
    private fun reportNewNetStatusOfMyself(newOp: Int) {
        KLog.info("SimpleVideoCallListener.reportNewNetStatusOfMyself")
        // Throttle example: reports at 0 ms and 3000 ms send only the first; a report at 5000 ms
        // passes because the difference is not under 5000. The time is stored before the request,
        // so a failed request still blocks reports for five seconds.
        if (System.currentTimeMillis() - reportNewNetStatusOfMyselfTime < 5000) {
            return
        }
        reportNewNetStatusOfMyselfTime = System.currentTimeMillis()
        getVideoGameManager().roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(Consumer {
                    if (it.tRetCode.iCode == 0) {
                        KLog.info("SimpleVideoCallListener.reportNewNetStatus success")
                    }
                    // Runs for every response, whatever iCode is, and records newOp as the local
                    // operate value.
                    getVideoGameManager().updateMyselfOpValue(newOp)
                }, Consumer<Throwable> {
                    KLog.error(TAG, it)
                })
    }

    /**
     * 房间UI初始化完成回调
     */
    fun onRoomUIInitialized() {
        // Can run before or after onRoomInited; notifyRoomInitialized delivers only when
        // onRoomInited has also set its flag.
        mRoomUIInitialized = true
        notifyRoomInitialized()
    }

    /**
     * Hides game info for every member in the list right now; members who join later are not
     * added.
     */
    fun addHideGameInfoUICurrentAll() {
        for (member in mMembersList) {
            mListHideGameInfoUI.add(member.lUdbUserId)
        }
    }

    fun removeHideGameInfoUIUserId(udbId: Long) {
        mListHideGameInfoUI.remove(udbId)
    }

    fun removeAllHideGameInfoUIUserId() {
        mListHideGameInfoUI.clear()
    }

    fun isHideGameInfoUIUserId(udbId: Long): Boolean {
        return mListHideGameInfoUI.contains(udbId)
    }

    @SuppressLint("CheckResult")
    fun queryGameInfoAndShowDialog(fragmentActivity: FragmentActivity? = null, isShowDialog: Boolean = false) {
        // State 3 means the data is cached. The dialog is shown only when asked for and an
        // activity is given, and no new request is made.
        if (mUserGameInfoState == 3) {
            if (isShowDialog && fragmentActivity != null && mUserGameInfo != null) {
                showGameCardEditDialog(fragmentActivity, mUserGameInfo!!)
            }
            return
        }
        // State 2 means a dialog is already waiting on the in-flight request, so this call has
        // nothing to add.
        if (mUserGameInfoState == 2) {
            return
        }
        if (mUserGameInfoState == 1) {
            // This upgrades the in-flight request so its response opens the dialog. The response
            // uses the fragmentActivity passed by this call when it is not null.
            if (isShowDialog) {
                mUserGameInfoState = 2
                mPendingDialogActivity = fragmentActivity
            }
            return
        }
        // Marks the request as in flight before subscribing, so calls made before the response
        // take the state 1 branch.
        mUserGameInfoState = 1
        NS.get(AccountInterface::class.java)
                .getHomePage(GetHomePageReq(
                        UserManager.getInstance().createRequestUserId(),
                        UserManager.getInstance().loginDomiId,
                        20
                ))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(Consumer {
                    if (it.tRetCode.iCode == 0) {
                        mUserGameInfo = it.vUserGameInfo
                        if (mUserGameInfo == null) {
                            mUserGameInfo = ArrayList(0)
                        }
                        // Both branches end in state 3, so later calls use the cache; the dialog
                        // is shown only when the state was 2.
                        if (mUserGameInfoState == 2) {
                            mUserGameInfoState = 3
                            val activity = mPendingDialogActivity ?: fragmentActivity
                            mPendingDialogActivity = null
                            if (activity != null && mUserGameInfo != null) {
                                showGameCardEditDialog(activity, mUserGameInfo!!)
                            }
                        } else {
                            mUserGameInfoState = 3
                        }
                    } else {
                        KLog.error(TAG, "getHomePage error; cede:${it.tRetCode.iCode}  msg:${it.tRetCode.sMsg}")
                        // An error code and a thrown error both return to state 0 and drop the
                        // pending activity, so the next call sends a new request.
                        mUserGameInfoState = 0
                        mPendingDialogActivity = null
                    }
                }, Consumer<Throwable> {
                    KLog.error(TAG, it)
                    mUserGameInfoState = 0
                    mPendingDialogActivity = null
                })
    }

    private fun showGameCardEditDialog(fragmentActivity: FragmentActivity, gameList: ArrayList<UserGameInfo>) {
        // Returns without showing anything when VideoGameManager has no current room info; both
        // ids come from that room info.
        val roomId = getVideoGameManager().getDomiRoomInfo()?.lRoomId ?: return
        val gameId = getVideoGameManager().getDomiRoomInfo()?.lGameId ?: return
        val bundle = Bundle()
        bundle.putInt("KEY_PARAM_1", 2)
        bundle.putParcelableArrayList("KEY_PARAM_2", gameList)
        bundle.putLong("KEY_PARAM_3", gameId)
        bundle.putLong("KEY_PARAM_4", roomId)
        // Empty string when no game is selected.
        bundle.putString("KEY_PARAM_5", mCurrentSelectedGame?.sGameName ?: "")
        GameCardEditDialogFragment.getInstance(bundle).showNow(fragmentActivity.supportFragmentManager)



    }

    /**
     * Most handlers recompute mMembersList with adjustDataList, then call
     * notifyMembersChangeUpdateUIAll and, where streams may change,
     * notifyMembersChangeUpdateVideo.
     */
    inner class MySimpleVideoCallListener : SimpleVideoCallListener() {

        override fun onStartMultiLink() {
            // Upload-quality and link-user callbacks arrive only while a multi-link session is
            // active.
            MultiLinkMgr.registerListener(mSimpleMultiLinkListener)
        }

        override fun onStopMultiLink() {
            MultiLinkMgr.removeListener(mSimpleMultiLinkListener)
            // Hidden game info does not carry over from one session to the next.
            mListHideGameInfoUI.clear()
        }

        override fun onRoomInited(info: DomiRoomInfo) {
            KLog.info(TAG, "onRoomInited info=$info  size=${info.vMembers?.size ?: 0}")
            // Runs before mGameId is updated and reads only the room info passed in.
            initVideoMemberInfo(info)
            mGameId = info.lGameId
            mRoomInfoPreview = false
            // Takes the room's list as it is, without adjustDataList, so no reordering, held
            // members or three-member cut apply here.
            mMembersList = info.vMembers ?: ArrayList(0)

            mListHideGameInfoUI.clear()
            mRoomInfoInitialized = true
            notifyRoomInitialized()

        }

        override fun onRoomMemberJoin(user: MemberInfo) {
            // A countdown is recorded only for members who join with iStatus 2.
            if (user.iStatus == 2) {
                mListInputRoomNeedCountdown.add(user.lUdbUserId)
            }
            // Merges the server's current members; the joining user appears only if
            // getCurRoomMembers already contains them.
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
            notifyMembersChangeUpdateUIAll(false)
            notifyMembersChangeUpdateVideo()
            //进入成功时通知成员加入
            if (user.iStatus == 2) {
                notifyMemberJoin(user)
            }
        }

        override fun onRoomMemberAccept(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberAccept user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)
            // Every accept records a countdown, unlike a join, which checks iStatus first.
            mListInputRoomNeedCountdown.add(user.lUdbUserId)
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
            // The list is updated before this check, so the logged-in user's own accept still
            // changes mMembersList, just without notifying.
            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) { //当前登录者自己的Accept不通知
                return
            } else {
                notifyMembersChangeUpdateUIAll(false)
                notifyMembersChangeUpdateVideo()
                notifyMemberJoin(user)
            }
        }

        override fun onRoomMemberReject(user: MemberInfo) {
            KLog.info(
                    TAG,
                    "onRoomMemberReject user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId + " iStatus:" + user.iStatus
            )
            // Holding the user in mListUpdateTemp keeps their entry in the list during the delay,
            // even though the server list has dropped them.
            addTempMember(user)
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
            notifyMembersChangeUpdateUIAll(false)

            // After 3000 ms on the main thread the hold is released and the merge runs again,
            // which removes the user if they are still missing from the room.
            ThreadUtils.runOnMainThread(object : Runnable {
                override fun run() {
                    KLog.info(TAG, "onRoomMemberReject  runOnMainThread")
                    removeTempMember(user)
                    mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                    removeHideGameInfoUIUserId(user.lUdbUserId)
                    notifyMembersChangeUpdateUIAll(false)
                    notifyMembersChangeUpdateVideo()
                }
            }, 3000L)
        }

        override fun onRoomMemberTimeout(user: MemberInfo) {
            KLog.info(TAG, "onRoomMemberTimeout user=$" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId)
            // Same three-second hold as for a reject.
            addTempMember(user)
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)

            notifyMembersChangeUpdateUIAll(false)
            ThreadUtils.runOnMainThread(object : Runnable {
                override fun run() {
                    KLog.info(TAG, "onRoomMemberTimeout runOnMainThread ")
                    removeTempMember(user)
                    mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                    removeHideGameInfoUIUserId(user.lUdbUserId)
                    notifyMembersChangeUpdateUIAll(false)
                    notifyMembersChangeUpdateVideo()
                }
            }, 3000L)
        }

        override fun onRoomMemberExit(user: MemberInfo) {
            KLog.info(
                    TAG,
                    "onRoomMemberExit user=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId
            )
            // Cancels full-size scaling before the list changes when the exiting member is the
            // scaled one.
            if (user.lUdbUserId == mScaledFullUdbId) {
                notifyCancelScaleFullSize()
            }
            mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
            removeHideGameInfoUIUserId(user.lUdbUserId)
            notifyMembersChangeUpdateUIAll(false)
            notifyMembersChangeUpdateVideo()
            notifyMemberExit(user)
        }

        override fun onMemberStatusChanged(user: MemberInfo) {
            KLog.info(
                    TAG,
                    "onMemberStatusChanged user= " + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId
            )
            // Only a change in the video part of operate needs a stream update. Such a member is
            // queued, so the next link-users callback also refreshes that member's UI.
            if (isVideoStatusChanged(user)) {
                mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                notifyMembersChangeUpdateUIAll(false)
                notifyMembersChangeUpdateVideo()
                mListUpdating.add(user)
            } else {
                KLog.info(TAG, " notifyItemChanged 6  user= " + user.lDomiId + "  udbId:" + user.lUdbUserId + "  " + user.sNick)
                mMembersList = adjustDataList(mMembersList, getCurRoomMembers(), mListUpdateTemp)
                notifyMembersChangeUpdateUIAll(false)
            }
        }

        override fun onRoomMemberKickout(user: MemberInfo) {
            KLog.info(
                    TAG,
                    "onRoomMemberExit onRoomMemberKickout=" + user.lUdbUserId + " " + user.sNick + "  lDomiId: " + user.lDomiId
            )
            // The logged-in user's own kick hangs up and resets all state; any other member goes
            // through the exit path.
            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {  //当前登陆者被踢，挂断通话
                onHungUp()
                return
            }
            onRoomMemberExit(user)
            removeHideGameInfoUIUserId(user.lUdbUserId)
        }

        override fun onGameInfoChange(gameInfo: UserGameInfo) {
            // Matches by lDomiId, writes into the stored member in place, and notifies once for
            // each matching member.
            for (member in mMembersList) {
                if (member.lDomiId == gameInfo.lDomiId) {
                    member.userGameInfo = gameInfo
                    notifyMembersChangeUpdateUIAll(false)
                }
            }
        }

        override fun onNetDisConnect() {
            // Flips the logged-in member's network status with toggleNetStatus only when it is not
            // already low, then reuses onMemberStatusChanged to notify listeners; repeated
            // disconnects change nothing.
            if (!getVideoGameManager().isInVideoRoom()) {
                return
            }
            getVideoGameManager().myself()?.let {
                if (!CallStatusUtil.isNetLowStatus(it.operate)) {
                    it.operate = CallStatusUtil.toggleNetStatus(it.operate)
                    onMemberStatusChanged(it)
                    return
                }
                return
            }
        }

        override fun onNetConnect(netType: Int) {
            // Mirror of onNetDisConnect: flips the status back only while the low status is set.
            if (!getVideoGameManager().isInVideoRoom()) {
                return
            }
            getVideoGameManager().myself()?.let {
                if (CallStatusUtil.isNetLowStatus(it.operate)) {
                    it.operate = CallStatusUtil.toggleNetStatus(it.operate)
                    onMemberStatusChanged(it)
                    return
                }
                return
            }
        }

        override fun onRoomInfoChanged(roomInfo: DomiRoomInfo, eventType: Int) {
            KLog.info(
                    TAG,
                    " onRoomInfoChanged roomid=" + roomInfo.lRoomId + " eventType:" + eventType + " "
            )
            // Event 5 replaces the list wholesale from roomInfo, bypassing adjustDataList and any
            // held members.
            if (eventType == 5) {
                mMembersList = roomInfo.vMembers ?: ArrayList(0)
                notifyMembersChangeUpdateUIAll(false)
                notifyMembersChangeUpdateVideo()
            } else if (eventType == 6) {
                // 重连之后直接更新UI
                KLog.info(TAG, "onRoomReJoin visibility:")
                // Sends onRoomInitialized to all listeners again, still gated by both flags.
                notifyRoomInitialized(true)
            }
        }

        override fun onHungUp() {
            // Resetting all three phase flags means the next room needs both onRoomInited and
            // onRoomUIInitialized again.
            mRoomInfoPreview = false
            mRoomInfoInitialized = false
            mRoomUIInitialized = false
            // clear() empties the list object itself, which may be the one a listener got from
            // getMembersList without padding.
            mMembersList.clear()
            mListInRoomPullStreaming.clear()
            mListUpdating.clear()
            mListInputRoomNeedCountdown.clear()
            clearVideoMemberInfo()
            removeAllHideGameInfoUIUserId()
        }

        override fun onRoomMembersGameInfoChange(gameInfoRsp: BatchGetUserGameInfoRsp) {
            mergeMemberGameInfo(gameInfoRsp, mMembersList)
        }

        @Synchronized
        private fun mergeMemberGameInfo(gameInfoRsp: BatchGetUserGameInfoRsp, membersList: List<MemberInfo>) {
        }

        override fun onVideoGameEnd(info: DomiRoomInfo?) {
            // Empties the video entry in place before notifying, so the padded list's first entry
            // loses its name and stream and gets udb id -1.
            clearVideoMemberInfo()
            notifyMembersChangeUpdateUIAll(false)
            notifyMembersChangeUpdateVideo()
        }

        override fun onVideoGameTick(lastsec: Int, roomInfo: DomiRoomInfo?) {
            if (roomInfo == null) {
                return
            }
            // A tick without members returns before mLastSec is updated.
            mMembersList = roomInfo.vMembers ?: return
            mLastSec = lastsec
            // Any room status other than 13 and 201 clears the video entry; those two keep it, the
            // same statuses that initVideoMemberInfo handles.
            if (roomInfo.iStatus != 13 && roomInfo.iStatus != 201) {
                clearVideoMemberInfo()
                notifyMembersChangeUpdateVideo()
            }
            notifyMembersChangeUpdateUIAll(false)
        }

        override fun changeMaxScore() {
            notifyMembersChangeUpdateUIAll(false)
        }

        override fun onVideoGameVideoPlayStart(
                udbId: Long,
                streamName: String,
                streamWidth: Int,
                streamHeight: Int
        ) {
            // Ignores empty names and repeats of the current stream, so only a new stream rewrites
            // the entry.
            if (TextUtils.isEmpty(streamName)) {
                return
            }
            if (streamName == mVideoMemberInfo.sStreamName) {
                return
            }
            // Updates the shared Constant id first and then copies it into the entry, so the two
            // stay equal.
            Constant.LAUGH_VIDEO_USER_UDB_ID = udbId
            if (EnvironmentUtils.isTest()) {
                mVideoMemberInfo.sAvatar = "https://assets-test.example/game/notsmile/bg_video_pause.png"
            } else {
                mVideoMemberInfo.sAvatar = "https://assets-prod.example/game/notsmile/bg_video_pause.png"
            }
            mVideoMemberInfo.lUdbUserId = Constant.LAUGH_VIDEO_USER_UDB_ID
            mVideoMemberInfo.sStreamName = streamName
            mVideoMemberInfo.sNick = "视频"
            mVideoMemberInfo.operate = 1
            mVideoMemberInfo.iStatus = 2
            // Play-start has been seen but the stream is not yet confirmed;
            // onUpdateMultiLinkUsersCallback moves this state to 2.
            mHasVideoStreamState = 1
            this@VideoGameMemberManager.notifyMembersChangeUpdateUIAll(false)
            this@VideoGameMemberManager.notifyMembersChangeUpdateVideo()
        }

        override fun onVideoGameVideoPlayEnd() {
        }

        override fun onVideoGameStopVideo() {
            onVideoGameEnd(null)
        }

        /**
         * Matches by lDomiId and compares CallStatusUtil.videoStatus of the stored and the
         * incoming operate; returns false when the member is not in the list.
         */
        private fun isVideoStatusChanged(user: MemberInfo): Boolean {
            for (m in mMembersList) {
                if (user.lDomiId == m.lDomiId
                        && CallStatusUtil.videoStatus(m.operate) != CallStatusUtil.videoStatus(user.operate)
                ) {
                    return true
                }
            }
            return false
        }

        private fun getAttachString(streamWidth: Int, streamHeight: Int): String {
            // HashMap.toString produces a {key=value, ...} text whose key order is not fixed.
            val map = HashMap<String, String>()
            map["up_stream_width"] = streamWidth.toString()
            map["up_stream_height"] = streamHeight.toString()
            return map.toString()
        }

        /**
         * Room info without a member list leaves the entry untouched.
         */
        private fun initVideoMemberInfo(info: DomiRoomInfo) {
            if (info.vMembers == null) {
                return
            }
            // In statuses 13 and 201 the entry is reset to a 0x0 attach, operate 0 and udb id -2,
            // which differs from the -1 set by clearVideoMemberInfo.
            if (info.iStatus == 13 || info.iStatus == 201) {
                mVideoMemberInfo.setSAttach(getAttachString(0, 0))
                mVideoMemberInfo.operate = 0
                Constant.LAUGH_VIDEO_USER_UDB_ID = -2L
                mVideoMemberInfo.lUdbUserId = Constant.LAUGH_VIDEO_USER_UDB_ID
            }
        }

        /**
         * Resets in place; mHasVideoStreamState goes back to 0, so a new play-start must pass
         * through states 1 and 2 again.
         */
        private fun clearVideoMemberInfo() {
            mVideoMemberInfo.sStreamName = ""
            mVideoMemberInfo.sNick = ""
            mVideoMemberInfo.operate = 0
            Constant.LAUGH_VIDEO_USER_UDB_ID = -1L
            mVideoMemberInfo.lUdbUserId = Constant.LAUGH_VIDEO_USER_UDB_ID
            mHasVideoStreamState = 0
        }
    }

    /**
     * Reacts to upload quality and link-user updates from MultiLinkMgr while it is registered.
     */
    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {
        override fun onUploadQuality(level: Int) {
            if (!getVideoGameManager().isInVideoRoom()) {
                return
            }
            getVideoGameManager().myself()?.let {
                // Both values are computed up front, so a report always sends the toggled form of
                // the current operate.
                val netLowStatus = CallStatusUtil.isNetLowStatus(it.operate)
                val toggleNetStatus = CallStatusUtil.toggleNetStatus(it.operate)
                // Nothing is reported while both camera and mic are off.
                if (!(MultiLinkMgr.isOpenCamera() || MultiLinkMgr.isOpenMic())) {
                    return
                }
                // Level 0 asks for the low status and any other level for the normal one. A report
                // goes out only when the current status disagrees, and it is still subject to the
                // five-second throttle.
                if (level == 0) {
                    if (!netLowStatus) {
                        reportNewNetStatusOfMyself(toggleNetStatus)
                    }
                } else {
                    if (netLowStatus) {
                        reportNewNetStatusOfMyself(toggleNetStatus)
                    }
                }
                return
            }
        }

        override fun onUpdateMultiLinkUsersCallback(result: Int, uidList: MutableList<Long>?, msg: String?) {
            // Confirms the video stream only when the result is 0, the state is 1 and the list
            // contains the video entry's udb id.
            if (result == 0 && mHasVideoStreamState == 1 && uidList != null && uidList.contains(mVideoMemberInfo.lUdbUserId)) {
                mHasVideoStreamState = 2
            }
            mListUpdating.forEach {
                KLog.info(TAG, "  notifyItemChanged 7 user=" + it.lDomiId + "  udbId:" + it.lUdbUserId + "  nick:" + it.sNick)
                notifyMembersChangeUpdateUI(it)
            }
            mListUpdating.clear()
            // Copies and clears before notifying, so members added to mListInRoomPullStreaming
            // during notification wait for the next callback instead of being lost.
            val tempList = mListInRoomPullStreaming.toMutableList()
            mListInRoomPullStreaming.clear()
            tempList.forEach {
                notifyMembersChangeUpdateUI(it)
            }
        }
    }
}
