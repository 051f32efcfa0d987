/*
 * Keeps one BLE link to a lease lock through the shared HolloBluetooth instance. onStartCommand
 * picks a branch by the intent's action: connect, disconnect, or build a command frame and send
 * it. Every change of link state goes through changeState, which updates CommunicationManager's
 * connected flag and broadcasts the new state. Frames from the lock arrive on mCallBack, which
 * turns each known type into a broadcast limited to this app's package. Command frames are useful
 * only after connect has succeeded, because send just passes them to mBle.
 */
package com.tallavia.android.landlock.profile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tallavia.android.holloblue.ConvertData;
import com.tallavia.android.holloblue.HolloBluetooth;
import com.tallavia.android.landlock.CommunicationManager;
import com.widget.lib.utils.Logger;

/**
 * Keeps the BLE link to a lease space's lock. Commands come in as start intents; what the lock
 * reports goes out as broadcasts to this app.
 * <p>
 * Frames (first byte the type):
 * to the lock: 0x01 status query; 0x02 password check (role, six digits); 0x03 button (role, 1 up / 0 down).
 * from the lock: 0x81 status (password state, lock state); 0x82 password result (action, result);
 * 0x83 lock result (0x10 up, 0x20 down, 0x30 failed); 0x84 auto park; 0x85/0x86 radio raise
 * started/stopped; 0x87 radio lock state (1 down); 0x88 operation result (1..5).
 */
public class HostAppService extends Service {

    public static final String ACTION_CONNECT = "com.cram.bledemo.action.connect_to_device";
    public static final String ACTION_DISCONNECT = "com.cram.bledemo.action.disconnect_to_device";

