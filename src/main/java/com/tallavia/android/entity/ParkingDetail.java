/*
 * Holds one parking or reservation record for display: ids, park and plate, start and end times as
 * strings, duration and money totals as longs, remark images, and a list of ParkingDetailItem
 * rows. Each row describes one fee or payment operation. A row may carry two ParkingCharge
 * breakdowns and lists of ReserveFee and ForceFee entries. No method computes anything: every
 * getter returns the stored value or reference and every setter overwrites it. Lists are therefore
 * shared with whoever passed them in.
 */
package com.tallavia.android.entity;

import com.tallavia.android.entity.reserve.ForceFee;
import com.tallavia.android.entity.reserve.ReserveFee;

import java.util.List;

/**
 * 停车详情
 */
public class ParkingDetail {

    /**
     * no : 停车流水号
     * actionType : 操作类型。 1. 停车 2.预约
     * beginTime : 开始时间
     * endTime : 结束时间
     * parkId : 车场id
     * parkName : 车场名称
     * parkItemId : 车场停车项id
     * parkItemName : 车场停车项名称
     * plateNo : 车牌号
     * howLong : 停车时长
     * postage : 停车金额
     * arrearageAmount : 欠费金额
     * details : [{"operTime":28215601,"operName":48995878,"operAmount":"欠费","payChannel":27108263}]
     */

    private String no;
    /**
     * An unset actionType reads 0, which matches neither of the two codes listed above, so callers
     * must handle a third case.
     */
    private int actionType;
    /**
     * The begin and end times are kept as strings with no parsing here, unlike ParkingLock, which
     * stores its begin and end as longs; their format is whatever the producer supplies.
     */
    private String beginTime;
    private String endTime;
    private int parkId;
    private String parkName;
    private String parkItemId;
    private String parkItemName;
    private String plateNo;
    /**
     * howLong, postage and arrearageAmount are stored with no unit conversion in this class, and
     * each reads 0 when never set.
     */
    private long howLong;
    private long postage;
    private long arrearageAmount;
    /**
     * The plate colour is a bare int code with no mapping here; it reads 0 when absent.
     */
    private int plateNoColour;
    /**
     * details stays null until setDetails is called, so code that loops over getDetails must check
     * for null first.
     */
    private List<ParkingDetailItem> details;
    private String imgOne;       //备注图片1
    private String imgTwo;       //备注图片2
    /**
     * images is kept apart from imgOne and imgTwo; setting one never changes the others, so a
     * caller showing pictures decides which source to read.
     */
    private List<String> images;//图片列表

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkItemId() {
        return parkItemId;
    }

    public void setParkItemId(String parkItemId) {
        this.parkItemId = parkItemId;
    }

    public String getParkItemName() {
        return parkItemName;
    }

    public void setParkItemName(String parkItemName) {
        this.parkItemName = parkItemName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public long getHowLong() {
        return howLong;
    }

    public void setHowLong(long howLong) {
        this.howLong = howLong;
    }

    public long getPostage() {
        return postage;
    }

    public void setPostage(long postage) {
        this.postage = postage;
    }

    public long getArrearageAmount() {
        return arrearageAmount;
    }

    public void setArrearageAmount(long arrearageAmount) {
        this.arrearageAmount = arrearageAmount;
    }

    /**
     * Returns the live list, so adding or removing rows through it changes this record too.
     */
    public List<ParkingDetailItem> getDetails() {
        return details;
    }

    public void setDetails(List<ParkingDetailItem> details) {
        this.details = details;
    }

    public String getImgOne() {
        return imgOne;
    }

    public void setImgOne(String imgOne) {
        this.imgOne = imgOne;
    }

    public String getImgTwo() {
        return imgTwo;
    }

    public void setImgTwo(String imgTwo) {
        this.imgTwo = imgTwo;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getPlateNoColour() {
        return plateNoColour;
    }

    public void setPlateNoColour(int plateNoColour) {
        this.plateNoColour = plateNoColour;
    }

    /**
     * Static nested, so rows can be built without a ParkingDetail instance; each holds one
     * operation and its optional fee breakdowns.
     */
    public static class ParkingDetailItem {
        /**
         * recordType : 0 记录类型 -1:滞纳金 0:费用
         * operTime : 28215601 开始时间
         * operName : 48995878 操作名称
         * operAmount : 欠费 操作金额
         * payChannel : 27108263 支付宝还是微信
         * reserFeeList : {"fee":"0元","feeEx":"3元","time":"2019-12-23 到2019-12-24","type":"优惠券(-3元)"}
         * expensesJson : {"parkTime":"停车时长：2799分钟---应收金额：56.94元---已收金额：0元","remission":"未减免","freeTime":"免费时长：60分钟","inFreeTime":"免费时长内收费：5.94元","setFee":"设定封顶费用：120元","outFreeTime":"免费时长外收费：30:24"}
         * detail : {"diff":"时间: 2020-08-11 16:59:48  --- 金额: 3元","freeTimePrice":"3元","totalPrice":"60元","otherPrice":"120元","howLong":"3527分钟"}
         * forceFeeList : [{"type":3,"title":"未按要求摆放","amount":3,"status":1,"statusStr":"待执行"},{"type":4,"title":"占用非泊位","amount":378,"status":2,"statusStr":"已执行"}]
         */

        private int recordType;
        /**
         * The operation fields are all strings, even where the sample values above look numeric,
         * so no number parsing happens here.
         */
        private String operTime;
        private String operName;
        private String operAmount;
        private String payChannel;
        /**
         * expensesJson and detail are independent ParkingCharge references; either can be null
         * when the row carries no such breakdown.
         */
        private ParkingCharge expensesJson;
        private ParkingCharge detail;
        /**
         * Both fee lists belong to this one row and are null until set.
         */
        private List<ReserveFee> reserFeeList;
        private List<ForceFee> forceFeeList;

        public String getOperTime() {
            return operTime;
        }

        public void setOperTime(String operTime) {
            this.operTime = operTime;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getOperAmount() {
            return operAmount;
        }

        public void setOperAmount(String operAmount) {
            this.operAmount = operAmount;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        /**
         * An unset row reads 0, the same value the doc gives for an ordinary fee record, so a
         * missing type is indistinguishable from a fee.
         */
        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public ParkingCharge getExpensesJson() {
            return expensesJson;
        }

        public void setExpensesJson(ParkingCharge expensesJson) {
            this.expensesJson = expensesJson;
        }

        public ParkingCharge getDetail() {
            return detail;
        }

        public void setDetail(ParkingCharge detail) {
            this.detail = detail;
        }

        public List<ReserveFee> getReserFeeList() {
            return reserFeeList;
        }

        public void setReserFeeList(List<ReserveFee> reserFeeList) {
            this.reserFeeList = reserFeeList;
        }

        public List<ForceFee> getForceFeeList() {
            return forceFeeList;
        }

        public void setForceFeeList(List<ForceFee> forceFeeList) {
            this.forceFeeList = forceFeeList;
        }
    }
}
