package com.dallevex.commonlib.widget.indexablerv;

import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Sorts {@link IndexableEntity} lists the way an address book does: by the initial letter A-Z of
 * the index field (for a Chinese character, the initial of its pinyin), then by the field itself,
 * with everything that starts with neither a Latin letter nor a Chinese character last, under
 * "#".
 */
public class ChineseSortUtil {

    public static final String INDEX_SIGN = "#";

    /**
     * The first Chinese character of each pinyin initial, in the Chinese collation order; a
     * character belongs to the last boundary it does not sort before.
     */
    private static final String[] PINYIN_BOUNDARIES = {"阿", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀",
            "垃", "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    private static final String PINYIN_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private ChineseSortUtil() {
    }

    /**
     * The index letter of a field: "A" to "Z", or "#".
     */
    public static String getIndexLetter(String field) {
        if (TextUtils.isEmpty(field)) {
            return INDEX_SIGN;
        }
        char first = field.trim().isEmpty() ? ' ' : field.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        if (first >= '\u4e00' && first <= '\u9fa5') {
            String ch = String.valueOf(first);
            int index = -1;
            synchronized (COLLATOR) {
                for (int i = 0; i < PINYIN_BOUNDARIES.length; i++) {
                    if (COLLATOR.compare(ch, PINYIN_BOUNDARIES[i]) >= 0) {
                        index = i;
                    } else {
                        break;
                    }
                }
            }
            if (index >= 0) {
                return String.valueOf(PINYIN_INITIALS.charAt(index));
            }
        }
        return INDEX_SIGN;
    }

    /**
     * Returns a new list with the entities in index order; each entity is told its index letter
     * through setFieldPinyinIndexBy. Null entries are dropped.
     */
    public static <T extends IndexableEntity> ArrayList<T> transform(List<T> datas) {
        ArrayList<T> result = new ArrayList<>();
        if (datas == null) {
            return result;
        }
        for (T item : datas) {
            if (item != null) {
                item.setFieldPinyinIndexBy(getIndexLetter(item.getFieldIndexBy()));
                result.add(item);
            }
        }
        Collections.sort(result, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                String lIndex = getIndexLetter(lhs.getFieldIndexBy());
                String rIndex = getIndexLetter(rhs.getFieldIndexBy());
                if (!lIndex.equals(rIndex)) {
                    if (INDEX_SIGN.equals(lIndex)) {
                        return 1;
                    }
                    if (INDEX_SIGN.equals(rIndex)) {
                        return -1;
                    }
                    return lIndex.compareTo(rIndex);
                }
                String l = lhs.getFieldIndexBy() == null ? "" : lhs.getFieldIndexBy();
                String r = rhs.getFieldIndexBy() == null ? "" : rhs.getFieldIndexBy();
                synchronized (COLLATOR) {
                    return COLLATOR.compare(l, r);
                }
            }
        });
        return result;
    }
}
