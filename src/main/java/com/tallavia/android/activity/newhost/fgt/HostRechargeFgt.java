/*
 * Shows a map indicator card for a charging session. A static factory puts the HomeIndicator in
 * the fragment arguments and onCreate reads it back. onFirstShow then fills the park name row and,
 * when an electricity order exists, sets the pay button, the degree text and a click on the whole
 * card that opens the charge order screen. A find-car navigation click goes on the plate row only
 * for navigate type 2 with every route field present.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;

import com.tallavia.android.R;
import com.tallavia.android.activity.pile.ChargeServerOrderActivity;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.utils.Res;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("StaticFieldLeak")
public class HostRechargeFgt extends BaseMapFgt {
    /**
     * Overwritten on every getInstance call, so it holds only the most recently created fragment.
     */
    private static volatile HostRechargeFgt sInstance;
    @Bind(R.id.view_recharge_item)
    ConstraintLayout viewLayout;
    @Bind(R.id.tv_recharge_item_name)
    CSSTextView tvParkName;
    @Bind(R.id.tv_recharge_item_plateNo)
    CSSTextView tvPlateNo;
    @Bind(R.id.tv_recharge_item_degree)
    TextView cssTextViewDegree;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @BindDrawable(R.mipmap.icon_location_findcar)
    Drawable drawableLocation;
    @BindColor(R.color.color_303031)
    int color_303031;
    @BindColor(R.color.color_ff8421)
    int color_ff8421;
    @BindColor(R.color.color_919397)
    int color_919397;
    private HomeIndicator data;

    /**
     * The indicator travels through the arguments Bundle under key "data", which onCreate must
     * read with the same key.
     */
    public static HostRechargeFgt getInstance(HomeIndicator ind) {
        HostRechargeFgt.sInstance = new HostRechargeFgt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", ind);
        HostRechargeFgt.sInstance.setArguments(bundle);
        return HostRechargeFgt.sInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (HomeIndicator) getArguments().getSerializable("data");
    }

    @Override
    public int getHeight() {
        return Res.dp2px(132);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_indicator_recharge;
    }

    @Override
    public void onFirstShow() {
        // With no indicator nothing is drawn and no click handlers are registered.
        if (NullUtils.isNull(data)) return;
        setDataView();

        if (NullUtils.isNotNull(data.getElecOrder())) {
            // 10000 is the top ClipDrawable level, so the button background, which must be a
            // ClipDrawable, is shown unclipped once a fee is owed; the fee-free branch leaves the
            // level and the degree text untouched.
            if (data.getElecFees() > 0) {
                ((ClipDrawable) mTvPay.getBackground()).setLevel(10000);

                mTvPay.setText(String.format("¥%1s 结束充电", Utils.getMoney(data.getElecFees())));
                // The unit character is appended to the degree, e.g. if getElecDegr returns "12.5"
                // the text becomes "12.5度".
                String degr = Utils.getElecDegr(data.getElecDegr());
                cssTextViewDegree.setText(String.format("%1$s%2$s", degr, "度"));
            } else {
                mTvPay.setText("结束充电");
            }

            // throttleFirst passes the first click and drops others within Constants.THROTTLE_TIME
            // milliseconds, so a double tap opens the order screen once.
            RxView.clicks(viewLayout)
                    .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(getContext(), ChargeServerOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", data.getElecOrder());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    });
        }
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    private void setDataView() {
        String parkName = data.getParkName();
        // Names over eight characters are cut to eight plus an ellipsis, e.g. "ABCDEFGHIJ" becomes
        // "ABCDEFGH..."; the %1s width is shorter than any such string, so it adds no padding.
        if (NullUtils.isNotEmpty(parkName) && parkName.length() > 8) {
            parkName = String.format("%1s...", parkName.substring(0, 8));
        }

        String parkItem = data.getParkItemName();
        if (NullUtils.isNotEmpty(parkItem)) {
            // The park item follows a spaced bar, giving "ABCDEFGH...    |    B2" for item "B2";
            // with an empty item the name stands alone.
            parkName = String.format("%1$s    |    %2$s", parkName, parkItem);
        }

        if (tvParkName != null) {
            tvParkName.setText(parkName);
        }

        boolean canNavigateFindCar = data.getNavigateType() == 2;
        if (canNavigateFindCar) {
            String orderNo = data.getOrderNo();
            String plateNo = data.getPlateNo();
            String parkingId = data.getParkItemName();
            String navMapCode = data.getNavMapCode(); //地图ID
            String navigateType = String.valueOf(data.getNavigateType()); //导航类型
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size before the icon is placed left of the plate.
            drawableLocation.setBounds(0, 0, drawableLocation.getMinimumWidth(), drawableLocation.getMinimumHeight());
            tvPlateNo.setCompoundDrawables(drawableLocation, null, null, null);
            tvPlateNo.setCompoundDrawablePadding(10);
            // The click is wired only when every value passed to the navigation screen is
            // non-empty; the park item name is passed as the parking id.
            if (NullUtils.isNotEmpty(orderNo) && NullUtils.isNotEmpty(plateNo) && NullUtils.isNotEmpty(parkingId) && NullUtils.isNotEmpty(navMapCode) && NullUtils.isNotEmpty(navigateType)) {
                RxView.clicks(tvPlateNo)
                        .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> OpenUtils.openNavigationActivityIn(mActivity, orderNo, plateNo, parkingId, navMapCode, navigateType, false));
            }
        }
    }
}
