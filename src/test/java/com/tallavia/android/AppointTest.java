/*
 * Drives the reservation screens end to end with the helpers of AppointServerTest. Each test logs
 * in, seeds ReserveCache or the API with a reservation, and opens a screen from an intent. It
 * waits with pass until loaded data shows, taps at a person's pace, and then checks the screen
 * started next, its extras, or what was left in ReserveCache, CacheManager, the lock records of
 * server or a BleLock. Moving from screen to screen relies on the shadow's queue of started
 * intents: next only reads the class, while follow also opens it so the after hook closes it.
 */
package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.midaza.positionsdk.positioning.blescan.BleLock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallavia.android.activity.appoint.AlreadyPayRecordActivity;
import com.tallavia.android.activity.appoint.AppointPrepareActivity;
import com.tallavia.android.activity.appoint.AppointSearchActivity;
import com.tallavia.android.activity.appoint.AppointTimeOutActivity;
import com.tallavia.android.activity.appoint.ApponitParkingInfoActivity;
import com.tallavia.android.activity.appoint.ArrearageActivity;
import com.tallavia.android.activity.appoint.ConfirmAppointActivity;
import com.tallavia.android.activity.appoint.CostRuleActivity;
import com.tallavia.android.activity.appoint.NoEntryCountDownActivity;
import com.tallavia.android.activity.appoint.OrderDetailsActivity;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.BindMode;
import com.tallavia.android.entity.ReserveRules;
import com.tallavia.android.entity.reserve.ReserConfirm;
import com.tallavia.android.entity.reserve.ReservePark;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reservation jobs from their screens against the stand-in, and the slips mended on their way. */
public class AppointTest extends AppointServerTest {

    /**
     * One hour in milliseconds (3600 s × 1000), used to place reservation ends ahead of the wall
     * clock.
     */
    private static final long HOUR = 3600_000L;

    /** The confirm screen's fee from the park's rule to the end chosen; the order goes to the cashier (type 2) with it. */
    @Test
    public void confirmOrdersToTheCashier() throws Exception {
        login("13900000011");
        // The confirm screen needs a bound plate, so one is added through the API first. call
        // returns null on failure, so a failed bind fails the test with a NullPointerException on
        // getStatus rather than a wrong status.
        BindMode bound = call(l -> APIManager.get().addPlate("渝A77777", "0", l));
        assertEquals(0, bound.getStatus());
        // Writes what the confirm screen reads: park 101, place type 1 and an end 90 × 60 000 = 5
        // 400 000 ms ahead.
        reserve(101, 1, System.currentTimeMillis() + 90 * 60_000L);
        ConfirmAppointActivity confirm = open(ConfirmAppointActivity.class, null);
        // pass does not fail on timeout; the assertion after it reports the text actually shown if
        // 5 s go by.
        pass(5000, () -> "5.00".equals(text(confirm, R.id.tv_money)));
        // 90 minutes end 30 minutes into the second hour, so two hourly steps are charged.
        assertEquals("5.00", text(confirm, R.id.tv_money)); // 3.00 the first hour, 2.00 the next begun
        // tap waits 550 ms before clicking so the app's 500 ms click guard does not drop it. It
        // runs started services afterwards; the pay tap shows a dialog whose OK sends the order.
        tap(confirm.findViewById(R.id.tv_play));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        pass(5000, () -> shadowOf(confirm).peekNextStartedActivity() != null);
        // Taking the intent off the queue, not just peeking, leaves the queue empty for any later
        // check.
        Intent cashier = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(2, cashier.getIntExtra("type", 0));
        // The fee travels as a whole count of hundredths, so the 5.00 shown becomes 500.
        assertEquals(500L, ((ApponintOrderStatus) cashier.getSerializableExtra("data")).getPostage().longValue());
    }

