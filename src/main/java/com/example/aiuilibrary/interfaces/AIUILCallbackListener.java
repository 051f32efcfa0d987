package com.example.aiuilibrary.interfaces;

import com.example.aiuilibrary.mode.SemanticResult;

/**
 * Passed to AIUIListenerImp when AIuIUtil.init creates the agent; receives state, semantic result
 * and error callbacks.
 */
public interface AIUILCallbackListener {

    /**
     * @param successType 是否可用的状态
     * @param stateName   具体状态  配合其他方法可以判断状态成功与否 类型
     */
    void onCallbackCurrentState(boolean successType, String stateName);

    /***
     * @param semanticResult 语义结果
     */
    void onCallbackSuccess(SemanticResult semanticResult);

    /***
     * @param error_Code 状态码
     * @param error_Msg    错误相关信息
     */
    void onCallbackError(int error_Code, String error_Msg);
}
