package com.tallavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midaza.positionsdk.positioning.blescan.BleLock;
import com.widget.lib.listener.OnLoadDataListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Helpers of the reservation and lease tests: login, screens opened and closed, services run, the network switched. */
public abstract class AppointServerTest extends ServerTest {

    protected static final String OWNER = "13800000001";
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();
    /** The message of the last call that failed. */
    protected String failure;

    @Before
    public void grant() throws Exception {
        // The app's record of its screens is static: earlier tests' screens are gone.
        try {
            for (Activity gone; (gone = AppContext.getLifecycle().getCurrentActivity()) != null; ) {
                AppContext.getLifecycle().onActivityPaused(gone);
                AppContext.getLifecycle().onActivityDestroyed(gone);
            }
        } catch (IndexOutOfBoundsException none) {
            // none left
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void close() {
        network(true);
        BleLock.clear();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen from started (waited for up to 10 s: the cashier waits 4 s), opened. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) throws Exception {
        pass(10000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The class of the next screen from started, waited for up to 10 s (null: none). */
    protected String next(Activity from) throws Exception {
        pass(10000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A tap at a person's pace: the app drops a click within 500 ms of the one before. */
    protected void tap(View view) throws Exception {
        Thread.sleep(550);
        view.performClick();
        runServices();
    }

    /** A finger's tap at the centre of view, through its window (rows behind touch listeners), at a person's pace. */
    protected void touch(View view) throws Exception {
        Thread.sleep(550);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        runServices();
    }

    /** Lets up to ms pass on the main looper's clock and the wall clock alike, until done holds, running the services started. */
    protected void pass(long ms, BooleanSupplier done) throws Exception {
        for (long passed = 0; passed < ms && !done.getAsBoolean(); passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
            Thread.sleep(20);
        }
    }

    /** The shown view with that id under root (null: none shown). */
    protected static View shown(View root, int id) {
        if (!root.isShown()) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** Runs the services the app started, as the system would (one instance each). */
    protected void runServices() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Service service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                services.put(type.getName(), service);
            }
            service.onStartCommand(intent, 0, services.size());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The data a call of the app's API answers (null on failure, its message in failure). */
    protected <T> T call(Consumer<OnLoadDataListener<T>> request) throws Exception {
        List<T> data = new ArrayList<>();
        failure = null;
        request.accept(new OnLoadDataListener<T>() {
            @Override
            public void onSuccess(T answer) {
                data.add(answer);
            }

            @Override
            public void onFailure(String message) {
                failure = message;
            }
        });
        pass(5000, () -> !data.isEmpty() || failure != null);
        return data.isEmpty() ? null : data.get(0);
    }

    /** Switches the device's network, as the system tells apps. */
    protected static void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
