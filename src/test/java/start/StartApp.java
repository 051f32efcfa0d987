package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

/**
 * The start: Robolectric hosts the app. Starts the backend stand-in, points the app at it
 * (app.server), lets the manifest's Application start, launches the launcher activity and follows
 * the steps file named by -Dsteps (see README). Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** An activity on the stack, with the request code it was started for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("app.server", server.url());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(150, 0));
        try {
            app = RuntimeEnvironment.getApplication();
            String steps = System.getProperty("steps");
            List<String> lines = steps == null ? java.util.Collections.<String>emptyList()
                    : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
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
                if (line.isEmpty() || line.startsWith("#")) continue;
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
                find(parts[1]).performClick();
                break;
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                else if (!stack.isEmpty()) top().onBackPressed();
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(parts[1])));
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
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    private void push(Intent intent, int requestCode) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
        settle();
    }

    /** Runs the main looper until it and the background work are quiet; follows started and finished activities. */
    private void settle() throws Exception {
        int quiet = 0;
        for (int round = 0; round < 200 && quiet < 6; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = false;
            if (!stack.isEmpty()) {
                ShadowActivity shadow = shadowOf(top());
                ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                if (started != null && started.intent.getComponent() != null) {
                    push(started.intent, started.requestCode);
                    moved = true;
                } else if (top().isFinishing()) {
                    Screen done = stack.pop();
                    int resultCode = shadowOf(done.controller.get()).getResultCode();
                    Intent data = shadowOf(done.controller.get()).getResultIntent();
                    done.controller.pause().stop().destroy();
                    if (!stack.isEmpty()) {
                        if (done.requestCode >= 0) {
                            shadowOf(top()).receiveResult(new Intent().setComponent(done.controller.get().getComponentName()), resultCode, data);
                        }
                        stack.peek().controller.restart().resume();
                    }
                    moved = true;
                }
            }
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            quiet = moved || !idle ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** A view by id name: first in the top dialog or popup, then in the activity. */
    private View find(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private List<View> roots() {
        List<View> roots = new java.util.ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) roots.add(popup.getContentView());
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void shot(String file) throws Exception {
        View root = roots().get(roots().size() - 1);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View over : roots()) {
            if (over != root) over.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void report(String step) {
        StringBuilder out = new StringBuilder("== ").append(step).append('\n');
        out.append("activity: ").append(stack.isEmpty() ? "none" : top().getClass().getName()).append('\n');
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.append("toast: ").append(toast).append('\n');
        for (View root : roots()) {
            String where = root == (stack.isEmpty() ? null : top().getWindow().getDecorView()) ? "screen" : "dialog";
            texts(root, where, out);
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
