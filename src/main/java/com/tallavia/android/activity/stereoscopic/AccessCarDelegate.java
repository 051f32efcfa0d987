/*
 * Drives the save-or-fetch screen. It supplies the layout, sets the title and wires two throttled
 * buttons to requestCheckSaveCar: the save button passes 0 and the take button passes 1. That
 * method records the mode, shows a loading dialog and asks UserImpl for the check result. On
 * success it builds a version-2 CommonStereoscopic from the reply and opens the fetch-car screen.
 * On failure it shows the error text, and the dialog is dismissed in both cases.
 */
package com.tallavia.android.activity.stereoscopic;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.CommonStereoscopic;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.HeadTitleView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AccessCarDelegate extends ViewDelegate
{

    @Bind(R.id.tv_title) HeadTitleView headTitleView;
    @Bind(R.id.tv_but_save) AlphaTextView butSave;
    @Bind(R.id.tv_but_take) AlphaTextView butTake;
    /**
     * Mode of the most recent request, 0 or 1; it holds -1 until the first click and is read back
     * by the success callback.
     */
    private int isFetchCar = -1;


    @Override
    public int getRootLayoutID()
    {
        return R.layout.activity_access;
    }

    @Override
    public void initWidget()
    {
        super.initWidget();
        headTitleView.setHeadTitle("一键存取");


        // throttleFirst lets through only the first click in each THROTTLE_TIME millisecond
        // window, so rapid repeated taps start one request.
        RxView.clicks(butSave).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid)
                    {
                        requestCheckSaveCar(0);
                    }
                });

        RxView.clicks(butTake).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid)
                    {
                        requestCheckSaveCar(1);
                    }
                });
    }

    /**
     * 查询车辆信息
     */
    private void requestCheckSaveCar(int haveCar)
    {
        // The success callback reads this field rather than the parameter to decide how to fill
        // the result.
        this.isFetchCar = haveCar;
        showDialog("加载中...");
        UserImpl.get().queryCheckSaveCar(String.valueOf(haveCar), new OnLoadDataListener<CheckSaveCar>()
        {
            @Override
            public void onSuccess(CheckSaveCar entity)
            {
                cancelDialog();
                CommonStereoscopic stereoscopic = new CommonStereoscopic(isFetchCar);
                stereoscopic.setVersion(2);

                // Mode 0 uses only the first plate entry, copying its biz code and the entry
                // itself; when isNotEmpty fails, neither is set.
                if (isFetchCar==0)
                {
                    if (NullUtils.isNotEmpty(entity.getPlateList()))
                    {
                        CheckSaveCarEntity checkSaveCarEntity = entity.getPlateList().get(0);
                        stereoscopic.setBizCode(checkSaveCarEntity.getBizCode());
                        stereoscopic.setCarEntity(checkSaveCarEntity);
                    }
                }
                else {
                    // Mode 1 passes the whole plate list and the reply's own biz code instead.
                    stereoscopic.setPlateList(entity.getPlateList());
                    stereoscopic.setBizCode(entity.getBizCode());
                }
                // Both modes open the same screen with false as the last argument; the object also
                // carries the mode given to its constructor.
                OpenActivity.openFetchCarActivity(getActivity(), stereoscopic, false);
            }

            @Override
            public void onFailure(String error)
            {
                cancelDialog();
                Tip.show(getActivity(), error);
            }
        });
    }


}
