package domi.huya.com.imui.chatinput.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dallevex.commonlib.widget.metiontext.DomiMentionEditText;

/**
 * The chat input's text field: the app's mention edit text, into which the emoji panel inserts
 * emoji codes that a registered filter turns into pictures.
 */
public class EmoticonsEditText extends DomiMentionEditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
