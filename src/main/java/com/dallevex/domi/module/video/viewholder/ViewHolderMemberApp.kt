/*
 * Routes touches on a MemberAppLayout through a GestureDetector to tell single taps from double
 * taps, calling a separate listener for each with the layout as the clicked view. A camera
 * listener is handed straight to the layout. bindView refreshes the layout's content and stores
 * the position as its tag.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.duowan.DOMI.MemberInfo
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView

@SuppressLint("ClickableViewAccessibility")
class ViewHolderMemberApp(
    view: View,
    singleClickListener: View.OnClickListener,
    doubleClickListener: View.OnClickListener,
    cameraClickListener: View.OnClickListener,
    viewInfo: ViewInfo?
) : BaseLinkerGroupView.ViewHolder(view) {

    private val mMemberAppLayout = itemView as MemberAppLayout
    val mViewInfo: ViewInfo? = viewInfo
    private val mGestureDetector: GestureDetector

    init {
        mGestureDetector = GestureDetector(
            itemView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // This fires only after the double-tap timeout passes with no second tap. The
                // single-click listener therefore runs late and never runs for a double tap.
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    singleClickListener.onClick(mMemberAppLayout)
                    return super.onSingleTapConfirmed(e)
                }

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    doubleClickListener.onClick(mMemberAppLayout)
                    return super.onDoubleTap(e)
                }

                // Returning true on ACTION_DOWN makes the touch listener report the event as
                // consumed, so the view keeps receiving the rest of the gesture. Without it, taps
                // and double taps would never be detected.
                override fun onDown(e: MotionEvent?): Boolean {
                    return true
                }
            })
        mMemberAppLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return mGestureDetector.onTouchEvent(event)
            }
        })
        mMemberAppLayout.mClickCameraListener = cameraClickListener
    }

    /**
     * The two trailing flags default to false, so callers that only know selection can omit them.
     */
    fun bindView(
        position: Int,
        user: MemberInfo,
        isSelected: Boolean,
        isScaleToFull: Boolean = false,
        isPreviewed: Boolean = false
    ) {
        mMemberAppLayout.update(user, isSelected, isScaleToFull, isPreviewed)
        mMemberAppLayout.tag = position
    }
}
