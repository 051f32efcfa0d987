/*
 * Keeps one shared BLE link to a parking lock and turns the asynchronous GATT callbacks into
 * blocking calls. connectDevice waits on the mReady latch for up to 5 s while the callback
 * connects, discovers services and picks the characteristics. wakeUpBle and sendData then wait on
 * the mWritten latch for up to 1 s per descriptor or packet write, and the write callbacks release
 * that wait. mGatt, both characteristics and mConnected are shared between the calling thread and
 * the binder thread; disconnectDevice or a dropped link clears them. Replies need wakeUpBle after
 * a successful connectDevice.
 */
package com.tallavia.android.holloblue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The BLE link to a parking lock (a serial module): LE scan through the scan callback the screen
 * sets, a GATT connection to the lock's address, notifications of the lock's replies and writes
 * of the command frames. The module's first writable characteristic takes the frames and its
 * first notifying one brings the replies. The GATT calls back on a binder thread: what the lock
 * replies and the link's changes reach the callback on the main thread, as the screens show them.
 */
public class HolloBluetooth {

    public interface OnHolloBluetoothCallBack {
        /**
         * STATE_CONNECTED or STATE_DISCONNECTED (3).
         */
        void OnHolloBluetoothState(int state);

        void OnReceiveData(byte[] data);
    }

    /**
     * These are this class's own codes. STATE_CONNECTED matches BluetoothProfile.STATE_CONNECTED
     * (2), but BluetoothProfile.STATE_DISCONNECTED is 0, so compare against these constants rather
     * than BluetoothProfile's.
     */
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // 一帧最多20字节
    private static final int PACKET_SIZE = 20;
    private static final long CONNECT_WAIT_MS = 5000;
    private static final long WRITE_WAIT_MS = 1000;

    private static HolloBluetooth instance;

    /**
     * Uses the application context when one exists, so the shared instance keeps no screen's
     * context alive.
     */
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mAdapter;
    private BluetoothAdapter.LeScanCallback mScanCallBack;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    private OnHolloBluetoothCallBack mCallBack;
    /**
     * volatile because the binder thread writes it while the calling thread reads it.
     */
    private volatile boolean mConnected;
    /**
     * Both latches start at zero, so waiting before any operation returns at once. Each operation
     * puts in a fresh latch of one before it starts.
     */
    private CountDownLatch mReady = new CountDownLatch(0);
    private CountDownLatch mWritten = new CountDownLatch(0);

    private HolloBluetooth(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * synchronized, so two first calls cannot build two instances. The first caller's context is
     * kept and later contexts are ignored.
     */
    public static synchronized HolloBluetooth getInstance(Context context) {
        if (instance == null) {
            instance = new HolloBluetooth(context);
        }
        return instance;
    }

    /**
     * Set it before startLeScan and keep it until stopLeScan, because stopLeScan stops only the
     * callback held at that moment.
     */
    public void setScanCallBack(BluetoothAdapter.LeScanCallback callBack) {
        mScanCallBack = callBack;
    }

    public boolean isBleSupported() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Takes the phone's Bluetooth adapter; false when the phone has none.
     */
    public boolean connectLocalDevice() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager != null ? manager.getAdapter() : null;
        return mAdapter != null;
    }

    public void disconnectLocalDevice() {
        stopLeScan();
        disconnectDevice();
        mAdapter = null;
    }

    private BluetoothAdapter adapter() {
        if (mAdapter == null) {
            connectLocalDevice();
        }
        return mAdapter;
    }

    /**
     * Whether Bluetooth is switched on.
     */
    public boolean isOpened() {
        return adapter() != null && mAdapter.isEnabled();
    }

    /**
     * True as soon as the link is up, before discovery finishes, so true here does not yet mean
     * sendData can write.
     */
    public boolean isConnect() {
        return mConnected;
    }

    public void startLeScan() {
        if (adapter() != null && mScanCallBack != null) {
            mAdapter.startLeScan(mScanCallBack);
        }
    }

    /**
     * Uses mAdapter rather than adapter(), so stopping never fetches an adapter just to stop a
     * scan.
     */
    public void stopLeScan() {
        if (mAdapter != null && mScanCallBack != null) {
            mAdapter.stopLeScan(mScanCallBack);
        }
    }

