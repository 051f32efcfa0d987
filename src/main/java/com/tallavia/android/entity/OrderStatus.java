/*
 * Holds the details of one parking order at exit time. Objects are built empty and filled through
 * setters, or built from a ParkingLock, which copies a few fields from its ParkOrder. Some getters
 * fill in empty values: start and end dates are parsed from strings to Long with 0 as the
 * fallback, the item name falls back to "-", and the free park time falls back to "0".
 * getOrderParking copies a subset of the raw fields into a new OrderParking. The nested Status
 * class holds string status codes, and HistoryNonPaymentOrder describes each earlier unpaid order
 * in historyPaymentList.
 */
package com.tallavia.android.entity;

import android.text.TextUtils;

import com.tallavia.android.util.NullUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 订单扫码出场信息
 *
 */
public class OrderStatus implements Serializable {

    private String parkItemName;
    private int moneyPay;
    private String rentBegin;    //租用日期"$月租开始时间:$年$月$日";
    private String rentEnd;    //租用日期"$月租结束时间:$年$月$日";
    private String parkingStage;
    private String offTime;
    private String submitDate;
    private String payDate;
    /**
     * Boxed and without a default, so it is null until set. The ParkingLock constructor fills it
     * from the ParkOrder's postage, and leaves the separate postage field null.
     */
    private Long totalMoney;
    private Long postage;
    private int couponPay;
    private String orderNo;
    private String parkItemId;
    private String parkId;
    private String type;
    private String parkName;
    /**
     * A primitive long, so a null duration from any source has to become 0 before it is assigned.
     * Unboxing a null Long would throw NullPointerException.
     */
    private long howLong;//停车时长

    /**
     * Kept as a String but exposed as a Long by getStartDate. It must hold only decimal digits or
     * be empty, or the getter's Long.valueOf throws NumberFormatException.
     */
    private String startDate;
    /**
     * Same rule as startDate: stored as text and parsed by getEndDate on each call.
     */
    private String endDate;
    private String plateNo;
    private String imgOne;
    private String imgTwo;
    private String payNo;
    private String videoRecordID;
    private String freeUser;
    private String status;
    private String freeParkTime;
    /**
     * Starts at 0 rather than null, so getDiscountAmount returns 0 unless setDiscountAmount(null)
     * is called. The value is passed on unchanged to getOrderParking.
     */
    private Long discountAmount = 0l;
    /**
     * Public, so it can be changed directly as well as through the setter. Its default is 3.
     */
    public int selectPayType = 3;//标识选择哪种支付方式
    /**
     * The default only holds for the no-arg and ParkingLock constructors. The two-argument
     * constructor overwrites both this field and paymentSource.
     */
    private int paymentType = 1;//0: 网络支付;1: 现金支付
    private int paymentSource = 0;//支付渠道	0:金额 1:秒赎回码	2:微信 3 支付宝（目前仅微信支付宝表示软件内实际支付）
    private List<String> arPayNos;
    private String parkOrderNo;//欠费Arrearage: 停车记录号

    private List<HistoryNonPaymentOrder> historyPaymentList; // 历史未缴停车费用
    /**
     * Boxed, so there are three states: null, 1 and any other value. isRoadSideLock() reduces
     * these to a boolean.
     */
    private Integer isRoadSideLock;// 道闸是否故障(参见常量类定义)	Int
    private List<Integer> plateNoColoursForChoose;// 可选车牌颜色
    /**
     * A primitive flag that defaults to false. Its accessors are named isPrepay and setPrepay, not
     * getIsPrepay.
     */
    private boolean isPrepay;
    private String isOpenNoSense;//是否开通了无感支付(参见常量类定义)	String
    private String isSupportNoSense;//是否支持无感支付(参见常量类定义)	String
    private int payType;//登出之后无感支付需要的支付方式
    private Integer roadSideLockTotalTime;// 抬杆倒计时
    private Integer roadSideLockLastTime;//抬杆修改时间
    /**
     * Defaults to 10, the same default that HistoryNonPaymentOrder uses for its own payWay.
     */
    private int payWay = 10;//拿下卡的时候 table和客户端通讯 标识是自助柜还是放行的线上缴费。

