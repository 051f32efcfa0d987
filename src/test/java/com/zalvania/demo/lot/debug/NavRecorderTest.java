/*
 * Records two end points, two location captures and one beacon scan into a NavRecorder, then saves
 * it. It reads the single written file back with Gson into a new NavRecorder and checks it field
 * by field. The read-back works only while the file is a Gson rendering of the recorder's own
 * fields.
 */
package com.zalvania.demo.lot.debug;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvania.locationengine.ble.BRTPublicBeacon;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.mapdata.BRTLocalPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavRecorderTest {

    /** The saved record holds the fixes, beacon scans and end points recorded, as SimLocationManager reads it. */
    @Test
    public void savedRecordHoldsWhatWasRecorded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NavRecorder recorder = new NavRecorder();
        recorder.setPoints(BRTPoint.from(new BRTLocalPoint(10, 0, -1)), BRTPoint.from(new BRTLocalPoint(30, 43, -1)));
        recorder.captureLocation(new BRTLocalPoint(5, 0.5, -1), 1000);
        // A null location is dropped: only the 1000 ms capture comes back, so locationCaptures has
        // one entry.
        recorder.captureLocation(null, 1500);
        recorder.captureBeacons(Arrays.asList(new BRTPublicBeacon(3, -70), new BRTPublicBeacon(4, -75)), 2000);
        recorder.save(context);

        // Robolectric gives each test a fresh application, so the one file in this directory can
        // only come from this save.
        File[] files = context.getExternalFilesDir("").listFiles();
        assertEquals(1, files.length);
        NavRecorder read = new Gson().fromJson(new FileReader(files[0]), NavRecorder.class);
        assertEquals(1, read.locationCaptures.size());
        // Coordinates are doubles, compared within 1e-9; floor and time are compared exactly.
        assertEquals(5, read.locationCaptures.get(0).point.x, 1e-9);
        assertEquals(-1, read.locationCaptures.get(0).point.floor);
        assertEquals(1000, read.locationCaptures.get(0).timeMillis);
        assertEquals(2, read.beaconsCaptures.get(0).beacons.size());
        assertEquals(4, read.beaconsCaptures.get(0).beacons.get(1).minor);
        assertEquals(-75, read.beaconsCaptures.get(0).beacons.get(1).rssi);
        assertEquals(2000, read.beaconsCaptures.get(0).timeMillis);
        // The expected latitude comes from the recorder itself rather than a literal. The check
        // therefore holds whatever BRTPoint.from makes of the local coordinates.
        assertEquals(recorder.endPoint.getLatitude(), read.endPoint.getLatitude(), 1e-12);
    }
}
