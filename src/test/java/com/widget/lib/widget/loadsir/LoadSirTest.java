/*
 * Registers an activity whose content is a single TextView with the default LoadSir. It swaps in
 * the error callback's view and back, checking the visibility of both. The lambda given to
 * setCallBack tags the callback's view with 0, which the test reads from tv_error's parent.
 */
package com.widget.lib.widget.loadsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.widget.lib.widget.loadsir.callback.ErrorCallback;
import com.widget.lib.widget.loadsir.core.LoadService;
import com.widget.lib.widget.loadsir.core.LoadSir;
import com.widget.sun.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadSirTest {

    /** A registered activity shows the error page in place of its content, then its content again. */
    @Test
    public void errorPageThenContentAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        activity.setContentView(content);
        // setContentView runs first, so the content view already exists when the activity is
        // registered.
        LoadService service = LoadSir.getDefault().register(activity);
        service.setCallBack(ErrorCallback.class, (context, view) -> view.setTag(0));

        service.showCallback(ErrorCallback.class);
        View error = activity.findViewById(R.id.tv_error);
        assertTrue(error.isShown());
        assertFalse(content.isShown());
        // The tag is the boxed Integer 0, so assertEquals compares it as an object against
        // autoboxed 0.
        assertEquals(0, ((View) error.getParent()).getTag());

        service.showSuccess();
        assertTrue(content.isShown());
        assertFalse(error.isShown());
    }
}
