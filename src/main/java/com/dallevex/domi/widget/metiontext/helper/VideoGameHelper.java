/*
 * Detects video-game invite links with the regex in AppConfig.videoGamePattern, read and compiled
 * on every call. Links can be listed with duplicates removed, tested for, or replaced with a fixed
 * video-game-invite label. The two-argument mapTicketToStr also appends each matched link to a
 * caller's list. MentionTextHelper.mapToStr runs the one-argument replacement first in its chain,
 * before the other ticket and link patterns.
 */
package com.dallevex.domi.widget.metiontext.helper;

import android.text.TextUtils;

import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 视频游戏邀请处理辅助类
public class VideoGameHelper {

    private static final String TAG = "VideoGameHelper";

    /**
     * 返回视频游戏Pattern
     *
     * @return 视频游戏Pattern
     */
    public static String getPattern() {

        return AppConfig.videoGamePattern.value;
    }

    public static List<String> getTicketsFromString(String text) {
        List<String> ticketLinks = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            String regex = AppConfig.videoGamePattern.value;
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if (matcher != null) {
                while (matcher.find()) {
                    // Logs each match together with its start and end offsets.
                    KLog.debug(TAG,"link: " + matcher.group() + " start : " + matcher.start(),"end :" + matcher.end());
                    ticketLinks.add(matcher.group());
                }
            }
        }
        // The list is replaced by the result of SystemUtils.removeDuplicate.
        ticketLinks = SystemUtils.removeDuplicate(ticketLinks);
        return ticketLinks;
    }

    public static boolean matched(String msg) {
        boolean isMatched = false;
        if (!TextUtils.isEmpty(msg)) {
            String regex = AppConfig.videoGamePattern.value;
            Matcher matcher = Pattern.compile(regex).matcher(msg);
            // True on the first match. Null or empty input gives false.
            if (matcher != null && matcher.find()) {
                isMatched = true;
            }
        }

        return isMatched;
    }

    public static String mapTicketToStr(String data) {
        // A null list means matches are replaced but not collected.
        return mapTicketToStr(data, null);
    }

    /**
     * Replaces the tickets in the string and collects their urls into the list.
     */
    public static String mapTicketToStr(String data, List<String> ticketsList) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        String mapToStr = data.substring(0, data.length());
        String regex = AppConfig.videoGamePattern.value;
        Matcher matcher = Pattern.compile(regex).matcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        while (matcher.find()) {
            // Links are appended in text order, duplicates included, so the caller's list must
            // accept add. SystemUtils.removeDuplicate is called on it after the loop.
            if (ticketsList != null) {
                ticketsList.add(matcher.group());
            }
            // Each link becomes the same label and the link itself is dropped, e.g. "go L now"
            // becomes "go [视频游戏邀请] now".
            matcher.appendReplacement(ret, "[视频游戏邀请]");
        }

        // appendTail copies the text after the last match. Without it, the tail of the message
        // would be lost.
        matcher.appendTail(ret);
        if (ticketsList != null) {
            SystemUtils.removeDuplicate(ticketsList);
        }
        return ret.toString();
    }
}
