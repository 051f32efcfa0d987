/*
 * Shows a list of strings page by page in a view pager inside a dialog, with a page counter. The
 * constructor creates mData, passes it to the adapter, and wires the close button and the
 * page-change listener that updates the counter. setData refills that same list, notifies the
 * adapter, resets the counter and sizes the pager. show sets the window width from the display
 * size.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.constraint.ConstraintLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.adapter.InvoicePdfAdapter;
import com.tallavia.android.util.Constants;
import com.tallavia.android.widget.NoScrollViewPager;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 发票预览弹窗
 */

public class InvoiceDialog extends BaseDialog {

    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.iv_close)
    AlphaImageView butClose;
    @Bind(R.id.tv_number_pages)
    TextView tvPagerNumber;

    private ArrayList<String> mData;
    private InvoicePdfAdapter mAdapter;

    public InvoiceDialog(Context context) {
        super(context);
        mData = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_invoice, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        RxView.clicks(butClose)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> dismiss());
        mAdapter = new InvoicePdfAdapter(mContext, mData);
        viewPager.setAdapter(mAdapter);
        // Read at construction, when mData is still empty.
        viewPager.setOffscreenPageLimit(mData.size());
        viewPager.setScroll(true);
        viewPager.setCurrentItem(0);
        viewPager.setChangeListener(position -> {
            // Positions from the listener start at 0; adding 1 makes the counter one-based, so the
            // third page shows "3/N".
            setTvNumber(position + 1);
        });
    }

    private void setTvNumber(int position) {
        if (tvPagerNumber != null) {
            // Hidden when there are zero or one items; the text is still updated.
            tvPagerNumber.setVisibility(mData.size() > 1 ? View.VISIBLE : View.GONE);
            tvPagerNumber.setText(String.format("%s/%s", position, mData.size()));
        }
    }

    public void setData(List<String> strings) {
        mData.clear();
        mData.addAll(strings);
        mAdapter.notifyDataSetChanged();
        // Called after the list is refilled, so the total in "1/N" is the new size.
        setTvNumber(1);
        // Pager height is 63% of screen width: 1080px gives (int) 680.4 = 680px.
        int height = (int) (Res.getScreenX() * 0.63f);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        int margin = Res.dp2px(15);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // mContext must be a BaseActivity; any other context throws ClassCastException here.
        Display d = ((BaseActivity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Point point = new Point();
        d.getSize(point);
        // Width is the display width minus Res.dp2px(15) on each side.
        lp.width = point.x - margin * 2; // 宽度
        dialogWindow.setAttributes(lp);
    }
}
