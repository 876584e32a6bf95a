/*
 * Callback contract: onTouchingLetterChanged receives a string; onActionUp signals release.
 */
package com.dallevex.domi.widget;

public interface OnTouchingLetterChangedListener {
    public void onTouchingLetterChanged(String s);

    public void onActionUp();
}
