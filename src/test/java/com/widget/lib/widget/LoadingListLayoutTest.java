/*
 * Drives LoadingListLayout over a real inflated layout, backed by an in-memory paged model, and
 * checks the shared data list after each load. The model answers at once. Idling the main looper
 * lets posted refresh and adapter work finish before each assertion. Drags on the refresh layout
 * stand in for the user's pulls. A last direct loadData on an emptied model checks the empty view.
 */
package com.widget.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.common.Alib;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.sun.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingListLayoutTest {

    /** Pages of two from a list of items. */
    static class PagedModel extends BaseModel {
        /**
         * Not final: the test swaps in an empty list to simulate a model with no data.
         */
        List<String> items;

        PagedModel(String... items) {
            this.items = Arrays.asList(items);
        }

        @Override
        public void loadData(int page, OnLoadDataListener listener) {
            // Page p covers indexes 2p and 2p+1, with both ends clamped to the size. With five
            // items, page 2 gives only "e" and page 3 an empty list. The ArrayList copy hands out
            // a list independent of items rather than a subList view.
            listener.onSuccess(new ArrayList<>(items.subList(Math.min(page * 2, items.size()), Math.min(page * 2 + 2, items.size()))));
        }
    }

    /**
     * Down, move and up share one down time and are 50 ms apart, all at x 50. Going from 300 to
     * 100 drags upward, and the reverse drags downward.
     */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** init loads page 0, a pull up appends page 1, a pull down reloads page 0; no data shows the empty view. */
    @Test
    public void pagesTheModelAndShowsEmptyViewWithoutData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Alib.init(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_loading_list, null);
        activity.setContentView(root);
        List<String> data = new ArrayList<>();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(android.R.id.text1, item);
            }
        };
        PagedModel model = new PagedModel("a", "b", "c", "d", "e");
        LoadingListLayout<String> list = new LoadingListLayout<>(root);
        list.setData(data);
        list.setPageSize(2);
        list.setAdapter(adapter);
        list.setPresent(new BaseListPresent<String>(model));
        list.init();
        // init asks for page 0, so data holds "a" and "b" once the looper is idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b"), data);

        View refresh = root.findViewById(R.id.refreshLayout);
        // An upward drag loads the next page and appends "c" and "d" after the first two. The
        // adapter count follows the same list.
        drag(refresh, 300, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b", "c", "d"), data);
        assertEquals(4, adapter.getItemCount());

        // A downward drag reloads from page 0, so data shrinks back to the first page instead of
        // growing.
        drag(refresh, 100, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b"), data);
        assertFalse(root.findViewById(R.id.layout_empty).isShown());

        // With no items every page is empty. loadData is asserted without idling, so its effect on
        // data and on the empty view must show at once.
        model.items = new ArrayList<>();
        list.loadData();
        assertTrue(data.isEmpty());
        assertTrue(root.findViewById(R.id.layout_empty).isShown());
    }
}
