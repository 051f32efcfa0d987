/*
 * Shows income records as rows with a start time, an end time and an amount formatted by
 * Utils.formatMoney with a "¥" prefix.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;

import com.tallavia.android.R;
import com.tallavia.android.entity.InClome;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.List;

public class InClomeAdapter extends BaseQuickAdapter<InClome, BaseViewHolder> {

	public InClomeAdapter(@Nullable List<InClome> data) {
		super(R.layout.item_appoint_inclome, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InClome item, int position) {
		// The %1s width only pads values shorter than one character, so the times appear as
		// returned. Only the amount goes through a formatter.
		helper.setText(R.id.tv_start_time, String.format("起: %1s", item.getBeginTime()))
				.setText(R.id.tv_end_time, String.format("止: %1s", item.getEndTime()))
				.setText(R.id.tv_money, String.format("¥%1s", Utils.formatMoney(item.getMoney())));
	}

}
