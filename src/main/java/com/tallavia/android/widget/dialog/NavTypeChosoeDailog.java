/*
 * Bottom dialog that switches an AMapNaviView between two navigation view modes and two map types
 * through two radio groups, with an OK text that only closes it. Each selection is applied to the
 * map view at once; nothing is saved or returned. Unlike NavTypeChooseDialog, the constructor
 * applies no starting modes, so the map keeps whatever state it already had until a button is
 * checked.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNaviView;
import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class NavTypeChosoeDailog extends FormBotomDialogBuilder {
	/**
	 * mapNaviView is final because the anonymous listeners capture it.
	 */
	public NavTypeChosoeDailog(Context context,final AMapNaviView mapNaviView) {
		super(context);
		// The ViewHolder is a local, so after the constructor returns its views are reachable only
		// through the listeners wired here.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_nav_type_choose, null, false);
		setFB_AddCustomView(view);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mTvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		viewHolder.mRgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_car_up:
						// rb_car_up applies mode 0 and rb_car_down applies mode 1; any other id
						// changes nothing.
						mapNaviView.setNaviMode(0);
						break;
					case R.id.rb_car_down:
						mapNaviView.setNaviMode(1);
						break;
				}
			}
		});
		viewHolder.mRgTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_day:
						// Day sets map type 1 here, whereas NavTypeChooseDialog's day button sets
						// 4; night is 3 in both.
						mapNaviView.getMap().setMapType(1);
						break;
					case R.id.rb_night:
						mapNaviView.getMap().setMapType(3);
						break;
				}
			}
		});

	}

	 static class ViewHolder {
		@Bind(R.id.rb_car_up)
		RadioButton mRbCarUp;
		@Bind(R.id.rb_car_down)
		RadioButton mRbCarDown;
		@Bind(R.id.rg_one)
		RadioGroup mRgOne;
		@Bind(R.id.rb_day)
		RadioButton mRbDay;
		@Bind(R.id.rb_night)
		RadioButton mRbNight;
		@Bind(R.id.rg_two)
		RadioGroup mRgTwo;
		@Bind(R.id.tv_ok)
		AlphaTextView mTvOk;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
