package domi.huya.com.imui.chatinput.more.entity;

/**
 * One entry of the chat input's "more" menu. mMenuType is the caller's own code that tells
 * entries apart when one is clicked.
 */
public class MoreMenuEntity {

    public int mMenuType;
    public String mDesc;
    public int mImgResId;

    public MoreMenuEntity(int menuType, String desc, int imgResId) {
        mMenuType = menuType;
        mDesc = desc;
        mImgResId = imgResId;
    }
}
