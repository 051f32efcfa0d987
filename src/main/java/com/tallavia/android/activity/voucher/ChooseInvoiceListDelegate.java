/*
 * Drives the screen where invoice amounts are picked. initWidget builds a single-page
 * LoadingListLayout over a list it shares with ChooseInvoiceListAdapter. The adapter's selection
 * callback then keeps the count and amount text, the check-all box and the confirm button in step.
 * The minimum amount comes from a Config read from the SpUtils cache, which getConfig refreshes
 * and writes back to the same cache. Confirm opens MakeOutInvoiceActivity with the selected total
 * and the adapter's JSON. A MakeOutInvoiceSuccessEvent on the EventBus closes this screen, and
 * EventBus registration in initWidget is paired with unregister in destroy.
 */
package com.tallavia.android.activity.voucher;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChooseInvoiceListAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChooseInvoiceListEntity;
import com.tallavia.android.entity.Config;
import com.tallavia.android.event.MakeOutInvoiceSuccessEvent;
import com.tallavia.android.model.ChooseInvoiceListModel;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开票选择金额列表
 */
public class ChooseInvoiceListDelegate extends ViewDelegate {

    @Bind(R.id.tv_check_all)
    TextView tvCheckAll;
    @Bind(R.id.tv_confirm)
    AlphaTextView tvConfirm;
    @Bind(R.id.css_tv)
    CSSTextView cssTextView;

    private LoadingListLayout<ChooseInvoiceListEntity.ChooseInvoiceItem> mLayout;
    private BaseListPresent mListPresent;
    private ArrayList<ChooseInvoiceListEntity.ChooseInvoiceItem> mListData = new ArrayList<>();
    private ChooseInvoiceListAdapter mAdapter;
    private ChooseInvoiceListModel mListModel;
    private Config config;
    /**
     * Holds the total from the last selection callback. It stays 0 until the first callback
     * arrives and is sent as the money extra.
     */
    private long totalMoney = 0;


    @Override
    public void initWidget() {
        super.initWidget();

        // Needed for onEvent to receive the success event, and paired with unregister in destroy.
        EventBus.getDefault().register(this);

        try {
            setNumberMoney("0", "0.00");
            mAdapter = new ChooseInvoiceListAdapter(getActivity(), mListData);
            mListModel = new ChooseInvoiceListModel();
            mListPresent = new BaseListPresent(mListModel);//列表的逻辑接口

            mLayout = new LoadingListLayout<>(rootView);
            // The adapter and the layout are given the same mListData instance.
            mLayout.setData(mListData);
            mLayout.setOnlyOnePage(true);
            mLayout.setAdapter(mAdapter);
            mLayout.setPresent(mListPresent);
            mLayout.setEmptyText("暂无记录");
            mLayout.init();

            mLayout.getRecyclerView().addItemDecoration(
                    new DividerItemDecoration(
                            getActivity(),
                            Res.dp2px(20),
                            R.color.app_new_default_bg,
                            true));

            // Starts the async refresh before the listener is set and before the cached read
            // below. Whenever onSuccess returns, it overwrites config and the button label.
            getConfig();

            mAdapter.setItemSelectListener(selectItem -> {
                totalMoney = selectItem.getTotalMoney();
                setNumberMoney(selectItem.getNum() + "", Utils.getMoney(selectItem.getTotalMoney()));
                // Enabling needs both a loaded config and a total at least equal to the limit.
                // With a limit of 5000, totals of 5000 and above enable the button and 4999
                // disables it. If config is still null, the button is disabled and its label is
                // left as is.
                if (config != null && selectItem.getTotalMoney() >= config.getElecBillLimit()) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setText("下一步");
                    tvConfirm.setBackground(getActivity().getResources().getDrawable(R.drawable.app_new_btn_gradient_r15));
                } else {
                    tvConfirm.setEnabled(false);
                    if (config != null) {
                        setBuuTitle(config.getElecBillLimit());
                    }
                }
                // Counts strictly between 0 and the list size leave the check-all state unchanged.
                // With an empty list, a count of 0 passes both checks and the box ends up
                // selected.
                if (selectItem.getNum() == 0) {
                    tvCheckAll.setSelected(false);
                }
                if (selectItem.getNum() == mListData.size()) {
                    tvCheckAll.setSelected(true);
                }
            });

            // Read after the listener is set: with no cached config this throws, and the label
            // waits for getConfig.
            config = SpUtils.getObject("config", "config_key", Config.class);
            setBuuTitle(config.getElecBillLimit());


        } catch (Exception e) {
            e.getMessage();
        }


    }

    @OnClick({R.id.tv_check_all, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                // Toggles first so that selectAll receives the box's new state.
                tvCheckAll.setSelected(!tvCheckAll.isSelected());
                mAdapter.selectAll(tvCheckAll.isSelected());
                break;
            case R.id.tv_confirm:
                // Skips the launch when Utils.isFastDoubleClick reports a rapid repeat tap.
                if (!Utils.isFastDoubleClick()){
                    Intent intent = new Intent(getActivity(), MakeOutInvoiceActivity.class);

                    // money is the long from the last selection callback, or 0 if none arrived.
                    // json is whatever mAdapter.getAllStringJSON returns.
                    intent.putExtra("money", totalMoney);
                    intent.putExtra("json", mAdapter.getAllStringJSON());
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_choose_invoicelist;
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and closes this list when the success event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MakeOutInvoiceSuccessEvent event) {
        getActivity().finish();
    }

    private void getConfig() {
        APIManager.get().getConfig(new OnLoadDataListener<Config>() {
            @Override
            public void onSuccess(Config config) {
                // Caches under the same name and key that initWidget reads, so a later launch
                // starts from this value. On failure nothing changes, and config keeps the cached
                // value or stays null.
                SpUtils.put("config", "config_key", config);
                ChooseInvoiceListDelegate.this.config = config;

                setBuuTitle(ChooseInvoiceListDelegate.this.config.getElecBillLimit());
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void setNumberMoney(String number, String money) {
        // %1s only sets a minimum width of one, so the amount goes in unchanged; for example,
        // 12.50 becomes ¥ 12.50. Base size is 12, and the money substring is then given
        // app_new_color at size 18.
        money = String.format("¥ %1s", money);
        cssTextView.setTextSize(12);
        cssTextView.setText(String.format(setResources(R.string.app_receipt), number, money));
        cssTextView.setTextArrColorSize(money, Res.getColor(R.color.app_new_color), 18);
    }

    //button 开票金额
    private void setBuuTitle(long elecBillLimit) {
        tvConfirm.setText(String.format(setResources(R.string.app_receipt_but), Utils.getMoney(elecBillLimit)));
        tvConfirm.setBackground(getActivity().getResources().getDrawable(R.drawable.app_new_btn_gray_gradient_r15));
    }

    @Override
    public void onNotNetRefresh() {
        mLayout.loadData();
    }
}
