/*
 * Static helpers shared by the app's screens: cents-to-yuan and number formatting, durations in
 * milliseconds split up or written out in Chinese units, order queries that open the screen for
 * the order's current stage, push start and stop, app version lookup, keyboard and view helpers,
 * and input checks. The query methods are asynchronous. Each calls an API singleton, then in the
 * callback starts an activity from the given context and reports to the listener. is_payment_query
 * is the only shared mutable state: a caller sets it before queryOrderStatus, and either result of
 * that query clears it.
 */
package com.tallavia.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tallavia.android.AppContext;
import com.tallavia.android.activity.appoint.ArrearageActivity;
import com.tallavia.android.activity.appoint.AppointTimeOutActivity;
import com.tallavia.android.activity.appoint.NoEntryCountDownActivity;
import com.tallavia.android.activity.appoint.OpenIngAppointActivity;
import com.tallavia.android.activity.lock.CanLeaveActivity;
import com.tallavia.android.activity.login.BindPlateActivity;
import com.tallavia.android.activity.pay.ArrearsOrderParActivity;
import com.tallavia.android.activity.pay.OtherPayAty;
import com.tallavia.android.activity.pay.PostageDetailActivity;
import com.tallavia.android.activity.pay.PrepaymentTimeActivity;
import com.tallavia.android.activity.pay.TimeLeaveActivity;
import com.tallavia.android.activity.pay.TimePrepaymentActivty;
import com.tallavia.android.activity.pay.WhiteListActivity;
import com.tallavia.android.activity.pay.LongRentActivity;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.activity.pay.countdown.ZeroFeeCountDownActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.widget.lib.common.Alib;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.PlateInputView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

/**
 * 常用工具：金额与时长的显示、订单状态查询后按阶段打开页面、推送开关、输入校验
 */
public class Utils {

    /**
     * 支付后查询订单状态时为 true：这次查询不再重开缴费页面
     */
    public static boolean is_payment_query = false;

    /**
     * 发票等输入中不允许的特殊字符
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[`~!@#$%^&*+=|{}':;\\[\\]<>/?\\\\！￥…—【】‘’；：“”。，、？《》\"]");

    public static boolean isFastDoubleClick() {
        return AppUtils.isFastDoubleClick();
    }

    // ************************ 金额 ************************

    private static BigDecimal centsToYuan(double cents) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so moving the point gives
        // exact values. HALF_UP then keeps two decimals: 1234.5 cents → 12.345 → 12.35.
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 分转元，两位小数，如 1250 → "12.50"
     */
    public static String getMoney(double cents) {
        // setScale(2) plus toPlainString always prints exactly two decimals and never scientific
        // notation.
        return centsToYuan(cents).toPlainString();
    }

    /**
     * 分转元，去掉末尾的 0，如 1250 → "12.5"，5000 → "50"
     */
    public static String getMoneys(double cents) {
        // 5000 cents gives 50.00, which strips to 5E+1; toPlainString prints it back as "50".
        return centsToYuan(cents).stripTrailingZeros().toPlainString();
    }

    /**
     * 分转元，千分位、两位小数，如 123450 → "1,234.50"
     */
    public static String formatMoney(double cents) {
        // The US symbols keep the grouping comma and the decimal point the same on any device
        // locale. The BigDecimal is already rounded, so DecimalFormat only adds the grouping.
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(centsToYuan(cents));
    }

    public static String formatMoney(String cents) {
        // Text that isEmpty reports as empty counts as 0 cents and gives "0.00". Other non-numeric
        // text makes parseDouble throw NumberFormatException.
        return formatMoney(NullUtils.isEmpty(cents) ? 0 : Double.parseDouble(cents));
    }

    /**
     * 保留两位小数，如 3.456 → "3.46"
     */
    public static String formatBy2(double value) {
        return formatPriceNumber(value, "0.00");
    }

    public static String formatBy2(String value) {
        return formatPriceNumber(value, "0.00");
    }

