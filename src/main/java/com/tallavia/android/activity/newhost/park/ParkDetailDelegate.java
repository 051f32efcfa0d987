/*
 * Shows one parking lot's details and starts a reservation from them. initWidget reads the park id
 * and user coordinates, wires both buttons and requests the park info, whose success callback
 * stores it in mData and fills the views through setView. The reserve button opens a time-slot
 * dialog; a pick writes the park into ReserveCache and opens an end-time picker, and closing that
 * picker with a chosen time leads to goAppointConfirm.
 */
package com.tallavia.android.activity.newhost.park;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ParkingInfo;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChooseEndTimeDialog;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.dialog.AppointTimeSelectDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.widget.AlphaTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ParkDetailDelegate extends ViewDelegate {

    /**
     * Filled by ParkDetailDelegate$$ViewBinder, which assigns these fields by id and clears them
     * on unbind.
     */
    @Bind(R.id.parkDetailName)
    MediumTextView parkDetailName;
    @Bind(R.id.parkDetailAppoint)
    TextView parkDetailAppoint;
    @Bind(R.id.parkDetailCharge)
    TextView parkDetailCharge;
    @Bind(R.id.parkDetailTag)
    TagFlowLayout parkDetailTag;
    @Bind(R.id.parkDetailPrice)
    TextView parkDetailPrice;
    @Bind(R.id.parkDetailLeft)
    TextView parkDetailLeft;
    @Bind(R.id.parkDetailDist)
    AlphaTextView parkDetailDist;
    @Bind(R.id.parkDetailAddress)
    TextView parkDetailAddress;
    @Bind(R.id.parkDetailATotal)
    TextView parkDetailATotal;
    @Bind(R.id.parkDetailALeft)
    TextView parkDetailALeft;
    @Bind(R.id.parkDetailAAppoint)
    TextView parkDetailAAppoint;
    @Bind(R.id.parkDetailFreeTime)
    TextView parkDetailFreeTime;
    @Bind(R.id.parkDetailOffTime)
    TextView parkDetailOffTime;
    @Bind(R.id.parkDetailTopFree)
    TextView parkDetailTopFree;
    @Bind(R.id.parkDetailRules)
    TextView parkDetailRules;
    @Bind(R.id.parkDetailAppointBtn)
    AlphaTextView parkDetailAppointBtn;
    @Bind(R.id.parkDetailNavigationBtn)
    AlphaTextView parkDetailNavigationBtn;

    /**
     * Null until the request in getParkDetailInfo succeeds; the navigation click returns early
     * while it is null.
     */
    private ParkingInfo mData;

    private String mParkId = "";
    private String mUserLat = "";
    private String mUserLng = "";
    /**
     * Created on the first reserve click and reused afterwards, so its title stays the park name
     * from that first click.
     */
    private AppointTimeSelectDialog mAppointTimeSelectDialog;


    @Override
    public void initWidget() {
        super.initWidget();

        mParkId = (String) getActivity().getParam("parkId");
        mUserLat = (String) getActivity().getParam("userLat");
        mUserLng = (String) getActivity().getParam("userLng");

        // throttleFirst passes the first click and drops further clicks for
        // Constants.THROTTLE_TIME milliseconds on the main thread, so a double tap opens
        // navigation once.
        RxView.clicks(parkDetailNavigationBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mData == null) {
                    return;
                }
                OpenUtils.openNavigationActivity(getActivity(), mData.getLat(),
                        mData.getLng(), mData.getId());
            }
        });

        RxView.clicks(parkDetailAppointBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showAppointTimeSelectDialog();
            }
        });

        getParkDetailInfo(mParkId, mUserLat, mUserLng);

    }

    private void showAppointTimeSelectDialog() {
        // Does nothing until a loaded park has a name and its place info.
        if(mData.getName()==null || mData.getParkPlaceInfo()==null){
            return;
        }
        // The callback reads mData through the outer field at click time, while the name argument
        // is fixed when the dialog is built.
        if (mAppointTimeSelectDialog == null) {
            mAppointTimeSelectDialog = new AppointTimeSelectDialog(getActivity(),mData.getName(), new CallbackInterfaceImpl() {

                @Override
                public void onClickItem(String text, int index) {
                    super.onClickItem(text, index);

                    // After an item is picked, ReserveCache takes this park's place (as the home
                    // chooser's updateUI does) and the end-time picker opens with its lease last time.
                    ReserveCache.get().setParkId(Long.parseLong(mData.getId()));
                    // A place code of 2 is stored as place type 2; any other code, for example 3
                    // or 0, is stored as 1.
                    ReserveCache.get().setPlaceType(mData.getParkPlaceInfo().getPlaceCode() == 2 ? 2 : 1);
                    ReserveCache.get().setLeaseLastTime(mData.getParkPlaceInfo().getLeaseLastTime());
                    // Reads the lease last time back from the cache just written, so the picker
                    // starts from the value the cache now holds.
                    initTimePicker(ReserveCache.get().getLeaseLastTime());

                }
            });
        }
        mAppointTimeSelectDialog.show();

    }

    /**
     * The parameters shadow the fields of the same name, and the API takes longitude before
     * latitude, then the park id.
     */
    public void getParkDetailInfo(String mParkId, String mUserLat, String mUserLng) {
        APIManager.get().getMoreParkInfo(mUserLng, mUserLat, mParkId, new OnLoadDataListener<ParkingInfo>() {
            @Override
            public void onSuccess(ParkingInfo info) {
                mData = info;
                setView(mData);
            }

            @Override
            public void onFailure(String desc) {

            }
        });
    }

    /**
     * Shared between the time listener and the dismiss handler: set when a time is chosen,
     * consumed and reset when the picker closes.
     */
    String timeStr = null;
    private void initTimePicker(long leaseLastTime) {

        // The picked text gets the seconds suffix "00秒" so ChooseEndTimeDialog.getLongTime can
        // convert it to a long.
        ChooseEndTimeDialog mChooseTime = new ChooseEndTimeDialog(getActivity(), leaseLastTime).setTimeListener(getted -> {
            timeStr = getted + "00秒";
        });
        mChooseTime.getDialog().setOnDismissListener(dialogInterface -> {
            // Dismissing without a pick leaves timeStr null and skips confirmation; resetting it
            // after use keeps a later dismiss from reusing the old time.
            if (timeStr != null) {
                long endTime = ChooseEndTimeDialog.getLongTime(timeStr);
                goAppointConfirm(endTime);
                timeStr = null;

            }
        });
        mChooseTime.show();

    }

    /**
     * 跳转到确认预约
     */
    private void goAppointConfirm(long time) {
        // The time is cached before the login check, so it is stored whichever branch runs.
        ReserveCache.get().setSelectTime(time);
        if (CacheManager.getInstance().isLogin()) {
            OpenUtils.openConfirmAppointActivity(getActivity());

        }else {
            //未登陆
            EventBus.getDefault().post(new LoginCheckEvent(22));
        }
    }

    /**
     * Called only from the load success callback with mData, so info and mData below are the same
     * object.
     */
    private void setView(ParkingInfo info) {
        if (info == null) {
            return;
        }
        // The reservation label and button show only for status 1; any other status hides both,
        // which also hides the way into showAppointTimeSelectDialog.
        if (info.getReserStatus() == 1) {
            parkDetailAppoint.setVisibility(View.VISIBLE);
            parkDetailAppointBtn.setVisibility(View.VISIBLE);
        } else {
            parkDetailAppoint.setVisibility(View.GONE);
            parkDetailAppointBtn.setVisibility(View.GONE);
        }

        if (info.getElecServerState() == 1) {
            parkDetailCharge.setVisibility(View.VISIBLE);
        } else {
            parkDetailCharge.setVisibility(View.GONE);
        }

        // Tags are added in order pay text, park type, then a fixed label for no-sense status 2
        // and one for navigation status 1; the row is hidden when none of the first three apply
        // and navigation status is 0.
        if (TextUtils.isEmpty(info.getParkTypeStr()) && TextUtils.isEmpty(info.getPayStr()) && info.getNoSenseStatus() != 2 && info.getNavigatStatus() == 0) {
            parkDetailTag.setVisibility(View.GONE);
        } else {
            List<String> mTexts = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getPayStr())) {
                mTexts.add(info.getPayStr());
            }
            if (!TextUtils.isEmpty(info.getParkTypeStr())) {
                mTexts.add(info.getParkTypeStr());
            }
            if (info.getNoSenseStatus() == 2) {
                mTexts.add("无感支付");
            }
            if (info.getNavigatStatus() == 1) {
                mTexts.add("室内导航");
            }
            parkDetailTag.setVisibility(View.VISIBLE);
            parkDetailTag.setAdapter(new TagAdapter<String>(mTexts) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_flowlayout_park_tag, parent, false);
                    textView.setText(s);
                    return textView;
                }
            });
        }
        parkDetailName.setText(info.getName());
        // A null unit price shows "-"; otherwise the string is parsed as an int, formatted by
        // Utils.getMoney and given a per-hour suffix.
        String price = info.getUnitPrice() == null ? "-" : Utils.getMoney(Integer.parseInt(info.getUnitPrice())) + "元/小时";
        parkDetailPrice.setText(price);
        if(info.getLeft()!=null){
            parkDetailLeft.setText(info.getLeft());
        }
        parkDetailDist.setText(info.getDist());
        if (!TextUtils.isEmpty(mData.getAddress())) {
            parkDetailAddress.setText(mData.getAddress());
        }

        if (info.getTotal() != null) {
            parkDetailATotal.setText(info.getTotal());
        }
        if (info.getLeft() != null) {
            parkDetailALeft.setText(info.getLeft());
        }
        if (info.getReserNum() != null) {
            parkDetailAAppoint.setText(info.getReserNum());
        }
        // Free time and off time go through the same formatter and keep their layout text when
        // null.
        if (mData.getFreeTime() != null) {
            String freeTime = Utils.foramtTimeByChinse(mData.getFreeTime());
            parkDetailFreeTime.setText(freeTime);
        }
        if (mData.getOffTime() != null) {
            String offTime = Utils.foramtTimeByChinse(mData.getOffTime());
            parkDetailOffTime.setText(offTime);
        }
        if (mData.getTopFree() != null) {
            String topFree = Utils.getMoney(Long.parseLong(mData.getTopFree()));
            parkDetailTopFree.setText(topFree + "元");
        }

        // Null or empty rules fall back to a fixed notice instead of blank text.
        if (info.getRuleChinese() != null && !info.getRuleChinese().isEmpty()) {
            parkDetailRules.setText(info.getRuleChinese());
        } else {
            parkDetailRules.setText("该车场暂无收费数据");
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_park_detail;
    }
}
