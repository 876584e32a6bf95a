package domi.huya.com.imui.chatinput.emoji.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RelativeLayout that tells its listeners when the soft keyboard of its window opens, changes
 * height or closes, judged from how much of the screen the window can still use.
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    private final List<OnResizeListener> mListeners = new ArrayList<>();
    private final Rect mVisibleFrame = new Rect();
    private boolean mIsSoftKeyboardPop = false;
    private int mKeyboardHeight = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard();
                }
            };

    public SoftKeyboardSizeWatchLayout(Context context) {
        super(context);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * A keyboard is taken to be open when more than a fifth of the screen lies below the visible
     * frame.
     */
    private void checkKeyboard() {
        getWindowVisibleDisplayFrame(mVisibleFrame);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = screenHeight - mVisibleFrame.bottom;
        boolean pop = mVisibleFrame.bottom > 0 && height > screenHeight / 5;
        if (pop) {
            if (!mIsSoftKeyboardPop || height != mKeyboardHeight) {
                mIsSoftKeyboardPop = true;
                mKeyboardHeight = height;
                for (OnResizeListener listener : new ArrayList<>(mListeners)) {
                    listener.OnSoftPop(height);
                }
            }
        } else if (mIsSoftKeyboardPop) {
            mIsSoftKeyboardPop = false;
            for (OnResizeListener listener : new ArrayList<>(mListeners)) {
                listener.OnSoftClose();
            }
        }
    }

    public void addOnResizeListener(OnResizeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public interface OnResizeListener {

        /**
         * @param height the keyboard's height in pixels
         */
        void OnSoftPop(int height);

        void OnSoftClose();
    }
}
