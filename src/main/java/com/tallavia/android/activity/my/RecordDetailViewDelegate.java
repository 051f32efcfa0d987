/*
 * Shows the details of one parking record. initWidget reads the record, and optionally a display
 * type, from the activity params. It sets up the photo pager, the feedback button, the timeline
 * list and the pay button, then requests the detail from the API using the record number and
 * action type. On success, setValue fills the labels and images, and the timeline list is refilled
 * from the result's details. parkingRecord must be set before the request or either button runs,
 * because every one of them reads its number.
 */
package com.tallavia.android.activity.my;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.tallavia.android.R;
import com.tallavia.android.adapter.OrderPicAdapter;
import com.tallavia.android.adapter.RecordDetailAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.HttpParkingDetail;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.ParkingDetail;
import com.tallavia.android.entity.ParkingRecord;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.NoScrollViewPager;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class RecordDetailViewDelegate extends ViewDelegate {
    @Bind(R.id.layout_title) HeadTitleView headTitleView;
    @Bind(R.id.tv_park_name) TextView mTvParkName;
    @Bind(R.id.tv_start_time) CSSTextView mTvStartTime;
    @Bind(R.id.tv_end_time) CSSTextView mTvEndTime;
    @Bind(R.id.record_detail_plate) TextView mTvPlateNo;
    @Bind(R.id.tv_car_number) CSSTextView mTvCarNumber;
    @Bind(R.id.tv_have_time) CSSTextView mTvHaveTime;
    @Bind(R.id.tv_pay_price) CSSTextView mTvPrice;
    @Bind(R.id.view_photo) View mLayoutImg;
    @Bind(R.id.tv_photo) TextView mTvPhoto;
    @Bind(R.id.tv_play_money) CSSTextView mTvPlayMoney;
    @Bind(R.id.bottom_layout) LinearLayout mBottomLayout;
    @Bind(R.id.view_timeline) RecyclerView recyclerView;
    @Bind(R.id.view_pager) NoScrollViewPager viewPager;
    @Bind(R.id.pager_number) TextView tvPagerNumber;
    @Bind(R.id.btn_pay) AlphaTextView butPay;

    @BindColor(R.color.color_919397) int color919397;
    @BindColor(R.color.color_ff8421) int colorFF8421;

    /**
     * Taken from the "data" activity param in initWidget. The feedback button, the pay button and
     * loadParkingDetailData all read it, so it must not be null once initWidget has run.
     */
    ParkingRecord parkingRecord;

    private ArrayList<ParkingDetail.ParkingDetailItem> mListData = new ArrayList<>();
    private RecordDetailAdapter mAdapter;
    private OrderPicAdapter mPicAdapter;
    /**
     * Stays TYPE_PAY unless the activity carries a DETAIL_TYPE param. With TYPE_PAY the bottom
     * layout holding the pay button is hidden.
     */
    private int type = RecordDetailActivity.TYPE_PAY;

    @Override public int getRootLayoutID() {
        return R.layout.activity_record_detail;
    }

    @Override public void initWidget() {
        super.initWidget();
        parkingRecord = (ParkingRecord) getActivity().getParam("data");
        if (getActivity().hasParam(RecordDetailActivity.DETAIL_TYPE)) type = (Integer) getActivity().getParam(RecordDetailActivity.DETAIL_TYPE);
        mPicAdapter = new OrderPicAdapter(getActivity());
        viewPager.setAdapter(mPicAdapter);
        // The page count is read right after the adapter is built, which is before setValue gives
        // it any images.
        viewPager.setOffscreenPageLimit(mPicAdapter.getCount());
        viewPager.setScroll(true);
        viewPager.setCurrentItem(0);
        // The pager reports 0-based positions, while the counter shows 1-based ones. For example,
        // page 0 of 3 images displays "1/3".
        viewPager.setChangeListener(position -> setTvNumber(position + 1));
        // The pager height is half of Res.getScreenX() minus Res.dp2px(70). For example, with 1080
        // and 210 the height is (1080 - 210) * 0.5 = 435 px.
        int height = (int) ((Res.getScreenX() - Res.dp2px(70)) * 0.5f);
        // New params replace the ones from the layout: full width and the computed height. Any
        // constraint attributes declared in XML for the pager are not copied into them.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(params);
        mBottomLayout.setVisibility(type == RecordDetailActivity.TYPE_PAY ? View.GONE : View.VISIBLE);
        headTitleView.setRightTextDrawable(Res.getDrawable(R.mipmap.icon_fankui), 2);
        headTitleView.setRightTextSize(12, Res.getColor(R.color.color_919397));
        headTitleView.setRightBtn("订单反馈", view -> {
            // The button stays disabled while the state request is pending, so repeated taps
            // cannot start overlapping requests. Both callbacks enable it again.
            headTitleView.getBtnRightTitleView().setEnabled(false);
            UserImpl.get().getAbnormalFeedBackState(parkingRecord.getNo(), new OnLoadDataListener<Map<String, Integer>>() {
                @Override public void onSuccess(Map<String, Integer> map) {
                    headTitleView.getBtnRightTitleView().setEnabled(true);
                    if (map.containsKey("state")) {
                        // A state of 0 opens the feedback form, and any other value opens the
                        // feedback result. If the map has no "state" key, nothing opens.
                        if (map.get("state") == 0) OpenUtils.openOrderFeelBack(getActivity(), parkingRecord.getNo());
                        else OpenUtils.openOrderFeelBackResult(getActivity(), parkingRecord.getNo());
                    }
                }

                @Override public void onFailure(String msg) {
                    headTitleView.getBtnRightTitleView().setEnabled(true);
                }
            });
        });
        mAdapter = new RecordDetailAdapter(getActivity(), mListData);
        // Clears any child views before the layout manager, divider and adapter are attached.
        recyclerView.removeAllViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        recyclerView.setAdapter(mAdapter);
        // The adapter is already attached to mListData, so the request's result only needs to
        // change that list and notify the adapter.
        loadParkingDetailData();
        // throttleFirst passes the first click and drops any further clicks for the next
        // Constants.THROTTLE_TIME milliseconds, so one burst of taps opens the payment screen
        // once.
        RxView.clicks(butPay).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // Finishing first takes this detail screen out of the back stack. The activity
                    // reference is still used afterwards to log the event and start the payment
                    // screen.
                    getActivity().finish();
                    MobclickAgent.onEvent(getActivity(), "000011000005");
                    OrderStatus status = new OrderStatus(2, 0);
                    // The amount to pay is the record's arrears amount, not the total fee. The
                    // order number, pay number and pay way are copied from the same record.
                    status.setTotalMoney(parkingRecord.getArrearageAmount());
                    status.setOrderNo(parkingRecord.getNo());
                    status.setPayNo(parkingRecord.getPayNo());
                    status.setPayWay(parkingRecord.getPayWay());
                    OpenActivity.openPayActivity(getActivity(), status);
                });

    }


    /**
     * The counter is shown only when there is more than one image, as "position/size". For
     * example, the second of three images reads "2/3". The null check skips the update once the
     * views are unbound.
     */
    private void setTvNumber(int position) {
        if (tvPagerNumber != null) {
            int size = mPicAdapter.getmData().size();
            tvPagerNumber.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            tvPagerNumber.setText(String.format("%s/%s", position, size));
        }
    }

    /**
     * Called with the result of the detail request. Giving the picture adapter its new images is
     * followed by setTvNumber(1), which resets the counter to the first page for the new image
     * count.
     */
    public void setValue(ParkingDetail entity) {
        boolean b = NullUtils.isNotEmpty(entity.getImages());
        mLayoutImg.setVisibility(b ? View.VISIBLE : View.GONE);
        mPicAdapter.setmData(entity.getImages());
        setTvNumber(1);
        mTvParkName.setText(entity.getParkName());
        String start = entity.getBeginTime();
        // The widths in "%1s%2s" are minimums, so the label and value are simply joined.
        // setTextArrColor then colours only the value part, here the start time.
        mTvStartTime.setText(String.format("%1s%2s", "开始:  ", start));
        mTvStartTime.setTextArrColor(start, color919397);

        String end = entity.getEndTime();
        mTvEndTime.setText(String.format("%1s%2s", "结束:  ", end));
        mTvEndTime.setTextArrColor(end, color919397);

        // A separator is inserted after the first two characters of the plate. For example,
        // "AB12345" becomes "AB・12345". A plate shorter than two characters makes the insert
        // throw.
        StringBuffer stringBuffer = new StringBuffer(entity.getPlateNo());
        mTvPlateNo.setText(stringBuffer.insert(2, "・"));
        // Codes 0, 1, 3 and 4 pick a background and text colour. Any other code, including 2,
        // leaves the styling from the layout as it is.
        switch (entity.getPlateNoColour()) {
            case 0:
                mTvPlateNo.setTextColor(Color.WHITE);
                mTvPlateNo.setBackgroundResource(R.drawable.plate_blue);
                break;
            case 1:
                mTvPlateNo.setTextColor(Color.parseColor("#2d2d2d"));
                mTvPlateNo.setBackgroundResource(R.drawable.plate_yellow);
                break;
            case 4:
                mTvPlateNo.setTextColor(Color.WHITE);
                mTvPlateNo.setBackgroundResource(R.drawable.plate_green);
                break;
            case 3:
                mTvPlateNo.setTextColor(Color.WHITE);
                mTvPlateNo.setBackgroundResource(R.drawable.plate_black);
                break;
        }

        String carNumber = entity.getParkItemName();
        mTvCarNumber.setText(String.format("%1s%2s", "车位号:  ", carNumber));
        mTvCarNumber.setTextArrColor(carNumber, color919397);

        // The duration from getHowLong is turned into display text by Utils before it gets the
        // grey value colour.
        String stop = Utils.foramtTimeByChinse(entity.getHowLong());
        mTvHaveTime.setText(String.format("%1s%2s", "停车时长:  ", stop));
        mTvHaveTime.setTextArrColor(stop, color919397);

        String price = String.format("¥%1s", Utils.getMoney(entity.getPostage()));
        mTvPrice.setText(String.format("%1s%2s", "产生费用:  ", price));
        // The fee is coloured with colorFF8421, while the time fields above use color919397.
        mTvPrice.setTextArrColor(price, colorFF8421);

        String money = String.format("¥%1s", Utils.getMoney(entity.getArrearageAmount()));
        mTvPlayMoney.setText(String.format("%1s%2s", "欠费金额   ", money));
        // Only the arrears value is restyled: colour, size 18 and bold, so it stands out from its
        // label.
        mTvPlayMoney.setTextArrColorSizeStyle(money, colorFF8421, 18, Typeface.BOLD);

    }

    /**
     * On success the labels are filled first, then the shared list is cleared and refilled in
     * place, so a repeated load replaces the timeline rather than appending to it. On failure
     * nothing changes on screen.
     */
    private void loadParkingDetailData() {
        APIManager.get().getParkingDetail(parkingRecord.getNo(), parkingRecord.getActionType(), new OnLoadDataListener<HttpParkingDetail>() {
            @Override public void onSuccess(HttpParkingDetail httpParkingDetail) {
                setValue(httpParkingDetail.getResult());
                mListData.clear();
                mListData.addAll(httpParkingDetail.getResult().getDetails());
                mAdapter.notifyDataSetChanged();
            }

            @Override public void onFailure(String msg) {

            }
        });
    }

    /**
     * Runs the same request again. The clear in the success path keeps repeated refreshes from
     * duplicating the timeline rows.
     */
    @Override public void onNotNetRefresh() {//提供无网络状态下的处理方式
        loadParkingDetailData();
    }
}