    /**
     * Connects to the lock and finds its characteristics, waiting up to 5 s. True once frames can
     * be sent.
     */
    public boolean connectDevice(String address, OnHolloBluetoothCallBack callBack) {
        // checkBluetoothAddress accepts only six colon-separated hex pairs with uppercase letters,
        // so a lowercase address returns false here.
        if (adapter() == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        // Drops any earlier link first. Because that also nulls mCallBack, the new callback is
        // stored only after it.
        disconnectDevice();
        mCallBack = callBack;
        // A fresh latch is made before connectGatt, so an early callback counts down this
        // attempt's latch.
        mReady = new CountDownLatch(1);
        BluetoothDevice device = mAdapter.getRemoteDevice(address);
        mGatt = device.connectGatt(mContext, false, mGattCallback);
        if (mGatt == null) {
            return false;
        }
        try {
            // Whether the wait timed out is not checked; the state tests below decide the result.
            mReady.await(CONNECT_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Success needs the link up and a writable characteristic. A missing notifying
        // characteristic still passes, and wakeUpBle then returns false.
        if (mConnected && mWriteCharacteristic != null) {
            return true;
        }
        disconnectDevice();
        return false;
    }

    /**
     * Closes the link. The callback set by connectDevice hears nothing more.
     */
    public void disconnectDevice() {
        // Cleared first because the disconnect callback reads mCallBack, so a link closed here
        // posts no STATE_DISCONNECTED.
        mCallBack = null;
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        mConnected = false;
        mWriteCharacteristic = null;
        mNotifyCharacteristic = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Switches on the lock's replies (notifications of its notifying characteristic).
     */
    public boolean wakeUpBle() {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic characteristic = mNotifyCharacteristic;
        // setCharacteristicNotification only routes notifications inside the phone; the descriptor
        // write below tells the lock to send them.
        if (gatt == null || characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        // With no descriptor, only the local switch is done, and the method returns true.
        if (descriptor == null) {
            return true;
        }
        // Notify wins when both properties are present. With only INDICATE set, the indication
        // value is written.
        descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        mWritten = new CountDownLatch(1);
        if (!gatt.writeDescriptor(descriptor)) {
            return false;
        }
        return awaitWritten();
    }

    /**
     * Writes the bytes to the lock in packets of 20, each after the previous one is acknowledged.
     */
    public boolean sendData(byte[] data) {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic characteristic = mWriteCharacteristic;
        // An empty array passes these checks, skips the loop and returns true with nothing
        // written.
        if (gatt == null || characteristic == null || !mConnected || data == null) {
            return false;
        }
        // Example: 45 bytes go as three packets of 20, 20 and 5, covering ranges 0–20, 20–40 and
        // 40–45.
        for (int i = 0; i < data.length; i += PACKET_SIZE) {
            characteristic.setValue(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET_SIZE)));
            mWritten = new CountDownLatch(1);
            // Stops at the first packet that is refused or not acknowledged; the packets before it
            // have already been sent.
            if (!gatt.writeCharacteristic(characteristic) || !awaitWritten()) {
                return false;
            }
        }
        return true;
    }

    private boolean awaitWritten() {
        try {
            return mWritten.await(WRITE_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                // If discovery cannot start, the wait is released at once, and connectDevice then
                // fails because no writable characteristic exists.
                if (!gatt.discoverServices()) {
                    mReady.countDown();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clearing these makes sendData and wakeUpBle refuse. mWritten is not counted
                // down, so a pending write waits out its full 1 s.
                mConnected = false;
                mWriteCharacteristic = null;
                mNotifyCharacteristic = null;
                mReady.countDown();
                // A local copy, so the posted lambda keeps the callback even if disconnectDevice
                // nulls the field meanwhile.
                OnHolloBluetoothCallBack callBack = mCallBack;
                if (callBack != null) {
                    mMain.post(() -> callBack.OnHolloBluetoothState(STATE_DISCONNECTED));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Takes the first characteristic of each kind in service order, whatever the discovery
            // status. One characteristic may serve both roles.
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (mWriteCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteCharacteristic = characteristic;
                    }
                    if (mNotifyCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        mNotifyCharacteristic = characteristic;
                    }
                }
            }
            // Counted down only after both fields are set, so connectDevice's await sees them.
            mReady.countDown();
            OnHolloBluetoothCallBack callBack = mCallBack;
            // STATE_CONNECTED is posted only when a writable characteristic was found, and it may
            // arrive after connectDevice has already returned true.
            if (callBack != null && mWriteCharacteristic != null) {
                mMain.post(() -> callBack.OnHolloBluetoothState(STATE_CONNECTED));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Counts down for any status, success or not.
            mWritten.countDown();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mWritten.countDown();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            OnHolloBluetoothCallBack callBack = mCallBack;
            byte[] data = characteristic.getValue();
            if (callBack != null) {
                mMain.post(() -> callBack.OnReceiveData(data));
            }
        }
    };
}
