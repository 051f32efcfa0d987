/*
 * Drives the app's start and login screens under Robolectric against the server inherited from
 * ServerTest, checking which activity each screen starts next, which dialogs and toasts appear and
 * what CacheManager stores. Tests that need timers send Rx computation work to one TestScheduler,
 * so countdowns move only when the test advances it. The tap helper both sleeps and advances that
 * clock, so each click gets past the app's click throttle. Main-looper work is flushed with idle,
 * while network answers are awaited with until. resetRx runs after every test so the scheduler
 * hook set by one test is gone in the next.
 */
package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.aiuilibrary.ConfigAIUI;
import com.tallavia.android.activity.login.AdvertPageActivity;
import com.tallavia.android.activity.login.GuideActivity;
import com.tallavia.android.activity.login.LoginActivity;
import com.tallavia.android.activity.login.SplashActivity;
import com.tallavia.android.activity.my.SettingActivity;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.Config;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.manager.LoginOutDialogManager;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.widget.dialog.CommonPromptDialog;
import com.tallavia.android.widget.dialog.LoginProtocolDialog;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The start jobs, from the launcher on, against the backend stand-in. */
public class AppStartTest extends ServerTest {

    /**
     * Both the code request and the login use this number, and server.smsCode looks up the code
     * issued to it.
     */
    private static final String PHONE = "13900000002";
    /** Rx timers (countdowns, click throttles) run on this clock in the tests that set it. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetRx() {
        // Rx hooks are static and process-wide. Without this reset, a later test would still run
        // its computation timers on a clock that nobody advances, and they would never fire.
        RxJavaHooks.reset();
    }

    /** A first start asks consent; "disagree" asks again and may quit; "agree" stores it and starts the SDKs. */
    @Test
    public void firstStartAsksConsent() throws Exception {
        // No consent flag is set here, unlike the routing tests, so the splash shows the consent
        // dialog.
        SplashActivity splash = launch();
        until(() -> ShadowDialog.getLatestDialog() instanceof LoginProtocolDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.loginProtocolNotAgree).performClick();
        // Disagreeing does not finish at once. It opens a second dialog, and only that dialog's
        // negative button closes the splash.
        MyAlertDialog exit = (MyAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(exit.findViewById(R.id.tv_title)));
        exit.findViewById(R.id.tv_negative).performClick();
        assertTrue(splash.isFinishing());
        // Declining stores nothing, so the next launch asks again.
        assertFalse(CacheManager.getInstance().getProtocolAgreeFlag());

        // Clearing mContext makes the assertSame below show that agreeing on this second splash
        // set it.
        ConfigAIUI.mContext = null;
        SplashActivity again = launch();
        // Requiring isShowing as well makes sure the click lands on the new launch's visible
        // dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof LoginProtocolDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.loginProtocolAgree).performClick();
        assertTrue(CacheManager.getInstance().getProtocolAgreeFlag());
        assertSame(again, ConfigAIUI.mContext);
    }

    /** The splash caches the config and adverts and routes a new version to the guide, then to the launch advert, and home when the adverts fail. */
    @Test
    public void splashRoutesToGuideAdvertOrHome() throws Exception {
        // Stores consent ahead of time, so each launch skips the consent dialog and goes straight
        // to routing.
        CacheManager.getInstance().setProtocolAgreeFlag();
        // The first start counts as a new version and goes to the guide. The same start also
        // cached the config checked next.
        assertEquals(GuideActivity.class.getName(), routeOf(launch()));
        Config config = SpUtils.getObject("config", "config_key", Config.class);
        assertEquals("400-000-0000", config.getPhone());
        // The second start is no longer new, so it routes to the advert page. It also relies on
        // the fetched adverts, which include one at location 9, the location the advert test
        // seeds.
        assertEquals(AdvertPageActivity.class.getName(), routeOf(launch()));
        assertTrue(CacheManager.getInstance().getAdvertContent().stream().anyMatch(advert -> advert.getLocation() == 9));
        // Nothing normally listens on port 1 of the loopback address, so requests sent there fail.
        // With the adverts failing, the splash is expected to go home.
        System.setProperty("app.server", "http://127.0.0.1:1");
        assertEquals(NewHostMainAty.class.getName(), routeOf(launch()));
    }

