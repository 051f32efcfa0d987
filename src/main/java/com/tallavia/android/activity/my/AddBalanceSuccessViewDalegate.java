/*
 * Drives the page shown after a balance top-up. It shows the paid amount and any bonus from the
 * launching intent, picks a success image by payment type, then asks the server for the user's
 * plates. If any plate reports false from getNoSensePayStatus, a bottom dialog offers to open
 * plate management. The return tap closes the top-up flow and posts a MenuEvent.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.BottomOpenNofeelDailog;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.event.MenuEvent;
import com.widget.lib.listener.OnLoadDataListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddBalanceSuccessViewDalegate extends ViewDelegate{


    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.tv_presentation)
    CSSTextView tvPresentation;


    @ BindColor(R.color.color_ff8421)
    int colorFF8421;


    @Override
    public void initWidget() {
        super.initWidget();

        // Both amounts are read from intent extras. A null or empty giveAmount makes setPrice skip
        // the bonus line.
        setPrice(getActivity().getIntent().getStringExtra("price"), getActivity().getIntent().getStringExtra("giveAmount"));


        // A type of 1 selects icon_zfb_success, and any other value selects icon_wecaht_success.
        if ((int)getActivity().getParam("type")==1) {
            mImageView.setImageResource(R.mipmap.icon_zfb_success);

        }else {
            mImageView.setImageResource(R.mipmap.icon_wecaht_success);

        }
        mTvTitle.setHeadTitle("充值成功");
        // If the plate request fails, no dialog appears and the page stays as it is.
        APIManager.get().getVehicle(new OnLoadDataListener<List<Plate>>() {
            @Override
            public void onSuccess(List<Plate> list) {
                if (isNeedShow(list)){
                    // Accepting the dialog opens plate management and finishes this page, so
                    // pressing back does not return here.
                    new BottomOpenNofeelDailog(getActivity(), new CallbackInterfaceImpl<Object>() {
                        @Override
                        public void onCallbackModel(Object models) {
                            OpenUtils.openPlateManagerActivity(getActivity());
                            getActivity().finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Returns true at the first plate that reports false. A null or empty list, or one where every
     * plate reports true, gives false. Example: statuses [true, false] return true at the second
     * plate.
     */
    private boolean isNeedShow(List<Plate> list) {
        if (NullUtils.isNotEmpty(list)){
            for (Plate plate:list){
                if (!plate.getNoSensePayStatus()){
                    return true;
                }
            }
        }
        return false;
    }

    private void setPrice(String price,String giveAmount) {
        if (mTvPrice != null) {
            // %1s only sets a minimum width of 1, so any non-empty formatted price appears
            // unchanged after the ¥ sign.
            mTvPrice.setText(String.format("¥%1s", Utils.formatBy2(price)));
        }
        if (tvPresentation!=null&&NullUtils.isNotEmpty(giveAmount)){
            // A giveAmount of "0" hides the bonus line, but the text below is still built and set.
            tvPresentation.setVisibility("0".equalsIgnoreCase(giveAmount)?View.GONE:View.VISIBLE);
            // Integer.parseInt throws on a non-numeric giveAmount, so this extra must hold an
            // integer string before it reaches Utils.getMoneys.
            String moneys=String.format("%1s元",Utils.getMoneys(Integer.parseInt(giveAmount)));
            tvPresentation.setText(String.format("已额外赠送余额%1s",moneys));
            // Highlights the money substring inside the sentence with the colour bound from
            // color_ff8421.
            tvPresentation.setTextArrColor(moneys,colorFF8421);
        }

    }

    @OnClick(R.id.tv_return)
    public void onClick() {
        // Calls killActivity for the balance page and for this page's class, then posts MenuEvent
        // on the default bus and finishes the current activity.
        AppContext.getApplication().killActivity(BalanceActivity.class);
        AppContext.getApplication().killActivity(AddBalanceSuccessActivity.class);
        EventBus.getDefault().post(new MenuEvent());
        getActivity().finish();

    }


    @Override
    public int getRootLayoutID() {
        return R.layout.activity_balance_pay_success;
    }
}
