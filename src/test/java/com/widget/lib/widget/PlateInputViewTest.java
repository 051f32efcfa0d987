/*
 * Builds a row of eight edit fields and a PlateInputView in one activity, then types a plate by
 * clicking keys found by their labels. The first pass types on the number keyboard after a preset
 * province. Focusing field 0 then brings the province keyboard, where a province key replaces the
 * first character.
 */
package com.widget.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.lib.common.Alib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateInputViewTest {

    /** The key labelled text, anywhere below view. */
    static View key(View view, String text) {
        // Depth-first search, children in index order, matching the whole text exactly. It returns
        // the first hit, or null when nothing matches; performClick on that null then fails the
        // test.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Keys typed on the number keyboard fill the fields after the preset province; the province keyboard replaces it. */
    @Test
    public void keysTypedOnBothKeyboardsGiveThePlate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Alib.init(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout fields = new LinearLayout(activity);
        // Eight fields leave room beyond the seven characters this test fills.
        for (int i = 0; i < 8; i++) {
            fields.addView(new EditText(activity));
        }
        PlateInputView plate = new PlateInputView(activity, null);
        root.addView(fields);
        root.addView(plate);
        activity.setContentView(root);
        // Idling lets layout and any posted view setup run before setEditText binds the fields.
        shadowOf(Looper.getMainLooper()).idle();

        // The province is preset in the first field, so the typed keys fill from the second
        // onward.
        plate.setEditText(activity, fields, "京");
        for (String k : new String[]{"A", "1", "2", "3", "4", "5"}) {
            key(plate, k).performClick();
        }
        assertEquals("京A12345", plate.getData());

        // Focusing field 0 switches to the province keyboard. The assertions show the key rewrites
        // only the first character, and the index then points at field 1.
        fields.getChildAt(0).requestFocus();
        key(plate, "沪").performClick();
        assertEquals("沪A12345", plate.getData());
        assertEquals(1, plate.getIndex());
    }
}
