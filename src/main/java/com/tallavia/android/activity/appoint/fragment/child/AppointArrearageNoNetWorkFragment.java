/*
 * Lets the user lower a reserved parking lock over Bluetooth LE when there is no network. The
 * screen shows the reserved space and park from the order passed in as "data", scans for a device
 * whose name equals the lock's Bluetooth name, connects to it and sends a password frame, then
 * sends the lock command on request. Control runs from the connect button to scanLeDevice, then
 * through mLeScanCallback on the UI thread to conncetToDevice, and device replies come back
 * through bleCallBack. The HolloBluetooth instance is shared application-wide, and mScanning
 * records whether this screen started the current scan.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.holloblue.ConvertData;
import com.tallavia.android.holloblue.HolloBluetooth;
import com.tallavia.android.holloblue.Tools;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

public class AppointArrearageNoNetWorkFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_number)
    MediumTextView mTvNumber;
    @Bind(R.id.tv_network_status)
    MediumTextView mTvNetworkStatus;
    @Bind(R.id.iv_bluetooth_status)
    ImageView mIvBluetoothStatus;
    @Bind(R.id.tv_connect_bluetooth)
    AlphaTextView mTvConnectBluetooth;
    @Bind(R.id.layout_bluetooth)
    LinearLayout mLayoutBluetooth;
    @Bind(R.id.tv_navigation_out)
    AlphaTextView mTvNavigationOut;//在外导航
    @Bind(R.id.tv_navigation_in)
    AlphaTextView mTvNavigationIn;//在内导航
    @Bind(R.id.tv_pull_down)
    AlphaTextView mTvPullDown;
    @Bind(R.id.layout_connecting)
    RelativeLayout mLayoutConnecting;
    /**
     * Order read from the "data" argument. Every handler below assumes it is non-null, and the
     * lock steps assume getLockVo() is non-null once the connect button has checked it.
     */
    private ApponintOrderStatus mApponintOrderStatus;
    private HolloBluetooth mble;
    /**
     * MAC address of the matched lock. It stays empty until the scan callback finds a device whose
     * name matches, and conncetToDevice connects to whatever it holds.
     */
    private String address = "";

    /**
     * True only between scanLeDevice(true) and scanLeDevice(false). The scan callback ignores
     * results while it is false, so results that arrive after stopping do not start a second
     * connect.
     */
    private boolean mScanning = false;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_arrearage_nonetwork_fragment;

    }

    @Override
    public void setLoaderService() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "data" argument makes the next line throw. initBluetooth must run in this
        // method because every Bluetooth handler reads mble.
        mApponintOrderStatus = (ApponintOrderStatus) getParam("data");
        mTvNumber.setText("预约车位: " + mApponintOrderStatus.getParkItemName());
        mTvTitle.setHeadTitle(mApponintOrderStatus.getParkName());
        initBluetooth();
        // Inside navigation is enabled only when the map data has both a reality number and a map
        // id; for example, realityNo "B2" with an empty mapId leaves the button disabled.
        if (mApponintOrderStatus.getMapVo() != null && NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getRealityNo()) && NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getMapId())) {
            mTvNavigationIn.setEnabled(true);
        } else {
            mTvNavigationIn.setEnabled(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mble comes from getInstance with the application context, so its connection is not tied
        // to this fragment and has to be dropped here, together with any scan still running.
        if (mScanning) {
            scanLeDevice(false);
        }
        if (mble.isConnect()) {
            disConncetToDevice();
        }
    }

    @OnClick(R.id.tv_pull_down)
    public void onClickPullDown() {
        if (Utils.isFastDoubleClick()) return;
        doDown();
    }

    /**
     * Acts as a toggle. With Bluetooth off it offers the system Bluetooth settings and stops; with
     * no lock data it shows a tip. Otherwise it disconnects an existing link, or shows the
     * connecting overlay and starts a scan whose result arrives in mLeScanCallback.
     */
    @OnClick(R.id.tv_connect_bluetooth)
    public void onClickConnectBlueTooth() {
        if (Utils.isFastDoubleClick()) return;
        if (!mble.isOpened()) {
            MyAlertDialog dialog = new MyAlertDialog(getActivity());
            dialog.setMessage("当前没有网络连接,请打开蓝牙以连接到地锁");
            // The wait button's listener does nothing of its own; after enabling Bluetooth the
            // user has to press connect again.
            dialog.setNegativeButton(R.string.wait, new MyAlertDialog.OnClickListener() {
                @Override
                public void onClick(MyAlertDialog dialog) {

                }
            });
            dialog.setPositiveButton(R.string.permission_setting, new MyAlertDialog.OnClickListener() {
                @Override
                public void onClick(MyAlertDialog dialog) {
                    OpenUtils.openSettingBluetooth(getActivity());
                }
            });
            dialog.show();
            return;
        }
        if (mApponintOrderStatus.getLockVo() == null) {
            Tip.show(getActivity(), "未获取到地锁信息");
            return;
        }
        if (mble.isConnect()) {
            disConncetToDevice();
        } else {
            mLayoutConnecting.setVisibility(View.VISIBLE);
            scanLeDevice(true);
        }
    }

    @OnClick(R.id.iv_loading_close)
    public void onClickLoadingClose() {
        if (Utils.isFastDoubleClick()) return;
        mLayoutConnecting.setVisibility(View.GONE);
        scanLeDevice(false);
    }

    /**
     * Takes the shared instance built with the application context and routes its scan results to
     * mLeScanCallback, which is already set because field initialisers run before this method.
     * Missing BLE support or a failed local connect is only logged, so the connect button stays
     * usable and its isOpened check is the next guard.
     */
    private void initBluetooth() {
        this.mble = HolloBluetooth.getInstance(AppContext.getApplication());
        //绑定扫描callback
        this.mble.setScanCallBack(mLeScanCallback);
        //判断是否支持低功耗蓝牙
        if (!mble.isBleSupported() || !mble.connectLocalDevice()) {
            Logger.i("设备不支持BLE");

        }
    }

    private void scanLeDevice(boolean enable) {
        if (enable) {
            mScanning = true;
            mble.startLeScan();
        } else {
            mScanning = false;
            mble.stopLeScan();
        }
    }

    /**
     * Called from the scan callback after the scan has stopped. When connectDevice returns true,
     * the UI switches to connected at once, then the device is woken and the password is sent. A
     * failed wake or send is only logged, and the UI stays in the connected state.
     */
    private void conncetToDevice() {//建立連接
        mLayoutConnecting.setVisibility(View.GONE);
        if (mble.connectDevice(address, bleCallBack)) {
            Tip.show(getActivity(), Res.getString(R.string.state_connect_sucess));//提示已连接设备
            mTvConnectBluetooth.setText("断开蓝牙连接");
            mIvBluetoothStatus.setImageResource(R.mipmap.ic_bluetooth_connect);
            mTvPullDown.setEnabled(true);
            //唤醒设备发送验证码
            if (mble.wakeUpBle()) {
                Logger.i("通知已打开");
            } else {
                Logger.i("通知打开失败");
            }
            // The password is wrapped in a text frame; for example, password 1234 gives
            // "<SEC1234>". Tools.strTo16 turns that frame into a hex string, and hexStringToBytes
            // turns the hex string into the bytes that are sent.
            String passWord = "<SEC" + mApponintOrderStatus.getLockVo().getBluetoothPassword() + ">";
            byte[] bpwd = ConvertData.hexStringToBytes(Tools.strTo16(passWord));
            Logger.i("发送验证码");

            if (!mble.sendData(bpwd)) {
                Logger.i("密码验证失败");
            }

        } else {
            Logger.i("连接失败");
        }
    }

    /**
     * Runs from the toggle and from onDestroy. The link is dropped and the tip shown before the
     * view check, so the device is disconnected even when the views are gone.
     */
    private void disConncetToDevice() {
        mble.disconnectDevice();//断开连接
        Tip.show(getActivity(), "蓝牙断开成功");//提示断开成功
        // The binder's unbind sets these fields to null, so once the views are released the UI
        // reset is skipped.
        if (mTvConnectBluetooth == null || mIvBluetoothStatus == null || mTvPullDown == null) {
            return;
        }
        mTvConnectBluetooth.setText(Res.getString(R.string.connect_bluetooth));
        mIvBluetoothStatus.setImageResource(R.mipmap.ic_bluetooth_disconnect);
        mTvPullDown.setEnabled(false);

    }

    /**
     * Each result is posted to the UI thread before it reads mScanning or touches views. Devices
     * without a name are skipped, and the first name equal to the lock's Bluetooth name wins. Its
     * address is stored, then the scan is stopped, then the connection is made; stopping clears
     * mScanning, so queued results for the same name are ignored.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            try {
                RunUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mScanning && device.getName() != null) {
                            Logger.d("find device, mAddress = " + device.getAddress() + ",name = " + device.getName() + " 目标蓝牙名称 = " + mApponintOrderStatus.getLockVo().getBluetoothName());
                            if (device.getName().equals(mApponintOrderStatus.getLockVo().getBluetoothName())) {
                                address = device.getAddress();
                                //停止扫描附近设备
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

    HolloBluetooth.OnHolloBluetoothCallBack bleCallBack = new HolloBluetooth.OnHolloBluetoothCallBack() {

        @Override
        public void OnReceiveData(byte[] data) {
            // The reply is compared as a whole. Only a reply whose hex text is exactly "33" sets
            // the connected UI, repeating what conncetToDevice already did; any other reply is
            // only logged.
            String result = ConvertData.bytesToHexString(data, false);
            Logger.i("HolloBluetooth OnReceiveData:" + result);
            if ("33".equals(result)) {
                Tip.show(getActivity(), "蓝牙连接成功");
                RunUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvConnectBluetooth.setText("断开蓝牙连接");
                        mIvBluetoothStatus.setImageResource(R.mipmap.ic_bluetooth_connect);
                        mTvPullDown.setEnabled(true);
                    }
                });

            }

        }

        @Override
        public void OnHolloBluetoothState(int state) {
            //连接断开时恢复界面状态
            if (state == 3) {
                Logger.i("蓝牙已断开");
                Tip.show(getActivity(), "蓝牙已断开");
                // The same view null check as in disConncetToDevice applies here, because a
                // disconnect can be reported after the views have been unbound.
                RunUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvConnectBluetooth == null || mIvBluetoothStatus == null || mTvPullDown == null) {
                            return;
                        }
                        mTvConnectBluetooth.setText(Res.getString(R.string.connect_bluetooth));
                        mIvBluetoothStatus.setImageResource(R.mipmap.ic_bluetooth_disconnect);
                        mTvPullDown.setEnabled(false);
                    }
                });

            }
        }
    };

    /**
     * Sends command code "41" through Tools.jointSendText and converts the result to bytes. A
     * false return from sendData shows a tip, and nothing reports success.
     */
    protected void doDown() {//开锁
        byte[] hex = ConvertData.hexStringToBytes(Tools.jointSendText("41"));
        Logger.i("发送开锁:" + ConvertData.bytesToHexString(hex, false));
        if (!mble.sendData(hex)) {
            Logger.i("开锁失败");
            Tip.show(getActivity(), "开锁失败");
        }
    }

    /**
     * Follows the same path as doDown, using code "40" and its own failure tip.
     */
    protected void doUP() {//关锁
        byte[] hex = ConvertData.hexStringToBytes(Tools.jointSendText("40"));
        Logger.i("发送关锁:" + ConvertData.bytesToHexString(hex, false));
        if (!mble.sendData(hex)) {
            Logger.i("关锁失败");
            Tip.show(getActivity(), "关锁失败");
        }
    }

    /**
     * The map check is repeated at click time, and the navigate type is concatenated onto an empty
     * string so it is passed on as text.
     */
    @OnClick(R.id.tv_navigation_in)
    public void onClickNavigationIn() {
        if (Utils.isFastDoubleClick()) return;
        // This uses com.tallavia.android.util.NullUtils, while onActivityCreated uses the imported
        // library NullUtils for the same check.
        if (mApponintOrderStatus.getMapVo() != null && com.tallavia.android.util.NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getRealityNo()) && com.tallavia.android.util.NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getMapId())) {
            OpenUtils.openNavigationActivityIn(getActivity(), mApponintOrderStatus.getOrderNo(), mApponintOrderStatus.getPlateNo(), mApponintOrderStatus.getMapVo().getRealityNo(), mApponintOrderStatus.getMapVo().getMapId(), "" + mApponintOrderStatus.getMapVo().getNavigateType(), true);
        }
    }

    /**
     * Only the help view is bound to this method, so the switch has a single case, which starts a
     * phone call through OpenUtils.callPhone.
     */
    @OnClick(R.id.tv_help)
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_help:
                OpenUtils.callPhone(getActivity());
                break;
        }
    }

}
