/*
 * A horizontal layout container with no behaviour of its own; all three constructors only pass
 * their arguments to LinearLayout, so it can be built in code or from XML.
 */
package domi.huya.com.imui.chatinput.menu.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MenuFeature extends LinearLayout {
    public MenuFeature(Context context) {
        super(context);
    }

    public MenuFeature(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This form also takes a default style attribute and hands it straight to LinearLayout.
     */
    public MenuFeature(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
