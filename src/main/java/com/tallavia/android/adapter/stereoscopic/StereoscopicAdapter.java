/*
 * Shows plate numbers as checkboxes and keeps a single-choice selection by position in a
 * SparseBooleanArray, held apart from the entities. initData resets it whenever data is supplied
 * and checks only row 0. setItemChecked moves the selection and rebinds every row, and
 * getSelectData returns the first selected non-null item.
 */
package com.tallavia.android.adapter.stereoscopic;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.tallavia.android.R;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.util.NullUtils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * description: 录入车牌号码 但是是多选框
 */
public class StereoscopicAdapter extends BaseQuickAdapter<CheckSaveCarEntity, BaseViewHolder> {

    /**
     * Maps a position to its checked flag; a position with no entry reads as false.
     */
    private SparseBooleanArray mBooleanArray;

    public StereoscopicAdapter(@Nullable List<CheckSaveCarEntity> data) {
        super(R.layout.item_stereoscopic_plate, data);
        initData();
    }

    /**
     * Only the first row starts checked, for the data given to the constructor or to setNewData.
     */
    private void initData() {
        mBooleanArray = new SparseBooleanArray(getData().size());
        for (int i = 0; i < getData().size(); i++) {
            mBooleanArray.put(i, i == 0);
        }
    }

    @Override
    public void setNewData(@Nullable List<CheckSaveCarEntity> data) {
        super.setNewData(data);
        initData();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckSaveCarEntity item, int position) {
        // 复选框
        CheckBox checkBox = helper.getView(R.id.item_tv_name);
        // 车牌处理
        String plateNo = item.getPlateNo();
        // A plate longer than 2 chars gets a space after its first two, e.g. "AB123" becomes "AB
        // 123"; shorter, empty or null plates stay as given.
        plateNo = NullUtils.isNotEmpty(plateNo).booleanValue() && plateNo.length() > 2 ? plateNo.substring(0, 2) + " " + plateNo.substring(2) : plateNo;
        checkBox.setText(plateNo);
        //第一步、设置tag，用于区分
        checkBox.setTag(position);
        //第二步,每次调用getView都要清除掉以前的监听器,这样就不会造成干扰
        checkBox.setOnCheckedChangeListener(null);
        //第三步,根据mBooleanArray设置是否选中
        checkBox.setChecked(mBooleanArray.get(position));
    }

    /**
     * Sets only pos to true and every other position to false, so a pos outside the list leaves
     * nothing checked.
     */
    public void setItemChecked(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            mBooleanArray.put(i, pos == i);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is checked, including when the list is empty.
     */
    public CheckSaveCarEntity getSelectData() {
        for (int i = 0; i < getData().size(); i++) {
            CheckSaveCarEntity item = getItem(i);
            if (mBooleanArray.get(i) && NullUtils.isNotNull(item)) {
                return item;
            }
        }
        return null;
    }
}
