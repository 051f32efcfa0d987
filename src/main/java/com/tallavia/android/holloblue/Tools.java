package com.tallavia.android.holloblue;

/**
 * Builds the hex text of the BLE lock's frames. A frame is ASCII text between '<' and '>', as the
 * password frame "<SEC" + password + ">"; a command frame holds its one command byte
 * ("40" raise, "41" lower) between the same marks.
 */
public class Tools {

    /**
     * ASCII text to its hex text: "<SEC1>" → "3c534543313e".
     */
    public static String strTo16(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            sb.append(String.format("%02x", (int) s.charAt(i) & 0xff));
        }
        return sb.toString();
    }

    /**
     * "41" → "3c413e" (the text "<A>").
     */
    public static String jointSendText(String cmd) {
        return strTo16("<") + cmd + strTo16(">");
    }
}
