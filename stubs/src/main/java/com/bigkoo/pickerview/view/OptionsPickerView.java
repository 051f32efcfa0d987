// Stand-in for Android-PickerView's (not on Maven Central) options picker: three linked wheels
// (the second lists the items of the first's pick, the third those of the second's), each change
// reported to the change listener, the three indexes handed to the listener on confirm.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

import contrarywind.view.WheelView;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2 = Collections.emptyList();
    private List<List<List<T>>> items3 = Collections.emptyList();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(index -> {
            fill(wheel2, items2, index, 0);
            fill(wheel3, third(index), 0, 0);
            changed();
        });
        wheel2.setOnItemSelectedListener(index -> {
            fill(wheel3, third(wheel1.getCurrentItem()), index, 0);
            changed();
        });
        wheel3.setOnItemSelectedListener(index -> changed());
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(0);
        fill(wheel2, items2, 0, 0);
        fill(wheel3, third(0), 0, 0);
    }

    /** The third wheel's lists under the first wheel's item. */
    private List<List<T>> third(int index1) {
        return items3 != null && index1 >= 0 && index1 < items3.size() ? items3.get(index1) : null;
    }

    /** Shows lists.get(index) on the wheel (nothing when absent) and selects the given item. */
    private static <E> void fill(WheelView wheel, List<List<E>> lists, int index, int selected) {
        List<E> items = lists != null && index >= 0 && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(selected);
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem());
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
        }
    }
}
