/*
 * Adds a full-size mode to the grid: scaleToFullSize hides every grid cell and adds a separate
 * holder for one position that fills the view. cancelScaleFullSize removes that holder after a
 * short delay and shows the grid again. Both need a MultiLinkerAdapter set through
 * setMultiLinkerAdapter, which makes it the grid's adapter and links it back to this view. That
 * link is also what lets notifyItemChanged rebind one member's cell found by id.
 */
package com.dallevex.domi.module.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.util.KLog
import com.dallevex.domi.R
import com.dallevex.mtp.api.MTPApi

/**
 * @des 提供视频的缩放放大功能扩展
 */

abstract class MultiLinkerGroupView : BaseLinkerGroupView {
    private var mFullSizeViewHolder: ViewHolder? = null
    private var mMultiLinkerAdapter: MultiLinkerAdapter<ViewHolder>? = null
    private var mIsInApp: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MultiLinkerGroupView)
        // Read from the gameType attribute, default false; nothing shown here reads it afterwards.
        mIsInApp = array?.getBoolean(R.styleable.MultiLinkerGroupView_gameType,false) ?: false
        array?.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun scaleToFullSize(position: Int, params: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) {
        changeItemVisibility(View.GONE)
        // A holder from an earlier call is dropped first, so only one full-size view is ever
        // added.
        mFullSizeViewHolder?.itemView?.let { removeView(it) }
        // Null view info means this holder gets no rect or params from the link manager; its size
        // comes from params.
        mFullSizeViewHolder = mMultiLinkerAdapter?.createViewHolder(this, position, null)
        if (mFullSizeViewHolder != null) {
            mFullSizeViewHolder?.itemView?.layoutParams = params
            addView(mFullSizeViewHolder?.itemView ?: throw NullPointerException())
            mMultiLinkerAdapter?.onBindView(mFullSizeViewHolder ?: throw NullPointerException(), position,true)
        }
        KLog.info("scaleToFullSize-->position:$position")
    }

    fun cancelScaleFullSize() {
        if (mFullSizeViewHolder != null) {
            val holder = mFullSizeViewHolder
            mFullSizeViewHolder = null
            // The field is cleared before posting, so a scaleToFullSize call during the 40 ms wait
            // sets a new holder and the check below keeps the grid hidden.
            postDelayed(Runnable {
                removeView(holder?.itemView ?: throw NullPointerException())
                if (mFullSizeViewHolder == null) {
                    changeItemVisibility(View.VISIBLE)
                }
            }, 40)
            KLog.info("restoreToNormalSize")
        }
    }

    private fun changeItemVisibility(state: Int) {
        // Throws if no MultiLinkerAdapter is set; positions without a holder are skipped.
        val dataList = mMultiLinkerAdapter?.getDataList() ?: throw NullPointerException()
        for (index in dataList.indices) {
            getViewHolderByPosition(index)?.itemView?.visibility = state
        }
    }

    fun <V : ViewHolder> setMultiLinkerAdapter(adapter: MultiLinkerAdapter<V>) {
        // Sets the base adapter link and may rebuild the grid; the next line adds the typed link
        // used by the full-size mode and notifyItemChanged.
        super.setAdapter(adapter)
        this.mMultiLinkerAdapter = adapter as MultiLinkerAdapter<ViewHolder>
        mMultiLinkerAdapter?.attach(this)
    }

    abstract class MultiLinkerAdapter<V : ViewHolder> : Adapter<V>() {

        private var mGroupView: MultiLinkerGroupView? = null

        /**
         * Overloads the base attach rather than replacing it, so both back-references end up set.
         */
        fun attach(view: MultiLinkerGroupView) {
            mGroupView = view
        }

        abstract fun getDataList(): List<MemberInfo>

        /**
         * @param udbId  域ID
         * @Descript 更新指定对象的信息
         */
        fun notifyItemChanged(udbId: Long) {
            var isFind = false
            val dataList = getDataList()
            for (i in 0 until dataList.size) {
                // An id may match either lDomiId or lUdbUserId; the first match that has a holder
                // is rebound and the search stops, while a match with no holder keeps the search
                // going.
                if (dataList[i].lDomiId == udbId || dataList[i].lUdbUserId == udbId) {
                    isFind = true
                    val viewHolder = mGroupView?.getViewHolderByPosition(i)
                    if (viewHolder != null) {
                        onBindView(viewHolder as V, i)
                        break
                    }
                }
            }
            // Only logs when no member matches at all; a match whose cell has no holder is not
            // logged.
            if (!isFind) {
                MTPApi.LOGGER.error("notifyItemChanged"," udbId is not exist;  udbId:$udbId")
            }
        }
    }
}
