package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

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

    @Test
    public void run() throws Exception {
        server = StubServer.start();
        System.setProperty("app.server", server.url());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(150, 0));
        try {
            app = RuntimeEnvironment.getApplication();
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) shadowOf(app).grantPermissions(permissions);
            String steps = System.getProperty("steps");
            List<String> lines = new ArrayList<>(steps == null ? Collections.<String>emptyList()
                    : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8));
            lines.removeIf(line -> line.trim().isEmpty() || line.trim().startsWith("#"));
            // Leading "net" steps set the device up before the launch.
            while (!lines.isEmpty() && lines.get(0).trim().startsWith("net ")) {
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
                    intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
                }
                push(intent, -1);
                break;
            case "net":
                network("on".equals(parts[1]));
                break;
            case "elsewhere":
                loginElsewhere(parts[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** {code:PHONE} in a typed text stands for the SMS code the stand-in last sent to PHONE. */
    private String fill(String text) {
        Matcher m = CODE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String code = server.smsCode(m.group(1));
            if (code == null) throw new IllegalStateException("no SMS code was sent to " + m.group(1));
            m.appendReplacement(out, code);
        }
        return m.appendTail(out).toString();
    }

    /** Lets ms pass on the app's clock and the wall clock alike, the main looper running meanwhile. */
    private void pass(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        for (long left = ms; left > 0; left = end - System.currentTimeMillis()) {
            long slice = Math.min(left, 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            frame();
            Thread.sleep(slice);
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
                if (started != null && started.intent.getComponent() != null) {
                    push(started.intent, started.requestCode);
                    moved = true;
                } else {
                    moved = dropFinished();
                }
            }
            frame();
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !backgroundBusy();
            quiet = moved || !idle ? 0 : quiet + 1;
            Thread.sleep(25);
        }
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
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Showing dialogs (latest first), the latest popup, then the top activity's window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) roots.add(popup.getContentView());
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
            if (text != null && text.length() > 0) {
                String id = "-";
                try {
                    if (view.getId() > 0) id = app.getResources().getResourceEntryName(view.getId());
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
