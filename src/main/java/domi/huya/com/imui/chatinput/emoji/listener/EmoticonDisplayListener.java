package domi.huya.com.imui.chatinput.emoji.listener;

import android.view.ViewGroup;

import domi.huya.com.imui.chatinput.emoji.adapter.EmoticonsAdapter;

/**
 * Fills one cell of an emoticon page.
 */
public interface EmoticonDisplayListener<T> {

    /**
     * @param t        the emoticon of the cell, null for the delete cell
     * @param isDelBtn whether the cell is the page's delete button
     */
    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T t, boolean isDelBtn);
}
