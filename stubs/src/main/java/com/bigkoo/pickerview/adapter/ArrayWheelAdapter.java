// Stand-in for Android-PickerView's (not on Maven Central) list adapter of a WheelView.
package com.bigkoo.pickerview.adapter;

import java.util.List;

import contrarywind.adapter.WheelAdapter;

/**
 * Out-of-range indexes give null, not the library's empty string.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
