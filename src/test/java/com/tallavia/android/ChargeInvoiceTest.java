/*
 * Covers charging and invoices on ServerTest directly, with its own static helpers instead of
 * AppointServerTest's. It grants no permissions in bulk and tracks no opened screens; tap and
 * touch only idle the main looper and run no started services. Each test logs in, opens a screen
 * from an intent named by class, waits with until for text, toasts, dialogs or row counts, and
 * reads started intents off the shadow. It also checks the server's record through direct API
 * calls wrapped in Listener: cards, history and balance.
 */
package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.tallavia.android.activity.pile.ChargeListActivity;
import com.tallavia.android.activity.pile.ChargePayParkingActivity;
import com.tallavia.android.activity.pile.ChargePileActivity;
import com.tallavia.android.activity.pile.ChargePileListActivty;
import com.tallavia.android.activity.pile.ChargeServerOrderActivity;
import com.tallavia.android.activity.pile.PileChargingActivity;
import com.tallavia.android.activity.pile.PilePlateEntryActivity;
import com.tallavia.android.activity.voucher.ChooseInvoiceListActivity;
import com.tallavia.android.activity.voucher.InvoiceCostDetailsActivity;
import com.tallavia.android.activity.voucher.InvoiceDetailActivity;
import com.tallavia.android.activity.voucher.InvoiceHistoryActivity;
import com.tallavia.android.activity.voucher.InvoicePaperActivity;
import com.tallavia.android.activity.voucher.InvoiceResultActivity;
import com.tallavia.android.activity.voucher.MakeOutInvoiceActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.entity.StartChargeResult;
import com.tallavia.android.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Charging and invoices against the stand-in's stations, charges and invoices. */
public class ChargeInvoiceTest extends ServerTest {

    private static final String PHONE = "13800000001";