    /**
     * Keeps every default: paymentType 1, paymentSource 0, selectPayType 3, payWay 10 and
     * discountAmount 0. All other fields stay null, 0 or false.
     */
    public OrderStatus() {

    }

    /**
     * Sets only the two payment fields. Everything else keeps the no-arg defaults.
     */
    public OrderStatus(int paymentType, int paymentSource) {
        this.paymentType = paymentType;
        this.paymentSource = paymentSource;
    }

    /**
     * Both parkingLock and its ParkOrder must be non-null, or the first two lines throw
     * NullPointerException. startDate and endDate are not copied, so the date getters on the
     * result return 0.
     */
    public OrderStatus(ParkingLock parkingLock) {
        ParkingLock.ParkOrder parkOrder = parkingLock.getParkOrder();
        orderNo = parkOrder.getNo();
        parkName = parkOrder.getParkName();
        plateNo = parkOrder.getPlateNo();
        // The ParkOrder's item number goes into parkItemName here. If it is empty, getParkItemName
        // shows "-".
        parkItemName = parkOrder.getParkItemNo();
        // The order's postage becomes totalMoney. The postage field of this object stays null.
        totalMoney = parkOrder.getPostage();
        // The null check decides whether the ParkOrder's duration is copied or 0 is used. For
        // example, a null duration gives howLong 0.
        howLong = NullUtils.isNotNull(parkOrder.getHowLong()) ?
                parkOrder.getHowLong() : 0;
        // offTime is set to the text "0", not left null, so callers reading it get a value.
        offTime = "0";
        // The pay number comes from the lock itself, not from its ParkOrder.
        payNo = parkingLock.getPayNo();
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public Integer getRoadSideLockLastTime() {
        return roadSideLockLastTime;
    }

    public void setRoadSideLockLastTime(Integer roadSideLockLastTime) {
        this.roadSideLockLastTime = roadSideLockLastTime;
    }

    public Integer getRoadSideLockTotalTime() {
        return roadSideLockTotalTime;
    }

    public void setRoadSideLockTotalTime(Integer roadSideLockTotalTime) {
        this.roadSideLockTotalTime = roadSideLockTotalTime;
    }

    public List<Integer> getPlateNoColoursForChoose() {
        return plateNoColoursForChoose;
    }

    public void setPlateNoColoursForChoose(List<Integer> plateNoColoursForChoose) {
        this.plateNoColoursForChoose = plateNoColoursForChoose;
    }

    public Integer getIsRoadSideLock() {
        return isRoadSideLock;
    }

    /**
     * The null check must come first, because comparing a null Integer with 1 unboxes it and
     * throws. Examples: null gives false, 0 gives false, 1 gives true.
     */
    public boolean isRoadSideLock () {
       return isRoadSideLock != null && isRoadSideLock == 1;
    }

    public void setIsRoadSideLock(Integer isRoadSideLock) {
        this.isRoadSideLock = isRoadSideLock;
    }

    public List<HistoryNonPaymentOrder> getHistoryPaymentList() {
        return historyPaymentList;
    }

    public void setHistoryPaymentList(List<HistoryNonPaymentOrder> historyPaymentList) {
        this.historyPaymentList = historyPaymentList;
    }

    public String getIsOpenNoSense() {
        return isOpenNoSense;
    }

    public void setIsOpenNoSense(String isOpenNoSense) {
        this.isOpenNoSense = isOpenNoSense;
    }

    public String getIsSupportNoSense() {
        return isSupportNoSense;
    }

    public void setIsSupportNoSense(String isSupportNoSense) {
        this.isSupportNoSense = isSupportNoSense;
    }

    /**
     * Declared between the methods. It is a primitive int, so it reads 0 until set.
     */
    private int arrearageMoney; //欠费金额

    public int getArrearageMoney() {
        return arrearageMoney;
    }

    public void setArrearageMoney(int arrearageMoney) {
        this.arrearageMoney = arrearageMoney;
    }

    public String getRentEnd() {
        return rentEnd;
    }

    public void setRentEnd(String rentEnd) {
        this.rentEnd = rentEnd;
    }

    public int getCouponPay() {
        return couponPay;
    }

    public void setCouponPay(int couponPay) {
        this.couponPay = couponPay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkingStage() {
        return parkingStage;
    }

    public void setParkingStage(String parkingStage) {
        this.parkingStage = parkingStage;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getParkOrderNo() {
        return parkOrderNo;
    }

    public void setParkOrderNo(String parkOrderNo) {
        this.parkOrderNo = parkOrderNo;
    }

    /**
     * Parses endDate on every call. Null or "" gives 0L, and "1700" gives 1700L. Text that is not
     * numeric throws NumberFormatException instead of falling back to 0.
     */
    public Long getEndDate() {
        if (TextUtils.isEmpty(endDate))
            return 0l;
        return Long.valueOf(endDate);
    }

    public boolean isPrepay() {
        return isPrepay;
    }

    public void setPrepay(boolean isPrepay) {
        this.isPrepay = isPrepay;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getParkItemId() {
        return parkItemId;
    }

    public void setParkItemId(String parkItemId) {
        this.parkItemId = parkItemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getHowLong() {
        return howLong;
    }

    public void setHowLong(long howLong) {
        this.howLong = howLong;
    }

    public String getRentBegin() {
        return rentBegin;
    }

    public void setRentBegin(String rentBegin) {
        this.rentBegin = rentBegin;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getVideoRecordID() {
        return videoRecordID;
    }

    public void setVideoRecordID(String videoRecordID) {
        this.videoRecordID = videoRecordID;
    }

    public String getImgTwo() {
        return imgTwo;
    }

    public void setImgTwo(String imgTwo) {
        this.imgTwo = imgTwo;
    }

    public String getFreeUser() {
        return freeUser;
    }

    public void setFreeUser(String freeUser) {
        this.freeUser = freeUser;
    }

    public int getMoneyPay() {
        return moneyPay;
    }

    public void setMoneyPay(int moneyPay) {
        this.moneyPay = moneyPay;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so callers always get text.
     * getOrderParking reads the raw field instead, so OrderParking can still receive null.
     */
    public String getParkItemName() {
        if(TextUtils.isEmpty(parkItemName)){
            return "-";
        }
        return parkItemName;
    }

    public void setParkItemName(String parkItemName) {
        this.parkItemName = parkItemName;
    }

    /**
     * Same parsing as getEndDate: null or empty gives 0L, and digits give their Long value.
     */
    public Long getStartDate() {
        if (TextUtils.isEmpty(startDate))
            return 0l;
        return Long.valueOf(startDate);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getImgOne() {
        return imgOne;
    }

    public void setImgOne(String imgOne) {
        this.imgOne = imgOne;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Long getPostage() {
        return postage;
    }

    public void setPostage(Long postage) {
        this.postage = postage;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns "0" for null or "", so callers can treat the result as a number string without a
     * null check.
     */
    public String getFreeParkTime() {
        if(TextUtils.isEmpty(freeParkTime)){
            return "0";
        }
        return freeParkTime;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFreeParkTime(String freeParkTime) {
        this.freeParkTime = freeParkTime;
    }

    public int getSelectPayType() {
        return selectPayType;
    }

    public void setSelectPayType(int selectPayType) {
        this.selectPayType = selectPayType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(int paymentSource) {
        this.paymentSource = paymentSource;
    }

    public List<String> getArPayNos() {
        return arPayNos;
    }

    public void setArPayNos(List<String> arPayNos) {
        this.arPayNos = arPayNos;
    }

    /**
     * Builds a new OrderParking on each call, so changes made to the result are not written back
     * here. It passes the raw startDate and endDate strings and the raw parkItemName, not the
     * getter results. The argument order must match that constructor's parameter order.
     */
    public OrderParking getOrderParking() {
        return new OrderParking(orderNo, parkName, plateNo, parkItemName, startDate, endDate, submitDate, totalMoney,
                howLong, type, isSupportNoSense, isOpenNoSense, discountAmount);
    }

    /**
     * The codes are Strings, so "000" is different from "0" and must be matched as text, not
     * parsed into numbers.
     */
    public static class Status {

        public static final String INDOOR_POST_PAY_STATUS = "222";//先离场后支付
        public static final String INDOOR_PAY_STATUS = "223";//线上缴费中
        public static final String USER_TYPE_WHITELIST = "1";//白名单用户
        public static final String USER_TYPE_LONGRENT = "2";//月租用户

        public static final String EX_POST_CHARGE_MODEL = "789";//八方收费

        public static final String INDOOR_FREE_STATUS = "221";//免单

        public static final String CHANGE_STATUS = "-1";//费用变更
        public static final String INDOOR_LEAVE_COUNTDOWN_STATUS = "224";//离场倒计时

        public static final String OUTDOOR_FREE_STATUS = "101";//免单
        public static final String OUTDOOR_POST = "999";    //拉后付
        public static final String OUTDOOR_POST_STATUS = "000";//未支付
        public static final String OUTDOOR_POST_PAY_STATUS = "122";//拉后付，线上缴费中

        public static final String OUTDOOR_LEAVE_COUNTDOWN_STATUS = "124";//离场倒计时
        public static final String OUTDOOR_PAY_STATUS = "103";//线上缴费中

        //预付费
        public static final String OUTDOOR_PREPAYMENT_COUNTDOWN_STATUS = "113";//入场倒计时
        public static final String OUTDOOR_PREPAYMENT_LEAVE_COUNTDOWN_STATUS = "114";//入场离场倒计时
        public static final String OUTDOOR_PREPAYMENT_PAY_STATUS = "123";//线上缴费中

        /**
         * 拉闸失败后可以申请绑定车牌
         */
        public static final String BIND_PLATE_STATUS = "777";//绑定车牌
    }

    /**
     * Serializable like its outer class, so a historyPaymentList of these can go with an
     * OrderStatus when it is serialized. Unlike the outer class, parkId and parkItemId are Integer
     * and the dates are Long. All boxed fields can be null.
     */
    public static class HistoryNonPaymentOrder implements Serializable {
        /**
         * A primitive flag that starts false. It is changed only through setChecked.
         */
        private boolean checked;//是否选中
        private String orderNo;//订单号
        private String payNo;//停车支付号
        private String plateNo;//车牌号
        private Integer parkId;//停车场ID
        private String parkName;//停车场名称
        private Integer parkItemId;//停车项目ID
        private String parkItemName;//停车项目名称
        private Integer totalMoney;//停车费用（单位：分）
        private Long startDate;//开始时间(长月租无)
        private Long endDate;//结束时间	(长月租无）
        private Long howLong;//停车时长
        private Long parkOwnerId;//物业ID
        /**
         * Defaults to 10, matching the outer class's payWay default.
         */
        private int payWay = 10;//拿下卡的时候 table和客户端通讯 标识是自助柜还是放行的线上缴费。
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public Integer getParkId() {
            return parkId;
        }

        public void setParkId(Integer parkId) {
            this.parkId = parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public Integer getParkItemId() {
            return parkItemId;
        }

        public void setParkItemId(Integer parkItemId) {
            this.parkItemId = parkItemId;
        }

        public String getParkItemName() {
            return parkItemName;
        }

        public void setParkItemName(String parkItemName) {
            this.parkItemName = parkItemName;
        }

        public Integer getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(Integer totalMoney) {
            this.totalMoney = totalMoney;
        }

        public Long getStartDate() {
            return startDate;
        }

        public void setStartDate(Long startDate) {
            this.startDate = startDate;
        }

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }

        public Long getHowLong() {
            return howLong;
        }

        public void setHowLong(Long howLong) {
            this.howLong = howLong;
        }

        public Long getParkOwnerId() {
            return parkOwnerId;
        }

        public void setParkOwnerId(Long parkOwnerId) {
            this.parkOwnerId = parkOwnerId;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }
    }
}
