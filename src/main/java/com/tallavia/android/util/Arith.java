/*
 * Goes through each double's shortest decimal string. mul(1.1, 3) therefore gives 3.3, where plain
 * 1.1 * 3 gives 3.3000000000000003.
 */
package com.tallavia.android.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算(按十进制字符串计算，避免 0.1 + 0.2 之类的二进制误差)
 */
public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
