/*
 * Pops up a fixed-width list of games from the given GameInviteInfo list, placed relative to an
 * anchor view. Taps on any row are reported through one shared click listener. The adapter is
 * filled once at construction, and each bound row stores its GameInviteInfo in the view tag, so
 * the listener reads the tag to learn which game was picked. Tapping the header or touching
 * outside closes the window, and closing also disposes any still-active subscription held in
 * mDisposable.
 */
package com.dallevex.domi.module.videogame.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.duowan.DOMI.GameInviteInfo
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.adapter.BaseAdapter

import io.reactivex.disposables.Disposable

class GameListPopUpWindow(val context: Context, gameList: List<GameInviteInfo>) :
    PopupWindow(context) {

    private var mDisposable: Disposable? = null

    private val mRvGameList: RecyclerView

    private val mGameAdapter: GameListAdapter

    private var mItemClickListener: View.OnClickListener? = null

    init {
        val view = View.inflate(context, R.layout.view_game_list_popup_window, null)
        mRvGameList = view.findViewById(R.id.rv_game_list)
        val headerView = view.findViewById<View>(R.id.v_header)
        headerView.setOnClickListener {
            dismiss()
        }
        mGameAdapter = GameListAdapter()
        mRvGameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvGameList.adapter = mGameAdapter
        // The list is handed to the adapter only here, and this class offers no way to replace it
        // afterwards.
        mGameAdapter.setData(gameList)
        setContentView(view)
        isOutsideTouchable = true
        // A transparent background is set so that outside touches can dismiss the window while the
        // layout's own background shows through.
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun show(anchor: View) {
        // Width is fixed at 140dp in pixels. The negative 192dp vertical offset lifts the popup up
        // from its normal drop-down spot below the anchor.
        this.width = DensityUtil.dip2px(context, 140f)
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        showAsDropDown(anchor, 0, -DensityUtil.dip2px(context, 192f))
    }

    override fun dismiss() {
        super.dismiss()
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    /**
     * Set this before rows are bound, because bind copies the current listener into each row; rows
     * bound earlier keep whatever listener was set then, possibly null.
     */
    fun setOnItemClickListener(itemClickListener: View.OnClickListener) {
        mItemClickListener = itemClickListener
    }

    inner class GameListAdapter : BaseAdapter<GameInviteInfo, GameItemViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GameItemViewHolder {
            // Inflated from the application context rather than the popup's context, so row
            // styling follows the application's theme.
            val holderView = LayoutInflater.from(CommonApplication.getContext())
                .inflate(R.layout.item_game_layout, viewGroup, false)
            return GameItemViewHolder(holderView)
        }

        override fun onBindViewHolder(baseViewHolder: GameItemViewHolder, position: Int) {
            baseViewHolder.bind(mDataList[position])
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }
    }

    inner class GameItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mTvGameName: TextView = itemView.findViewById(R.id.tv_game_name)

        fun bind(gameInfo: GameInviteInfo) {
            mTvGameName.text = gameInfo.sGameName
            // The tag carries the game to the shared listener, which receives only the clicked
            // View.
            itemView.tag = gameInfo
            itemView.setOnClickListener(mItemClickListener)
        }
    }
}
