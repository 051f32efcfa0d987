/*
 * Drives the confirm-appointment screen. initWidget reads the park, place type, chosen end time
 * and latest leave time from ReserveCache, and loadData fetches a fee preview that initData
 * renders as park name, fee, end time, charging rules and plate chips. The preview stored in
 * mReservePreviewDetail gates the cost-rule, time and pay clicks, which do nothing until a load
 * has succeeded. Picking a new end time writes it back to ReserveCache and reloads, and a
 * ParkItemChooseEvent from EventBus sets the chosen space. Paying shows a notice dialog, then
 * creates the order and opens payment; initWidget registers with EventBus and destroy unregisters,
 * so the two must pair.
 */
package com.tallavia.android.activity.appoint;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointRulesAdapter;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.reserve.ReserConfirm;
import com.tallavia.android.entity.reserve.ReservePreviewDetail;
import com.tallavia.android.event.ParkItemChooseEvent;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.AppointConfirmTimeDialog;
import com.tallavia.android.widget.ChooseEndTimeDialog;
import com.tallavia.android.widget.ExpandLayout;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.dialog.AppointOrderTipDialog;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认预约
 */

public class ConfirmAppointDelegate extends ViewDelegate {
    @Bind(R.id.layout_title)
    HeadTitleView mLayoutTitle;

    @Bind(R.id.view_parking_space)
    View viewParking;

    @Bind(R.id.tv_money)
    TextView mTvMoney;

    @Bind(R.id.tv_costrule)
    AlphaTextView mTvCostrule;

    @Bind(R.id.tv_parkname)
    MediumTextView mTvParkname;

    @Bind(R.id.plate_layout)
    LinearLayout mPlateLayout;

    @Bind(R.id.tv_carport_number)
    AlphaTextView mTvCarportNumber;

    @Bind(R.id.tv_time1)
    AlphaTextView mTvTime1;

    @Bind(R.id.tv_play)
    ShadowMainBtn mTvPlay;

    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;

    @Bind(R.id.expandLayout_rules)
    ExpandLayout expandLayoutRules;

    @Bind(R.id.tv_manger)
    AlphaTextView mTvManger;

    /**
     * Built on the first time click and reused afterwards, so its listener keeps writing to this
     * delegate for the screen's lifetime.
     */
    private ChooseEndTimeDialog mDialog;

    private AppointRulesAdapter mRulesAdapter;

    /**
     * Holds only the plates of type 2 from the latest preview and is rebuilt by initData on each
     * load.
     */
    private List<ReservePreviewDetail.ReservePlateItem> plates = new ArrayList<>();

    /**
     * Runs parallel to plates: index i holds the chip for plates.get(i). addPlateView relies on
     * this when it restores or defaults the selection.
     */
    private List<TextView> plateViews = new ArrayList<>();

    private String parkId;

    /**
     * The value "1" selects the shorter notice in onClickPlay; any other value adds a sentence
     * with the latest leave time.
     */
    private String placeType;
    //时间
    private String reserEndTime;
    //离场时间
    private long leaseLastTime;

    /**
     * Stays null until the first successful loadData. The cost-rule, time and pay handlers return
     * early while it is null.
     */
    private ReservePreviewDetail mReservePreviewDetail;

    //选中的车牌号
    private String selectPlateNo = "";

    /**
     * An empty value means no specific space has been chosen. onEvent sets it, and createOrder
     * sends it with the order.
     */
    private String parkItemId = "";

    //车牌总个数
    private int mTotalPlateCount = 0;

