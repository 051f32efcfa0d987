/*
 * Drives the stereo garage screen that opens from a scanned code. initWidget splits the code,
 * picks store or retrieve mode and fetches the candidate vehicles; the user checks one row, and
 * onClick submits that vehicle. codeArr, parkId, operType and mAdapter are set only in initWidget,
 * so loadData and onClick depend on it having run with a code of at least three parts. Every
 * outcome is shown through updtaaUI, which sets the mode icon, the message line and whether the
 * confirm button is enabled.
 */
package com.tallavia.android.activity.park.solidpark;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvania.mapsdk.utils.StringUtil;
import com.tallavia.android.R;
import com.tallavia.android.adapter.stereoscopic.StereoscopicAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.InterParkSaveEntity;
import com.tallavia.android.entity.InterParkScanCodeEntity;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.SolidTakingDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.SpacingItemDecoration;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 立体车库存车、取车
 */

public class SolidStorageDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle; //标题
    @Bind(R.id.tv_tip)
    TextView mTvTip; // 待存[取]车辆
    @Bind(R.id.rv_data)
    RecyclerView recyclerView;
    @Bind(R.id.tv_ok)
    AlphaTextView mTvOk; // 确认存取车
    @Bind(R.id.img_car_type)
    ImageView carType;
    @Bind(R.id.tv_mag)
    TextView tvMag;

    /**
     * Created only when the code has at least three parts; otherwise it stays null.
     */
    private StereoscopicAdapter mAdapter;
    private List<CheckSaveCarEntity> datas = new ArrayList<>();
    private String code;
    /**
     * Never null once initWidget has run; an absent code leaves it empty.
     */
    private String[] codeArr;
    private String parkId; // 车库id
    private String operType; //操作类型【存车：A】【取车：B】
    private int type = -1; // 0-存车, 1-取车,-1-默认

    /**
     * The scanned code is split on underscores. Part 0 is sent to the API as the code, part 1
     * picks the operation, and part 2 is the garage id. Example: "c9_A_17" gives {"c9","A","17"},
     * which means store mode in garage 17. A missing code or one of fewer parts loads nothing, and
     * the confirm button answers that the code is empty.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        if (getActivity().hasParam("code"))
            code = getActivity().getParam("code");

        Logger.i("--->code = " + code);
        // Mapping a null code to an empty array lets the length check below skip setup instead of
        // calling split on null.
        codeArr = code == null ? new String[0] : code.split("_");

        if (codeArr.length > 2) {

            // Any second part other than A, for example B or X, selects retrieve mode.
            if ("A".equals(codeArr[1])) {
                operType = "A";
                mTvTitle.setHeadTitle("存车");
                mTvOk.setText("确认存车");
                mTvTip.setText("待存车辆");
                type = 0;
            } else {
                operType = "B";
                mTvTitle.setHeadTitle("取车");
                mTvOk.setText("确认取车");
                mTvTip.setText("待取车辆");
                type = 1;
            }

            // Starting state: the mode's icon, the default message from the string resource, and
            // an enabled confirm button.
            updtaaUI(type, "", 0);
            // 车库id
            parkId = codeArr[2];
            loadData();

            mAdapter = new StereoscopicAdapter(datas);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new SpacingItemDecoration(0, Res.dp2px(10), false));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);

            // Tapping a row marks it as the chosen one in the adapter; onClick reads that choice
            // back with getSelectData.
            mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.setItemChecked(position));
        }
    }

    /**
     * Chooses the store or retrieve lookup by codeArr[1] and sends the garage id and codeArr[0].
     * Result 1001 or 4001 replaces the list with the returned vehicles. 2002 or 4002 moves the
     * server text into the tip line and shows the question icon. Any other code puts the server
     * text in the message line: in red with the store icon in store mode, and in grey with the
     * question icon in retrieve mode. Every case except a list result ends with the confirm button
     * disabled.
     */
    private void loadData() {

        if ("A".equals(codeArr[1])) {
            APIManager.get().saveCarScanCode(parkId, codeArr[0], new OnLoadDataListener<InterParkScanCodeEntity>() {

                @Override
                public void onSuccess(InterParkScanCodeEntity data) {
                    if ("1001".equals(data.getResultCode())) {
                        mAdapter.setNewData(data.getResultList());
                    } else if ("2002".equals(data.getResultCode())) {
                        mTvOk.setEnabled(false);
                        mTvTip.setText(data.getResultText());
                        updtaaUI(-1, "", 0);
                        // Disabled again because updtaaUI with a last argument of 0 turns the
                        // button back on.
                        mTvOk.setEnabled(false);
                    } else {
                        mTvOk.setEnabled(false);
                        updtaaUI(0, data.getResultText(), 1);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failed call only shows the message; the icon and message line keep their
                    // previous state.
                    Tip.show(getActivity(), msg);
                    type = -1;
                    mTvOk.setEnabled(false);
                }
            });
        } else {
            APIManager.get().getCarScanCode(parkId, codeArr[0], new OnLoadDataListener<InterParkScanCodeEntity>() {

                @Override
                public void onSuccess(InterParkScanCodeEntity data) {

                    if ("4001".equals(data.getResultCode())) {
                        mAdapter.setNewData(data.getResultList());
                    } else if ("4002".equals(data.getResultCode())) {
                        mTvOk.setEnabled(false);
                        mTvTip.setText(data.getResultText());
                        updtaaUI(-1, "", 0);
                        mTvOk.setEnabled(false);
                    } else {
                        mTvOk.setEnabled(false);
                        updtaaUI(-1, data.getResultText(), 0);
                        mTvOk.setEnabled(false);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Tip.show(getActivity(), msg);
                    mTvOk.setEnabled(false);
                    type = -1;
                }
            });
        }
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {

        // Drops taps that Utils.isFastDoubleClick reports as too close to the previous one.
        if (Utils.isFastDoubleClick()) return;

        // parkId is set only for codes of three or more parts, so this check also returns before
        // the null adapter below could be read.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(parkId)) {
            Tip.show(getActivity(), "编码不能为空");
            return;
        }
        CheckSaveCarEntity rndCarDO = mAdapter.getSelectData();
        if (rndCarDO == null) {
            Tip.show(getActivity(), "请选择一个车牌");
            return;
        }
        // The button stays disabled while the request runs. Only a failed call turns it back on,
        // so a server answer never allows a second submit.
        mTvOk.setEnabled(false);

        if ("A".equals(codeArr[1])) { // 立体车库存车
            APIManager.get().interParkSaveCar(parkId, rndCarDO.getPlateNo(), codeArr[0], new OnLoadDataListener<InterParkSaveEntity>() {
                @Override
                public void onSuccess(InterParkSaveEntity data) {
                    // 2007 opens the non-cancelable taking dialog with an empty order number. When
                    // the dialog reports completion, its text is shown in red beside the store
                    // icon and the button stays off.
                    if ("2007".equals(data.getResultCode())) {
                        SolidTakingDialog dialog = new SolidTakingDialog(getActivity(), "", codeArr[0], parkId, operType);
                        dialog.setOnFinishListener(new SolidTakingDialog.OnFinishListener() {
                            @Override
                            public void finish(String str) {

                                updtaaUI(0, str, -1);
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.setOnDismissListener(dialogInterface -> {
                        });
                        dialog.show();
                    } else {
                        // Other codes show the server text in red beside the store icon, and the
                        // button remains disabled.
                        updtaaUI(0, data.getResultText(), -1);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Tip.show(getActivity(), msg);
                    mTvOk.setEnabled(true);
                }
            });
        } else { // 立体车库取车

            APIManager.get().interParkGetCar(parkId, rndCarDO.getPlateNo(), codeArr[0], rndCarDO.getOrderNo(), new OnLoadDataListener<InterParkSaveEntity>() {

                @Override
                public void onSuccess(InterParkSaveEntity data) {

                    // 4003 opens the dialog with the selected order number and no finish listener,
                    // so this code does not update the screen when the dialog completes.
                    if ("4003".equals(data.getResultCode())) {
                        SolidTakingDialog dialog = new SolidTakingDialog(getActivity(), rndCarDO.getOrderNo(), codeArr[0], parkId, operType);
                        dialog.setCancelable(false);
                        dialog.setOnDismissListener(dialogInterface -> {
                        });
                        dialog.show();
                    } else {
                        mTvOk.setEnabled(false);
                        updtaaUI(1, data.getResultText(), -1);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Tip.show(getActivity(), msg);
                    mTvOk.setEnabled(true);
                }
            });
        }

    }

    /**
     * Sets the mode icon from type: 0 is store, 1 is retrieve, and any other value gives the
     * question icon. The message line shows str, or the app_seve_title text when StringUtil.isNull
     * finds str empty. bol decides the button state and colour: only 0 enables the button with
     * grey text, and anything else disables it with red text. Example: updtaaUI(1, "busy", -1)
     * shows the retrieve icon, "busy" in red and a disabled button.
     */
    private void updtaaUI(int type, String str, int bol) {
        int drawableID = R.mipmap.icon_car_why;

        switch (type) {
            case 0: // 存车
                drawableID = R.mipmap.icon_car_save;
                break;
            case 1: // 取车
                drawableID = R.mipmap.icon_car_pick;
                break;
        }

        boolean bool = bol == 0;
        mTvOk.setEnabled(bool);
        tvMag.setText(StringUtil.isNull(str) ? setResources(R.string.app_seve_title) : str);
        tvMag.setTextColor(Res.getColor(bool ? R.color.color_948e87 : R.color.color_ff3300));
        carType.setImageResource(drawableID);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_solid_storage;
    }
}
