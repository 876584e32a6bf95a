package domi.huya.com.imui.chatinput.emoji;

/**
 * Action types passed to EmoticonClickListener.onEmoticonClick.
 */
public class Constants {

    /**
     * The emoticon is text to insert into the input.
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
    /**
     * The emoticon is a picture to send on its own.
     */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
