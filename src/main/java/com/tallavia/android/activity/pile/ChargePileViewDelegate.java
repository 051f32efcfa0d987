/*
 * Shows one charging gun's details and lets the user start a charge on it. initWidget reads the
 * gun number passed to the activity, attaches an empty time-slot adapter and starts loading the
 * user's vehicles. loadData runs on pull-down or the refresh button; it fetches the gun detail and
 * hands it to updateUI, which fills the labels, list and start button and keeps the gun in mPile.
 * startCharge depends on that stored mPile and on the plate chosen by getPlate. When an order is
 * created, it opens ChargeServerOrderActivity with the order number and finishes this screen.
 */
package com.tallavia.android.activity.pile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChargeServerTimeAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargePile;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.entity.StartChargeResult;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChargeDialogHelper;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.OverScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChargePileViewDelegate extends ViewDelegate {
    /**
     * These fields are package-private so the binder in this package can assign them; they are
     * null before bind and again after unbind.
     */
    @Bind(R.id.layout_title)
    HeadTitleView mLayoutTitle;
    @Bind(R.id.device_number)
    CSSTextView textViewNumber;
    @Bind(R.id.device_text_view)
    CSSTextView mDeviceTextView;
    @Bind(R.id.plate_text_view)
    CSSTextView mPlateTextView;
    @Bind(R.id.tv_cost_rule)
    CSSTextView tvCostRule;

    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;
    @Bind(R.id.scrollview)
    OverScrollView mScrollview;
    @Bind(R.id.btn_start)
    TextView mBtnStart;
    @Bind(R.id.tv_price)
    CSSTextView mTvPrice;

    /**
     * Starts empty so the list view has an adapter before any data; every successful detail load
     * refills it with the gun's sub-elec list.
     */
    private ChargeServerTimeAdapter mTimeAdapter;
    /**
     * gunNo keys both the detail request and the order. plate is the first vehicle from getPlate,
     * or null. mPile is the last non-null gun info, and it stays null until a load succeeds.
     */
    private String gunNo;
    private Plate plate;
    private ChargePile mPile;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_charge_pile;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Pulling past the top reloads the gun detail; pulling past the bottom does nothing.
        mScrollview.setOverScrollListener(new OverScrollView.OverScrollListener() {
            @Override
            public void headerScroll() {
                loadData();
            }

            @Override
            public void footerScroll() {

            }
        });

        gunNo = (String) getActivity().getParam("gunNo");
        mTimeAdapter = new ChargeServerTimeAdapter(getActivity(), new ArrayList());
        mLvData.setAdapter(mTimeAdapter);

        // Until the vehicle request succeeds, plate stays null and startCharge sends an empty
        // plate number.
        getPlate();
    }

    @OnClick({R.id.ll_add_balance, R.id.btn_start, R.id.tv_refresh})
    public void onClick(View view) {
        // A true result from Utils.isFastDoubleClick drops the click, on top of the debouncing
        // listener the binder installs.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_start:
                startCharge();
                break;
            case R.id.tv_refresh:
                loadData();
                break;

            case R.id.ll_add_balance:

                OpenUtils.openBalanceActivity(getActivity());
                break;

        }
    }

    /**
     * A failed request only closes the progress dialog, so the screen keeps its previous gun data
     * and button state.
     */
    public void loadData() {
        showDialog("刷新中...");
        ChargeImpl.get().getChargePileDetail(gunNo, new OnLoadDataListener<ChargePileDetail>() {
            @Override
            public void onSuccess(ChargePileDetail data) {
                cancelDialog();
                updateUI(data.getGunInfo());
            }

            @Override
            public void onFailure(String msg) {
                cancelDialog();
            }
        });
    }

    private void startCharge() {
        // Only a successful detail load sets mPile, so before the first refresh the user is told
        // to plug in the gun and refresh.
        if (mPile == null) {
            Tip.show(getActivity(), "请插枪后点击刷新");
            return;
        }
        // Each handled state closes this dialog itself, and the order branch closes it only when
        // the request answers.
        showDialog("确认充电...");
        switch (mPile.getGunState()) {
            case "6": //枪故障
                ChargeDialogHelper.getFaultDialog(getActivity()).show();
                cancelDialog();
                break;
            // Gun states 1, 4 and 5 give the same plug-in-and-refresh hint as a missing gun.
            case "1":
            case "4":
            case "5":
                Tip.show(getActivity(), "请插枪后点击刷新");
                cancelDialog();
                break;
            //充电暂停或者待充电
            case "3":
            case "0":
                // Money and the system limit balance are compared as doubles. For example, money
                // "5.00" against a limit "10" gives 5.0 < 10.0, so the low-balance dialog shows
                // and no order is created.
                if (Double.parseDouble(mPile.getMoney()) < Double.parseDouble(mPile.getSystemLimitBalance())) {
                    cancelDialog();
                    ChargeDialogHelper.getNoMoneyDialog(getActivity(), mPile.getSystemLimitBalance()).show();
                } else {
                    // A missing vehicle sends an empty plate number instead of blocking the order.
                    String plateNo = plate == null ? "" : plate.getPlateNo();
                    ChargeImpl.get().saveGunOrder(plateNo, gunNo, new OnLoadDataListener<StartChargeResult>() {
                        @Override
                        public void onSuccess(StartChargeResult data) {
                            cancelDialog();
                            // The order number goes under the key "orderNo", which
                            // ChargeServerOrderDelegate reads. This screen is finished right after
                            // the order screen starts.
                            String orderNo = data.getMap().getOrderNo();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", orderNo);
                            getActivity().startActivity(ChargeServerOrderActivity.class, bundle);
                            getActivity().finish();
                        }


                        @Override
                        public void onFailure(String msg) {
                            cancelDialog();
                            Tip.show(getActivity(), msg);
                        }
                    });
                }
                break;

        }
    }


    /**
     * A null gun info is ignored, keeping the previous mPile and display. Otherwise it replaces
     * mPile, and every label, the time list and the start button are redrawn from it.
     */
    private void updateUI(ChargePile mPile) {
        if (NullUtils.isNotNull(mPile)) {
            this.mPile = mPile;

            mLayoutTitle.setHeadTitle(this.mPile.getParkItemNo());

            int titleColor = Res.getColor(R.color.color_302B28);
            int orangeColor = Res.getColor(R.color.color_ff8838);


            // The %1s pattern pads the value to at least one character, so any non-empty value
            // appears unchanged.
            textViewNumber.setText(String.format("编号: %1s", this.mPile.getGunNo()));
            textViewNumber.setTextArrColor(this.mPile.getGunNo(), titleColor);

            mDeviceTextView.setText(String.format("类型: %1s", this.mPile.getTerminalType()));
            mDeviceTextView.setTextArrColor(this.mPile.getTerminalType(), titleColor);

            mPlateTextView.setText(String.format("枪号: %1s", this.mPile.getGunNoSm()));
            mPlateTextView.setTextArrColor(this.mPile.getGunNoSm(), titleColor);

            tvCostRule.setText(String.format("停车费: %1s", "以现场实际为准"));
            tvCostRule.setTextArrColor("以现场实际为准", titleColor);


            // The balance is drawn in orange, while the other values use the title color.
            mTvPrice.setText(String.format("我的余额%1s元 ", this.mPile.getMoney()));
            mTvPrice.setTextArrColor(this.mPile.getMoney(), orangeColor);


            // removeAll followed by addAll replaces the rows instead of appending, so repeated
            // refreshes do not duplicate time rows.
            mTimeAdapter.removeAll();
            mTimeAdapter.addAll(this.mPile.getSubElecList());
            mTimeAdapter.notifyDataSetChanged();


            // Maps the gun state string to a button state. Gun states 0 and 3 both map to 0 and
            // gun state 1 maps to 2. An unlisted string leaves -1, which matches no case below, so
            // the button keeps its previous look.
            int state = -1;
            switch (this.mPile.getGunState()) {
                case "0"://待充电
                    state = 0;
                    break;
                case "1":
                    state = 2;
                    break;
                case "2"://充电中
                    state = 3;
                    break;
                case "3"://充电暂停
                    state = 0;
                    break;
                case "4"://枪已被占用
                    state = 4;
                    break;
                case "5"://枪已预约
                    state = 5;
                    break;
                case "6"://枪故障
                    state = 6;
                    break;
                case "7":
                    state = 7;
                    break;
            }


            switch (state) {
                case 0:
                case 1:
                    // This repeats the balance check from startCharge. When money is below the
                    // limit, the button is greyed and made unclickable, and the low-balance dialog
                    // appears again on each refresh.
                    if (Double.parseDouble(this.mPile.getMoney()) < Double.parseDouble(this.mPile.getSystemLimitBalance())) {
                        mBtnStart.setClickable(false);
                        mBtnStart.setBackgroundResource(R.drawable.shape_btn_ccc_r44);
                        ChargeDialogHelper.getNoMoneyDialog(getActivity(), this.mPile.getSystemLimitBalance()).show();
                    } else {
                        mBtnStart.setClickable(true);
                        mBtnStart.setBackgroundResource(R.drawable.shape_btn_main_r44);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    // States 2 to 5 disable the button with the grey background and show no
                    // dialog.
                    mBtnStart.setClickable(false);
                    mBtnStart.setBackgroundResource(R.drawable.shape_btn_ccc_r44);
                    break;
                case 6:
                case 7:
                    // States 6 and 7 also disable the button and show the fault dialog, which
                    // reappears on every refresh while the gun stays in that state.
                    mBtnStart.setClickable(false);
                    mBtnStart.setBackgroundResource(R.drawable.shape_btn_ccc_r44);
                    ChargeDialogHelper.getFaultDialog(getActivity()).show();
                    break;

            }

        }
    }

    private void getPlate() {
        APIManager.get().getVehicle(new OnLoadDataListener<List<Plate>>() {
            @Override
            public void onSuccess(List<Plate> data) {
                // The whole list is stored in the cached user info, and only the first entry
                // becomes the plate. When NullUtils.isNotEmpty rejects the list, plate keeps its
                // previous value.
                CacheManager.getInstance().getUserInfo().setVehicles(data);
                if (NullUtils.isNotEmpty(data)) {
                    plate = data.get(0);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request clears any earlier plate, so a later order is sent with an
                // empty plate number.
                plate = null;
            }
        });
    }
}
