/*
 * Lays out a variable number of child views in a grid, with an adapter creating and binding them
 * and an ILinkParamsMgr giving each cell its rect and layout params. Changes come in through
 * setAdapter, setMaxRows or the adapter's notifyDataSetChanged, and all of them lead to updateUI.
 * updateUI rebuilds with layout() once the view has a visible size, and otherwise posts the
 * rebuild until it has one. layout() drops the old item views and creates, places and binds one
 * holder per item, kept in position order so getViewHolderByPosition can find a cell to rebind in
 * place.
 */
package com.dallevex.domi.module.video.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dallevex.domi.R
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.manager.linksdk.params.ILinkParamsMgr
import com.dallevex.domi.module.video.manager.linksdk.params.LinkParamsCallMgr

/**
 * @des 多人视频网格布局
 */

abstract class BaseLinkerGroupView(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Holders of the grid cells currently added, indexed by adapter position; it never holds the
     * full-size holder of subclasses.
     */
    private val mViewHolderList = arrayListOf<ViewHolder>()

    private var mAdapter: Adapter<ViewHolder>? = null

    var mLinkParamsMgr: ILinkParamsMgr = LinkParamsCallMgr()

    /**
     * Item count captured at the last layout(); it is not updated when the adapter's count changes
     * later.
     */
    private var mCount = 0

    var mMaxRows = 3

    var mTop: Int = 0

    var mBottom: Int = 0

    var mGameId: Int = 0


    init {
        // Each attribute falls back to the field's current value, so an unset attribute keeps the
        // default given above.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseLinkerGroupView)
        mMaxRows = array.getInteger(R.styleable.BaseLinkerGroupView_maxRows, mMaxRows)
        mTop = array.getDimensionPixelOffset(R.styleable.BaseLinkerGroupView_top_border, mTop)
        mBottom = array.getDimensionPixelOffset(R.styleable.BaseLinkerGroupView_bottom_border, mBottom)
        array.recycle()
    }



    private fun layout() {



        removeItemViews()
        mViewHolderList.clear()
        mCount = mAdapter?.getCount() ?: 0
        // An empty adapter must not reach here; updateUI sends a count of zero to removeItemViews
        // instead.
        if (mCount <= 0 || Constant.getMaxColumns(mCount) < 0) {
            throw RuntimeException("getMaxRows or count is <= 0")
        }
        // The manager may return more entries than items; with a count of 4 and 6 entries, only
        // indices 0 to 3 get holders.
        val viewInfoArray = mLinkParamsMgr.getViewInfoList(this, mCount, mMaxRows,mTop,mBottom)
        viewInfoArray.forEachIndexed { index, viewInfo ->
            if (index < mCount) {
                val viewHolder = mAdapter?.createViewHolder(this, index, viewInfo) ?: throw NullPointerException()
                viewHolder.rect = viewInfo.rect
                // The holder is listed before binding, so onBindView can already look it up by
                // position.
                mViewHolderList.add(viewHolder)
                addView(viewHolder.itemView, viewInfo.params)
                mAdapter?.onBindView(viewHolder, index)
            }
        }
    }

    open fun <T : ViewHolder> setAdapter(adapter: Adapter<T>): BaseLinkerGroupView {
        // Passing the same adapter again does nothing, so callers should use onDataSetChanged to
        // force a rebuild.
        if (mAdapter != adapter) {
            mAdapter = adapter as Adapter<ViewHolder>
            mAdapter?.attach(this)
            updateUI()
        }
        return this
    }

    fun setMaxRows(rows: Int): BaseLinkerGroupView {
        // Zero or negative row counts are ignored and leave the grid unchanged.
        if (rows > 0) {
            mMaxRows = rows
            updateUI()
        }
        return this
    }

    private fun updateUI() {
        val count = mAdapter?.getCount() ?: 0
        if (count > 0) {
            if (Constant.getVisibleHeight(this) == 0 || Constant.getVisibleWidth(this) == 0) {
                //宽或高第一次获取不到值
                post {
                    if ((mAdapter?.getCount() ?: 0) > 0) layout() else removeItemViews()
                }
            } else {
                layout()
            }
        } else {
            removeItemViews()
        }
    }

    private fun removeItemViews() {
        mViewHolderList.forEach { itemHolder ->
            removeView(itemHolder.itemView)
        }
        mViewHolderList.clear()
    }

    fun onDataSetChanged() {
        updateUI()
    }

    /**
     * 获取指定位置的viewhold
     */
    fun getViewHolderByPosition(position: Int): ViewHolder? {
        if (mViewHolderList.size == 0 || position >= mViewHolderList.size) {
            return null
        }

        return mViewHolderList[position]
    }

    /**
     * Subclass per cell type; rect is lateinit and is only set by layout(), so a holder built
     * elsewhere has no rect.
     */
    abstract class ViewHolder(val itemView: View) {
        lateinit var rect: Rect
    }

    abstract class Adapter<V : ViewHolder> {

        private var mBaseLinkerGroupView: BaseLinkerGroupView? = null

        abstract fun createViewHolder(parentView: ViewGroup, position: Int, viewInfo: ViewInfo?): V

        abstract fun onBindView(viewHolder: V, position: Int,isScaleToFull:Boolean = false)

        abstract fun getCount(): Int

        fun attach(view: BaseLinkerGroupView) {
            mBaseLinkerGroupView = view
        }


        /**
         * True rebuilds the whole grid; false only rebinds the holders already present, keeping
         * their views and positions.
         */
        open fun notifyDataSetChanged(needUpdateFloat: Boolean) {
            if (needUpdateFloat) {
                mBaseLinkerGroupView?.onDataSetChanged()
            } else {
                for (index in 0..getCount()) {
                    val viewHolder = mBaseLinkerGroupView?.getViewHolderByPosition(index)
                    if (viewHolder != null) {
                        onBindView(viewHolder as V, index)
                    }
                }
            }
        }
    }


}
