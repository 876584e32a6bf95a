/*
 * The sender of a message, as IMessage.getFromUser returns it.
 */
package domi.huya.com.imui.messagelist.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
