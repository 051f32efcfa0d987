/*
 * Groups two locally cached invoice titles: a company title with name, tax number and email, and a
 * personal title with name and email only. Both are filled once in the constructor and have no
 * setters, so changing a title means building a new object.
 */
package com.tallavia.android.entity;

/**
 * 开票抬头的本地缓存
 */
public class InvoiceCacheEntity {

    public static class CompanyEntity {
        private String buyerName;
        private String buyerTaxNo;
        private String email;

        public CompanyEntity(String buyerName, String buyerTaxNo, String email) {
            this.buyerName = buyerName;
            this.buyerTaxNo = buyerTaxNo;
            this.email = email;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerTaxNo() {
            return buyerTaxNo;
        }

        public String getEmail() {
            return email;
        }
    }

    public static class PersonEntity {
        private String buyerName;
        private String email;

        public PersonEntity(String buyerName, String email) {
            this.buyerName = buyerName;
            this.email = email;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getEmail() {
            return email;
        }
    }
}