    /** The park's reservation info and the space type with an end each reserve into the confirm screen (ReserveCache as the map's chooser sets it); the plates to choose. */
    @Test
    public void infoAndPrepareReserveIntoConfirm() throws Exception {
        login(OWNER);
        // Park 0 is put in ReserveCache first, so the later check for 103 proves the info screen
        // wrote it.
        reserve(0, 1, System.currentTimeMillis() + HOUR);
        // The park is built with Gson from JSON, as an answer would carry it: id 103 with string
        // coordinates.
        ReservePark park = new Gson().fromJson("{\"parkId\":103,\"parkName\":\"洪崖洞停车场\",\"parkLat\":\"29.5627\",\"parkLng\":\"106.5784\"}", ReservePark.class);
        ApponitParkingInfoActivity info = open(ApponitParkingInfoActivity.class, new Intent().putExtra("data", park)
                .putExtra("userLng", "106.5770").putExtra("userLat", "29.5572"));
        // Waits up to 5 s for tv_cw to read 2/2 before the appoint tap, so the tap does not race
        // the screen's load.
        pass(5000, () -> "2/2".equals(text(info, R.id.tv_cw)));
        tap(info.findViewById(R.id.btn_appoint));
        // next only reads the started class; the confirm screen itself is never opened here.
        assertEquals(ConfirmAppointActivity.class.getName(), next(info));
        assertEquals(103, ReserveCache.get().getParkId());

        // The prepare screen takes the park id as the string "104", while ReserveCache holds it as
        // a number.
        AppointPrepareActivity prepare = open(AppointPrepareActivity.class, new Intent().putExtra("parkId", "104").putExtra("parkName", "朝天门广场停车场"));
        pass(5000, () -> !prepare.findViewById(R.id.tv_noxianshi).isEnabled());
        tap(prepare.findViewById(R.id.tv_xianshi));
        // The time row opens a picker dialog; its submit confirms the value the picker starts on.
        tap(prepare.findViewById(R.id.layout_choose_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit));
        tap(prepare.findViewById(R.id.btn_appoint));
        assertEquals(ConfirmAppointActivity.class.getName(), next(prepare));
        assertEquals(104, ReserveCache.get().getParkId());
        assertEquals(2, ReserveCache.get().getPlaceType());
        // Only checks that the chosen end lies after now, since the picker's default depends on
        // the clock.
        assertTrue(ReserveCache.get().getSelectTime() > System.currentTimeMillis());
    }

    /** Paid at the cashier (free here) the countdown before entry opens; a reservation past its time with no car opens the timed-out screen. */
    @Test
    public void countdownThenTimedOut() throws Exception {
        login("13900000012");
        BindMode bound = call(l -> APIManager.get().addPlate("渝A66666", "0", l));
        assertEquals(0, bound.getStatus());
        // Creates the occupying order directly through the API: park "104", the bound plate, and
        // an end one hour ahead as a millisecond string.
        ReserConfirm order = call(l -> ReserveImpl.get().createOccupyOrder("104", "", "渝A66666",
                String.valueOf(System.currentTimeMillis() + HOUR), "0", "2", l));
        // The cashier gets the new order number with a fee of 0 and type 2, the same way the
        // confirm screen sends it.
        OrderConfirmActivity cashier = open(OrderConfirmActivity.class, new Intent()
                .putExtra("data", new ApponintOrderStatus(order.getOrderNo(), 0L)).putExtra("type", 2));
        // Waits until the self-pay option is selected before paying.
        pass(2000, () -> cashier.findViewById(R.id.selfpay_layout).isSelected());
        tap(cashier.findViewById(R.id.btn_pay));
        assertEquals(NoEntryCountDownActivity.class.getName(), next(cashier));

        // Switches to OWNER, whose orders include R30003, the reservation checked next.
        login(OWNER);
        // A bare Activity serves as the context Utils starts from, so the screen it starts can be
        // read off that activity's shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.reserOrderDetail(from, "R30003", "", null);
        assertEquals(AppointTimeOutActivity.class.getName(), next(from));
    }

