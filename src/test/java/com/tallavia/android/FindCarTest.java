/*
 * Drives the find-car paths end to end under Robolectric. Most tests open the home screen, find an
 * order's card in the home pager, tap one of its buttons and take the Intent it starts, then build
 * that screen from the Intent and feed it lot-map fixes, beacon adverts, a push or recognized
 * speech. Every wait goes through pass, which moves both the main looper's clock and the wall
 * clock in 20 ms steps, so work timed either way advances. setUp must run first: it clears the
 * app's static screen record, grants the requested permissions, sets the fed location, starts the
 * voice library and logs in; close tears down every screen kept in opened.
 */
package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.aiuilibrary.ConfigAIUI;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechFeed;
import com.iflytek.cloud.SpeechSynthesizer;
import com.midaza.parking.view.impl.DefaultParkingView;
import com.midaza.positionsdk.positioning.blescan.BeaconFeed;
import com.tallavia.android.activity.appoint.ConfirmAppointActivity;
import com.tallavia.android.activity.main.AllCustomNaviActivity;
import com.tallavia.android.activity.main.ZhiShiMapAty;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.receiver.MyJPushMessageReceiver;
import com.zalvania.demo.lot.LotMapActivity;
import com.zalvania.demo.lot.debug.NavRecorder;
import com.zalvania.demo.lot.entity.ParkingBundle;
import com.zalvania.demo.lot.fragment.ParkingRouteControlFragment;
import com.zalvania.demo.lot.fragment.ParkingTargetControlFragment;
import com.zalvania.locationengine.ble.LocationFeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

