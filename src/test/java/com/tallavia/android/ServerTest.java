package com.tallavia.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * A test of the app against the backend stand-in: a server of its own, the app pointed at it
 * (app.server), and no user cached (the app's caches are static and outlive each test's
 * application).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric's clock starts over each test; the app's last click (AppUtils) would lie ahead of it.
        Field lastClick = AppUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = StubServer.start();
        System.setProperty("app.server", server.url());
        CacheManager.getInstance().clearUserInfo();
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Logs phone in (the SMS code the stand-in sent it), as the login screen does. */
    protected void login(String phone) throws Exception {
        UserInfo[] user = new UserInfo[1];
        APIManager.get().getCode(phone, new OnLoadDataListener<Void>() {
            @Override
            public void onSuccess(Void data) {
            }
        });
        until(() -> server.smsCode(phone) != null);
        APIManager.get().captchaLogin(phone, server.smsCode(phone), "", "", "0", new OnLoadDataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                user[0] = data;
            }
        });
        until(() -> user[0] != null);
        CacheManager.getInstance().setUserInfo(user[0]);
    }

    /** Runs the main looper, time passing on its clock and the wall clock, until done holds (at most 5 s). */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A request's answer, once it came: the data, or the failure's message. */
    protected static class Listener<T> extends OnLoadDataListener<T> {
        volatile T data;
        volatile String error;
        volatile boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            error = msg;
            done = true;
        }
    }
}
