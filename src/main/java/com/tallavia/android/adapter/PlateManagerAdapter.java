/*
 * Adapter for the user's plate list. Each row shows the plate with a dot after its first two
 * characters, colours picked by its colour code, an authentication icon and a no-sense-pay switch.
 * Tapping a row opens the prompt dialog for authenticated plates (status 2), or the certification
 * screen otherwise. The switch's frame takes the taps: turning the switch on goes through
 * setNoSenseParam and then the reservation dialog, while turning it off goes through
 * CloseNofeelTipDialog. Deleting a plate calls deleteVehicle, removes the matching entry from
 * mData and posts on the EventBus.
 */
package com.tallavia.android.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.my.OpenNoFeelActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.dialog.CloseNofeelTipDialog;
import com.tallavia.android.widget.dialog.PromptDialog;
import com.tallavia.android.widget.dialog.ReservationDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.kyleduo.switchbutton.SwitchButton;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PlateManagerAdapter extends EasyAdapter<Plate> implements View.OnClickListener {
    /**
     * Kept so onClick can open the certification screen from this activity.
     */
    private BaseActivity mActivity;
    private PromptDialog promptDialog;//弹出单按钮的弹层

    public PlateManagerAdapter(BaseActivity mActivity, ArrayList<Plate> datas) {
        super(mActivity, datas, R.layout.item_plate_manager);
        this.mActivity = mActivity;
        // One dialog is built here and reused for every tap on an authenticated row.
        this.promptDialog = new PromptDialog(this.mActivity);
    }

    private Drawable rightApprove;
    @Override
    public void updateItem(final RecyclerView.ViewHolder viewHolder, final Plate entity, final int position) {
        super.updateItem(viewHolder, entity, position);

        final SwitchButton sb_push = ViewHolder.get(viewHolder.itemView, R.id.switch_push);

        LinearLayout linearLayout = ViewHolder.get(viewHolder.itemView, R.id.item);
        // The row's tag carries its Plate so the shared onClick can read it back. Binding a
        // recycled row replaces the tag, so it always matches the current entity.
        linearLayout.setTag(entity);
        linearLayout.setOnClickListener(this);

        final TextView tv_plateNo = ViewHolder.get(viewHolder.itemView, R.id.tv_number_plate);

        final ImageView iv_approve =  ViewHolder.get(viewHolder.itemView, R.id.plate_manager_approve);

        // throttleFirst passes the first tap and drops any others within Constants.THROTTLE_TIME
        // milliseconds, so a burst of taps sends one delete request. The plate number, colour and
        // bound position are captured at bind time.
        RxView.clicks(ViewHolder.get(viewHolder.itemView, R.id.delete_view))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> deletePlate(entity.getPlateNo(),entity.getPlateNoColour(),position));

//==============车牌显示格式===start
        tv_plateNo.setText(new StringBuffer(entity.getPlateNo()).insert(2,"・"));
//==============车牌显示格式===end

//===================车牌颜色选择===start

        switch (entity.getPlateNoColour()) {
            // Codes 0 and 3 give white text on the blue or black plate, and codes 1 and 4 give
            // #2d2d2d text on the yellow or green plate. Any other code sets nothing, so the view
            // keeps whatever colour and background it already had.
            case 0:
                tv_plateNo.setTextColor(0xffffffff);
                tv_plateNo.setBackgroundResource(R.drawable.plate_blue);
                break;
            case 1:
                tv_plateNo.setTextColor(Color.parseColor("#2d2d2d"));
                tv_plateNo.setBackgroundResource(R.drawable.plate_yellow);
                break;
            case 3:
                tv_plateNo.setTextColor(0xffffffff);
                tv_plateNo.setBackgroundResource(R.drawable.plate_black);
                break;
            case 4:
                tv_plateNo.setTextColor(Color.parseColor("#2d2d2d"));
                tv_plateNo.setBackgroundResource(R.drawable.plate_green);
                break;
        }

        //无感支付认证，和车牌颜色选择
        if(entity.getAuthStatus()==2){//已认证
            iv_approve.setImageResource(R.drawable.icon_approve);
        }else{//未认证
            iv_approve.setImageResource(R.drawable.icon_approve_no);
        }



        // setCheckedNoEvent shows the stored status without firing a change listener, so binding
        // does not trigger a request.
        sb_push.setCheckedNoEvent(entity.getNoSensePayStatus());//是否开启无感支付
        // The switch itself ignores taps. The enclosing FrameLayout handles them, so the checked
        // state changes only from code.
        sb_push.setClickable(false);
        FrameLayout fl_switch = ViewHolder.get(viewHolder.itemView, R.id.fl_switch);
        fl_switch.setOnClickListener(v -> {
            if (sb_push.isChecked()) {
                // Turning the switch off needs confirmation in the dialog. On dismissal the entity
                // takes the dialog's status and the whole list redraws, so the switch matches
                // whatever the dialog settled on.
                CloseNofeelTipDialog closeNofeelTipDialog = new CloseNofeelTipDialog(mContext);
                closeNofeelTipDialog.setPlateNo(entity.getPlateNo());
                closeNofeelTipDialog.setOnDismissListener(dialogInterface -> {
                    entity.setNoSensePayStatus(closeNofeelTipDialog.getNoSenseStatus());
                    notifyDataSetChanged();
                });
                closeNofeelTipDialog.show();
            } else {//未选中
                setNoSenseParam(entity.getPlateNo());
                // The switch is shown on before the server replies. A failed request later redraws
                // the list from the stored status.
                sb_push.setCheckedNoEvent(true);
            }
        });


    }

    /**
     * Created on first use and kept afterwards. Later calls reuse the same dialog and only replace
     * its plate and callback.
     */
    private ReservationDialog reservationDialog;

    /**
     * Shows the dialog and then registers the plate and callback. onCallbackTr starts
     * OpenNoFeelActivity with the string it receives as the plateNo extra.
     */
    private void reservationView(String plateNo) {
        if (reservationDialog == null) {
            reservationDialog = new ReservationDialog(mContext);
        }
        reservationDialog.show();
        reservationDialog.setCallbackInterface(plateNo, new CallbackInterfaceImpl() {
            @Override
            public void onCallbackTr(String obj) {
                Intent intent = new Intent(mContext, OpenNoFeelActivity.class);
                intent.putExtra("plateNo", obj);
                mContext.startActivity(intent);
            }
        });

    }
    /**
     * 设置无感支付参数
     */
    private void setNoSenseParam(String plateNo) {
        // Only a successful request leads on to the reservation dialog; a failure redraws the
        // list so the switch shows the stored status again.
        UserImpl.get().setNoSenseParam(2, plateNo, new OnLoadDataListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                reservationView(plateNo);
            }

            @Override
            public void onFailureWithCode(int code, String msg) {
                notifyDataSetChanged();
                Tip.show(mContext, msg, "设置失败,请稍后重试");
            }
        });
    }

    /**
     * index is the position captured when the row was bound. On success the entry matching the
     * plate number and colour is removed and a new, empty Plate is posted on the EventBus.
     */
    private void deletePlate(String plateNo,int plateNoColour, final int index) {
        APIManager.get().deleteVehicle(plateNo, plateNoColour, new OnLoadDataListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The entry is searched by plate number and colour rather than by the bound index,
                // because the list may have changed since binding. Only the first match is
                // removed, and if none is found the list is just redrawn.
                for (int i = 0; i < mData.size(); i++) {
                    Plate p = mData.get(i);
                    if (plateNo.equals(p.getPlateNo()) && p.getPlateNoColour() == plateNoColour) {
                        mData.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                Tip.show(mContext, "车牌数据删除成功");
                EventBus.getDefault().post(new Plate());
            }

            @Override
            public void onFailure(String message) {
                Tip.show(mContext, message, "删除失败,请稍后重试");
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only the row LinearLayout registers this listener, and its tag is always the Plate set
        // during binding, so the cast holds.
        Plate plate = (Plate) v.getTag();

        if(plate.getAuthStatus()==2){//已认证
            promptDialog.show();
        }else{
            OpenActivity.openCertificationActivity(mActivity,plate.getPlateNo());//去认证页面
        }
    }
}
