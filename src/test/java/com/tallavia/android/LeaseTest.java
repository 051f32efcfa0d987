package com.tallavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.midaza.positionsdk.positioning.blescan.BleLock;
import com.tallavia.android.activity.appoint.AddAccountActivity;
import com.tallavia.android.activity.appoint.AddLeseTimeActivity;
import com.tallavia.android.activity.appoint.AppointActivity;
import com.tallavia.android.activity.appoint.ChargeRuleActivity;
import com.tallavia.android.activity.appoint.InclomeActivity;
import com.tallavia.android.activity.appoint.OpenAppointActivity;
import com.tallavia.android.activity.appoint.PayDepositConfirmActivity;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.OpenServiceParameter;
import com.tallavia.android.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The time-share lease jobs from their screens against the stand-in, and the slips mended on their way (the rental tab with no period, a sub-account's changed phone, the offline lock page, the period's end time). */
public class LeaseTest extends AppointServerTest {

    /** A new user gets the intro; the deposit (from the server) paid through WeChat, not installed, so the lease stays unopened. */
    @Test
    public void newUserStopsAtTheUnpaidDeposit() throws Exception {
        login("13900000031");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.timeSharingLease(home);
        assertEquals(OpenAppointActivity.class.getName(), next(home));
        OpenServiceParameter form = new OpenServiceParameter();
        form.setParkId("103");
        form.setOwnerName("张伟");
        form.setAccount("6222020200112233445");
        form.setAccountType("2");
        PayDepositConfirmActivity deposit = open(PayDepositConfirmActivity.class, new Intent().putExtra("data", form));
        pass(3000, () -> "¥500.00".equals(text(deposit, R.id.tv_money)));
        tap(deposit.findViewById(R.id.tv_play));
        pass(3000, () -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        Map<String, String> state = call(l -> LeaseImpl.get().searchStatus(l));
        assertEquals("0", state.get("result"));
    }

    /** The owner's space shows its lock up; lowered online. */
    @Test
    public void lockLoweredOnline() throws Exception {
        login(OWNER);
        AppointActivity lease = open(AppointActivity.class, null);
        pass(3000, () -> shown(lease, R.id.tv_carport_state) != null && "地锁已升起".equals(text(shown(lease, R.id.tv_carport_state))));
        tap(shown(lease, R.id.btn_lock_down));
        pass(3000, () -> server.lockDown("LL-H18"));
        assertTrue(server.lockDown("LL-H18"));
    }

    /** Offline (and the Bluetooth page, no error page over it): connected to the lock (its password checked), lowered over BLE. */
    @Test
    public void lockLoweredOverBle() throws Exception {
        login(OWNER);
        AppointActivity lease = open(AppointActivity.class, null);
        pass(3000, () -> shown(lease, R.id.btn_lock_down) != null);
        network(false);
        pass(1000, () -> shown(lease, R.id.tv_connect_bluetooth) != null);
        assertNotNull(shown(lease, R.id.tv_connect_bluetooth));
        BleLock.radio(true);
        BleLock lock = BleLock.put("LL-H18", "180918", false, null);
        tap(shown(lease, R.id.tv_connect_bluetooth));
        pass(5000, () -> shown(lease, R.id.btn_lock_down) != null);
        tap(shown(lease, R.id.btn_lock_down));
        pass(2000, lock::isDown);
        assertTrue(lock.isDown());
    }

    /** Periods and the period's end time: the form's defaults overlap a period (refused); the end dialog opens at the end shown; added, start after end refused. */
    @Test
    public void periodsAddedAndRefused() throws Exception {
        login(OWNER);
        AddLeseTimeActivity form = open(AddLeseTimeActivity.class, null);
        pass(500, () -> false);
        tap(form.findViewById(R.id.tv_save));
        pass(2000, () -> "与已经设置的时间段重复".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("与已经设置的时间段重复", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.ll_end_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        assertEquals("23:50", text(form, R.id.tv_end_time));
        assertEquals("1", operResult(call(l -> LeaseImpl.get().setLeaseTime("add", "19:00", "21:00", "1,2,3,4,5,", null, l))));
        assertEquals("2", operResult(call(l -> LeaseImpl.get().setLeaseTime("add", "21:00", "19:00", "3,", null, l))));
    }

    /** With every period deleted, the rental tab loads (the reply has no period list) and says there is none. */
    @Test
    public void rentTabWithNoPeriods() throws Exception {
        login(OWNER);
        for (String id : new String[]{"1", "2"}) {
            assertEquals("1", operResult(call(l -> LeaseImpl.get().setLeaseTime("del", null, null, null, id, l))));
        }
        AppointActivity lease = open(AppointActivity.class, null);
        tap(lease.findViewById(R.id.tv_tab_rent));
        pass(3000, () -> shown(lease, R.id.tv_state_tip) != null && "您尚未添加分时租赁时段".equals(text(shown(lease, R.id.tv_state_tip))));
        assertEquals("您尚未添加分时租赁时段", text(shown(lease, R.id.tv_state_tip)));
    }

    /** The earnings, newest first; the share rules of the space's park. */
    @Test
    public void earningsAndShareRules() throws Exception {
        login(OWNER);
        InclomeActivity earnings = open(InclomeActivity.class, null);
        RecyclerView rows = earnings.findViewById(R.id.recyclerView);
        pass(3000, () -> rows.getChildCount() == 3);
        assertEquals("¥6.30", text(rows.getChildAt(0).findViewById(R.id.tv_money)));
        ChargeRuleActivity rules = open(ChargeRuleActivity.class, new Intent().putExtra("parkId", 103L));
        pass(3000, () -> "分成比70%".equals(text(rules, R.id.tv_percentNormal)));
        assertEquals("分成比70%", text(rules, R.id.tv_percentNormal));
    }

    /** A sub-account added, its phone changed, then deleted (by its new phone); a fourth refused. */
    @Test
    public void subAccounts() throws Exception {
        for (String phone : new String[]{"13900000041", "13900000042", "13900000043", "13900000044", "13900000045"}) login(phone);
        login(OWNER);
        AddAccountActivity accounts = open(AddAccountActivity.class, null);
        ListView list = accounts.findViewById(R.id.lv_data);
        pass(3000, () -> list.getChildCount() == 1);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_code)).setText("13900000041");
        tap(list.getChildAt(0).findViewById(R.id.tv_edit));
        pass(3000, () -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        tap(row.findViewById(R.id.tv_edit));
        ((EditText) row.findViewById(R.id.et_code)).setText("13900000042");
        tap(row.findViewById(R.id.tv_edit));
        pass(3000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(row.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        pass(3000, () -> list.getChildCount() == 1);
        assertEquals(0, children().size());
        for (String phone : new String[]{"13900000043", "13900000044", "13900000045"}) {
            assertEquals("1", operResult(call(l -> LeaseImpl.get().operChildAccnts("add", phone, null, l))));
        }
        assertEquals("0", operResult(call(l -> LeaseImpl.get().operChildAccnts("add", "13900000042", null, l))));
        assertEquals(3, children().size());
    }

    // ************************ helpers ************************

    @SuppressWarnings("unchecked")
    private static String operResult(Map<String, Object> reply) {
        return String.valueOf(((Map<String, Object>) reply.get("resultList")).get("operResult"));
    }

    @SuppressWarnings("unchecked")
    private List<String> children() throws Exception {
        Map<String, Object> reply = call(l -> LeaseImpl.get().operChildAccnts("sel", null, null, l));
        return (List<String>) ((Map<String, Object>) reply.get("resultList")).get("childList");
    }
}
