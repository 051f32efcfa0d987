/*
 * Lets the user pick one plate colour from radio buttons and returns its numeric code to an
 * MClickListener on confirm. The constructor inflates the layout and calls initView. initView
 * makes visible only the buttons whose codes appear in the given list, translates radio-group
 * checks into codes, and wires the confirm button. Touches outside the dialog do not close it.
 * show sets the window width after the dialog appears.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tallavia.android.R;
import com.tallavia.android.widget.ShadowMainBtn;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

public class PlateColorSelectDialog extends BaseDialog {
    private ShadowMainBtn mBt;
    private RadioGroup rgRoot;
    /**
     * Code of the last checked colour. It starts at 0, so confirming before any button is checked
     * reports 0.
     */
    protected int plateColor = 0;
    private RadioButton bgPlateBlue;
    private RadioButton bgPlateGreen;
    private RadioButton bgPlateYellow;
    private RadioButton bgPlateBlack;
    /**
     * Colour codes to offer. The constructor replaces it with its argument, which must be non-null
     * because initView iterates it.
     */
    private List<Integer> mPlateNoColoursForChoose = new ArrayList<>();

    private MClickListener mOnClickListener;

    public interface MClickListener {
        void onClick(int plateColor);
    }

    public PlateColorSelectDialog(Context context, List<Integer> mPlateNoColoursForChoose, MClickListener mOnClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_plate_color_select, null, false);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        this.mOnClickListener = mOnClickListener;
        this.mPlateNoColoursForChoose = mPlateNoColoursForChoose;
        initView(view);
    }

    private void initView(View view) {
        rgRoot = view.findViewById(R.id.selectPlateColorRoot);
        mBt = view.findViewById(R.id.selectPlateConfirm);
        bgPlateBlue = rgRoot.findViewById(R.id.selectPlateBlue);
        bgPlateGreen = rgRoot.findViewById(R.id.selectPlateGreen);
        bgPlateYellow = rgRoot.findViewById(R.id.selectPlateYellow);
        bgPlateBlack = rgRoot.findViewById(R.id.selectPlateBlack);
        // This loop only makes buttons visible; the layout decides how unlisted colours start out.
        // Codes other than 0, 1, 3 and 4 are ignored, and a duplicate code just repeats the same
        // call.
        for (int i = 0; i < mPlateNoColoursForChoose.size(); i++) {
            switch (mPlateNoColoursForChoose.get(i)) {
                case 0://蓝色
                    bgPlateBlue.setVisibility(View.VISIBLE);
                    break;
                case 1://黄色
                    bgPlateYellow.setVisibility(View.VISIBLE);
                    break;
                case 4://绿色
                    bgPlateGreen.setVisibility(View.VISIBLE);
                    break;
                case 3://黑色
                    bgPlateBlack.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Uses the same codes as the loop above: blue 0, yellow 1, black 3, green 4.
        rgRoot.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.selectPlateBlue:
                    plateColor = 0;
                    break;
                case R.id.selectPlateGreen:
                    plateColor = 4;
                    break;
                case R.id.selectPlateYellow:
                    plateColor = 1;
                    break;
                case R.id.selectPlateBlack:
                    plateColor = 3;
                    break;
            }
        });
        mBt.setOnClickListener(v -> {
            // With a null listener the tap does nothing and the dialog stays open.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(plateColor);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams ps = dialogWindow.getAttributes();
        // Width is the screen width minus 40dp, set once the window exists after super.show.
        ps.width = Res.getScreenX() - Res.dp2px(40);
        dialogWindow.setAttributes(ps);
    }
}
