/*
 * Drives the app's parking-payment and home screens under Robolectric, checking where each screen
 * routes, what it shows, and how the server's balance and order stage change afterwards. Every
 * test starts logged in under one phone number. Screens are built from intents with open, clicked
 * with tap, and followed through the intents they start with next or paid. Two ways of waiting are
 * used: until polls a condition, while pass advances the main looper's clock and the wall clock
 * together in 20 ms steps. Order stage and balance are read back through the API layer with
 * summary and balance, so the server's side can be checked after each payment.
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
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.tallavia.android.activity.lock.CanLeaveActivity;
import com.tallavia.android.activity.login.BindPlateActivity;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.activity.newhost.fgt.HostParkingInFgt;
import com.tallavia.android.activity.pay.ArrearsOrderParActivity;
import com.tallavia.android.activity.pay.HistoricalPaymentActivity;
import com.tallavia.android.activity.pay.LongRentActivity;
import com.tallavia.android.activity.pay.OrderFeedbackActivity;
import com.tallavia.android.activity.pay.OrderFeedbackActivity2;
import com.tallavia.android.activity.pay.OtherPayAty;
import com.tallavia.android.activity.pay.PayParkingLockActivity;
import com.tallavia.android.activity.pay.PostageDetailActivity;
import com.tallavia.android.activity.pay.PrepaymentTimeActivity;
import com.tallavia.android.activity.pay.TimeLeaveActivity;
import com.tallavia.android.activity.pay.TimePrepaymentActivty;
import com.tallavia.android.activity.pay.WhiteListActivity;
import com.tallavia.android.activity.pay.allpay.ChooseCouponActivity;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.activity.pay.allpay.result.PayResultActivity;
import com.tallavia.android.activity.pay.countdown.ZeroFeeCountDownActivity;
import com.tallavia.android.activity.pile.PilePlateEntryActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.ArrearsOrder;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.listener.interfaceiml.OnOrderStatusListenerImpl;
import com.tallavia.android.model.PayResultModel;
import com.tallavia.android.requestjson.PayRequest;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.PromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Paying for parking, and the home cards of the logged-in user's orders, against the stand-in's order model. */
public class PayTest extends ServerTest {

    /**
     * Logged in before every test by loggedIn, so each order and plate below is looked up as this
     * user's.
     */
    private static final String PHONE = "13800000001";
    /**
     * The seven plate input boxes of the quick-pay screen, in order. query fills box i with
     * character i of the plate, so a plate must have at least seven characters.
     */
    private static final int[] PLATE = {R.id.plate_0, R.id.plate_1, R.id.plate_2, R.id.plate_3, R.id.plate_4, R.id.plate_5, R.id.plate_6};

    @Before
    public void loggedIn() throws Exception {
        // Runs before each test, so no test depends on another's login.
        login(PHONE);
    }

    /** The plate's order routes to its stage's screen; a plate with no order, then one in a free park, prompt each their own text. */
    @Test
    public void quickPayRoutesByStageOrPrompts() throws Exception {
        // A single quick-pay screen is reused for every query. query consumes each started intent,
        // so one plate's result cannot be read as the next plate's.
        BindPlateActivity bind = open(new Intent().setClassName(RuntimeEnvironment.getApplication(), BindPlateActivity.class.getName()));
        // Each plate has an order at a different stage, and each stage opens its own screen.
        assertEquals(OtherPayAty.class.getName(), query(bind, "渝A12345").getComponent().getClassName());
        assertEquals(PrepaymentTimeActivity.class.getName(), query(bind, "渝C20001").getComponent().getClassName());
        assertEquals(TimePrepaymentActivty.class.getName(), query(bind, "渝D30002").getComponent().getClassName());
        assertEquals(CanLeaveActivity.class.getName(), query(bind, "渝K90009").getComponent().getClassName());
        assertEquals(TimeLeaveActivity.class.getName(), query(bind, "渝J80008").getComponent().getClassName());
        // query returns null when no screen started and a prompt dialog is showing instead.
        assertNull(query(bind, "渝Z00001"));
        assertEquals("未查询到订单", text(ShadowDialog.getLatestDialog(), R.id.view_prompt_head));
        // The dialog has to be closed first. Otherwise query's wait would see this still-showing
        // PromptDialog at once and return before the next plate's prompt appears.
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(query(bind, "渝F50005"));
        // This prompt puts its text in tv_msg, not in the heading used by the no-order prompt.
        assertEquals("车辆无需缴费", text(ShadowDialog.getLatestDialog(), R.id.tv_msg));
    }

