/*
 * Drives the app's account features end to end: some through their screens, which open builds and
 * close shuts, and the rest through APIManager and UserImpl calls whose answers land in Result
 * objects. Login, the polling helper until and the server all come from ServerTest. SEEDED starts
 * with orders, a balance, points and parked cars in the server's data, and NEW starts with no
 * plates. State a test changes on the server, such as balances, plates and switches, is read back
 * through further requests rather than from the screen alone.
 */
package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tallavia.android.activity.my.BalanceActivity;
import com.tallavia.android.activity.my.CarStoppingActivty;
import com.tallavia.android.activity.my.CashActivity;
import com.tallavia.android.activity.my.CashSuccessActivity;
import com.tallavia.android.activity.my.SettingNotifyActivity;
import com.tallavia.android.activity.my.UserInfoActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.Authenticate;
import com.tallavia.android.entity.BindMode;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.FeedbackList;
import com.tallavia.android.entity.HelpInfo;
import com.tallavia.android.entity.HttpParkRecordEntity;
import com.tallavia.android.entity.HttpParkingDetail;
import com.tallavia.android.entity.MainVehicleMap;
import com.tallavia.android.entity.ParkingDetail;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.entity.PointsDetails;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.entity.message.PushSwitchEntity;
import com.tallavia.android.util.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account jobs (charge records are the charging area's) against the stand-in's shared state. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends ServerTest {

    /**
     * Expected values below (125.50 balance, orders P40001–P40004, R30001) are this account's
     * server-side data.
     */
    private static final String SEEDED = "13800000001";
    private static final String NEW = "13900000002";
    /**
     * Relative to the working directory. The same file serves as avatar, licence photo and
     * feedback picture, and its length is the bound the compressed copy must undercut.
     */
    private static final File PICTURE = new File("start/account-avatar.jpg");
    /**
     * Every controller opened by open, closed in order after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so screens that check at runtime, such as
        // the album picker, proceed without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void close() {
        // Pause, stop and destroy, the order a real teardown follows.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** A picture picked from the album is compressed, then name, sex, birthday and picture saved; check returns them. */
    @Test
    public void profileSavedWithCompressedPicture() throws Exception {
        login(NEW);
        UserInfoActivity info = open(UserInfoActivity.class, null);
        tap(info.findViewById(R.id.avatar_view));
        // The label is found by its text in the dialog's views. The loop climbs to the nearest
        // ancestor with a click listener, because the label itself need not hold one.
        View album = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        while (!album.hasOnClickListeners()) album = (View) album.getParent();
        tap(album);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(PICTURE.getAbsolutePath());
        // Answers the picker's started intent as if a picture had been chosen, with the path list
        // under the "select_result" key.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // filePath is set once compression finishes off the main thread, so it is polled.
        until(() -> info.getViewDelegate().filePath != null);
        assertTrue(info.getViewDelegate().filePath.length() < PICTURE.length());
        ((TextView) info.findViewById(R.id.tv_nickname)).setText("李小明");
        ((TextView) info.findViewById(R.id.tv_sex)).setText("女");
        ((TextView) info.findViewById(R.id.tv_birthday)).setText("1990-05-20");
        tap(info.findViewById(R.id.tv_ok));
        // The screen finishes only after the save has been answered.
        until(info::isFinishing);
        UserInfo user = CacheManager.getInstance().getUserInfo();
        // getAge carries the birthday string as it was typed.
        assertEquals("李小明 女 1990-05-20", user.getName() + " " + user.getSex() + " " + user.getAge());
        // The saved picture's URL points under the server's /my/img/ path.
        assertTrue(user.getImg().startsWith(server.url() + "/my/img/"));
    }

    /** Two plates bound, a third user's plate and a fourth refused, one deleted; a licence photo certifies one; no-sense stays off without a signing. */
    @Test
    public void platesBoundDeletedCertified() throws Exception {
        login(NEW);
        // Status 0 means bound, for each of the three plates.
        for (String plate : new String[]{"渝N11111", "渝N22222", "渝N33333"}) assertEquals(0, bind(plate));
        // A plate already held by another user returns 2.
        assertEquals(2, bind("渝A12345"));
        // With three plates already bound, a further one returns 1.
        assertEquals(1, bind("渝N44444"));
        Result<Void> deleted = new Result<>();
        APIManager.get().deleteVehicle("渝N11111", 0, deleted);
        deleted.get();
        // Only the two plates still bound remain, in the order getVehicle returns them.
        assertEquals("[渝N22222, 渝N33333]", plates().toString());
        Result<Authenticate> auth = new Result<>();
        UserImpl.get().authenticatePicture("渝N22222", PICTURE, auth);
        assertTrue(auth.get().isAuthStatus());
        Result<Object> noSense = new Result<>();
        UserImpl.get().setNoSenseParam(2, "渝N22222", noSense);
        noSense.get();
        Result<Boolean> on = new Result<>();
        UserImpl.get().isShowNoSensePay("渝N22222", on);
        // Setting the no-sense option doesn't switch it on while the plate has no signing.
        assertFalse(on.get());
        Result<List<Plate>> list = new Result<>();
        APIManager.get().getVehicle(list);
        // After the deletion, 渝N22222 is the first plate, and its licence photo has moved its auth
        // status to 2.
        assertEquals(2, list.get().get(0).getAuthStatus());
    }

    /** The user's arrears and paid records from the shared orders, a detail with its timeline, a paid one deleted (arrears can't be). */
    @Test
    public void parkingRecordsArrearsPaidDetailDelete() throws Exception {
        login(SEEDED);
        // Amounts are in hundredths, like the balance (12550 shows as 125.50). Arrears list what
        // is owed, and paid records list their fee.
        assertEquals("P40001 800, P40002 600", records(false));
        assertEquals("P40003 600, P40004 800", records(true));
        Result<HttpParkingDetail> detail = new Result<>();
        APIManager.get().getParkingDetail("P40004", 1, detail);
        ParkingDetail paid = detail.get().getResult();
        // Index 1 is the second step of the order's timeline.
        assertEquals("800 0 离场缴费 30", paid.getPostage() + " " + paid.getArrearageAmount() + " "
                + paid.getDetails().get(1).getOperName() + " " + paid.getDetails().get(1).getPayChannel());
        Result<Object> deleted = new Result<>();
        APIManager.get().deletePaidOrder("P40003", 1, deleted);
        deleted.get();
        assertEquals("P40004 800", records(true));
        Result<Object> refused = new Result<>();
        APIManager.get().deletePaidOrder("P40001", 1, refused);
        // Deleting an arrears order fails with the server's error message instead of succeeding.
        assertEquals("欠费记录不能删除", refused.error());
    }

    /** Alipay's top-up is cancelled (balance kept); a withdrawal with a wrong code is refused, with the code sent it lowers the balance; over the balance, refused. */
    @Test
    public void topUpCancelledWithdrawBySmsCode() throws Exception {
        login(SEEDED);
        BalanceActivity balance = open(BalanceActivity.class, null);
        // Option R.id.two and pay run a top-up that comes back cancelled, so the balance read
        // later is still 12550.
        tap(balance.findViewById(R.id.two));
        tap(balance.findViewById(R.id.tv_pay));
        until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Result<Void> bound = new Result<>();
        // Binds the withdrawal account whose type "1" and address also go into the signed
        // withdrawal below.
        UserImpl.get().bandAccount("1", "wang@example.com", bound);
        bound.get();
        CashActivity cash = open(CashActivity.class, null);
        until(() -> "您当前的余额为125.50元".equals(text(cash, R.id.tv_money)));
        ((EditText) cash.findViewById(R.id.et_money)).setText("10");
        tap(cash.findViewById(R.id.tv_get_code));
        // Waits until the server has issued a six-digit code for this number.
        until(() -> server.smsCode(SEEDED) != null && server.smsCode(SEEDED).length() == 6);
        ((EditText) cash.findViewById(R.id.et_code)).setText("000000".equals(server.smsCode(SEEDED)) ? "111111" : "000000");
        tap(cash.findViewById(R.id.tv_commit));
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) cash.findViewById(R.id.et_code)).setText(server.smsCode(SEEDED));
        tap(cash.findViewById(R.id.tv_commit));
        until(() -> shadowOf(cash).peekNextStartedActivity() != null);
        assertEquals(CashSuccessActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        // 10 entered is 1000 in hundredths, so 12550 drops to 11550.
        assertEquals(12550 - 1000, check().getMoney());
        Result<Void> sent = new Result<>();
        UserImpl.get().withdrawSendCode(sent);
        sent.get();
        // The sign is the MD5 of amount, account type, address, the 10001 value, phone number and
        // the freshly sent code, concatenated in that order. withdraw takes the same values in a
        // different argument order.
        String sign = md5("20000" + "1" + "wang@example.com" + "10001" + SEEDED + server.smsCode(SEEDED));
        Result<Void> over = new Result<>();
        UserImpl.get().withdraw("20000", "10001", "1", "wang@example.com", sign, over);
        // 20000 exceeds the 11550 left, so the server refuses with its message.
        assertEquals("余额不足", over.error());
    }

    /** A redeem code gives its coupon once; points buy an offer (the score drops, the ledger shows it); an invitation reward is drawn once. */
    @Test
    public void redeemOncePointsExchangeInvitationDrawnOnce() throws Exception {
        login(SEEDED);
        Result<CouponEntity> redeemed = new Result<>();
        UserImpl.get().appExchange("TINGCHE2024", redeemed);
        // The code yields a coupon whose sure-money value is 500.
        assertEquals(500, redeemed.get().getAppUserCash().getSureMoney().longValue());
        Result<CouponEntity> again = new Result<>();
        UserImpl.get().appExchange("TINGCHE2024", again);
        assertEquals("兑换码已被使用", again.error());
        Result<Void> exchanged = new Result<>();
        UserImpl.get().exchangeCoupon(501L, exchanged);
        exchanged.get();
        // The exchange of offer 501 leaves a score of 70, and the ledger's newest entry, checked
        // next, is the -50 it cost.
        assertEquals(70, check().getScore());
        Result<PointsDetails> points = new Result<>();
        APIManager.get().getPointsDetails("0", points);
        assertEquals(-50, points.get().getList().get(0).getNumber());
        // The first draw of reward 3001 succeeds and the second does not.
        for (boolean expected : new boolean[]{true, false}) {
            Result<Map<String, Boolean>> drawn = new Result<>();
            UserImpl.get().drawCash(3001L, drawn);
            assertEquals(expected, drawn.get().get("drawSuccess"));
        }
        Result<CouponEntity> mine = new Result<>();
        UserImpl.get().getMyCashList(0, mine);
        assertEquals(6, mine.get().getPageList().size());
        // The coupon list page and the user's cash count agree at six.
        assertEquals(6, check().getCash());
    }

    /** Feedback with a tag, text and picture is in my list unanswered, then with the stand-in's reply. */
    @Test
    public void feedbackWithPictureThenReply() throws Exception {
        login(NEW);
        Result<Void> sent = new Result<>();
        APIManager.get().userFeedback(NEW, CacheManager.getInstance().getAuth(), "2", "缴费问题", "余额没有更新", PICTURE, sent);
        sent.get();
        FeedbackList.FeedbackListItem item = feedback();
        // A status of "0" means not yet answered.
        assertEquals("缴费问题 0", item.getTag() + " " + item.getStatus());
        assertTrue(item.getImage().startsWith(server.url() + "/my/img/"));
        // Up to 400 rounds of 20 ms (8 s), refetching the list every 50th round, about once a
        // second, until the status leaves "0".
        for (int i = 0; i < 400 && "0".equals(item.getStatus()); i++) {
            Thread.sleep(20);
            if (i % 50 == 49) item = feedback();
        }
        assertEquals("您好，缴费问题已核实，如有多扣费用将原路退回。", item.getReplyContent());
    }

    /** The push switch turned off on its screen stays off for the user (read back as a later start reads it); clearing records empties the paid list. */
    @Test
    public void switchKeptAndRecordsCleared() throws Exception {
        login(SEEDED);
        SettingNotifyActivity notify = open(SettingNotifyActivity.class, null);
        // Half a second of looper time lets the screen load the user's switch states before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(notify.findViewById(R.id.switch_push));
        Result<PushSwitchEntity> switches = new Result<>();
        // The save runs asynchronously, so fresh requests are sent until the push type reads 0, up
        // to 50 times. Each round needs a new Result because one is done after a single answer.
        for (int i = 0; i < 50 && (switches.data == null || switches.data.pushType != 0); i++) {
            switches = new Result<>();
            APIManager.get().getSwitch(switches);
            switches.get();
        }
        // The SMS switch stays on, so only the push switch has changed.
        assertEquals("0 1", switches.data.pushType + " " + switches.data.smsType);
        Result<Void> cleared = new Result<>();
        APIManager.get().delPayment(cleared);
        cleared.get();
        // Clearing payments leaves no paid records, and an empty list prints as "".
        assertEquals("", records(true));
    }

    /** Help's categories; the parked cars of the user's plates, the reservation as type 2. */
    @Test
    public void helpAndParkedCars() throws Exception {
        login(SEEDED);
        Result<HelpInfo> help = new Result<>();
        UserImpl.get().getHelpInfo(help);
        assertEquals(2, help.get().getHelpInfo().size());
        Result<MainVehicleMap> cars = new Result<>();
        APIManager.get().indicator(cars);
        int parked = cars.get().getList().size();
        // The reservation order R30001 is listed among the parked cars with parking type 2.
        assertEquals(2, cars.get().getList().stream().filter(car -> "R30001".equals(car.getOrderNo())).findFirst().get().getParkingType());
        CarStoppingActivty stopping = open(CarStoppingActivty.class, null);
        RecyclerView rows = stopping.findViewById(R.id.recycler_view);
        until(() -> rows.getAdapter().getItemCount() == parked);
        // Guards the row-count wait above, which would also pass with no cars at all.
        assertNotEquals(0, parked);
    }

    /** Two plates deleted in quick succession on the plate screen: both deletions reported done, one plate left. */
    @Test
    public void twoPlatesDeletedQuickly() throws Exception {
        login(NEW);
        for (String plate : new String[]{"渝N11111", "渝N22222", "渝N33333"}) assertEquals(0, bind(plate));
        com.tallavia.android.activity.my.PlateManagerActivity manager = open(com.tallavia.android.activity.my.PlateManagerActivity.class, null);
        RecyclerView rows = manager.findViewById(R.id.recycler_view);
        // Waits for three rows and for the third row's view holder to be laid out, so its delete
        // view can be found.
        until(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        View second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_view);
        View third = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_view);
        // Clicks go straight to the two rows' delete views rather than through tap, so the second
        // deletion follows the first closely.
        second.performClick();
        Thread.sleep(500);
        third.performClick();
        Thread.sleep(500);
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("车牌数据删除成功", ShadowToast.getTextOfLatestToast());
        // The first row's plate is the one left.
        assertEquals("[渝N11111]", plates().toString());
    }

    /** Two paid records deleted before the first answer arrives: each answer takes its own row out. */
    @Test
    public void paidRecordsDeletedQuickly() throws Exception {
        login(SEEDED);
        com.tallavia.android.activity.my.ParkingRecordActivity records = open(com.tallavia.android.activity.my.ParkingRecordActivity.class, null);
        // Switches the record screen to its paid tab, whose page view holds the list.
        tap(records.findViewById(R.id.tv_parking));
        View paid = ((com.tallavia.android.widget.ContentLayout) records.findViewById(R.id.layout_content)).getCurretItem().getView();
        RecyclerView rows = paid.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        // No looper idle between the two clicks, so the second request goes out before the first
        // answer is handled.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_view).performClick();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_view).performClick();
        Thread.sleep(500);
        until(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("订单数据删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", records(true));
    }

    /** A leading zero typed before a top-up amount drops only that zero ("050" stays 50, a pasted "0050" too). */
    @Test
    public void leadingZeroDroppedKeepsTheAmount() throws Exception {
        login(SEEDED);
        BalanceActivity balance = open(BalanceActivity.class, null);
        EditText price = balance.findViewById(R.id.et_price);
        // Each setText is followed by an idle so that anything the field's watcher posted has run
        // before the text is read back.
        price.setText("050");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", price.getText().toString());
        price.setText("0050");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", price.getText().toString());
    }

    // ************************ helpers ************************

    private static UserInfo check() throws InterruptedException {
        Result<UserInfo> check = new Result<>();
        APIManager.get().loginCheck(check);
        return check.get();
    }

    /**
     * The addPlate status: 0 bound, with 1 and 2 the refusals seen in platesBound.
     */
    private static int bind(String plate) throws InterruptedException {
        Result<BindMode> mode = new Result<>();
        APIManager.get().addPlate(plate, "0", mode);
        return mode.get().getStatus();
    }

    private static List<String> plates() throws InterruptedException {
        Result<List<Plate>> list = new Result<>();
        APIManager.get().getVehicle(list);
        List<String> plates = new ArrayList<>();
        for (Plate plate : list.get()) plates.add(plate.getPlateNo());
        return plates;
    }

    /** "ORDER AMOUNT, ..." of the arrears (owed) or the paid records (their fee). */
    private static String records(boolean paid) throws InterruptedException {
        // The current time is passed with page 0 and size 20.
        Result<HttpParkRecordEntity> records = new Result<>();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        if (paid) APIManager.get().jiaofei(now, 0, 20, records);
        else APIManager.get().qianfei(now, 0, 20, records);
        StringBuilder out = new StringBuilder();
        // Sorted by order number, so the string doesn't depend on the server's order, and no
        // records give "".
        records.get().getResList().stream().sorted((a, b) -> a.getNo().compareTo(b.getNo())).forEach(r ->
                out.append(out.length() > 0 ? ", " : "").append(r.getNo()).append(' ').append(paid ? r.getPostage() : r.getArrearageAmount()));
        return out.toString();
    }

    /**
     * The first entry of feedback page "0".
     */
    private static FeedbackList.FeedbackListItem feedback() throws InterruptedException {
        Result<FeedbackList> list = new Result<>();
        APIManager.get().userFeedbackArr("0", list);
        return list.get().getList().get(0);
    }

    private static String md5(String text) throws Exception {
        // Signum 1 keeps the digest non-negative, and %032x pads it back to 32 hex digits when it
        // starts with zero bytes.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent gives the screen a default one, and setup runs create, start and resume.
        // The idle then runs work the screen posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A tap at a person's pace: the app drops a click within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(550);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree; returns the first TextView whose text equals the label,
     * or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A request's answer: get() waits for success, error() for the failure's message. */
    private static class Result<T> extends Listener<T> {
        T get() throws InterruptedException {
            until(() -> done);
            assertNull(error);
            return data;
        }

        String error() throws InterruptedException {
            until(() -> done);
            return error;
        }
    }
}
