package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.iflytek.cloud.SpeechFeed;
import com.iflytek.cloud.SpeechSynthesizer;
import com.midaza.positionsdk.positioning.blescan.BeaconFeed;
import com.midaza.positionsdk.positioning.blescan.BleLock;
import com.zalvania.locationengine.ble.LocationFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import contrarywind.view.WheelView;
import stubserver.StubServer;
import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * The start: Robolectric hosts the app. Starts the backend stand-in, points the app at it
 * (app.server), grants the manifest's runtime permissions (a user who allowed them), lets the
 * manifest's Application start, launches the launcher activity and follows the steps file named by
 * -Dsteps (see README). Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** A person's pause before each click: the app drops a click within 500 ms of the last one. */
    private static final long PACE_MS = 600;
    private static final Pattern CODE = Pattern.compile("\\{code:(\\d+)\\}");
    /** {time:MINUTES}: the moment that many minutes from now, as the voice cloud writes a time. */
    private static final Pattern TIME = Pattern.compile("\\{time:(\\d+)\\}");
    /** choose's text, and the n-th match it asks for (TEXT @N). */
    private static final Pattern NTH = Pattern.compile("(.*?)(?:\\s+@(\\d+))?");
    /** The beacons' UUID the positioning SDK scans for when its options name none. */
    private static final String BEACON_UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";
    /** The beacons' transmit power at 1 m, and the SDK's scan period. */
    private static final int BEACON_TX_POWER = -59;
    private static final long SCAN_PERIOD_MS = 1000;
    /** How long a finger rests on the screen in a tap. */
    private static final long TOUCH_MS = 80;
    /** How long a swipe's drag takes, and in how many moves. */
    private static final long SWIPE_MS = 240;
    private static final int SWIPE_STEPS = 12;

    /** An activity on the stack, with the request code it was started for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /** Top first. */
    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private StubServer server;
    private int toasts;
    private Bitmap frame;
    private int pushes;
    /** Lines heard since the last report: pages loaded, intents sent out (spoken texts come at report). */
    private final List<String> heard = new ArrayList<>();
    /** What each web view seen had loaded when last looked at. */
    private final Map<WebView, Object[]> pages = new WeakHashMap<>();
    /** The app's services running, by class name. */
    private final Map<String, Service> services = new java.util.HashMap<>();
    private int startIds;

    @Test
    public void run() throws Exception {
        server = StubServer.start();
        System.setProperty("app.server", server.url());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // View animations run as the driver draws the frames, as on a display: Robolectric's own
        // runner never ends a set whose part repeats forever (the garage screen's scan line).
        ShadowView.setUseRealViewAnimations(true);
        try {
            app = RuntimeEnvironment.getApplication();
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) shadowOf(app).grantPermissions(permissions);
            String steps = System.getProperty("steps");
            List<String> lines = new ArrayList<>(steps == null ? Collections.<String>emptyList()
                    : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8));
            lines.removeIf(line -> line.trim().isEmpty() || line.trim().startsWith("#"));
            // Leading "net" and "locate" steps set the device up before the launch.
            while (!lines.isEmpty() && (lines.get(0).trim().startsWith("net ") || lines.get(0).trim().startsWith("locate "))) {
                String line = lines.remove(0).trim();
                step(line);
                report(line);
            }
            if (lines.isEmpty() || !lines.get(0).trim().startsWith("open ")) {
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (launch == null) {
                    System.out.println("no launcher activity in the manifest");
                    return;
                }
                push(launch, -1);
                report("start");
            }
            for (String line : lines) {
                line = line.trim();
                step(line);
                report(line);
            }
        } finally {
            BleLock.clear();
            server.stop();
        }
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "click":
                pass(PACE_MS);
                find(parts[1]).performClick();
                break;
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? fill(parts[2]) : "");
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else if (!stack.isEmpty()) top().onBackPressed();
                break;
            case "wait":
                pass(Long.parseLong(parts[1]));
                break;
            case "shot":
                shot(parts[1]);
                break;
            case "open":
                String[] args = line.split("\\s+");
                Intent intent = new Intent().setClassName(app, args[1]);
                for (int i = 2; i < args.length; i++) {
                    int eq = args[i].indexOf('=');
                    int typed = args[i].lastIndexOf(':', eq);
                    // key:CLASS={json} puts an object of that class, for a screen that takes one.
                    if (typed < 0) intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
                    else intent.putExtra(args[i].substring(0, typed), (java.io.Serializable) new com.google.gson.Gson()
                            .fromJson(args[i].substring(eq + 1), Class.forName(args[i].substring(typed + 1, eq))));
                }
                push(intent, -1);
                break;
            case "net":
                network("on".equals(parts[1]));
                break;
            case "elsewhere":
                loginElsewhere(parts[1]);
                break;
            case "locate":
                AMapLocationClient.setFeedLocation(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
                break;
            case "tap":
                pass(PACE_MS);
                touch(find(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 1));
                break;
            case "swipe":
                pass(PACE_MS);
                swipe(find(parts[1]), parts.length > 2 ? parts[2] : "left");
                break;
            case "choose":
                pass(PACE_MS);
                Matcher nth = NTH.matcher(line.substring(line.indexOf(' ') + 1).trim());
                nth.matches();
                choose(nth.group(1), nth.group(2) == null ? 1 : Integer.parseInt(nth.group(2)));
                break;
            case "marker":
                map().tap(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
                break;
            case "scan":
                QRCodeView.feed(parts[1]);
                break;
            case "pick":
                String[] paths = line.split("\\s+");
                ImageSelector.feed(album(Arrays.copyOfRange(paths, 1, paths.length)));
                break;
            case "photo":
                CameraActivity.feed(parts[1]);
                break;
            case "say":
                say(fill(line.substring(line.indexOf(' ') + 1).trim()));
                break;
            case "push":
                push(line.substring(line.indexOf(' ') + 1).trim().split("\\|", 3));
                break;
            case "beacons":
                beacons(line.split("\\s+"));
                break;
            case "ble":
                BleLock.radio("on".equals(parts[1]));
                break;
            case "lock":
                // A lock in range, in the state the backend knows it in; its moves reach the backend too.
                BleLock.put(parts[1], parts[2], Boolean.TRUE.equals(server.lockDown(parts[1])), server::lockMoved);
                break;
            case "lot":
                String[] lot = line.split("\\s+");
                LocationFeed.locate(Double.parseDouble(lot[1]), Double.parseDouble(lot[2]), Integer.parseInt(lot[3]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** Copies the given files into the device's album (its pictures folder): the paths a pick gives. */
    private static String[] album(String[] files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            File copy = new File(dir, new File(files[i]).getName());
            Files.copy(new File(files[i]).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            paths[i] = copy.getPath();
        }
        return paths;
    }

    /** The user says text; an intent JSON after it is what the cloud's semantics give for it. */
    private static void say(String rest) {
        int json = rest.indexOf(" {");
        if (json < 0) SpeechFeed.say(rest);
        else SpeechFeed.say(rest.substring(0, json).trim(), rest.substring(json + 1).trim());
    }

    /**
     * A push reaching the app: each JPush receiver the manifest declares (the SDK's RECEIVE_MESSAGE
     * broadcast to this package) is handed the notification, as the SDK hands it on.
     */
    private void push(String[] fields) throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = ++pushes;
        message.notificationTitle = fields[0];
        message.notificationContent = fields.length > 1 ? fields[1] : "";
        message.notificationExtras = fields.length > 2 ? fields[2] : "";
        Intent broadcast = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        if (receivers.isEmpty()) throw new IllegalStateException("no JPush receiver in the manifest");
        for (ResolveInfo info : receivers) {
            JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(info.activityInfo.name).newInstance();
            receiver.onNotifyMessageArrived(app, message);
        }
    }

    /** One BLE scan period: the radio on, each MINOR:RSSI of beacon MAJOR advertised, the period passed. */
    private void beacons(String[] args) throws InterruptedException {
        BeaconFeed.radioOn();
        int major = Integer.parseInt(args[1]);
        for (int i = 2; i < args.length; i++) {
            String[] reading = args[i].split(":");
            BeaconFeed.advertise(BEACON_UUID, major, Integer.parseInt(reading[0]), BEACON_TX_POWER, Integer.parseInt(reading[1]));
        }
        pass(SCAN_PERIOD_MS);
    }

    /** {code:PHONE} in a typed text stands for the SMS code the stand-in last sent to PHONE; {time:MINUTES} (in a said one) for that time from now. */
    private String fill(String text) {
        Matcher m = CODE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String code = server.smsCode(m.group(1));
            if (code == null) throw new IllegalStateException("no SMS code was sent to " + m.group(1));
            m.appendReplacement(out, code);
        }
        m.appendTail(out);
        Matcher t = TIME.matcher(out.toString());
        out = new StringBuffer();
        while (t.find()) {
            long at = System.currentTimeMillis() + Long.parseLong(t.group(1)) * 60_000L;
            t.appendReplacement(out, new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(at)));
        }
        return t.appendTail(out).toString();
    }

    /** Lets ms pass on the app's clock and the wall clock alike, the main looper running meanwhile. */
    private void pass(long ms) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long passed = 0; passed < ms; ) {
            long slice = Math.min(ms - passed, 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            passed += slice;
            frame();
            // The wall clock keeps pace with the app's: never behind it, as drawing takes time too.
            Thread.sleep(Math.max(0, start + passed - System.currentTimeMillis()));
        }
    }

    /**
     * Draws the top window as a display would, once per frame: Robolectric draws nothing by
     * itself, and views that animate in draw (a drawer sliding open) move only when drawn.
     */
    private void frame() {
        if (stack.isEmpty()) return;
        View root = top().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** Switches the device's network, as the system tells apps: a connectivity broadcast. */
    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Another device logs in with phone: it asks the stand-in for a code and logs in with it. */
    private void loginElsewhere(String phone) throws Exception {
        post("androidSms/code", "phone=" + phone);
        String code = server.smsCode(phone);
        System.out.println("elsewhere: " + post("login", "phone=" + phone + "&code=" + code + "&loginChannel=0"));
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/u/v1/user/app/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Activity top() {
        return stack.get(0).controller.get();
    }

    private void push(Intent intent, int requestCode) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.get(0).controller.pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // One task: only its first activity is the root (back on the others finishes them).
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        stack.add(0, new Screen(controller.setup(), requestCode));
        settle();
    }

    /**
     * Runs the main looper until it and the background work are quiet; follows started activities
     * and takes finished ones off the stack (the top one's result goes to the one below).
     */
    private void settle() throws Exception {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 6; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = false;
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
                if (started != null && own(started.intent)) {
                    push(started.intent, started.requestCode);
                    moved = true;
                } else if (started != null) {
                    heard.add("intent: " + describe(started.intent));
                    moved = true;
                } else {
                    moved = dropFinished();
                }
            }
            moved |= services();
            frame();
            pages();
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !backgroundBusy();
            quiet = moved || !idle ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /**
     * Runs the services the app started, as the system would: one instance of each, created on its
     * first start, each start handed to onStartCommand.
     */
    private boolean services() throws Exception {
        boolean started = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; started = true) {
            Service service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                services.put(type.getName(), service);
            }
            service.onStartCommand(intent, 0, ++startIds);
        }
        return started;
    }

    /** Whether intent starts an activity of this app (an implicit one gets the component it resolves to). */
    private boolean own(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) return false;
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return app.getPackageName().equals(intent.getComponent().getPackageName());
    }

    /** An intent for another app: action, data, type, component and extras. */
    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) out.append(' ').append(intent.getData());
        if (intent.getType() != null) out.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) out.append(' ').append(intent.getComponent().flattenToShortString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) out.append(' ').append(key).append('=').append(extras.get(key));
        }
        return out.toString();
    }

    /** Notes each page a web view of the top screen or its dialogs has loaded since last looked at. */
    private void pages() {
        if (stack.isEmpty()) return;
        List<View> views = new ArrayList<>();
        for (View root : roots()) collect(root, v -> v instanceof WebView, views);
        for (View view : views) {
            ShadowWebView web = shadowOf((WebView) view);
            Object[] now = {web.getLastLoadedUrl(), web.getLastLoadData(), web.getLastLoadDataWithBaseURL()};
            Object[] was = pages.put((WebView) view, now);
            if (was == null) was = new Object[3];
            if (now[0] != null && !now[0].equals(was[0])) heard.add("web: " + now[0]);
            if (now[1] != null && now[1] != was[1]) heard.add("web: data " + plain(((ShadowWebView.LoadData) now[1]).data));
            ShadowWebView.LoadDataWithBaseURL based = (ShadowWebView.LoadDataWithBaseURL) now[2];
            if (based != null && based != was[2]) {
                heard.add("web: data " + (based.baseUrl == null ? "" : "(" + based.baseUrl + ") ") + plain(based.data));
            }
        }
    }

    /** The text of an HTML page, tags dropped, at most 120 characters. */
    private static String plain(String html) {
        String text = html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 120 ? text.substring(0, 120) + "..." : text;
    }

    private boolean dropFinished() {
        boolean dropped = false;
        for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (!screen.controller.get().isFinishing()) continue;
            boolean wasTop = screen == stack.get(0);
            it.remove();
            Activity done = screen.controller.get();
            int resultCode = shadowOf(done).getResultCode();
            Intent data = shadowOf(done).getResultIntent();
            if (wasTop) screen.controller.pause();
            screen.controller.stop().destroy();
            if (!stack.isEmpty()) shadowOf(stack.get(stack.size() - 1).controller.get()).setIsTaskRoot(true);
            if (wasTop && !stack.isEmpty()) {
                if (screen.requestCode >= 0) {
                    shadowOf(top()).receiveResult(new Intent().setComponent(done.getComponentName()), resultCode, data);
                }
                stack.get(0).controller.restart().resume();
            }
            dropped = true;
            break;
        }
        return dropped;
    }

    /** A request or picture load under way (the app's HTTP calls run on Rx io threads, Glide on its own). */
    private static boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if ((name.startsWith("RxIoScheduler") || name.startsWith("glide-")) && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** A view by id name: first in the top dialog or popup, then in the activity. */
    private View find(String name) {
        return find(name, 1);
    }

    /** The n-th shown view (from 1) with that id name, those of the top dialog or popup first. */
    private View find(String name, int n) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, v -> v.getId() == id, found);
        if (found.size() < n) throw new IllegalArgumentException("no view " + name + " #" + n + " on screen");
        return found.get(n - 1);
    }

    /** The shown views under view that match, in drawing order of the tree; of a pager, the page it shows. */
    private static void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (!view.isShown()) return;
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof ViewPager && child.getLeft() - group.getPaddingLeft() != group.getScrollX()) continue;
                collect(child, match, found);
            }
        }
    }

    /**
     * A finger's tap at the centre of view: a down and an up dispatched through its window's root,
     * so that the views' own touch handling decides what reacts. A view out of its window is first
     * scrolled into it, as a user would.
     */
    private void touch(View view) throws Exception {
        View root = view.getRootView();
        float[] at = centre(view, false);
        if (at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle();
            at = centre(view, false);
        }
        // Raw coordinates are the screen's, as the system gives them; x and y the window's.
        float[] onScreen = centre(view, true);
        long down = SystemClock.uptimeMillis();
        dispatch(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, onScreen[0], onScreen[1], 0), at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TOUCH_MS));
        dispatch(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, onScreen[0], onScreen[1], 0), at);
    }

    /**
     * A finger's drag across view towards way (left, right, up or down): down at a third of its
     * size from the centre against way, moved over SWIPE_MS to as far on the other side, and up.
     */
    private void swipe(View view, String way) throws Exception {
        View root = view.getRootView();
        float[] at = centre(view, false);
        float[] onScreen = centre(view, true);
        float dx = "left".equals(way) ? -1 : "right".equals(way) ? 1 : 0;
        float dy = "up".equals(way) ? -1 : "down".equals(way) ? 1 : 0;
        float reachX = view.getWidth() / 3f;
        float reachY = view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= SWIPE_STEPS; step++) {
            float f = 2f * step / SWIPE_STEPS - 1;
            float x = dx * reachX * f;
            float y = dy * reachY * f;
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == SWIPE_STEPS ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (step > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SWIPE_MS / SWIPE_STEPS));
            dispatch(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, onScreen[0] + x, onScreen[1] + y, 0),
                    new float[]{at[0] + x, at[1] + y});
        }
    }

    private static void dispatch(View root, MotionEvent event, float[] inWindow) {
        event.offsetLocation(inWindow[0] - event.getX(), inWindow[1] - event.getY());
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The centre of view in its window, or on the screen. */
    private static float[] centre(View view, boolean onScreen) {
        int[] at = new int[2];
        if (onScreen) view.getLocationOnScreen(at);
        else view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /**
     * Taps the shown view (not an edit field) whose text is text, top dialog or popup first: a click
     * on it or on its nearest ancestor with a click listener; a row of a list or grid, or a view no
     * click listener holds, gets a finger's touch (the list's own touch handling then decides).
     */
    private void choose(String text, int n) throws Exception {
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, v -> v instanceof TextView && !(v instanceof EditText)
                    && text.equals(((TextView) v).getText().toString().trim()), found);
        }
        if (found.isEmpty()) {
            wheel(text, n);
            return;
        }
        if (found.size() < n) throw new IllegalArgumentException("no text " + text + " #" + n + " on screen");
        View view = found.get(n - 1);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof AdapterView || v instanceof RecyclerView) break;
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        touch(view);
    }

    /**
     * A picker wheel's row: the n-th shown wheel with a row whose text (label added) is text is
     * dragged by a finger, slowly and held before it lifts, until that row stands at the centre.
     */
    private void wheel(String text, int n) throws Exception {
        List<View> wheels = new ArrayList<>();
        for (View root : roots()) collect(root, v -> v instanceof WheelView, wheels);
        for (View view : wheels) {
            WheelView wheel = (WheelView) view;
            int count = wheel.getAdapter() == null ? 0 : wheel.getAdapter().getItemsCount();
            for (int target = 0; target < count; target++) {
                if (!text.equals(wheel.getItemText(target)) && !text.equals(String.valueOf(wheel.getAdapter().getItem(target)))) continue;
                if (--n > 0) break;
                int rows = target - wheel.getCurrentItem();
                View root = wheel.getRootView();
                float[] at = centre(wheel, false);
                float[] onScreen = centre(wheel, true);
                long down = SystemClock.uptimeMillis();
                long t = down;
                dispatch(root, MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, onScreen[0], onScreen[1], 0), at);
                int steps = 10 * Math.max(1, Math.abs(rows));
                float dy = 0;
                for (int i = 1; i <= steps + 5; i++) { // the last moves hold still, so the wheel doesn't fling on
                    dy = -rows * wheel.getItemHeight() * Math.min(i, steps) / steps;
                    t += 30;
                    dispatch(root, MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, onScreen[0], onScreen[1] + dy, 0), new float[]{at[0], at[1] + dy});
                }
                dispatch(root, MotionEvent.obtain(down, t + 30, MotionEvent.ACTION_UP, onScreen[0], onScreen[1] + dy, 0), new float[]{at[0], at[1] + dy});
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                return;
            }
        }
        throw new IllegalArgumentException("no text " + text + " on screen");
    }

    /** The AMap view (map or navigation) of the top screen. */
    private AMap map() {
        List<View> found = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v instanceof MapView || v instanceof AMapNaviView, found);
        if (found.isEmpty()) throw new IllegalArgumentException("no map on screen");
        View view = found.get(0);
        return view instanceof MapView ? ((MapView) view).getMap() : ((AMapNaviView) view).getMap();
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && onTop(shown.get(i).getContext())) return shown.get(i);
        }
        return null;
    }

    /**
     * Whether a window of this context shows: one of the top activity, or of no activity (windows
     * of an activity below go with it, as the system hides them).
     */
    private boolean onTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || (!stack.isEmpty() && context == top());
    }

    /** Showing dialogs (latest first), the latest popup, then the top activity's window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && onTop(dialog.getContext())) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null && onTop(popup.getContentView().getContext())) {
            roots.add(popup.getContentView());
        }
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void shot(String file) throws Exception {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs and popups over it, centred as a window manager would place them.
        for (int i = roots.size() - 2; i >= 0; i--) {
            View over = roots.get(i);
            canvas.save();
            canvas.translate((root.getWidth() - over.getWidth()) / 2f, (root.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
            canvas.restore();
        }
        File out = new File(file).getAbsoluteFile();
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("shot: " + out);
    }

    private void report(String step) {
        StringBuilder out = new StringBuilder("== ").append(step).append('\n');
        out.append("activity: ").append(stack.isEmpty() ? "none" : top().getClass().getName()).append('\n');
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getName());
            ShadowDialog shadow = Shadow.extract(dialog);
            CharSequence title = shadow.getTitle();
            CharSequence message = dialog instanceof AlertDialog ? ((ShadowAlertDialog) shadow).getMessage() : null;
            if (title != null && title.length() > 0) out.append(" title: ").append(title);
            if (message != null && message.length() > 0) out.append(" message: ").append(message);
            out.append('\n');
        }
        for (String text : SpeechSynthesizer.takeSpoken()) out.append("speech: ").append(text).append('\n');
        for (String line : heard) out.append(line).append('\n');
        for (String line : BleLock.takeReports()) out.append("lock: ").append(line).append('\n');
        heard.clear();
        View screen = stack.isEmpty() ? null : top().getWindow().getDecorView();
        for (View root : roots()) {
            texts(root, root == screen ? "screen" : "dialog", out);
        }
        System.out.print(out);
    }

    private void texts(View view, String where, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A switch or box with no text of its own shows its state.
            if ((text == null || text.length() == 0) && view instanceof CompoundButton) {
                text = ((CompoundButton) view).isChecked() ? "[on]" : "[off]";
            }
            if (text != null && text.length() > 0) {
                String id = "-";
                try {
                    // An id with no package byte is one the code made up: no resource to name it.
                    if (view.getId() > 0) {
                        id = view.getId() >>> 24 == 0 ? String.valueOf(view.getId())
                                : app.getResources().getResourceEntryName(view.getId());
                    }
                } catch (android.content.res.Resources.NotFoundException e) {
                    id = String.valueOf(view.getId());
                }
                out.append("  ").append(where).append(' ').append(id).append(": ")
                        .append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), where, out);
        }
    }
}