    /** An owing plate's fee at the cashier, a coupon chosen, paid from the balance (less the coupon), then its leave countdown. */
    @Test
    public void cashierCouponBalanceThenLeaveCountdown() throws Exception {
        // Opened the way quick pay opens it, with the order from getNonPaymentOrder as its data
        // extra.
        OtherPayAty other = open(payScreen("渝A12345"));
        // The fee is shown without a currency sign. The same fee is 1200 in the balance arithmetic
        // below.
        assertEquals("12.00", text(other, R.id.tv_order_money));
        tap(other.findViewById(R.id.but_take));
        OrderConfirmActivity confirm = open(next(other));
        // Both conditions are awaited because the coupon and the default payment method arrive
        // separately. Here the balance covers the fee, so the balance option is the one selected.
        until(() -> "-¥3.00".equals(text(confirm, R.id.parking_coupon)) && confirm.findViewById(R.id.selfpay_layout).isSelected());
        tap(confirm.findViewById(R.id.ll_chose_coupon));
        // Built by hand from the intent the cashier started, so the test owns this screen's
        // lifecycle and can end it below.
        ActivityController<ChooseCouponActivity> choose = Robolectric.buildActivity(ChooseCouponActivity.class, next(confirm)).setup();
        RecyclerView coupons = choose.get().findViewById(R.id.recyclerView);
        until(() -> coupons.getChildCount() == 3);
        // Clicking the second coupon row picks it and finishes the chooser.
        coupons.getChildAt(1).performClick();
        assertTrue(choose.get().isFinishing());
        // The chooser is taken through pause, stop and destroy before the cashier's total is read.
        choose.pause().stop().destroy();
        assertEquals("¥7.00", text(confirm, R.id.total_view));
        tap(confirm.findViewById(R.id.btn_pay));
        assertEquals(TimeLeaveActivity.class.getName(), paid(confirm).getComponent().getClassName());
        // Worked through: 12550 − 1200 + 500 = 11850. That is 700 below the start, matching the
        // ¥7.00 total shown after the coupon.
        assertEquals(12550 - 1200 + 500, balance());
        // The stage is read from the server, not the screen, so this checks that the payment was
        // recorded.
        assertEquals("124", summary("P20001").getParkingStage());
    }

    /** A fee the balance can't cover is refused (by the cashier and by the server), and WeChat, not installed, leaves it unpaid. */
    @Test
    public void feeOverBalanceRefusedAndWeChatLeavesItUnpaid() throws Exception {
        // Read before paying, so the unchanged total can be compared at the end.
        OrderStatus owing = summary("P20002");
        // 12550 is the balance every test starts with, so this order cannot be paid from the
        // balance.
        assertTrue(owing.getTotalMoney() > 12550);
        OtherPayAty other = open(payScreen("渝M66666"));
        tap(other.findViewById(R.id.but_take));
        OrderConfirmActivity confirm = open(next(other));
        // The cashier selects WeChat itself here, not the balance option as in the affordable
        // case.
        until(() -> "-¥3.00".equals(text(confirm, R.id.parking_coupon)) && confirm.findViewById(R.id.weixin_layout).isSelected());
        pass(1000, () -> false); // the cashier asks the balance twice (at start, after the coupons), picking WeChat each time
        // Switching to the balance has to come after the wait above. Otherwise a later balance
        // answer could select WeChat again over this tap.
        tap(confirm.findViewById(R.id.selfpay_layout));
        tap(confirm.findViewById(R.id.btn_pay));
        assertEquals("余额不足,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        tap(confirm.findViewById(R.id.weixin_layout));
        tap(confirm.findViewById(R.id.btn_pay));
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());

        // The same payment is sent straight to the API, bypassing the screen, to check that the
        // server refuses it too.
        PayRequest request = new PayRequest();
        request.setOrderNo("P20002");
        request.setPayChannel(30);
        request.setCashIds(Collections.emptyList());
        Listener<PayResultModel> pay = new Listener<>();
        APIManager.get().requestPay(request, pay);
        // The pay listener's error field carries the refusal text.
        until(() -> pay.error != null);
        assertEquals("余额不足", pay.error);
        // After both refusals nothing has moved: balance, stage and total are all unchanged.
        assertEquals(12550, balance());
        assertEquals("122", summary("P20002").getParkingStage());
        assertEquals(owing.getTotalMoney(), summary("P20002").getTotalMoney());
    }

