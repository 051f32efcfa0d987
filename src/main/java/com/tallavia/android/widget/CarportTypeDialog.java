/*
 * Lets the user pick a pay type and a parking type from cached dictionary lists, starting from the
 * ids passed in. onCreate fills two rows with one selectable chip per dictionary entry. A chip
 * click goes through selectView, which selects that chip, clears its siblings and stores the
 * chip's id. OK hands the current pair of ids to its listener in a map, and cancel hands over an
 * empty map. Neither button closes the dialog itself.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.Dictionary;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CarportTypeDialog extends BaseDialog {
	
	private DialogOnclickListener okOnClickListener;
	
	private DialogOnclickListener cancleOnClickListener;
	
	private LinearLayout carPortLayout;
	private LinearLayout payTypeLayout;
	/**
	 * These defaults are overwritten by the constructor; the values passed in must not be null,
	 * because onCreate calls equals on them.
	 */
	private String payType = "0";
	private String parkingType = "0";
	
	/**
	 * A reference to this dialog for the anonymous click actions, whose own this is the action; it
	 * is set only in onCreate.
	 */
	private CarportTypeDialog dialog;
	
	public CarportTypeDialog(Context context,String payType,String parkingType) {
		super(context);
		this.payType=payType;
		this.parkingType=parkingType;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.dialog = this;
		setContentView(R.layout.dialog_carporttype);
		setCanceledOnTouchOutside(false);
		
		final TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
		// Only the first tap in each THROTTLE_TIME window reaches the listener.
		RxView.clicks(cancelBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void arg0) {
				if(cancleOnClickListener!=null){
					// A new empty map on each tap, so the listener never sees selection data on
					// cancel.
					cancleOnClickListener.onClick(dialog, cancelBtn, new HashMap<String, Object>());
				}
			}
		});
		
		final TextView okBtn = (TextView) findViewById(R.id.ok_btn);
		RxView.clicks(okBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void arg0) {
				if(okOnClickListener!=null){
					// Holds the ids selected at tap time, under the keys "payType" and
					// "parkingType".
					HashMap<String, Object> data = new HashMap<String, Object>();
					data.put("payType",payType);
					data.put("parkingType",parkingType);
					okOnClickListener.onClick(dialog, okBtn, data);
				}
			}
		});
		
		payTypeLayout = (LinearLayout)findViewById(R.id.pay_type);
		// Each entry becomes a 90x30dp chip, and every chip after the first gets a 15dp left
		// margin; an empty list leaves the row empty.
		List<Dictionary> listPayType = CacheManager.getInstance().getPayType();
		for(int i=0;i<listPayType.size();i++){
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 90), Utils.dip2px(getContext(), 30));
			if(i!=0){
				param.leftMargin = Utils.dip2px(getContext(), 15);
			}
			Dictionary item = listPayType.get(i);
			TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_main_type, null);
			textView.setText(item.getText());
			// The tag carries the entry id that selectView reads back into payType.
			textView.setTag(item.getId());
			textView.setOnClickListener(payTypOnClickListener);
			textView.setLayoutParams(param);
			// Preselects the chip whose id matches; if none matches, no chip is selected but
			// payType keeps its value.
			if(payType.equals(item.getId())){
				textView.setSelected(true);
			}
			payTypeLayout.addView(textView);
		}
		
		carPortLayout = (LinearLayout)findViewById(R.id.carport_type);
		// Built the same way as the pay type row, but selection is written to parkingType.
		List<Dictionary> listCarPortType = CacheManager.getInstance().getPlateType();
		for(int i=0;i<listCarPortType.size();i++){
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 90), Utils.dip2px(getContext(), 30));
			if(i!=0){
				param.leftMargin = Utils.dip2px(getContext(), 15);
			}
			Dictionary item = listCarPortType.get(i);
			TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_main_type, null);
			textView.setText(item.getText());
			textView.setTag(item.getId());
			textView.setOnClickListener(carPortOnClickListener);
			textView.setLayoutParams(param);
			if(parkingType.equals(item.getId())){
				textView.setSelected(true);
			}
			carPortLayout.addView(textView);
		}
	}
	
	/**
	 * Field initializers run before onCreate, so both listeners exist by the time the chips are
	 * built.
	 */
	private View.OnClickListener payTypOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectView(v, payTypeLayout);
		}
	};
	
	private View.OnClickListener carPortOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectView(v, carPortLayout);
			
		}
	};
	
	
	
	/**
	 * 选择view,其他view做取消选中
	 */
	private void selectView(View view,LinearLayout layout){
		// Null input is ignored and the selection stays as it was.
		if(view==null||layout==null){
			return;
		}
		for(int c=0;c<layout.getChildCount();c++){
			View item = layout.getChildAt(c);
			if(item==view){
				// The row's identity decides which field changes; any layout other than
				// payTypeLayout updates parkingType.
				if(payTypeLayout ==layout){
					// Stores the tapped chip's id string, so tapping the chip tagged "2" makes
					// payType "2".
					payType = item.getTag().toString();
				}else{
					parkingType = item.getTag().toString();
				}
				item.setSelected(true);
			}else{
				item.setSelected(false);	
			}
		};
	}
	
	/**
	 * 确定事件
	 */
	public CarportTypeDialog setOKOnClickListener(DialogOnclickListener listener){
		this.okOnClickListener = listener;
		return this;
	}
	
	/**
	 * 取消事件
	 */
	public CarportTypeDialog setCancelClickListener(DialogOnclickListener listener){
		this.cancleOnClickListener = listener;
		return this;
	}
	
}
