package com.tallavia.android.holloblue;

import com.tallavia.android.util.DesUtils;

/**
 * Conversions between bytes and their hex text, as sent to and read from the BLE lock.
 */
public class ConvertData {

    /**
     * "3c5345" → {0x3c, 0x53, 0x45}. Spaces are ignored; null or an odd digit count gives null.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        hex = hex.replace(" ", "");
        if (hex.length() % 2 != 0) {
            return null;
        }
        return DesUtils.convertHexString(hex);
    }

    /**
     * {0x3c, 0x53} → "3c53", or "3c 53" with space. Null gives "".
     */
    public static String bytesToHexString(byte[] bytes, boolean space) {
        if (bytes == null) {
            return "";
        }
        String hex = DesUtils.toHexString(bytes);
        return space ? hex.replaceAll("..(?!$)", "$0 ") : hex;
    }
}
