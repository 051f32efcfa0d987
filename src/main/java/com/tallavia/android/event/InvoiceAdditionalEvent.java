/*
 * Carries extra invoice details: an address with phone, a bank account and remarks. All three are
 * set once by the constructor and only read afterwards. Any of them is null if passed as null.
 */
package com.tallavia.android.event;

/**
 * 开票补充信息
 */
public class InvoiceAdditionalEvent {

    private String addressPhone;
    private String bankAccount;
    private String remarks;

    public InvoiceAdditionalEvent(String addressPhone, String bankAccount, String remarks) {
        this.addressPhone = addressPhone;
        this.bankAccount = bankAccount;
        this.remarks = remarks;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getRemarks() {
        return remarks;
    }
}
