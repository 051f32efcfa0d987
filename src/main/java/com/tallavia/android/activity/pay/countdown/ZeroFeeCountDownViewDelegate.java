/*
 * Drives the parking prepayment countdown screen from the OrderStatus passed in as the "data"
 * param. initWidget fills in the plate, lot name and coupon saving, and may send free users to the
 * VIP screen. For roadside-lock orders it also shows the unlock button and sets the countdown
 * length. A one-second tick then updates the progress ring and time digits, and once the remaining
 * time reaches zero it calls forward, which runs one order-status query at a time and closes the
 * screen on success or failure. destroy stops the tick.
 */
package com.tallavia.android.activity.pay.countdown;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.lock.CarportLockActivity;
import com.tallavia.android.activity.pay.PostageDetailActivity;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 停车预付费缴费
 */

public class ZeroFeeCountDownViewDelegate extends ViewDelegate {

	@Bind(R.id.iv_close)
	AlphaImageView mIvClose;
	@Bind(R.id.plate_view)
	TextView       mPlateView;
	@Bind(R.id.parking_view)
	TextView       mParkingView;
	@Bind(R.id.time_loading)
	TimeLoadingView mTimeLoading;
	@Bind(R.id.ll_time_view)
	LinearLayout mLlTimeView;
	@Bind(R.id.tv_detail)
	MediumTextView mTvDetail;
	@Bind(R.id.tv_save)
	MediumTextView mTvSave;
	@Bind(R.id.ll_save)
	LinearLayout   mLlSave;
	@Bind(R.id.tv_phone)
	AlphaTextView  mTvPhone;
	@Bind(R.id.btn_down_lock_leave)
	AlphaTextView  mDownLockView;
	/**
	 * Handle to the one-second interval, kept so that destroy can stop it.
	 */
	private Subscription    subscribe;
	private OrderStatus     mOrderStatus;
	/**
	 * Holds milliseconds despite its name: it starts at getRoadSideLockLastTime, and each tick
	 * subtracts 1000.
	 */
	private int             remainingSec = 0;
	/**
	 * Set while a query started by forward is in flight, so repeated zero ticks don't start a
	 * second one.
	 */
	private boolean isLoading;
	/**
	 * Deadline on the wall clock: the time at init plus the lock time, used to work out the digits
	 * shown.
	 */
	private Calendar calendar;

	public ZeroFeeCountDownViewDelegate() {
	}

