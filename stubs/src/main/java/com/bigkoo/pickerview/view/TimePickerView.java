// Stand-in for Android-PickerView's (not on Maven Central) time picker: one wheel for each of
// year, month, day, hour, minute and second that the type turns on, kept inside the date range
// (a shorter month has fewer days), and the picked date handed to the listener on confirm.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

import contrarywind.adapter.WheelAdapter;
import contrarywind.view.WheelView;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final RangeAdapter[] adapters = new RangeAdapter[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : year(1900, false);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : year(2100, true);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampAll();
        for (int f = 0; f < FIELDS.length; f++) {
            if (!options.type[f]) {
                continue;
            }
            final int field = f;
            adapters[f] = new RangeAdapter(f == 1 ? 1 : 0);
            wheels[f] = addWheel();
            wheels[f].setLabel(LABELS[f]);
            wheels[f].isCenterLabel(options.isCenterLabel);
            wheels[f].setOnItemSelectedListener(index -> {
                setField(field, adapters[field].min + index);
                clampAll();
                refreshWheels();
            });
        }
        refreshWheels();
    }

    private static Calendar year(int year, boolean last) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, last ? Calendar.DECEMBER : Calendar.JANUARY, last ? 31 : 1);
        return c;
    }

    private boolean sameAbove(Calendar limit, int f) {
        for (int i = 0; i < f; i++) {
            if (current.get(FIELDS[i]) != limit.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int min(int f) {
        return f == 0 || sameAbove(start, f) ? start.get(FIELDS[f]) : current.getActualMinimum(FIELDS[f]);
    }

    private int max(int f) {
        return f == 0 || sameAbove(end, f) ? end.get(FIELDS[f]) : current.getActualMaximum(FIELDS[f]);
    }

    /** Sets one field; a day past the end of a new month becomes its last day, not a roll-over. */
    private void setField(int f, int value) {
        if (f == 2) {
            current.set(Calendar.DAY_OF_MONTH, value);
            return;
        }
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[f], value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Brings each field, from the year down, inside the range its higher fields allow. */
    private void clampAll() {
        for (int f = 0; f < FIELDS.length; f++) {
            setField(f, Math.max(min(f), Math.min(max(f), current.get(FIELDS[f]))));
        }
    }

    private void refreshWheels() {
        for (int f = 0; f < FIELDS.length; f++) {
            if (wheels[f] != null) {
                adapters[f].min = min(f);
                adapters[f].max = max(f);
                wheels[f].setAdapter(adapters[f]);
                wheels[f].setCurrentItem(current.get(FIELDS[f]) - adapters[f].min);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }

    /** The values min..max of one field; shown values are offset (months count from 1). */
    private static class RangeAdapter implements WheelAdapter<String> {
        final int shown;
        int min;
        int max;

        RangeAdapter(int shown) {
            this.shown = shown;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int value = min + index + shown;
            return value < 10 ? "0" + value : String.valueOf(value);
        }

        @Override
        public int indexOf(String o) {
            return Integer.parseInt(o) - shown - min;
        }
    }
}
