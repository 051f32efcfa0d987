/*
 * Bundles a ParkReserResult under proportion with deposit and service phone strings; the three are
 * independent and each is null until set.
 */
package com.tallavia.android.entity;

public class Result {
    private ParkReserResult proportion;
    /**
     * deposit is a string, so any amount arrives unparsed, and callers convert it themselves.
     */
    private String deposit, servicePhone;

    public ParkReserResult getProportion() {
        return proportion;
    }

    public void setProportion(ParkReserResult proportion) {
        this.proportion = proportion;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

}
