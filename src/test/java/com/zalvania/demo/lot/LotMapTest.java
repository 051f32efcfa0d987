/*
 * Opens ZhiShiMapAty with a ParkingBundle for building ZS0001 and moves a simulated indoor
 * position through LocationFeed. After each position it reads which fragments fill the top and
 * bottom containers. The first test follows the route to a named spot, checking the hints and the
 * arrival. The second names a spot that does not exist, confirms the nearest one, and reads it
 * back from LotLoactionUtil under the bundle's plate and number strings.
 */
package com.zalvania.demo.lot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.example.aiuilibrary.ConfigAIUI;
import com.tallavia.android.activity.main.ZhiShiMapAty;
import com.zalvania.demo.lot.entity.ParkingBundle;
import com.zalvania.demo.lot.fragment.ParkingNavigateHintFragment;
import com.zalvania.demo.lot.fragment.ParkingRouteControlFragment;
import com.zalvania.demo.lot.fragment.ParkingTargetControlFragment;
import com.zalvania.demo.lot.utils.LotLoactionUtil;
import com.zalvania.locationengine.ble.LocationFeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The find-car screen as OpenUtils opens it (platform "2"), in the building ZS0001 of assets/lot_map.json. */
@RunWith(RobolectricTestRunner.class)
public class LotMapTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ZhiShiMapAty> controller;
    private ZhiShiMapAty activity;

    @Before
    public void setUp() {
        // Permissions are granted before the activity starts, as for a user who allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigAIUI.init(app);
    }

    @After
    public void tearDown() {
        // controller is set only in open, so each test must call open or tearDown throws.
        controller.pause().stop().destroy();
    }

    /** The spot named in the bundle, the route to it, hints along the way and arrival. */
    @Test
    public void walksToTheNamedSpotWithHints() {
        open("A004");
        // Before any position arrives, no bottom fragment is shown.
        assertNull(bottom());

        // Every position is on floor -1; at takes only x and y.
        at(10, 1);
        assertTrue(bottom() instanceof ParkingRouteControlFragment);
        assertEquals("A004", ((ParkingRouteControlFragment) bottom()).tvInfo.getText().toString());

        ((ParkingRouteControlFragment) bottom()).btnOK.performClick();
        // idle(0) runs only the work already due, without moving the looper clock.
        idle(0);
        assertTrue(top() instanceof ParkingNavigateHintFragment);

        at(5.5, 0.5);
        // The remaining length shrinks along the route: 78, then 52, then 6 metres at the three
        // positions.
        assertHint("前方右转", "78米");
        at(0.5, 20.5);
        assertHint("保持前行", "52米");
        at(26.5, 40.5);
        assertHint("前方左转", "6米");

        // At (30, 42), next to the spot, the hint fragment leaves and the target fragment takes
        // the bottom.
        at(30, 42);
        assertNull(top());
        assertTrue(bottom() instanceof ParkingTargetControlFragment);
    }

    /** No spot by the bundle's name, so the nearest parking spot is the target; confirming it remembers it. */
    @Test
    public void remembersTheConfirmedNearestSpot() {
        // "L-77" matches no spot, so the target falls back to the spot nearest (8, 37). The stored
        // value shows that spot is "A005".
        open("L-77");
        at(8, 37);
        assertTrue(bottom() instanceof ParkingTargetControlFragment);

        ((ParkingTargetControlFragment) bottom()).btnOK.performClick();
        idle(0);
        // After confirming, the bottom switches to the route control, which leads toward the
        // remembered spot.
        assertTrue(bottom() instanceof ParkingRouteControlFragment);
        assertEquals("A005", LotLoactionUtil.getLocation(app, "粤B12345", "NO20240101"));
    }

    private void open(String spot) {
        ParkingBundle bundle = new ParkingBundle("ZS0001", "key", "粤B12345", "NO20240101", spot, false);
        Intent intent = new Intent(app, ZhiShiMapAty.class).putExtra(LotMapActivity.ARG_PARKING_BUNDLE, bundle);
        controller = Robolectric.buildActivity(ZhiShiMapAty.class, intent).setup();
        activity = controller.get();
        // 1500 ms on the looper clock lets the screen's delayed startup work run before the first
        // check.
        idle(1500);
    }

    private void at(double x, double y) {
        LocationFeed.locate(x, y, -1);
        idle(0);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_top);
    }

    private Fragment bottom() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_bottom);
    }

    private void assertHint(String hint, String remaining) {
        ParkingNavigateHintFragment f = (ParkingNavigateHintFragment) top();
        assertEquals(hint, f.tvHint.getText().toString());
        assertEquals(remaining, f.tvRemainLength.getText().toString());
    }
}
