/*
 * Carries one authorization code, set once by the constructor.
 */
package com.tallavia.android.event;

/**
 * 微信授权返回的 code
 */
public class CodeEvent {

    private String code;

    public CodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
