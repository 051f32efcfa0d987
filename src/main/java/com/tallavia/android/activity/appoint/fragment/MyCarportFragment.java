/*
 * Shows the user's parking space and drives its ground lock, through a server call when the
 * network is up and over Bluetooth LE when it is not. A 30-second timer and network change events
 * call loadData, which fetches the place record online or reads the cached copy offline and hands
 * it to updateUI. updateUI picks one of seven child pages and posts a MyCarportEvent to it after a
 * short delay. Offline, lockConnect scans for a device named like the lock's controller id and has
 * HostAppService connect to it. Broadcasts from the lock then update mLockState, start the
 * password check and trigger reloads.
 */
package com.tallavia.android.activity.appoint.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.AddAccountActivity;
import com.tallavia.android.activity.appoint.AppointOutTimeActivity;
import com.tallavia.android.activity.appoint.fragment.child.CarportBluetoothConnectedFragment;
import com.tallavia.android.activity.appoint.fragment.child.CarportBluetoothDisconnectedFragment;
import com.tallavia.android.activity.appoint.fragment.child.CarportLockingFrament;
import com.tallavia.android.activity.appoint.fragment.child.CarportLoseTrackFragment;
import com.tallavia.android.activity.appoint.fragment.child.CarportOccupyingFragment;
import com.tallavia.android.activity.appoint.fragment.child.CarportOutTimeFragment;
import com.tallavia.android.activity.appoint.fragment.child.CarportPayingFragment;
import com.tallavia.android.activity.appoint.infer.MyCarportInterface;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.LeaseMyPlace;
import com.tallavia.android.event.MyCarportEvent;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.landlock.CommunicationManager;
import com.tallavia.android.landlock.profile.HostAppService;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ContentLayout;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppNetwork;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的车位
 */

public class MyCarportFragment extends BaseFragment implements MyCarportInterface {

    @Bind(R.id.tv_config)
    AlphaTextView mTvConfig;
    @Bind(R.id.layout_content)
    ContentLayout mContentLayout;
    @Bind(R.id.tv_dianci)
    TextView tv_dianci;

    /**
     * Password-check progress: set to CHECKING by checkMM and to AFTER_CHECK on a successful
     * result, and reset to UNKNOW_STATE on certain connection changes; only CHECKING lets a
     * wrong-password tip show.
     */
    private MM_STATE mMMState;
    /**
     * The matched device's address, filled in by the scan callback and passed to HostAppService.
     */
    private String address = "";
    /**
     * The lock's controller id from the loaded place; a scanned device must have exactly this name
     * to be connected. It is set to null when the place has no lock info.
     */
    private String name = "";
    /**
     * The lock's Bluetooth password, read digit by digit in checkMM.
     */
    private String password = "";
    /**
     * Set from every loaded place; while it is still empty, lockUp and lockDown do nothing when
     * online.
     */
    private String parkingNo = "";//车位id
    /**
     * Sent as the role in the password check and with every button event.
     */
    private int LOCK_ROLE = 1;
    /**
     * True between a handled START_SCAN and the next STOP_SCAN, so the adapter is never started or
     * stopped twice in a row.
     */
    private boolean mScanning = false;
    private final int START_SCAN = 2, STOP_SCAN = 3;
    private int fragmentIndex = 0;
    private BluetoothAdapter mBluetoothAdapter;
    private BroadcastReceiver mBroadCastReceiver;
    /**
     * Null until a lock broadcast arrives or doUp runs; offline, updateUI encodes DOWN as 2, UP as
     * 1 and any other value as 0.
     */
    private LOCK_STATE mLockState;

