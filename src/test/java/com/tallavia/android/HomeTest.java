/*
 * Exercises the home screen's jobs under Robolectric: parks around the fed location, the order
 * cards online and offline, the drawer and the more popup, city and destination search, park
 * detail and reserve, drive navigation, adverts, the update download and install, and pushes.
 * locate runs before each test to reset process-wide state: it replaces the update manager's
 * singleton by reflection, clears the app's static screen record, grants the requested permissions
 * and sets the fed location. Screens open through open, which keeps their controllers for close to
 * tear down. Waits poll with until, and taps go through tap, which sleeps past the app's 500 ms
 * click guard and then runs the main looper.
 */
package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.NotificationMessage;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.tallavia.android.activity.appoint.ArrearageActivity;
import com.tallavia.android.activity.main.AllCustomNaviActivity;
import com.tallavia.android.activity.main.MainSearchActivity;
import com.tallavia.android.activity.my.WalletActivity;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.activity.newhost.NewHostMainViewDelegate;
import com.tallavia.android.activity.newhost.NewHotMainMapPresenter;
import com.tallavia.android.activity.newhost.city.CityActivity;
import com.tallavia.android.activity.newhost.fgt.HostAppintNotNetFgt;
import com.tallavia.android.activity.newhost.fgt.HostAppointFgt;
import com.tallavia.android.activity.newhost.park.ParkDetailActivity;
import com.tallavia.android.activity.web.WebPageActivity;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.event.SearchEvent;
import com.tallavia.android.manager.AppUpdateManager;
import com.tallavia.android.receiver.MyJPushMessageReceiver;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.widget.dialog.AdvertDailog;
import com.tallavia.android.widget.dialog.HomeCashCouponDialog;
import com.tallavia.android.widget.dialog.UpdateTipDialog;
import com.widget.lib.listener.OnLoadDataListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home jobs, from the home screen on, against the backend stand-in. */
public class HomeTest extends ServerTest {

    private static final String PHONE = "13800000001";
    /**
     * Controllers of every screen opened here, destroyed by close in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void locate() throws Exception {
        // A fresh process's update manager (it is process-wide).
        Field manager = AppUpdateManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, new AppUpdateManager() {
        });
        // The new manager gets the application before any screen asks it for a check.
        AppUpdateManager.get().create(RuntimeEnvironment.getApplication());
        // The app's record of its screens is static too: earlier tests' screens are gone.
        try {
            // Pauses and destroys the reported current screen until none is left; an empty record
            // may throw IndexOutOfBoundsException instead, which also ends the loop.
            for (android.app.Activity gone; (gone = AppContext.getLifecycle().getCurrentActivity()) != null; ) {
                AppContext.getLifecycle().onActivityPaused(gone);
                AppContext.getLifecycle().onActivityDestroyed(gone);
            }
        } catch (IndexOutOfBoundsException none) {
            // none left
        }
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so no screen stops to ask.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Every test starts from the same fed fix in Chongqing, which the city label and the park
        // distances below depend on.
        AMapLocationClient.setFeedLocation(29.5572, 106.5770);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy(); // the voice assistant is process-wide
    }

    /** The fix names the city and loads the parks around it as markers; a marker's sheet, the list sheet by distance, the type filter, and none far away. */
    @Test
    public void mapAroundTheFix() throws Exception {
        NewHostMainAty home = home();
        NewHostMainViewDelegate view = home.getViewDelegate();
        NewHotMainMapPresenter map = view.getPresenter();
        assertEquals("重庆市", text(home.findViewById(R.id.tv_city)));
        // Five parks around the fix, the first in the list being the nearest.
        assertEquals(5, map.getParkList().size());
        ParkListEntity.MainEntityItem nearest = map.getParkList().get(0);
        assertEquals("解放碑地下停车场", nearest.getParkName());
        // The nearest park's marker opens its info sheet; the wait ends when that sheet shows 86.
        map.onMarkerClick(map.getParkCurentMarker(nearest));
        until(() -> view.getParkingInfoView() != null && "86".equals(text(home.findViewById(R.id.tv_number_have))));

        // The list sheet sorts by distance, so its first and last rows are the nearest and the
        // farthest park.
        view.showNavList();
        until(() -> view.getParkingListBottomView().getParkList() != null);
        List<ParkListEntity.MainEntityItem> sheet = view.getParkingListBottomView().getParkList();
        assertEquals("解放碑地下停车场", sheet.get(0).getParkName());
        assertEquals("人民大礼堂停车场", sheet.get(sheet.size() - 1).getParkName());

        // Type 1 with a reload leaves one park, the roadside one.
        map.setParkType("1");
        map.onLoadData();
        until(() -> map.getParkList().size() == 1);
        assertEquals("民族路路侧停车位", map.getParkList().get(0).getParkName());

        // Moving the map far from every park shows the empty-area bubble, whose first child holds
        // its text.
        map.moveLocation(29.5144, 106.5136);
        until(() -> home.findViewById(R.id.map_bubble).isShown());
        assertEquals("此区域附近没有停车场", text(((android.view.ViewGroup) home.findViewById(R.id.map_bubble)).getChildAt(0)));
    }

