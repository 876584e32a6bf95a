/*
 * Handles the floating call window's button actions for the local user: muting sound, toggling
 * microphone and camera, switching cameras and hanging up. attach must be called first, because
 * every action except hangup writes its result to mView, and mView throws if it was never set. Mic
 * and camera changes read the user's current operate value from VideoCallManager and send a
 * toggled value to the server. Only when the server returns code zero do they update the link SDK,
 * the cached operate value and the view. Each Rx subscription goes into one CompositeDisposable,
 * which detach disposes.
 */
package com.dallevex.domi.module.videocall.videofloat.presenter

import android.view.View
import com.duowan.ark.ArkValue
import com.dallevex.commonlib.rx.RxThreadComposeUtil
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.videofloat.view.widget.DetailFloatLayout
import com.dallevex.mtp.logwrapper.KLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DetailFloatPresenter {
    private val TAG = "DetailFloatPresenter"
    lateinit var mView: DetailFloatLayout
    val mVideoCallManager: VideoCallManager = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager
    /**
     * Once detach disposes this, RxJava disposes any disposable added later straight away, so
     * results arriving after detach are not delivered.
     */
    private val mCompositeDisposable = CompositeDisposable()

    var mVisibility = View.VISIBLE
    fun attach(view: DetailFloatLayout) {
        this.mView = view
    }

    fun detach() {
        mCompositeDisposable.dispose()
    }

    fun onVisibilityChanged(visibility: Int) {
        this.mVisibility = visibility
    }

    /**
     * 声音操作结果
     */
    fun opMute() {
        // The mute state is flipped first and then read back, so the view and the report both get
        // the state after the flip.
        MultiLinkMgr.mutOperate(!MultiLinkMgr.isMute())
        mView.opSoundResult(MultiLinkMgr.isMute())

        val params = HashMap<String, String>()
        params["type"] = if(MultiLinkMgr.isMute()) "on" else "off"
        params["situation"] = "window"
        DataReporter.reportData("usr/click/sound/videoplay", params)
    }

    /**
     * 麦克风操作
     */
    fun doOpMic() {
        val info = mVideoCallManager.myself()
        // Without a member record for the local user there is no operate value to toggle, so the
        // action is dropped after logging and the view is left unchanged.
        if (null == info) {
            KLog.error("curMemberInfo == null")
            return
        }
        doOpMic(info.operate)
    }

    /**
     * 麦克风操作结果
     */
    private fun doOpMic(operate: Int) {
        // newOp is derived only from the current value; nothing changes locally until the server
        // accepts it below.
        val newOp = CallStatusUtil.toggleMic(operate)
        KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")
        val disposable = mVideoCallManager
                .roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe({
                    // A non-zero code leaves the SDK, the cached operate value and the view as
                    // they were, and only a log line is written.
                    if (it.tRetCode.iCode == 0) {
                        var isOpen = CallStatusUtil.micStatus(newOp)
                        MultiLinkMgr.micOperate(isOpen)
                        // Caching newOp means the next toggle starts from the state the server
                        // accepted.
                        mVideoCallManager.updateMyselfOpValue(newOp)

                        mView.opMicResult(isOpen)

                        val params = HashMap<String, String>()
                        params["type"] = if(isOpen) "on" else "off"
                        params["situation"] = "window"
                        DataReporter.reportData("usr/click/microphone/videoplay", params)
                    } else {
                        KLog.error("roomVoiceOp error code=${it.tRetCode.iCode}")
                    }
                }
                    , {
                        // Transport failures are only logged, the same as rejected codes.
                        KLog.error("throwable= ${it?.message}")
                    })
        addDisposable(disposable)
    }


    /**
     * 视频操作
     */
    fun doOpVideo() {
        val info = mVideoCallManager.myself()
        // Same guard as the microphone path.
        if (null == info) {
            KLog.error("curMemberInfo == null")
            return
        }
        doOpVideo(info.operate)
    }

    /**
     * 视频操作结果
     */
    private fun doOpVideo(operate: Int) {
        val newOp = CallStatusUtil.toggleVideo(operate)
        KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")
        // The value from toggleVideo is sent through roomVoiceOp, the same call the microphone
        // path uses.
        val disposable = mVideoCallManager
                .roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe({
                    if (it.tRetCode.iCode == 0) {
                        var isOpen = CallStatusUtil.videoStatus(newOp)
                        MultiLinkMgr.openOrCloseCamera(isOpen)
                        // The camera choice is saved as 1 when opened and 2 when closed.
                        VideoCallSettingUtils.setSettingLastCamera(if (isOpen) 1 else 2)

                        mVideoCallManager.updateMyselfOpValue(newOp)

                        mView.opVideoResult(isOpen)
                        val params = HashMap<String, String>()
                        params["type"] = if(isOpen) "on" else "off"
                        params["situation"] = "window"
                        DataReporter.reportData("usr/click/video/videoplay", params)
                    } else {
                        KLog.error("doOpVideo error code=${it.tRetCode.iCode}")
                    }
                }
                    , {
                        KLog.error("throwable= ${it?.message}")
                    })
        addDisposable(disposable)
    }

    /**
     * 摄像头转换
     */
    fun opCameraChange() {
        // The view is told first, with 0, before the SDK switches camera; nothing waits for the
        // switch to finish.
        mView.opCameraChangeResult(0)
        MultiLinkMgr.switchCamera()
        val params = HashMap<String, String>()
        params["situation"] = "window"
        DataReporter.reportData("usr/click/camera/videoplay", params)
    }


    /**
     * 挂断按钮
     */
    fun hangup() {
        // exitVideoRoom may return null, and only a non-null disposable is tracked for disposal on
        // detach.
        mVideoCallManager.exitVideoRoom(null)?.let {
            addDisposable(it)
        }
    }

    private fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }
}
