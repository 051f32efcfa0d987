/*
 * Opens the picker's choice menu and clicks its album entry, found by label with
 * PlateInputViewTest.key. It then feeds the recorded gallery request back through
 * onActivityResult. The listener writes the photo path into a one-element array, since a lambda
 * cannot assign a local.
 */
package com.widget.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.widget.lib.common.Alib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerInActivityTest {

    /** "从相册选择" in the picker's menu opens the gallery, and the picked file reaches the listener. */
    @Test
    public void albumChoiceReturnsThePickedPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Alib.init(activity);
        PhotoPickerInActivity picker = PhotoPickerInActivity.getInstance(activity);
        // With cropping off, the test expects the picked file's path to reach the listener
        // unchanged.
        picker.setEnableCrop(false);
        String[] path = new String[1];
        picker.setResultListener((p, photo) -> path[0] = photo);

        picker.showPickImage();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        PlateInputViewTest.key(menu.getWindow().getDecorView(), "从相册选择").performClick();

        // Robolectric records the started intent instead of launching anything. Its request code
        // is passed back so the result matches the picker's own request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // The file is never created; only its path is compared with what the listener received.
        picker.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), path[0]);
    }
}
