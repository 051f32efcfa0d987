/*
 * Builds a TLS SSLContext set up with the platform's default key managers, trust managers and
 * random source, or returns null if that fails.
 */
package com.tallavia.android.util;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * HTTPS 的 SSLContext
 */
public class SSLContextUtil {

    /**
     * 使用系统默认证书的 TLS 上下文；创建失败时返回 null
     */
    public static SSLContext getDefaultSLLContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
