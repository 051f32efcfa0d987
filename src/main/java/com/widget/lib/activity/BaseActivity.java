/*
 * A base Activity with helpers. getParam and hasParam read the extras of the launching Intent.
 * Both start methods build an explicit Intent to cls carrying the Bundle through the shared intent
 * helper.
 */
package com.widget.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: reads the extras it was started with, and starts screens with a Bundle.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Unchecked cast: a wrong T throws ClassCastException where the caller assigns the result.
     * null comes back for a missing key or when there are no extras.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key) {
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : (T) extras.get(key);
    }

    public boolean hasParam(String key) {
        Bundle extras = getIntent().getExtras();
        return extras != null && extras.containsKey(key);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(intent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intent(cls, bundle), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
