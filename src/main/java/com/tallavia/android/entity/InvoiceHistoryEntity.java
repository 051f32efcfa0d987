/*
 * Invoice history. resList holds one InvoiceHistoryItem per invoice, and each item lists the
 * parking orders it covers in parkOrderItems. Both item classes are Serializable, so they can go
 * into an Intent or Bundle, while the wrapper cannot. Money is in cents, and times are longs.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史
 */
public class InvoiceHistoryEntity {

    private ArrayList<InvoiceHistoryItem> resList;

    public ArrayList<InvoiceHistoryItem> getResList() {
        return resList;
    }

    public static class InvoiceHistoryItem implements Serializable {
        private String id;
        private String buyerName;
        private String buyerTaxNo;
        private String buyerAddressPhone;
        private String buyerBankAccount;
        private String email;
        private String remarks;
        private long createTime;
        /**
         * Example: 0 shows as pending, 4 as failed, and 1 or any other value as issued.
         */
        private int invoiceState; // 0 待开票，4 开具失败，其他已开票
        /**
         * Example: 12345 is 123.45 yuan.
         */
        private long invoiceTotalPriceLong; // 分
        /**
         * One invoice can carry several file addresses.
         */
        private List<String> ftpUrls; // 发票文件地址
        private ArrayList<InvoiceChildItem> parkOrderItems;

        public String getId() {
            return id;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerTaxNo() {
            return buyerTaxNo;
        }

        public String getBuyerAddressPhone() {
            return buyerAddressPhone;
        }

        public String getBuyerBankAccount() {
            return buyerBankAccount;
        }

        public String getEmail() {
            return email;
        }

        public String getRemarks() {
            return remarks;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getInvoiceState() {
            return invoiceState;
        }

        public long getInvoiceTotalPriceLong() {
            return invoiceTotalPriceLong;
        }

        public List<String> getFtpUrls() {
            return ftpUrls;
        }

        public ArrayList<InvoiceChildItem> getParkOrderItems() {
            return parkOrderItems;
        }
    }

    /**
     * One parking order on an invoice: park, plate, rental term, duration, creation time, amount
     * paid in cents, and order type.
     */
    public static class InvoiceChildItem implements Serializable {
        private String parkName;
        private String plateNo;
        private String rentingTerm;
        private long howLong;
        private long createdDt;
        private long moneyPay; // 分
        /**
         * Only 2 has a meaning given here; compare numerically.
         */
        private int orderType; // 2 长租续费

        public String getParkName() {
            return parkName;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getRentingTerm() {
            return rentingTerm;
        }

        public long getHowLong() {
            return howLong;
        }

        public long getCreatedDt() {
            return createdDt;
        }

        public long getMoneyPay() {
            return moneyPay;
        }

        public int getOrderType() {
            return orderType;
        }
    }
}
