/*
 * Settings row that inflates item_setting_cell into itself and exposes a left label and a right
 * toggle button. Every constructor runs init, so both views are looked up before initData or any
 * setter is called, and each setter does nothing if its view was not found.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallevex.domi.R;

public class ItemSettingCellView extends RelativeLayout {

    private TextView mLeftTextView;

    private ToggleButton mRightToggleBtn;

    public ItemSettingCellView(Context context) {
        super(context);
        init(context);
    }

    public ItemSettingCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSettingCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.item_setting_cell, this, true);
        mLeftTextView = (TextView) findViewById(R.id.setting_item_left_text);
        mRightToggleBtn = (ToggleButton) findViewById(R.id.right_toggle_btn);
    }

    public void initData(String text, boolean toggleCheckState) {
        setLeftText(text);
        setRightToggleBtnState(toggleCheckState);
    }


    /**
     * Exposes the toggle itself so callers can attach their own listeners.
     */
    public ToggleButton getRightToggleButton(){
        return mRightToggleBtn;
    }

    public void setRightToggleBtnState(boolean checked) {
        if (mRightToggleBtn != null) {
            mRightToggleBtn.setChecked(checked);
        }
    }

    /**
     * Returns false when the toggle view is missing, the same as an unchecked toggle.
     */
    public boolean getRightToggleBtnState() {
        if (mRightToggleBtn != null) {
            return mRightToggleBtn.isChecked();
        }
        return false;
    }

    public void setRightToggleBtnEanble(boolean anble) {
        if (mRightToggleBtn != null) {
            mRightToggleBtn.setEnabled(anble);
        }
    }

    public void setLeftText(String leftText) {
        // An empty string leaves the current label unchanged.
        if (mLeftTextView != null && !leftText.isEmpty()) {
            mLeftTextView.setText(leftText);
        }
    }
}
