// Stand-in for JVerification's result callback (cn.jiguang.verifysdk.api.VerifyListener).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000 = success (content is the login token); any other code is a failure. */
    void onResult(int code, String content, String operator);
}
