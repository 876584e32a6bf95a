/*
 * Handles shared-post links using the regex in AppConfig.topicPostPattern, read and compiled on
 * every call. Callers can list the links found, test for one, or replace each with a fixed
 * post-share label. The two-argument mapToStr can also collect the matched links into a caller's
 * list; MentionTextHelper.mapToStr uses the one-argument form.
 */
package com.dallevex.domi.widget.metiontext.helper;

import android.text.TextUtils;

import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.domi.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostHelper {

    /**
     * @return post pattern
     */
    public static String getPattern() {
        return AppConfig.topicPostPattern.value;
    }

    public static List<String> getPostsFromString(String text) {
        List<String> posts = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            String regex = AppConfig.topicPostPattern.value;
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if (matcher != null) {
                while (matcher.find()) {
                    posts.add(matcher.group());
                }
            }
        }
        // The list is replaced by the result of SystemUtils.removeDuplicate.
        posts = SystemUtils.removeDuplicate(posts);
        return posts;
    }

    public static String mapToStr(String data) {
        // A null list means matches are replaced but not collected.
        return mapToStr(data, null);
    }

    /**
     * 动态相互分享替换固定字符串
     */
    public static String mapToStr(String data, List<String> postIdsList) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        String mapToStr = data.substring(0, data.length());
        String regex = AppConfig.topicPostPattern.value;
        Matcher matcher = Pattern.compile(regex).matcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        String group;
        while (matcher.find()) {
            group = matcher.group();
            // The caller's list gets every match in text order, duplicates included, and
            // SystemUtils.removeDuplicate is then called on it. The list must accept add.
            if (postIdsList != null) {
                postIdsList.add(group);
            }
            // e.g. "a L1 b L2" becomes "a [动态分享] b [动态分享]", with the text between matches kept by
            // appendReplacement.
            matcher.appendReplacement(ret, "[动态分享]");
        }

        if (postIdsList != null) {
            SystemUtils.removeDuplicate(postIdsList);
        }

        matcher.appendTail(ret);
        return ret.toString();

    }

    public static boolean matched(String msg) {
        boolean isMatched = false;
        if (!TextUtils.isEmpty(msg)) {
            String regex = AppConfig.topicPostPattern.value;
            Matcher matcher = Pattern.compile(regex).matcher(msg);
            // True on the first match. Null or empty input gives false.
            if (matcher != null && matcher.find()) {
                isMatched = true;
            }
        }
        return isMatched;
    }

}