    /** The owing reservation's page; the lock refused while owing; paid from the balance, then lowered; navigation out opens. */
    @Test
    public void owingPaidThenLockLowered() throws Exception {
        login(OWNER);
        // A cached current location is set before the page opens.
        CacheManager.getInstance().setCurrentLocation(new LatLonPoint(29.5572, 106.5770));
        ArrearageActivity page = page("R30001");
        pass(3000, () -> "¥12.00".equals(text(page, R.id.total_view)));
        // Tried while still owing: pass waits up to 1 s in case the lock goes down, and the
        // assertion then proves it stayed up.
        tap(shown(page, R.id.tv_pull_down));
        pass(1000, () -> server.lockDown("MS-B06"));
        assertFalse(server.lockDown("MS-B06"));
        tap(shown(page, R.id.btn_pay));
        // follow waits for the cashier, opens it and tracks it, so the after hook pauses, stops
        // and destroys it.
        OrderConfirmActivity cashier = follow(page);
        pass(3000, () -> cashier.findViewById(R.id.selfpay_layout).isSelected());
        tap(cashier.findViewById(R.id.btn_pay));
        // Waits up to 8 s for the cashier to finish after paying, before the page is tried again.
        pass(8000, cashier::isFinishing);
        tap(shown(page, R.id.tv_pull_down));
        pass(3000, () -> server.lockDown("MS-B06"));
        assertTrue(server.lockDown("MS-B06"));
        tap(shown(page, R.id.tv_navigation_out));
        // Only checks that navigation started some screen, whatever its class.
        assertTrue(next(page) != null);
    }

    /** Offline: the page's Bluetooth connect finds the space's lock by name, its password answered, and the lock lowered over BLE. */
    @Test
    public void offlineLockLoweredOverBle() throws Exception {
        login(OWNER);
        ArrearageActivity page = page("R30001");
        // Turning the network off also broadcasts the connectivity change and idles the looper, so
        // the page sees it before the Bluetooth tap. The after hook turns it back on.
        network(false);
        BleLock.radio(true);
        // Registers a lock under the space's name with the code 606606 and false, and keeps it, so
        // the test can later ask whether it is down. The after hook clears these records with
        // BleLock.clear.
        BleLock lock = BleLock.put("MS-B06", "606606", false, null);
        tap(shown(page, R.id.tv_connect_bluetooth));
        // Waits up to 3 s for the success toast; the assertion then reports whatever toast was
        // last shown.
        pass(3000, () -> "蓝牙连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("蓝牙连接成功", ShadowToast.getTextOfLatestToast());
        tap(shown(page, R.id.tv_pull_down));
        // Waits up to 2 s for the lowering to reach the registered lock.
        pass(2000, lock::isDown);
        assertTrue(lock.isDown());
    }

    /** The fee breakdown asked by the order's number; the paid records; the cost rules by their type. */
    @Test
    public void breakdownRecordsAndRules() throws Exception {
        login(OWNER);
        // The breakdown screen gets the record id, the order number and isAppointPay false.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("recordId", "30001")
                .putExtra("orderNo", "P50001").putExtra("isAppointPay", false));
        pass(3000, () -> "总金额:¥12.00".equals(text(details, R.id.tv_totalfee)));
        assertEquals("总金额:¥12.00", text(details, R.id.tv_totalfee));
        AlreadyPayRecordActivity records = open(AlreadyPayRecordActivity.class, new Intent().putExtra("recordId", "30001"));
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        // getChildCount counts the rows laid out, not the adapter's items; with a single record
        // the two agree.
        pass(3000, () -> rows.getChildCount() == 1);
        assertEquals(1, rows.getChildCount()); // the reservation fee, paid when reserved
        // Builds the rules with Gson, with costType 2 and one line.
        ReserveRules rules = new Gson().fromJson("{\"costType\":2,\"list\":[{\"timeStr\":\"首小时\",\"priceStr\":\"3.00元\"}]}", ReserveRules.class);
        CostRuleActivity cost = open(CostRuleActivity.class, new Intent().putExtra("data", rules));
        assertTrue(text(cost, R.id.tv_reules_title).endsWith("按时长计费"));
    }