    /** An unknown code is refused and the scanner reads on; a pile's code opens its first gun. */
    @Test
    public void scannedCodeOpensItsGunAndUnknownIsRefused() throws Exception {
        login(PHONE);
        // Without AppointServerTest's before hook nothing is granted in bulk, so the camera
        // permission is granted on the shadow application before the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PilePlateEntryActivity scanner = open(intent(PilePlateEntryActivity.class));
        // feed delivers a code to the scanner as if it had been read.
        QRCodeView.feed("888888");
        until(() -> "编号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
        // A pile's code; the gun started is that code with 1 appended: 101001 becomes 1010011.
        QRCodeView.feed("101001");
        Intent pile = next(scanner);
        assertEquals(ChargePileActivity.class.getName(), pile.getComponent().getClassName());
        assertEquals("1010011", pile.getStringExtra("gunNo"));
    }

    /**
     * Start sends the user's first plate; the running charge refreshes itself (every 30 s) with
     * more energy; the ring shows its power; stopped, its bill is what the balance lost.
     */
    @Test
    public void chargeStartsWithThePlateRisesStopsAndIsBilled() throws Exception {
        login(PHONE);
        ChargePileActivity pile = open(intent(ChargePileActivity.class).putExtra("gunNo", "1010011"));
        // Waits until the device number text shows the gun, before tapping Start.
        until(() -> text(pile, R.id.device_number).contains("1010011"));
        tap(pile.findViewById(R.id.btn_start));
        // Opens the order screen from the intent the gun's screen started.
        ChargeServerOrderActivity order = open(next(pile));
        until(() -> pile.isFinishing() && !text(order, R.id.tv_du).isEmpty());
        // The charge shows up among the home cards as the one with parkingTypeFrist 3. get()
        // throws if no such card exists, and its plate must be the user's first plate.
        HomeIndicator card = cards().stream().filter(c -> c.getParkingTypeFrist() == 3).findFirst().get();
        assertEquals("渝A12345", card.getPlateNo());
        double first = Double.parseDouble(text(order, R.id.tv_du));
        // idleFor only moves the looper's clock, so a real 1.5 s sleep first lets wall-clock time
        // pass too. Then the 30 s refresh is run.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        until(() -> Double.parseDouble(text(order, R.id.tv_du)) > first);

        // chargeItemNo is the charge order with its first two characters replaced by CI: an order
        // EO123 gives CI123.
        PileChargingActivity ring = open(intent(PileChargingActivity.class)
                .putExtra("chargeItemNo", "CI" + card.getElecOrder().substring(2)).putExtra("plateNumber", "渝A12345"));
        until(() -> "60".equals(text(ring, R.id.tv_power)));
        assertEquals("充电中", text(ring, R.id.tv_status));

        tap(order.findViewById(R.id.tv_pay));
        // tv_negative is the dialog button this flow confirms with; the order screen then
        // finishes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative));
        until(order::isFinishing);
        Listener<ChargeOrderDetail> bill = new Listener<>();
        ChargeImpl.get().gunElecOrderInfo(card.getElecOrder(), bill);
        until(() -> bill.done);
        // Amounts are compared in hundredths: the balance started at 12550, and the bill's money
        // string is scaled by movePointRight(2). A bill of 3.25 gives 325, so 12225 is expected.
        assertEquals(12550 - new BigDecimal(bill.data.getMoney()).movePointRight(2).longValue(), balance());
        ChargePayParkingActivity paid = open(intent(ChargePayParkingActivity.class).putExtra("orderGunNo", card.getElecOrder()));
        // The paid screen shows the same money with a ¥ sign in front.
        until(() -> ("¥" + bill.data.getMoney()).equals(text(paid, R.id.tv_price)));
    }

    /** A new user's balance is under the minimum: the gun's screen asks for a top-up and starts nothing. */
    @Test
    public void balanceUnderMinimumIsRefused() throws Exception {
        login("13900000005");
        ChargePileActivity pile = open(intent(ChargePileActivity.class).putExtra("gunNo", "1010011"));
        // alert waits until a showing dialog with a tv_message view exists, then returns it.
        assertEquals("余额不能低于10.00元,立即充值余额\n开启充电功能", text(alert(), R.id.tv_message));
        assertFalse(pile.findViewById(R.id.btn_start).isClickable());
        // Dismissed first, so isShowing after the tap proves the tap showed the dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        tap(pile.findViewById(R.id.btn_start));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getNextStartedActivity returns null when nothing was started, so no order screen was
        // opened.
        assertNull(shadowOf(pile).getNextStartedActivity());
    }

    /** Start on a faulty gun shows the fault; a gun freed again after a charge takes a finger's tap on Start. */
    @Test
    public void startShowsFaultAndComesBackAfterGreyState() throws Exception {
        login(PHONE);
        ChargePileActivity faulty = open(intent(ChargePileActivity.class).putExtra("gunNo", "1010032"));
        // The first alert the faulty gun shows is dismissed before Start, so the latest dialog
        // checked afterwards is the one the tap shows.
        alert().dismiss();
        tap(faulty.findViewById(R.id.btn_start));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设备故障", text(ShadowDialog.getLatestDialog(), R.id.tv_title));

        Listener<StartChargeResult> other = new Listener<>();
        // Another plate starts a charge on gun 1010021 straight through the API, so that gun is
        // busy when its screen opens.
        ChargeImpl.get().saveGunOrder("渝B67890", "1010021", other);
        until(() -> other.done);
        ChargePileActivity pile = open(intent(ChargePileActivity.class).putExtra("gunNo", "1010021"));
        until(() -> text(pile, R.id.device_number).contains("1010021"));
        assertFalse(pile.findViewById(R.id.btn_start).isClickable());
        Listener<Void> stop = new Listener<>();
        // Stops that charge using the order number from the start result; the gun is free again on
        // the server.
        ChargeImpl.get().stopChange(other.data.getMap().getOrderNo(), stop);
        until(() -> stop.done);
        // The screen learns of the freed gun only when refreshed.
        tap(pile.findViewById(R.id.tv_refresh));
        until(() -> pile.findViewById(R.id.btn_start).isClickable());
        // performClick would run the click listener whatever the clickable flag says. A touch
        // through the window lets the restored clickable state decide.
        touch(pile.findViewById(R.id.btn_start));
        assertEquals(ChargeServerOrderActivity.class.getName(), next(pile).getComponent().getClassName());
    }

    /** Stations near the point, the fast ones only under that filter; a station's guns; a gun's screen. */
    @Test
    public void stationsByKindTheirPilesAndAPile() throws Exception {
        login(PHONE);
        // The map point and the user point are the same here.
        ChargeListActivity stations = open(intent(ChargeListActivity.class).putExtra("longitude", "106.5770")
                .putExtra("latitude", "29.5572").putExtra("userLng", "106.5770").putExtra("userLat", "29.5572"));
        RecyclerView rows = stations.findViewById(R.id.recyclerView);
        until(() -> listed(stations) == 2);
        // The second tab leaves only the fast stations: one of the two.
        tap(stations.findViewById(R.id.tv_tab02));
        until(() -> listed(stations) == 1);
        assertEquals("解放碑地下停车场", text(row(rows, 0), R.id.tv_park_name));
        // Opens the station from a touch on its row; the row's listener starts the station's gun
        // list.
        touch(row(rows, 0));
        ChargePileListActivty piles = open(next(stations));
        RecyclerView guns = piles.findViewById(R.id.recyclerView);
        // The station lists 6 guns; touching the first gives gun 1010011.
        until(() -> listed(piles) == 6);
        touch(row(guns, 0));
        assertEquals("1010011", next(piles).getStringExtra("gunNo"));
    }

    /**
     * With no config cached: a row tap counts it; confirm is off until the chosen orders reach the
     * minimum; the company invoice is submitted and listed as pending for their total.
     */
    @Test
    public void ordersInvoicedToACompanyThenPending() throws Exception {
        login(PHONE);
        ChooseInvoiceListActivity choose = open(intent(ChooseInvoiceListActivity.class));
        RecyclerView rows = choose.findViewById(R.id.recyclerView);
        until(() -> listed(choose) == 6);
        // With no order chosen, confirm starts nothing.
        touch(choose.findViewById(R.id.tv_confirm));
        assertNull(shadowOf(choose).getNextStartedActivity());
        // One order of 12.00 is counted in the summary text, yet confirm stays disabled because
        // that total is below the minimum.
        row(rows, 1).performClick();
        assertEquals("共1个行程，合计¥ 12.00元", text(choose, R.id.css_tv));
        assertFalse(choose.findViewById(R.id.tv_confirm).isEnabled());
        // Checking all rows brings the chosen total to the minimum, so confirm now starts the
        // form.
        tap(choose.findViewById(R.id.tv_check_all));
        tap(choose.findViewById(R.id.tv_confirm));
        Intent makeOut = next(choose);
        // The form's intent is kept so its money extra can be compared with the invoice's total
        // later.
        MakeOutInvoiceActivity form = open(makeOut);
        ((EditText) form.findViewById(R.id.et_invoice_title)).setText("重庆山城数码科技有限公司");
        ((EditText) form.findViewById(R.id.et_invoice_number)).setText("91500103MA5U7K2X3L");
        ((EditText) form.findViewById(R.id.et_mail)).setText("finance@shancheng.example");
        tap(form.findViewById(R.id.tv_submit));
        assertEquals(InvoiceResultActivity.class.getName(), next(form).getComponent().getClassName());
        // The newest entry comes first in the history; state 0 is the pending one.
        InvoiceHistoryEntity.InvoiceHistoryItem newest = history().get(0);
        assertEquals(0, newest.getInvoiceState());
        // The invoice's total must equal the money the choose screen sent, as a long.
        assertEquals(makeOut.getLongExtra("money", 0), newest.getInvoiceTotalPriceLong());
        assertEquals("91500103MA5U7K2X3L", newest.getBuyerTaxNo());
    }

    /** An issued invoice offers no re-apply, its cost details and PDF pages; the refused one is re-applied and pending. */
    @Test
    public void historyDetailPdfAndReapply() throws Exception {
        login(PHONE);
        InvoiceHistoryActivity history = open(intent(InvoiceHistoryActivity.class));
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // Two invoices: row 1 is the issued one and row 0 the refused one.
        until(() -> listed(history) == 2);
        row(rows, 1).performClick();
        InvoiceDetailActivity issued = open(next(history));
        // An issued invoice hides the re-apply button.
        assertFalse(issued.findViewById(R.id.invoice_details_but_application).isShown());
        tap(issued.findViewById(R.id.tv_cost_details));
        assertEquals(InvoiceCostDetailsActivity.class.getName(), next(issued).getComponent().getClassName());
        tap(issued.findViewById(R.id.invoice_details_but_look_over));
        Dialog pdf = ShadowDialog.getLatestDialog();
        // The PDF dialog's pager holds 2 pages.
        assertEquals(2, ((ViewPager) pdf.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The history screen's list is still there, so its other row can be opened afterwards.
        row(rows, 0).performClick();
        InvoiceDetailActivity refused = open(next(history));
        assertTrue(refused.findViewById(R.id.invoice_details_but_application).isShown());
        tap(refused.findViewById(R.id.invoice_details_but_application));
        assertEquals(InvoiceResultActivity.class.getName(), next(refused).getComponent().getClassName());
        // After re-applying, the newest history entry is pending again (state 0).
        assertEquals(0, history().get(0).getInvoiceState());
    }

    /** Paper invoices not given, searched by a park's name; those given on the other tab. */
    @Test
    public void paperInvoicesByTabAndPark() throws Exception {
        login(PHONE);
        InvoicePaperActivity paper = open(intent(InvoicePaperActivity.class));
        // The tab of invoices not given lists 2.
        until(() -> listed(paper) == 2);
        // The search button comes first, then the park's name is typed into et_search.
        tap(paper.findViewById(R.id.btn_search));
        ((EditText) paper.findViewById(R.id.et_search)).setText("洪崖洞");
        until(() -> listed(paper) == 1);
        // The other tab lists the 2 invoices that were given.
        tap(paper.findViewById(R.id.tv_two));
        until(() -> listed(paper) == 2);
    }

    /** A pile number typed wrong by hand is refused and the scanner stays open for another try. */
    @Test
    public void typedWrongPileNumberKeepsTheScanner() throws Exception {
        login(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PilePlateEntryActivity scanner = open(intent(PilePlateEntryActivity.class));
        // The header's right title opens the dialog for typing a number by hand.
        tap(scanner.findViewById(R.id.btn_head_right_title));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edittext)).setText("888888");
        tap(input.findViewById(R.id.ok_btn));
        until(() -> "编号错误".equals(ShadowToast.getTextOfLatestToast()));
        // The scanner is not finished, so another number can be tried.
        assertFalse(scanner.isFinishing());
    }

    /** A garage code with too few parts after backCode= is refused with a tip, not a crash. */
    @Test
    public void shortGarageCodeIsRefused() throws Exception {
        login(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PilePlateEntryActivity scanner = open(intent(PilePlateEntryActivity.class));
        // The value after backCode= is 12_A.
        QRCodeView.feed("https://park.example/garage?backCode=12_A");
        until(() -> "通道号异常".equals(ShadowToast.getTextOfLatestToast()));
        // The scanner finishes after the toast, unlike a wrong pile number.
        assertTrue(scanner.isFinishing());
    }

    // ************************ helpers ************************

    /** The alert (MyAlertDialog) the screen shows, once it shows. */
    private static Dialog alert() throws InterruptedException {
        // getLatestDialog is null before any dialog and can be a dismissed one, so all three
        // conditions are checked together.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static List<HomeIndicator> cards() throws InterruptedException {
        // Listener records the answer in data and sets done; until polls done.
        Listener<List<HomeIndicator>> cards = new Listener<>();
        APIManager.get().requestPointerInfo(cards);
        until(() -> cards.done);
        return cards.data;
    }

    private static List<InvoiceHistoryEntity.InvoiceHistoryItem> history() throws InterruptedException {
        Listener<InvoiceHistoryEntity> history = new Listener<>();
        APIManager.get().searchHistElecBillInfo(history);
        until(() -> history.done);
        // getResList is the list inside the history answer; the newest entry comes first.
        return history.data.getResList();
    }

    /** The balance `check` reports. */
    private static long balance() throws InterruptedException {
        Listener<UserInfo> check = new Listener<>();
        // loginCheck reports the user, whose money is the balance in hundredths.
        APIManager.get().loginCheck(check);
        until(() -> check.done);
        return check.data.getMoney();
    }

    private static Intent intent(Class<? extends Activity> screen) {
        // The component is set by class name, so open and next can read
        // getComponent().getClassName().
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent itself, so an intent read off the shadow can be opened
        // as it stands.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // After setup the looper is idled, so work posted during creation runs before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity from) throws InterruptedException {
        // Peeks until a start is queued, then takes it off, so the next call waits for a new one.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A click at a person's pace: the app drops a click within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        // Waits 550 ms, then clicks and only idles the main looper. Started services are not run
        // here, unlike the tap in AppointServerTest.
        Thread.sleep(550);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the centre of the view's shown part at a person's pace, through its window (as clickable and enabled decide). */
    private static void touch(View view) throws InterruptedException {
        Thread.sleep(550);
        Rect shown = new Rect();
        // The centre of the visible rect, not of the whole view, so a row partly scrolled out is
        // still hit inside the window.
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 50 ms of looper time between down and up keeps the gesture a tap, not a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the shown list (LoadingListLayout's recyclerView) of the screen, -1 while none is shown. */
    private static int listed(Activity activity) {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.recyclerView, lists);
        // Gives -1 when no shown list exists, when more than one is shown, or when the adapter is
        // unset. For example, with two tabs each holding a recyclerView, only the one shown
        // counts.
        return lists.size() == 1 && ((RecyclerView) lists.get(0)).getAdapter() != null ? ((RecyclerView) lists.get(0)).getAdapter().getItemCount() : -1;
    }

    private static void collect(View view, int id, List<View> found) {
        // Hidden groups are still descended into, but a view is kept only if isShown, which also
        // checks every ancestor.
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The list's row at position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // 50 ms of looper time lets the list lay out the scrolled row. Without that,
        // findViewHolderForAdapterPosition would return null and itemView would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /**
     * Looks the id up under the given view, such as a list row.
     */
    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View view) {
        // Casts to TextView, so an id naming another kind of view throws ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