    /**
     * In free time, with a WeChat payment pending (103), prepay a leave time an hour on: the
     * price of that stay at the cashier, paid, then the prepaid countdown to it.
     */
    @Test
    public void prepayLeaveTimeThenPrepaidCountdown() throws Exception {
        // A WeChat request with duration 1 leaves this order with a payment pending, which the
        // next line checks by its stage.
        PayRequest weChat = new PayRequest();
        weChat.setOrderNo("P20003");
        weChat.setPayChannel(0);
        weChat.setDuration(1L);
        Listener<PayResultModel> pending = new Listener<>();
        APIManager.get().requestPay(weChat, pending);
        // Only the reply is awaited; the payment itself never completes.
        until(() -> pending.data != null);
        assertEquals("103", summary("P20003").getParkingStage());
        // stageScreen opens whatever screen this order's stage leads to. Here that is the
        // prepayment screen.
        PrepaymentTimeActivity prepay = open(stageScreen(summary("P20003")));
        tap(prepay.findViewById(R.id.tv_ok));
        Intent cashier = next(prepay);
        assertEquals(OrderConfirmActivity.class.getName(), cashier.getComponent().getClassName());
        OrderConfirmActivity confirm = open(cashier);
        // The total is awaited together with the balance option being selected, since both must be
        // in place before paying.
        until(() -> "¥3.00".equals(text(confirm, R.id.total_view)) && confirm.findViewById(R.id.selfpay_layout).isSelected());
        tap(confirm.findViewById(R.id.btn_pay));
        TimePrepaymentActivty countdown = open(paid(confirm));
        // The third child of the countdown's time row shows 59 once the prepaid countdown is
        // running.
        until(() -> "59".equals(child(countdown, R.id.ll_time_view, 2)));
        assertEquals("113", summary("P20003").getParkingStage());
        // Worked through: 12550 − 600 + 300 = 12250, a change of 300 that matches the ¥3.00 total
        // the cashier showed.
        assertEquals(12550 - 600 + 300, balance());
    }

    /** The prepaid countdown of a whitelisted plate (no lock flag) gives way to the whitelist notice, a long rent's to the rent left. */
    @Test
    public void whitelistAndLongRentNotices() throws Exception {
        // Both orders open the same prepaid-countdown screen, which then hands off to a different
        // notice for each.
        TimePrepaymentActivty whitelisted = open(stageScreen(summary("P20004")));
        assertEquals(WhiteListActivity.class.getName(), next(whitelisted).getComponent().getClassName());
        TimePrepaymentActivty longRent = open(stageScreen(summary("P20005")));
        // The screen is opened from whatever intent was started, and its type is checked
        // afterwards.
        Activity rent = open(next(longRent));
        assertTrue(rent instanceof LongRentActivity);
        // The first child of the rent screen's time row reads 09.
        assertEquals("09", child(rent, R.id.ll_time_view, 0));
    }

