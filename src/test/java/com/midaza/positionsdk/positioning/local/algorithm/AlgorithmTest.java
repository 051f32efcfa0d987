/*
 * Checks the positioning math and the building-table parser directly. A four-beacon table (three
 * on F1 forming a right angle, one on F2) is parsed into a fresh Algorithm per test, and calc is
 * given lists of Beacon readings. Expected floors and points are worked out from the distances
 * that the readings stand for.
 */
package com.midaza.positionsdk.positioning.local.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.local.data.Parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlgorithmTest {

    static final String UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";

    /**
     * Builds one table entry in the JSON shape Parser reads; coordinates print as doubles, e.g.
     * 10.0.
     */
    static String entry(int minor, int major, double x, double y, String floor) {
        return "{\"MapId\":\"m1\",\"Uuid\":\"" + UUID + "\",\"Minor\":" + minor + ",\"Major\":" + major
                + ",\"LocationX\":" + x + ",\"LocationY\":" + y + ",\"FloorId\":\"" + floor
                + "\",\"FloorName\":\"" + floor + "\"}";
    }

    /**
     * count matches the four entries: minors 1–3 at (0,0), (10,0) and (0,10) on F1, and minor 4 at
     * (50,50) on F2, all with major 7.
     */
    static final String TABLE = "{\"mapId\":\"m1\",\"bdId\":\"b1\",\"name\":\"P\",\"city\":\"c\",\"address\":\"a\","
            + "\"count\":4,\"data\":[" + entry(1, 7, 0, 0, "F1") + "," + entry(2, 7, 10, 0, "F1") + ","
            + entry(3, 7, 0, 10, "F1") + "," + entry(4, 7, 50, 50, "F2") + "]}";

    private Algorithm algorithm() {
        Algorithm algorithm = new Algorithm();
        algorithm.setAllBeacons(Parser.parse(TABLE));
        return algorithm;
    }

    /** Three readings at 1 m, 10 m and 100 m (tx power -59) give the inverse-distance weighted point. */
    @Test
    public void threeReadingsGiveFloorAndWeightedPosition() {
        // The Beacon arguments run uuid, major, minor, reading, tx power. Readings of -59, -79 and
        // -99 give weights 1, 0.1 and 0.01, so x = 1/1.11 and y = 0.1/1.11.
        List<Beacon> beacons = new ArrayList<>(Arrays.asList(
                new Beacon(UUID, 7, 1, -59, -59), new Beacon(UUID, 7, 2, -79, -59), new Beacon(UUID, 7, 3, -99, -59)));
        PositonData data = algorithm().calc(beacons);
        assertEquals("F1", data.getFloorId());
        assertEquals(1.0 / 1.11, data.getX(), 1e-6);
        assertEquals(0.1 / 1.11, data.getY(), 1e-6);
    }

    /** Unknown minors and other majors are skipped; a single known beacon gives its own point and floor. */
    @Test
    public void onlyKnownBeaconsOfTheTablesMajorCount() {
        Algorithm algorithm = algorithm();
        // Major 8 and minor 99 match no entry, so only minor 4 counts, and the result is F2 at its
        // own x of 50.
        PositonData data = algorithm.calc(new ArrayList<>(Arrays.asList(
                new Beacon(UUID, 7, 4, -70, -59), new Beacon(UUID, 8, 1, -60, -59), new Beacon(UUID, 7, 99, -60, -59))));
        assertEquals("F2", data.getFloorId());
        assertEquals(50, data.getX(), 1e-9);
        // With no known beacon left, calc returns null rather than a point.
        assertNull(algorithm.calc(new ArrayList<>(Arrays.asList(new Beacon(UUID, 7, 99, -60, -59)))));
    }

    @Test
    public void aTableWithAMissingKeyIsRejected() {
        // The replace strips the Minor key from the first entry only, since no other entry has
        // minor 1, and the whole table is refused.
        assertNull(Parser.parse(TABLE.replace("\"Minor\":1,", "")));
    }
}
