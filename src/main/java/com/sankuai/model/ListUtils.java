/*
 * Static helpers for combining and checking lists. The set-style operations build new ArrayLists
 * and leave both inputs unchanged, and the null-tolerant helpers treat a null list as empty.
 */
package com.sankuai.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Utilities for lists.
 */
public final class ListUtils {

    public static <T> List<T> listOf(final T... items) {
        if (items == null) {
            return null;
        }

        // Copied into an ArrayList so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<T>(Arrays.asList(items));
    }

    /**
     * Returns the common elements between two lists
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> intersect(final List<T> first, final List<T> second) {
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with first.size() nulls. Duplicates in first survive if they occur in
        // second: [a,a,b] and [a] give [a,a].
        final List<T> result = new ArrayList<T>(Arrays.asList((T[]) new Object[first.size()]));
        Collections.copy(result, first);
        result.retainAll(second);
        return result;
    }

    /**
     * Returns the union of two lists; X and Y
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> union(final List<T> first, final List<T> second) {
        final List<T> result = new ArrayList<T>(Arrays.asList((T[]) new Object[first.size()]));
        Collections.copy(result, first);
        // Removing every occurrence of second's items before appending second keeps one copy of
        // each shared item, at the end: [a,b] and [b,c] give [a,b,c].
        result.removeAll(second);
        result.addAll(second);
        return result;
    }

    /**
     * Returns the symmetric difference between two lists; (X-Y) U (Y-X)
     */
    public static <T> List<T> symmetricDifference(final List<T> first, final List<T> second) {
        // For [a,b] and [b,c], the union [a,b,c] minus the intersection [b] gives [a,c].
        final List<T> result = ListUtils.union(first, second);
        result.removeAll(ListUtils.intersect(first, second));
        return result;
    }

    public static <T> boolean isNullOrEmpty(final List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> int sizeOf(final List<T> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> boolean containsItem(final T item, final List<T> list) {
        // A null item returns false without searching the list.
        if (item == null || isNullOrEmpty(list))
            return false;
        return list.contains(item);
    }

    @SafeVarargs
    public static <T> void appendAll(final List<T> list, final T... items) {
        // The list must be modifiable; a fixed-size list such as an Arrays.asList view rejects
        // addAll.
        list.addAll(Arrays.asList(items));
    }
}
