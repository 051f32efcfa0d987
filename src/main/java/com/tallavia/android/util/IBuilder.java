/*
 * Single-method contract for an object that produces a T from build().
 */
package com.tallavia.android.util;

public interface IBuilder<T> {
    T build();
}