    /** A paid order's fee detail: its photos (served by the stand-in), rule and the payment history rows. */
    @Test
    public void feeDetailPhotosAndHistory() throws Exception {
        // The screen takes the order number, a money value of 0 and the lock flag 15 from extras,
        // as the detail screen receives them.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), PostageDetailActivity.class.getName())
                .putExtra("orderNo", "P30002").putExtra("money", 0).putExtra("isLock", "15");
        PostageDetailActivity detail = open(intent);
        // The picture block may show before the detail arrives; its counter is set with the pictures.
        // The history link shows from the start and answers once the history has come.
        until(() -> detail.findViewById(R.id.ll_pic).isShown() && shadowOf(detail.<View>findViewById(R.id.tv_history)).getOnClickListener() != null
                && !text(detail, R.id.pager_number).isEmpty());
        // 1/2 means the first of two pictures.
        assertEquals("1/2", text(detail, R.id.pager_number));
        tap(detail.findViewById(R.id.tv_history));
        // The history screen is opened from the started intent and checked by type, as with the
        // rent notice.
        Activity history = open(next(detail));
        assertTrue(history instanceof HistoricalPaymentActivity);
        RecyclerView rows = history.findViewById(R.id.cycler_view);
        // One payment row, made from the balance.
        assertEquals(1, rows.getChildCount());
        assertEquals("余额", text(rows.getChildAt(0), R.id.tv_types));
    }

