/*
 * Callback reporting keyboard visibility and height along with window width and height.
 */
package com.dallevex.domi.utils.keyboard;

public interface OnKeyboardChangedListener {
	void onChange(boolean isKeyBoardShow, int keyboardHeight, int windowWidth, int windowHeight);
}
