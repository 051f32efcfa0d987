/*
 * Drives a parking-lock lowering request for one order and shows its progress. onCreate reads the
 * order number, an OrderStatus and a countdown flag from the intent, and when an order number is
 * present it sends the lower command. After that, the lock state is polled every two seconds
 * through the Handler until it reports down or failed, or until the poll budget runs out. Success
 * either hands off to TimeLeaveActivity or shows the leave deadline here, and failure shows an
 * error and fetches the manager's phone, which the help link can dial. The result set on exit
 * tells the caller whether lowering succeeded.
 */
package com.tallavia.android.activity.lock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.pay.TimeLeaveActivity;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.LockEntity;
import com.tallavia.android.entity.OffTime;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.L;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.StringUtils;
import com.tallavia.android.widget.dialog.PickerDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CarportLockActivity extends AppCompatActivity {

    /**
     * Poll budget for the Handler: mTimes starts at 1 and is raised before each check, so the
     * messages that take it to 2 through 30 each send a query and the one that takes it to 31 ends
     * in downFailure, which means at most 30 queries including the first, over about 60 s of 2 s
     * waits.
     */
    private final int TOTAL_TIMES = 30;
    private ImageView mBackImageView;
    private TextView mCountdownTextView;
    private TextView mLeaveTimeTextView;
    private TextView mStateTopTextView;
    private TextView mStateBottomTextView;
    private LinearLayout mCountdownLayout;
    private ImageView mImageView;
    /**
     * Manager phone number, empty until getMgrPhone succeeds; the help link treats an empty or
     * null value, such as a missing map entry, as not yet fetched.
     */
    private String phoneNum = "";

    private Context mContext;
    private String orderNo;
    /**
     * Set true only when the lock reports state 2; integrateResult turns it into RESULT_OK.
     */
    private boolean mDownLockSuccess = false;
    /**
     * True until the first lock-status answer or a failed lower command; while it is true,
     * getMgrPhone leaves the state text alone.
     */
    private boolean mIsDownloading = true;
    private int mTimes = 1;
    /**
     * From the needCountdown extra: when set, a successful lowering opens TimeLeaveActivity
     * instead of showing the leave deadline on this screen.
     */
    private boolean mNeedCountDown = false;
    private TextView mNeedHelpTextView;
    /**
     * Supplies the parking stage and the free-park and lock-last times used after success, and is
     * passed whole to TimeLeaveActivity.
     */
    private OrderStatus mOrderStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carport_lock);
        mContext = getApplicationContext();
        initView();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.05f)
                .init();
        orderNo = getIntent().getStringExtra("orderNo");
        mOrderStatus = (OrderStatus) getIntent().getSerializableExtra("status");
        mNeedCountDown = getIntent().getBooleanExtra("needCountdown", false);
        RxView.clicks(mNeedHelpTextView)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // The number may not be fetched yet, so it is requested first and the callback
                    // dials once it arrives.
                    if (TextUtils.isEmpty(phoneNum)) {
                        getMgrPhone(true);
                    } else {
                        callPhone();
                    }
                });
        // Without an order number no command is sent, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderNo)) {
            downLock(orderNo);
        }
    }

    /**
     * Requests CALL_PHONE through MPermissionUtils with explanation texts, and opens the number
     * picker from the granted callback.
     */
    private void callPhone() {
        MPermissionUtils.requestPermission(this, "电话权限使用说明", "用于为您跳转到拨打电话页面",
                "拨打电话权限未开启，影响部分功能正常使用，建议开启", () ->
                        phoneDialog(CarportLockActivity.this, phoneNum), null, Manifest.permission.CALL_PHONE);
    }

    /**
     * Shows a picker holding the single number; picking it opens the dialer through ACTION_DIAL
     * with a tel: URI, which fills in the number without placing the call.
     */
    private void phoneDialog(final Activity context, String phone) {
        PickerDialog dialog = new PickerDialog(context, new String[]{phone});
        dialog.setIsphone(true);
        dialog.setItems(new CallbackInterfaceImpl() {
            @Override
            public void onClickItem(String text, int position) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
                // 设置FLAG
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.setBottomText(Res.getString(R.string.cancel));
        dialog.show();
    }

    /**
     * Asks the server for the lock state: 1 means the lock is still moving, so the progress text
     * is shown and the next poll is scheduled 2 s later; 2 means fully down; 3 means failed. Any
     * other value changes nothing here.
     */
    private void queryLockState(final String orderNo) {
        UserImpl.get().queryLockStatus(orderNo, new OnLoadDataListener<LockEntity>() {
            @Override
            public void onSuccess(LockEntity data) {
                mIsDownloading = false;
                if (data.getState() == 1) { // 执行命令中
                    downCarportLock();
                    handler.sendEmptyMessageDelayed(1, 2000);
                } else if (data.getState() == 2) { // 执行命令到底
                    mDownLockSuccess = true;
                    if (mNeedCountDown) {
                        goCountdown();
                    } else {
                        downSuccess();
                    }
                } else if (data.getState() == 3) { // 执行命令失败
                    downFailure();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed query ends polling because no further message is scheduled, and the
                // screen switches to the failure state.
                mIsDownloading = false;
                L.e("查询车位锁状态失败");
                Tip.show(getApplicationContext(), msg);
                downFailure();
            }
        });
    }

    /**
     * Hands off to the countdown screen and closes this one; fromName is the simple class name of
     * the application context held in mContext, not of this activity.
     */
    private void goCountdown() {
        Intent intent = new Intent(mContext, TimeLeaveActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("fromName", mContext.getClass().getSimpleName());
        intent.putExtra("code", mOrderStatus.getParkingStage());
        intent.putExtra("data", mOrderStatus);
        startActivity(intent);
        finish();
    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs there and may
     * touch views; the message's what value is not read.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mTimes++;
            if (mTimes <= TOTAL_TIMES) {
                queryLockState(orderNo);
            } else {
                downFailure();
            }
        }
    };

    /**
     * Shows a non-cancelable loading dialog while the lower command is sent; status polling starts
     * only on success, and the first query is made directly rather than through the Handler.
     */
    private void downLock(final String orderNo) {
        show("请稍后");
        UserImpl.get().downLock(orderNo, new OnLoadDataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismiss();
                queryLockState(orderNo);
            }

            @Override
            public void onFailure(String msg) {
                // Clearing the flag before downFailure lets the phone callback that downFailure
                // triggers write the manager number into the error text.
                mIsDownloading = false;
                dismiss();
                downFailure();
                Tip.show(getApplicationContext(), msg);
                super.onFailure(msg);
            }
        });
    }

    /**
     * Switches to the failure view; phoneNum may still be empty at this point, so the number is
     * fetched again and getMgrPhone fills it into the text when it arrives.
     */
    private void downFailure() {
        mCountdownLayout.setVisibility(View.GONE);
        mStateBottomTextView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.img_failure);
        mStateTopTextView.setText(String.format("车位锁降锁失败， 请告知管理员\n管理员电话：%1s", phoneNum));
        mStateBottomTextView.setText("降锁失败");
        mDownLockSuccess = false;
        getMgrPhone(false);
    }

    /**
     * Fetches the manager phone for the order, casts the response to a String map and stores its
     * phone entry. The error text is refreshed only when lowering has failed and is no longer in
     * progress, and needCall chains straight into the permission and dial flow.
     */
    private void getMgrPhone(final boolean needCall) {
        UserImpl.get().queryManagerPhone(orderNo, new OnLoadDataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                Map<String, String> map = (Map<String, String>) data;
                phoneNum = map.get("phone");
                if (!mDownLockSuccess && !mIsDownloading) {
                    mStateTopTextView.setText(String.format("车位锁降锁失败， 请告知管理员\n管理员电话：%1s", phoneNum));
                }
                if (needCall) {
                    callPhone();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    /**
     * Success view used when no countdown screen is needed: bindData fills the deadline from the
     * OrderStatus at once, then queryCountdownTime may replace both texts with server values.
     */
    private void downSuccess() {
        mCountdownLayout.setVisibility(View.VISIBLE);
        mStateBottomTextView.setVisibility(View.GONE);
        mStateTopTextView.setText("车位锁下降到底, 降锁成功！");
        mImageView.setImageResource(R.drawable.img_funnel);
        mNeedHelpTextView.setVisibility(View.VISIBLE);
        bindData();// 显示
        queryCountdownTime();// 请求倒计时
    }

    /**
     * offTime is in milliseconds: the limit shows in whole minutes by integer division, so
     * 1,799,999 ms gives 29, and the deadline is now plus offTime. This plain text replaces the
     * styled text from bindData, and because only onSuccess is overridden, the bindData texts stay
     * when no success arrives.
     */
    private void queryCountdownTime() {
        UserImpl.get().queryCountdownTime(orderNo, new OnLoadDataListener<OffTime>() {
            @Override
            public void onSuccess(OffTime data) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MILLISECOND, data.getOffTime());
                mCountdownTextView.setText(String.format("离场限时：%1s分钟", data.getOffTime() / 1000/ 60));
                mLeaveTimeTextView.setText(String.format("您已缴费， 请于%1s:%1s前离场",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        StringUtils.fillZero(calendar.get(Calendar.MINUTE))));
            }
        });
    }

    /**
     * Progress view for state 1, applied again on each poll that still reports the lock moving.
     */
    private void downCarportLock() {
        mCountdownLayout.setVisibility(View.GONE);
        mStateBottomTextView.setVisibility(View.VISIBLE);
        mStateTopTextView.setText("车位锁降锁中，请等待……");
        mStateBottomTextView.setText("下降中……");
    }

    /**
     * Builds the styled limit text. For example, a free time of 15 gives "离场限时:15分钟": the label
     * [0,4) is grey, the number [5,7) is dark at 24dp, the unit [7,9) is grey, and the colon at
     * index 4 is left unstyled. The deadline is now plus getRoadSideLockLastTime milliseconds, so
     * 14:05 plus 1,800,000 ms shows 14:35, with the minute run through StringUtils.fillZero.
     */
    private void bindData() {
        String countdown = String.format("离场限时:%1s分钟", mOrderStatus.getFreeParkTime());
        SpannableString timeCount = new SpannableString(countdown);
        timeCount.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                countdown.indexOf(":"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        timeCount.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                countdown.indexOf(":") + 1, countdown.indexOf("分钟"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        timeCount.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                countdown.indexOf("分钟"), countdown.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        timeCount.setSpan(new AbsoluteSizeSpan(24, true), countdown.indexOf(":") + 1,
                countdown.indexOf("分钟"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCountdownTextView.setText(timeCount);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, mOrderStatus.getRoadSideLockLastTime());
        mLeaveTimeTextView.setText(String.format("您已缴费， 请于%1s:%1s前离场",
                calendar.get(Calendar.HOUR_OF_DAY),
                StringUtils.fillZero(calendar.get(Calendar.MINUTE))));
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.btn_head_back);
        mImageView = (ImageView) findViewById(R.id.img);
        mCountdownTextView = (TextView) findViewById(R.id.txv_countdown);
        mLeaveTimeTextView = (TextView) findViewById(R.id.txv_leave_time);
        mStateTopTextView = (TextView) findViewById(R.id.txv_carport_state_top);
        mStateBottomTextView = (TextView) findViewById(R.id.txv_carport_state_bottom);
        mCountdownLayout = (LinearLayout) findViewById(R.id.countdown_layout);
        mNeedHelpTextView = (TextView) findViewById(R.id.txv_need_help);
        // The back image reports the result before finishing, the same way onBackPressed does.
        RxView.clicks(mBackImageView)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    integrateResult();
                    CarportLockActivity.this.finish();
                });
    }

    /**
     * A single dialog, created lazily by show and reused; onDestroy dismisses it and drops the
     * reference.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Updates the message on every call but shows the dialog only if it is hidden;
     * setCancelable(false) stops the user from dismissing it while the lower command is pending.
     */
    private void show(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMsgText(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    private void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Stops the status polling, so no query runs for a screen that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sets RESULT_OK only after a confirmed lowering; otherwise the caller gets the default
     * result, RESULT_CANCELED.
     */
    private void integrateResult() {
        if (mDownLockSuccess) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        integrateResult();
        super.onBackPressed();
    }
}
