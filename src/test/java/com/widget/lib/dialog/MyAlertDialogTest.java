/*
 * Checks two widget-library dialogs under Robolectric. A MyAlertDialog's buttons are found by
 * their layout ids and clicked. A LoadingDialog's message view is read back after show. setUp
 * builds a fresh activity for each test and passes it to Alib.init before any dialog is made.
 */
package com.widget.lib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.widget.lib.common.Alib;
import com.widget.sun.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAlertDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host a shown
        // dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Alib.init(activity);
    }

    /** The positive button runs its listener and closes; a button without listener only closes. */
    @Test
    public void buttonsReachTheirListenersAndClose() {
        MyAlertDialog dialog = new MyAlertDialog(activity);
        List<MyAlertDialog> clicked = new ArrayList<>();
        dialog.setTitle("提示");
        dialog.setMessage("是否删除该条租赁信息?");
        dialog.setNegativeButton("我再想想", null);
        // clicked::add records the dialog handed to the listener, so the list's size counts
        // positive-button runs.
        dialog.setPositiveButton("确定", clicked::add);

        dialog.show();
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals(1, clicked.size());
        assertFalse(dialog.isShowing());

        // Showing the same dialog again proves a dismissed one can reopen. The count staying at 1
        // after the negative click shows that the null listener runs nothing.
        dialog.show();
        dialog.findViewById(R.id.tv_negative).performClick();
        assertEquals(1, clicked.size());
        assertFalse(dialog.isShowing());
    }

    /** Text set before the first show is what the loading dialog shows. */
    @Test
    public void loadingDialogShowsTextSetBeforeShow() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMsgText("图片处理中");
        dialog.show();
        assertEquals("图片处理中", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
    }
}
