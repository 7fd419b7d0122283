package com.belneno.android.util;

import android.support.v4.util.SparseArrayCompat;

import java.util.List;

/**
 * Null-safe list checks and lookups.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(SparseArrayCompat<?> array) {
        return array != null && array.size() > 0;
    }

    /**
     * Null for a null or empty list.
     */
    public static <T> T getFirst(List<T> list) {
        return getItem(list, 0);
    }

    public static <T> T getLast(List<T> list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }

    /**
     * Null for a null list or a position out of range.
     */
    public static <T> T getItem(List<T> list, int position) {
        return (list != null && position >= 0 && position < list.size()) ? list.get(position) : null;
    }
}
