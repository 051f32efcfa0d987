/*
 * Shows a countdown dialog that polls the backend for a car operation's state. A one-second Rx
 * interval starts in the constructor and shows each tick as two digits. At ticks 20, 25 and 30 it
 * calls saveCarOperState or getCarOperState depending on operType. A matching result code opens
 * SolidSuccessActivity and finishes the host activity. Otherwise the timer completes, passes any
 * stored error text to the listener and dismisses the dialog.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.park.solidpark.SolidSuccessActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.SearchCarOperState;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class SolidTakingDialog extends BaseDialog {
    /**
     * Number of ticks taken from the interval, so the values run 0 to 34.
     */
    private final int countTotal = 35;
    private Context mContext;
    private OnFinishListener mOnFinishListener;
    private String mErrorMsg;

    public SolidTakingDialog(Context context, String sequenceNo, String procID, String theAreaID, String operType) {
        super(context);
        mContext = context;

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_solid_testing, null, false));
        final TextView tvTime = (TextView) findViewById(R.id.tv_time);

        // The subscription starts here, so counting begins at construction rather than at show();
        // observeOn delivers every callback on the main thread.
        timeSucribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(countTotal).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return aLong;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                // Runs after the 35th tick; the listener receives mErrorMsg, which stays null
                // unless an "A" poll stored result text.
                if (mOnFinishListener != null) {
                    mOnFinishListener.finish(mErrorMsg);
                }
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed and the dialog stays open.
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                final int currentTime = aLong.intValue();
                // Pads single digits, e.g. tick 7 shows "07".
                if (currentTime < 10) {
                    tvTime.setText("0" + aLong.toString());
                } else {
                    tvTime.setText(aLong.toString());
                }
                // Lets through only ticks of at least 20 that are multiples of 5, i.e. 20, 25 and
                // 30: three polls.
                if (currentTime < 20 || currentTime % 5 != 0) {
                    return;
                }
                //接口调用
                if ("A".equals(operType)) {
                    APIManager.get().saveCarOperState(theAreaID, procID, new OnLoadDataListener<SearchCarOperState>() {
                        @Override
                        public void onSuccess(SearchCarOperState entity) {
                            // On this code the dialog is dismissed, which stops the timer, the
                            // success screen opens with an empty parkStr, and the host, which must
                            // be a BaseActivity, is finished.
                            if ("2007".equals(entity.getResultCode())) {
                                dismiss();
                                final Intent intent = new Intent(mContext, SolidSuccessActivity.class);
                                intent.putExtra("operType", operType);
                                intent.putExtra("parkStr", "");
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).finish();
                            } else {
                                // Other codes keep the result text for the completion listener; a
                                // later poll overwrites it.
                                mErrorMsg = entity.getResultText();
                            }
                        }

                        @Override
                        public void onFailure(String strMessage) {
                            // A failed call only shows a tip; the timer keeps running and later
                            // ticks poll again.
                            Tip.show(mContext, strMessage);
                        }
                    });
                } else {
                    APIManager.get().getCarOperState(sequenceNo, theAreaID, procID, new OnLoadDataListener<SearchCarOperState>() {
                        @Override
                        public void onSuccess(SearchCarOperState entity) {
                            // On this code the park message is passed to the success screen; other
                            // codes record nothing.
                            if ("4003".equals(entity.getResultCode())) {
                                dismiss();
                                final Intent intent = new Intent(mContext, SolidSuccessActivity.class);
                                intent.putExtra("operType", operType);
                                intent.putExtra("parkStr", entity.getParkMsg());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).finish();
                            }
                        }

                        @Override
                        public void onFailure(String strMessage) {
                            Tip.show(mContext, strMessage);
                        }
                    });
                }
            }
        });
    }

    /**
     * Kept so dismiss can stop the ticks.
     */
    private Subscription timeSucribe;


    @Override
    public void dismiss() {
        super.dismiss();
        // Unsubscribing stops further ticks, polls and onCompleted; nulling the field turns a
        // repeat dismiss into a no-op.
        if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
            timeSucribe.unsubscribe();
            timeSucribe = null;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the display width minus 120dp, a 60dp margin on each side; mContext must be a
        // BaseActivity.
        params.width = ((BaseActivity) mContext).getWindowManager().getDefaultDisplay().getWidth() - Res.dp2px(120);
        getWindow().setAttributes(params);
    }

    public interface OnFinishListener {
        void finish(String errorMsg);
    }

    /**
     * Read only when the timer completes, so it may be set any time before then.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }
}
