/*
 * Handles the in-call control buttons: speaker mute, microphone toggle, camera-video toggle,
 * camera switch and hang-up. A view must be attached before any operation, and results are pushed
 * back through IDetailView. Mic and video changes first obtain the needed permission when
 * required, then send a toggled operate value to the room through roomVoiceOp. Only when the
 * response code is zero are the local link state, the stored member value and the view updated and
 * a click event reported. Rx subscriptions are collected in one CompositeDisposable.
 */
package com.dallevex.domi.module.videocall.videofloat.presenter

import android.Manifest
import android.content.Context
import android.support.v4.app.FragmentActivity
import com.duowan.DOMI.CommonRetCodeRsp
import com.duowan.DOMI.DomiRoomInfo
import com.duowan.ark.ArkValue
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.permission.kt.RequestCallback
import com.dallevex.commonlib.rx.RxThreadComposeUtil
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.domi.application.DomiApplication
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.push.JumpManager
import com.dallevex.mtp.logwrapper.KLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DetailAppPresenter {


    private val TAG = "DetailFloatPresenter"

    /**
     * lateinit: attach must run before any op method touches mView, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mView: IDetailView
    /**
     * Only written by onVisibilityChanged; nothing in this class reads it.
     */
    var mVisibility: Int = 0

    private val mCompositeDisposable = CompositeDisposable()

    fun attach(view: IDetailView) {
        this.mView = view
    }

    fun onVisibilityChanged(visibility: Int) {
        this.mVisibility = visibility
    }

    fun opMute() {
        // Mute is flipped first and then read back, so the view and the report both get the new
        // state; "on" in the report means muted.
        MultiLinkMgr.mutOperate(!MultiLinkMgr.isMute())
        mView.opSoundResult(MultiLinkMgr.isMute())

        val extra = mutableMapOf<String, String>()
        extra.put("type", "${if (MultiLinkMgr.isMute()) "on" else "off"}")
        extra.put("situation", "app")
        DataReporter.reportData("usr/click/sound/videoplay", extra)
    }

    fun opMic(context: Context) {
        val curMemberInfo = videoCallManager.myself()
        // If myself() yields null, the error is logged and opMic returns without doing anything.
        curMemberInfo?:let {
            KLog.error(TAG,"curMemberInfo == null")
            return
        }
        //检查是否有这个权限 没有申请权限
        if (!PermissionManager.hasPermissionMic) {
            FloatWindowMgr.requestPermissions(context as FragmentActivity, arrayOf(Manifest.permission.RECORD_AUDIO), object : RequestCallback {
                override fun onAllGranted() {
                    PermissionManager.hasPermissionMic = true
                    // Toggles from the operate value captured before the permission dialog opened.
                    doOpMic(curMemberInfo!!.operate)
                }
                override fun onDenied(nextAskList: MutableList<String>, neverAskList: MutableList<String>) {
                    // Denied but askable again: the failure is reported and the server mic is
                    // forced off. Permanently denied: the settings screen is opened instead. If
                    // both lists are empty, nothing happens.
                    if (!nextAskList.isEmpty()) {
                        mView.opMicResult(false, false)
                        changeMicStatusOfService(false)
                        return
                    }
                    if (!neverAskList.isEmpty()) {
                        mView.opMicResult(false, false)
                        FloatWindowMgr.toPermissionSetting(context)
                        return
                    }
                }
            })
        } else {
            doOpMic(curMemberInfo!!.operate)
        }
    }
    /**
     * Brings the server mic state to isOpen by toggling only when the two differ. Example: the mic
     * is on and isOpen is false, so doOpMic toggles it off; if isOpen is true, it returns early.
     */
    fun changeMicStatusOfService(isOpen:Boolean){
        val info = videoCallManager.myself()
        val isStatus = CallStatusUtil.micStatus(info.operate)
        if (isStatus){
            if (isOpen){
                return
            }
            doOpMic(info.operate)
        }else{
            if (!isOpen){
                return
            }
            doOpMic(info.operate)
        }
    }

    /**
     * Works out the toggled value and sends it. The local state changes only after the server
     * accepts it, and a nonzero code is only logged, so the view gets no callback in that case.
     */
    private fun doOpMic(operate:Int) {
        val newOp = CallStatusUtil.toggleMic(operate)
        KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")

        val disposable = videoCallManager.roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(Consumer<CommonRetCodeRsp> { rsp ->
                    if (rsp.tRetCode.iCode == 0) {
                        val isMic = CallStatusUtil.micStatus(newOp)
                        MultiLinkMgr.micOperate(isMic)
                        videoCallManager.updateMyselfOpValue(newOp)
                        mView.opMicResult(isMic)

                        val extra = mutableMapOf<String, String>()
                        extra.put("type", "${if (isMic) "on" else "off"}")
                        extra.put("situation", "app")
                        DataReporter.reportData("usr/click/microphone/videoplay", extra)
                    } else {
                        KLog.error("roomVoiceOp error code=" + rsp.tRetCode.iCode)
                    }
                }, Consumer { throwable -> KLog.error("throwable= " + throwable?.message) })
        // Kept in the shared composite so the subscription is tracked with the others.
        addDisposable(disposable)
    }

    fun opVideo(context: Context) {
        val curMemberInfo = videoCallManager.myself()
        curMemberInfo?:let {
            com.duowan.ark.util.KLog.error("curMemberInfo == null")
            return
        }

        // The camera permission is requested each time video is being turned on, whatever the
        // cached flag says; turning video off skips the request.
        val isOpen = CallStatusUtil.videoStatus(curMemberInfo!!.operate)
        if (!isOpen) {
            FloatWindowMgr.requestPermissions(context as FragmentActivity, arrayOf(Manifest.permission.CAMERA), object : RequestCallback {
                override fun onAllGranted() {
                    PermissionManager.hasPermissionVideo = true
                    doOpVideo(curMemberInfo!!.operate)
                }
                override fun onDenied(nextAskList: MutableList<String>, neverAskList: MutableList<String>) {
                    if (!nextAskList.isEmpty()) {
                        PermissionManager.hasPermissionVideo = false
                        mView.opVideoResult(false, false)
                        return
                    }
                    if (!neverAskList.isEmpty()) {
                        PermissionManager.hasPermissionVideo = false
                        mView.opVideoResult(false, false)
                        FloatWindowMgr.toPermissionSetting(context)
                        return
                    }
                }
            })
        } else {
            doOpVideo(curMemberInfo!!.operate)
        }
    }

    private fun doOpVideo(operate:Int) {
        val newOp = CallStatusUtil.toggleVideo(operate)
        com.duowan.ark.util.KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")

        val disposable = videoCallManager.roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(Consumer<CommonRetCodeRsp> { rsp ->
                    if (rsp.tRetCode.iCode == 0) {
                        val isVideo = CallStatusUtil.videoStatus(newOp)
                        MultiLinkMgr.openOrCloseCamera(isVideo)

                        videoCallManager.updateMyselfOpValue(newOp)
                        // Stores 1 when the camera ends up on and 2 when it ends up off.
                        VideoCallSettingUtils.setSettingLastCamera(if (isVideo) 1 else 2)
                        videoCallManager.updateMyselfOpValue(newOp)

                        val extra = mutableMapOf<String, String>()
                        extra.put("type", "${if (isVideo) "on" else "off"}")
                        extra.put("situation", "app")
                        DataReporter.reportData("usr/click/video/videoplay", extra)

                        // The view is told only after the local camera, the stored value and the
                        // report have been updated.
                        mView.opVideoResult(isVideo)
                    } else {
                        com.duowan.ark.util.KLog.error("doOpVideo error code=" + rsp.tRetCode.iCode)
                    }
                }, Consumer { throwable -> com.duowan.ark.util.KLog.error("throwable= " + throwable?.message) })
        addDisposable(disposable)
    }

    fun opCameraChange() {
        // Switches the camera without checking whether video is currently on.
        MultiLinkMgr.switchCamera()

        val extra = mutableMapOf<String, String>()
        extra.put("situation", "app")
        DataReporter.reportData("usr/click/camera/videoplay", extra)
    }

    fun hangup() {
        // On success, the end-of-call screen opens using the application context. Failure is
        // ignored, and the returned disposable is added only when it is not null.
        val disposable = videoCallManager.exitVideoRoom(object: VideoCallManager.ExitVideoRoomListener{
            override fun onExitSuccess(domiRoomInfo: DomiRoomInfo) {
                JumpManager.gotoVideoCallEndActivity(DomiApplication.getContext(), domiRoomInfo)
            }
            override fun onExitFailed() {}
        })
        disposable?.let {
            addDisposable(disposable)
        }
    }

    private fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }
    fun detach(){

    }
    private val videoCallFloatWindowManager: VideoCallFloatWindowManager
        get() = ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager

    /**
     * Resolved through ArkValue.getModule on every access rather than stored in a field.
     */
    private val videoCallManager: VideoCallManager
        get() = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager

}