	@Override
	public void initWidget() {
		super.initWidget();
		Logger.i("---->initWidget =  ");
		// The activity must supply the OrderStatus under "data"; every later step reads it.
		mOrderStatus = (OrderStatus) getActivity().getParam("data");
		if (mOrderStatus.getIsRoadSideLock() == 1) {
			mDownLockView.setVisibility(View.VISIBLE);
			// Taps are throttled by Constants.THROTTLE_TIME ms on the main thread; request code
			// 9527 is what the activity's onActivityResult matches before it finishes on
			// RESULT_OK.
			RxView.clicks(mDownLockView)
					.throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
					.subscribe(v -> {
						Intent intent = new Intent(getActivity(), CarportLockActivity.class);
						intent.putExtra("orderNo", mOrderStatus.getOrderNo());
						intent.putExtra("status", mOrderStatus);
						getActivity().startActivityForResult(intent, 9527);
					});
			// For example, 300000 ms of lock time at 10:00:00 gives a deadline of 10:05:00; the
			// digits come from this deadline, while the progress ring uses remainingSec.
			calendar = Calendar.getInstance();
			calendar.add(Calendar.MILLISECOND, mOrderStatus.getRoadSideLockLastTime());
			remainingSec = mOrderStatus.getRoadSideLockLastTime();
		}
		mLlTimeView.setGravity(Gravity.BOTTOM);
		if (!TextUtils.isEmpty(mOrderStatus.getParkItemName())) {
			mParkingView.setText(mOrderStatus.getParkItemName());
		}
		mPlateView.setText(mOrderStatus.getPlateNo());
		// The coupon row shows only for a positive saving; INVISIBLE rather than GONE keeps its
		// space in the layout.
		if (mOrderStatus.getCouponPay() > 0) {
			mLlSave.setVisibility(View.VISIBLE);
			mTvSave.setText(Utils.getMoney(mOrderStatus.getCouponPay()) + "元");
		} else {
			mLlSave.setVisibility(View.INVISIBLE);
		}
		// Runs before the tick starts; for free users it opens the VIP screen and finishes this
		// activity.
		loadData();
		// The interval has no initial delay, so the first tick fires at once and already subtracts
		// a second. Both scheduling and delivery use the main thread because each tick writes to
		// views.
		subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Long>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {

					}


					@Override
					public void onNext(Long time) {
						if (mOrderStatus != null) {
							remainingSec = remainingSec - 1000;
							// Progress is the fraction of the total lock time still left; for
							// example, 240000 of 300000 ms gives 0.8.
							double v = (double) remainingSec / mOrderStatus.getRoadSideLockTotalTime();
							mTimeLoading.setProgress(v);
							// The digits come from the deadline minus the current time rather than
							// from remainingSec, so late ticks don't make them drift.
							setTime(Utils.calTime_ddmmss(calendar.getTimeInMillis() - System.currentTimeMillis()));
						}

						// Once time runs out, the unlock button is hidden and every later tick
						// calls forward again; isLoading keeps only one query outstanding.
						if (remainingSec <= 0) {
							mDownLockView.setVisibility(View.GONE);
							forward();
						}

					}
				});
	}

	private void forward() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		// Queries by order number and parking stage. On success this screen closes and
		// Utils.finishPay runs; on failure the screen only closes. codeEqual leaves the screen
		// open, so the next tick queries again.
		Utils.queryOrderStatus(getActivity(), mOrderStatus.getOrderNo(),
				mOrderStatus.getParkingStage(), new OnOrderStatusListener() {
			@Override
			public void onSuccess(Object status) {
				getActivity().finish();
				Utils.finishPay(getActivity());
				isLoading = false;
			}

			@Override
			public void onFailure(String msg) {
				getActivity().finish();
				isLoading = false;
			}

			@Override
			public void codeEqual(OrderStatus orderStatus) {
				isLoading = false;
			}
		});
	}

	@Override
	public void destroy() {
		super.destroy();
		Logger.i("---->destroy =  ");
		// Unsubscribing stops the tick, so it no longer touches views or calls forward once the
		// screen is gone.
		if (subscribe != null && !subscribe.isUnsubscribed()) {
			subscribe.unsubscribe();
		}
	}

	private void loadData() {
		// Free-user values "1" and "2" go to the VIP screen instead; any other value, including
		// null, keeps this screen.
		if ("1".equals(mOrderStatus.getFreeUser()) || "2".equals(mOrderStatus.getFreeUser())) {
			OpenUtils.openVipActivity(getActivity(), mOrderStatus, mOrderStatus.getOrderNo(),
					mOrderStatus.getFreeUser());
			getActivity().finish();

		}
	}

	@OnClick(R.id.iv_close)
	public void onClickClose() {
		// Calls Utils.finishPay as well as finishing this screen, as a successful status query
		// does.
		Utils.finishPay(getActivity());
		getActivity().finish();
	}

	@OnClick(R.id.tv_phone)
	public void onClickCallPhone() {
		// A second guard against rapid taps, on top of the binder's debounce.
		if (Utils.isFastDoubleClick()) {
			return;
		}
		OpenUtils.callPhone(getActivity());
	}

	@OnClick(R.id.tv_detail)
	public void onDetailClick() {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		Intent i = new Intent(getActivity(), PostageDetailActivity.class);
		// The lock flag is passed as a string, and money is fixed at the int 0.
		i.putExtra("isLock", String.valueOf(mOrderStatus.getIsRoadSideLock()));
		i.putExtra("orderNo", mOrderStatus.getOrderNo());
		i.putExtra("money", 0);
		getActivity().startActivity(i);
	}

	@Override
	public int getRootLayoutID() {
		return R.layout.activity_time_prepayment;
	}

	/**
	 * 设置时间显示信息(天或者时、分)
	 *
	 * @param list 时间集合
	 */
	public void setTime(List<String> list) {
		// A null or empty list leaves the current digits as they are.
		if (NullUtils.isEmpty(list)) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			// Item i goes to child i of mLlTimeView, so the layout needs at least list.size()
			// TextView children.
			TextView tv = (TextView) mLlTimeView.getChildAt(i);
			tv.setText(list.get(i));
			// Even positions get the large accent style, and the cast means they must be
			// MediumTextViews; odd positions get small grey text, so the list should alternate
			// values and labels.
			if (i % 2 == 0) {
				tv.setTextColor(Res.getColor(R.color.app_new_color));
				tv.setTextSize(24);
				((MediumTextView) tv).setWideStyle(4);
			} else {
				tv.setTextColor(Res.getColor(R.color.color_919397));
				tv.setTextSize(12);
			}
		}

	}
}
