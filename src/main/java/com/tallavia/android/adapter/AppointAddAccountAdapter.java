/*
 * Binds the list of child-account rows, where one placeholder row (isNullItem) takes a new phone
 * number and every other row shows a stored number that can be edited or deleted. Each action
 * calls LeaseImpl.operChildAccnts with an operation string ("add", "upd" or "del"), the new number
 * and the old number. Each reply is handled the same way: a "childOver" key opens
 * AppointOutTimeActivity with that value, and otherwise the operResult inside "resultList" picks a
 * tip. A successful add or delete is passed back through adapterCallback, while a successful
 * update changes the item in place. Views are recycled, so each bind first removes the text
 * watcher that an earlier bind stored as a tag on the EditText.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.AppointOutTimeActivity;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.AppointAddAccount;
import com.tallavia.android.entity.AppointChild;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.adapter.AdapterCallback;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;

import java.util.List;
import java.util.Map;

/**
 * Adapter over AppointChild rows using item_appoint_addaccount. Each row's look and behaviour
 * depend only on the item's isNullItem and isEdit flags, so the whole state is rebuilt on every
 * bind.
 */
public class AppointAddAccountAdapter extends CommonAdapter<AppointChild> {

    /**
     * Resolved once in the constructor. color_5F5751 marks the idle, not yet usable action label,
     * and color_FF8838 marks an action label that can be tapped.
     */
    private int color_5F5751, color_FF8838;

    /**
     * The callback is handed to the base adapter and read back later as adapterCallback, when an
     * add or delete succeeds.
     */
    public AppointAddAccountAdapter(Context context, List<AppointChild> mDates, AdapterCallback adapterCallback) {
        super(context, mDates, R.layout.item_appoint_addaccount, adapterCallback);
        color_5F5751 = mContext.getResources().getColor(R.color.color_5F5751);
        color_FF8838 = mContext.getResources().getColor(R.color.color_ff8838);
    }

