/*
 * Finds room-invite ticket links with the regex held in AppConfig.planeTicketPattern. The value is
 * read and compiled on every call, so the current config value is always used. Callers can list
 * the links found, test whether any exists, or replace each with a fixed invite label.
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

// 飞机票处理辅助类
public class PlaneTicketHelper {
    private static final String TAG = "FlaneTicketHelper";

    /**
     * 返回飞机票模式
     *
     * @return pattern
     */
    public static String getPattern() {
        return AppConfig.planeTicketPattern.value;
    }

    public static List<String> getTicketsFromString(String text) {
        List<String> ticketLinks = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            String regex = AppConfig.planeTicketPattern.value;
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if (matcher != null) {
                while (matcher.find()) {
                    // Logs each match together with its start and end offsets.
                    KLog.debug(TAG, "link: " + matcher.group() + " start : " + matcher.start(), "end :" + matcher.end());
                    ticketLinks.add(matcher.group());
                }
            }
        }
        // The list is replaced by the result of SystemUtils.removeDuplicate.
        ticketLinks = SystemUtils.removeDuplicate(ticketLinks);
        return ticketLinks;
    }

    public static String mapStrToPlaneTicket(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        String mapToStr = data.substring(0, data.length());
        String regex = AppConfig.planeTicketPattern.value;
        Matcher matcher = Pattern.compile(regex).matcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        while (matcher.find()) {
            // Every match becomes the same label and the link itself is dropped, e.g. "see L"
            // becomes "see [房间邀请]". The label holds no "$" or "\", so it needs no quoting.
            matcher.appendReplacement(ret, "[房间邀请]");
        }

        matcher.appendTail(ret);
        return ret.toString();
    }

    public static boolean matched(String msg) {
        boolean isMatched = false;
        if (!TextUtils.isEmpty(msg)) {
            String regex = AppConfig.planeTicketPattern.value;
            Matcher matcher = Pattern.compile(regex).matcher(msg);
            // True as soon as one match is found. Null or empty input gives false.
            if (matcher != null && matcher.find()) {
                isMatched = true;
            }
        }
        return isMatched;
    }
}
