/*
 * Converts @-mentions between three text forms: server tokens "[:@uid:]", input-box tokens
 * "[@nick]" and display text "@nick ". Each map method scans with a regex and looks every match up
 * in a list of AtEntity, by uid or by nickname. It then rebuilds the string with appendReplacement
 * and appendTail, so tokens with no matching entity stay as they were. getAtUid and getInputAtNick
 * extract the value from a single matched token, and the format methods build tokens back.
 * getTargetAtList gathers the entities referenced by input-box tokens.
 */
package com.dallevex.domi.widget.metiontext.helper;

import android.text.TextUtils;

import com.dallevex.domi.utils.StringUtils;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 该类用于处理@显示
 * 显示：@xxx（对方名）  -> [@xxx] -> mapToStr(支持转换完成后匹配对象化) ->  [:@1234:] （对方uid）
 * 发消息：[:@1234:] （对方uid）  ->  匹配targetUserId集合  ->    targetUserId {1234:{1234, zhanghao, nickname, 0},}
 *                            {1234, zhanghao, nickname, 0}  -> display: AT_INPUT_FORMAT -> [@nickname]
 *                                                                         AT_SEND_FORMAT -> [:@1234:]
 */
public class AtHelper {
    private static final String AT_SEND_FORMAT = "[:@%1$d:]";
    private static final String AT_INPUT_FORMAT = "[@%1$s]";
    private static final String AT_DISPLAY_FORMAT = "@%1$s ";

    public static final String AT_PATTERN = "\\[:@\\d+:\\]";
    /**
     * Input token: any run of characters except square brackets, so a nickname containing "[" or
     * "]" is never matched.
     */
    public static final String AT_INPUT_PATTERN = "\\[@[^\\[\\]]+\\]";

    public static Matcher getMatcher(CharSequence charSequence) {
        return Pattern.compile(AT_PATTERN).matcher(charSequence);
    }

    public static Matcher getInputMatcher(CharSequence charSequence) {
        return Pattern.compile(AT_INPUT_PATTERN).matcher(charSequence);
    }

    /**
     * 将server字符转换为显示字符 [:@12456:] -> @nickname
     */
    public static String mapToStr(String src, List<AtEntity> atList) {
        if (TextUtils.isEmpty(src) || atList == null || atList.isEmpty()) {
            return src;
        }
        String mapToStr = src.substring(0, src.length());
        Matcher matcher = getMatcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        // Trace: "hi [:@1234:]" with an entity of uid 1234 and nick "Ann" becomes "hi @Ann ". A
        // uid not in the list gets no replacement, so its token is copied through unchanged.
        while (matcher.find()) {
            long uid = getAtUid(matcher.group());
            String nick = "";
            for (AtEntity item : atList) {
                if (item.atUid == uid) {
                    nick = formatAtDisplayText(item.atNick);
                    break;
                }
            }
            if (!TextUtils.isEmpty(nick)) {
                // quoteReplacement keeps a "$" or "\" in a nickname from being read as a group
                // reference.
                matcher.appendReplacement(ret, Matcher.quoteReplacement(nick));
            }
        }
        // appendTail copies the text after the last match. Without it, everything after the final
        // token would be dropped.
        matcher.appendTail(ret);
        return ret.toString();
    }


    /**
     * 将server字符转换为输入框显示字符 [:@12456:] -> [@nickname]
     */
    public static String mapSendToInput(String src, List<AtEntity> atList) {
        if (TextUtils.isEmpty(src) || atList == null || atList.isEmpty()) {
            return src;
        }
        String mapToStr = src.substring(0, src.length());
        Matcher matcher = getMatcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        // Same scan as mapToStr, but the output is the input-box form: "[:@1234:]" becomes
        // "[@Ann]".
        while (matcher.find()) {
            long uid = getAtUid(matcher.group());
            String nick = "";
            for (AtEntity item : atList) {
                if (item.atUid == uid) {
                    nick = formatAtInputText(item.atNick);
                    break;
                }
            }
            if (!TextUtils.isEmpty(nick)) {
                matcher.appendReplacement(ret, Matcher.quoteReplacement(nick));
            }
        }
        matcher.appendTail(ret);
        return ret.toString();

    }

    /**
     * 输入框字符转换为传给server的字符
     * [@nickname] -> [:@12456:]
     */
    public static String mapInputToSend(String src, List<AtEntity> atList) {
        if (TextUtils.isEmpty(src) || atList == null || atList.isEmpty()) {
            return src;
        }
        String mapToStr = src.substring(0, src.length());
        Matcher matcher = getInputMatcher(mapToStr);
        StringBuffer ret = new StringBuffer();
        while (matcher.find()) {
            String nick = getInputAtNick(matcher.group());
            AtEntity target = null;
            for (AtEntity item : atList) {
                // Matching is by exact nickname equality. When two entities share a nick, the
                // first in list order wins.
                if (nick == null || !nick.equals(item.atNick)) {
                    continue;
                } else {
                    target = item;
                    break;
                }
            }
            String atUid = "";
            if (target != null) {
                atUid = formatAtSendText(target.atUid);
            }
            if (!TextUtils.isEmpty(atUid)) {
                // The replacement holds only brackets, colons, "@" and digits, so it needs no
                // quoting.
                matcher.appendReplacement(ret, atUid);
            }
        }
        matcher.appendTail(ret);
        return ret.toString();

    }


    /**
     * 通过输入框对应数据获取[@nickname] 指定的At对象
     */
    public static List<AtEntity> getTargetAtList(String data, Map<Long, AtEntity> atMap) {
        // Returns null rather than an empty list when data or the map is empty.
        if (TextUtils.isEmpty(data) || atMap == null || atMap.isEmpty()) {
            return null;
        }
        List<AtEntity> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(AT_INPUT_PATTERN).matcher(data);
        // Results follow token order in data, so a nick mentioned twice adds its entity twice.
        while (matcher.find()) {
            String nick = getInputAtNick(matcher.group());
            AtEntity target = null;
            // Map iteration order decides the winner when two entities share a nick. target is
            // reset to null on each miss, so a loop that finds nothing leaves it null.
            for (Map.Entry<Long, AtEntity> entry : atMap.entrySet()) {
                target = entry.getValue();
                if (nick.equals(target.atNick)) {
                    break;
                } else {
                    target = null;
                }
            }
            if (target != null) {
                list.add(target);
            }
        }
        return list;
    }


    public static long getAtUid(String match) {
        int end = match.lastIndexOf(":]");
        long uid = 0;
        if (end > 3) {
            uid = StringUtils.toLong(match.substring(3, end), 0);
        }
        return uid;
    }

    public static String getInputAtNick(String match) {
        int end = match.lastIndexOf("]");
        String nick = null;
        if (end > 2) {
            nick = match.substring(2, end);
        }
        return nick;
    }

    public static String formatAtInputText(String data) {
        return String.format(AT_INPUT_FORMAT, data);
    }

    public static String formatAtSendText(long atUid) {
        // Locale.US makes the uid print in ASCII digits whatever the device locale, so
        // AT_PATTERN's \d+ can match it again.
        return String.format(Locale.US, AT_SEND_FORMAT, atUid);
    }

    public static String formatAtDisplayText(String displayName) {
        return String.format(AT_DISPLAY_FORMAT, displayName);
    }
}
