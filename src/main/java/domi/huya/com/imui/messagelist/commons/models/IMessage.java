package domi.huya.com.imui.messagelist.commons.models;

import java.util.HashMap;

/**
 * One row of the message list. getType returns a MessageType ordinal for the built-in rows, or any
 * other value that was registered with MsgListAdapter.addCustomMsgType.
 */
public interface IMessage {

    String getMsgId();

    IUser getFromUser();

    /**
     * @return the label shown above the row, or null to hide it
     */
    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    String getVideoCoverPath();

    int getMediaWidth();

    int getMediaHeight();

    /**
     * @return the length of a video in milliseconds
     */
    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    int getMsgUpdateTime();

    boolean showFlick();

    void setSholdFlick(boolean isSholdFlick);

    /**
     * Built-in rows. The ordinals are the values getType returns for them.
     */
    enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VIDEO,
        RECEIVE_VIDEO
    }

    /**
     * The app stores the ordinals, so new values go at the end.
     */
    enum MessageStatus {
        CREATED,
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED,
        SEND_DRAFT,
        RECEIVE_GOING,
        RECEIVE_SUCCEED,
        RECEIVE_FAILED,
        HIT_BLACK_WORDS
    }
}
