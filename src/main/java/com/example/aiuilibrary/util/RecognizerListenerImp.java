/*
 * Callback pair for the iFlytek recognizer: each result with its isLast flag, or a SpeechError.
 */
package com.example.aiuilibrary.util;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * IatUtils 听写结果回调
 */
public interface RecognizerListenerImp {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
