/*
 * Three plain TextViews sit under a RadioLayout built with selfCancel true. setInnerClick makes
 * child clicks drive the selection, read back through getCurrent and each child's selected state,
 * with -1 meaning none.
 */
package com.widget.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.widget.sun.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioLayoutTest {

    /** A tap selects one child at a time, a second tap on it clears it (selfCancel), and a listener may refuse. */
    @Test
    public void tapsMoveTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioLayout radio = new RadioLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.selfCancel, "true").build());
        for (int i = 0; i < 3; i++) {
            radio.addView(new TextView(activity));
        }
        radio.setInnerClick();

        radio.getChildAt(1).performClick();
        // Selecting child 2 after child 1 clears child 1, so at most one child is selected.
        radio.getChildAt(2).performClick();
        assertEquals(2, radio.getCurrent());
        assertTrue(radio.getChildAt(2).isSelected());
        assertFalse(radio.getChildAt(1).isSelected());

        radio.getChildAt(2).performClick();
        assertEquals(-1, radio.getCurrent());

        // The listener returns true only for position 0. That click leaves the selection at -1, so
        // a true result blocks the change.
        radio.setOnItemClickListener((position, fromUser) -> position == 0);
        radio.getChildAt(0).performClick();
        assertEquals(-1, radio.getCurrent());
    }
}
