/*
 * Shows a dialog with an icon, a message and one or two buttons, in two modes. One is a
 * single-button notice after the service is switched on; the other is a two-button confirmation
 * that sends setNoSenseParam(1, plateNo, ...) through UserImpl when the right button is pressed.
 * Views are reached through the nested ViewHolder, which ButterKnife fills in the constructor.
 * noSenseStatus records the outcome before each dismiss, so it can be read once the dialog closes.
 * setPlateNo should be called before the confirmation is accepted, and the context must be a
 * BaseActivity because show casts it.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.util.Utils;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.BitmapUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

/**
 * 小额无感开启状态弹窗
 */
public class NoFeelingStateDialog  extends BaseDialog {

    /**
     * Starts at 2, the same value the decline and failure paths write, so it only becomes 1 after
     * a successful request.
     */
    private int noSenseStatus = 2;
    private String plateNo;

    Context mContext;
    ViewHolder mViewHolder;
    public NoFeelingStateDialog(Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nofeel_tip,null,false);
        mViewHolder = new ViewHolder(view);
        setContentView(view);

    }

    public int getNoSenseStatus() {
        return noSenseStatus;
    }

    public void setNoSenseStatus(int noSenseStatus) {
        this.noSenseStatus = noSenseStatus;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * 小额无感支付状态开通成功提示
     */
    public void showOpenSuccessDialog(){

        // Both show methods reconfigure the same views, so reusing the dialog in another mode
        // overwrites the texts, the visibility and the right button's listener. The left button's
        // listener from the confirmation mode stays attached, but the button is hidden here.
        mViewHolder.mImgType.setImageResource(R.mipmap.icon_nofeel_success);
        mViewHolder.mTvContent.setText("已开通示例泊车无感支付");
        mViewHolder.mTvLeft.setVisibility(View.GONE);
        mViewHolder.mVDivier.setVisibility(View.GONE);
        mViewHolder.mTvRight.setText("知道了");
        // Only the last four of the eight radius values are 10dp. These are the same two pairs
        // that the confirmation mode splits between its two buttons, because here the left button
        // and divider are gone.
        Drawable Idrawable = BitmapUtils.getRoundDrawable(0xFFFFFFFF,
                0xFFE0E0E0, new float[]{0, 0, 0, 0, Res.dp2px(10), Res.dp2px(10), Res.dp2px(10), Res.dp2px(10)});
        mViewHolder.mTvRight.setBackgroundDrawable(Idrawable);
        mViewHolder.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        show();
    }


    /**
     * 小额无感开通状态点击关闭的提示框
     */
    public void showCloseTipDialog(){

        mViewHolder.mImgType.setImageResource(R.mipmap.icon_nofeel_tip);
        mViewHolder.mTvContent.setText("您是否确认关闭示例泊车小额无感\n支付服务?");
        mViewHolder.mTvLeft.setVisibility(View.VISIBLE);
        mViewHolder.mVDivier.setVisibility(View.VISIBLE);
        mViewHolder.mTvRight.setText("是");
        mViewHolder.mTvLeft.setText("否");
        // The left button gets only the last radius pair and the right button gets only the fifth
        // and sixth values, so each button takes one of the two pairs the single-button mode uses
        // together.
        Drawable Idrawable = BitmapUtils.getRoundDrawable(0xFFFFFFFF,
                0xFFE0E0E0, new float[]{0, 0, 0, 0, 0, 0, Res.dp2px(10), Res.dp2px(10)});
        mViewHolder.mTvLeft.setBackgroundDrawable(Idrawable);
        Drawable Idrawable2 = BitmapUtils.getRoundDrawable(0xFFFFFFFF,
                0xFFE0E0E0, new float[]{0, 0, 0, 0, Res.dp2px(10), Res.dp2px(10), 0, 0});
        mViewHolder.mTvRight.setBackgroundDrawable(Idrawable2);
        mViewHolder.mTvRight.setOnClickListener((v) -> {
            // A rapid second tap reported by Utils.isFastDoubleClick is dropped before any request
            // starts.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // The button is disabled while the request is in flight to block duplicate requests.
            // Both callbacks re-enable it, so a reused dialog does not keep a dead button.
            mViewHolder.mTvRight.setEnabled(false);
            UserImpl.get().setNoSenseParam(1, plateNo, new OnLoadDataListener<Object>() {
                @Override
                public void onSuccess(Object response){
                    mViewHolder.mTvRight.setEnabled(true);
                    // The status is set before dismiss, so a dismiss listener already sees the new
                    // value.
                    setNoSenseStatus(1);
                    dismiss();
                }

                @Override
                public void onFailure(String msg) {
                    Tip.show(mContext, "操作失败");
                    mViewHolder.mTvRight.setEnabled(true);
                    setNoSenseStatus(2);
                    dismiss();
                }
            });
        });


        mViewHolder.mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining sends no request and leaves the status at 2.
                setNoSenseStatus(2);
                dismiss();

            }
        });


        show();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the default display width minus 60dp. For example, on a 1080-pixel display
        // where dp2px(60) yields 180, the dialog is 900 pixels wide. The cast throws
        // ClassCastException if the context is not a BaseActivity.
        lp.width =  ((BaseActivity)mContext).getWindowManager().getDefaultDisplay().getWidth() - Res.dp2px(60);
        window.setAttributes(lp);
    }

    /**
     * The fields are package-private so that the generated binder in the same package can assign
     * them.
     */
    static class ViewHolder {
        @Bind(R.id.img_type)
        ImageView mImgType;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_left)
        TextView mTvLeft;
        @Bind(R.id.v_divier)
        View mVDivier;
        @Bind(R.id.tv_right)
        TextView mTvRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
