/*
 * Runs the positioning SDK under Robolectric without a radio or a real backend. BeaconFeed hands
 * iBeacon advertisements to whatever LE scans the shadow Bluetooth adapter holds, and a
 * StubServer's URL is published in the app.server system property for each test. The Listener
 * collects the latest position and every error code. Scans, downloads and callbacks finish only
 * when a test drives the main looper, by idling it for scan periods or polling it with await. The
 * tests cover local and server positioning, error codes, the gyroscope and orientation sensors,
 * and the demo screens.
 */
package com.midaza.positionsdk.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.lihang.R;
import com.midaza.positionsdk.MainActivity;
import com.midaza.positionsdk.SecondActivity;
import com.midaza.positionsdk.positioning.blescan.BeaconFeed;
import com.midaza.positionsdk.positioning.blescan.blueadapter.BleScanImp;
import com.midaza.positionsdk.positioning.blescan.gyroscope.GyroscopeManager;
import com.midaza.positionsdk.positioning.orientation.Orientation;
import com.midaza.positionsdk.positioning.orientation.OrientationResultListener;
import com.midaza.positionsdk.positioning.sup.OnPositioningListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PositioningTest {
    /**
     * iBeacon UUID written into every advertisement these tests send.
     */
    static final String UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a fresh test instance per test method, so each test starts with no position and
     * no errors.
     */
    private final Listener listener = new Listener();
    private StubServer server;

    /**
     * The volatile field and the copy-on-write list let the polling test thread see values written
     * by whichever thread runs the callbacks.
     */
    static class Listener implements OnPositioningListener {
        volatile Position position;
        final List<Integer> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onPositioningResult(Position position) {
            // Only the latest position is kept, and tests wait for it to become non-null.
            this.position = position;
        }

        @Override
        public void onError(int errorCode) {
            // Codes are kept in arrival order: localErrorCodes reads the first with get(0), and
            // the other checks use contains.
            errors.add(errorCode);
        }
    }

    @Before
    public void setUp() {
        // The server is started first because its URL is the property's value.
        server = StubServer.start();
        System.setProperty("app.server", server.url());
        // With the adapter enabled, an SDK start can register an LE scan for BeaconFeed to feed.
        BeaconFeed.radioOn();
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so no later code reads the URL of a stopped server.
        System.clearProperty("app.server");
        server.stop();
    }

    /** One scan period of readings 1 m, 10 m and 100 m from data.json's beacons at (0,0), (10,0), (0,10) on F1. */
    private static void scanPeriod() {
        // advertise takes tx power before rssi, so -59/-79/-99 are the readings against a tx power
        // of -59 each time. The 20 dB steps are what the comment above maps to 1 m, 10 m and 100
        // m.
        BeaconFeed.advertise(UUID, 10001, 1, -59, -59);
        BeaconFeed.advertise(UUID, 10001, 2, -59, -79);
        BeaconFeed.advertise(UUID, 10001, 3, -59, -99);
        // Advancing the looper clock by a second runs what is scheduled within the period, which
        // lets the collected batch be handed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Inverse-distance weights 1 : 0.1 : 0.01. */
    private static void assertLocated(Position position) {
        assertEquals("F1", position.getFloorId());
        // Weighted mean with weights summing to 1.11: x = (1·0 + 0.1·10 + 0.01·0)/1.11 ≈ 0.9009
        // and y = (1·0 + 0.1·0 + 0.01·10)/1.11 ≈ 0.0901.
        assertEquals(1 / 1.11, position.getX(), 1e-6);
        assertEquals(0.1 / 1.11, position.getY(), 1e-6);
    }

    /** Runs the main looper's due tasks until done holds (5 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms is the 5 s bound. idle() runs only tasks already due, and the sleep
        // gives background threads time to post results.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never held within the bound.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void localLocatesReadingsWithTheDownloadedTable() throws InterruptedException {
        Local local = new Local();
        local.init(context);
        // Registered before start, so errors raised inside start reach the listener.
        local.registerListener(listener);
        assertTrue(local.start("04KI06"));
        // batches before the table has arrived give 10007
        for (int i = 0; i < 50 && listener.position == null; i++) {
            // Up to 50 periods with 100 ms pauses, so the building table can arrive in the
            // background while batches keep coming.
            scanPeriod();
            Thread.sleep(100);
        }
        assertLocated(listener.position);
        local.release();
    }

    @Test
    public void localErrorCodes() throws InterruptedException {
        Local local = new Local();
        local.init(context);
        local.registerListener(listener);
        // An empty building id is refused at once and reported as 10011 before anything else.
        assertFalse(local.start(""));
        assertEquals(10011, (int) listener.errors.get(0));
        // With the adapter switched off, start fails and reports 10000 synchronously.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertFalse(local.start("NO-SUCH-BUILDING"));
        assertTrue(listener.errors.contains(10000));
        // 10010 arrives later through the looper, so it is awaited rather than asserted at once.
        await(() -> listener.errors.contains(10010));
    }

    @Test
    public void serverLocatesEachBatch() throws InterruptedException {
        // get() returns a shared instance, so release at the end matters for the tests that
        // follow.
        MidazaPositioning positioning = MidazaPositioning.get();
        positioning.init(context);
        MidazaPositioningOptions options = new MidazaPositioningOptions();
        // Callback mode is what routes each result to the registered listener.
        options.setUseCallback(true);
        positioning.addOpitions(options);
        positioning.registerListener(listener);
        assertTrue(positioning.startBlePosition());
        // a beacon the building doesn't hold: the server locates nothing, which is error 10008
        BeaconFeed.advertise(UUID, 10001, 99, -59, -60);
        // Ends the period holding only the unknown beacon, so that batch goes to the server alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> listener.errors.contains(10008));
        // After the failed batch, getResult already gives a result with an empty floor id, not
        // null.
        assertEquals("", positioning.getResult().getFloorId());
        scanPeriod();
        await(() -> listener.position != null);
        assertLocated(listener.position);
        // The success also updates the polled result, not only the callback.
        assertLocated(positioning.getResult());
        positioning.release();
    }

    @Test
    public void rotationSetsIsMoveAndOrientationGivesAHeading() {
        // Sensors must be added to the shadow manager before init, so the SDK finds them when it
        // registers its listeners.
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(gyroscope);
        sensors.addSensor(compass);
        MidazaPositioning.get().init(context);
        // Shadow sensor events are delivered synchronously, so isMove can be checked straight
        // away. A rate of (0.3, 0.4, 0) is expected to count as moving and (0.1, 0.1, 0) not.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{0.3f, 0.4f, 0}).build(), gyroscope);
        assertTrue(GyroscopeManager.get().isMove());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{0.1f, 0.1f, 0}).build(), gyroscope);
        assertFalse(GyroscopeManager.get().isMove());

        // A one-element array lets the anonymous listener write the heading, and -1 marks that no
        // result has arrived yet.
        final double[] heading = {-1};
        Orientation.get().init(context, 500);
        Orientation.get().registerListener(new OrientationResultListener() {
            @Override
            public void onResult(double angle) {
                heading[0] = angle;
            }
        });
        Orientation.get().start();
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, and the test expects it
        // passed on unchanged as the heading.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{90, 0, 0}).build(), compass);
        assertEquals(90, heading[0], 0);
        MidazaPositioning.get().release();
    }

    @Test
    public void demoScreenStartsAndStopsPositioning() throws InterruptedException {
        // The compass must exist before the activity is set up so that the screen's orientation
        // start finds it.
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(compass);
        // setup() runs create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final double[] heading = {-1};
        Orientation.get().registerListener(new OrientationResultListener() {
            @Override
            public void onResult(double angle) {
                heading[0] = angle;
            }
        });
        // The two clicks together leave an LE scan running, which BeaconFeed.scanning checks.
        activity.findViewById(R.dimen.abc_dialog_fixed_width_minor).performClick();
        activity.findViewById(R.dimen.abc_control_inset_material).performClick();
        assertTrue(BeaconFeed.scanning());
        scanPeriod();
        final TextView info = activity.findViewById(R.dimen.design_snackbar_elevation);
        // The floor id appears in the info text only after a batch has been located, and the check
        // includes the full-width colon exactly as the screen writes it.
        await(() -> info.getText().toString().contains("FloorId：F1"));
        activity.findViewById(R.dimen.abc_dialog_fixed_height_major).performClick();
        // The started intent is consumed here and reused to launch SecondActivity with the same
        // extras.
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), second.getComponent().getClassName());
        // Tearing the screen down must end its scan and its orientation updates.
        controller.pause().stop().destroy();
        assertFalse(BeaconFeed.scanning());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{90, 0, 0}).build(), compass);
        assertEquals(-1, heading[0], 0); // orientation stopped with the screen
        Robolectric.buildActivity(SecondActivity.class, second).setup();
        assertTrue(BeaconFeed.scanning()); // it starts local positioning at once
        // The scan started by SecondActivity is released so it does not leak into later tests.
        BleScanImp.get().release();
    }
}
