/*
 * Shows a read-only confirmation screen for a parked car. It takes the parking name and item name
 * from the launching intent's "parkingName" and "itemName" extras and shows them in two text
 * views, and it closes when the back image is tapped.
 */
package com.tallavia.android.activity.lock;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import com.tallavia.android.util.Constants;

public class CanLeaveActivity extends AppCompatActivity {

    private TextView mParkingNameTextView;
    private TextView mParkingItemTextView;
    private ImageView mBackImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_leave);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.05f)
                .init();

        initView();
        bindData(getIntent().getStringExtra("parkingName"), getIntent().getStringExtra("itemName"));
    }

    private void initView() {
        mParkingNameTextView = (TextView) findViewById(R.id.txv_parking_name);
        mParkingItemTextView = (TextView) findViewById(R.id.txv_parking_item_code);
        mBackImg = (ImageView) findViewById(R.id.btn_head_back);
        // Clicks pass through throttleFirst on the main thread, so taps within
        // Constants.THROTTLE_TIME milliseconds of an accepted one are dropped and finish() runs
        // once per burst.
        RxView.clicks(mBackImg)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(v -> CanLeaveActivity.this.finish());
    }

    private void bindData(String parkingName, String itemName) {
        mParkingNameTextView.setText(parkingName);
        // The %1s placeholder is a string with a minimum width of one, so an empty item name still
        // prints as a single space after the fixed prefix.
        mParkingItemTextView.setText(String.format("在停车位   %1s", itemName));
    }
}