    /**
     * 控制蓝牙扫描的开始与停止
     */
    private Handler mHandler = new Handler() {
        // Start and stop both pass through this handler, so mScanning is read and written only on
        // the thread of the Looper the handler was built on.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case START_SCAN:
                    if (!mScanning) {
                        mScanning = true;
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    } else
                        Logger.d("BLE scan already started!");

                    break;
                case STOP_SCAN:
                    if (mScanning) {
                        mScanning = false;
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    } else
                        Logger.d("BLE scan already stopped!");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Each scan result is re-posted to the UI thread. There, a named device whose name equals name
     * ends the scan, and HostAppService is started with its address and name and the connect
     * action.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            try {
                RunUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBluetoothAdapter != null && device.getName() != null) {
                            Logger.d("find device, mAddress = "
                                    + device.getAddress() + ",name = "
                                    + device.getName());
                            // When name is null, equals(null) is false, so no device ever matches.
                            if (device.getName().equals(name)) {
                                address = device.getAddress();
                                scanLeDevice(false);
                                Intent intent = new Intent(getActivity(), HostAppService.class);
                                intent.putExtra("address", address);
                                intent.putExtra("name", name);
                                intent.setAction("com.cram.bledemo.action.connect_to_device");
                                getActivity().startService(intent);
                            }
                        } else {
                            Logger.d("find device without a name..."
                                    + device.getAddress());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The adapter is fetched before anything can scan, the receiver is registered once, and the
     * content layout gets its seven pages before the timer's first tick calls loadData. Page
     * indexes follow the array order: 0 locking, 1 occupying, 2 lose track, 3 Bluetooth
     * disconnected, 4 Bluetooth connected, 5 out of time, 6 paying.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        registerBroadcastReceiver();
        // Only a fragment whose tag is not "child" offers sub-account setup; for "child", updateUI
        // later replaces the text with the main account's phone.
        if (!"child".equals(getTag())) {
            mTvConfig.setText("配置子账号 >");
        }
        String[] activitys = new String[]{CarportLockingFrament.class.getName(),
                CarportOccupyingFragment.class.getName(),
                CarportLoseTrackFragment.class.getName(),
                CarportBluetoothDisconnectedFragment.class.getName(),
                CarportBluetoothConnectedFragment.class.getName(),
                CarportOutTimeFragment.class.getName(),
                CarportPayingFragment.class.getName()
        };
        mContentLayout.init(getChildFragmentManager(), activitys, null, fragmentIndex);
        timer();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();

    }

    /**
     * Requests go through mHandler, not straight to the adapter, so that the mScanning guard
     * applies to them.
     */
    public void scanLeDevice(boolean enable) {
        if (enable) {
            mHandler.sendEmptyMessage(START_SCAN);//开始扫描
            Logger.d("--->scanLeDevice start scan");
        } else {
            mHandler.sendEmptyMessage(STOP_SCAN);//关闭扫描
            Logger.d("--->scanLeDevice stop scan");
        }
    }

    /**
     * Online, a "childOver" key in the reply opens AppointOutTimeActivity with its message and
     * skips the update. Otherwise "result" becomes a LeaseMyPlace, which is cached per phone
     * number and shown; a failed request shows page 2. Offline, the cached place, possibly null,
     * goes straight to updateUI.
     */
    private void loadData() {
        if (AppNetwork.get().hasNetwork()) {
            LeaseImpl.get().parkingPlace(new OnLoadDataListener<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    if (data.containsKey("childOver")) {
                        String message = data.get("childOver").toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("childOver", message);
                        startActivity(AppointOutTimeActivity.class, bundle);
                        return;
                    }
                    // The generic map value is serialized and parsed again to turn it into a typed
                    // LeaseMyPlace.
                    String temp = JsonUtils.toJson(data.get("result"));
                    LeaseMyPlace place = JsonUtils.fromJson(temp, LeaseMyPlace.class);
                    // The cache key is the current phone followed by "leaset_key", so each account
                    // reads back only its own place when offline.
                    SpUtils.put("lease", CacheManager.getInstance().getPhone() + "leaset_key", place);
                    updateUI(place);
                }

                @Override
                public void onFailure(String message) {
                    changeFragment(2, new MyCarportEvent(3, parkingNo));
                }
            });
        } else {
            updateUI(SpUtils.getObject("lease", CacheManager.getInstance().getPhone() + "leaset_key", LeaseMyPlace.class));
        }

    }

    /**
     * The battery check runs first, even for a null place.
     */
    private void updateUI(LeaseMyPlace place) {
        initDianCi(place);

        if (place == null) {
            changeFragment(2, new MyCarportEvent(3, parkingNo));
            return;
        }
        // With name and password cleared when the lock info is missing, a later lockConnect stops
        // at its empty-name tip.
        parkingNo = place.getParkingNo();
        if (place.getLockInfo() != null) {
            name = place.getLockInfo().getControllId();
            password = place.getLockInfo().getBluetoothPassword();
        } else {
            name = null;
            password = null;
        }
        // Online, isLock chooses the page. In case 0, rocker type 1 or 2 shows page 0 with that
        // lock state, and missing lock info or any other rocker type shows page 2. Case 1 shows
        // page 6, case 2 shows page 2, and cases 3 and 4 show page 1 with earnings and the
        // occupying order. Any other value changes no page.
        if (AppNetwork.get().hasNetwork()) {
            switch (place.getIsLock()) {
                case 0:
                    if (place.getLockInfo()==null){
                        if (!"child".equals(getTag())) {
                            mTvConfig.setVisibility(View.GONE);
                        } else {
                            mTvConfig.setVisibility(View.VISIBLE);
                        }
                        changeFragment(2, new MyCarportEvent(3, parkingNo));
                        break;
                    }
                    if (1 == place.getLockInfo().getRockerType()) {
                        mTvConfig.setVisibility(View.VISIBLE);
                        MyCarportEvent event = new MyCarportEvent(4, parkingNo);
                        event.setLockState(1);
                        changeFragment(0, event);
                        break;
                    }
                    if (2 == place.getLockInfo().getRockerType()) {
                        mTvConfig.setVisibility(View.VISIBLE);
                        MyCarportEvent event = new MyCarportEvent(4, parkingNo);
                        event.setLockState(2);
                        changeFragment(0, event);
                        break;
                    }
                    if (!"child".equals(getTag())) {
                        mTvConfig.setVisibility(View.GONE);
                    } else {
                        mTvConfig.setVisibility(View.VISIBLE);
                    }
                    changeFragment(2, new MyCarportEvent(3, parkingNo));
                    break;
                case 1:
                    mTvConfig.setVisibility(View.VISIBLE);
                    MyCarportEvent event = new MyCarportEvent(1, parkingNo);
                    changeFragment(6, event);

                    break;
                case 2:
                    if (!"child".equals(getTag())) {
                        mTvConfig.setVisibility(View.GONE);
                    } else {
                        mTvConfig.setVisibility(View.VISIBLE);
                    }
                    changeFragment(2, new MyCarportEvent(3, parkingNo));
                    break;
                case 3:
                    mTvConfig.setVisibility(View.VISIBLE);
                    MyCarportEvent event1 = new MyCarportEvent(0, parkingNo);
                    event1.setMoney(place.getEarning());
                    event1.setOccupyOrderInfo(place.getOccupyOrderInfo());
                    changeFragment(1, event1);
                    break;
                case 4:
                    mTvConfig.setVisibility(View.VISIBLE);
                    MyCarportEvent event2 = new MyCarportEvent(0, parkingNo);
                    event2.setMoney(place.getEarning());
                    event2.setOccupyOrderInfo(place.getOccupyOrderInfo());
                    changeFragment(1, event2);
                    break;
            }

            // This runs after every branch of the switch, so a child account always sees the main
            // account's phone, with the arrow drawable removed.
            if ("child".equals(getTag())) {
                mTvConfig.setTextColor(Res.getColor(R.color.second_text_color));
                mTvConfig.setText("主账号: " + place.getMainPhone());
                mTvConfig.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            if (!"child".equals(getTag())) {
                mTvConfig.setVisibility(View.GONE);
            } else {
                mTvConfig.setVisibility(View.VISIBLE);
                mTvConfig.setTextColor(Res.getColor(R.color.second_text_color));
                mTvConfig.setText("主账号: " + place.getMainPhone());
                mTvConfig.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Offline, the page depends only on the Bluetooth link. For example, when connected
            // with mLockState UPING, page 4 is shown with lock state 0; when not connected, page 3
            // is shown.
            if (CommunicationManager.getInstance().isBLEConnectted()) {
                MyCarportEvent event = new MyCarportEvent(4, parkingNo);
                int lockState = mLockState == LOCK_STATE.DOWN ? 2 : mLockState == LOCK_STATE.UP ? 1 : 0;
                event.setLockState(lockState);
                changeFragment(4, event);
            } else {
                changeFragment(3, new MyCarportEvent(5, parkingNo));
            }
        }

    }

    /**
     * Each of the first six characters of password is parsed on its own, so "123456" gives
     * [1,2,3,4,5,6]. password must therefore have at least six characters, each a decimal digit,
     * or substring or Integer.valueOf throws. The incoming extras bundle is cleared and reused as
     * the request, and CHECKING is set before sending, so the result handler knows a check is
     * pending.
     */
    public void checkMM(Bundle extras) {
        int[] psw = new int[6];
        for (int i = 0; i < 6; i++) {
            psw[i] = Integer.valueOf(password.substring(i, i + 1));
        }
        extras.clear();
        extras.putIntArray("extra.EXTRA_PASSWORD", psw);
        extras.putInt("extra.EXTRA_ROLE", LOCK_ROLE);
        mMMState = MM_STATE.CHECKING;

        CommunicationManager.getInstance().sendBLEEvent(getActivity(), "action.CHECKING_PASSWORD", extras);
    }


    /**
     * Clearing the field after unregistering lets registerBroadcastReceiver register again if the
     * view is created anew.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mBroadCastReceiver) {
            getActivity().unregisterReceiver(mBroadCastReceiver);
            mBroadCastReceiver = null;
        }
    }

    /**
     * Clicks that come too soon after the last one are dropped. Config opens account setup only
     * for a main account, and help places a phone call.
     */
    @OnClick({R.id.tv_config, R.id.tv_help})
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_config:
                if (!"child".equals(getTag())) {
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    getBaseActivity().startActivity(intent);
                }
                break;
            case R.id.tv_help:
                OpenUtils.callPhone(getActivity());
                break;
        }
    }

    /**
     * Once the network is back, the Bluetooth link is dropped because commands then go to the
     * server. Data reloads whether or not the network is up.
     */
    @Override
    @Subscribe
    public void onEvent(AppNetwork.NetworkEvent event) {
        if (AppNetwork.get().hasNetwork()) {
            lockDisConnect();
        }
        loadData();
    }

    /**
     * Online, the "cmdUp" command goes to the server and success is not acted on. Offline without
     * a link, only a connection attempt starts and the command is not queued, so it is sent only
     * on a later call once connected.
     */
    @Override
    public void lockUp() {
        if (AppNetwork.get().hasNetwork()) {
            if (TextUtils.isEmpty(parkingNo)) return;
            APIManager.get().lockUpOrDown(parkingNo, "cmdUp", new OnLoadDataListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> data) {

                }

                @Override
                public void onFailure(String message) {
                    Tip.show(getActivity(), message, "操作失败");
                }
            });
        } else {
            if (!CommunicationManager.getInstance().isBLEConnectted()) {
                lockConnect();
                return;
            }
            doUp();
        }
    }

    /**
     * Same as lockUp, but with "cmdDown" and doDown.
     */
    @Override
    public void lockDown() {
        if (AppNetwork.get().hasNetwork()) {
            if (TextUtils.isEmpty(parkingNo)) return;
            APIManager.get().lockUpOrDown(parkingNo, "cmdDown", new OnLoadDataListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> data) {

                }

                @Override
                public void onFailure(String message) {
                    Tip.show(getActivity(), message, "操作失败");
                }
            });
        } else {
            if (!CommunicationManager.getInstance().isBLEConnectted()) {
                lockConnect();
                return;
            }
            doDown();
        }

    }

    /**
     * An empty or null controller id means there is nothing to match in the scan, so a tip is
     * shown instead.
     */
    @Override
    public void lockConnect() {
        if (TextUtils.isEmpty(name)) {
            Tip.show(getActivity(), "蓝牙设备信息错误");
            return;
        }
        scanLeDevice(true);
    }

    /**
     * Asks HostAppService to disconnect; onDestroy and network recovery both call this.
     */
    @Override
    public void lockDisConnect() {
        Intent intent = new Intent(getActivity(), HostAppService.class);
        intent.setAction("com.cram.bledemo.action.disconnect_to_device");
        getActivity().startService(intent);
    }

    @Override
    public String getBluetoothName() {
        return name;
    }

    private enum MM_STATE {UNKNOW_STATE, CHECKING, AFTER_CHECK, CHECK_FAIL}

    public enum LOCK_STATE {ERROR, DOWN, UPING, UP, DOWNING}

    /**
     * A lock already DOWN gets a tip, and one already DOWNING is ignored. mLockState is not
     * changed here, so a later 0x10 or 0x20 result while not UPING is read as DOWN.
     */
    protected void doDown() {
        if (mLockState == LOCK_STATE.DOWN) {
            Tip.show(getActivity(), getActivity().getString(R.string.state_already));
            return;
        }
        if (mLockState == LOCK_STATE.DOWNING) return;
        Intent intent = new Intent("action.SEND_BUTTON_EVENT");
        // The role travels under the "action.CHECKING_PASSWORD" key, which is the same key doUp
        // uses.
        intent.putExtra("action.CHECKING_PASSWORD", LOCK_ROLE);
        intent.putExtra("extra.EXTRA_IS_UP", false);
        CommunicationManager.getInstance().sendBLEEvent(getActivity(), intent);
    }

    protected void doUp() {
        if (mLockState == LOCK_STATE.UP) {
            Tip.show(getActivity(), getActivity().getString(R.string.state_already));
            return;
        }
        if (mLockState == LOCK_STATE.UPING) return;
        Intent intent = new Intent("action.SEND_BUTTON_EVENT");
        intent.putExtra("action.CHECKING_PASSWORD", LOCK_ROLE);
        intent.putExtra("extra.EXTRA_IS_UP", true);
        // UPING is set before sending so that the RX_LOCK_RESULT handler reads the next 0x10 or
        // 0x20 as UP.
        mLockState = LOCK_STATE.UPING;
        CommunicationManager.getInstance().sendBLEEvent(getActivity(), intent);
    }

    /**
     * Registers only while no receiver is held. From API 33 on it is registered as not exported,
     * so broadcasts from other apps are not delivered to it.
     */
    private void registerBroadcastReceiver() {
        if (mBroadCastReceiver == null) {
            IntentFilter filter = new IntentFilter("action.RX_CURRENT_STATUS");
            filter.addAction(CommunicationManager.ACTION_CONNECTION_STATE_CHANGE);
            filter.addAction("action.RX_PASSWORD_RESULT");
            filter.addAction("action.RX_LCOK_AUTO_PARK");
            filter.addAction("action.RX_LOCK_RESULT");
            filter.addAction("action.RX_LOCK_RF_START_UP");
            filter.addAction("action.RX_LOCK_RF_STOP_UP");
            filter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
            filter.addAction("extra.EXTRA_LOCK_STATE_USER_DEFINED");
            mBroadCastReceiver = new EventReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(mBroadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(mBroadCastReceiver, filter);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport;
    }

    @Override
    public void setLoaderService() {

    }

    private class EventReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d("mReceiver: action = " + action + ", isUping:" + (mLockState == LOCK_STATE.UPING));
            // A result of 0x30 sets ERROR whatever the prior state. 0x10 or 0x20 sets UP if an up
            // was pending and DOWN otherwise. A missing extra defaults to 0x0a, which changes
            // nothing.
            if (action.equals("action.RX_LOCK_RESULT")) {
                int lock_result = intent.getIntExtra("extra.lock_result", 0x0a);
                switch (lock_result) {
                    case 0x30:
                        if (mLockState == LOCK_STATE.DOWNING) {
                            mLockState = LOCK_STATE.ERROR;
                        } else {
                            mLockState = LOCK_STATE.ERROR;
                        }
                        break;
                    case 0x10:
                    case 0x20:
                        if (mLockState == LOCK_STATE.UPING)
                            mLockState = LOCK_STATE.UP;
                        else
                            mLockState = LOCK_STATE.DOWN;
                        break;
                    default:
                        break;
                }
            } else if (action.equals("action.RX_LCOK_AUTO_PARK")) {
                // 自动停车事件不做处理
            } else if (action.equals("action.RX_CURRENT_STATUS")) {
                // A missing lock state defaults to 3, so anything but 1 counts as UP. A password
                // state of 1, also the default, starts checkMM with this intent's extras.
                int mmState = intent.getIntExtra("extra.mm_state", 1);
                int lockState = intent.getIntExtra("extra.lock_state", 3);
                if (lockState == 1)
                    mLockState = LOCK_STATE.DOWN;
                else
                    mLockState = LOCK_STATE.UP;

                if (mmState == 1) {
                    checkMM(intent.getExtras());
                }
            } else if (action.equals(CommunicationManager.ACTION_CONNECTION_STATE_CHANGE)) {
                // Connection states 4, 1 and 2 reset the password state; any other value,
                // including the -1 default, leaves it unchanged.
                int connection_state = intent.getIntExtra("extra.connection_state_new", -1);
                if (connection_state == 4) {
                    mMMState = MM_STATE.UNKNOW_STATE;
                } else if (connection_state == 1 || connection_state == 2) {
                    mMMState = MM_STATE.UNKNOW_STATE;
                }
            } else if (action.equals("action.RX_PASSWORD_RESULT")) {
                int act = intent.getIntExtra("extra.psw_action", -1);
                int result = intent.getIntExtra("extra.psw_result", -1);
                // Action 2 with any result but 48 counts as success: a tip is shown, the state is
                // marked checked and data reloads. With 48, the error tip shows only while a check
                // is pending.
                if (act == 2 && result != 48) {
                    // 连接成功
                    Tip.show(getActivity(), Res.getString(R.string.state_connect_sucess));
                    mMMState = MM_STATE.AFTER_CHECK;
                    loadData();
                } else if (act == 2 && result == 48) {
                    if (mMMState == MM_STATE.CHECKING) {
                        Tip.show(getActivity(), Res.getString(R.string.mm_error));
                    }
                }
            } else if (action.equals("extra.RX_LOCK_RF_LOCK_STATE")) {
                // This posts the event to the current child directly, without switching pages,
                // using the same encoding as updateUI: 2 for down and 1 for up.
                boolean islockDown = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false);
                MyCarportEvent event = new MyCarportEvent(4, parkingNo);
                if (islockDown) {
                    mLockState = LOCK_STATE.DOWN;
                    event.setLockState(2);
                } else {
                    mLockState = LOCK_STATE.UP;
                    event.setLockState(1);
                }
                EventBus.getDefault().post(event);

            } else if (action.equals("extra.EXTRA_LOCK_STATE_USER_DEFINED")) {
                // A missing value defaults to 1 and so shows the success tip; values outside 1 to
                // 5 show nothing.
                int isDown = intent.getIntExtra("extra.EXTRA_LOCK_STATE_USER_DEFINED_STATE", 1);
                Logger.i("---->isDown = " + isDown);
                if (isDown == 1) {
                    Tip.show(getActivity(), "操作成功");
                } else if (isDown == 2) {
                    Tip.show(getActivity(), "无操作权限");
                } else if (isDown == 3) {
                    Tip.show(getActivity(), "车位已被预约");
                } else if (isDown == 4) {
                    Tip.show(getActivity(), "分时租赁业务已关闭");
                } else if (isDown == 5) {
                    Tip.show(getActivity(), "长租已过期");
                }

            }
        }
    }

    /**
     * Holds the timer subscription so onDestroy can stop the periodic reload.
     */
    private Subscription timeSucribe;
    /**
     * True while the fragment is shown; timer ticks skip loadData while it is hidden.
     */
    boolean isLaoding = true;

    /**
     * Stops the timer, any running scan and the Bluetooth link when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeSucribe != null && !timeSucribe.isUnsubscribed())
            timeSucribe.unsubscribe();
        scanLeDevice(false);
        lockDisConnect();
    }


    @Override
    public void onShow() {
        super.onShow();
        isLaoding = true;
    }

    @Override
    public void onHide() {
        super.onHide();
        isLaoding = false;
    }

    private void timer() {
        // The first tick fires at once and then every 30 seconds on the main thread. Errors are
        // swallowed, and an error ends the interval.
        timeSucribe = Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isLaoding) {
                            loadData();
                        }
                    }
                });
    }

    /**
     * The page switch happens at once. The event is posted to EventBus 400 ms later on the UI
     * thread, and subscribers not registered by then do not get it.
     */
    private void changeFragment(int index, final MyCarportEvent event) {
        mContentLayout.setCurrentItem(index);
        RunUtils.runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        }, 400);
    }


    /**
     * Once set, this is never reset, so the low-battery dialog appears at most once per fragment
     * instance.
     */
    private boolean isShowDialog = false;

    /**
     * A voltage of at least 4.5 hides the warning. For example, 4.2 shows the warning and, the
     * first time only, a dialog. Offline, or with no place or lock info, the warning is hidden.
     */
    private void initDianCi(LeaseMyPlace place) {
        if (null != place && place.getLockInfo() != null && AppNetwork.get().hasNetwork()) {
            if (place.getLockInfo().getLockVoltage() >= 4.5) {
                tv_dianci.setVisibility(View.INVISIBLE);
            } else {
                tv_dianci.setVisibility(View.VISIBLE);
                if (isShowDialog) return;
                isShowDialog = true;
                final MyAlertDialog dialog = new MyAlertDialog(getContext());
                dialog.setMessage("地锁电量过低，请及时更换电池");
                dialog.setPositiveButton("确定", new MyAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(MyAlertDialog alertDialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        } else {
            tv_dianci.setVisibility(View.INVISIBLE);
        }
    }
}
