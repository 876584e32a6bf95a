package domi.huya.com.imui.chatinput.emoji.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of one page of the emoji panel.
 */
public interface PageViewInstantiateListener<T> {

    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
