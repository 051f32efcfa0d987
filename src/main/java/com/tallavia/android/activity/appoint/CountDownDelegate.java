/*
 * Drives the countdown screen for a reservation and sends lock commands to the server or, when
 * offline, over Bluetooth LE. initWidget reads recordId, loads the order, sets up the Bluetooth
 * helper and starts a 10-second timer. When an order is available, updateUI fills the plate and
 * spot, sets button states from the vehicle state and the network, and starts a one-second
 * countdown. EventBus network events re-toggle the online and Bluetooth views. The Bluetooth path
 * runs scan, name match, connect and password command, after which doDown can write lock commands;
 * destroy stops scanning, disconnects, cancels both timers and unregisters from EventBus.
 */
package com.tallavia.android.activity.appoint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.reserve.ReserBalance;
import com.tallavia.android.entity.reserve.ReserOrderDetail;
import com.tallavia.android.holloblue.ConvertData;
import com.tallavia.android.holloblue.HolloBluetooth;
import com.tallavia.android.holloblue.Tools;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.timeview.TimeLoadingLayout;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppNetwork;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CountDownDelegate extends ViewDelegate {

    @Bind(R.id.tv_plate)
    TextView mTvPlate;
    @Bind(R.id.tv_number)
    TextView mTvCarportNumber;
    @Bind(R.id.layout_bluetooth)
    LinearLayout mLayoutBluetooth;
    @Bind(R.id.tv_connect_bluetooth)
    AlphaTextView tvConnectBluetooth;
    @Bind(R.id.layout_connecting)
    RelativeLayout mLayoutConnecting;
    @Bind(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    @Bind(R.id.tv_pull_down)
    AlphaTextView tvPullDown;
    @Bind(R.id.layout_hint)
    LinearLayout mLayoutHint;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.tv_navigation_out)
    AlphaTextView mTvNavigation;
    @Bind(R.id.tv_navigation_in)
    AlphaTextView mTvNavigationIn;
    @Bind(R.id.tv_cancel)
    AlphaImageView mTvCancel;
    @Bind(R.id.timeLoading)
    TimeLoadingLayout timeView;
    @Bind(R.id.iv_bluetooth_status)
    ImageView mIvBluetoothStatus;

    /**
     * The order on screen; loadData sets it only from the offline cache. Readers check it for
     * null, and the countdown only starts once updateUI has seen it non-null.
     */
    private ReserOrderDetail mReserOrderDetail;
    /**
     * Stays null unless the hosting activity passed a recordId param. It goes to the balance, stop
     * and detail requests and to ParkDetailsActivity.
     */
    private String recordId;
    private HolloBluetooth mble;
    /**
     * Address of the scanned device whose name matched. conncetToDevice connects to it, so the
     * scan callback must set it first.
     */
    private String address = "";
    /**
     * When offline, loadData replaces name and password with the cached order's lock data if it
     * has a parkLock. Otherwise they stay unset and a scan matches no device.
     */
    private String name;
    private String password;
    /**
     * The scan callback ignores results while this is false, so once a match clears it, later
     * queued results cannot start a second connect.
     */
    private boolean mScanning = false;
    /**
     * Countdown timer from updateUI; its own final tick and destroy both cancel it.
     */
    private Subscription subscribe;
    private Subscription subscribe2;

    /**
     * Registers with EventBus before anything else so network changes reach onEvent; destroy must
     * unregister. loadData must precede initBluetooth, which reads mReserOrderDetail to decide
     * whether the offline Bluetooth panel shows.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        if (getActivity().hasParam("recordId")) {
            recordId = (String) getActivity().getParam("recordId");
        }
        timeView.showTipText(true);
        timeView.setDetailOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(CountDownDelegate.this.getActivity(), ParkDetailsActivity.class);
                intent.putExtra("recordId", recordId);
                CountDownDelegate.this.getActivity().startActivity(intent);
            }
        });
        loadData();
        initBluetooth();
        updateVehicleState();
    }

    /**
     * Takes the shared HolloBluetooth instance from the application context and sets the scan
     * callback before any scan can start. Offline, the Bluetooth panel stays hidden only when a
     * cached order has vehicle state 1.
     */
    private void initBluetooth() {
        mble = HolloBluetooth.getInstance(AppContext.getApplication());
        mble.setScanCallBack(mLeScanCallback);
        if (!mble.isBleSupported()) {
            Logger.i("设备不支持BLE");
        } else {
            if (!mble.connectLocalDevice()) {
                Logger.i("设备不支持BLE");
            }
        }
        if (AppNetwork.get().hasNetwork()) {
            mTvNetworkStatus.setVisibility(View.GONE);
            mLayoutBluetooth.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
        } else {
            if (mReserOrderDetail == null || mReserOrderDetail.getVehicleState() != 1) {
                mLayoutBluetooth.setVisibility(View.VISIBLE);
            }
            mTvCancel.setVisibility(View.GONE);
            mTvNetworkStatus.setVisibility(View.VISIBLE);
            Tip.show(getActivity(), "请使用蓝牙控制地锁");
        }
    }

    /**
     * Runs on each network change. Back online, it resets the connect text and icon to the
     * disconnected look and drops the BLE link, so a later offline session must scan and connect
     * again. Offline, vehicle state 1 only disables the pull-down button, and other states show
     * the Bluetooth panel. Both navigation buttons follow the network either way.
     */
    @Subscribe
    public void onEvent(AppNetwork.NetworkEvent event) {
        if (AppNetwork.get().hasNetwork()) {
            mLayoutBluetooth.setVisibility(View.GONE);
            mTvNetworkStatus.setVisibility(View.GONE);
            tvConnectBluetooth.setText(R.string.connect_bluetooth);
            mIvBluetoothStatus.setImageResource(R.mipmap.ic_bluetooth_disconnect);
            mTvCancel.setVisibility(View.VISIBLE);
            mTvNavigation.setEnabled(true);
            mTvNavigationIn.setEnabled(true);
            disConncetToDevice();
        } else {
            if (mReserOrderDetail!=null&&mReserOrderDetail.getVehicleState() == 1) {
                tvPullDown.setEnabled(false);
            } else {
                mLayoutBluetooth.setVisibility(View.VISIBLE);
            }
            mTvNetworkStatus.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mTvNavigation.setEnabled(false);
            mTvNavigationIn.setEnabled(false);
        }
    }

    /**
     * Scanning stops before the disconnect so the callback, gated by mScanning, cannot start a new
     * connection afterwards. Each timer is unsubscribed only if it is still live.
     */
    @Override
    public void destroy() {
        super.destroy();
        scanLeDevice(false);
        disConncetToDevice();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (subscribe2 != null && !subscribe2.isUnsubscribed()) {
            subscribe2.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_countdown;
    }

    @OnClick(R.id.tv_navigation_out)
    public void onClickNavigationOut() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mReserOrderDetail != null) {
            OpenUtils.openNavigationActivity(getActivity(), mReserOrderDetail.getParkLat(), mReserOrderDetail.getParkLng(), null);
        }
    }

    @OnClick(R.id.tv_navigation_in)
    public void onClickNavigationIn() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mReserOrderDetail != null) {
            // Only orders whose getNavigate() is 1 ask the server for the map id of their parking
            // number; any other value makes the tap do nothing.
            if (mReserOrderDetail.getNavigate() == 1) {
                APIManager.get().getParkMapId(mReserOrderDetail.getParkingNo(), new OnLoadDataListener<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(HashMap<String, String> data) {
                        String realityNo = data.get("realityNo");
                        String mapId = data.get("mapId");
                        // realityNo and mapId must both be non-empty; otherwise a tip is shown.
                        if (NullUtils.isNotEmpty(realityNo) && NullUtils.isNotEmpty(mapId)) {
                            String navigateType = data.get("navigateType");
                        } else {
                            Tip.show(getActivity(), "mapId 或者 车位号为空");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_help)
    public void onClickHelp() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        OpenUtils.callPhone(getActivity());
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancelOrder() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Only returns to the host activity and sends no cancellation request itself.
        OpenUtils.openHostActivity(getActivity());
    }

    @OnClick(R.id.tv_pull_down)
    public void onClickPullDown() {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        // Vehicle state 3 while online turns this button into a stop-reservation flow: fetch the
        // balance, confirm in a dialog, then stop. The return below keeps it from also sending a
        // lock command.
        if (mReserOrderDetail != null && mReserOrderDetail.getVehicleState() == 3 && AppNetwork.get().hasNetwork()) {
            ReserveImpl.get().reserBalance(recordId, new OnLoadDataListener<ReserBalance>() {
                @Override
                public void onSuccess(ReserBalance data) {
                    // The balance is divided by 100 for the message, e.g. 1250 becomes 12.5.
                    float money = (float) data.getBalance() / 100f;
                    MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
                    myAlertDialog.setMessage("取消预约将不能把控制地锁，并将剩余的" + money + "元返还至您的余额账户");
                    myAlertDialog.setNegativeButton("再想想", new MyAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(MyAlertDialog dialog) {
                        }
                    });
                    myAlertDialog.setPositiveButton(R.string.confirm, new MyAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(MyAlertDialog dialog) {
                            // Only a successful stop leaves for the host activity; the negative
                            // button's listener is empty.
                            ReserveImpl.get().stopReser(recordId, new OnLoadDataListener<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    OpenUtils.openHostActivity(getActivity());
                                }

                                @Override
                                public void onFailure(String error) {
                                }
                            });
                        }
                    });
                    myAlertDialog.show();
                }

                @Override
                public void onFailure(String error) {
                    Tip.show(getActivity(), error, "操作失败");
                }
            });
            return;
        }

        // Every other case sends the down command. With no network or no order it goes over
        // Bluetooth through doDown, which relies on a connection made earlier by the scan.
        // Otherwise the server gets the parking number with cmdDown, and only a failure shows
        // anything.
        if (!AppNetwork.get().hasNetwork() || mReserOrderDetail == null) {
            doDown();
        } else {
            APIManager.get().lockUpOrDown(mReserOrderDetail.getParkingNo(), "cmdDown", new OnLoadDataListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> data) {

                }

                @Override
                public void onFailure(String error) {
                    Tip.show(getActivity(), error, "操作失败");
                }
            });
        }
    }

    @OnClick(R.id.tv_connect_bluetooth)
    public void onClickConnectBlueTooth() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // With the adapter off, a dialog offers the Bluetooth settings instead of scanning, so the
        // user must tap connect again after enabling it. Otherwise scanning starts and the scan
        // callback completes the connection.
        if (!mble.isOpened()) {
            MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
            myAlertDialog.setMessage("当前没有网络连接,请打开蓝牙以连接到地锁");
            myAlertDialog.setNegativeButton(R.string.wait, new MyAlertDialog.OnClickListener() {
                @Override
                public void onClick(MyAlertDialog dialog) {
                }
            });
            myAlertDialog.setPositiveButton(R.string.permission_setting, new MyAlertDialog.OnClickListener() {
                @Override
                public void onClick(MyAlertDialog dialog) {
                    OpenUtils.openSettingBluetooth(getActivity());
                }
            });
            myAlertDialog.show();
        } else {
            scanLeDevice(true);
        }
    }

    @OnClick(R.id.iv_loading_close)
    public void onClickLoadingClose() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        mLayoutConnecting.setVisibility(View.GONE);
    }

    /**
     * Shows the connecting overlay and hides it one second later whatever the outcome, then
     * connects to the address chosen by the scan. On success, the result of wakeUpBle is only
     * logged, and the password is framed as <SEC…>, e.g. 1234 gives <SEC1234>. Tools.strTo16 turns
     * that into hex text and ConvertData turns it into bytes before it is sent.
     */
    private void conncetToDevice() {
        mLayoutConnecting.setVisibility(View.VISIBLE);
        RunUtils.runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutConnecting.setVisibility(View.GONE);
            }
        }, 1 * 1000);
        if (mble.connectDevice(address, bleCallBack)) {
            Tip.show(getActivity(), Res.getString(R.string.state_connect_sucess));
            if (mble.wakeUpBle()) {
                Logger.i("通知已打开");
            } else {
                Logger.i("通知打开失败");
            }
            String secCommand = "<SEC" + password + ">";
            byte[] cmds = ConvertData.hexStringToBytes(Tools.strTo16(secCommand));
            Logger.i("发送验证码：" + secCommand + ",hex:" + ConvertData.bytesToHexString(cmds, false));
            if (!mble.sendData(cmds)) {
                Logger.i("密码验证失败");
            }
        } else {
            Logger.i("连接失败");
        }
    }

    /**
     * Drops the device link first, then the local connection that initBluetooth opened with
     * connectLocalDevice.
     */
    private void disConncetToDevice() {
        mble.disconnectDevice();
        mble.disconnectLocalDevice();
    }

    /**
     * Passed to connectDevice. It only logs state 3 and received bytes as hex and changes no
     * views.
     */
    HolloBluetooth.OnHolloBluetoothCallBack bleCallBack = new HolloBluetooth.OnHolloBluetoothCallBack() {
        @Override
        public void OnHolloBluetoothState(int state) {
            if (state == 3) {
                Logger.i("蓝牙已断开");
            }
        }

        @Override
        public void OnReceiveData(byte[] data) {
            Logger.i("HolloBluetooth OnReceiveData:" + ConvertData.bytesToHexString(data, false));

        }
    };

    /**
     * Wraps command code 41 with Tools.jointSendText, converts the hex text to bytes and writes
     * them over the current BLE connection. A false return from sendData is logged and shown as a
     * tip; doUP does the same with code 40.
     */
    protected void doDown() {
        byte[] cmds = ConvertData.hexStringToBytes(Tools.jointSendText("41"));
        Logger.i("发送开锁:" + ConvertData.bytesToHexString(cmds, false));
        if (!mble.sendData(cmds)) {
            Logger.i("开锁失败");
            Tip.show(getActivity(), "开锁失败");
        }
    }

    protected void doUP() {
        byte[] cmds = ConvertData.hexStringToBytes(Tools.jointSendText("40"));
        Logger.i("发送关锁:" + ConvertData.bytesToHexString(cmds, false));
        if (!mble.sendData(cmds)) {
            Logger.i("关锁失败");
            Tip.show(getActivity(), "关锁失败");
        }
    }

    /**
     * Offline, it reads the order cached under the appoint_indicator keys. A missing order or an
     * empty code returns early, so updateUI never runs and no countdown starts. Online, it
     * requests the order detail for recordId.
     */
    private void loadData() {
        //本地缓存
        if (!AppNetwork.get().hasNetwork()) {
            mReserOrderDetail = SpUtils.getObject("appoint_indicator", "appoint_indicator_data", ReserOrderDetail.class);
            if (mReserOrderDetail == null || TextUtils.isEmpty(mReserOrderDetail.getCode())) {
                return;
            }
            updateUI();
            if (mReserOrderDetail.getParkLock() != null) {
                this.name = mReserOrderDetail.getParkLock().getControllId();
                this.password = mReserOrderDetail.getParkLock().getBluetoothPassword();
            }
        } else {
            ReserveImpl.get().reserOrderDetail(recordId, new OnLoadDataListener<ApponintOrderStatus>() {
                @Override
                public void onSuccess(ApponintOrderStatus data) {
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }

    }

    /**
     * Online, state 3 hides cancel and hint and relabels the pull-down button, while states 1 and
     * 2 differ only in which of pull-down and outer navigation is enabled. Offline, cancel is
     * always hidden, and states 2 and 3 also show the Bluetooth panel. Any other state leaves
     * these widgets as they were, but the countdown still starts.
     */
    private void updateUI() {
        if (mReserOrderDetail == null) {
            return;
        }
        mTvPlate.setText(mReserOrderDetail.getPlateNo());
        mTvCarportNumber.setText(mReserOrderDetail.getParkingNo());
        if (AppNetwork.get().hasNetwork()) {
            if (mReserOrderDetail.getVehicleState() == 1) {
                mTvCancel.setVisibility(View.VISIBLE);
                tvPullDown.setEnabled(false);
                tvPullDown.setText("降下地锁");
                mLayoutHint.setVisibility(View.VISIBLE);
                mTvNavigation.setEnabled(true);
            } else if (mReserOrderDetail.getVehicleState() == 2) {
                mTvCancel.setVisibility(View.VISIBLE);
                tvPullDown.setEnabled(true);
                tvPullDown.setText("降下地锁");
                mLayoutHint.setVisibility(View.VISIBLE);
                mTvNavigation.setEnabled(false);
            } else if (mReserOrderDetail.getVehicleState() == 3) {
                mTvCancel.setVisibility(View.GONE);
                tvPullDown.setEnabled(true);
                tvPullDown.setText("结束停车");
                mLayoutHint.setVisibility(View.GONE);
                mTvNavigation.setEnabled(false);
            }
        } else {
            mTvCancel.setVisibility(View.GONE);
            if (mReserOrderDetail.getVehicleState() == 1) {
                tvPullDown.setEnabled(false);
                tvPullDown.setText("降下地锁");
                mLayoutHint.setVisibility(View.VISIBLE);
                mTvNavigation.setEnabled(true);
            } else if (mReserOrderDetail.getVehicleState() == 2) {
                tvPullDown.setEnabled(true);
                tvPullDown.setText("降下地锁");
                mLayoutHint.setVisibility(View.GONE);
                mTvNavigation.setEnabled(false);
                mLayoutBluetooth.setVisibility(View.VISIBLE);
            } else if (mReserOrderDetail.getVehicleState() == 3) {
                tvPullDown.setEnabled(true);
                tvPullDown.setText("降下地锁");
                mLayoutHint.setVisibility(View.GONE);
                mTvNavigation.setEnabled(false);
                mLayoutBluetooth.setVisibility(View.VISIBLE);
            }
        }
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)//0秒之后，每隔1秒发送一次数据
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick recomputes from the clock, so no drift builds up. The
                        // remaining time is endTime minus now and the total is endTime minus
                        // beginTime: begin 0, end 600000 and now 120000 give 480000 left of
                        // 600000.
                        timeView.setTimeText(mReserOrderDetail.getEndTime() - System.currentTimeMillis(), 0);
                        timeView.setTime(mReserOrderDetail.getEndTime() - System.currentTimeMillis(), mReserOrderDetail.getEndTime() - mReserOrderDetail.getBeginTime());
                        // Once now reaches endTime, the timer cancels itself. Only when offline
                        // does it then open AppointFinishNoNetWorkActivity and finish this screen.
                        if (System.currentTimeMillis() - mReserOrderDetail.getEndTime() >= 0) {
                            if (subscribe != null && !subscribe.isUnsubscribed()) {
                                subscribe.unsubscribe();//取消订阅
                            }
                            if (!AppNetwork.get().hasNetwork()) {
                                Intent intent = new Intent(getActivity(), AppointFinishNoNetWorkActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * First tick after 10 seconds, then every 10 seconds on the main thread, until destroy
     * unsubscribes it.
     */
    private void updateVehicleState() {

        subscribe2 = Observable.interval(10, TimeUnit.SECONDS)//每隔10秒发送一次数据
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });

    }

    /**
     * Stopping is reached from destroy and from a name match as well as from this flag check in
     * the callback.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            mScanning = true;
            mble.startLeScan();
        } else {
            mScanning = false;
            mble.stopLeScan();
        }
    }

    /**
     * Posts each result to the UI thread, so the check, the address write and conncetToDevice's
     * view changes run there one at a time. Unnamed devices and results after scanning stopped are
     * skipped, and a match needs exact equality with name.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            try {
                RunUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mScanning && device.getName() != null) {
                            Logger.d("find device, mAddress = " + device.getAddress() + ",name = " + device.getName() + " 目标蓝牙名称 = " + name);
                            if (device.getName().equals(name)) {
                                address = device.getAddress();
                                scanLeDevice(false);
                                conncetToDevice();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