    /** The appointment card's fee tap keeps the order's state; back home the cards reload; offline, the card kept for that plate opens the fee page from it. */
    @Test
    public void offlineAppointmentCardOpensItsPage() throws Exception {
        // Logged in before home is built, so the order cards load for this account.
        login(PHONE);
        ActivityController<NewHostMainAty> controller = Robolectric.buildActivity(NewHostMainAty.class).setup();
        opened.add(controller);
        NewHostMainAty home = controller.get();
        until(() -> card(home, HostAppointFgt.class) != null);
        // tap waits 550 ms first, so the app's click guard does not drop the tap.
        tap(card(home, HostAppointFgt.class).findViewById(R.id.tv_pay));
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(OrderConfirmActivity.class.getName(), next(home));
        // The card before the resume, so the wait below can tell a reloaded card by identity.
        View shown = card(home, HostAppointFgt.class);
        controller.pause().resume(); // back home: the cards reload
        until(() -> card(home, HostAppointFgt.class) != null && card(home, HostAppointFgt.class) != shown);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and sending the connectivity broadcast puts home offline,
        // which swaps in the offline card.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> card(home, HostAppintNotNetFgt.class) != null);
        // The offline card shows the space of the order kept for that plate.
        assertEquals("B-06", text(card(home, HostAppintNotNetFgt.class).findViewById(R.id.tv_parkItemNo)));
        tap(card(home, HostAppintNotNetFgt.class).findViewById(R.id.tv_ok));
        // The offline card's button starts the page at once, without a poll.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ArrearageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("parking", page.getStringExtra("code"));
    }

    /** Each drawer entry opens its screen for a logged-in user; the balance opens the wallet, through login when logged out (key 11). */
    @Test
    public void drawerEntries() throws Exception {
        NewHostMainAty home = home();
        // Logged out, the balance goes to login first.
        tap(home.findViewById(R.id.ll_money));
        assertEquals("com.tallavia.android.activity.login.LoginActivity", next(home));
        login(PHONE);
        // entries and screens are parallel arrays: entry i must start screen i, named relative to
        // the activity package.
        int[] entries = {R.id.layout_userinfo, R.id.layout_car_manager, R.id.layout_park_record, R.id.layout_charge_record,
                R.id.layout_voucher, R.id.layout_feedback, R.id.layout_share, R.id.layout_setting, R.id.ll_money, R.id.ll_coupon, R.id.ll_integral};
        String[] screens = {"my.UserInfoActivity", "my.PlateManagerActivity", "my.ParkingRecordActivity", "my.ChargeRecordActivity",
                "voucher.InvoiceAndReimbursementActivity", "my.FeedbackActivity", "my.InvitationActivity", "my.SettingActivity",
                "my.WalletActivity", "my.CouponActivity", "my.IntegralActivity"};
        for (int i = 0; i < entries.length; i++) {
            // Each tap sleeps 550 ms, so the eleven entries take over six seconds.
            tap(home.findViewById(entries[i]));
            // next consumes each started Intent, so every entry's check sees only its own.
            assertEquals("com.tallavia.android.activity." + screens[i], next(home));
        }
    }

