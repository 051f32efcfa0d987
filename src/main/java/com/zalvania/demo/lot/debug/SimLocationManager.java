/*
 * Loads a recorded NavRecorder JSON file and keeps it alongside a location manager. load and start
 * both begin by resetting the emit time and removing any pending Handler callbacks. load keeps the
 * parsed recording, or null when parsing fails. start returns early when either the manager or the
 * recording is missing.
 */
package com.zalvania.demo.lot.debug;

import android.os.Handler;

import com.zalvania.locationengine.ble.BRTLocationManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;

public class SimLocationManager {
    private NavRecorder recorder;
    private List<BeaconsCapture> simBeaconsCaptureList = new LinkedList<>();
    private long lastEmitTimeMillis = 0;
    private BRTLocationManager manager;
    /**
     * Handler() binds to the constructing thread's Looper, so this object must be created on a
     * thread that has one.
     */
    private Handler handler = new Handler();

    public SimLocationManager(BRTLocationManager manager) {
        this.manager = manager;
    }

    public synchronized boolean load(String path) {
        _stop();
        Gson gson = new GsonBuilder().create();
        // try-with-resources closes the reader whether parsing succeeds or throws.
        try (FileReader reader = new FileReader(path)) {
            recorder = gson.fromJson(reader, NavRecorder.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on failure; it drops any recording loaded earlier.
        recorder = null;
        return  false;
    }

    public synchronized void start() {
        _stop();
        if (null == manager || null == recorder) {
            return;
        }
    }

    public synchronized void stop() {
        _stop();
    }

    private void _stop() {
        lastEmitTimeMillis = 0;
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
