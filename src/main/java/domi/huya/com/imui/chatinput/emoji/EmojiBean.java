package domi.huya.com.imui.chatinput.emoji;

/**
 * One emoji of the panel: its numeric id and the text code that stands for it in messages.
 */
public class EmojiBean {

    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