    /**
     * Must run before the other methods, because it fills parkId, placeType, reserEndTime and
     * leaseLastTime from ReserveCache. The parking-space row is hidden when the cache marks the
     * lot as stereoscopic.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        parkId = ReserveCache.get().getParkId() + "";
        placeType = ReserveCache.get().getPlaceType() + "";
        reserEndTime = ReserveCache.get().getSelectTime() + "";
        leaseLastTime = ReserveCache.get().getLeaseLastTime();
        viewParking.setVisibility(ReserveCache.get().isStereoscopic() ? View.GONE : View.VISIBLE);

        // The rules panel stays disabled until initData has both the rule list and a computed
        // height for it.
        expandLayoutRules.setEnabled(false);
        expandLayoutRules.setAnimationDuration(400);
        // Swaps the cost-rule label's text colour and right-hand icon between an expanded and a
        // collapsed look. The null checks cover callbacks that fire after unbind has cleared the
        // field.
        expandLayoutRules.setExpandListener(new ExpandLayout.onExpandListener() {
            @Override
            public void expand() {
                if (mTvCostrule != null) {
                    mTvCostrule.setTextColor(Res.getColor(R.color.color_3676FF));
                    mTvCostrule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.icon_shouqi), null);
                }
            }

            @Override
            public void collapse() {
                if (mTvCostrule != null) {
                    mTvCostrule.setTextColor(Res.getColor(R.color.color_919397));
                    mTvCostrule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.icon_zhankai), null);
                }
            }
        });
    }

    /**
     * Passes the current parkItemId under the key parkItemId when it opens the other-space screen.
     * A chosen space reaches this delegate as a ParkItemChooseEvent handled by onEvent.
     */
    @OnClick(R.id.tv_carport_number)
    public void onClickOtherCarport() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "000008000003");
        Intent intent = new Intent(getActivity(), OtherCarportActivity.class);
        intent.putExtra("parkItemId", parkItemId);
        getActivity().startActivity(intent);
    }

    /**
     * The link is enabled only when exactly three plates exist (see initData). It opens plate
     * import with the same request value, 1, as the add-plate button.
     */
    @OnClick(R.id.tv_manger)
    public void onClickManger() {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        OpenActivity.openImportPlateActivity(getActivity(), 1);
    }

    /**
     * The analytics event is logged before the preview and plate checks, so it also counts taps
     * that go no further. An order needs a loaded preview and a selected plate; selectPlateNo is
     * empty or null when no type-2 plate exists.
     */
    @OnClick(R.id.tv_play)
    public void onClickPlay() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "000008000005");
        if (mReservePreviewDetail == null) {
            return;
        }

        if (NullUtils.isEmpty(selectPlateNo)) {
            Tip.show(getActivity(), "请添加车牌");
            return;
        }

        // Place type "1" gets only the fee notice. Every other type also gets the force-leave
        // time, formatted from leaseLastTime.
        String lastTime = "1".equals(placeType) ? "预约占位费不可退，且不能抵扣停车费"
                : "预约占位费不可退，且不能抵扣停车费共享限时车位最晚可停放至明天 " + TimeUtil.getForceLeaveTimeFormat(leaseLastTime);
        AppointOrderTipDialog dialog = new AppointOrderTipDialog(getActivity());
        dialog.setMsg(lastTime);
        dialog.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The notice is dismissed before createOrder, so it is gone before the
                // non-cancelable waiting dialog appears.
                createOrder();
            }
        });
        dialog.show();

    }

    /**
     * Shows a non-cancelable waiting dialog for the length of the request and sends the preview's
     * postage as text. On success with an order number it opens payment with request value 2 and
     * finishes the screen. With an empty order number it only closes the waiting dialog, so the
     * user stays here; on failure it shows the message and also finishes the screen.
     */
    private void createOrder() {
        AppointConfirmTimeDialog dialog = new AppointConfirmTimeDialog(getActivity());
        dialog.setCancelable(false);
        dialog.show();
        ReserveImpl.get().createOccupyOrder(parkId, parkItemId, selectPlateNo, reserEndTime,
                mReservePreviewDetail.getPostage() + "", placeType, new OnLoadDataListener<ReserConfirm>() {
                    @Override
                    public void onSuccess(ReserConfirm data) {
                        dialog.dismiss();
                        if (NullUtils.isNotEmpty(data.getOrderNo())) {
                            OpenActivity.openPayActivity(getActivity(), new ApponintOrderStatus(data.getOrderNo(),
                                    mReservePreviewDetail.getPostage()), 2);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Tip.show(getActivity(), message);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
    }

    /**
     * Toggling waits for a loaded preview, because the panel's height and enabled state are set
     * only in initData.
     */
    @OnClick(R.id.tv_costrule)
    public void onClickCostRule() {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        if (mReservePreviewDetail == null) {
            return;
        }

        expandLayoutRules.toggleExpand();
    }

    @OnClick(R.id.tv_time1)
    public void onClickTime() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mReservePreviewDetail == null) {
            return;
        }
        initTimePicker();
    }

    /**
     * The picker is created with leaseLastTime and built only once. Later taps reshow the same
     * instance with its earlier state.
     */
    private void initTimePicker() {
        if (mDialog == null) {
            mDialog = new ChooseEndTimeDialog(getActivity(), leaseLastTime)
                    .setTimeListener(new ChooseEndTimeDialog.OnTimeListener() {
                        @Override
                        public void onTime(String time) {
                            // A seconds suffix is added to the picked text before
                            // ChooseEndTimeDialog.getLongTime parses it. The parsed time is stored
                            // in ReserveCache and copied into reserEndTime, so the reload queries
                            // the new end time.
                            time = time + "00秒";
                            ReserveCache.get().setSelectTime(ChooseEndTimeDialog.getLongTime(time));
                            //占位离场时间
                            reserEndTime = ReserveCache.get().getSelectTime() + "";
                            loadData();
                        }
                    });
        }
        mDialog.show();
    }

    /**
     * 拉取数据
     */
    public void loadData() {
        // Queries the fee with the cached phone plus the park, place type and end time. On success
        // the preview is stored before initData runs, because initData reads mReservePreviewDetail
        // as well as its argument; a failure only shows a tip and keeps the old preview.
        String phone = CacheManager.getInstance().getPhone();
        ReserveImpl.get().getQueryOccupyFee(parkId, phone, placeType, reserEndTime,
                new OnLoadDataListener<ReservePreviewDetail>() {
                    @Override
                    public void onSuccess(ReservePreviewDetail data) {
                        mReservePreviewDetail = data;
                        initData(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        Tip.show(getActivity(), message);
                    }
                });
    }

    //刷新数据
    private void initData(ReservePreviewDetail detail) {
        mTvParkname.setText(detail.getParkName());
        mTvMoney.setText(Utils.getMoney(detail.getPostage().longValue()));
        mTvTime1.setText(TimeUtil.getTime(detail.getOverTime()));
        plates.clear();
        // A new adapter is built on each load with the latest rule list, replacing the previous
        // one.
        mRulesAdapter = new AppointRulesAdapter(getActivity(), mReservePreviewDetail.getReserRules().getList());
        mLvData.setAdapter(mRulesAdapter);

        //计费规则 1 按时段计费 2 按时长计费 3 按次计费
        if (mReservePreviewDetail.getReserRules().getCostType() == 1) {
            // A cost type other than 1, 2 or 3 leaves the label's previous text unchanged.
            mTvCostrule.setText("预约收费规则 (按时段计费)");
        } else if (mReservePreviewDetail.getReserRules().getCostType() == 2) {
            mTvCostrule.setText("预约收费规则 (按时长计费)");
        } else if (mReservePreviewDetail.getReserRules().getCostType() == 3) {
            mTvCostrule.setText("预约收费规则 (按次计费)");
        }

        expandLayoutRules.setEnabled(true);
        // The height is two 44dp rows and two dividers, plus one 44dp row and one divider per
        // rule. For example, if 44dp is 88px and a divider is 1px, three rules give 176 + 2 + 264
        // + 3 = 445px.
        expandLayoutRules.setViewHeight((int) (Res.dp2px(44) * 2 + Res.getDimen(R.dimen.divider_height) * 2
                + Res.dp2px(44) * mReservePreviewDetail.getReserRules().getList().size()
                + Res.getDimen(R.dimen.divider_height) * mReservePreviewDetail.getReserRules().getList().size()));

        //车牌个数
        mTotalPlateCount = detail.getPlateNoList().size();

        // mTotalPlateCount, set just above, counts every plate, but only type-2 plates become
        // chips. The count can therefore exceed plates.size().
        for (ReservePreviewDetail.ReservePlateItem item: detail.getPlateNoList()) {
            if (item.getType() == 2) {
                plates.add(item);
            }
        }

        // At exactly three plates the manage link shows and the add button is left out
        // (addPlateView adds it only below three). Otherwise the link is disabled and INVISIBLE,
        // so it keeps its space in the layout.
        if (mTotalPlateCount == 3) {
            mTvManger.setVisibility(View.VISIBLE);
            mTvManger.setEnabled(true);
        } else {
            mTvManger.setEnabled(false);
            mTvManger.setVisibility(View.INVISIBLE);
        }
        addPlateView();
    }

    /**
     * An empty number shows the automatic-assignment label. An empty id resets parkItemId to "",
     * so createOrder then sends an empty space id.
     */
    @Subscribe
    public void onEvent(ParkItemChooseEvent event) {
        mTvCarportNumber.setText(NullUtils.isEmpty(event.getParkItemNo()) ? "自动分配车位" : event.getParkItemNo());
        parkItemId = NullUtils.isEmpty(event.getParkItemId()) ? "" : event.getParkItemId();
    }


    /**
     * Ends the EventBus registration made in initWidget; without this the bus keeps delivering
     * events to this delegate.
     */
    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    //动态添加车牌
    private void addPlateView() {
        // Removing the old chips and views first keeps repeated loads from stacking duplicates.
        mPlateLayout.removeAllViews();
        plateViews.clear();
        for (int i = 0; i < plates.size(); i++) {
            ReservePreviewDetail.ReservePlateItem item = plates.get(i);
            // The chip is inflated without a parent, so its layout params are set explicitly
            // below.
            AlphaTextView view = (AlphaTextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_plate_choosr, null);
            view.setText(item.getPlateNo());
            // A tap marks only the tapped chip as selected, clears all the others and records its
            // text as selectPlateNo.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView child: plateViews) {
                        if (child == v) {
                            MobclickAgent.onEvent(getActivity(), "000008000001");
                            child.setSelected(true);
                            selectPlateNo = child.getText().toString();
                        } else {
                            child.setSelected(false);
                        }
                    }
                }
            });

            // Equal weights give every chip the same width, with a 20dp gap after each chip except
            // the last.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            if (i != plates.size() - 1) {
                params.rightMargin = Res.dp2px(20);
            } else {
                params.rightMargin = 0;
            }
            view.setLayoutParams(params);
            plateViews.add(view);
            mPlateLayout.addView(view);
        }


        // The add-plate button appears only while fewer than three plates exist. It gets a 20dp
        // left margin unless there are no plates at all.
        if (mTotalPlateCount < 3) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_plate_btn, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;

            if (mTotalPlateCount != 0) {
                params.leftMargin = Res.dp2px(20);
            }
            layout.setLayoutParams(params);
            mPlateLayout.addView(layout);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "000008000002");
                    OpenActivity.openImportPlateActivity(getActivity(), 1);
                }
            });
        }

        // Keeps the previous plate if it is still listed and otherwise selects the first chip. For
        // example, a previous "A" with chips ["B","A"] keeps "A", while a previous "C" falls back
        // to "B". With no chips selectPlateNo becomes null.
        if (plates.size() != 0) {
            if (!TextUtils.isEmpty(selectPlateNo)) {
                TextView noSelect = null;
                for (TextView view: plateViews) {
                    if (view.getText().toString().equals(selectPlateNo)) {
                        view.setSelected(true);
                        noSelect = view;
                        break;
                    }
                }

                if (noSelect == null) {
                    plateViews.get(0).setSelected(true);
                    selectPlateNo = plateViews.get(0).getText().toString();
                }
            } else {
                plateViews.get(0).setSelected(true);
                selectPlateNo = plateViews.get(0).getText().toString();
            }
        } else {
            selectPlateNo = null;
        }

    }

    /**
     * A retry reloads with the park, place type and end time already held by this delegate.
     */
    @Override
    public void onNotNetRefresh() {
        loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_confirm_appoint;
    }
}
