/*
 * Produces the plain preview text of a chat message. getMsgContentStr picks a fixed label for
 * non-text message types, or decodes the JSON extra field for call records and aggregated
 * messages. The result then goes through mapToStr, which replaces ticket links, post shares,
 * mentions, emoji and topic tokens with readable text in a fixed order.
 */
package com.dallevex.domi.widget.metiontext.helper;

import android.text.TextUtils;

import com.duowan.DOMI.EContentType;
import com.duowan.DOMI.MsgInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.chat.entity.IMExtraContentEntity;
import com.dallevex.domi.module.chat.entity.IMVideoCallStateEntity;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Processing of text
 */
public class MentionTextHelper {


    /**
     * String to be displayed and filtered only through this string.
     */
    public static String mapToStr(String data, List<AtEntity> atList, boolean isFormat) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        // Each step rewrites the output of the one before. A link matched by an earlier pattern is
        // therefore already a label before the later patterns run.
        data = VideoGameHelper.mapTicketToStr(data);//处理游戏票，替换成[视频游戏邀请]
        data = VideoRoomTicketHelper.mapTicketToStr(data);//处理视频票，替换成[视频房间邀请]
        data = PostHelper.mapToStr(data);//处理动态分享，替换成[动态分享]
        data = PlaneTicketHelper.mapStrToPlaneTicket(data);//处理飞机票，替换成[房间邀请]
        // Mentions are rewritten only when a list is given. With a null or empty list, server
        // tokens such as "[:@1234:]" stay in the text.
        if (atList != null) {
            data = AtHelper.mapToStr(data, atList);// [:@uid:] - > @nickname
        }
        // Emoji mapping runs only when isFormat is true. Topic and link mapping always run.
        if (isFormat) {
            data = EmojiHelper.mapEmojiToStr(data);
        }
        data = TopicHelper.mapToStr(data);// [:#topic#:] - > #topic#
        data = LinkHelper.mapToStr(data);
        return data;
    }

    /**
     * A null message gives null. Otherwise the message's content, extra and type are passed to the
     * overload below.
     */
    public static String getMsgContentStr(MsgInfo msg, boolean isFormat) {
        if (msg == null) {
            return null;
        }
        return getMsgContentStr(msg.getSMsgContent(), msg.getSExtraContent(), msg.getIContentType(), isFormat);
    }

    public static String getMsgContentStr(String content, String extra, int msgType, boolean isFormat) {
        // Plain text keeps its content. at stays null for every type except aggregation, so only
        // aggregated messages get mention rewriting.
        String msgContentStr = content;
        List<AtEntity> at = null;
        if (msgType == EContentType._ECT_PICTURE) {
            msgContentStr = "[图片]";
        } else if (msgType == EContentType._ECT_VIDEO) {
            msgContentStr = "[视频]";
        } else if (msgType == EContentType._ECT_PLANETICKET) {
            msgContentStr = "[房间邀请]";
        } else if (msgType == EContentType._ECT_PLANETICKET_POST) {
            msgContentStr = "[动态分享]";
        } else if (msgType == EContentType._ECT_PLANETICKET_VEDIO) {
            msgContentStr = "[视频房间邀请]";
        } else if (msgType == EContentType._ECT_PLANETICKET_VEDIO_GAME) {
            msgContentStr = "[游戏房间邀请]";
        } else if (msgType == EContentType._ECT_TEAM_GAME || msgType == EContentType._ECT_TEAM_GAME_VIDEO) {
            // Status 2 picks a record label by roomType 0 or 1, status 1 the rejected label and
            // status 0 the unanswered label. Empty extra, unparsable JSON, any other status or any
            // other roomType leaves the raw content.
            if (!TextUtils.isEmpty(extra)) {
                IMVideoCallStateEntity callState = null;
                try {
                    Type type = new TypeToken<IMVideoCallStateEntity>() {
                    }.getType();
                    callState = new Gson().fromJson(extra, type);
                } catch (Exception e) {
                    // A parse failure is printed and ignored, leaving callState null.
                    e.printStackTrace();
                }

                if (callState != null) {
                    // roomType: 0 alone, 1 video game
                    if (callState.status == 2) {
                        if (callState.roomType == 0) {
                            msgContentStr = "[开黑记录]";
                        } else if (callState.roomType == 1) {
                            msgContentStr = "[游戏记录]";
                        }
                    } else if (callState.status == 1) {
                        msgContentStr = "[邀请]已拒绝";
                    } else if (callState.status == 0) {
                        msgContentStr = "[邀请]未接听";
                    }
                }
            }
        } else if (msgType == EContentType._ECT_AGGREATION) {
            IMExtraContentEntity extraEntity = null;
            try {
                if (!TextUtils.isEmpty(extra)) {
                    Type type = new TypeToken<IMExtraContentEntity>() {
                    }.getType();
                    extraEntity = new Gson().fromJson(extra, type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extraEntity != null) {
                // Only the mention list is taken from extra; the content text is kept and mapped
                // below.
                at = extraEntity.at;
            }
        } else if (msgType != EContentType._ECT_TEXT) {
            // Any other type that is not plain text shows the unknown-type string resource.
            msgContentStr = ResourceUtils.getString(R.string.im_msg_unknown_type);
        }
        // Null or empty content skips mapping and is returned unchanged.
        if (!TextUtils.isEmpty(msgContentStr)) {
            msgContentStr = MentionTextHelper.mapToStr(msgContentStr, at, isFormat);
        }
        return msgContentStr;
    }
}
