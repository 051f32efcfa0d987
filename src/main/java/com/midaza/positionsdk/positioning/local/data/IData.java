/*
 * Generic contract in which cache accepts a T value and get returns a K.
 */
package com.midaza.positionsdk.positioning.local.data;

public interface IData<T,K> {
    void cache(T t);

    K get();
}