    /** Park search by keyword, 30 a page, the next page on a pull up at the end; a pick kept in the history. */
    @Test
    public void searchPagedAndKept() throws Exception {
        login(OWNER);
        // Clears the history first, so the final size of 1 counts only this test's pick.
        CacheManager.getInstance().clearAppointParkSearchHistory();
        AppointSearchActivity search = open(AppointSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("停车");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // Typing the keyword loads the first page of 30.
        pass(3000, () -> rows.getAdapter().getItemCount() == 30);
        rows.scrollToPosition(29);
        // The supplier never holds, so this always lets about 200 ms pass (10 rounds of 20 ms) for
        // the scroll to settle.
        pass(200, () -> false);
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // An upward drag of 300 px (from y 400 to y 100 in 100 ms) fed straight to the refresh
        // layout, at the list's end, asks for the next page.
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // 35 = the first page of 30 plus 5 more on the second.
        pass(3000, () -> rows.getAdapter().getItemCount() == 35);
        assertEquals(35, rows.getAdapter().getItemCount());
        // A touch dispatched through the window, not performClick, because the rows react to touch
        // listeners.
        touch(rows.getChildAt(0));
        assertEquals(1, CacheManager.getInstance().getAppointParkSearchHistory().size());
    }

    /** A park with timed spaces only: the prepare screen reserves a timed space (type 2) without a tap on it. */
    @Test
    public void prepareAtATimedOnlyParkReservesATimedSpace() throws Exception {
        login(OWNER);
        AppointPrepareActivity prepare = open(AppointPrepareActivity.class, new Intent().putExtra("parkId", "104").putExtra("parkName", "朝天门广场停车场"));
        pass(5000, () -> !prepare.findViewById(R.id.tv_noxianshi).isEnabled());
        tap(prepare.findViewById(R.id.layout_choose_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit));
        tap(prepare.findViewById(R.id.btn_appoint));
        assertEquals(ConfirmAppointActivity.class.getName(), next(prepare));
        // Type 2 is reserved even though tv_xianshi was never tapped.
        assertEquals(2, ReserveCache.get().getPlaceType());
    }

    /** An end later in this very hour leaves nothing to pick: the expiry tip, not a picker whose confirm throws. */
    @Test
    public void endPickerWithNothingToPickTellsExpiry() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The end is set to mm:59:59.000 of the current hour. For example, at 14:20 it becomes
        // 14:59:59.000, which leaves no later whole time to pick.
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.set(java.util.Calendar.MINUTE, 59);
        end.set(java.util.Calendar.SECOND, 59);
        end.set(java.util.Calendar.MILLISECOND, 0);
        // The listener ignores the time; a listener is set only because the dialog delivers to
        // one.
        new com.tallavia.android.widget.ChooseEndTimeDialog(from, end.getTimeInMillis()).setTimeListener(time -> { }).show();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // If a picker shows anyway, its submit is tapped, so either way the test ends on the toast
        // check.
        if (picker != null && picker.isShowing()) {
            tap(picker.findViewById(R.id.pickerview_submit));
        }
        assertEquals("时间已过期", ShadowToast.getTextOfLatestToast());
    }

    // ************************ helpers ************************

    private static void reserve(long parkId, int placeType, long end) {
        // Sets on the ReserveCache singleton what the map's chooser would, before a screen that
        // reads them opens.
        ReserveCache.get().setParkId(parkId);
        ReserveCache.get().setPlaceType(placeType);
        ReserveCache.get().setSelectTime(end);
    }

    /** The reservation's page, as its card opens it (Utils by its page code). */
    private ArrearageActivity page(String orderNo) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty second argument and a null last one are passed, so the order number alone
        // chooses the page to start.
        Utils.reserOrderDetail(from, orderNo, "", null);
        // follow waits up to 10 s, and the cast to ArrearageActivity fails if another screen was
        // started.
        return follow(from);
    }
}
