package domi.huya.com.imui.chatinput.emoji.listener;

public interface EmoticonClickListener {

    /**
     * @param o          the clicked emoticon, as the page holds it
     * @param actionType Constants.EMOTICON_CLICK_TEXT or Constants.EMOTICON_CLICK_BIGIMAGE
     * @param isDelBtn   whether the delete cell was clicked rather than an emoticon
     */
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
