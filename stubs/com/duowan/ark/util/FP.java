// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: emptiness
// tests that treat null as empty.
package com.duowan.ark.util;

import java.util.Collection;
import java.util.Map;

public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
