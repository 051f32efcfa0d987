/*
 * Sets up a demo screen for the positioning library. onCreate configures the MidazaPositioning
 * singleton and registers a listener on it, registers an Orientation listener, and then binds
 * three buttons. Positioning results and error codes are logged and shown in mInfoTv, while
 * orientation angles are only logged. The buttons start BLE positioning, start orientation
 * updates, or open SecondActivity, and onDestroy releases both singletons.
 */
package com.midaza.positionsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lihang.R;
import com.midaza.positionsdk.positioning.MidazaPositioning;
import com.midaza.positionsdk.positioning.MidazaPositioningOptions;
import com.midaza.positionsdk.positioning.Position;
import com.midaza.positionsdk.positioning.orientation.Orientation;
import com.midaza.positionsdk.positioning.orientation.OrientationResultListener;
import com.midaza.positionsdk.positioning.sup.OnPositioningListener;

public class MainActivity extends Activity implements View.OnClickListener {

    private TextView mInfoTv;
    public static final String TAG = MainActivity.class.getSimpleName();

    private void init() {
        MidazaPositioning.get().init(this);
        // The option values are set on a fresh options object and handed over with addOpitions
        // before the listener is registered.
        MidazaPositioningOptions options = new MidazaPositioningOptions();
        options.setOverdue(2000);
        options.setPeriod(1000);
        options.setPort(40270);
        options.setUseCallback(true);
        MidazaPositioning.get().addOpitions(options);
        MidazaPositioning.get().registerListener(new OnPositioningListener() {
            @Override
            public void onPositioningResult(final Position position) {
                Log.d(TAG, "onSuccess: " + position.toString());
                // runOnUiThread makes the TextView update happen on the main thread, whatever
                // thread the listener is called on; position and errorCode are final so that the
                // Runnable can capture them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInfoTv.setText(position == null ? "" : position.toString());
                    }
                });
            }

            @Override
            public void onError(final int errorCode) {
                Log.d(TAG, "onError: " + errorCode);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInfoTv.setText("" + errorCode);
                    }
                });
            }
        });
    }

    private void initO() {
        // The value 500 is passed unchanged to Orientation.init; the resulting angles are only
        // logged.
        Orientation.get().init(this, 500);
        Orientation.get().registerListener(new OrientationResultListener() {
            @Override
            public void onResult(double angle) {
                Log.d(TAG, "onResult: " + angle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.widget.sun.lib.R.layout.positionsdk_activity_main);
        init();
        initO();
        initView();
    }

    private void initView() {
        findViewById(R.dimen.abc_control_inset_material).setOnClickListener(this);
        findViewById(R.dimen.abc_dialog_fixed_width_minor).setOnClickListener(this);
        findViewById(R.dimen.abc_dialog_fixed_height_major).setOnClickListener(this);
        mInfoTv = (TextView) findViewById(com.widget.sun.lib.R.dimen.design_snackbar_elevation);
    }

    private void orientation() {
        Orientation.get().start();
    }

    public void bleLbs() {
        MidazaPositioning.get().startBlePosition();
    }

    @Override
    public void onClick(View v) {
            // Each bound button id maps to one action; ids without a case are ignored.
            switch (v.getId()){
                case R.dimen.abc_control_inset_material:
                    bleLbs();
                    break;
                case R.dimen.abc_dialog_fixed_width_minor:
                    orientation();
                    break;
                case R.dimen.abc_dialog_fixed_height_major:
                    Intent intent = new Intent(MainActivity.this,SecondActivity.class);
                    startActivity(intent);
                    break;
               }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Positioning and orientation are released with the activity, so they do not keep running
        // after this screen is destroyed.
        MidazaPositioning.get().release();
        Orientation.get().stop();
    }
}
