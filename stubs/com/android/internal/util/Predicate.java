/*
 * Stand-in for the platform interface that Fresco 0.12 refers to and that Android removed after API 25.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
