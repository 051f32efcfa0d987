/*
 * Bottom sheet of navigation options that acts directly on the AMapNaviView and AMapNavi handed to
 * its constructor. It offers car-up or north-up view, a screen-orientation toggle that is reported
 * to a listener, voice broadcast mode, map style, and a button that opens a
 * NavRoutePreferenceDialog. The constructor inflates the layout, binds it through ViewHolder, sets
 * starting modes and wires every listener. Callers then use setInfo, setRoadType and
 * setScreenOrientation to fill in or adjust the sheet.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.tallavia.android.R;
import com.widget.lib.utils.Res;

public class NavTypeChooseDialog extends BottomAutoCloseDialog {
	private ViewHolder mViewHolder;
	/**
	 * True while the map follows the car heading; it must agree with the setNaviMode(0) the
	 * constructor applies.
	 */
	private boolean isCarUp = true;
	/**
	 * Flipped by the orientation button only. It is separate from mIsScreenPortrait, which only
	 * setScreenOrientation writes.
	 */
	private boolean isScreenPortrait = true;
	private NavRoutePreferenceDialog mPreferenceDialog;
	/**
	 * Last value given to setScreenOrientation; passed to the preference dialog each time it is
	 * shown.
	 */
	private boolean mIsScreenPortrait = true;
	private ScreenOrientationChangeListener mScreenOrientationChangeListener;

	public NavTypeChooseDialog(Context context, AMapNaviView mapNaviView, AMapNavi aMapNavi) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_nav_type_choosex, null, false);
		setFB_AddCustomView(view);
		mViewHolder = new ViewHolder(view);
		// These three starting values are the ones the listeners below use for the car-up state,
		// the system voice button and the auto/day map buttons.
		mapNaviView.setNaviMode(0);//默认跟随车头模式
		aMapNavi.setBroadcastMode(2);//默认语音播报
		mapNaviView.getMap().setMapType(4);//设置地图默认样式
		//关闭弹窗
		mViewHolder.navChooseToggle.setOnClickListener((view1) -> {
			dismiss();
		});
		//路线偏好设置
		mViewHolder.navChooseRoad.setOnClickListener(v -> {
			// The preference dialog is shown before this sheet is dismissed, so the user moves
			// straight from one sheet to the other.
			showPreferenceDialog(context, mapNaviView, aMapNavi);
			dismiss();
		});
		//车向设置
		mViewHolder.navChooseCarDirection.setOnClickListener(v -> {
			// The icon and text describe the mode just applied: from car-up the click applies mode
			// 1 and shows the north icon. The flag flips afterwards, so the next click applies
			// mode 0 again.
			if (isCarUp) {
				mViewHolder.navChooseCarDirection.setCompoundDrawablesWithIntrinsicBounds(null, Res.getDrawable(R.drawable.ic_nav_north), null, null);
				mapNaviView.setNaviMode(1);
				mViewHolder.navChooseCarDirection.setText("正北向上");
			} else {
				mViewHolder.navChooseCarDirection.setCompoundDrawablesWithIntrinsicBounds(null, Res.getDrawable(R.drawable.ic_nav_car_head), null, null);
				mapNaviView.setNaviMode(0);
				mViewHolder.navChooseCarDirection.setText("跟随车头");
			}
			isCarUp = !isCarUp;
		});
		//屏幕方向
		mViewHolder.navChooseScreen.setOnClickListener(v -> {
			// The listener receives the flag before it flips. The first click shows the portrait
			// icon and calls state(true), and the flag becomes false. The second click shows the
			// landscape icon and calls state(false).
			if (isScreenPortrait) {
				mViewHolder.navChooseScreen.setText("竖屏导航");
				mViewHolder.navChooseScreen.setCompoundDrawablesWithIntrinsicBounds(null, Res.getDrawable(R.drawable.ic_portrait), null, null);
			} else {
				mViewHolder.navChooseScreen.setText("横屏导航");
				mViewHolder.navChooseScreen.setCompoundDrawablesWithIntrinsicBounds(null, Res.getDrawable(R.drawable.ic_landscape), null, null);
			}
			if (mScreenOrientationChangeListener != null) {
				mScreenOrientationChangeListener.state(isScreenPortrait);
			}
			isScreenPortrait = !isScreenPortrait;
		});
		//语音播报
		mViewHolder.navChooseRgVoice.setOnCheckedChangeListener((group, checkedId) -> {
			// An id not covered by a case leaves the broadcast mode unchanged.
			switch (checkedId) {
				case R.id.navChooseRbSystem:
					aMapNavi.setBroadcastMode(2);
					break;
				case R.id.navChooseRbConcise:
					aMapNavi.setBroadcastMode(1);
					break;
				case R.id.navChooseRbMute:
					aMapNavi.setBroadcastMode(3);
					break;
			}

		});
		//地图状况
		mViewHolder.navChooseRgBgMode.setOnCheckedChangeListener((group, checkedId) -> {
			// The auto and day buttons both set type 4; only night sets a different type, 3.
			switch (checkedId) {
				case R.id.navChooseRbBgAuto:
					mapNaviView.getMap().setMapType(4);
					break;
				case R.id.navChooseRbBgDay:
					mapNaviView.getMap().setMapType(4);
					break;
				case R.id.navChooseRbBgNight:
					mapNaviView.getMap().setMapType(3);
					break;
			}
		});
	}

	/**
	 * Created on first use and then reused, so later calls keep the context and navigation objects
	 * from the first call. The orientation is refreshed before every show.
	 */
	private void showPreferenceDialog(Context context, AMapNaviView mapNaviView, AMapNavi aMapNavi) {
		if (mPreferenceDialog == null)
			mPreferenceDialog = new NavRoutePreferenceDialog(context, mapNaviView, aMapNavi);
		mPreferenceDialog.setScreenOrientation(mIsScreenPortrait);
		mPreferenceDialog.showDialog();
	}

	/**
	 * With isEmergency true, the route-preference and screen-orientation buttons are hidden; with
	 * false, both are shown again.
	 */
	public void setRoadType(boolean isEmergency) {
		if (isEmergency) {
			mViewHolder.navChooseRoad.setVisibility(View.GONE);
			mViewHolder.navChooseScreen.setVisibility(View.GONE);
		} else {
			mViewHolder.navChooseRoad.setVisibility(View.VISIBLE);
			mViewHolder.navChooseScreen.setVisibility(View.VISIBLE);
		}
	}

	public void setInfo(String km, String time) {
		// The strings are shown exactly as given; no unit or formatting is added here.
		if (mViewHolder == null) return;
		mViewHolder.navChooseKm.setText(km);
		mViewHolder.navChooseTime.setText(time);
	}

	/**
	 * Portrait stretches the root to its parent's width. Landscape sets it to 47% of
	 * Res.getScreenY(), truncated to an int: 1920 gives 902. The cast to LinearLayout.LayoutParams
	 * assumes the root's parent is a LinearLayout.
	 */
	public void setScreenOrientation(boolean mIsScreenPortrait) {
		this.mIsScreenPortrait = mIsScreenPortrait;
		int width = Res.getScreenY();
		LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mViewHolder.navChooseRoot
				.getLayoutParams();
		if (mIsScreenPortrait) {
			mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			mLayoutParams.width = (int) (width * .47);
		}
		mViewHolder.navChooseRoot.setLayoutParams(mLayoutParams);
		this.setBaseLayoutOrientation(mIsScreenPortrait);
	}


	/**
	 * Only one listener is held; a new call replaces the old one, and null stops the orientation
	 * button from reporting.
	 */
	public void setScreenOrientationChangeListener(ScreenOrientationChangeListener listener) {
		mScreenOrientationChangeListener = listener;
	}

	//屏幕方向改变监听
	public interface ScreenOrientationChangeListener {
		/**
		 * Receives the orientation flag as it was before the button click toggled it.
		 */
		void state(boolean isScreenPortrait);
	}

	/**
	 * Holds the sheet's views. They are filled by ButterKnife.bind in the constructor and are read
	 * by every listener and setter in the dialog.
	 */
	static class ViewHolder {
		@Bind(R.id.navChooseRoot)
		LinearLayout navChooseRoot;
		@Bind(R.id.navChooseKm)
		TextView navChooseKm;
		@Bind(R.id.navChooseTime)
		TextView navChooseTime;
		@Bind(R.id.navChooseToggle)
		TextView navChooseToggle;
		@Bind(R.id.navChooseRoad)
		TextView navChooseRoad;
		@Bind(R.id.navChooseCarDirection)
		TextView navChooseCarDirection;
		@Bind(R.id.navChooseScreen)
		TextView navChooseScreen;
		@Bind(R.id.navChooseRgVoice)
		RadioGroup navChooseRgVoice;
		@Bind(R.id.navChooseRbSystem)
		RadioButton navChooseRbSystem;
		@Bind(R.id.navChooseRbConcise)
		RadioButton navChooseRbConcise;
		@Bind(R.id.navChooseRbMute)
		RadioButton navChooseRbMute;
		@Bind(R.id.navChooseRgBgMode)
		RadioGroup navChooseRgBgMode;
		@Bind(R.id.navChooseRbBgAuto)
		RadioButton navChooseRbBgAuto;
		@Bind(R.id.navChooseRbBgDay)
		RadioButton navChooseRbBgDay;
		@Bind(R.id.navChooseRbBgNight)
		RadioButton navChooseRbBgNight;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
