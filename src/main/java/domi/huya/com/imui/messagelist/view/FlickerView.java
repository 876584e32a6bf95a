package domi.huya.com.imui.messagelist.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay that flashes a few times to point at a row, for example the target of a reply. It draws
 * its background, a translucent highlight unless the layout sets one, and is invisible between
 * flashes.
 */
public class FlickerView extends View {

    private static final int DEFAULT_COLOR = 0x33FFB300;
    private static final int FLICK_TIMES = 3;
    private static final long FLICK_DURATION = 400;

    private ObjectAnimator mAnimator;

    public FlickerView(Context context) {
        super(context);
        init();
    }

    public FlickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_COLOR);
        }
        setAlpha(0f);
        setVisibility(INVISIBLE);
    }

    /**
     * Flashes FLICK_TIMES times; a flash still running starts over.
     */
    public void startFlik() {
        cancelFlick();
        setVisibility(VISIBLE);
        mAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f, 0f);
        mAnimator.setDuration(FLICK_DURATION);
        mAnimator.setRepeatCount(FLICK_TIMES - 1);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setAlpha(0f);
                setVisibility(INVISIBLE);
            }
        });
        mAnimator.start();
    }

    /**
     * Stops a flash at once and hides the overlay; safe to call when none runs.
     */
    public void cancelFlick() {
        if (mAnimator != null) {
            ObjectAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
        setAlpha(0f);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFlick();
        super.onDetachedFromWindow();
    }
}
