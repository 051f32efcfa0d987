/*
 * Carries a snapshot of charging-gun status readings as a plain serializable holder. The outer
 * object exposes a single public view field, and the nested Status holds every reading behind
 * getter and setter pairs. Nothing is computed or checked here: each setter stores its argument
 * unchanged and each getter returns it unchanged. Status implements Serializable itself, which
 * Java serialization needs so that the outer object's non-transient view field can be written out
 * with it.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can go through Java serialization, but only because the type
 * held in view is serializable as well.
 */
public class ChargeStatusEntity implements Serializable {

    /**
     * Public with no accessor, so callers read and assign it directly; it stays null until
     * something assigns it.
     */
    public Status view;

    /**
     * Static nested, so it can be created and serialized without an enclosing ChargeStatusEntity.
     * Its int fields default to 0 and Code to null when nothing sets them, so a zero reading
     * cannot be told apart from a missing one.
     */
    public static class Status implements Serializable {
        /**
         * A fixed stream identifier, so serialized Status objects still read back after compatible
         * field changes instead of failing on a recomputed identifier.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 充电枪状态
         */
        private String Code;
        /**
         * 枪数量
         */
        private int gunSum;
        /**
         * 枪号
         */
        private int mouth;
        /**
         * 枪型类型
         */
        private int type;
        /**
         * 枪状态
         */
        private int status;
        /**
         * soc
         */
        private int soc;
        /**
         * 告警状态
         */
        private int alarmStatus;
        /**
         * 枪连接状态
         */
        private int connectionState;
        /**
         * 充电费用
         */
        private int electricityFees;
        /**
         * 直流电压
         */
        private int DCVoltage;
        /**
         * 交流电压
         */
        private int ACVoltage;
        /**
         * BMS电压
         */
        private int BMSVoltage;
        /**
         * BMS电流
         */
        private int BMSCurrent;
        /**
         * BMS充电模式
         */
        private int BMSPattern;
        /**
         * 交流充电时A相电流
         */
        private int alternatingCurrentA;
        /**
         * 交流充电时B相电流
         */
        private int alternatingCurrentB;
        /**
         * 交流充电时C相电流
         */
        private int alternatingCurrentC;
        /**
         * 交流充电A相电压
         */
        private int voltsACA;
        /**
         * 交流充电B相电压
         */
        private int voltsACB;
        /**
         * 交流充电C相电压
         */
        private int voltsACC;

        /**
         * 充电剩余时间
         */
        private int residualTime;
        /**
         * 充电耗时
         */
        private int chargeTime;
        /**
         * 本次充电电量
         */
        private int electricity;
        /**
         * 起始电表读数
         */
        private int beginAmmeterReading;
        /**
         * 当前电表读数
         */
        private int currentAmmeterReading;
        /**
         * 启动模式
         */
        private int startMode;
        /**
         * 充电策略
         */
        private int strategy;
        /**
         * 充电实体卡号
         */
        private int cardNumber;
        /**
         * 开始时间
         */
        private int beginTime;
        /**
         * 充电功率
         */
        private int chargingPower;

        /**
         * Returns null when the code was never set; no default string is filled in.
         */
        public String getCode() {
            return Code;
        }

        /**
         * Stores the string exactly as given, with no trimming and no check of its content.
         */
        public void setCode(String code) {
            this.Code = code;
        }

        public int getGunSum() {
            return gunSum;
        }

        public void setGunSum(int gunSum) {
            this.gunSum = gunSum;
        }

        public int getMouth() {
            return mouth;
        }

