/*
 * Handles topic tokens of the form "[:#name#:]". mapToStr rewrites each token to "#name#" for
 * display, getTopicsFromString lists the names, and formatTopicText builds a token from a name.
 * The name extractors depend on the token's fixed three-character prefix.
 */
package com.dallevex.domi.widget.metiontext.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Processing topic display and input
 * Display: #topic#  -> topic -> mapToStr( support for converting and matching objects after conversion) ->  [:#topic#:]
 */
public class TopicHelper {
    private static final String TOPIC_SEND_FORMAT = "[:#%1$s#:]";

    /**
     * The body may contain anything but square brackets, so "[:#a[b#:]" does not match.
     */
    public static final String TOPIC_PATTERN = "\\[:#[^\\[\\]]+#:\\]";


    public static List<String> getTopicsFromString(String data){
        // There is no empty check here, unlike mapToStr, so data must not be null. Names come back
        // in text order with duplicates kept.
        Matcher matcher = getMatcher(data);
        List<String> list = new ArrayList<>();
        while (matcher.find()) {
            String topic = getTopicName(matcher.group());
            list.add(topic);
        }

        return list;
    }

    public static String mapToStr(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        String mapToStr = data.substring(0, data.length());
        Matcher matcher = getMatcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        while (matcher.find()) {
            String title = getTopicName(matcher.group());
            // For "[:#music#:]" the name is "music" and the replacement is "#music#".
            title = "#" + title + "#";
            if (!TextUtils.isEmpty(title)) {
                // quoteReplacement keeps a "$" or "\" in a topic name literal.
                matcher.appendReplacement(ret, Matcher.quoteReplacement(title));
            }
        }
        matcher.appendTail(ret);
        return ret.toString();
    }

    /**
     * For "[:#music#:]", end is 8 and substring(3, 8) gives "music". The result is an empty string
     * when end is 3 or less.
     */
    public static String getTopicName(String match) {
        int end = match.lastIndexOf("#:]");
        String title = "";
        if (end > 3) {
            title = match.substring(3, end);
        }
        return title;
    }

    /**
     * Keeps the hash marks: for "[:#music#:]", end is 9 and substring(2, 9) gives "#music#".
     */
    public static String getTopicNameWithIdentify(String match) {
        int end = match.lastIndexOf(":]");
        return end > 2 ? match.substring(2, end):"";
    }

    public static Matcher getMatcher(CharSequence sequence) {
        return Pattern.compile(TOPIC_PATTERN).matcher(sequence);
    }

    public static boolean haveMatched(CharSequence sequence) {
        return getMatcher(sequence).find();
    }

    /**
     * transform as querable topic
     */
    public static String formatTopicText(String data) {
        // e.g. "music" becomes "[:#music#:]", which TOPIC_PATTERN matches again as long as the
        // name has no brackets.
        return String.format(TOPIC_SEND_FORMAT, data);
    }
}
