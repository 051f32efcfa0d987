/*
 * Shows a list of strings in rows inflated from item_invitation_rule. The convert method binds
 * nothing from each string, so every row shows only the layout's own content.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;

import com.tallavia.android.R;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.List;

public class InvitationRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public InvitationRuleAdapter(@Nullable List<String> data) {
		super(R.layout.item_invitation_rule, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item, int position) {
	}
}