    /** Backing out of the splash before the adverts answer: the answer opens no screen. */
    @Test
    public void splashLeftBeforeTheAdvertsOpensNothing() throws Exception {
        CacheManager.getInstance().setProtocolAgreeFlag();
        SplashActivity splash = launch();
        splash.onBackPressed();
        // This gives about two seconds in all, 40 rounds of 50 ms looper time plus 50 ms real
        // sleep. The background request has real time to finish, and its posted callback then runs
        // on the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // peek consumes nothing, and null means no screen at all was started, not even home.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /** The guide's three pages, and its enter button opens home. */
    @Test
    public void guidePagesThenEnterOpensHome() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_background);
        assertEquals(3, banner.getItemCount());
        assertEquals("【便捷停车】", text(banner.getItemView(2).findViewById(R.id.tv_title)));
        // Moves to the last page (index 2 of 3), where the enter button is used.
        banner.setCurrentItem(2);
        tap(guide.findViewById(R.id.btn_guide_enter));
        assertEquals(NewHostMainAty.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The launch advert's picture shows with a seconds countdown; skip goes home once. */
    @Test
    public void advertCountsDownAndSkips() throws Exception {
        // Sends Schedulers.computation() to the test clock, so the countdown ticks only when clock
        // advances.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        AdvertInfo advert = new AdvertInfo();
        advert.setLocation(9);
        advert.setSeconds(3);
        // The picture URL points at the test's own server rather than a remote host.
        advert.setPicture(server.url() + "/img/launch.png");
        // Seeding the cache takes the place of the splash's advert fetch: one advert at location 9
        // with a 3 second countdown.
        CacheManager.getInstance().setAdvertContent(Collections.singletonList(advert));
        AdvertPageActivity page = Robolectric.buildActivity(AdvertPageActivity.class).setup().get();
        TextView go = page.findViewById(R.id.tv_go);
        // until evaluates the lambda repeatedly. Each call fires any clock actions due at the
        // current virtual time, so the first tick showing 3s can run.
        until(() -> {
            clock.triggerActions();
            return "跳过 3s".equals(text(go));
        });
        // One virtual second takes the count from 3 to 2. idle then applies the text update posted
        // to the main thread.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳过 2s", text(go));
        tap(go);
        // Five seconds passes the two left on the countdown. If both the skip and the countdown's
        // end started home, the second started activity would make the assertNull below fail.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewHostMainAty.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }

    /** The code, its 60 s resend countdown, the agreement box, a wrong code's message; success caches the user and closes. */
    @Test
    public void smsLogin() throws Exception {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.tv_code);
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        tap(code);
        until(() -> "验证码发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        // Fires the countdown's first tick, so the label shows the full 60 seconds.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取 60s", text(code));
        assertFalse(code.isClickable());
        // Sixty virtual seconds uses up the countdown, which restores the plain label and makes
        // the view clickable again.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取", text(code));
        assertTrue(code.isClickable());

        // The typed value is whichever of two fixed codes differs from the issued one, so the
        // first attempt is certain to be wrong. For example, if 0000 was issued, 1111 is typed.
        String issued = server.smsCode(PHONE);
        ((EditText) login.findViewById(R.id.edt_code)).setText(issued.equals("0000") ? "1111" : "0000");
        tap(login.findViewById(R.id.immediatelyLogin));
        // The agreement box is still unticked, so the login is refused with this toast.
        assertEquals("请阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.cb_check));
        tap(login.findViewById(R.id.immediatelyLogin));
        // A wrong code is reported in the input's title view, not as a toast.
        until(() -> "验证码错误".equals(text(login.findViewById(R.id.tv_input_title))));

        ((EditText) login.findViewById(R.id.edt_code)).setText(issued);
        tap(login.findViewById(R.id.immediatelyLogin));
        until(login::isFinishing);
        assertEquals(PHONE, CacheManager.getInstance().getUserInfo().getPhone());
        assertFalse(CacheManager.getInstance().getAuth().isEmpty());
        // Opened with no target entry, login just closes, unlike in drawerEntryGoesThroughLogin.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A drawer entry while logged out opens login, and login then opens that entry's screen. */
    @Test
    public void drawerEntryGoesThroughLogin() throws Exception {
        // Home asks for permissions first. Granting them beforehand keeps that prompt from taking
        // over the start.
        grantPermissions();
        ActivityController<NewHostMainAty> home = Robolectric.buildActivity(NewHostMainAty.class).setup();
        tap(home.get().findViewById(R.id.layout_setting));
        // This consumes the login intent, which is then reused to build LoginActivity, so login
        // receives the entry the drawer asked for.
        Intent asked = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy(); // its voice assistant is process-wide
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        tap(login.findViewById(R.id.tv_code));
        // Waits on the server's record of the code rather than on the toast.
        until(() -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.edt_code)).setText(server.smsCode(PHONE));
        tap(login.findViewById(R.id.cb_check));
        tap(login.findViewById(R.id.immediatelyLogin));
        until(login::isFinishing);
        assertEquals(SettingActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A 401 (the phone logged in elsewhere) shows the login-expired dialog on the top screen only; OK logs out and asks for login. */
    @Test
    public void unauthorizedShowsLoginExpiredDialog() throws Exception {
        LoginOutDialogManager.chear();
        // Logs in directly through APIManager, with no screen involved, and then caches the
        // returned user so the app counts as logged in.
        APIManager.get().getCode(PHONE, new TestListener<>());
        until(() -> server.smsCode(PHONE) != null);
        TestListener<UserInfo> login = new TestListener<>();
        APIManager.get().captchaLogin(PHONE, server.smsCode(PHONE), "", "", "0", login);
        until(() -> login.data != null);
        CacheManager.getInstance().setUserInfo(login.data);
        // A guide screen sits under the settings screen, so the test can check that the dialog
        // goes only on the top one.
        Robolectric.buildActivity(GuideActivity.class).setup();
        SettingActivity top = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The same phone asks for a code and logs in again through raw HTTP, like a second device.
        // The following loginCheck is then expected to be refused with a 401.
        post("androidSms/code", "phone=" + PHONE);
        post("login", "phone=" + PHONE + "&code=" + server.smsCode(PHONE));
        APIManager.get().loginCheck(new TestListener<>());
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonPromptDialog);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The dialog's context may be wrapped, so activityOf unwraps it before the identity check.
        assertSame(top, activityOf(expired.getContext()));
        assertEquals("登录异常", text(expired.findViewById(R.id.tv_title)));
        assertEquals("帐号在别处登录，请重新登录", text(expired.findViewById(R.id.tv_message)));

        expired.findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CacheManager.getInstance().isLogin());
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells an absent extra apart from the expected 0.
        assertEquals(0, next.getIntExtra("Event", -1));
    }

    /** No network at start shows the error page; the network's return shows the screen again. */
    @Test
    public void noNetworkPageThenRefresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals("网络连接异常，请检查", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.findViewById(R.id.tv_error).isShown());
        assertFalse(splash.findViewById(R.id.version_view).isShown());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Sends the connectivity broadcast that a receiver registered for the network change would
        // get.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.findViewById(R.id.version_view).isShown());
        View error = splash.findViewById(R.id.tv_error);
        // The error view may be removed rather than hidden, so a null view also counts.
        assertTrue(error == null || !error.isShown());
    }

    /** The launcher's activity, as the launcher starts it. */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the splash gets the same action
        // and categories as a start from the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The screen the splash goes on to. */
    private static String routeOf(SplashActivity splash) throws InterruptedException {
        // Waiting uses peek, and only the return uses get, which consumes the intent. A later
        // routeOf call therefore waits for a new start instead of seeing this one.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** A tap at a person's pace: the app drops a click within 500 ms of the one before. */
    private void tap(View view) throws InterruptedException {
        // A real 550 ms sleep clears a 500 ms throttle measured on the wall clock. The one-second
        // advance clears throttles that run on the Rx computation scheduler when a test has
        // installed clock. Without the hook, the advance does nothing.
        Thread.sleep(550);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static Activity activityOf(Context context) {
        // Walks down the chain of ContextWrapper base contexts until it reaches an Activity. For
        // example, a ContextThemeWrapper around an activity takes one step. A context that is
        // neither an Activity nor a wrapper makes the cast below throw, and a null context returns
        // null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** A user who allowed the manifest's permissions (home asks for them first). */
    private static void grantPermissions() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Another device's request to the stand-in. */
    private String post(String path, String form) throws Exception {
        // Goes around APIManager, so the request carries none of this app's stored login.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/u/v1/user/app/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException from getInputStream on a 4xx or 5xx status, so a
        // rejected post fails the test instead of returning an error body.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Only onSuccess is overridden, so data stays null until a success arrives, and the until
     * waits rely on that.
     */
    private static class TestListener<T> extends OnLoadDataListener<T> {
        /**
         * It is volatile because the callback may write it on a different thread from the one
         * polling it in until.
         */
        volatile T data;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }
    }
}
