/*
 * Handles the plate entry screen's OK button. A valid plate is either looked up for a parking
 * order, which routes to a payment, leave, lock or prompt screen by parking stage, or is bound to
 * the account, depending on delegate.importType. plateNo, delegate.plateColor and one lazily built
 * PromptDialog are shared by both request paths. onCreate must run before any click, because
 * navigation and dialogs use the activity it stores.
 */
package com.tallavia.android.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.tallavia.android.R;
import com.tallavia.android.activity.lock.CanLeaveActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.BindMode;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.dialog.AddPlateDialog;
import com.tallavia.android.widget.dialog.PlateColorSelectDialog;
import com.tallavia.android.widget.dialog.PromptDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppUtils;
import com.widget.lib.utils.Tip;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class BindPlatePresenter extends IPresenter<BindPlateDelegate> {

    /**
     * Set only after the input passes validation. The callbacks read this field when they run, so
     * they see the latest valid plate.
     */
    private String plateNo;
    /**
     * Cast from the delegate in onCreate and null before it. Throws ClassCastException if the
     * delegate's activity is not a BindPlateActivity.
     */
    private BindPlateActivity activity;
    /**
     * Built on the first bind response with status 2 and reused for later ones.
     */
    private AddPlateDialog addPlateDialog;
    private PlateColorSelectDialog plateColorSelectDialogDialog;
    private PromptDialog promptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = (BindPlateActivity) delegate.getActivity();

        // throttleFirst keeps the first click and drops any others within THROTTLE_TIME ms after
        // it. With a 500 ms window, a second tap 200 ms later sends no second request.
        RxView.clicks(delegate.bindView(R.id.ok_btn))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> setPlateNo(delegate.inputNewView.getData()));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * plateColor is "" for the first lookup and the picked color's number as text after a color
     * choice. The loading dialog is closed first in both callbacks, before any routing.
     */
    private void requestTariff(String plateColor) {
        delegate.showDialog("加载中...");
        UserImpl.get().getNonPaymentOrder(plateNo, plateColor, new OnLoadDataListener<OrderStatus>() {
            @Override
            public void onSuccess(OrderStatus model) {
                delegate.cancelDialog();
                // Routes on the stage string. Stages not listed fall to default, which also checks
                // the lock flag, the total and the "122" and "789" stages.
                switch (model.getParkingStage()) {
                    case "000":
                        // A "000" stage with at least one history payment opens the payment screen
                        // in mode 1. A null or empty list shows the no-order prompt instead.
                        if (model.getHistoryPaymentList()!=null && model.getHistoryPaymentList().size() > 0) {//查询当前是否有未支付的记录
                            OpenActivity.openOrderPayAty(activity, model, 1);
                        }else {
                            // One PromptDialog instance is shared by every branch here and by
                            // onFailureWithCode; each use sets its own title and message.
                            if (promptDialog == null) {
                                promptDialog = new PromptDialog(activity);
                                promptDialog.setButCancel(true);
                            }
                            promptDialog.setViewContent("未查询到订单", "车辆未驶入示例停车场或者无需缴费");
                            promptDialog.show();
                        }
                        break;
                    case "114"://离开状态
                    case "224":
                    case "124":
                        OpenActivity.openTimeLeaveActivity(activity, model);
                        break;
                    case "101":
                    case "103":
                        // Only a lock flag of exactly 1 opens CanLeaveActivity, with the park and
                        // item names as extras. A null or any other value opens the prepayment
                        // time screen.
                        if (model.getIsRoadSideLock() != null && model.getIsRoadSideLock() == 1) {
                            Intent lockIntent = new Intent(activity, CanLeaveActivity.class);
                            lockIntent.putExtra("parkingName", model.getParkName());
                            lockIntent.putExtra("itemName", model.getParkItemName());
                            activity.startActivity(lockIntent);
                        } else {
                            OpenActivity.openPrepaymentTimeActivity(activity, model);
                        }
                        break;
                    case "113"://预缴状态
                        OpenActivity.openTimePrepaymentActivty(activity, model);
                        break;
                    case "777"://手动选择车牌颜色
                        showPlateColorSelectDialog(model.getPlateNoColoursForChoose());
                        break;
                    default:
                        // The countdown path needs all of: lock flag 1, stage "122" and a non-null
                        // total of zero or less. For example, flag 1, stage "122" and total 0
                        // opens the countdown when both lock times are set, and otherwise shows
                        // the no-fee prompt.
                        if (model.getIsRoadSideLock() != null && model.getIsRoadSideLock()==1&&"122".equals(model.getParkingStage()) && model.getTotalMoney() != null && model.getTotalMoney() <= 0) {
                            //0元免费倒计时
                              if(model.getRoadSideLockLastTime()!=null&&model.getRoadSideLockTotalTime()!=null){
                                  OpenActivity.openZeroFeeCountDownActivity(activity, model);
                              }else{
                                  if (promptDialog == null) {
                                      promptDialog = new PromptDialog(activity);
                                      promptDialog.setButCancel(true);
                                  }
                                  promptDialog.setViewContent("提示", "车辆无需缴费");
                                  promptDialog.show();
                              }

                        } else {
                            // "789" opens payment whatever the amount. Any other stage opens
                            // payment only for a positive total; a zero, negative or null total
                            // shows the no-fee prompt.
                            if (model.getParkingStage().equals("789")) {//核对订单
                                OpenActivity.openOrderPayAty(activity, model, 1);
                            } else if(model.getTotalMoney() != null && model.getTotalMoney() > 0){
                                OpenActivity.openOrderPayAty(activity, model, 1);
                            }else {
                                if (promptDialog == null) {
                                    promptDialog = new PromptDialog(activity);
                                    promptDialog.setButCancel(true);
                                }
                                promptDialog.setViewContent("提示", "车辆无需缴费");
                                promptDialog.show();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureWithCode(int errorCode, String error) {
                delegate.cancelDialog();
                if (promptDialog == null) {
                    promptDialog = new PromptDialog(activity);
                    promptDialog.setButCancel(true);
                }
                // The prompt shows the error text passed to this callback rather than a fixed
                // message.
                promptDialog.setViewContent("未查询到订单", error);
                promptDialog.show();
            }
        });
    }

    private void addPlate() {
        delegate.showDialog("加载中...");
        // Sends the color last stored on the delegate, for example one picked in the color dialog
        // during an earlier lookup.
        APIManager.get().addPlate(plateNo, String.valueOf(delegate.plateColor), new OnLoadDataListener<BindMode>() {
            @Override
            public void onSuccess(BindMode model) {
                delegate.cancelDialog();
                // Status 0 posts a Plate event for the bound plate, closes this screen and shows a
                // success tip. Status 1 shows the limit tip. For any status not handled here, only
                // the loading dialog is closed.
                switch (model.getStatus()) {
                    case 0:
                        EventBus.getDefault().post(new Plate(plateNo, true));
                        delegate.getActivity().finish();
                        Tip.show(context, "绑定成功", 0);
                        break;
                    case 1:
                        Tip.show(context,"绑定车辆超过限制", 0);
                        break;
                    case 2:
                        if (addPlateDialog == null)
                            addPlateDialog = new AddPlateDialog(delegate.getActivity());
                        // The first dialog action runs an order lookup with no color. The second
                        // opens certification for the same plate.
                        addPlateDialog.setPlateNo(plateNo, new CallbackInterfaceImpl() {
                            @Override
                            public void onCallbackModel(Object model) {
                                requestTariff("");
                            }

                            @Override
                            public void onCallbackModel2(Object model) {
                                OpenActivity.openCertificationActivity(delegate.getActivity(), plateNo);
                            }
                        });
                        addPlateDialog.show();
                        break;
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                delegate.cancelDialog();
                Tip.show(context, errorMsg);
            }
        });
    }

    /**
     * An invalid plate shows a tip and leaves the stored plateNo as it was. importType 0 looks up
     * an order and 1 binds the plate; any other value stores the plate and sends nothing.
     */
    private void setPlateNo(String plateNo) {
        if (!AppUtils.isCarNumberNo(plateNo)) {
            Tip.show(context, String.format("%1s 车牌不合法", plateNo));
            return;
        }
        this.plateNo = plateNo;
        if (NullUtils.isNotEmpty(this.plateNo)) {
            switch (delegate.importType) {
                case 0:
                    requestTariff("");
                    break;
                case 1:
                    addPlate();
                    break;
            }
        }
    }

    /**
     * The dialog is built on each call with the current color list. A pick stores the color on the
     * delegate, where addPlate reads it, and repeats the lookup with that color.
     */
    private void showPlateColorSelectDialog(List<Integer> plateColors) {
        plateColorSelectDialogDialog = new PlateColorSelectDialog(delegate.getActivity(),plateColors, plateColor -> {
            delegate.plateColor = plateColor;
            requestTariff(String.valueOf(plateColor));
        });
        plateColorSelectDialogDialog.show();
    }

    @Override
    public void onDestroy() {

    }
}
