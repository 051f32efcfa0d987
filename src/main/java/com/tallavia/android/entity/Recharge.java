/*
 * Represents one recharge option: serial number, amount paid, bonus amount and checked flag.
 * equals looks only at serialNumber and payAmount. compareTo looks only at serialNumber. Sorting a
 * list therefore puts options in serial order.
 */
package com.tallavia.android.entity;

import android.support.annotation.NonNull;

/**
 * @ClassName Recharge
 * @Description 充值实体
 */
public class Recharge implements Comparable<Recharge> {
    private int serialNumber;
    private int payAmount;
    private int giveAmount;
    private boolean checked;

    public int getSerialNumber() {
        return serialNumber;
    }

    public Recharge(int serialNumber, int payAmount, int giveAmount, boolean checked) {
        this.serialNumber = serialNumber;
        this.payAmount = payAmount;
        this.giveAmount = giveAmount;
        this.checked = checked;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(int giveAmount) {
        this.giveAmount = giveAmount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * giveAmount and checked are ignored: two options with the same serial and pay amount but
     * different bonuses compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Recharge recharge = (Recharge) o;

        if (serialNumber != recharge.serialNumber) return false;
        return payAmount == recharge.payAmount;

    }

    @Override
    public int compareTo(@NonNull Recharge o) {
        // Ascending by serial: serial 2 against serial 5 gives -3, so serial 2 sorts first.
        return this.getSerialNumber() - o.getSerialNumber();
    }
}
