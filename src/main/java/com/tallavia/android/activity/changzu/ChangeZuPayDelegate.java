/*
 * Drives a lease-renewal payment screen. initWidget reads the current lease from the activity's
 * parameters and fills the owner, plate, parking and validity views. It then loads the renewal
 * packages for ruleId and wires the payment-method buttons and the start-time picker. Choosing a
 * package sets currentCombo and total, and together with startDatetime it fixes endDateTime. The
 * go-pay button checks those fields, builds a LongRentOrderRequest and branches on selectPayType.
 * Balance payment goes through the order API, and every other type goes through JPay with payMode.
 * Both paths end in finish, which posts a ChangzuPaySuccessEvent and closes the activity.
 */
package com.tallavia.android.activity.changzu;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import cn.hutool.core.bean.BeanUtil;

import com.tallavia.android.R;
import com.tallavia.android.adapter.longrent.RuleAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.LongRentCombo;
import com.tallavia.android.entity.LongRentEntity;
import com.tallavia.android.entity.LongRentOrderRequest;
import com.tallavia.android.entity.LongRentOrderRequestPay;
import com.tallavia.android.entity.MiniProgramLongRentOrderRequest;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.ChangzuPaySuccessEvent;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.DateUtil;
import com.tallavia.android.util.L;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.T;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.time.TimePickerBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.japy.alipay.JPay;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.GsonUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class ChangeZuPayDelegate extends ViewDelegate {
    /**
     * Shows the renewal packages horizontally once getChangZuComboData returns. It stays empty if
     * the rule has no packages.
     */
    @Bind(R.id.combo_recycler_view)
    RecyclerView mComboRecyclerView;

    /**
     * Each of the three payment layouts carries a tag that selectPayBtn parses into selectPayType,
     * so each tag must hold an integer string.
     */
    @Bind(R.id.alipay_layout)
    LinearLayout aliPayLayout;
    @Bind(R.id.weixin_layout)
    LinearLayout wxPayLayout;
    @Bind(R.id.selfpay_layout)
    LinearLayout selfPayLayout;
    /**
     * Shows the account balance text that gethomeVehicle sets.
     */
    @Bind(R.id.self_money_view)
    TextView selfMoneyView;


    /**
     * 	车主姓名
     */
    @Bind(R.id.txv_name)
    TextView mNameTxv;
    /**
     * 	车主电话
     */
    @Bind(R.id.txv_cellphone)
    TextView mCellphoneTxv;
    /**
     * 停车场名称
     */
    @Bind(R.id.txv_parking_name)
    TextView mParkingNameTxv;
    /**
     * 车牌
     */
    @Bind(R.id.txv_plate_no)
    TextView mPlateNoTxv;
    /**
     * Receives one TextView per park name after the first. setBaseInfo clears it before refilling
     * it.
     */
    @Bind(R.id.parking_name_layout)
    LinearLayout mMoreParkingLayout;
    /**
     * Toggled between VISIBLE and GONE by the parking arrow so the extra park names can be shown
     * or hidden.
     */
    @Bind(R.id.parking_name_parent_layout)
    LinearLayout mMoreParkingParentLayout;
    /**
     * 是否有多个停车场
     */
    @Bind(R.id.txv_has_parking_more)
    TextView mHasMoreParkingTxv;
    /**
     * Shown only when there is more than one park name. Its icon flips between up and down
     * together with showMoreParking.
     */
    @Bind(R.id.img_parking_arrow)
    ImageView mHasMoreParkingImg;

    /**
     * Receives one TextView per plate after the first, filled by setBaseInfo.
     */
    @Bind(R.id.plate_number_layout)
    LinearLayout mMorePlateNoLayout;
    @Bind(R.id.plate_number_parent_layout)
    LinearLayout mMorePlateNoParentLayout;
    /**
     * 是否有多个车牌
     */
    @Bind(R.id.txv_has_plate_more)
    TextView mHasMorePlateNoTxv;
    @Bind(R.id.img_plate_more)
    ImageView mHasMorePlateNoImg;

    /**
     * 租用车位数
     */
    @Bind(R.id.txv_long_rent_count)
    TextView mRentCountTxv;

    /**
     * 开始时间
     */
    @Bind(R.id.start_datetime_layout)
    LinearLayout mStartDatetimeLayout;

    @Bind(R.id.txv_start_datetime)
    TextView mStartDatetimeTxv;
    /**
     * 结束时间
     */
    @Bind(R.id.txv_end_datetime)
    TextView mEndDatetimeTxv;
    /**
     * 需要支付
     */
    @Bind(R.id.txv_need_pay)
    TextView mNeedPayTxv;

    /**
     * 是否可以选择时间
     */
    @Bind(R.id.img_choose_datetime)
    ImageView mChooseDateTimeImg;

    /**
     * 当前续租的有效日期
     */
    @Bind(R.id.txv_valid_start_datetime)
    TextView mValidStartDatetimeTxv;

    @Bind(R.id.txv_valid_end_datetime)
    TextView mValidEndDatetimeTxv;

    @BindColor(R.color.color_ff8421)
    int color_FF8421;

    @BindColor(R.color.color_919397)
    int color_919397;

    @BindColor(R.color.color_666769)
    int color_666769;

    /**
     * Expanded state of the extra-parking list. It starts collapsed and flips on each arrow tap.
     */
    private boolean showMoreParking = false;

    /**
     * Expanded state of the extra-plate list, with the same flipping rule as showMoreParking.
     */
    private boolean showMorePlate = false;

    private List<CSSTextView> comboViews = new ArrayList<>();

    /**
     * The selected package. It is set only by calculatePrice, so null means no package has been
     * priced yet and onViewClicked refuses to pay.
     */
    private LongRentCombo.Combo currentCombo = null;

    /**
     * Start of the renewal. setBaseInfo sets it to the lease end or to now, and the picker can
     * replace it.
     */
    private Date startDatetime = null;

    /**
     * Formatted end of the renewal. It is written only by calculateEndDatetime and is null until a
     * package and a start both exist.
     */
    private String endDateTime = null;

    private int longRentingId;

    private String plateNo;

    /**
     * 停车场id
     */
    private int parkId;
    private String parkName;

    /**
     *  套餐规则Id
     */
    private int ruleId;

    /**
     * The current lease record passed in by the activity. Name, parks, plates, space count,
     * validity and the ids sent with the order all come from it.
     */
    private LongRentEntity.ResponseCarInfoVoBean data;

    /**
     * Package price times the number of spaces, at scale 2. It is null until calculatePrice runs.
     */
    private BigDecimal total = null;

    /**
     * Selected payment type, parsed from a layout tag. 1 maps to WeChat, 2 to Alipay, and 3 is
     * handled as balance payment in onViewClicked.
     */
    private int selectPayType = 1;

    /**
     * Decides in setBaseInfo which third-party layouts are visible. The activity parameter
     * overwrites the default.
     */
    private int payWay = 10;

    /**
     * The JPay mode derived from selectPayType. OVER covers every type other than 1 or 2.
     */
    private JPay.PayMode payMode = JPay.PayMode.OVER;
    @Override
    public int getRootLayoutID() {
        return R.layout.layout_activity_changzu_pay;
    }
    /**
     * The casts to int unbox the parameters, so longRentingId, parkId, ruleId and payWay must be
     * present or initialisation throws. data must be read before setBaseInfo, which dereferences
     * it.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        longRentingId = (int) getActivity().getParam("longRentingId");
        plateNo = (String) getActivity().getParam("plateNo");
        parkId = (int) getActivity().getParam("parkId");
        parkName = (String) getActivity().getParam("parkName");
        ruleId = (int) getActivity().getParam("ruleId");
        data = (LongRentEntity.ResponseCarInfoVoBean) getActivity().getParam("data");
        payWay = (int) getActivity().getParam("payWay");
        setBaseInfo();
        getChangZuComboData();
        selectPayBtn(aliPayLayout);
        selectPayBtn(wxPayLayout);
        selectPayBtn(selfPayLayout);
        // This must come after the three selectPayBtn calls, because callOnClick only runs a
        // listener that is already set. It seeds selectPayType and payMode from the WeChat
        // layout's tag (Alipay's when WeChat is hidden) before the user taps anything.
        if (wxPayLayout.getVisibility() == View.VISIBLE) {
            wxPayLayout.callOnClick();
        } else {
            aliPayLayout.callOnClick();
        }
        gethomeVehicle();
        setViewClick();
    }

    /**
     * Fills the read-only lease details, hides payment layouts according to payWay, builds the
     * extra park and plate lists, and fixes the initial start time. Everything after the payWay
     * switch depends on data.
     */
    private void setBaseInfo() {
        UserInfo userInfo = CacheManager.getInstance().getUserInfo();
        mNameTxv.setText(data.getUserName());
        mCellphoneTxv.setText(userInfo.getPhone());
        mParkingNameTxv.setText(data.getParkNames().get(0));
        //车牌号码（区分蓝牌  黄牌  绿牌 黑牌 ）
        setPlateNoColor();
        mValidStartDatetimeTxv.setText(String.format("%1s----",data.getStartTime()));
        mValidEndDatetimeTxv.setText(data.getEndTime());
        // With payWay 10, WeChat is shown and Alipay hidden. With 20, WeChat is hidden. With 30,
        // WeChat is shown. Any other value keeps the layout's own visibility. initWidget then
        // selects WeChat if it is visible, otherwise Alipay.
        switch (payWay){
            default:
                break;
            case 30:
                wxPayLayout.setVisibility(View.VISIBLE);
                break;
            case 10:
                wxPayLayout.setVisibility(View.VISIBLE);
                aliPayLayout.setVisibility(View.GONE);
                break;
            case 20:
                wxPayLayout.setVisibility(View.GONE);
                break;
        }

        if(data != null){
            List<String> parkingNames = data.getParkNames();
            if(parkingNames != null && parkingNames.size() > 1){
                mHasMoreParkingTxv.setVisibility(View.VISIBLE);
                mHasMoreParkingImg.setVisibility(View.VISIBLE);
                // Only the list's visibility and the arrow icon change here. The "more" text stays
                // visible in both states, unlike the plate toggle.
                mHasMoreParkingImg.setOnClickListener(v -> {
                    showMoreParking = !showMoreParking;
                    if (showMoreParking) {
                        mMoreParkingParentLayout.setVisibility(View.VISIBLE);
                        mHasMoreParkingImg.setImageResource(R.mipmap.icon_longrent_up);
                    } else {
                        mMoreParkingParentLayout.setVisibility(View.GONE);
                        mHasMoreParkingImg.setImageResource(R.mipmap.icon_longrent_down);
                    }
                });
                //处理停车场信息
                mMoreParkingLayout.removeAllViews();
                // The index starts at 1 because the first park name is already shown in
                // mParkingNameTxv. With three names, two rows are added.
                for(int i = 1 ; i < parkingNames.size() ; i++){
                    TextView child = new TextView(getActivity());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    child.setLayoutParams(layoutParams);
                    child.setText(parkingNames.get(i));
                    child.setTextColor(Color.parseColor("#303030"));
                    child.setTextSize(14);
                    mMoreParkingLayout.addView(child);
                }
            }

            List<String> plateNoList = data.getPlateNos();
            if(plateNoList != null && plateNoList.size() > 1){
                mMorePlateNoLayout.removeAllViews();
                mHasMorePlateNoTxv.setVisibility(View.VISIBLE);
                mHasMorePlateNoImg.setVisibility(View.VISIBLE);
                // Unlike the parking toggle, expanding here also hides the "more" text, and
                // collapsing shows it again.
                mHasMorePlateNoImg.setOnClickListener(v -> {
                    showMorePlate = !showMorePlate;
                    if (showMorePlate) {
                        mMorePlateNoParentLayout.setVisibility(View.VISIBLE);
                        mHasMorePlateNoTxv.setVisibility(View.GONE);
                        mHasMorePlateNoImg.setImageResource(R.mipmap.icon_longrent_up);
                    } else {
                        mMorePlateNoParentLayout.setVisibility(View.GONE);
                        mHasMorePlateNoTxv.setVisibility(View.VISIBLE);
                        mHasMorePlateNoImg.setImageResource(R.mipmap.icon_longrent_down);
                    }
                });
                //处理车牌信息
                for(int i = 1 ; i < plateNoList.size() ; i++){
                    TextView child = new TextView(getActivity());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    child.setLayoutParams(layoutParams);
                    child.setText(plateNoList.get(i));
                    child.setTextColor(Color.parseColor("#303030"));
                    child.setTextSize(14);
                    mMorePlateNoLayout.addView(child);
                }
            }
            //车位数量
            mRentCountTxv.setText(data.getTruckSpace() + "个");

            //结束时间未到时从结束时间顺延且不可选择，否则从当前时间开始
            Date endTime = DateUtil.stringFormatDate(data.getEndTime(), DateUtil.DATE_TIME_FORMAT);
            // Example: if the lease ends one week from now, the start is the end time and the
            // picker is disabled. If it ended yesterday, the start is the current moment and stays
            // editable.
            Calendar calendar = Calendar.getInstance();
            if(endTime.getTime() > calendar.getTime().getTime()){
                startDatetime = endTime;
                mStartDatetimeLayout.setEnabled(false);
                mChooseDateTimeImg.setVisibility(View.INVISIBLE);
                mStartDatetimeTxv.setText(data.getEndTime());
            }else{
                startDatetime = calendar.getTime();
                mStartDatetimeTxv.setText(DateUtil.dateFormatString(startDatetime, DateUtil.DATE_TIME_FORMAT));
            }
        }
    }

    /**
     * Uses only the first plate. A missing or empty plate list leaves mPlateNoTxv untouched.
     */
    private void setPlateNoColor() {
        if(data.getPlateNoInfos() != null && data.getPlateNoInfos().size() > 0){
            String plateNos = data.getPlateNoInfos().get(0).getPlateNo();
            StringBuffer buffer = new StringBuffer(plateNos);
            // StringBuffer.insert needs at least two characters, so a shorter plate string throws
            // here. "AB12345" becomes "AB・12345".
            mPlateNoTxv.setText(buffer.insert(2, "\u30fb"));
            // Colour 2 or any unlisted value keeps the layout's default text colour and
            // background.
            switch (data.getPlateNoInfos().get(0).getColour()){
                case 0://蓝牌
                    mPlateNoTxv.setTextColor(Color.WHITE);
                    mPlateNoTxv.setBackgroundResource(R.drawable.plate_blue);
                    break;
                case 1://黄牌
                    mPlateNoTxv.setTextColor(Res.getColor(R.color.color_2D2D2D));
                    mPlateNoTxv.setBackgroundResource(R.drawable.plate_yellow);
                    break;
                case 3://黑牌
                    mPlateNoTxv.setTextColor(Color.WHITE);
                    mPlateNoTxv.setBackgroundResource(R.drawable.plate_black);
                    break;
                case 4://绿牌
                    mPlateNoTxv.setTextColor(Res.getColor(R.color.color_2D2D2D));
                    mPlateNoTxv.setBackgroundResource(R.drawable.plate_green);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * throttleFirst passes the first click and drops further clicks inside the throttle window. A
     * layout disabled by setBaseInfo delivers no clicks at all.
     */
    private void setViewClick() {
        RxView.clicks(mStartDatetimeLayout)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(v -> showDate());
    }

    /**
     * Opens a date-and-time picker preset to the start time shown. On confirm, it updates
     * startDatetime and, once a package is chosen, the end time.
     */
    private void showDate() {
        Calendar selectedDate = Calendar.getInstance();
        CharSequence charSequence = mStartDatetimeTxv.getText();
        // If the text is empty, the picker opens at the current time. Otherwise the text must
        // parse with DATE_TIME_FORMAT.
        if (NullUtils.isNotEmpty(charSequence.toString())) {
            selectedDate.setTime(DateUtil.stringFormatDate(charSequence.toString(),DateUtil.DATE_TIME_FORMAT));
        }
        Calendar startDate = Calendar.getInstance();//当前时间前一年
        Calendar endDate = Calendar.getInstance();//当前时间后一年
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1);
        // This adds 2 to the already-decremented year. If the current year is Y, startDate is in
        // Y-1 and endDate in Y+1, so the range is about one year either side of now.
        endDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + 2);
        new TimePickerBuilder(getActivity(), (Date date, View v) -> {
            Date nowDate = new Date();
            // A pick earlier than now, other than the start already shown, is rejected with a toast
            // and leaves startDatetime and the end time unchanged.
            if(date.getTime() < nowDate.getTime() && date.getTime() != selectedDate.getTimeInMillis()){
                T.s(getActivity(),"选择的时间不能小于当前时间");
                return;
            }
            // Accepted picks are shown with DATE_FORMAT_DATETIME, which is the format showDate
            // parses when the picker is opened again.
            startDatetime = date;
            mStartDatetimeTxv.setText(DateUtil.dateFormatString(date, DateUtil.DATE_FORMAT_DATETIME));
            if(currentCombo != null){
                calculateEndDatetime(date);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(14)
                .setOutSideCancelable(true) //点击外部dismiss
                .isCyclic(false) //是否循环滚动
                .setLineSpacingMultiplier(3f)
                .setBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .build()
                .show();
    }

    /**
     * Adds the package length to the start. Type 0 adds getNum months and type 1 adds getNum days.
     * Any other type adds nothing, so the end equals the start.
     */
    private void calculateEndDatetime(Date startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        if(currentCombo.getType() == 0){
            //月套餐
            calendar.add(Calendar.MONTH, currentCombo.getNum());
        }else if(currentCombo.getType() == 1){
            //天套餐
            calendar.add(Calendar.DAY_OF_MONTH, currentCombo.getNum());
        }
        // Calendar clamps month overflow. A start on the 31st plus one month into a 30-day month
        // lands on the 30th.
        endDateTime = DateUtil.dateFormatString(calendar.getTime(), DateUtil.DATE_TIME_FORMAT);
        mEndDatetimeTxv.setText(endDateTime);
    }

    private void chooseFirstCombo() {

    }


    /**
     * Shows a loading dialog until the request returns. Either callback closes it, and a failure
     * shows the message without creating any package view.
     */
    private void getChangZuComboData() {
        showDialog("加载中...");
        APIManager.get().getComboByRuleId(ruleId, new OnLoadDataListener<LongRentCombo>() {
            @Override
            public void onSuccess(LongRentCombo result) {
                cancelDialog();
                addComboView(result);
            }
            @Override
            public void onFailure(String msg) {
                cancelDialog();
                Tip.show(getActivity(), msg, "加载失败");
            }
        });
    }

    /**
     * With an empty or null meal list nothing is set, so currentCombo stays null and paying is
     * refused. Otherwise the first package is pre-checked and priced.
     */
    private void addComboView(LongRentCombo result) {
        if (result.getMealList() != null && result.getMealList().size() > 0) {
            //默认设置第一个套餐为选中
            result.getMealList().get(0).setChecked(true);
            RuleAdapter adapter = new RuleAdapter(getActivity(), (ArrayList<LongRentCombo.Combo>) result.getMealList());
            adapter.setOnItemClickListener(index -> {
                for (LongRentCombo.Combo combo : result.getMealList()) {
                    //设置全部未选中
                    combo.setChecked(false);
                }
                //将选中的条目换选中状态
                LongRentCombo.Combo currentCombo = result.getMealList().get(index);
                //设置选中套餐金额
                currentCombo.setChecked(true);
                // The lambda's local currentCombo shadows the field. The field changes only inside
                // calculatePrice, which also recomputes total before the end time is rederived.
                calculatePrice(currentCombo);
                adapter.notifyDataSetChanged();
                if(startDatetime != null){
                    calculateEndDatetime(startDatetime);
                }
            });
            mComboRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
            mComboRecyclerView.setAdapter(adapter);
            //默认按第一个套餐计算价格
            calculatePrice(result.getMealList().get(0));
            // startDatetime is already set by setBaseInfo before this request returns, so the
            // first package's end time is shown straight away.
            if(startDatetime != null){
                calculateEndDatetime(startDatetime);
            }
        }
    }

    /**
     * The total is built from realMoney's integer part times the number of spaces. Example:
     * realMoney 30000 with 2 spaces gives 60000.00, shown as ¥600.00 after dividing by 100.
     */
    private void calculatePrice(LongRentCombo.Combo currentCombo) {
        this.currentCombo = currentCombo;
        total = new BigDecimal(this.currentCombo.getRealMoney().intValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
        //车位数量
        total = total.multiply(new BigDecimal(data.getTruckSpace()));
        mNeedPayTxv.setText("¥" + total.divide(new BigDecimal(100)).toString());
    }

    /**
     * Makes the layout clickable and sets a listener that stores its tag as selectPayType. It
     * marks only that layout as selected and maps the type to a JPay mode.
     */
    private void selectPayBtn(LinearLayout payLayout) {
        payLayout.setClickable(true);
        payLayout.setOnClickListener(view -> {
            // An absent or non-numeric tag makes this throw on tap.
            selectPayType = Integer.parseInt(view.getTag().toString());
            wxPayLayout.setSelected(view == wxPayLayout);
            aliPayLayout.setSelected(view == aliPayLayout);
            selfPayLayout.setSelected(view == selfPayLayout);
            switch (selectPayType) {
                case 1:
                    payMode = JPay.PayMode.WXPAY;
                    break;
                case 2:
                    payMode = JPay.PayMode.ALIPAY;
                    break;
                default:
                    payMode = JPay.PayMode.OVER;
                    break;
            }
        });
    }

    /**
     * Runs the checks in order: double click, package, start time, balance, then WeChat installed.
     * Each failure shows a tip and stops before the paying dialog opens.
     */
    @OnClick(R.id.tv_goPay)
    public void onViewClicked() {
        if(Utils.isFastDoubleClick()){
            return;
        }
        if (currentCombo == null) {
            Tip.show(getActivity(), "未选择续租套餐");
            return;
        }
        if (startDatetime == null) {
            Tip.show(getActivity(), "未选择开始时间");
            return;
        }
        double paymentPrice = total.doubleValue();//实际支付金额
        // The balance check compares the cached user money with total's value before any request
        // is sent.
        if(selectPayType == 3){
            if(CacheManager.getInstance().getUserInfo().getMoney() < paymentPrice){
                Tip.show(getActivity(), "余额不足，请选择其他支付方式");
                return;
            }
        }
        if(selectPayType == 1 && !WXAPIFactory.createWXAPI(getActivity(), null).isWXAppInstalled()){
            Tip.show(getActivity(), "请安装微信客户端");
            return;
        }
        showDialog("支付中...");
        // Copies every plate of the lease, with its colour code turned into a string, for the
        // order request.
        List<LongRentOrderRequest.PlateNoInfo> plateNoInfos = new ArrayList<>();
        for(int i = 0 ; i < data.getPlateNoInfos().size() ; i++){
            LongRentOrderRequest.PlateNoInfo plateNoInfo = new LongRentOrderRequest.PlateNoInfo();
            plateNoInfo.setPlateNo(data.getPlateNoInfos().get(i).getPlateNo());
            plateNoInfo.setColour(String.valueOf(data.getPlateNoInfos().get(i).getColour()));
            plateNoInfos.add(plateNoInfo);
        }
        // endDateTime and total come from the last package priced, and the start comes from
        // getStrStartTime rather than straight from startDatetime.
        LongRentOrderRequest longRentOrderRequest = new LongRentOrderRequest(Integer.parseInt(CacheManager.getInstance().getUserInfo().getUserid()),
                1,
                selectPayType,
                data.getId(),
                currentCombo.getId(),
                total.intValue(),
                data.getTruckSpace(),
                data.getParkIds(),
                data.getPlateNos(),
                getStrStartTime(),
                endDateTime,
                currentCombo.getTypeStr(),
                ruleId,
                plateNoInfos);
        // Type 3 creates the order through the API and finishes with true on success. A failure
        // closes the dialog and leaves the screen open for another try.
        if(selectPayType == 3){
            APIManager.get().getLongRentOrder(longRentOrderRequest, new OnLoadDataListener<LongRentOrderRequestPay>() {
                @Override
                public void onSuccess(LongRentOrderRequestPay result) {
                    cancelDialog();
                    if(selectPayType != 3){
                        thirdPay(result.getChannelOrder(),longRentOrderRequest);
                    }else{
                        Tip.show(getActivity(), "支付成功");
                        finish(true);
                    }
                }
                @Override
                public void onFailure(String msg) {
                    Tip.show(getActivity(), msg,"支付失败");
                    cancelDialog();
                }
            });
        }else {
            miniProgramPay(longRentOrderRequest);
        }
    }

    /**
     * 获取开始时间
     */
    private String getStrStartTime() {
        // Applies the same rule as setBaseInfo when the order is sent. If the lease still runs,
        // the raw end-time string is returned, otherwise startDatetime formatted with
        // DATE_TIME_FORMAT.
        Date endTime = DateUtil.stringFormatDate(data.getEndTime(), DateUtil.DATE_TIME_FORMAT);
        Calendar calendar = Calendar.getInstance();
        if(endTime.getTime() > calendar.getTime().getTime()){
            return data.getEndTime();
        }else{
            return DateUtil.dateTimeFormatString(startDatetime.getTime(),DateUtil.DATE_TIME_FORMAT);
        }
    }

    /**
     * 第三方支付
     */
    private void thirdPay(String channelOrder, LongRentOrderRequest longRentOrderRequest) {
        // Closes the paying dialog before handing over to JPay. Only onPaySuccess finishes the
        // screen, with false, while errors and cancels just show a tip.
        cancelDialog();
        JPay.getIntance(getActivity()).toPay(payMode, channelOrder, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Tip.show(getActivity(), "支付成功");
                finish(false);
            }

            @Override
            public void onPayError(int error_code, String message) {
                L.e("支付失败：" + error_code + "=" + message);
                Tip.show(getActivity(), "支付失败");
            }

            @Override
            public void onPayCancel() {
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String message) {

            }
        });
    }

    /**
     * 小程序支付
     */
    private void miniProgramPay(LongRentOrderRequest longRentOrderRequest) {
        // Sends the order as JSON to JPay together with payMode and the long-rent page source. The
        // outcome handling matches thirdPay: success finishes with false.
        cancelDialog();
        JPay.getIntance(getActivity()).toMiniProgramOrOverPay(payMode, JPay.PageSource.LONG_RENT_ROADSIDE,getJumpMiniProgramParams(longRentOrderRequest), new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Tip.show(getActivity(), "支付成功");
                finish(false);
            }

            @Override
            public void onPayError(int error_code, String message) {
                L.e("支付失败：" + error_code + "=" + message);
                Tip.show(getActivity(), "支付失败");
            }

            @Override
            public void onPayCancel() {
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String message) {

            }
        });
    }

    /**
     * BeanUtil copies the request's same-named properties into the mini-program request. payType
     * is then set to 70 whatever selectPayType was.
     */
    private String getJumpMiniProgramParams(LongRentOrderRequest longRentOrderRequest) {
        MiniProgramLongRentOrderRequest miniProgramLongRentOrderRequest = new MiniProgramLongRentOrderRequest();
        BeanUtil.copyProperties(longRentOrderRequest,miniProgramLongRentOrderRequest);
        //支付方式固定为70
        miniProgramLongRentOrderRequest.setPayType(70);
        return GsonUtils.toJson(miniProgramLongRentOrderRequest);
    }

    /**
     * A background thread waits 1000 ms, then posts the success event carrying b and finishes the
     * activity. If the sleep is interrupted, neither happens.
     */
    private void finish(Boolean b) {
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                EventBus.getDefault().post(new ChangzuPaySuccessEvent(b));
                getActivity().finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 手机内网IP
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = nif
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress()
                            && mInetAddress instanceof Inet4Address) {
                        return mInetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();

        }
        return "127.0.0.1";
    }

    /**
     * 账户余额支付显示逻辑
     */
    private void gethomeVehicle() {
        // Runs after the default WeChat or Alipay selection, so the balance layout is never
        // preselected. It shows the balance option only when there is no elec order and the
        // balance is above zero.
        if (CacheManager.getInstance().getHasElecOrder()) {
            selfPayLayout.setVisibility(View.GONE);
        } else {
            selfMoneyView.setText(String.format("余额¥%1s", Utils.formatMoney(CacheManager.getInstance().getUserInfo().getMoney())));
            if (CacheManager.getInstance().getUserInfo().getMoney() > 0) {
                selfPayLayout.setVisibility(View.VISIBLE);
            } else {
                selfPayLayout.setVisibility(View.GONE);
            }
        }

    }
}
