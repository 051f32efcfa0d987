// Stand-in for the ImageSelector picker screen (com.donkingliang.imageselector.ImageSelectorActivity).
// Shows nothing: it answers at once with the next pick from ImageSelector's feed (only the first
// image in single mode), or cancels when the feed is empty.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_SINGLE = "is_single";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> pick = ImageSelector.nextPick();
        if (pick == null || pick.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (getIntent().getBooleanExtra(EXTRA_SINGLE, false)) {
                pick = new ArrayList<>(pick.subList(0, 1));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, pick));
        }
        finish();
    }
}
