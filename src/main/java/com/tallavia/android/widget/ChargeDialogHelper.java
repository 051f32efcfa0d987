/*
 * Builds the alert dialogs used around a charging session for a BaseActivity. Each static factory
 * creates a MyAlertDialog with the secondary text color, a title and/or message and buttons, and
 * returns it unshown, so the caller must call show(). The dialogs that close out a session are
 * made non-cancelable, and their button closes the charging list screens and the calling activity.
 * Button handlers first check Utils.isFastDoubleClick() and ignore a rapid second tap.
 * stopChargeDialog is the one factory that sends a request through ChargeImpl, and it re-enables a
 * caller's TextView when the dialog goes away or the request fails.
 */
package com.tallavia.android.widget;

import android.content.DialogInterface;
import android.widget.TextView;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.pile.ChargeListActivity;
import com.tallavia.android.activity.pile.ChargePileListActivty;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;

public class ChargeDialogHelper {


    /**
     * Informational dialog with a single negative button whose listener is null, so pressing it
     * triggers no app-side action.
     */
    public static MyAlertDialog showNonPaymentDialog(final BaseActivity activity) {
        MyAlertDialog publicAlertDialog = new MyAlertDialog(activity);
        publicAlertDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        publicAlertDialog.setTitle("提示您");
        publicAlertDialog.setMessage("当前没有可支付的订单");
        publicAlertDialog.setNegativeButton("确定", null);
        return publicAlertDialog;
    }


    /**
     * money is concatenated into the message as given, with no formatting; the negative button has
     * no listener, and the positive one opens the balance screen through OpenUtils.
     */
    public static MyAlertDialog getNoMoneyDialog(final BaseActivity activity, String money) {
        MyAlertDialog publicAlertDialog = new MyAlertDialog(activity);
        publicAlertDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        publicAlertDialog.setTitle("余额不足");
        publicAlertDialog.setMessage("余额不能低于" + money + "元,立即充值余额\n开启充电功能");
        publicAlertDialog.setNegativeButton("取消", null);
        publicAlertDialog.setPositiveButton("立即充值", dialog -> {
            // Ignores a rapid second tap so the balance screen is not opened twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            OpenUtils.openBalanceActivity(activity);
        });
        return publicAlertDialog;
    }


    /**
     * Unlike the overload taking pileId, this version stays cancelable and leaves the activity and
     * the list screens open.
     */
    public static MyAlertDialog getFaultDialog(final BaseActivity activity) {
        MyAlertDialog publicAlertDialog = new MyAlertDialog(activity);
        publicAlertDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        publicAlertDialog.setTitle("设备故障");
        publicAlertDialog.setMessage("很抱歉,充电桩设备发生紧急故障,\n现不能进行充电,请谅解。");
        publicAlertDialog.setNegativeButton("好的", null);
        return publicAlertDialog;
    }


    /**
     * Used by stopChargeDialog when the stop request fails; it is cancelable and does not close
     * the activity, because the failure path keeps the user on the current screen.
     */
    public static MyAlertDialog getFinishFaultDialog(final BaseActivity activity) {
        MyAlertDialog publicAlertDialog = new MyAlertDialog(activity);
        publicAlertDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        publicAlertDialog.setTitle("设备故障");
        publicAlertDialog.setMessage("很抱歉,充电桩设备发生紧急故障,\n你可以拔枪离场,修复后可结算充电费用。");
        publicAlertDialog.setNegativeButton("好的", null);
        return publicAlertDialog;
    }


