/*
 * Shows and dismisses a full-screen, non-draggable floating window tagged TAG that holds the call
 * detail layout. When no orientation is given, the portrait or landscape layout is picked from the
 * screen orientation. The layout callback finds the root, content and empty views and wires three
 * click handlers. Tapping the empty area or the back button dismisses the float and runs callBack,
 * while the other button dismisses it and runs gotoYotok. The root views are kept in local
 * variables, so the orientation callback can later rearrange the layout in place by swapping the
 * LinearLayout's direction instead of loading another layout.
 */
package com.dallevex.domi.module.videocall.videofloat.view.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.domi.R
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.domi.module.videocall.ui.VideoCallActivity
import com.dallevex.domi.module.videocall.videofloat.Orientation
import com.dallevex.domi.module.videocall.videofloat.SizeUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class FloatDetail {
    companion object {
        const val TAG = "FloatDetail"

        fun show(context: Activity, callBack: (() -> Unit)?, gotoYotok: (() -> Unit)?) {
            show(context, SizeUtil.getScreenOrientation(context), callBack, gotoYotok)
        }

        @SuppressLint("WrongConstant")
        fun show(context: Activity, ori:Orientation, callBack: (() -> Unit)?, gotoYotok: (() -> Unit)?) {
            // The layout file is fixed at show time; later rotations are handled by the
            // orientation callback, not by switching to the other layout.
            val i =  if(ori == Orientation.HORIZONTAL) R.layout.float_window_video_detail_land
                    else R.layout.float_window_video_detail

            // These are assigned inside the setLayout callback and read by the orientation
            // callback, so they stay null until the layout is inflated.
            var llRoot: LinearLayout? = null;
            var vContent: ViewGroup? = null;
            var vEmpty: View? = null;

            // setFilter keeps the float off VideoCallActivity, and setAppFloatAnimator(null) shows
            // and hides it without animation.
            EasyFloat
                .with(context)
                .setTag(TAG)
                .setSidePattern(SidePattern.FULL_SCREEN)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setDragEnable(false)
                .setFilter(VideoCallActivity::class.java)
                .setAppFloatAnimator(null)
                .setMatchParent(widthMatch = true, heightMatch = true)
                .setLayout(i) { view ->
                    llRoot = view.findViewById(R.id.line_root)
                    vContent = view.findViewById(R.id.ff_content)
                    vEmpty = view.findViewById(R.id.fl_empty)

                    val btnBack: View = view.findViewById(R.id.vBack);
                    val btnBackToYotok: View = view.findViewById(R.id.vBackToYotok);

                    vEmpty?.setOnClickListener {
                        // Each handler checks that the float is showing before dismissing it, but
                        // its callback still runs even if the float was already gone.
                        if (EasyFloat.appFloatIsShow(TAG)) {
                            EasyFloat.dismissAppFloat(TAG)
                        }
                        callBack?.invoke()
                    }

                    btnBack.setOnClickListener() {
                        if (EasyFloat.appFloatIsShow(TAG)) {
                            EasyFloat.dismissAppFloat(TAG)
                        }
                        callBack?.invoke()

                        // Only the two buttons send a click report; tapping the empty area does
                        // not.
                        DataReporter.reportData("usr/click/window/videopage");
                    }
                    btnBackToYotok.setOnClickListener {
                        if (EasyFloat.appFloatIsShow(TAG)) {
                            EasyFloat.dismissAppFloat(TAG)
                        }
                        gotoYotok?.invoke()

                        DataReporter.reportData("usr/click/return/videopage");
                    }
                }
                .registerCallback {
                    onOrientationChange {orientation ->
                        when (orientation) {
                            // In portrait the children stack vertically, so their height, the size
                            // along the axis, is zeroed and their width fills the parent.
                            Configuration.ORIENTATION_PORTRAIT -> {
                                //竖屏
                                llRoot?.setOrientation(LinearLayout.VERTICAL)

                                (vContent?.layoutParams as LinearLayout.LayoutParams).apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = 0
                                    vContent?.layoutParams = this
                                }

                                (vEmpty?.layoutParams as LinearLayout.LayoutParams).apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = 0
                                    vEmpty?.layoutParams = this
                                }

                            }
                            // Landscape mirrors portrait: the children sit side by side, so width
                            // is zeroed and height fills the parent.
                            Configuration.ORIENTATION_LANDSCAPE -> {
                                //横屏
                                llRoot?.setOrientation(LinearLayout.HORIZONTAL)

                                (vContent?.layoutParams as LinearLayout.LayoutParams).apply {
                                    height = ViewGroup.LayoutParams.MATCH_PARENT
                                    width = 0
                                    // Reassigning layoutParams makes the view request a new layout
                                    // with the changed sizes.
                                    vContent?.layoutParams = this
                                }

                                (vEmpty?.layoutParams as LinearLayout.LayoutParams).apply {
                                    height = ViewGroup.LayoutParams.MATCH_PARENT
                                    width = 0
                                    vEmpty?.layoutParams = this
                                }

                            }
                        }
                    }
                }
                .show()
            // The page-show report is sent once per show call, right after the float is requested.
            DataReporter.reportData("sys/pageshow/videopage");
        }

        /**
         * Unlike the click handlers, this dismisses without first checking whether the float is
         * shown.
         */
        fun dismiss() {
            EasyFloat.dismissAppFloat(TAG)
        }

        private fun getCurrentMemberInfo(): MemberInfo? {
            return getVideoCallMemberManager().selectedMember
        }

        private fun getVideoCallMemberManager(): VideoCallMemberManager {
            return ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager
        }
    }
}