    /**
     * 按 pattern 格式化数值(不换算)，pattern 为 null 时保留两位小数
     */
    public static String formatPriceNumber(double value, String pattern) {
        // The value is formatted as given, with no cents conversion. DecimalFormat rounds
        // HALF_EVEN by default, so 0.125 with "0.00" gives "0.12", unlike the HALF_UP money
        // helpers.
        return new DecimalFormat(pattern == null ? "0.00" : pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String formatPriceNumber(String value, String pattern) {
        // Empty text formats as zero; text that parseDouble rejects throws NumberFormatException.
        return formatPriceNumber(NullUtils.isEmpty(value) ? 0 : Double.parseDouble(value), pattern);
    }

    /**
     * 电量(度)，两位小数
     */
    public static String getElecDegr(double degree) {
        return formatBy2(degree);
    }

    // ************************ 时长 ************************

    /**
     * 毫秒数拆成 天、时、分，数值与单位交替：[dd, 天, hh, 时, mm, 分]；负数按 0
     */
    public static List<String> calTime_ddhhmm(long ms) {
        // Negative input is clamped to zero, and leftover seconds are dropped by integer division.
        // Example: 90,061,000 ms → 1501 minutes → 1501/1440 = 1 day, 1501/60 = 25 and 25 % 24 = 1
        // hour, 1501 % 60 = 1 minute.
        long minutes = Math.max(ms, 0) / 60000;
        return Arrays.asList(StringUtils.fillZero((int) (minutes / 1440)), "天",
                StringUtils.fillZero((int) (minutes / 60 % 24)), "时", StringUtils.fillZero((int) (minutes % 60)), "分");
    }

    /**
     * 毫秒数拆成 时、分、秒，数值与单位交替：[hh, 时, mm, 分, ss, 秒]；负数按 0
     */
    public static List<String> calTime_ddmmss(long ms) {
        // Hours are not capped at 24 because there is no day field: 90,061,000 ms → 90,061 s → 25
        // hours, 1 minute, 1 second.
        long seconds = Math.max(ms, 0) / 1000;
        return Arrays.asList(StringUtils.fillZero((int) (seconds / 3600)), "时",
                StringUtils.fillZero((int) (seconds / 60 % 60)), "分", StringUtils.fillZero((int) (seconds % 60)), "秒");
    }

    /**
     * 毫秒时长转中文，省略为 0 的部分，不足一分钟为 ""：90000000 → "1天1小时"
     */
    public static String foramtTimeByChinse(long ms) {
        // Only whole minutes count, so under a minute, or any negative ms, gives "". Example:
        // 90,000,000 ms = 1500 minutes → 1 day, 1500/60 % 24 = 1 hour, and 1500 % 60 = 0, so the
        // minutes part is left out.
        long minutes = ms / 60000;
        StringBuilder time = new StringBuilder();
        if (minutes / 1440 > 0) time.append(minutes / 1440).append("天");
        if (minutes / 60 % 24 > 0) time.append(minutes / 60 % 24).append("小时");
        if (minutes % 60 > 0) time.append(minutes % 60).append("分钟");
        return time.toString();
    }

    public static String foramtTimeByChinse(String ms) {
        // Empty text means 0 and gives ""; text such as "1.5" makes Long.parseLong throw
        // NumberFormatException.
        return foramtTimeByChinse(NullUtils.isEmpty(ms) ? 0 : Long.parseLong(ms));
    }

    /**
     * 同 foramtTimeByChinse，另带秒：3661000 → "1小时1分钟1秒"
     */
    public static String foramtTimeByChinses(long ms) {
        // Seconds come after the minute-level text, so 61,000 ms gives "1分钟1秒" and 5,000 ms gives
        // only "5秒". A negative remainder fails the > 0 check and is left out.
        long seconds = ms / 1000 % 60;
        return foramtTimeByChinse(ms) + (seconds > 0 ? seconds + "秒" : "");
    }

    // ************************ 订单状态 ************************

    /**
     * 查询停车订单状态。阶段(或免单类型)与 code 相同时回调 codeEqual；否则打开该阶段的页面并回调 onSuccess
     */
    public static void queryOrderStatus(Context context, String orderNo, String code, OnOrderStatusListener listener) {
        APIManager.get().parkOrderSummary(orderNo, new OnLoadDataListener<OrderStatus>() {
            @Override
            public void onSuccess(OrderStatus status) {
                // The flag is read and cleared before any branch, so it affects only this one
                // result. openOrderStage gets the value the flag had when the response arrived.
                boolean afterPay = is_payment_query;
                is_payment_query = false;
                // A null or empty code never matches. A match on either the stage or the free-user
                // type opens no screen and calls codeEqual instead of onSuccess.
                if (NullUtils.isNotEmpty(code) && (code.equals(status.getParkingStage()) || code.equals(status.getFreeUser()))) {
                    listener.codeEqual(status);
                    return;
                }
                // The screen, if any, is started before onSuccess. Stage 000 and unlisted stages
                // with no fee start nothing but still report success.
                openOrderStage(context, status, afterPay);
                listener.onSuccess(status);
            }

            @Override
            public void onFailure(String errorMsg) {
                // The flag is cleared on failure too, so a failed query does not leave it set for
                // a later, unrelated query.
                is_payment_query = false;
                listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * 按停车阶段打开页面：114/124/224 离场倒计时，101/103 停车中(道闸锁车位可直接离场，否则选时预缴)，
     * 113 已预缴，122 且锁车位 0 元为免费倒计时，789 或有费用为缴费；000 无进行中的订单
     */
    private static void openOrderStage(Context context, OrderStatus status, boolean afterPay) {
        // A null stage becomes "" because switching on a null String throws NullPointerException;
        // "" goes to the default branch.
        String stage = status.getParkingStage() == null ? "" : status.getParkingStage();
        // isRoadSideLock is a boxed Integer: null counts as no lock, and only the value 1 counts
        // as a lock.
        boolean lock = status.getIsRoadSideLock() != null && status.getIsRoadSideLock() == 1;
        switch (stage) {
            case "000":
                break;
            case "114":
            case "124":
            case "224":
                OpenActivity.openTimeLeaveActivity(context, status);
                break;
            case "101":
            case "103":
                // With a lock, CanLeaveActivity gets only the park and item names as extras.
                // Without one, the prepayment time screen gets the whole status.
                if (lock) {
                    Intent intent = new Intent(context, CanLeaveActivity.class);
                    intent.putExtra("parkingName", status.getParkName());
                    intent.putExtra("itemName", status.getParkItemName());
                    context.startActivity(intent);
                } else {
                    OpenActivity.openPrepaymentTimeActivity(context, status);
                }
                break;
            case "113":
                OpenActivity.openTimePrepaymentActivty(context, status);
                break;
            default:
                // Stages not listed above are decided by fee; a null or non-positive totalMoney
                // counts as no fee.
                boolean hasFee = status.getTotalMoney() != null && status.getTotalMoney() > 0;
                // The zero-fee countdown needs all of these: a lock, stage 122, no fee, and both
                // lock time fields present. Stage 122 with no lock and no fee matches neither
                // branch and opens nothing.
                if (lock && "122".equals(stage) && !hasFee
                        && status.getRoadSideLockLastTime() != null && status.getRoadSideLockTotalTime() != null) {
                    OpenActivity.openZeroFeeCountDownActivity(context, status);
                } else if ("789".equals(stage) || hasFee) {
                    // When the query followed a payment, a toast is shown instead of reopening the
                    // payment screen; onSuccess still fires afterwards.
                    if (afterPay) {
                        Tip.show(context, "支付结果确认中，请稍后查看");
                    } else {
                        OpenActivity.openPayActivity(context, status);
                    }
                }
                break;
        }
    }

    /**
     * 立体车库取车：订单未缴费时打开缴费页面；已缴费时发起取车，受理后打开取车进度页面
     */
    public static void queryOrderStatusStereoscopic(Context context, CheckSaveCarEntity entity, OnOrderStatusListener listener) {
        APIManager.get().parkOrderSummary(entity.getOrderNo(), new OnLoadDataListener<OrderStatus>() {
            @Override
            public void onSuccess(OrderStatus status) {
                // This is the same payment test as the default branch above, but applied to every
                // stage. Payment opens with argument 1 and the entity. Otherwise fetchCar alone
                // reports to the listener.
                if ("789".equals(status.getParkingStage()) || (status.getTotalMoney() != null && status.getTotalMoney() > 0)) {
                    OpenActivity.openPayActivity(context, 1, status, entity);
                    listener.onSuccess(status);
                } else {
                    fetchCar(context, entity, listener);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * 取车请求：业务码 3001 为车库已受理
     */
    private static void fetchCar(Context context, CheckSaveCarEntity entity, OnOrderStatusListener listener) {
        UserImpl.get().requestFetchCar(entity.getPlateNo(), entity.getOrderNo(), entity.getEntNo(), entity.getParkNo(),
                entity.getVersion(), new OnLoadDataListener<CheckSaveCar>() {
                    @Override
                    public void onSuccess(CheckSaveCar car) {
                        // Only business code 3001, compared without case, counts as accepted. The
                        // result is then marked as a successful fetch, given the entity's park
                        // number, and passed to the progress screen.
                        if ("3001".equalsIgnoreCase(car.getBizCode())) {
                            car.setSuccess(true);
                            car.setIsFetchCar(1);
                            car.setParkNo(entity.getParkNo());
                            OpenActivity.openSuccessFailureCarActivity(context, car);
                            listener.onSuccess(car);
                        } else {
                            // Any other code is shown as a toast and reported as a failure, so a
                            // successful HTTP call can still end in onFailure.
                            Tip.show(context, car.getBizCodeStr());
                            listener.onFailure(car.getBizCodeStr());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        listener.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 查询预约订单。页面码与 code 相同时回调 codeEqual；否则打开该页面码的页面并回调 onSuccess。listener 可为 null
     */
    public static void reserOrderDetail(Context context, String orderNo, String code, OnAppointOrderListener<ApponintOrderStatus> listener) {
        // offTime 0 means a page code with no matching screen opens nothing.
        doReserOrderDetail(context, orderNo, code, 0, listener);
    }

    /**
     * 同 reserOrderDetail；offTime(秒) 大于 0 表示正在离场倒计时，没有对应页面码时打开离场倒计时页面
     */
    public static void doReserOrderDetail(Context context, String orderNo, String code, long offTime, OnAppointOrderListener<ApponintOrderStatus> listener) {
        ReserveImpl.get().reserOrderDetail(orderNo, new OnLoadDataListener<ApponintOrderStatus>() {
            @Override
            public void onSuccess(ApponintOrderStatus data) {
                // Same match rule as queryOrderStatus, but on the page code alone. The listener
                // may be null, so every callback is guarded.
                if (NullUtils.isNotEmpty(code) && code.equals(data.getPageCode())) {
                    if (listener != null) listener.codeEqual(data);
                    return;
                }
                // A null page code becomes "" so the String switch cannot throw.
                String pageCode = data.getPageCode() == null ? "" : data.getPageCode();
                Class<?> page = null;
                // Only four page codes map to a screen; parking and parkingFreeTime both open
                // ArrearageActivity.
                switch (pageCode) {
                    case "reserOccupy":
                        page = NoEntryCountDownActivity.class;
                        break;
                    case "reserTimeOut":
                        page = AppointTimeOutActivity.class;
                        break;
                    case "parking":
                    case "parkingFreeTime":
                        page = ArrearageActivity.class;
                        break;
                }
                if (page != null) {
                    // The screen receives the order number, the page code and the whole result
                    // object as extras.
                    Intent intent = new Intent(context, page);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("code", pageCode);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                } else if (offTime > 0) {
                    // The leave countdown gets a new OrderStatus filled only with the park order
                    // number, plate, names and offTime as text; its other fields keep their
                    // defaults.
                    OrderStatus status = new OrderStatus();
                    status.setOrderNo(data.getParkOrderNo());
                    status.setPlateNo(data.getPlateNo());
                    status.setParkName(data.getParkName());
                    status.setParkItemName(data.getParkItemName());
                    status.setOffTime(String.valueOf(offTime));
                    OpenActivity.openTimeLeaveActivity(context, status);
                }
                // onSuccess fires for every result that did not match the code, whether or not a
                // screen was opened.
                if (listener != null) listener.onSuccess(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * 关闭缴费流程中的页面
     */
    public static void finishPay(Activity activity) {
        // Each listed payment screen class is closed through the application, except the passed
        // activity's own class, which stays open.
        AppContext app = AppContext.getApplication();
        for (Class<?> cls : new Class<?>[]{BindPlateActivity.class, OtherPayAty.class, OrderConfirmActivity.class,
                PostageDetailActivity.class, ArrearsOrderParActivity.class, PrepaymentTimeActivity.class,
                TimePrepaymentActivty.class, ZeroFeeCountDownActivity.class, WhiteListActivity.class, LongRentActivity.class}) {
            if (!cls.isInstance(activity)) {
                app.killActivity(cls);
            }
        }
    }

    /**
     * 分时租赁：记下租赁状态(接口 searchStatus 的 result)并打开对应页面：1 审核中，2 已开通(车位主)、
     * 3 子账号为租赁管理，其他为开通介绍
     */
    public static void timeSharingLease(Context context) {
        LeaseImpl.get().searchStatus(new OnLoadDataListener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // A null map or a missing "result" gives a null state. It is still passed to
                // setAppointState and leads to the introduction screen.
                String state = data == null ? null : data.get("result");
                CacheManager.getInstance().setAppointState(state);
                if ("1".equals(state)) {
                    context.startActivity(new Intent(context, OpenIngAppointActivity.class));
                } else if ("2".equals(state) || "3".equals(state)) {
                    OpenUtils.openAppointActivity(context);
                } else {
                    OpenUtils.openOpenAppointActivity(context);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure only the message is shown; the cached state is not touched.
                Tip.show(context, errorMsg);
            }
        });
    }

    // ************************ 账号与推送 ************************

    /**
     * 启动推送；已登录时以手机号设置别名
     */
    public static void initPush() {
        Context context = AppContext.getContext();
        // init runs before the alias is set. The alias is "release_" plus the cached phone number,
        // passed with Constants.JPUSH_ALIAS, and only while logged in.
        JPushInterface.init(context);
        if (CacheManager.getInstance().isLogin()) {
            JPushInterface.setAlias(context, Constants.JPUSH_ALIAS, "release_" + CacheManager.getInstance().getPhone());
        }
        // resumePush runs last, so push restarts even after an earlier stopPush.
        JPushInterface.resumePush(context);
    }

    public static void stopPush() {
        JPushInterface.stopPush(AppContext.getContext());
    }

    /**
     * 退出登录：清除缓存的用户
     */
    public static void logout(Activity activity) {
        CacheManager.getInstance().clearUserInfo();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // When package info cannot be read, the code is 0 and the name is "".
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * NameNotFoundException for the app's own package becomes null, which the two callers turn
     * into 0 or "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 应用是否有页面在前台可见
     */
    public static boolean isRunningForeground(Context context) {
        // The answer comes from the lifecycle tracker held by AppContext.
        return AppContext.getLifecycle().isVisible();
    }

    // ************************ 视图与键盘 ************************

    /**
     * 焦点在输入框上且点击落在它之外时为 true
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can ask for the keyboard to hide; any other view, or null, returns
        // false.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // The bounds check is strict, so a tap exactly on an edge counts as outside: with left
            // 0 and width 100, x = 0 and x = 100 both return true.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    /**
     * view 及其子视图中的所有输入框
     */
    public static List<EditText> viewView(View view) {
        // Walks the tree depth-first in child order, building a list at each level and merging it,
        // so fields come back in layout order.
        List<EditText> list = new ArrayList<>();
        if (view instanceof EditText) {
            list.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list.addAll(viewView(group.getChildAt(i)));
            }
        }
        return list;
    }

    public static void hideSoftInput(Context context, IBinder token) {
        PlateInputView.hideSoftInput(context, token);
    }

    /**
     * open 为 true 时弹出键盘，否则收起
     */
    public static void KeyBoard(EditText editText, boolean open) {
        if (open) {
            Alib.openSoftKeyboard(editText);
        } else {
            Alib.closeKeybord(editText, editText.getContext());
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 → 27.5 +
        // 0.5 → 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 顶部背景的高度为屏幕宽度的一半
     */
    public static void setTopBgHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Half the library's screen width, e.g. 1080 px → 540 px. The view must already have
        // layout params, or this throws NullPointerException.
        params.height = Res.getScreenX() / 2;
        view.setLayoutParams(params);
    }

    /**
     * 图片地址：完整地址原样返回，相对路径补上服务器地址
     */
    public static String getImgUrl(String url) {
        // Null, empty, and anything starting with "http" (https included) are returned unchanged.
        if (NullUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A path is joined with exactly one slash: "img/a.png" and "/img/a.png" both become
        // HOST_URL followed by "/img/a.png".
        return APIManager.HOST_URL + (url.startsWith("/") ? "" : "/") + url;
    }

    // ************************ 校验 ************************

    public static boolean isMobilePhone(String phone) {
        // Eleven digits, starting with 1, with a second digit from 3 to 9; null returns false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        // A local part of word characters, dots, plus and hyphen, then a domain with at least one
        // dot-separated label; null returns false.
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 纳税人识别号：15、17、18 或 20 位数字或大写字母
     */
    public static boolean isTaxNo(String taxNo) {
        // Exactly 15, 17, 18 or 20 characters; lowercase letters fail, so input must be
        // upper-cased before checking.
        return taxNo != null && taxNo.matches("^([0-9A-Z]{15}|[0-9A-Z]{17}|[0-9A-Z]{18}|[0-9A-Z]{20})$");
    }

    /**
     * 金额：数字，最多两位小数
     */
    public static boolean isNumber(String number) {
        // Non-negative only: "12", "12.5" and "12.50" pass; "12.", ".5", "-1" and "12.345" fail.
        return number != null && number.matches("^\\d+(\\.\\d{1,2})?$");
    }

    /**
     * 含有特殊字符时为 true
     */
    public static boolean isMatcherFind(String text) {
        // find() succeeds on any one listed character anywhere in the text, half-width or
        // full-width; null returns false.
        return text != null && SPECIAL_CHAR.matcher(text).find();
    }
}
