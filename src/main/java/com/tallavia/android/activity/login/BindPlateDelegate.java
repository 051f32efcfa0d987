/*
 * Drives the plate entry screen in two modes chosen by the intent's type extra. Mode 0 is quick
 * payment with the colour choice hidden, and mode 1 is adding a plate with it shown. initWidget
 * attaches the plate keyboard to the input layout, sets the title and button text, and links the
 * colour radio group with the input view's electric toggle so the two stay in step. plateColor and
 * importType hold the current choices as protected fields.
 */
package com.tallavia.android.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.widget.lib.widget.PlateInputView;

public class BindPlateDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView headTitleView;

    @Bind(R.id.view_input)
    LinearLayout layout;
    @Bind(R.id.plate_view)
    PlateInputView inputNewView;

    @Bind(R.id.ok_btn)
    ShadowMainBtn mOkBtn;

    @Bind(R.id.bindPlateColorRoot)
    RadioGroup mBindPlateColorRoot;
    @Bind(R.id.bindPlateBlue)
    RadioButton mBindPlateBlue;
    @Bind(R.id.bindPlateYellow)
    RadioButton mBindPlateYellow;
    @Bind(R.id.bindPlateGreen)
    RadioButton mBindPlateGreen;
    @Bind(R.id.bindPlateBlack)
    RadioButton mBindPlateBlack;
    @Bind(R.id.bindPlateNoContent)
    TextView mBindPlateNoContent;
    @Bind(R.id.import_add_plate_alert)
    TextView mImportAddPlateAlert;
    /**
     * 颜色类型：0 表示蓝色，1 表示黄色，有3表示黑色，4表示新能源
     */
    protected int plateColor = 0;

    /**
     * Mode from the intent: 0 is quick payment and 1 is add plate. Any other value leaves the
     * title and button text empty and the visibility unchanged.
     */
    protected int importType;


    @Override
    public void initWidget() {
        // Posted so the layout is attached before it is handed to the input view, together with
        // the application's cityShort value.
        layout.post(() -> inputNewView.setEditText(getActivity(), layout, AppContext.getApplication().cityShort));

        setPlateView(getActivity().getIntent().getIntExtra("type", 0));

        onPlateColorCheck();
    }

    private void setPlateView(int type) {
        importType = type;

        String title = "";
        String okBtn = "";

        switch (importType) {
            case 0://快速缴费
                title = "快速缴费";
                okBtn = "查询";
                mImportAddPlateAlert.setVisibility(View.GONE);
                mBindPlateNoContent.setVisibility(View.GONE);
                mBindPlateColorRoot.setVisibility(View.GONE);
                break;

            case 1://添加车牌
                title = "添加车牌";
                okBtn = "确认";
                mImportAddPlateAlert.setVisibility(View.VISIBLE);
                mBindPlateNoContent.setVisibility(View.VISIBLE);
                mBindPlateColorRoot.setVisibility(View.VISIBLE);
                break;
        }
        headTitleView.setHeadTitle(title);
        mOkBtn.setText(okBtn);
    }

    private void onPlateColorCheck() {
        // Turning electric on checks green. Turning it off restores the button for the last
        // colour, with 4 falling back to blue. For example, plateColor 1 re-checks yellow, whose
        // group listener then sets plateColor 1 and turns electric off again.
        inputNewView.setElectricInputListener(isW -> {
            if (isW) {
                mBindPlateGreen.setChecked(true);
            } else {
                switch (plateColor) {
                    case 0:
                    case 4:
                        mBindPlateBlue.setChecked(true);
                        break;
                    case 1:
                        mBindPlateYellow.setChecked(true);
                        break;
                    case 3:
                        mBindPlateBlack.setChecked(true);
                        break;
                }
            }
        });
        // Each check stores the code documented on plateColor and pushes the matching electric
        // state back to the input view; only green sets it to true. Clearing the group reaches
        // default and keeps the previous colour.
        mBindPlateColorRoot.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.bindPlateBlue:
                    plateColor = 0;
                    inputNewView.setCheckedElectric(false);
                    break;
                case R.id.bindPlateYellow:
                    plateColor = 1;
                    inputNewView.setCheckedElectric(false);
                    break;
                case R.id.bindPlateGreen:
                    plateColor = 4;
                    inputNewView.setCheckedElectric(true);
                    break;
                case R.id.bindPlateBlack:
                    plateColor = 3;
                    inputNewView.setCheckedElectric(false);
                    break;

                default:
                    break;
            }
        });

    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_import;
    }

}