    private HolloBluetooth mBle;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is taken once, when the service is created; every later command and the
        // callback go through it.
        mBle = HolloBluetooth.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch, so the call only returns.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_CONNECT.equals(action)) {
            connect(intent.getStringExtra("address"));
        } else if (ACTION_DISCONNECT.equals(action)) {
            mBle.disconnectDevice();
            // The disconnected state is broadcast directly here, without waiting for the link
            // callback.
            changeState(CommunicationManager.STATE_DISCONNECTED);
            stopSelf();
        } else if ("action.CHECKING_PASSWORD".equals(action)) {
            int[] psw = intent.getIntArrayExtra("extra.EXTRA_PASSWORD");
            // Eight bytes: type, role, then six password digits. Any digit past the sixth is
            // ignored, and a missing or short array leaves the remaining bytes at 0. For role 1
            // and digits {1,2,3,4,5,6} the frame is 02 01 01 02 03 04 05 06.
            byte[] frame = new byte[8];
            frame[0] = 0x02;
            // Role 1 is used when the extra is absent. Each int is cast to a byte, so only its low
            // 8 bits are sent.
            frame[1] = (byte) intent.getIntExtra("extra.EXTRA_ROLE", 1);
            for (int i = 0; psw != null && i < 6 && i < psw.length; i++) {
                frame[2 + i] = (byte) psw[i];
            }
            send(frame);
        } else if ("action.SEND_BUTTON_EVENT".equals(action)) {
            // MyCarportFragment sends the role of a button press under "action.CHECKING_PASSWORD".
            send(new byte[]{0x03, (byte) intent.getIntExtra("action.CHECKING_PASSWORD", 1),
                    (byte) (intent.getBooleanExtra("extra.EXTRA_IS_UP", false) ? 1 : 0)});
        }
        // If the system kills the service, it is not recreated until the next startService.
        return START_NOT_STICKY;
    }

    private void connect(String address) {
        changeState(CommunicationManager.STATE_CONNECTING);
        // The connect call's result decides the outcome. wakeUpBle, the connected broadcast and
        // the status query run only when it returns true.
        if (mBle.connectDevice(address, mCallBack)) {
            mBle.wakeUpBle();
            changeState(CommunicationManager.STATE_CONNECTED);
            // 查询地锁状态，需要验证密码时地锁在状态中告知
            send(new byte[]{0x01});
        } else {
            // A failed attempt broadcasts CONNECT_FAILED, and changeState clears the connected
            // flag.
            changeState(CommunicationManager.STATE_CONNECT_FAILED);
        }
    }

    private void send(byte[] frame) {
        // The frame is logged as hex before it is sent, so the log shows every attempt, including
        // ones that fail.
        Logger.i("地锁发送:" + ConvertData.bytesToHexString(frame, true));
        // A failed send is only logged. Nothing is retried or broadcast.
        if (!mBle.sendData(frame)) {
            Logger.i("地锁发送失败");
        }
    }

    private void changeState(int state) {
        // The flag is true only for STATE_CONNECTED. CONNECTING, CONNECT_FAILED and DISCONNECTED
        // all set it false, so isBLEConnectted reads false while a connect is still in progress.
        CommunicationManager.getInstance().setBLEConnectted(state == CommunicationManager.STATE_CONNECTED);
        Intent intent = new Intent(CommunicationManager.ACTION_CONNECTION_STATE_CHANGE);
        intent.putExtra(CommunicationManager.EXTRA_CONNECTION_STATE_NEW, state);
        broadcast(intent);
    }

    private void broadcast(Intent intent) {
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Passed to connectDevice. It is called both for link state changes and for frames received
     * from the lock.
     */
    private final HolloBluetooth.OnHolloBluetoothCallBack mCallBack = new HolloBluetooth.OnHolloBluetoothCallBack() {
        @Override
        public void OnHolloBluetoothState(int state) {
            // Only a disconnect is handled here. The connected state is broadcast by connect(),
            // and any other state is ignored.
            if (state == HolloBluetooth.STATE_DISCONNECTED) {
                changeState(CommunicationManager.STATE_DISCONNECTED);
            }
        }

        @Override
        public void OnReceiveData(byte[] data) {
            Logger.i("地锁回复:" + ConvertData.bytesToHexString(data, true));
            // A null or empty frame has been logged but is dropped without a broadcast.
            if (data == null || data.length == 0) {
                return;
            }
            Intent intent;
            // The byte is masked to its unsigned value. Without the mask, 0x81 would read as -127
            // and no case from 0x81 to 0x88 would ever match.
            switch (data[0] & 0xff) {
                case 0x81:
                    intent = new Intent("action.RX_CURRENT_STATUS");
                    intent.putExtra("extra.mm_state", value(data, 1));
                    intent.putExtra("extra.lock_state", value(data, 2));
                    break;
                case 0x82:
                    intent = new Intent("action.RX_PASSWORD_RESULT");
                    intent.putExtra("extra.psw_action", value(data, 1));
                    intent.putExtra("extra.psw_result", value(data, 2));
                    break;
                case 0x83:
                    intent = new Intent("action.RX_LOCK_RESULT");
                    intent.putExtra("extra.lock_result", value(data, 1));
                    break;
                case 0x84:
                    intent = new Intent("action.RX_LCOK_AUTO_PARK");
                    break;
                case 0x85:
                    intent = new Intent("action.RX_LOCK_RF_START_UP");
                    break;
                case 0x86:
                    intent = new Intent("action.RX_LOCK_RF_STOP_UP");
                    break;
                case 0x87:
                    intent = new Intent("extra.RX_LOCK_RF_LOCK_STATE");
                    // True only when the byte is 1. A frame with no second byte reads 0 and gives
                    // false.
                    intent.putExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", value(data, 1) == 1);
                    break;
                case 0x88:
                    intent = new Intent("extra.EXTRA_LOCK_STATE_USER_DEFINED");
                    intent.putExtra("extra.EXTRA_LOCK_STATE_USER_DEFINED_STATE", value(data, 1));
                    break;
                // An unknown frame type is dropped without a broadcast.
                default:
                    return;
            }
            broadcast(intent);
        }
    };

    private static int value(byte[] data, int index) {
        // Reads the byte as an unsigned value from 0 to 255, or 0 when the frame is too short. For
        // {0x83, 0x20}, value(data, 1) is 32 and value(data, 2) is 0.
        return index < data.length ? data[index] & 0xff : 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is reached only through startService.
        return null;
    }
}
