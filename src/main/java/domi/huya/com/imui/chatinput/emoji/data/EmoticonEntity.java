package domi.huya.com.imui.chatinput.emoji.data;

/**
 * An emoticon given by its image and the text it inserts.
 */
public class EmoticonEntity {

    private String mIconUri;
    private String mContent;

    public EmoticonEntity(String iconUri, String content) {
        mIconUri = iconUri;
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