/** Find-car from the home cards of 13800000001's orders, and the home voice assistant. */
public class FindCarTest extends ServerTest {

    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the screens opened through open, in opening order. close pauses, stops and
     * destroys each; a test that exits a screen early removes it here first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Every text spoken so far, collected by spoken across calls, so a text is still found after
     * later speech has been taken.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app's record of its screens is static: earlier tests' screens are gone.
        try {
            // Pauses and destroys whatever the record reports as current until it reports null; an
            // empty record may throw IndexOutOfBoundsException instead, which also ends the loop.
            for (Activity gone; (gone = AppContext.getLifecycle().getCurrentActivity()) != null; ) {
                AppContext.getLifecycle().onActivityPaused(gone);
                AppContext.getLifecycle().onActivityDestroyed(gone);
            }
        } catch (IndexOutOfBoundsException none) {
            // none left
        }
        // Grants every permission the manifest requests, so screens that check at runtime go
        // straight on; the refused-storage test denies one again afterwards.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AMapLocationClient.setFeedLocation(29.5572, 106.5770);
        // Every media source reports a 150 ms duration and no preparation delay, so sounds the app
        // plays finish within a short pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ConfigAIUI.init(app); // as the splash does
        login(PHONE);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy(); // the voice assistant is process-wide
    }

    /**
     * The parking card's 寻车 opens the lot map with its order; its space has no spot of that
     * name, so the nearest one is confirmed and remembered; the next open from the card goes to it,
     * and that navigation's record is saved in the app's files.
     */
    @Test
    public void lotMapFromTheParkingCard() throws Exception {
        NewHostMainAty home = open(NewHostMainAty.class, null);
        View card = card(home, "P40001");
        // The tap only records the Intent; the test builds the lot map from it itself.
        Intent intent = started(home, card.findViewById(R.id.tv_fragment_locate_car));
        ParkingBundle bundle = intent.getParcelableExtra(LotMapActivity.ARG_PARKING_BUNDLE);
        // Building, plate and space name joined into one string, so a single assertion shows all
        // three when any differs.
        assertEquals("ZS0001 渝N24680 B1-15", bundle.buildingId + " " + bundle.plateNo + " " + bundle.prakItemName);
        ZhiShiMapAty lot = open(ZhiShiMapAty.class, intent);
        pass(1500); // the map loads, the wait for a fix begins
        // The first fix; the target panel then offers A004, since the order's B1-15 has no spot of
        // that name on this map.
        lot(lot, 29, 41);
        ParkingTargetControlFragment target = (ParkingTargetControlFragment) bottom(lot);
        assertEquals("A004", target.tvInfo.getText().toString());
        // Confirming the target swaps the bottom panel for route control, which happens later,
        // hence the poll.
        target.btnOK.performClick();
        until(() -> bottom(lot) instanceof ParkingRouteControlFragment);
        // Removing the controller before destroying it keeps close from destroying this screen a
        // second time.
        opened.remove(opened.size() - 1).pause().stop().destroy(); // exit

        Thread.sleep(500); // the card takes one tap per 500 ms
        intent = started(home, card.findViewById(R.id.tv_fragment_locate_car));
        // The second open carries A004 instead of B1-15, so the confirmed spot was remembered.
        assertEquals("A004", ((ParkingBundle) intent.getParcelableExtra(LotMapActivity.ARG_PARKING_BUNDLE)).prakItemName);
        ZhiShiMapAty again = open(ZhiShiMapAty.class, intent);
        pass(1500);
        // A fix away from the target before navigation starts from the route panel.
        lot(again, 10, 1);
        ((ParkingRouteControlFragment) bottom(again)).btnOK.performClick();
        // A fix at 30, 42, one unit from the first fix in each axis, ends the navigation and
        // brings back the target panel.
        lot(again, 30, 42);
        until(() -> bottom(again) instanceof ParkingTargetControlFragment);
        // The directory is listed unfiltered, so exactly one file means the ended navigation wrote
        // one record and nothing else is there.
        File[] records = again.getExternalFilesDir("").listFiles();
        assertEquals(1, records.length);
        NavRecorder record = new Gson().fromJson(new FileReader(records[0]), NavRecorder.class);
        // The last capture is the final fed x of 30, compared as a double within 1e-9.
        assertEquals(30, record.locationCaptures.get(record.locationCaptures.size() - 1).point.x, 1e-9);
        assertNotNull(record.endPoint);
    }

    /** The reservation card's 室内导航 opens the map-engine find-car screen, whose fixes plan the route to the order's space. */
    @Test
    public void findCarFromTheReservationCard() throws Exception {
        NewHostMainAty home = open(NewHostMainAty.class, null);
        Intent intent = started(home, card(home, "R30002").findViewById(R.id.tv_nav_in));
        // The fed beacon radio is switched on before the screen starts, so its scan has adverts to
        // receive.
        BeaconFeed.radioOn();
        DefaultParkingView view = open(DefaultParkingView.class, intent);
        View tip = view.findViewById(com.midaza.parking.R.id.parking_navigationTipView);
        // Up to 40 rounds of one simulated second, stopping as soon as the navigation tip shows.
        for (int i = 0; i < 40 && tip.getVisibility() != View.VISIBLE; i++) {
            // Three beacons of major 10001; the last argument is -59 for minor 1 and -99 for
            // minors 2 and 3, so minor 1 stands far apart from the others.
            for (int minor = 1; minor <= 3; minor++) BeaconFeed.advertise(BEACON_UUID, 10001, minor, -59, minor == 1 ? -59 : -99);
            pass(1000);
        }
        // The tip names the order's floor and space once a route has been planned.
        assertEquals("B1层 A003", text(view.findViewById(com.midaza.parking.R.id.parking_tvNavigationCarNumber)));
    }

    /** Storage refused before: the find-car screen explains why, and its 确定 asks for it again. */
    @Test
    public void refusedStorageAskedAgainFromTheRationale() throws Exception {
        NewHostMainAty home = open(NewHostMainAty.class, null);
        Intent intent = started(home, card(home, "R30002").findViewById(R.id.tv_nav_in));
        String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denying storage and having the platform report that a rationale should be shown is the
        // state after one refusal.
        shadowOf(app).denyPermissions(storage);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        DefaultParkingView view = open(DefaultParkingView.class, intent);
        // The rationale dialog comes after the screen's own startup work, so it is polled for.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请允许读写数据", shadowOf(rationale).getMessage().toString());
        // BUTTON_POSITIVE is the 确定 button.
        View ok = rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // Runs the click's posted work, so the permission request has been made before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The request must ask for storage alone.
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(view).getLastRequestedPermission().requestedPermissions));
    }

    /** The indoor hand-over: mid-route, a push that a reservation's space is occupied opens find-car for that order (homeVehicleByLight). */
    @Test
    public void occupiedReservationHandsOverToFindCar() throws Exception {
        // A drive towards park 107 is the screen the push arrives on; its start matches the fed
        // location.
        Intent navigation = new Intent(app, AllCustomNaviActivity.class)
                .putExtra("start", new com.amap.api.services.core.LatLonPoint(29.5572, 106.5770))
                .putExtra("end", new com.amap.api.services.core.LatLonPoint(29.5762, 106.5339)).putExtra("parkId", "107");
        AllCustomNaviActivity drive = open(AllCustomNaviActivity.class, navigation);
        NotificationMessage push = new NotificationMessage();
        push.notificationTitle = "车位占用提醒";
        // The extras arrive as a JSON string: type 2 with isOccupy 1 and the reservation's plate
        // form the occupied-space case.
        push.notificationExtras = "{\"type\":\"2\",\"title\":\"车位占用提醒\",\"isOccupy\":1,\"plateNo\":\"渝P13579\"}";
        // The receiver is called directly, with the driving screen as its context.
        new MyJPushMessageReceiver().onNotifyMessageArrived(drive, push);
        // The hand-over happens after posted work, so the started Intent is polled for.
        until(() -> shadowOf(drive).peekNextStartedActivity() != null);
        Intent indoor = shadowOf(drive).getNextStartedActivity();
        assertEquals(DefaultParkingView.class.getName(), indoor.getComponent().getClassName());
        // Searching the extras' string form lets the check hold whichever keys carry the park code
        // and the space.
        assertTrue(String.valueOf(indoor.getExtras()).contains("04KI06"));
        assertTrue(String.valueOf(indoor.getExtras()).contains("A003"));
    }

    /**
     * Home's voice button; a destination with two parks asks which, the first (reservable) shows
     * its sheet and asks the entry time, and a time opens the reservation's confirmation.
     */
    @Test
    public void voiceFromHome() throws Exception {
        NewHostMainAty home = open(NewHostMainAty.class, null);
        // Home has finished its first park load before the voice button is used.
        until(() -> home.getViewDelegate().getPresenter().getParkList() != null);
        // Discards earlier speech, so heard collects only what is said from the tap on; the final
        // check skips its first entry.
        SpeechSynthesizer.takeSpoken();
        home.findViewById(R.id.img_aiui).performClick();
        // A map query whose slot is the place and whose result gives longitude then latitude, the
        // same point as the drive's end in the hand-over test.
        SpeechFeed.say("我要去观音桥", "{\"service\":\"mapU\",\"semantic\":[{\"slots\":[{\"value\":\"观音桥\"}]}],"
                + "\"data\":{\"result\":[{\"location\":\"106.5339,29.5762\"}]}}");
        // Two parks near the destination make the assistant ask which; speech can take seconds,
        // hence 8000 ms.
        until(() -> spoken("终点是第几个?"), 8000);
        assertEquals("终点是第几个?", text(home.findViewById(R.id.tv_voice_content)));
        // normValue 1 picks the first park offered.
        SpeechFeed.say("第一个", "{\"service\":\"OS4076753984.v1\",\"semantic\":[{\"slots\":[{\"value\":\"一\",\"normValue\":\"1\"}]}]}");
        until(() -> spoken("如需预约请告诉我入场时间"), 8000);
        // Identity comparison: the sheet now on the map is the park-info sheet itself.
        assertTrue(home.getViewDelegate().getBottomViewManger().getCurMapBottomView() == home.getViewDelegate().getParkingInfoView());
        until(() -> home.getViewDelegate().getParkingInfoView().getParkingInfo() != null); // the sheet's park loads
        assertEquals("观音桥步行街停车场", home.getViewDelegate().getParkingInfoView().getParkingInfo().getName());
        // Entry time two hours ahead in the local zone: 120 * 60_000 ms is 7,200,000 ms, formatted
        // as the suggestDatetime the time slot carries.
        String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + 120 * 60_000L));
        // normValue is a JSON string inside the JSON, hence the doubled escaping.
        SpeechFeed.say("两小时后", "{\"service\":\"OS4076753984.time\",\"semantic\":[{\"slots\":[{\"value\":\"两小时后\","
                + "\"normValue\":\"{\\\"suggestDatetime\\\":\\\"" + time + "\\\"}\"}]}],\"answer\":{\"text\":\"好的\"}}");
        until(() -> shadowOf(home).peekNextStartedActivity() != null, 8000);
        assertEquals(ConfirmAppointActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Called only to move the latest speech into heard; its result is ignored.
        spoken("");
        // After the first entry, in order: the two questions and the payment prompt that comes
        // with the confirmation.
        assertEquals(Arrays.asList("终点是第几个?", "如需预约请告诉我入场时间", "请在手机上确认支付"), heard.subList(1, heard.size()));
    }

    // ************************ helpers ************************

    private static final String BEACON_UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";

    /** The home card of the order (the pager swiped to it), once shown. */
    private static View card(NewHostMainAty home, String orderNo) throws Exception {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // One-element array, so the lambda below can store the index it finds.
        int[] index = {-1};
        // Polls until the adapter exists and holds the order's card, since the orders load after
        // the screen starts.
        until(() -> (index[0] = index(pager.getAdapter(), orderNo)) >= 0);
        // Jumps without animation, so the card becomes the current page at once.
        pager.setCurrentItem(index[0], false);
        // instantiateItem returns the fragment the pager holds for that position, creating it when
        // there is none.
        Fragment card = (Fragment) pager.getAdapter().instantiateItem(pager, index[0]);
        // The fragment's view exists only once the looper has run its creation.
        until(() -> card.getView() != null);
        return card.getView();
    }

    /**
     * Position of the order's card, or -1 when the adapter is still null or no card matches.
     */
    private static int index(PagerAdapter adapter, String orderNo) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Reads each card's HomeIndicator from its data argument; the adapter must be a
            // FragmentStatePagerAdapter.
            Fragment f = ((android.support.v4.app.FragmentStatePagerAdapter) adapter).getItem(i);
            if (orderNo.equals(((HomeIndicator) f.getArguments().getSerializable("data")).getOrderNo())) return i;
        }
        return -1;
    }

    /** Whether text has been spoken (each text begun is kept in heard). */
    private boolean spoken(String text) {
        // Takes new speech into heard before checking, so polling keeps everything seen.
        heard.addAll(SpeechSynthesizer.takeSpoken());
        return heard.contains(text);
    }

    /** The screen a tap on view starts. */
    private static Intent started(Activity from, View view) throws Exception {
        view.performClick();
        // The app may start the screen from posted work, so the Intent is polled for;
        // getNextStartedActivity then consumes it, so the next tap's wait sees only a new one.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void lot(Activity lot, double x, double y) throws InterruptedException {
        // One lot-map fix at x, y with -1 as the third argument, then 100 ms so the map handles
        // it.
        LocationFeed.locate(x, y, -1);
        pass(100);
    }

    /** Lets ms pass on the main looper's clock and the wall clock (the app's Rx timers). */
    private static void pass(long ms) throws InterruptedException {
        // Each 20 ms step idles the main looper by 20 ms and sleeps 20 ms real time, so
        // looper-posted and wall-clock timers both fire; 1500 ms takes 75 steps, and 30 ms rounds
        // up to two steps.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Passes time until done holds, at most ms. */
    private static void until(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        // Checks before each step, so a condition already true costs nothing; once ms is used up
        // it checks once more and fails with timed out.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 20) pass(20);
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Fragment bottom(ZhiShiMapAty lot) {
        // The lot map's bottom panel: target control before a target is confirmed and after a
        // navigation ends, route control in between.
        return lot.getSupportFragmentManager().findFragmentById(com.zalvania.demo.lot.R.id.content_bottom);
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown;
        // the controller is kept for close.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
