package com.midaza.positionsdk.positioning.blescan;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

/**
 * The BLE radio for tests and runs: Robolectric's BluetoothAdapter, switched on, hands iBeacon
 * advertisements (scan record bytes and rssi) to every LE scan running.
 */
public final class BeaconFeed {

    public static void radioOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    public static boolean scanning() {
        return !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty();
    }

    /** One advertisement: a flags structure, then the iBeacon manufacturer data. */
    public static void advertise(String uuid, int major, int minor, int txPower, int rssi) {
        UUID id = UUID.fromString(uuid);
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        for (int i = 0; i < 8; i++) {
            record[9 + i] = (byte) (id.getMostSignificantBits() >>> (56 - 8 * i));
            record[17 + i] = (byte) (id.getLeastSignificantBits() >>> (56 - 8 * i));
        }
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        record[29] = (byte) txPower;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:55"), rssi, record);
        }
    }
}
