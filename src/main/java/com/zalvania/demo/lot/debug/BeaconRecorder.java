/*
 * Writes text to a file under the app's external files directory. start closes any open file and
 * opens a new one named nav_record_ plus the current time to the second, with a .json suffix.
 * write appends and flushes each string, and stop closes the file. Every public method is
 * synchronized, and write does nothing before start or after stop.
 */
package com.zalvania.demo.lot.debug;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BeaconRecorder {
    private FileOutputStream fos;
    private Context context;

    public BeaconRecorder(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        close();
        SimpleDateFormat sdf = new SimpleDateFormat("'nav_record_'yyyyMMddHHmmss");
        try {
            final File file = new File(context.getExternalFilesDir(""), sdf.format(Calendar.getInstance().getTime())  + ".json");
            file.createNewFile();
            // If creating or opening the file fails, the error is only printed; fos stays null and
            // later writes are dropped.
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stop() {
        close();
    }

    private void close() {
        if (fos != null) {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set to null even when flush or close threw, so later writes are skipped.
            fos = null;
        }
    }

    public synchronized void write(String data) {
        if (fos == null) {
            return;
        }

        try {
            fos.write(data.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
