/*
 * Converts fen to yuan exactly: 1234 is scaled to 1234.00, then divided by 100 to 12.34.
 */
package com.tallavia.android.util;

import java.math.BigDecimal;

public class MoneyUtil {

    /**
     * 单位：分，结果：元
     */
    public static BigDecimal convertToYuan(int money) {
        BigDecimal yuan = new BigDecimal(money);
        BigDecimal cent = new BigDecimal(100);
        return yuan.setScale(2, BigDecimal.ROUND_HALF_UP).divide(cent);
    }
}
