package domi.huya.com.imui.chatinput.listener;

import domi.huya.com.imui.chatinput.model.FileItem;

import java.util.List;

/**
 * Actions of ChatInputView. The switchTo... calls come before the input opens that panel; returning
 * false keeps the current state.
 */
public interface OnMenuClickListener {

    /**
     * @return true if the text was taken, which clears the input
     */
    boolean onSendTextMessage(CharSequence input);

    void onSendFiles(List<FileItem> list);

    boolean switchToMicrophoneMode();

    boolean switchToGalleryMode();

    boolean switchToCameraMode();

    boolean switchToEmojiMode();

    boolean switchToMoreMode();
}
