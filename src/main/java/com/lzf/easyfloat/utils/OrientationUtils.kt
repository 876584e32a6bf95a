/*
 * Tracks screen orientation for any number of listeners through one shared receiver of
 * configuration-change broadcasts. Adding the first listener registers the receiver and removing
 * the last one unregisters it. Each broadcast reads the current orientation and assigns it to an
 * observable property, whose callback passes the old and new values to every listener in the list.
 */
package com.lzf.easyfloat.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kotlin.properties.Delegates

class OrientationUtils private constructor(private val mContext: Context) {
    private var mOrientationBroadcastReceiver: BroadcastReceiver? = null
    internal val mListeners: MutableList<(oldValue: Int, newValue: Int) -> Unit> = mutableListOf()
    /**
     * The callback runs on every assignment, even of an unchanged value, so listeners also hear
     * configuration changes that keep the orientation; the start value is 0, so the first oldValue
     * is 0.
     */
    var mScreenOrientation: Int by Delegates.observable(0) { _, oldValue, newValue ->
        mListeners.forEach { it.invoke(oldValue, newValue) }
    }

    /**
     * 初始化方向改变事件
     */
    private fun initOrientationEvent() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_CONFIGURATION_CHANGED)
        }
        if (mOrientationBroadcastReceiver == null)
            mOrientationBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val param = context?.resources?.configuration?.orientation
                    // Without a context the current value is reassigned, which still notifies
                    // every listener.
                    updateScreenOrientation(param ?: mScreenOrientation)
                }
            }
        mContext.registerReceiver(mOrientationBroadcastReceiver, filter)
    }

    /**
     * 注销方向改变事件
     */
    private fun unInitOrientationEvent() {
        mOrientationBroadcastReceiver?.let {
            mContext.unregisterReceiver(it)
            mOrientationBroadcastReceiver = null
        }
    }

    /**
     * 注册方向改变的监听
     * */
    fun registerOrientationChangeListener(listener: (oldValue: Int, newValue: Int) -> Unit) {
        if (mListeners.size == 0) {
            initOrientationEvent()
        }
        mListeners.add(listener)
    }

    /**
     * 注销方向改变的监听
     * */
    fun unregisterOrientationChangeListener(listener: (oldValue: Int, newValue: Int) -> Unit) {
        // Removal matches by equality, so the same lambda instance that was registered must be
        // passed.
        mListeners.remove(listener)
        if (mListeners.size == 0) {
            unInitOrientationEvent()
        }
    }

    private fun updateScreenOrientation(orientation: Int) {
        mScreenOrientation = orientation
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: OrientationUtils? = null
        /**
         * Double-checked locking creates one instance; only the context from the first call is
         * kept and later ones are ignored.
         */
        fun getInstance(context: Context): OrientationUtils =
            instance ?: synchronized(this) {
                instance ?: OrientationUtils(context).also { instance = it }
            }

    }
}