    /** A city picked from the list moves the map there and names it (not its code); hot cities come from the server. */
    @Test
    public void cityPickedFromTheList() throws Exception {
        NewHostMainAty home = home();
        // Opened while home stays alive, so home can show the pick.
        CityActivity city = open(CityActivity.class, null);
        // The screen first shows the fed position's city.
        until(() -> text(city.findViewById(R.id.tv_position)).equals("重庆市"));
        EditText search = city.findViewById(R.id.edit_search);
        tap(search);
        search.setText("北京");
        RecyclerView rows = city.findViewById(R.id.search_recycler);
        until(() -> rows.getChildCount() > 0);
        // The first row of the 北京 search results is picked.
        tap(rows.getChildAt(0));
        until(() -> "北京市".equals(text(home.findViewById(R.id.tv_city))));
        // The map's park list is replaced by the single park around the new city.
        until(() -> home.getViewDelegate().getPresenter().getParkList() != null
                && home.getViewDelegate().getPresenter().getParkList().size() == 1);
        assertEquals("天安门东停车场", home.getViewDelegate().getPresenter().getParkList().get(0).getParkName());
    }

    /** A destination searched moves the map there and is kept in the history. */
    @Test
    public void destinationSearchAndHistory() throws Exception {
        NewHostMainAty home = home();
        MainSearchActivity search = open(MainSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("洪崖洞");
        RecyclerView results = search.findViewById(R.id.rv_data);
        // The search results come in asynchronously, so they are polled for.
        until(() -> results.getChildCount() > 0);
        tap(results.getChildAt(0));
        // Home's search field shows the picked destination.
        until(() -> "洪崖洞".equals(text(home.findViewById(R.id.tv_search))));
        // A second search screen shows the history the first pick stored.
        MainSearchActivity again = open(MainSearchActivity.class, null);
        RecyclerView history = again.findViewById(R.id.rv_history);
        until(() -> history.getChildCount() > 0);
        assertEquals("洪崖洞", text(history.getChildAt(0).findViewById(R.id.item_name)));
    }

    /** A park's detail from the stand-in; its reserve takes that park into ReserveCache, not the last sheet's. */
    @Test
    public void parkDetailAndReserve() throws Exception {
        // Reset to 0, so the assertion below passes only if the reserve wrote 104.
        ReserveCache.get().setParkId(0);
        // Park and user coordinates go as strings; the user point is the fed location, which gives
        // the 1.4km shown.
        Intent intent = new Intent().putExtra("parkId", "104").putExtra("userLat", "29.5572").putExtra("userLng", "106.5770");
        ParkDetailActivity detail = open(ParkDetailActivity.class, intent);
        until(() -> "朝天门广场停车场".equals(text(detail.findViewById(R.id.parkDetailName))));
        assertEquals("6.00元/小时", text(detail.findViewById(R.id.parkDetailPrice)));
        assertEquals("1.4km", text(detail.findViewById(R.id.parkDetailDist)));
        tap(detail.findViewById(R.id.parkDetailAppointBtn));
        // The latest dialog is the time chooser the reserve button opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_time));
        assertEquals(104, ReserveCache.get().getParkId());
        assertEquals(2, ReserveCache.get().getPlaceType());
    }

    /** Drive navigation to a park; the distance left falls as the fed location moves. */
    @Test
    public void navigationFollowsTheFeed() throws Exception {
        // The cached location and the route start are the same point as the fed location.
        CacheManager.getInstance().setCurrentLocation(new LatLonPoint(29.5572, 106.5770));
        Intent intent = new Intent().putExtra("start", new LatLonPoint(29.5572, 106.5770))
                .putExtra("end", new LatLonPoint(29.5666, 106.5869)).putExtra("parkId", "104");
        AllCustomNaviActivity nav = open(AllCustomNaviActivity.class, intent);
        TextView left = nav.findViewById(R.id.tv_nav_retain);
        // 1.4 km from the start to park 104 before any move.
        until(() -> text(left).equals("剩余 1.4公里"));
        AMapLocationClient.setFeedLocation(29.5620, 106.5820);
        // The pattern accepts any three-digit metre count from 600 to 699.
        until(() -> text(left).matches("剩余 6\\d\\d米"));
    }

    /** The advert popup's picture opens its page on the stand-in. */
    @Test
    public void advertOpensItsPage() throws Exception {
        NewHostMainAty home = home();
        // Built and shown directly, without waiting for home to show it.
        AdvertDailog advert = new AdvertDailog(home);
        // adverts sorts by location, so index 3 is the fourth location in that order.
        advert.setData(adverts().get(3));
        advert.show();
        tap(advert.findViewById(R.id.iv_advert));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server's address plus the advert's path.
        assertEquals(server.url() + "/page/autumn.html", page.getStringExtra("url"));
    }

    /** A newer version is offered; no update shows the advert (location 10), and the next resume the new coupons (the update manager answers every check). */
    @Test
    public void popupsAfterResume() throws Exception {
        // Caches adverts as the splash would, so home has one to show once the update is declined.
        adverts();
        login(PHONE);
        ActivityController<NewHostMainAty> controller = Robolectric.buildActivity(NewHostMainAty.class).setup();
        opened.add(controller);
        // The update offer comes first; cancelling it lets the advert follow.
        until(() -> ShadowDialog.getLatestDialog() instanceof UpdateTipDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        until(() -> ShadowDialog.getLatestDialog() instanceof AdvertDailog);
        ShadowDialog.getLatestDialog().dismiss();
        // The second resume is what shows the coupon dialog.
        controller.pause().resume();
        until(() -> ShadowDialog.getLatestDialog() instanceof HomeCashCouponDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The update's download shows its progress, then hands the APK to the installer (the package the platform reads from it: this app, signed alike). */
    @Test
    public void downloadThenInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed package and the archive get the same signature, so the downloaded APK
        // reads as this app signed alike.
        Signature signed = new Signature(new byte[]{1, 2, 3});
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signed};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signed};
        // The archive info is registered for the path the update is saved under: the external
        // cache when there is one, else the internal cache.
        File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "meisoo_v2.5.6.apk");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        NewHostMainAty home = home();
        until(() -> ShadowDialog.getLatestDialog() instanceof UpdateTipDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Holds the highest progress seen on the update notification while waiting for the
        // installer Intent.
        int[] progress = {0};
        until(() -> {
            Notification n = shadowOf(nm).getNotification(R.id.NtUpdateClient);
            if (n != null) progress[0] = Math.max(progress[0], n.extras.getInt(Notification.EXTRA_PROGRESS));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // Strictly between 0 and 100 shows a partial progress, not only a start or end state.
        assertTrue(progress[0] > 0 && progress[0] < 100);
        Intent install = shadowOf(app).getNextStartedActivity();
        // ACTION_VIEW with the APK MIME type is how the installer is asked to open the file.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** In the charge tab the list sheet's station rows are navigable rows with their distance (type 1). */
    @Test
    public void stationRowsAreNavigable() throws Exception {
        NewHostMainAty home = home();
        NewHotMainMapPresenter map = home.getViewDelegate().getPresenter();
        tap(home.findViewById(R.id.ll_charge));
        // The charge tab loads two stations, polled for since the load is asynchronous.
        until(() -> map.getChargeList() != null && map.getChargeList().size() == 2);
        home.getViewDelegate().showNavList();
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        // Both station rows are laid out in the list sheet.
        until(() -> rows.getChildCount() == 2);
        assertTrue(rows.getChildAt(0).findViewById(R.id.navigation_layout).isShown());
        // The first row shows its distance, 39m.
        assertEquals("39m", text(rows.getChildAt(0).findViewById(R.id.navigation)));
    }

    /** The "more" popup's entries ask a logged-out user to log in, each for its own screen. */
    @Test
    public void morePopupEntries() throws Exception {
        NewHostMainAty home = home();
        // Parallel arrays: entries[i] must start login with keys[i] in its Event extra.
        int[] entries = {R.id.view_0, R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_5};
        int[] keys = {23, 17, 6, 26, 1};
        for (int i = 0; i < entries.length; i++) {
            // The popup is opened again each round, since an entry's tap starts login from it.
            tap(home.findViewById(R.id.view_more));
            PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tap(more.getContentView().findViewById(entries[i]));
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals("com.tallavia.android.activity.login.LoginActivity", login.getComponent().getClassName());
            assertEquals(keys[i], login.getIntExtra("Event", -1));
        }
    }

    /** A push pops up over the top screen and fills the message list; the pop-up opens the message's page. */
    @Test
    public void pushPopsUpAndOpens() throws Exception {
        login(PHONE);
        NewHostMainAty home = home();
        NotificationMessage push = new NotificationMessage();
        push.notificationTitle = "停车优惠活动";
        push.notificationContent = "本周末停车满2小时减5元";
        push.notificationExtras = "{\"type\":\"1\",\"typeTitle\":\"系统消息\",\"title\":\"停车优惠活动\","
                + "\"content\":\"本周末停车满2小时减5元\",\"sysMsgTaskId\":\"5001\"}";
        // The receiver is called directly, with home as its context.
        new MyJPushMessageReceiver().onNotifyMessageArrived(home, push);
        // The pop-up is shown after posted work, so it is polled for until it is showing.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("停车优惠活动", text(pop.findViewById(R.id.msg_pop_title)));
        // The push is also stored, as one unread message.
        assertEquals(1, DBManager.get().loadUnreadCount());
        tap(pop.findViewById(R.id.msg_pop_root));
        // The started Intent is built into a real screen, so its web view loads.
        WebPageActivity page = open(WebPageActivity.class, shadowOf(home).getNextStartedActivity());
        // The page loads HTML data rather than a URL, and that data must hold the push's text.
        until(() -> shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("满2小时减5元"));
    }

    /** A feedback reply push, then the drawer's feedback opens my list (index 1, kept under the phone as the receiver keeps it). */
    @Test
    public void replyPushThenDrawerOpensMyFeedback() throws Exception {
        login(PHONE);
        NewHostMainAty home = home();
        NotificationMessage push = new NotificationMessage();
        // Only the type is sent; the receiver keeps the reply under the logged-in phone.
        push.notificationExtras = "{\"type\":\"reply\"}";
        new MyJPushMessageReceiver().onNotifyMessageArrived(home, push);
        tap(home.findViewById(R.id.layout_feedback));
        // Defaulting to 0 makes a missing extra fail as well as a wrong index.
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("index", 0));
    }

    /** A logged-in user with no orders gets the add-plate card on home. */
    @Test
    public void homeOffersAddPlateWithoutOrders() throws Exception {
        // A second account with no orders.
        login("13900000008");
        NewHostMainAty home = home();
        until(() -> card(home, com.tallavia.android.activity.newhost.fgt.HostAddPlateFgt.class) != null);
    }

    /** The view of the home card of that kind, once shown. */
    private static View card(NewHostMainAty home, Class<?> kind) {
        // First fragment of that class whose view exists; null while none is shown, which is what
        // until polls on.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** The adverts as the splash caches them (by location). */
    private List<AdvertInfo> adverts() throws Exception {
        List<AdvertInfo> list = new ArrayList<>();
        // Fetches the adverts from the server; only success is handled, so a failure leaves the
        // list empty and the wait times out.
        UserImpl.get().getAdvertContent(new OnLoadDataListener<Map<String, List<AdvertInfo>>>() {
            @Override
            public void onSuccess(Map<String, List<AdvertInfo>> data) {
                // The adverts come under the map's result key.
                list.addAll(data.get("result"));
            }
        });
        until(() -> !list.isEmpty());
        // Ascending by location, the order that adverts().get(3) relies on.
        list.sort((a, b) -> a.getLocation() - b.getLocation());
        // Cached where the splash keeps them, so home and its advert dialog find them.
        CacheManager.getInstance().setAdvertContent(list);
        return list;
    }

    private NewHostMainAty home() throws Exception {
        NewHostMainAty home = open(NewHostMainAty.class, null);
        // Home counts as ready once its first park list has arrived.
        until(() -> home.getViewDelegate().getPresenter().getParkList() != null);
        return home;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible; the controller is kept for
        // close.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String next(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // null when nothing was started, so a missing screen fails the assertEquals instead of
        // throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A tap at a person's pace: the app drops a click within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        // 550 ms clears the app's 500 ms window with a margin.
        Thread.sleep(550);
        view.performClick();
        // Runs the main looper's posted work, such as a start the click posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
