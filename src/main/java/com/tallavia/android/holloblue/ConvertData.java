package com.tallavia.android.holloblue;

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
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * {0x3c, 0x53} → "3c53", or "3c 53" with space. Null gives "".
     */
    public static String bytesToHexString(byte[] bytes, boolean space) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            if (space && i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