    /** Feedback with text and a picked image (uploaded to the stand-in), then its reply. */
    @Test
    public void feedbackWithImageThenReply() throws Exception {
        // Opened for the same order that was paid from the balance in the cashier test.
        OrderFeedbackActivity feedback = open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                OrderFeedbackActivity.class.getName()).putExtra("orderNo", "P20001"));
        // The list is awaited at three children before typing, so the opinion text goes into a
        // screen that has finished loading.
        until(() -> ((ViewGroup) feedback.findViewById(R.id.lv_data)).getChildCount() == 3);
        ((EditText) feedback.findViewById(R.id.edt_opinion)).setText("停车时长与实际不符");
        // A real 40×30 PNG file is written so the picked path points to a decodable image.
        File photo = File.createTempFile("ticket", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is handed to ImageSelector.feed before the picker starts, and the album screen
        // built below returns it as its result.
        ImageSelector.feed(photo.getPath());
        tap(feedback.findViewById(R.id.add_image));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The click goes to the parent of the view whose text matches the album option, searched
        // for in the dialog's view tree.
        tap((View) viewWithText(picker.getWindow().getDecorView(), "从相册选择").getParent());
        Intent pick = next(feedback);
        // The album screen is built from the picker's own intent, so it runs with the extras the
        // feedback screen gave it.
        Activity album = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(pick.getComponent().getClassName()), pick).setup().get();
        // The album's result code and intent are delivered back to the feedback screen as an
        // activity result for that request.
        shadowOf(feedback).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        RecyclerView images = feedback.findViewById(R.id.recyclerview);
        // The image list reaches two items once the picked image has been added.
        until(() -> images.getAdapter().getItemCount() == 2);
        tap(feedback.findViewById(R.id.tv_submit));
        // The feedback screen finishes itself after a successful submit.
        until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Three seconds of wall-clock time pass before the reply screen is opened. This is real
        // time, not looper time.
        Thread.sleep(3000);
        OrderFeedbackActivity2 reply = open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                OrderFeedbackActivity2.class.getName()).putExtra("orderNo", "P20001"));
        // The reply is matched by a fragment naming this order, since the full text is not
        // compared.
        until(() -> text(reply, R.id.tv_reply_content).contains("已核实订单P20001"));
        assertEquals("停车时长与实际不符", text(reply, R.id.tv_content));
        // The reply shows the one image that was uploaded.
        assertEquals(1, ((RecyclerView) reply.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** A scanned roadside code lists its two lock orders (one paid); the owing one opens its payment; a plate's arrears list. */
    @Test
    public void roadsideCodeListsLockOrdersAndArrearsByPlate() throws Exception {
        // The scanner screen is opened only after camera permission has been granted to the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PilePlateEntryActivity scanner = open(new Intent().setClassName(RuntimeEnvironment.getApplication(), PilePlateEntryActivity.class.getName()));
        // The scanned code carries the roadside park item as a query parameter, and the next
        // screen is opened from it.
        QRCodeView.feed("https://pay.parking.example/roadsideScanpay?parkItemNo=YZ01");
        PayParkingLockActivity list = open(next(scanner));
        RecyclerView rows = list.findViewById(R.id.rv_data);
        until(() -> rows.getChildCount() == 2);
        // The first row is the owing order. Clicking it opens the quick-pay screen with a fee of
        // 4.00.
        rows.getChildAt(0).performClick();
        OtherPayAty pay = open(next(list));
        assertEquals("4.00", text(pay, R.id.tv_order_money));
        // The same list is reused: the paid row's intent is the next one the list screen started.
        rows.getChildAt(1).performClick();
        assertEquals(TimeLeaveActivity.class.getName(), next(list).getComponent().getClassName());

        // The plate is passed under the extra key String.
        ArrearsOrderParActivity arrears = open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                ArrearsOrderParActivity.class.getName()).putExtra("String", "渝G60006"));
        RecyclerView orders = arrears.findViewById(R.id.recyclerView);
        // Two unpaid orders are listed for this plate.
        until(() -> orders.getChildCount() == 2);
    }

    /** The unpaid history on quick pay is paid by its pay numbers (QuickPayAdapter), ending at the pay result. */
    @Test
    public void quickPayHistoryPaidByPayNumbers() throws Exception {
        // The same plate's two unpaid fees appear on quick pay as a combined payment.
        OtherPayAty other = open(payScreen("渝G60006"));
        assertEquals("2笔费用,共计", text(other, R.id.txv_fee_count));
        tap(other.findViewById(R.id.txv_payment));
        OrderConfirmActivity confirm = open(next(other));
        until(() -> confirm.findViewById(R.id.selfpay_layout).isSelected());
        tap(confirm.findViewById(R.id.btn_pay));
        // A combined payment ends at the pay result screen, not at a stage screen.
        assertEquals(PayResultActivity.class.getName(), paid(confirm).getComponent().getClassName());
        Listener<List<ArrearsOrder>> left = new Listener<>();
        // Asking again for the arrears shows that none are left after the payment.
        UserImpl.get().requestArrearsOrder("渝G60006", left);
        until(() -> left.data != null);
        assertTrue(left.data.isEmpty());
        // The two fees together came to 1400.
        assertEquals(12550 - 1400, balance());
    }

    /** The zero-fee countdown of a lowered lock polls the order's stage: still 122 opens nothing new. */
    @Test
    public void zeroFeeCountdownPollsOnStage() throws Exception {
        // The lock is lowered through the API first, and its done flag is awaited.
        Listener<Object> down = new Listener<>();
        UserImpl.get().downLock("P30003", down);
        until(() -> down.done);
        OrderStatus lowered = summary("P30003");
        assertEquals("122", lowered.getParkingStage());
        // The edited status is what reaches the countdown, because stageScreen puts this object
        // into the intent's data extra.
        lowered.setRoadSideLockLastTime(1000);
        ZeroFeeCountDownActivity zero = open(stageScreen(lowered));
        // Two seconds of looper and wall-clock time let the countdown poll the order's stage.
        pass(2000, () -> false);
        // Peeking without consuming: no screen was started and the countdown is still open.
        assertNull(shadowOf(zero).peekNextStartedActivity());
        assertFalse(zero.isFinishing());
    }

    /** Home shows a card per live parking order of the logged-in user's plates, the first one's plate and fee on it. */
    @Test
    public void homeCardsOfTheUsersOrders() throws Exception {
        // The app's record of its screens is static: earlier tests' screens are gone, so home is the one in front.
        for (Activity gone = current(); gone != null; gone = current()) {
            // Each screen still on the shared record is paused and then destroyed, until current
            // returns null.
            AppContext.getLifecycle().onActivityPaused(gone);
            AppContext.getLifecycle().onActivityDestroyed(gone);
        }
        // Built after the record is empty, so home is the current screen when it loads.
        ActivityController<NewHostMainAty> screen = Robolectric.buildActivity(NewHostMainAty.class).setup();
        NewHostMainAty home = screen.get();
        // Up to ten seconds are allowed for all seven cards to be built.
        pass(10000, () -> cards(home).size() == 7);
        List<String> cards = new ArrayList<>();
        for (HomeIndicator card : cards(home)) cards.add(card.getPlateNo() + " " + card.getParkingStage());
        // The expected list is in pager order, and a plate appears once per live order.
        assertEquals(Arrays.asList("渝A12345 122", "渝B67890 122", "渝B67890 122", "渝B67890 101", "渝C20001 101", "渝D30002 113",
                "渝N24680 122"), cards);
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(0, false); // home opens on the longest-parked card
        // instantiateItem returns the fragment for page 0, whose view carries the card's text.
        Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // The card shows the plate with a space after its first two characters.
        until(() -> first.getView() != null && "渝A 12345".equals(text(first.getView(), R.id.tv_fragment_plateNo)));
        assertEquals("¥12.00", text(first.getView(), R.id.btn_price));
        // The screen is taken through pause, stop and destroy, then 300 ms pass on both clocks
        // afterwards.
        screen.pause().stop().destroy(); // home leaves its voice assistant as it found it
        pass(300, () -> false);
    }

    /** An ex-post charge order (stage 789) with unpaid history: the combined pay charges the total shown. */
    @Test
    public void quickPayExPostChargesTheShownTotal() throws Exception {
        // The order comes from the same query as quick pay, then its stage and total are changed
        // before the screen opens.
        Intent screen = payScreen("渝G60006");
        OrderStatus status = (OrderStatus) screen.getSerializableExtra("data");
        status.setParkingStage("789");
        // The total is in cents: 800 is ¥8.00.
        status.setTotalMoney(800L);
        OtherPayAty other = open(screen.putExtra("data", status));
        // The total as the screen formats it is what the payment is compared against.
        String shown = text(other, R.id.txv_total_fee);
        tap(other.findViewById(R.id.txv_payment));
        OrderStatus paid = (OrderStatus) next(other).getSerializableExtra("data");
        // Cents become the shown format, for example 2200 → 2200 / 100.0 = 22.0 → ¥22.00.
        assertEquals(shown, String.format("¥%.2f", paid.getTotalMoney() / 100.0));
        // The combined payment carries no single order number.
        assertNull(paid.getOrderNo());
    }

    // ************************ helpers ************************

    private static Activity current() {
        // The lifecycle record is static, so it can hold screens from earlier tests in the same
        // run.
        try {
            return AppContext.getLifecycle().getCurrentActivity();
        } catch (IndexOutOfBoundsException none) {
            // An IndexOutOfBoundsException is taken as no screen being on record. This ends the
            // clearing loop in the home test.
            return null;
        }
    }

    /** The parking orders of the cards on home, in the pager's order (those off the pager's reach too). */
    private static List<HomeIndicator> cards(NewHostMainAty home) {
        // Returns an empty list if the pager has no adapter yet.
        List<HomeIndicator> cards = new ArrayList<>();
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
        for (int i = 0; pages != null && i < pages.getCount(); i++) {
            // getItem builds a fresh fragment for each index, so pages beyond the pager's
            // offscreen limit are read too.
            Fragment fragment = ((FragmentStatePagerAdapter) pages).getItem(i);
            // Pages of other fragment types are skipped. Each card's order is read from its
            // fragment's data argument.
            if (fragment instanceof HostParkingInFgt) cards.add((HomeIndicator) fragment.getArguments().getSerializable("data"));
        }
        return cards;
    }

    /** Quick pay's query: the screen it opens, or null when it prompts. */
    private Intent query(BindPlateActivity bind, String plate) throws Exception {
        // Pending main-looper work is run first, so an earlier query's dialogs or clicks have
        // settled before typing.
        shadowOf(Looper.getMainLooper()).idle();
        // One character per box, for example 渝A12345 gives 渝, A, 1, 2, 3, 4, 5.
        for (int i = 0; i < PLATE.length; i++) ((EditText) bind.findViewById(PLATE[i])).setText(plate.substring(i, i + 1));
        tap(bind.findViewById(R.id.ok_btn));
        // Waits for whichever comes first: a started screen, or a prompt dialog that is showing.
        until(() -> shadowOf(bind).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        // This consumes the intent, and returns null when only the prompt appeared.
        return shadowOf(bind).getNextStartedActivity();
    }

    /** OtherPay as quick pay opens it for the plate. */
    private Intent payScreen(String plate) throws Exception {
        Listener<OrderStatus> status = new Listener<>();
        // The second argument is passed as an empty string. Waiting on data means a failed lookup
        // keeps until waiting.
        UserImpl.get().getNonPaymentOrder(plate, "", status);
        until(() -> status.data != null);
        // Type 1 is put in alongside the order, as the quick-pay screen is opened with it.
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), OtherPayAty.class.getName())
                .putExtra("data", status.data).putExtra("type", 1);
    }

    /** The screen of the order's stage, as Utils.queryOrderStatus opens it. */
    private static Intent stageScreen(OrderStatus status) {
        // A bare activity is used only as the starting point, so the intent it starts can be
        // captured.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are left empty because only the started intent is used.
        Utils.queryOrderStatus(from, status.getOrderNo(), "", new OnOrderStatusListenerImpl() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        // This method declares no checked exception, so an interrupt while waiting is rethrown
        // unchecked.
        try {
            until(() -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The given status replaces the data extra, so changes the test made to it reach the
        // opened screen.
        return intent.putExtra("data", status);
    }

    /**
     * Reads the order as the server currently has it, so stage and total can be checked after
     * payments.
     */
    private static OrderStatus summary(String orderNo) throws InterruptedException {
        Listener<OrderStatus> status = new Listener<>();
        APIManager.get().parkOrderSummary(orderNo, status);
        until(() -> status.data != null);
        return status.data;
    }

    /** The balance `check` reports. */
    private static long balance() throws InterruptedException {
        // Login check is asked again each time, so the value reflects payments made during the
        // test.
        Listener<UserInfo> check = new Listener<>();
        APIManager.get().loginCheck(check);
        until(() -> check.data != null);
        // Money is in cents, the same unit as the fees: 12550 is ¥125.50.
        return check.data.getMoney();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // T is inferred at the call site. If the component names another class, the caller gets a
        // ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs whatever the screen posted while starting, so its first loads begin before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets up to ms pass on the main looper's clock and the wall clock alike, until done holds. */
    private static void pass(long ms, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each step, so an already-true condition costs no time,
        // and a false one runs the full span. For example, pass(1000) takes at most 50 steps and
        // never fails.
        for (long passed = 0; passed < ms && !done.getAsBoolean(); passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The screen the cashier opens after a payment (it waits 4 s before asking the order's stage). */
    private static Intent paid(Activity cashier) throws InterruptedException {
        // At most 100 steps of 100 ms of looper time (10 s) but only 20 ms of wall time each (2
        // s). This outlasts the cashier's 4 s wait.
        for (int i = 0; i < 100 && shadowOf(cashier).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If nothing has started by then, next keeps waiting through until.
        return next(cashier);
    }

    private static Intent next(Activity from) throws InterruptedException {
        // Only peeks while waiting, then takes the intent. Each call therefore returns the next
        // started intent in turn.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A tap at a person's pace: the app drops a click within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        // 550 ms stays above the 500 ms the app requires between clicks.
        Thread.sleep(550);
        view.performClick();
        // Runs the work the click posted, so its result can be read right after the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search from root, returning the first view whose whole text equals the given
     * text, or null if none matches.
     */
    private static View viewWithText(View root, String text) {
        // The whole text must match exactly, so a partial match is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * These text overloads differ only in where the id is looked up. All of them end in
     * text(View).
     */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /**
     * Reads the text of the child at the given index inside the ViewGroup with that id. The child
     * has to be a TextView.
     */
    private static String child(Activity activity, int id, int index) {
        return text(((ViewGroup) activity.findViewById(id)).getChildAt(index));
    }

    /**
     * A null or non-text view fails here with an exception rather than returning a default.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
