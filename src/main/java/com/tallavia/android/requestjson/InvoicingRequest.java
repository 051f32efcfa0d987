/*
 * Copies a failed invoice's id and buyer details, field by field, from a history item into a new
 * request.
 */
package com.tallavia.android.requestjson;

import com.tallavia.android.entity.InvoiceHistoryEntity;

/**
 * 开具失败的发票重新申请
 */
public class InvoicingRequest {

    private String id;
    private String buyerName;
    private String buyerTaxNo;
    private String buyerAddressPhone;
    private String buyerBankAccount;
    private String email;
    private String remarks;

    public InvoicingRequest(InvoiceHistoryEntity.InvoiceHistoryItem item) {
        // The item must not be null. Each value is read once here, so later changes to the item do
        // not reach this request.
        this.id = item.getId();
        this.buyerName = item.getBuyerName();
        this.buyerTaxNo = item.getBuyerTaxNo();
        this.buyerAddressPhone = item.getBuyerAddressPhone();
        this.buyerBankAccount = item.getBuyerBankAccount();
        this.email = item.getEmail();
        this.remarks = item.getRemarks();
    }
}
