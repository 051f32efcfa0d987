/*
 * Wraps the list of long-rent packages. Each Combo carries its own price figures, and its checked
 * flag is the only field the code can change, through setChecked.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 长租套餐
 */
public class LongRentCombo {

    /**
     * No setter, so it stays null unless reflection fills it.
     */
    private List<Combo> mealList;

    public List<Combo> getMealList() {
        return mealList;
    }

    public static class Combo {
        private int id;
        private int type; // 0 按月，1 按天
        private int num;
        private String typeStr;
        /**
         * Boxed, so it can be null, and unboxing a null into int throws NullPointerException.
         * Example: 12800 is 128.00 yuan.
         */
        private Integer money; // 分
        private Integer realMoney; // 分
        private Integer saleType; // 0 折扣
        private String saleNum;
        private boolean checked;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public Integer getMoney() {
            return money;
        }

        public Integer getRealMoney() {
            return realMoney;
        }

        public Integer getSaleType() {
            return saleType;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }
}
