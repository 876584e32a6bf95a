package com.dallevex.domi.widget.metiontext.helper;

import android.text.TextUtils;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web links in posts, comments and messages. A link is an http or https URL running up to the
 * first blank, square bracket or non-ASCII character, so it stops before the "[:...:]" markers
 * and before text written straight after it.
 */
public class LinkHelper {

    private static final String LINK_PATTERN = "https?://[A-Za-z0-9\\-._~:/?#@!$&'()*+,;=%]+";

    public static String getPattern() {
        return LINK_PATTERN;
    }

    /**
     * For plain-text display: each link becomes the web link label in brackets, e.g.
     * "see https://a.b/c" gives "see [Web link]" with the English label.
     */
    public static String mapToStr(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        Matcher matcher = Pattern.compile(LINK_PATTERN).matcher(data);
        StringBuffer ret = new StringBuffer();
        String label = null;
        while (matcher.find()) {
            if (label == null) {
                label = "[" + ResourceUtils.getString(R.string.web_link) + "]";
            }
            matcher.appendReplacement(ret, Matcher.quoteReplacement(label));
        }
        matcher.appendTail(ret);
        return ret.toString();
    }
}
