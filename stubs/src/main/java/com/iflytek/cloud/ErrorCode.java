// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, a cloud speech service with native code,
// not served by any registry): the result code its calls return on success.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
