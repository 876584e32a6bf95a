/*
 * A QA debug screen with one label that toggles the shared Constant.DECODE_TYPE flag, where 1 is
 * shown as hardware decoding and any other value as software decoding. onCreate draws the label
 * text and colour from the current flag; each click flips the flag, redraws the label and shows a
 * toast naming the new mode.
 */
package com.dallevex.domi.module.setting.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.dallevex.commonlib.utils.ToastUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.BaseUiActivity
import com.dallevex.domi.module.video.manager.linksdk.params.Constant


class QaDebugActivity : BaseUiActivity(), View.OnClickListener {
    /**
     * Resolved lazily on first access, which must come after setContentView in onCreate because
     * the view is looked up in the inflated layout.
     */
    private val decode_type by lazy { findViewById<TextView>(R.id.decode_type)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qa_debug)
        if (Constant.DECODE_TYPE == 1) {
            decode_type.text = "开黑结束后点击切换为软解, 当前为硬解"
            decode_type.setTextColor(0xFFFFFFFF.toInt())
        }else{
            decode_type.text = "开黑结束后点击切换为:硬解, 当前为:软解"
            decode_type.setTextColor(0x88FFFFFF.toInt())
        }

        decode_type.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (decode_type == v) {
            if (Constant.DECODE_TYPE == 1) {
                Constant.DECODE_TYPE = 0
                decode_type.text = "开黑结束后点击切换为:硬解, 当前为:软解"
                decode_type.setTextColor(0x99FFFFFF.toInt())
            }else {
                Constant.DECODE_TYPE = 1
                decode_type.text = "开黑结束后点击切换为软解, 当前为硬解"
                decode_type.setTextColor(0xFFFFFFFF.toInt())
            }
            // Reads the flag after it was flipped, so the toast names the mode just selected.
            ToastUtil.showLong("切换为:${if (Constant.DECODE_TYPE == 1) "硬解" else "软解"}")
        }
    }
}
