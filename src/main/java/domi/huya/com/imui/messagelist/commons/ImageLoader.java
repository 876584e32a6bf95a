package domi.huya.com.imui.messagelist.commons;

import android.widget.ImageView;

/**
 * Supplied by the app to MsgListAdapter; the holders never load images themselves.
 */
public interface ImageLoader {

    /**
     * @param avatar the sender's avatar path or key, as IUser.getAvatarFilePath returns it
     */
    void loadAvatarImage(ImageView avatarImageView, String avatar);

    /**
     * @param isThumb whether a small version is enough
     */
    void loadImage(ImageView imageView, String string, boolean isThumb);

    void loadVideo(ImageView imageCover, String uri);
}
