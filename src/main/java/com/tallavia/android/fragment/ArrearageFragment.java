/*
 * Lists unpaid parking records and lets the user select some of them and pay in one step. Records
 * are loaded in pages through a BaseListPresent over an ArrearageModel; each time the model
 * reports completion, setView resets every selection and shows or hides the bottom pay bar. Row
 * check clicks, the check-all control and setView all feed calculatePayMoney, which recounts
 * checked rows, recomputes checkedAll, updates the count and total text and sets the pay button
 * state. The pay button builds an OrderStatus from the adapter's checked money and pay numbers and
 * opens the pay screen.
 */
package com.tallavia.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.activity.my.RecordDetailActivity;
import com.tallavia.android.adapter.parking.ArrearageParkRecordAdapter;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.ParkingRecord;
import com.tallavia.android.model.ArrearageModel;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.LoadingListLayout;
import com.widget.lib.widget.loadsir.callback.ErrorCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ArrearageFragment extends BaseFragment {
    //需要使用到该布局的组件或List全部放在这里

    //停车记录列表
    private ArrayList<ParkingRecord> mListData = new ArrayList<>();
    private ArrearageParkRecordAdapter mAdapter;

    //自定义列表布局，包含下拉刷新，加载更多
    private LoadingListLayout<ParkingRecord> mLayout;

    //设定自定义布局请求参数及赋值
    private BaseListPresent mListPresent;
    //网络请求执行者，可在model中自行修改请求参数
    private ArrearageModel mListModel;


    @Bind(R.id.view_bottom_layout)
    LinearLayout bottomLayout;

    @Bind(R.id.layout_check_all)
    LinearLayout checkAllLayout;

    @Bind(R.id.img_check_all)
    ImageView checkAllImg;

    @Bind(R.id.txv_fee_count)
    CSSTextView feeCountTxv;

    //总计费用
    @Bind(R.id.txv_total_fee)
    TextView totalFeeTxv;

    //支付按钮
    @Bind(R.id.txv_payment)
    AlphaTextView payTxv;


    //页面onCreate执行完毕后，调用该方法处理自己的业务，初始化变量等
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same mListData instance is also given to the layout through setData; the row click
        // reads the tapped record from it by position.
        mAdapter = new ArrearageParkRecordAdapter(getActivity(), 0, mListData);
        mAdapter.setOnItemClickListener((parkingRecord, position) -> {
            // 进入记录详情
            MobclickAgent.onEvent(getContext(), "000011000004");
            Intent intent = new Intent(mActivity, RecordDetailActivity.class);
            intent.putExtra(RecordDetailActivity.DETAIL_TYPE, RecordDetailActivity.TYPE_ARREARAGE);
            intent.putExtra("data", mListData.get(position));
            mActivity.startActivity(intent);
        });
        //勾选点击事件
        mAdapter.setOnCheckViewClickListener((parkingRecord, position) -> {
            // Toggles the record's own checked flag, redraws all rows, then recomputes totals so
            // the bottom bar matches.
            parkingRecord.setChecked(!parkingRecord.isChecked());
            mAdapter.notifyDataSetChanged();
            calculatePayMoney();
        });


        //支付点击事件
        RxView.clicks(payTxv)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    OrderStatus status = new OrderStatus();
                    long totalMoney = mAdapter.getCheckedMoney();
                    status.setTotalMoney(totalMoney);
                    // Payment type, source, pay numbers and channel are set only when the adapter
                    // returns a non-empty pay-number list; otherwise only the total is set.
                    if (mAdapter.getPayNoList() != null && mAdapter.getPayNoList().size() > 0) {
                        status.setPaymentType(3);
                        status.setPaymentSource(1);
                        status.setArPayNos(mAdapter.getPayNoList());
                        status.setPayWay(mAdapter.getPayChannelWay());
                    }

                    //传入总计金额及支付单号
                    if (totalMoney <= 0) {
                        Toast.makeText(getActivity(), "没有可支付的费用", Toast.LENGTH_SHORT).show();
                    } else {
                        OpenActivity.openPayActivity(getActivity(), status);
                    }
                });
        mListModel = new ArrearageModel();
        // setView runs whenever the model calls its completion listener, so the selection is reset
        // after each load.
        mListModel.setCompleteListener(() -> {
            setView();
        });
        mListPresent = new BaseListPresent(mListModel);

        mLayout = new LoadingListLayout<>(mRoot);
        mLayout.setData(mListData);
        mLayout.setIsItemDecoration(false);
        mLayout.setOnlyOnePage(false);
        mLayout.setEnableInitData(false);

        mLayout.setAdapter(mAdapter);
        mLayout.setPageSize(ArrearageModel.pageCount);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无待缴费记录");
        mLayout.init();
        mLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.app_new_default_bg, true));
    }


    /**
     * With records present, every record is unchecked, so calculatePayMoney ends with a count of
     * 0, ¥0.00 and a disabled pay button; the check-all listener is registered anew on each call.
     */
    private void setView() {
        if (mListData != null && mListData.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            setAllChecked(mListData, false);
            checkAllLayout.setOnClickListener(view -> {
                // Flips the flag and applies it to every adapter row; calculatePayMoney then
                // recomputes checkedAll from the rows, so the flag stays consistent with them.
                checkedAll = !checkedAll;
                handleCheckAllUI(checkedAll);
                setAllChecked(mAdapter.getmData(), checkedAll);
                calculatePayMoney();
                mAdapter.notifyDataSetChanged();
            });
            calculatePayMoney();
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reflects whether every adapter row is checked; rewritten by each calculatePayMoney call.
     */
    private boolean checkedAll = true;


    //计算选中的支付金额计算
    private void calculatePayMoney() {
        // Sums getArrearageAmount of the checked rows as whole hundredths and shows the sum
        // divided by 100: rows of 500 and 750 checked give checkedTotal 1250, shown as "2笔费用,共计"
        // and "¥12.50".
        int size = mAdapter.getmData().size();
        int checkedTotal = 0;
        int checkedCount = 0;
        if (mAdapter != null && mAdapter.getmData() != null && mAdapter.getmData().size() > 0) {
            for (ParkingRecord record : mAdapter.getmData()) {
                if (record.isChecked()) {
                    checkedCount++;
                    checkedTotal += record.getArrearageAmount();
                }
            }
        }
        // checkedAll is true only when every row is checked; with 2 of 3 rows checked it becomes
        // false and the check-all icon shows unchecked.
        if (checkedCount == size) {
            checkedAll = true;
        } else {
            checkedAll = false;
        }
        handleCheckAllUI(checkedAll);
        BigDecimal totalFee = new BigDecimal("0");
        // Setting scale 2 on zero before adding keeps two decimals: 0.00 plus 1250 is 1250.00, and
        // dividing by 100 gives 12.50; division by 100 always terminates.
        totalFee = totalFee.setScale(2, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(checkedTotal)).divide(new BigDecimal("100"));
        feeCountTxv.setText(String.format("%1s笔费用,共计", String.valueOf(checkedCount)));
        totalFeeTxv.setText(String.format("¥%1s", totalFee.toString()));

        // handleCheckAllUI(false) disables the button when not every row is checked, so this
        // re-enables it as soon as at least one is.
        if (checkedCount > 0) { //说明有勾选的
            payTxv.setBackgroundResource(R.drawable.app_new_btn_gradient_r15);
            payTxv.setEnabled(true);
        }
    }

    private void setAllChecked(java.util.List<ParkingRecord> data, boolean isChecked) {
        if (data != null && data.size() > 0) {
            for (ParkingRecord record : data) {
                record.setChecked(isChecked);
            }
        }
    }

    /**
     * Sets the check-all icon and the pay button together: all checked enables and recolors the
     * button, otherwise it is greyed out and disabled.
     */
    private void handleCheckAllUI(boolean isChecked) {
        if (isChecked) {
            payTxv.setBackgroundResource(R.drawable.app_new_btn_gradient_r15);
            payTxv.setEnabled(true);
            checkAllImg.setImageResource(R.mipmap.ic_checked_selected);
        } else {
            payTxv.setBackgroundResource(R.drawable.shape_919397_r15);
            payTxv.setEnabled(false);
            checkAllImg.setImageResource(R.mipmap.ic_checked_normal);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新请求
        mLayout.loadData();
    }

    //有网络执行的操作,网络恢复后首先执行该方法
    @Override
    public void onNotNetRefresh() {
        super.onNotNetRefresh();
        // 刷新请求
        mLayout.loadData();
    }


    @Override
    public void setLoaderService() {
        super.setLoaderService();
        // When the error callback layout is set up, its view is tagged 0.
        mLoadService.setCallBack(ErrorCallback.class, (context, view) -> view.setTag(0));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_arrearage;
    }

}
