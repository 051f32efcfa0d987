/*
 * Shows a second screen that starts a Local positioning instance with the fixed string 04KI06 as
 * soon as it is created, and logs each result or error code. onCreate binds the click listeners
 * before init, so the matching button can restart the same instance with the same string.
 */
package com.midaza.positionsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lihang.R;
import com.midaza.positionsdk.positioning.Local;
import com.midaza.positionsdk.positioning.Position;
import com.midaza.positionsdk.positioning.sup.OnPositioningListener;

/**
 * Drives its own Local positioning instance, separate from the MidazaPositioning singleton used in
 * MainActivity, and only logs the results.
 */
public class SecondActivity extends Activity implements View.OnClickListener {
    public static final String TAG = SecondActivity.class.getSimpleName();
    private Local mLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.widget.sun.lib.R.layout.positionsdk_activity_second);
        initView();
        init();
    }

    private void initView() {
        findViewById(R.dimen.abc_control_padding_material).setOnClickListener(this);
        findViewById(R.dimen.abc_dialog_fixed_height_minor).setOnClickListener(this);
        findViewById(R.dimen.abc_dialog_fixed_width_major).setOnClickListener(this);
    }

    private void init() {
        // The listener is registered before start, so results from the first start already have a
        // listener to go to.
        mLocal = new Local();
        mLocal.init(this);
        mLocal.registerListener(new OnPositioningListener() {
            @Override
            public void onPositioningResult(Position position) {
                Log.d(TAG, "onPositioningResult: " + position.toString());
            }

            @Override
            public void onError(int errorCode) {
                Log.d(TAG, "onError: " + errorCode);
            }
        });
        mLocal.start("04KI06");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.dimen.abc_dialog_fixed_height_minor:
                // A tap calls start again on the existing mLocal with the same string instead of
                // creating a new instance.
                mLocal.start("04KI06");
                break;
        }
    }
}
