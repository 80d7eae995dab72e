/*
 * Every check treats null the same as empty. The two named variants and hasJunkResult all delegate
 * to the two isEmpty overloads, so changing either overload changes every check built on it.
 */
package utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks on junk lists and maps.
 */
public class JunkListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * True only for a non-null map with at least one entry.
     */
    public static boolean hasJunkResult(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
