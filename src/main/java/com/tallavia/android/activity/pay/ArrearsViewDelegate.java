/*
 * Builds the unpaid-orders screen: a paged list of ArrearsOrder rows with per-row and select-all
 * checkboxes, a running count and sum, and a pay button. initWidget wires together the adapter,
 * the list model and the LoadingListLayout. Each selection change or finished load passes the
 * adapter's selection summary to setSelectDataView. That method stores the total in postage and
 * enables or greys the pay button. Tapping pay sends postage and the selected pay numbers to the
 * payment screen.
 */
package com.tallavia.android.activity.pay;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;

import com.tallavia.android.R;
import com.tallavia.android.adapter.arrears.ArrearsAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ArrearsOrder;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.model.AlreadyPayModel;
import com.tallavia.android.model.RequestArrearsModel;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.SpacingItemDecoration;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.LoadingListLayout;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ArrearsViewDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView headTitleView;
    @Bind(R.id.view_select_all)
    CheckBox checkBox;
    @Bind(R.id.view_tv_sum)
    CSSTextView tvSum;
    @Bind(R.id.btn_rent_confirm)
    AlphaTextView butPay;

    @BindColor(R.color.color_ff8421)
    int color_ff8421;
    @BindColor(R.color.color_FAFAFA)
    int color_FAFAFA;

    @BindDrawable(R.drawable.app_new_btn_gradient_r15)
    Drawable drawableBlue;
    @BindDrawable(R.drawable.app_new_btn_gradient_r15_gray)
    Drawable drawableGray;

    /**
     * Public so ArrearsOrderParActivity can reload it on resume. Its data list is the one mAdapter
     * is built on.
     */
    public LoadingListLayout<ArrearsOrder> mLayout;
    private BaseListPresent mListPresent;
    private ArrearsAdapter mAdapter;
    private RequestArrearsModel mListModel;
    /**
     * Total of the current selection in the raw unit passed to Utils.getMoney. It is sent as the
     * order total when paying.
     */
    private Long postage;

    @Override
    public void initWidget() {
        headTitleView.setHeadTitle("待缴费订单");
        mLayout = new LoadingListLayout<>(rootView);

        // The adapter shares the layout's data list, so pages loaded by mLayout show up in it. It
        // is also given the select-all box.
        mAdapter = new ArrearsAdapter(mLayout.getMData(), checkBox);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks the tapped row through the adapter, then refreshes the count, sum and button
            // from the new selection.
            mAdapter.setItemChecked(position);
            setSelectDataView(mAdapter.getSelectData());
        });
        checkBox.setOnClickListener(v -> {
            // Passes the select-all box's new checked state to the adapter, then refreshes the
            // summary the same way.
            mAdapter.setItemCheckedAll(checkBox.isChecked());
            setSelectDataView(mAdapter.getSelectData());
        });
        // Initial summary before any data arrives, which also sets the pay button's starting
        // state.
        setSelectDataView(mAdapter.getSelectData());

        // The activity's "String" parameter becomes the list model's request argument.
        mListModel = new RequestArrearsModel((String) getActivity().getParam("String"));
        mListPresent = new BaseListPresent(mListModel);

        mLayout.setIsItemDecoration(false);
        mLayout.setRecyclerBackgroundColor(color_FAFAFA);
        mLayout.setOnlyOnePage(false);
        // Page size comes from AlreadyPayModel.pageCount, not from the arrears model.
        mLayout.setPageSize(AlreadyPayModel.pageCount);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无待缴费订单");
        mLayout.init();
        mLayout.getRecyclerView().addItemDecoration(new SpacingItemDecoration(Res.dp2px(20), Res.dp2px(20), true));
        // After each load the select-all box is unchecked and the summary recomputed, so the shown
        // total follows the reloaded data.
        mListModel.setModelLoadListener(data -> {
            checkBox.setChecked(false);
            setSelectDataView(mAdapter.getSelectData());
        });
        mLayout.getRecyclerView().setFocusableInTouchMode(false);

        // throttleFirst keeps only the first click within Constants.THROTTLE_TIME milliseconds, so
        // a quick double tap opens the payment screen once.
        RxView.clicks(butPay)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    OrderStatus status = new OrderStatus(3, 1);
                    // The total is postage as last stored by setSelectDataView, which matches the
                    // selection sent on the next line.
                    status.setTotalMoney(postage);
                    status.setArPayNos(mAdapter.getPayNoList());
                    OpenActivity.openPayActivity(getActivity(), status);
                });
        // Subscribing sets a click listener, which makes the button clickable again.
        setSelectDataView(mAdapter.getSelectData());
    }

    @Override
    public void onNotNetRefresh() {
        super.onNotNetRefresh();
        mLayout.loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_other_arrears_pay;
    }


    /**
     * selectData[0] is the selected amount in raw units and selectData[1] the number of selected
     * rows. For example, {x, 2}, where Utils.getMoney(x) returns "12.5", gives money 12.5 and
     * moneyStr "￥12.50". The text then reads "2笔,共计￥12.50", and pay is enabled.
     */
    private void setSelectDataView(int[] selectData) {
        postage = (long) selectData[0];
        Double money = Double.valueOf(Utils.getMoney(selectData[0]));
        int nums = selectData[1];
        String moneyStr = String.format("￥%1s", String.format("%.2f", money));
        // The raw amount is also kept as the view's tag.
        tvSum.setTag(selectData[0]);
        tvSum.setText(String.format("%1s笔,共计%1s", nums, moneyStr));
        // Styles only the moneyStr part of the text: colour color_ff8421, size 16, bold.
        tvSum.setTextArrColorSizeStyle(moneyStr, color_ff8421, 16, Typeface.BOLD);
        // At least one selected row enables pay; zero rows greys it.
        setBut((nums >= 1));
    }

    /**
     * Clickability and background always change together. The null check covers calls made before
     * the view is bound.
     */
    private void setBut(boolean b) {
        if (butPay != null) {
            butPay.setClickable(b);
            butPay.setBackground(b ? drawableBlue : drawableGray);
        }
    }
}