    /**
     * Close-out variant: touch-outside and back cancellation are both turned off below, so the
     * only way out is the button that tears down the charging screens.
     */
    public static MyAlertDialog getFaultDialog(final BaseActivity context, String pileId) {
        MyAlertDialog faultDialog = new MyAlertDialog(context);
        faultDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        faultDialog.setTitle("设备故障");
        faultDialog.setMessage("很抱歉,充电桩设备发生紧急故障,\n现不能进行充电,请谅解。");
        faultDialog.setNegativeButton("好的", new MyAlertDialog.OnClickListener() {
            @Override
            public void onClick(MyAlertDialog dialog) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Asks the application to kill both charging list activities, then finishes the
                // caller itself; the same three steps end each close-out dialog in this class.
                AppContext.getApplication().killActivity(ChargeListActivity.class);
                AppContext.getApplication().killActivity(ChargePileListActivty.class);
                context.finish();
            }
        });
        faultDialog.setCanceledOnTouchOutside(false);
        faultDialog.setCancelable(false);
        return faultDialog;
    }


    /**
     * Same non-cancelable close-out as the pileId fault dialog, used once charging has already
     * ended because the balance ran out.
     */
    public static MyAlertDialog getChargeNoMoneyDialog(final BaseActivity context, String balance) {
        MyAlertDialog noMoneyDialog = new MyAlertDialog(context);
        noMoneyDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        noMoneyDialog.setTitle("余额不足");
        noMoneyDialog.setMessage("账户余额不足,已自动结束充电");
        noMoneyDialog.setNegativeButton("好的", new MyAlertDialog.OnClickListener() {
            @Override
            public void onClick(MyAlertDialog dialog) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                AppContext.getApplication().killActivity(ChargeListActivity.class);
                AppContext.getApplication().killActivity(ChargePileListActivty.class);
                context.finish();
            }
        });
        noMoneyDialog.setCanceledOnTouchOutside(false);
        noMoneyDialog.setCancelable(false);
        return noMoneyDialog;
    }


    /**
     * Same non-cancelable close-out, used once charging has ended because the battery is full.
     */
    public static MyAlertDialog getChargeFinishDialog(final BaseActivity activity, final String chargeOrderId) {
        MyAlertDialog finishDialog = new MyAlertDialog(activity);
        finishDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        finishDialog.setTitle("电量充满");
        finishDialog.setMessage("电池电量已充满,已自动结束充电");
        finishDialog.setNegativeButton("好的", dialog -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            AppContext.getApplication().killActivity(ChargeListActivity.class);
            AppContext.getApplication().killActivity(ChargePileListActivty.class);
            activity.finish();
        });
        finishDialog.setCanceledOnTouchOutside(false);
        finishDialog.setCancelable(false);
        return finishDialog;
    }


    /**
     * Confirms stopping a session: the bold negative button sends the stop request for orderId,
     * and the positive button has no listener. chargeButton is the caller's control, re-enabled on
     * request failure and on any dismissal.
     */
    public static MyAlertDialog stopChargeDialog(final BaseActivity context, final String orderId, final TextView chargeButton) {
        MyAlertDialog stopChargeDialog = new MyAlertDialog(context);

        stopChargeDialog.setMessageTextColor(Res.getColor(R.color.second_text_color));
        stopChargeDialog.setNegativeBold(true);
        stopChargeDialog.setMessage("结束充电充电桩将停止供电, 并自动扣除余额，是否要结束充电?");
        stopChargeDialog.setNegativeButton("结束充电", dialog -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // The result comes back through the listener: success closes the charging screens and
            // the activity, while failure re-enables chargeButton and shows the finish-fault
            // dialog directly instead of returning it.
            ChargeImpl.get().stopChange(orderId, new OnLoadDataListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    AppContext.getApplication().killActivity(ChargeListActivity.class);
                    AppContext.getApplication().killActivity(ChargePileListActivty.class);
                    context.finish();
                }

                @Override
                public void onFailure(String message) {
                    chargeButton.setEnabled(true);
                    ChargeDialogHelper.getFinishFaultDialog(context).show();
                }
            });
        });
        stopChargeDialog.setPositiveButton("我再想想", null);
        // Re-enables chargeButton however the dialog is dismissed, which covers the positive
        // button, whose listener is null.
        stopChargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                chargeButton.setEnabled(true);
            }
        });
        return stopChargeDialog;
    }


    /**
     * Returns a ChargeInfoDialog whose four value fields are already filled;
     * ChargeInfoDialog.setData adds the unit suffixes.
     */
    public static ChargeInfoDialog chargeInfoDialog(final BaseActivity activity, String size, String price, String chargeName, String number) {
        ChargeInfoDialog dialog = new ChargeInfoDialog(activity);
        dialog.setData(size, price, chargeName, number);
        return dialog;
    }
}
