/*
 * Binds a plain member slot by handing the member and the selection flag to the MemberLayout item
 * view, and records the bound position as the view's tag.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.view.View

import com.duowan.DOMI.MemberInfo
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView

@SuppressLint("ClickableViewAccessibility")
class ViewHolderMember(
    view: View,
    singleClickListener: View.OnClickListener,
    viewInfo: ViewInfo?
) :
    BaseLinkerGroupView.ViewHolder(view) {
    private val mMemberLayout = itemView as MemberLayout
    /**
     * Held only for outside readers; the holder itself never reads it.
     */
    val mViewInfo: ViewInfo? = viewInfo
    fun bindView(position: Int, user: MemberInfo, isSelected: Boolean) {
        mMemberLayout.update(user, isSelected)
        mMemberLayout.tag = position
    }

    init {
        // Attached once at construction; bindView only changes content and tag.
        mMemberLayout.setOnClickListener(singleClickListener)
    }
}