        /**
         * No check ties the gun number to gunSum, so a number above the gun count is stored as it
         * is.
         */
        public void setMouth(int mouth) {
            this.mouth = mouth;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSoc() {
            return soc;
        }

        /**
         * No range check is applied; any int, including a negative one, is kept unchanged.
         */
        public void setSoc(int soc) {
            this.soc = soc;
        }

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public int getConnectionState() {
            return connectionState;
        }

        public void setConnectionState(int connectionState) {
            this.connectionState = connectionState;
        }

        public int getElectricityFees() {
            return electricityFees;
        }

        public void setElectricityFees(int electricityFees) {
            this.electricityFees = electricityFees;
        }

        public int getDCVoltage() {
            return DCVoltage;
        }

        /**
         * The DC, AC and BMS voltages are separate fields, and none of them is derived from
         * another.
         */
        public void setDCVoltage(int DCVoltage) {
            this.DCVoltage = DCVoltage;
        }

        public int getACVoltage() {
            return ACVoltage;
        }

        public void setACVoltage(int ACVoltage) {
            this.ACVoltage = ACVoltage;
        }

        public int getBMSVoltage() {
            return BMSVoltage;
        }

        public void setBMSVoltage(int BMSVoltage) {
            this.BMSVoltage = BMSVoltage;
        }

        public int getBMSCurrent() {
            return BMSCurrent;
        }

        public void setBMSCurrent(int BMSCurrent) {
            this.BMSCurrent = BMSCurrent;
        }

        public int getBMSPattern() {
            return BMSPattern;
        }

        public void setBMSPattern(int BMSPattern) {
            this.BMSPattern = BMSPattern;
        }

        /**
         * Each phase current is stored on its own; no total or average across phases A, B and C is
         * computed here.
         */
        public int getAlternatingCurrentA() {
            return alternatingCurrentA;
        }

        public void setAlternatingCurrentA(int alternatingCurrentA) {
            this.alternatingCurrentA = alternatingCurrentA;
        }

        public int getAlternatingCurrentB() {
            return alternatingCurrentB;
        }

        public void setAlternatingCurrentB(int alternatingCurrentB) {
            this.alternatingCurrentB = alternatingCurrentB;
        }

        public int getAlternatingCurrentC() {
            return alternatingCurrentC;
        }

        public void setAlternatingCurrentC(int alternatingCurrentC) {
            this.alternatingCurrentC = alternatingCurrentC;
        }

        /**
         * The per-phase voltages are independent of ACVoltage, so setting one never updates the
         * other.
         */
        public int getVoltsACA() {
            return voltsACA;
        }

        public void setVoltsACA(int voltsACA) {
            this.voltsACA = voltsACA;
        }

        public int getVoltsACB() {
            return voltsACB;
        }

        public void setVoltsACB(int voltsACB) {
            this.voltsACB = voltsACB;
        }

        public int getVoltsACC() {
            return voltsACC;
        }

        public void setVoltsACC(int voltsACC) {
            this.voltsACC = voltsACC;
        }

        public int getResidualTime() {
            return residualTime;
        }

        /**
         * Remaining time and the elapsed chargeTime are stored as received and are not recomputed
         * from beginTime.
         */
        public void setResidualTime(int residualTime) {
            this.residualTime = residualTime;
        }

        public int getChargeTime() {
            return chargeTime;
        }

        public void setChargeTime(int chargeTime) {
            this.chargeTime = chargeTime;
        }

        public int getElectricity() {
            return electricity;
        }

        /**
         * This energy figure is not derived from the ammeter readings. For example, a begin
         * reading of 100 and a current reading of 130 leave electricity at whatever value was set,
         * not at 30.
         */
        public void setElectricity(int electricity) {
            this.electricity = electricity;
        }

        public int getBeginAmmeterReading() {
            return beginAmmeterReading;
        }

        public void setBeginAmmeterReading(int beginAmmeterReading) {
            this.beginAmmeterReading = beginAmmeterReading;
        }

        public int getCurrentAmmeterReading() {
            return currentAmmeterReading;
        }

        /**
         * The current reading can be set below the begin reading, because nothing enforces any
         * order between the two.
         */
        public void setCurrentAmmeterReading(int currentAmmeterReading) {
            this.currentAmmeterReading = currentAmmeterReading;
        }

        public int getStartMode() {
            return startMode;
        }

        public void setStartMode(int startMode) {
            this.startMode = startMode;
        }

        public int getStrategy() {
            return strategy;
        }

        public void setStrategy(int strategy) {
            this.strategy = strategy;
        }

        public int getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(int cardNumber) {
            this.cardNumber = cardNumber;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * Stored as given; it is not computed from the voltage and current fields.
         */
        public int getChargingPower() {
            return chargingPower;
        }

        public void setChargingPower(int chargingPower) {
            this.chargingPower = chargingPower;
        }
    }
}
