package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.amap.api.location.AMapLocationClient;
import com.tallavia.android.activity.changzu.ChangZuActivity;
import com.tallavia.android.activity.changzu.ChangeZuRecordActivity;
import com.tallavia.android.activity.lock.CarportLockActivity;
import com.tallavia.android.activity.park.ScreenShotActivity;
import com.tallavia.android.activity.park.solidpark.SolidStorageActivity;
import com.tallavia.android.activity.pile.PilePlateEntryActivity;
import com.tallavia.android.activity.stereoscopic.AccessCarActivity;
import com.tallavia.android.activity.stereoscopic.SuccessFailureCarActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.InterParkScanCodeEntity;
import com.tallavia.android.entity.LongRentEntity;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.widget.SolidTakingDialog;
import com.tallavia.android.widget.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Long-term rental, roadside locks, the snapshot and garages, as 13800000001 against the stand-in. */
@Config(qualifiers = "h2000dp") // the three rentals on one screen
public class RentTest extends ServerTest {

    private static final String PHONE = "13800000001";

    @Before
    public void loggedIn() throws Exception {
        login(PHONE);
        // The garage screen's scan line repeats forever: it runs as drawn, not by Robolectric's runner.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void realAnimationsOff() {
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The rentals with their days left; the renewal records a page of 20, a drag up at the end brings the rest. */
    @Test
    public void rentalsDaysLeftAndRecordsPaged() throws Exception {
        ChangZuActivity list = open(ChangZuActivity.class, new Intent());
        until(() -> texts(list, R.id.tv_status).size() == 3);
        assertEquals(Arrays.asList("长租有效期剩余 10 天", "长租已过期", "长租有效期剩余 5 天"), texts(list, R.id.tv_status));
        ChangeZuRecordActivity records = open(ChangeZuRecordActivity.class, new Intent());
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        dragUp(records.findViewById(R.id.refreshLayout));
        until(() -> rows.getAdapter().getItemCount() == 14 + 3 + 9);
    }

    /** An empty next page keeps the rentals shown (no flip to "未开通长租业务"). */
    @Test
    public void emptyNextPageKeepsRentals() throws Exception {
        ChangZuActivity list = open(ChangZuActivity.class, new Intent());
        until(() -> texts(list, R.id.tv_status).size() == 3);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.setNoMoreData(false); // as after a full page
        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(2);
        dragUp(refresh);
        pass(1000, () -> false);
        assertEquals(0, ((ViewFlipper) list.findViewById(R.id.root_viewflipper)).getDisplayedChild());
        assertEquals(3, texts(list, R.id.tv_status).size());
    }

    /**
     * Roadside rental: WeChat not installed; the balance pays a month (the screen closes with its
     * result), the balance drops and the rental ends where the screen said.
     */
    @Test
    public void roadsideRenewalFromBalance() throws Exception {
        ChangZuActivity list = open(ChangZuActivity.class, new Intent());
        until(() -> texts(list, R.id.tv_status).size() == 3);
        Activity pay = open(relet(list, 0));
        until(() -> "¥60.00".equals(text(pay, R.id.txv_need_pay)));
        String end = text(pay, R.id.txv_end_datetime);
        tap(pay.findViewById(R.id.weixin_layout));
        tap(pay.findViewById(R.id.tv_goPay));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.selfpay_layout));
        tap(pay.findViewById(R.id.tv_goPay));
        pass(3000, pay::isFinishing);
        assertTrue(pay.isFinishing());
        assertEquals(12550 - 6000, balance());
        Listener<List<LongRentEntity>> rentals = new Listener<>();
        APIManager.get().getLongRentingInfo(PHONE, 0, 20, rentals);
        until(() -> rentals.data != null);
        assertEquals(end, rentals.data.get(0).getResponseCarInfoVo().getEndTime());
    }

    /** The start picker of a rental run out takes its own preset. */
    @Test
    public void startPickerTakesItsPreset() throws Exception {
        ChangZuActivity list = open(ChangZuActivity.class, new Intent());
        until(() -> texts(list, R.id.tv_status).size() == 3);
        Activity pay = open(relet(list, 1));
        String start = text(pay, R.id.txv_start_datetime);
        pass(1500, () -> false);
        tap(pay.findViewById(R.id.start_datetime_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("选择的时间不能小于当前时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(start, text(pay, R.id.txv_start_datetime));
    }

    /** Closed-lot rental: Alipay goes to its (cancelled) payment, not to the WeChat check; the balance pays and the screen closes. */
    @Test
    public void closedLotRenewalFromBalance() throws Exception {
        ChangZuActivity list = open(ChangZuActivity.class, new Intent());
        until(() -> texts(list, R.id.tv_status).size() == 3);
        Activity pay = open(relet(list, 2));
        until(() -> ((android.view.ViewGroup) pay.findViewById(R.id.layout_combo)).getChildCount() > 0);
        tap(pay.findViewById(R.id.alipay_layout));
        tap(pay.findViewById(R.id.tv_goPay));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.selfpay_layout));
        tap(pay.findViewById(R.id.tv_goPay));
        pass(3000, pay::isFinishing);
        assertTrue(pay.isFinishing());
        assertEquals(12550 - 4500, balance());
    }

    /** A roadside lock lowered, with its leave-by time; one that fails shows the manager's phone. */
    @Test
    public void lockLoweredOrManagerPhone() throws Exception {
        CarportLockActivity lowered = open(CarportLockActivity.class, lock("P51001"));
        pass(8000, () -> "车位锁下降到底, 降锁成功！".equals(text(lowered, R.id.txv_carport_state_top)));
        assertEquals("车位锁下降到底, 降锁成功！", text(lowered, R.id.txv_carport_state_top));
        assertTrue(text(lowered, R.id.txv_leave_time).startsWith("您已缴费， 请于"));
        CarportLockActivity failed = open(CarportLockActivity.class, lock("P51002"));
        until(() -> text(failed, R.id.txv_carport_state_top).endsWith("管理员电话：023-60000021"));
        assertEquals("降锁失败", text(failed, R.id.txv_carport_state_bottom));
    }

    /** The lock screen left while the lock is still lowering: its status queries stop with it. */
    @Test
    public void lockScreenLeftWhileLoweringStopsPolling() throws Exception {
        org.robolectric.android.controller.ActivityController<CarportLockActivity> lowering = Robolectric.buildActivity(CarportLockActivity.class, lock("P51001")).setup();
        pass(1500, () -> "车位锁降锁中，请等待……".equals(text(lowering.get(), R.id.txv_carport_state_top)));
        lowering.pause().stop().destroy();
        pass(4000, () -> false);
        assertEquals("车位锁降锁中，请等待……", text(lowering.get(), R.id.txv_carport_state_top));
    }

    /** The snapshot of the car on a space: its plate, park, space and address. */
    @Test
    public void snapshotOfParkedCar() throws Exception {
        ScreenShotActivity shot = open(ScreenShotActivity.class, new Intent().putExtra("parkId", "2101").putExtra("parkingNo", "LJ-03"));
        until(() -> "渝B67890".equals(text(shot, R.id.head_title)));
        assertEquals("临江门公益停车场", text(shot, R.id.tv_park_name));
        assertEquals("LJ-03", text(shot, R.id.tv_carport_number));
        assertEquals("重庆市渝中区临江路66号", text(shot, R.id.tv_address));
    }

    /**
     * A garage code: the first plate is checked once the list arrives, a finger on another's box
     * selects that row, and it is the one stored; a full garage's code is refused with the
     * stand-in's text; a code too short to read asks for the code.
     */
    @Test
    public void garageCodeStoresChosenPlate() throws Exception {
        SolidStorageActivity store = open(SolidStorageActivity.class, new Intent().putExtra("code", "J1_A_3002"));
        RecyclerView rows = store.findViewById(R.id.rv_data);
        until(() -> rows.getChildCount() == 5);
        assertTrue(box(rows, 0).isChecked());
        touch(box(rows, 1));
        assertTrue(box(rows, 1).isChecked());
        assertFalse(box(rows, 0).isChecked());
        tap(store.findViewById(R.id.tv_ok));
        until(() -> ShadowDialog.getLatestDialog() instanceof SolidTakingDialog);
        Listener<InterParkScanCodeEntity> left = new Listener<>();
        APIManager.get().saveCarScanCode("3002", "J1", left);
        until(() -> left.data != null);
        List<String> plates = new ArrayList<>();
        for (CheckSaveCarEntity car : left.data.getResultList()) plates.add(car.getPlateNo());
        assertEquals(Arrays.asList("渝A12345", "渝D30002", "渝P13579", "渝N24680"), plates);
        ShadowDialog.getLatestDialog().dismiss();

        SolidStorageActivity full = open(SolidStorageActivity.class, new Intent().putExtra("code", "H1_A_3003"));
        until(() -> "车库车位已满，暂停存车".equals(text(full, R.id.tv_mag)));
        assertFalse(full.findViewById(R.id.tv_ok).isEnabled());
        SolidStorageActivity shortCode = open(SolidStorageActivity.class, new Intent().putExtra("code", "J1"));
        tap(shortCode.findViewById(R.id.tv_ok));
        assertEquals("编码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** One-tap store of the car at the entry; a fetch refused away from the garage, accepted nearby. */
    @Test
    public void oneTapStoreAndFetchInRange() throws Exception {
        AccessCarActivity access = open(AccessCarActivity.class, new Intent());
        tap(access.findViewById(R.id.tv_but_save));
        Activity save = open(next(access));
        until(() -> "渝D 30002".equals(text(save, R.id.tv_garage_code_title)));
        tap(save.findViewById(R.id.tv_garage_code));
        CheckSaveCar stored = (CheckSaveCar) next(save).getSerializableExtra("data");
        assertTrue(stored.isSuccess());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setFeedLocation(29.59, 106.54);
        tap(access.findViewById(R.id.tv_but_take));
        Activity take = open(next(access));
        until(() -> ((RecyclerView) take.findViewById(R.id.rv_data)).getChildCount() == 1);
        tap(take.findViewById(R.id.but_take));
        until(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AMapLocationClient.setFeedLocation(29.5572, 106.5770);
        tap(take.findViewById(R.id.but_take));
        Intent result = next(take);
        assertEquals(SuccessFailureCarActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, ((CheckSaveCar) result.getSerializableExtra("data")).getIsFetchCar());
    }

    /** A channel code scanned with its version stores with that version (the garage refuses another). */
    @Test
    public void scannedCodeStoresWithItsVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PilePlateEntryActivity scanner = open(PilePlateEntryActivity.class, new Intent());
        QRCodeView.feed("https://park.example/garage?version=2&backCode=E1_A_3001");
        Activity save = open(next(scanner));
        until(() -> "渝D 30002".equals(text(save, R.id.tv_garage_code_title)));
        tap(save.findViewById(R.id.tv_garage_code));
        assertEquals(SuccessFailureCarActivity.class.getName(), next(save).getComponent().getClassName());
    }

    // ************************ helpers ************************

    /** The renewal screen a rental row's 续租 opens. */
    private static Intent relet(Activity list, int row) throws Exception {
        List<View> relets = new ArrayList<>();
        collect(list.getWindow().getDecorView(), R.id.tv_relet, relets);
        tap(relets.get(row));
        return next(list);
    }

    /** The lock screen as the lock card opens it: the order's summary. */
    private static Intent lock(String orderNo) throws InterruptedException {
        Listener<OrderStatus> status = new Listener<>();
        APIManager.get().parkOrderSummary(orderNo, status);
        until(() -> status.data != null);
        return new Intent().putExtra("orderNo", orderNo).putExtra("status", status.data);
    }

    private static CheckBox box(RecyclerView rows, int row) {
        return rows.getChildAt(row).findViewById(R.id.item_tv_name);
    }

    private static long balance() throws InterruptedException {
        Listener<UserInfo> check = new Listener<>();
        APIManager.get().loginCheck(check);
        until(() -> check.data != null);
        return check.data.getMoney();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClassName(RuntimeEnvironment.getApplication(), type.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static Intent next(Activity from) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A click at a person's pace: the app drops a click within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(550);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's touch at the view's centre, dispatched through its window. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag up the middle of the list's refresh layout. */
    private static void dragUp(View refresh) {
        shadowOf(Looper.getMainLooper()).idle();
        float x = refresh.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, actions[i], x, refresh.getHeight() * (0.8f - 0.2f * i), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets up to ms pass on the main looper's clock and the wall clock alike, until done holds. */
    private static void pass(long ms, BooleanSupplier done) throws InterruptedException {
        for (long passed = 0; passed < ms && !done.getAsBoolean(); passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static List<String> texts(Activity activity, int id) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
