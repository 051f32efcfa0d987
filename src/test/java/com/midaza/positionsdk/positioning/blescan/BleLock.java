package com.midaza.positionsdk.positioning.blescan;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * A parking lock in BLE range for tests and runs, on Robolectric's Bluetooth shadows (as BeaconFeed
 * is for beacons): it advertises its name to every LE scan running while the radio is on, takes a
 * GATT connection (a serial service: a write and a notify characteristic) and answers, on its own
 * thread, the frames the app writes:
 * <ul>
 * <li>the reservation space's lock (holloblue): ASCII frames between '<' and '>': "SEC" + password
 * (reply 0x33 when it is the lock's, else 0x30), then "A" lowers and "@" raises it;</li>
 * <li>the leased space's lock (landlock's HostAppService): 0x01 status (reply 0x81, password still to
 * check 1 or 0, lock 1 down or 2 up), 0x02 role + six digits (reply 0x82 0x02, 0x10 right or 0x30
 * wrong), 0x03 role + 1 up / 0 down (reply 0x83 0x10 up or 0x20 down, 0x87 its state, 0x88 1 done;
 * before a right password 0x88 2, no right).</li>
 * </ul>
 * Each move is told to its listener and kept for {@link #takeReports()}.
 */
public final class BleLock {

    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long ADVERTISE_MS = 200;
    private static final Map<String, BleLock> IN_RANGE = new LinkedHashMap<>();
    private static final List<String> REPORTS = new ArrayList<>();

    private final String name;
    private final String password;
    private final BluetoothDevice device;
    private final BiConsumer<String, Boolean> listener;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ble-lock");
        t.setDaemon(true);
        return t;
    });
    private final ByteArrayOutputStream text = new ByteArrayOutputStream();
    private volatile boolean down;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean notifying;
    private boolean verified;

    private BleLock(String name, String password, boolean down, BiConsumer<String, Boolean> listener) {
        this.name = name;
        this.password = password;
        this.down = down;
        this.listener = listener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int hash = name.hashCode();
        device = adapter.getRemoteDevice(String.format("C0:FF:EE:%02X:%02X:%02X", hash >> 16 & 0xff, hash >> 8 & 0xff, hash & 0xff));
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        thread.scheduleWithFixedDelay(this::advertise, 0, ADVERTISE_MS, TimeUnit.MILLISECONDS);
    }

    /** Switches the phone's Bluetooth radio. */
    public static void radio(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /** Puts a lock in range (in place of one of that name), down or up; listener hears each move (name, down). */
    public static synchronized BleLock put(String name, String password, boolean down, BiConsumer<String, Boolean> listener) {
        BleLock old = IN_RANGE.remove(name);
        if (old != null) old.thread.shutdownNow();
        BleLock lock = new BleLock(name, password, down, listener);
        IN_RANGE.put(name, lock);
        report(name + (down ? " down" : " up") + ", in range");
        return lock;
    }

    /** Takes every lock out of range. */
    public static synchronized void clear() {
        for (BleLock lock : IN_RANGE.values()) lock.thread.shutdownNow();
        IN_RANGE.clear();
        REPORTS.clear();
    }

    /** What the locks reported since the last call ("NAME down", "NAME up", ...). */
    public static List<String> takeReports() {
        synchronized (REPORTS) {
            List<String> taken = new ArrayList<>(REPORTS);
            REPORTS.clear();
            return taken;
        }
    }

    public boolean isDown() {
        return down;
    }

    private static void report(String line) {
        synchronized (REPORTS) {
            REPORTS.add(line);
        }
    }

    /** One advertisement (flags, complete local name) to each LE scan running, while the radio is on. */
    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) return;
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + label.length];
        record[0] = 0x02;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (label.length + 1);
        record[4] = 0x09;
        System.arraycopy(label, 0, record, 5, label.length);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, record);
        }
    }

    /** The app's connectGatt: the lock's service is offered, and it accepts the link from its own thread. */
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                boolean on = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                thread.execute(() -> notifying = on);
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = characteristic.getValue().clone();
                thread.execute(() -> receive(frame));
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        thread.execute(() -> {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
            notifying = false;
            verified = false;
            text.reset();
            shadow.notifyConnection(device.getAddress());
        });
    }

    /** A frame written by the app: ASCII between '<' and '>' (holloblue), else a binary command (landlock). */
    private void receive(byte[] frame) {
        if (frame.length == 0) return;
        if (frame[0] == '<' || text.size() > 0) {
            for (byte b : frame) {
                text.write(b);
                if (b == '>') {
                    String command = new String(text.toByteArray(), StandardCharsets.US_ASCII);
                    text.reset();
                    command(command.substring(1, command.length() - 1));
                }
            }
            return;
        }
        switch (frame[0]) {
            case 0x01:
                reply(0x81, verified ? 0 : 1, down ? 1 : 2);
                break;
            case 0x02:
                StringBuilder digits = new StringBuilder();
                for (int i = 2; i < frame.length && i < 8; i++) digits.append(frame[i]);
                verified = digits.toString().equals(password);
                reply(0x82, 0x02, verified ? 0x10 : 0x30);
                break;
            case 0x03:
                if (!verified) {
                    reply(0x88, 2);
                    break;
                }
                move(frame.length > 2 && frame[2] == 0);
                reply(0x83, down ? 0x20 : 0x10);
                reply(0x87, down ? 1 : 0);
                reply(0x88, 1);
                break;
            default:
                break;
        }
    }

    private void command(String command) {
        if (command.startsWith("SEC")) {
            verified = command.substring(3).equals(password);
            reply(verified ? 0x33 : 0x30);
        } else if (verified && ("A".equals(command) || "@".equals(command))) {
            move("A".equals(command));
        }
    }

    private void move(boolean toDown) {
        boolean moved = down != toDown;
        down = toDown;
        report(name + (toDown ? " down" : " up") + (moved ? "" : " (already)"));
        if (listener != null) listener.accept(name, toDown);
    }

    /** A notification of the notify characteristic, once the app has switched them on. */
    private void reply(int... bytes) {
        if (!notifying || app == null) return;
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        notify.setValue(value);
        app.onCharacteristicChanged(gatt, notify);
    }
}