    /**
     * Runs for every bind of a reused row view. Every text, hint, colour, size, enabled flag,
     * watcher and listener is set again in both branches, so nothing left over from the previous
     * item stays visible.
     */
    @Override
    public void convert(final ViewHolder holder, final AppointChild item, int i) {
        final TextView tv_edit = (TextView) holder.getView(R.id.tv_edit);
        final ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
        final EditText et_code = (EditText) holder.getView(R.id.et_code);
        // The previous bind's watcher is kept under the R.id.et_code tag. Removing it before any
        // setText stops a watcher from another item reacting to the new text and stops watchers
        // from piling up on one EditText.
        Object oldWatcher = et_code.getTag(R.id.et_code);
        if (oldWatcher instanceof TextWatcher) {
            et_code.removeTextChangedListener((TextWatcher) oldWatcher);
        }


        // Placeholder row used to add a new child account: empty input, add icon, label disabled
        // until input is valid.
        if (item.isNullItem()) {//----------------------------添加
            // The field is cleared before this row's watcher is attached, and the label is put
            // back to its idle state below.
            et_code.setText("");
            // The label starts with the item's own tip text in the idle colour at 14sp. The
            // watcher below switches it to the confirm state.
            holder.setTextViewText(R.id.tv_edit, item.getTip());
            et_code.setHint("添加子账号");
            holder.setImageByResource(R.id.iv_delete, R.mipmap.icon_add);
            holder.setTextViewTextColor(R.id.tv_edit, color_5F5751);
            tv_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The label becomes tappable only while the raw text is exactly 11 characters. With 10
            // or 12 characters it is disabled and shows the tip again, so typing past 11 turns it
            // back off.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String edit = et_code.getText().toString();

                    if (edit.length() == 11) {
                        tv_edit.setEnabled(true);
                        holder.setTextViewTextColor(R.id.tv_edit, color_FF8838);
                        tv_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_edit.setText("确认");
                    } else {
                        tv_edit.setEnabled(false);
                        tv_edit.setText(item.getTip());
                        holder.setTextViewTextColor(R.id.tv_edit, color_5F5751);
                        tv_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                }
            };
            et_code.addTextChangedListener(watcher);
            et_code.setTag(R.id.et_code, watcher);
            // Starts disabled because the field was just cleared. The add icon in iv_delete is
            // also disabled, since on this row it is only decoration.
            tv_edit.setEnabled(false);
            ivDelete.setEnabled(false);
            et_code.setEnabled(true);


            // Length is checked again on the trimmed text. For example, ten digits plus a space
            // make 11 raw characters and enable the label, but trim to 10 and only show the
            // wrong-length tip.
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = et_code.getText().toString().trim();
                    if (data.length() < 11) {
                        Tip.show(mContext, "手机号位数不正确");
                    } else {
                        // "add" sends the typed number as the new value and null as the old one.
                        LeaseImpl.get().operChildAccnts("add", data, null, new OnLoadDataListener<Map<String, Object>>() {
                            @Override
                            public void onSuccess(Map<String, Object> objectMap) {
                                // A "childOver" reply leaves this screen for
                                // AppointOutTimeActivity with that value and returns before
                                // "resultList" is read.
                                if (objectMap.containsKey("childOver")) {
                                    String id = objectMap.get("childOver").toString();
                                    Bundle b = new Bundle();
                                    b.putString("childOver", id);
                                    ((BaseActivity) mContext).startActivity(AppointOutTimeActivity.class, b);
                                    return;
                                }
                                // The untyped "resultList" value is serialised back to JSON and
                                // parsed as AppointAddAccount, which turns the generic map into a
                                // typed object.
                                AppointAddAccount aa = JsonUtils.fromJson(JsonUtils.toJson(objectMap.get("resultList")), AppointAddAccount.class);
                                String result = aa.getOperResult();
                                // Only "1" counts as success. Codes "2" to "6" each show their own
                                // tip and leave the row as it is, and any other value shows the
                                // generic failure tip.
                                switch (result) {
                                    case "1": {
                                        Tip.show(mContext, "添加成功");
                                        // Reports the placeholder item with 1 to the host. The
                                        // adapter does not change its own list, so any refresh is
                                        // up to the host.
                                        adapterCallback.adapterInfotoActiity(item, 1);
                                        break;
                                    }
                                    case "2": {
                                        Tip.show(mContext, "子账户已为主账户");
                                        break;
                                    }
                                    case "3": {
                                        Tip.show(mContext, "子账户已被其他主账户注册");
                                        break;
                                    }
                                    case "4": {
                                        Tip.show(mContext, "子账户已在此主账户子账户列表中");
                                        break;
                                    }
                                    case "5": {
                                        Tip.show(mContext, "未注册");
                                        break;
                                    }
                                    case "6": {
                                        Tip.show(mContext, "该账号正在申请开通业务");
                                        break;
                                    }
                                    default: {
                                        Tip.show(mContext, "操作失败");
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // Any transport or server failure shows the same generic failure
                                // tip and leaves the typed text in place.
                                Tip.show(mContext, "操作失败");

                            }
                        });
                    }
                }
            });
        } else {                //-------------编辑

            // Written after the old watcher was removed and before the new one is attached, so no
            // watcher fires for this setText.
            holder.setTextViewText(R.id.et_code, item.getData());
            // isEdit is stored on the item, so a row still in edit mode keeps its enabled input
            // and confirm label after it is scrolled away and bound again.
            if (item.isEdit()) {
                et_code.setEnabled(true);//--------------编辑状态
                holder.setTextViewText(R.id.tv_edit, "确认");
            } else {
                et_code.setEnabled(false);
                holder.setTextViewText(R.id.tv_edit, "编辑");
            }
            et_code.setHint("请输入注册用的手机号");
            holder.setImageByResource(R.id.iv_delete, R.mipmap.ic_delete);
            holder.setTextViewTextColor(R.id.tv_edit, color_FF8838);
            tv_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // Unlike the placeholder row, both the delete icon and the label are usable here.
            ivDelete.setEnabled(true);
            tv_edit.setEnabled(true);
            //---------------------------------------------------------点击删除onclick
            holder.setOnClick(R.id.iv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting needs an explicit confirmation. The request is sent only from the
                    // positive button's listener.
                    final MyAlertDialog mDia = new MyAlertDialog(mContext);
                    mDia.setTitle("提示");
                    mDia.setMessage("是否确认删除该子账号?");
                    mDia.setNegativeButton("再想想", null);
                    mDia.setPositiveButton("确认", new MyAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(MyAlertDialog dialog) {
                                    // "del" sends null as the new number and the row's stored
                                    // number as the old one.
                                    LeaseImpl.get().operChildAccnts("del", null, item.getData(),
                                            new OnLoadDataListener<Map<String, Object>>() {
                                                @Override
                                                public void onSuccess(Map<String, Object> objectMap) {
                                                    if (objectMap.containsKey("childOver")) {
                                                        String id = objectMap.get("childOver").toString();
                                                        Bundle b = new Bundle();
                                                        b.putString("childOver", id);
                                                        ((BaseActivity) mContext).startActivity(AppointOutTimeActivity.class, b);
                                                        return;
                                                    }
                                                    AppointAddAccount aa = JsonUtils.fromJson(JsonUtils.toJson(objectMap.get("resultList")), AppointAddAccount.class);
                                                    String result = aa.getOperResult();
                                                    switch (result) {
                                                        case "1": {
                                                            Tip.show(mContext, "删除成功");
                                                            // Like a successful add, this reports the item with
                                                            // 1 to the host, which is left to take it out of the
                                                            // list.
                                                            adapterCallback.adapterInfotoActiity(item, 1);
                                                            break;
                                                        }
                                                        case "2": {
                                                            Tip.show(mContext, "子账户已为主账户");
                                                            break;
                                                        }
                                                        case "3": {
                                                            Tip.show(mContext, "子账户已被其他主账户注册");
                                                            break;
                                                        }
                                                        case "4": {
                                                            Tip.show(mContext, "子账户已在此主账户子账户列表中");
                                                            break;
                                                        }
                                                        case "5": {
                                                            Tip.show(mContext, "未注册");
                                                            break;
                                                        }
                                                        case "6": {
                                                            Tip.show(mContext, "该账号正在申请开通业务");
                                                            break;
                                                        }
                                                        default: {
                                                            Tip.show(mContext, "操作失败");
                                                            break;
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(String errorMessage) {
                                                    Tip.show(mContext, "操作失败");

                                                }
                                            });
                                }
                            });
                    mDia.show();
                }
            });
            //----------------------------------------------输入判断editingchanged
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    tv_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    if (item.isEdit()) {
                        tv_edit.setText("确认");
                    } else {
                        tv_edit.setText("编辑");
                    }
                }
            };
            et_code.addTextChangedListener(watcher);
            et_code.setTag(R.id.et_code, watcher);


            //-----------------------------编辑/确定onclick
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isNullItem()) {
                        if (item.isEdit()) {//----按钮为编辑状态 点击确定--------------
                            String data = et_code.getText().toString().trim();
                            // Same trimmed-length rule as the add row. Shorter input only shows a
                            // tip and keeps the row in edit mode.
                            if (data.length() < 11) {
                                Tip.show(mContext, "手机号位数不正确");
                            } else {
                                // "upd" sends the typed number as the new value and the number
                                // stored before the edit as the old one.
                                LeaseImpl.get().operChildAccnts("upd", data, item.getData(), new OnLoadDataListener<Map<String, Object>>() {
                                    @Override
                                    public void onSuccess(Map<String, Object> objectMap) {
                                        if (objectMap.containsKey("childOver")) {
                                            String id = objectMap.get("childOver").toString();
                                            Bundle b = new Bundle();
                                            b.putString("childOver", id);
                                            ((BaseActivity) mContext).startActivity(AppointOutTimeActivity.class, b);
                                            return;
                                        }
                                        AppointAddAccount aa = JsonUtils.fromJson(JsonUtils.toJson(objectMap.get("resultList")), AppointAddAccount.class);
                                        String result = aa.getOperResult();
                                        switch (result) {
                                            case "1": {
                                                // On success the row goes back to view mode right
                                                // away with the new number. The host is not notified.
                                                Tip.show(mContext, "修改成功");
                                                item.setData(data);
                                                tv_edit.setText("编辑");
                                                item.setEdit(false);
                                                et_code.setEnabled(false);
                                                break;
                                            }
                                            case "2": {
                                                Tip.show(mContext, "子账户已为主账户");
                                                break;
                                            }
                                            case "3": {
                                                Tip.show(mContext, "子账户已被其他主账户注册");
                                                break;
                                            }
                                            case "4": {
                                                Tip.show(mContext, "子账户已在此主账户子账户列表中");
                                                break;
                                            }
                                            case "5": {
                                                Tip.show(mContext, "未注册");
                                                break;
                                            }
                                            case "6": {
                                                Tip.show(mContext, "该账号正在申请开通业务");
                                                break;
                                            }
                                            default: {
                                                Tip.show(mContext, "操作失败");
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        Tip.show(mContext, "操作失败");

                                    }
                                });
                            }
                        } else {//-----非编辑状态 点击进入编辑
                            // Enters edit mode locally, with no request. The flag is set on the
                            // item so a later rebind keeps the row editable, and the keyboard is
                            // opened on the field.
                            tv_edit.setText("确认");
                            et_code.setEnabled(true);
                            item.setEdit(true);
                            Utils.KeyBoard(et_code, true);
                        }
                    }
                }
            });
        }
    }
}
