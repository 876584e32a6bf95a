/*
 * Inflates member_layout_laugh_add_friend straight into this FrameLayout at construction, so the
 * inflated views become its children; it adds no behaviour of its own.
 */
package com.dallevex.domi.module.video.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dallevex.domi.R

class MemberLaughLayoutAddFriend(context: Context, attrs: AttributeSet?= null) :
    FrameLayout(context, attrs) {
    private val TAG  = "MemberLaughLayoutAddFriend"
    init {
        LayoutInflater.from(context).inflate(R.layout.member_layout_laugh_add_friend, this, true)
    }
}
