package com.midaza.parking;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midaza.gl.maps.marker.SimpleLocationMarker;
import com.midaza.gl.view.MapView;
import com.midaza.parking.view.impl.DefaultParkingView;
import com.midaza.positionsdk.positioning.blescan.BeaconFeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ParkingNavigationTest {
    private static final String UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";
    private StubServer server;
    private ActivityController<DefaultParkingView> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("app.server", server.url());
        BeaconFeed.radioOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("app.server");
        server.stop();
    }

    /** Opens the find-car screen the way the app does, and lets the map load and BLE start. */
    private DefaultParkingView launch(String buildingId, String carNumber) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ParkingManager().launcher(host, "parking-app-key", "iflytek-app-id", buildingId, carNumber, 40710);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(DefaultParkingView.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return controller.get();
    }

    /**
     * One scan period of readings: 1 m from data.json's beacon with minor near, 100 m from the other
     * two of F1 (beacons 1, 2, 3 at (0,0), (10,0), (0,10)).
     */
    private static void readingsNear(int near) {
        for (int minor = 1; minor <= 3; minor++) {
            BeaconFeed.advertise(UUID, 10001, minor, -59, minor == near ? -59 : -99);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Feeds readings near the beacon until done holds (positions go through the stub server). */
    private static void feedUntil(int near, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            readingsNear(near);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean loadingShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void guidesFromTheFirstFixToTheCar() throws InterruptedException {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(compass);
        DefaultParkingView view = launch("04KI06", "A003");
        assertEquals("蓝牙定位开启成功", ShadowToast.getTextOfLatestToast());
        // the compass heading turns the location marker (the first reading is only the baseline; the
        // presenter takes one reading per 100 ms of wall time)
        for (int i = 0; i < 2; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{90, 0, 0}).build(), compass);
            Thread.sleep(150);
        }
        View cancel = view.findViewById(R.id.parking_btnCancelNavigation);
        View tip = view.findViewById(R.id.parking_navigationTipView);

        // the first fix, by the entrance beacon, plans the route to the car's spot A003 on F1
        feedUntil(1, () -> cancel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.parking_btnNavigation).getVisibility());
        assertFalse(loadingShown());
        ViewGroup overlays = view.findViewById(R.id.parking_overLayerLayout);
        View marker = null;
        for (int i = 0; i < overlays.getChildCount(); i++) {
            marker = overlays.getChildAt(i) instanceof SimpleLocationMarker ? overlays.getChildAt(i) : marker;
        }
        assertEquals(90, marker.getRotation(), 0);
        // the next fixes are guided along it
        feedUntil(1, () -> tip.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) view.findViewById(R.id.parking_tvNavigationTip)).getText().toString().startsWith("前方9."));
        assertEquals("B1层 A003", ((TextView) view.findViewById(R.id.parking_tvNavigationCarNumber)).getText().toString());
        // fixes by the car end the navigation
        feedUntil(2, () -> "您已到达目的地，导航结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.GONE, cancel.getVisibility());
    }

    /** A spot not found shows the building's default floor (F2, not the first) and no route; an unknown building says so. */
    @Test
    public void withoutTheSpotTheDefaultFloorShows() {
        DefaultParkingView view = launch("04KI06", "Z999");
        assertEquals("F2", ((MapView) view.findViewById(R.id.parking_mapView)).getCurrentFloorId());
        assertFalse(view.findViewById(R.id.parking_btnNavigation).isEnabled());
        assertFalse(loadingShown());
        controller.pause().stop().destroy();

        launch("NO-SUCH-BUILDING", "A003");
        assertEquals("服务器楼层数据错误", ShadowToast.getTextOfLatestToast());
    }

    /** A spot on another floor than the user: the route request fails, its loading closes and navigation resets. */
    @Test
    public void aFailedRouteRequestIsReported() throws InterruptedException {
        DefaultParkingView view = launch("04KI06", "B001");
        feedUntil(1, () -> "导航线请求失败，请重新开启导航".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loadingShown());
        assertEquals(View.GONE, view.findViewById(R.id.parking_btnCancelNavigation).getVisibility());
        assertTrue(view.findViewById(R.id.parking_btnNavigation).isEnabled());
    }
}
