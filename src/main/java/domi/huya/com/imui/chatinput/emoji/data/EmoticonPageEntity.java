package domi.huya.com.imui.chatinput.emoji.data;

import android.view.View;
import android.view.ViewGroup;

import domi.huya.com.imui.chatinput.emoji.listener.PageViewInstantiateListener;

import java.util.List;

/**
 * One page of emoticons laid out as line rows by row columns. The view is built once through the
 * page's PageViewInstantiateListener and kept.
 */
public class EmoticonPageEntity<T> {

    /**
     * Where the page puts its delete cell.
     */
    public enum DelBtnStatus {
        /**
         * No delete cell.
         */
        GONE,
        /**
         * Right after the last emoticon.
         */
        FOLLOW,
        /**
         * In the last cell of the page.
         */
        LAST
    }

    private final List<T> mEmoticonList;
    private final int mLine;
    private final int mRow;
    private final DelBtnStatus mDelBtnStatus;
    private final PageViewInstantiateListener<EmoticonPageEntity<T>> mInstantiateListener;
    private View mRootView;

    public EmoticonPageEntity(List<T> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
                              PageViewInstantiateListener<EmoticonPageEntity<T>> instantiateListener) {
        mEmoticonList = emoticonList;
        mLine = line;
        mRow = row;
        mDelBtnStatus = delBtnStatus != null ? delBtnStatus : DelBtnStatus.GONE;
        mInstantiateListener = instantiateListener;
    }

    public List<T> getEmoticonList() {
        return mEmoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public int getRow() {
        return mRow;
    }

    public DelBtnStatus getDelBtnStatus() {
        return mDelBtnStatus;
    }

    public View instantiateItem(ViewGroup container, int position) {
        if (mRootView == null && mInstantiateListener != null) {
            mRootView = mInstantiateListener.instantiateItem(container, position, this);
        }
        return mRootView;
    }
}
