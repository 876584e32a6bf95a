/*
 * Wraps one chat record, either a server MsgInfo or a local NoticeInfo, as an IMessage for the
 * message list UI. The MsgInfo constructor parses the JSON payload matching the content type into
 * one of the typed entity fields and builds the sender IMUser. getType then combines the record
 * status, whether the sender is the logged-in user, the content type and those parsed entities
 * into a view type code. Media getters switch between localMediaPath and remote URLs through
 * mShowLocalMedia, and equality compares view type plus channel, room, id, serial number and both
 * user ids.
 */
package com.dallevex.domi.module.chat.entity;

import android.text.TextUtils;

import com.duowan.DOMI.EContentType;
import com.duowan.DOMI.MsgInfo;
import com.duowan.taf.jce.JceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.login.manager.UserManager;

import domi.huya.com.imui.messagelist.commons.models.IMessage;
import domi.huya.com.imui.messagelist.commons.models.IUser;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class MessageExtend implements IMessage, Serializable {

    /**
     * View type codes returned by getType alongside the ordinals of IMessage.MessageType; the
     * custom codes run from 13 to 27, and -1 marks any status or content type the mapping does not
     * handle.
     */
    public static final int MSG_TYPE_UNKNOWN = -1;
    /**
     * 自定义消息类型
     */
    public static final int MSG_TYPE_NOTICE = 13;
    public static final int MSG_TYPE_INVITE_TICKET_RECEIVE = 14;
    public static final int MSG_TYPE_INVITE_TICKET_SEND = 15;
    public static final int MSG_TYPE_INVITE_VIDEO_RECEIVE = 23;
    public static final int MSG_TYPE_INVITE_VIDEO_SEND = 22;
    public static final int MSG_TYPE_VIDEO_CALL_STATE_SEND = 24;
    public static final int MSG_TYPE_VIDEO_CALL_STATE_RECEIVE = 25;
    public static final int MSG_TYPE_VIDEO_CALL_STATE_FINISH_SEND = 26;
    public static final int MSG_TYPE_VIDEO_CALL_STATE_FINISH_RECEIVE = 27;
    /**
     * 自定义我的消息撤回提示类型
     */
    public static final int MSG_TYPE_RECALL = 16;
    /**
     * 删除消息提示类型
     */
    public static final int MSG_TYPE_DELETE = 17;
    /**
     * 回复消息类型
     */
    public static final int MSG_TYPE_REPLY_RECEIVE = 18;
    public static final int MSG_TYPE_REPLY_SEND = 19;
    /**
     * 好友分享
     */
    public static final int MSG_TYPE_POST_RECEIVE = 20;
    public static final int MSG_TYPE_POST_SEND = 21;

    /**
     * Holds an IMessage.MessageStatus ordinal that getMessageStatus maps back; a new instance
     * counts as sent successfully until this is changed.
     */
    public int status = IMessage.MessageStatus.SEND_SUCCEED.ordinal();

    public String localMediaPath; // 保存照片或视频的本地路径

    /**
     * When true, getMediaFilePath and getVideoCoverPath return localMediaPath for pictures and
     * videos instead of the remote URL held in the message content.
     */
    public boolean mShowLocalMedia = false; // 是否显示媒体的本地路径

    /**
     * Reported as a decimal string by getProgress, so 42 becomes "42".
     */
    public int progress; // 视频或照片上传的进度
    public boolean mIsResend = false; // 是否重发图片，视频
    private IMUser mUser;
    public MsgInfo msgInfo;
    /**
     * Time of the preceding message in the same units as getMsgTime; getTimeString hides this
     * message's time label when it is less than 60 after this value, and 0 disables that check.
     */
    public long timePre;

    // 转发的标记
    public boolean mIsOrigin;

    public IMPlaneTicketInfo mPlaneTicketInfo; // 机票邀请
    public IMExtraContentEntity mContentEntity; // 回复
    public IMPostEntity mPostEntity; // 分享好友
    public IMVideoCallEntity mVideoCallEntity; // 发送邀请
    public IMVideoCallStateEntity mVideoStateEntity; // 视频状态
    /**
     * Starts false; showFlick reports it and setSholdFlick sets it.
     */
    public boolean mShouldFlick = false;
    public NoticeInfo mNoticeInfo;

    public MessageExtend() {

    }

    /**
     * Parses at most one payload: the content type picks both the target entity and whether the
     * JSON comes from sExtraInfo or sExtraContent, and an empty string skips parsing. A Gson
     * failure is only printed, leaving that entity null.
     */
    public MessageExtend(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
        if (msgInfo.getIContentType() == EContentType._ECT_PLANETICKET && !TextUtils.isEmpty(msgInfo.getSExtraInfo())) {
            Type type = new TypeToken<IMPlaneTicketInfo>() {
            }.getType();
            try {
                mPlaneTicketInfo = new Gson().fromJson(msgInfo.getSExtraInfo(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msgInfo.getIContentType() == EContentType._ECT_AGGREATION
                && !TextUtils.isEmpty(msgInfo.getSExtraContent())) {
            Type type = new TypeToken<IMExtraContentEntity>() {
            }.getType();
            try {
                mContentEntity = new Gson().fromJson(msgInfo.getSExtraContent(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_POST
                && !TextUtils.isEmpty(msgInfo.getSExtraInfo())) {
            Type type = new TypeToken<IMPostEntity>() {
            }.getType();
            try {
                mPostEntity = new Gson().fromJson(msgInfo.getSExtraInfo(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_VEDIO
                || msgInfo.getIContentType() == EContentType._ECT_PLANETICKET_VEDIO_GAME)
                && !TextUtils.isEmpty(msgInfo.getSExtraInfo())) {
            Type type = new TypeToken<IMVideoCallEntity>() {
            }.getType();
            try {
                mVideoCallEntity = new Gson().fromJson(msgInfo.getSExtraInfo(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((msgInfo.getIContentType() == EContentType._ECT_TEAM_GAME
                || msgInfo.getIContentType() == EContentType._ECT_TEAM_GAME_VIDEO)
                && !TextUtils.isEmpty(msgInfo.getSExtraContent())) {
            Type type = new TypeToken<IMVideoCallStateEntity>() {
            }.getType();
            try {
                mVideoStateEntity = new Gson().fromJson(msgInfo.getSExtraContent(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sender comes straight from the message fields, so getFromUser needs no lookup; the
        // notice constructor sets no user, so getFromUser returns null for notices.
        IMUser user = new IMUser(msgInfo.getLMsgFromUid(),
                msgInfo.getSSenderNick(), msgInfo.getSSenderAvatar());
        setUserInfo(user);
    }

    /**
     * Notice entries have no msgInfo, so getMsgId returns the literal string "null", getType
     * returns MSG_TYPE_NOTICE and getText reads the notice's displayContent.
     */
    public MessageExtend(NoticeInfo noticeInfo) {
        mNoticeInfo = noticeInfo;
    }

    public void setUserInfo(IMUser user) {
        this.mUser = user;
    }


    @Override
    public String getMsgId() {
        // A positive server id is returned as a decimal string, so 1234 gives "1234"; a zero or
        // negative id falls back to sSerialNumber.
        if (msgInfo != null) {
            if (msgInfo.getLMsgID() > 0) {
                return "" + msgInfo.getLMsgID();
            } else

                return msgInfo.getSSerialNumber();
        } else {
            return "null";
        }
    }

    @Override
    public IUser getFromUser() {
        return mUser;
    }

    @Override
    public String getTimeString() {
        // Message times are treated as seconds, hence the factor of 1000 for the formatter. With
        // timePre 1000, a message at 1045 gets null and no label, while one at 1060 gets a label
        // because 60 is not below 60.
        if (timePre > 0 && (getMsgTime() - timePre) < 60) {
            return null;
        }
        return DateUtils.getFriendlyTime(getMsgTime() * 1000);
    }

    /**
     * Notice entries supply their own time; with neither source set the result is 0.
     */
    public long getMsgTime() {
        if (msgInfo != null) {
            return msgInfo.getIMsgTime();
        } else if (mNoticeInfo != null) {
            return mNoticeInfo.time;
        }
        return 0;
    }

    @Override
    public int getType() {
        // The notice check must come first because notices carry no msgInfo; past it, msgInfo must
        // be non-null or the status read throws a NullPointerException.
        if (mNoticeInfo != null) {
            return MSG_TYPE_NOTICE;
        }
        // A status of 2 or 3 shows a deletion hint and 1 a recall hint regardless of sender or
        // content; only status 0 goes on to the per-content mapping, and any other value is
        // unknown.
        if (msgInfo.getIMsgStatus() == 2 || msgInfo.getIMsgStatus() == 3) {
            return MSG_TYPE_DELETE;
        } else if (msgInfo.getIMsgStatus() == 1) {
            return MSG_TYPE_RECALL;
        } else if (msgInfo.getIMsgStatus() == 0) {
            // Messages whose sender uid equals the logged-in user's id take the SEND variants
            // below; all others take the matching RECEIVE variants.
            if (msgInfo.getLMsgFromUid() == UserManager.getInstance().getLoginDomiId()) {
                switch (msgInfo.getIContentType()) {
                    case EContentType._ECT_TEXT:
                        return IMessage.MessageType.SEND_TEXT.ordinal();
                    case EContentType._ECT_PLANETICKET:
                        return MSG_TYPE_INVITE_TICKET_SEND;
                    case EContentType._ECT_TEAM_GAME:
                    case EContentType._ECT_TEAM_GAME_VIDEO: {
                        // A parsed call state with status 2 and at least one account entry is
                        // shown as finished; any other parsed state, including status 2 with a
                        // null or empty account list, is shown as the plain call state.
                        if (mVideoStateEntity != null) {
                            if (mVideoStateEntity.status == 2 && mVideoStateEntity.account != null && mVideoStateEntity.account.size() > 0) {
                                return MSG_TYPE_VIDEO_CALL_STATE_FINISH_SEND;
                            } else {
                                return MSG_TYPE_VIDEO_CALL_STATE_SEND;
                            }
                        }
                    }
                    // without a state entity a call state message is shown like a text message
                    case EContentType._ECT_AGGREATION:
                        // Only a reply block whose answeredMsgId is positive makes this a reply;
                        // an aggregated message without one, or a team game message that fell
                        // through, is shown as text.
                        if (mContentEntity != null && mContentEntity.reply != null && mContentEntity.reply.answeredMsgId > 0) {
                            return MSG_TYPE_REPLY_SEND;
                        } else {
                            return IMessage.MessageType.SEND_TEXT.ordinal();
                        }
                    case EContentType._ECT_PICTURE:
                        return IMessage.MessageType.SEND_IMAGE.ordinal();
                    case EContentType._ECT_VIDEO:
                        return IMessage.MessageType.SEND_VIDEO.ordinal();
                    case EContentType._ECT_PLANETICKET_POST:
                        return MSG_TYPE_POST_SEND;
                    case EContentType._ECT_PLANETICKET_VEDIO_GAME:
                    case EContentType._ECT_PLANETICKET_VEDIO:
                        return MSG_TYPE_INVITE_VIDEO_SEND;
                    default:
                        return MSG_TYPE_UNKNOWN;
                }
            } else {
                switch (msgInfo.getIContentType()) {
                    case EContentType._ECT_TEXT:
                        return IMessage.MessageType.RECEIVE_TEXT.ordinal();
                    case EContentType._ECT_PLANETICKET:
                        return MSG_TYPE_INVITE_TICKET_RECEIVE;
                    case EContentType._ECT_TEAM_GAME:
                    case EContentType._ECT_TEAM_GAME_VIDEO: {
                        if (mVideoStateEntity != null) {
                            if (mVideoStateEntity.status == 2 && mVideoStateEntity.account != null && mVideoStateEntity.account.size() > 0) {
                                return MSG_TYPE_VIDEO_CALL_STATE_FINISH_RECEIVE;
                            } else {
                                return MSG_TYPE_VIDEO_CALL_STATE_RECEIVE;
                            }
                        }
                    }
                    // without a state entity a call state message is shown like a text message
                    case EContentType._ECT_AGGREATION:
                        if (mContentEntity != null && mContentEntity.reply != null && mContentEntity.reply.answeredMsgId > 0) {
                            return MSG_TYPE_REPLY_RECEIVE;
                        } else {
                            return IMessage.MessageType.RECEIVE_TEXT.ordinal();
                        }
                    case EContentType._ECT_PICTURE:
                        return IMessage.MessageType.RECEIVE_IMAGE.ordinal();
                    case EContentType._ECT_VIDEO:
                        return IMessage.MessageType.RECEIVE_VIDEO.ordinal();
                    case EContentType._ECT_PLANETICKET_POST:
                        return MSG_TYPE_POST_RECEIVE;
                    case EContentType._ECT_PLANETICKET_VEDIO_GAME:
                    case EContentType._ECT_PLANETICKET_VEDIO:
                        return MSG_TYPE_INVITE_VIDEO_RECEIVE;
                    default:
                        return MSG_TYPE_UNKNOWN;
                }
            }
        } else {
            return MSG_TYPE_UNKNOWN;
        }
    }

    @Override
    public MessageStatus getMessageStatus() {
        // Compares the stored ordinal with each listed status in turn; a value matching none of
        // them yields CREATED.
        if (status == IMessage.MessageStatus.SEND_DRAFT.ordinal()) {
            return IMessage.MessageStatus.SEND_DRAFT;
        } else if (status == IMessage.MessageStatus.SEND_FAILED.ordinal()) {
            return IMessage.MessageStatus.SEND_FAILED;
        } else if (status == IMessage.MessageStatus.SEND_GOING.ordinal()) {
            return IMessage.MessageStatus.SEND_GOING;
        } else if (status == IMessage.MessageStatus.SEND_SUCCEED.ordinal()) {
            return IMessage.MessageStatus.SEND_SUCCEED;
        } else if (status == IMessage.MessageStatus.RECEIVE_FAILED.ordinal()) {
            return IMessage.MessageStatus.RECEIVE_FAILED;
        } else if (status == IMessage.MessageStatus.RECEIVE_GOING.ordinal()) {
            return IMessage.MessageStatus.RECEIVE_GOING;
        } else if (status == IMessage.MessageStatus.RECEIVE_SUCCEED.ordinal()) {
            return IMessage.MessageStatus.RECEIVE_SUCCEED;
        } else if (status == IMessage.MessageStatus.HIT_BLACK_WORDS.ordinal()) {
            return IMessage.MessageStatus.HIT_BLACK_WORDS;
        }
        return IMessage.MessageStatus.CREATED;
    }

    @Override
    public String getText() {
        // Notices take precedence over msgInfo; with neither set the text is null.
        if (mNoticeInfo != null) {
            return mNoticeInfo.getNoticeContent();
        }
        return msgInfo != null ? msgInfo.getSMsgContent() : null;
    }

    @Override
    public String getMediaFilePath() {
        // Pictures return a 160 by 160 resized variant of the remote URL built by
        // CloudImageHelper, videos return the URL unchanged, and in both cases an empty URL falls
        // back to localMediaPath. Other types return the raw content, or an empty string when
        // there is no msgInfo.
        if (msgInfo != null && msgInfo.getIContentType() == EContentType._ECT_PICTURE) {
            if (mShowLocalMedia) {
                return localMediaPath;
            } else {
                String url = msgInfo.getSMsgContent();
                if (!TextUtils.isEmpty(url)) {
                    return CloudImageHelper.getResizedIMImgUrl(url, "h_160,w_160");
                } else {
                    return localMediaPath;
                }
            }
        } else if (msgInfo != null && msgInfo.getIContentType() == EContentType._ECT_VIDEO) {
            if (mShowLocalMedia) {
                return localMediaPath;
            } else {
                String url = msgInfo.getSMsgContent();
                if (!TextUtils.isEmpty(url)) {
                    return url;
                } else {
                    return localMediaPath;
                }
            }
        } else {
            return msgInfo != null ? msgInfo.getSMsgContent() : "";
        }
    }

    @Override
    public String getVideoCoverPath() {
        // Only videos derive a cover from the remote URL via CloudImageHelper.getIMVideoUrl; every
        // other type, and a video with an empty URL or with local media shown, returns
        // localMediaPath, which may be null.
        if (msgInfo != null && msgInfo.getIContentType() == EContentType._ECT_VIDEO) {
            if (mShowLocalMedia) {
                return localMediaPath;
            } else {
                String url = msgInfo.getSMsgContent();
                if (!TextUtils.isEmpty(url)) {
                    return CloudImageHelper.getIMVideoUrl(url);
                } else {
                    return localMediaPath;
                }
            }
        } else {
            return localMediaPath;
        }
    }

    @Override
    public int getMediaWidth() {
        // Size comes from msgInfo; notice entries report 0.
        if (msgInfo != null) {
            return msgInfo.iWidth;
        } else {
            return 0;
        }
    }

    @Override
    public int getMediaHeight() {
        if (msgInfo != null) {
            return msgInfo.iHeight;
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        // Notice entries have no duration and report 0.
        return msgInfo != null ? msgInfo.iDuration : 0;
    }

    @Override
    public String getProgress() {
        return progress + "";
    }

    @Override
    public HashMap<String, String> getExtras() {
        // No extras are supplied; callers always receive null.
        return null;
    }

    @Override
    public int getMsgUpdateTime() {
        // Notice entries report 0 as update time.
        if (msgInfo != null) {
            return msgInfo.iUpdateTime;
        } else {
            return 0;
        }
    }

    @Override
    public boolean showFlick() {
        return mShouldFlick;
    }

    @Override
    public void setSholdFlick(boolean isSholdFlick) {
        mShouldFlick = isSholdFlick;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;


        MessageExtend that = (MessageExtend) obj;
        // View type is compared first, so two copies of one record with different status, such as
        // one recalled and one not, are unequal; getType also needs msgInfo or a notice on both
        // sides.
        if (that.getType() != getType())
            return false;
        // When either side lacks msgInfo this falls back to Object identity, already ruled out
        // above, so two distinct notice entries never compare equal.
        if (that.msgInfo == null || msgInfo == null)
            return super.equals(obj);
        // Content, time and status are left out, so copies of one record with different text or
        // time still match as long as these ids and the view type agree.
        return JceUtil.equals(that.msgInfo.lChannelId, msgInfo.lChannelId)
                && JceUtil.equals(that.msgInfo.lRoomId, msgInfo.lRoomId)
                && JceUtil.equals(that.msgInfo.lMsgID, msgInfo.lMsgID)
                && JceUtil.equals(that.msgInfo.sSerialNumber, msgInfo.sSerialNumber)
                && JceUtil.equals(that.msgInfo.lMsgFromUid, msgInfo.lMsgFromUid)
                && JceUtil.equals(that.msgInfo.lMsgToUid, msgInfo.lMsgToUid);
    }

}
