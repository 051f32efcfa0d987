/*
 * Singleton around one SpeechRecognizer for dictation. init creates and configures it, and
 * speakText stores the caller's RecognizerListenerImp in listener and starts listening with
 * mRecognizerListener, which forwards each result chunk and error to that stored listener while
 * logging speech begin, end and volume. init must run before speakText, which uses mIat without a
 * null check, and the forwarding callbacks assume speakText has set listener.
 */
package com.example.aiuilibrary.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.cloud.util.ResourceUtil;
import com.orhanobut.logger.Logger;

public class IatUtils {
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private static IatUtils audioUtils;
    /**
     * Replaced on every speakText call; both forwarding listeners read it.
     */
    private RecognizerListenerImp listener;

    public static IatUtils getInstance() {
        if (audioUtils == null) {
            synchronized (IatUtils.class) {
                if (audioUtils == null) {
                    audioUtils = new IatUtils();
                }
            }
        }
        return audioUtils;
    }

    /**
     * Each call creates a new recognizer and replaces mIat; the cloud branch is taken because
     * mEngineType starts as TYPE_CLOUD and is never reassigned in this class.
     */
    public void init(Context context) {
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        if (mIat != null) {
            // 清空参数
            mIat.setParameter(SpeechConstant.PARAMS, null);
            // 设置返回结果格式
            mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
            if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
                // 设置引擎为云端
                mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
                // 设置语言
                mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 识别语言（中文简体）
            } else {
                // 设置引擎为离线
                mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
                // 设置离线语音识别资源路径
                mIat.setParameter(ResourceUtil.ASR_RES_PATH, getResourcePath(context));
                // 设置语言
                mIat.setParameter(SpeechConstant.LANGUAGE, "en_us"); // 识别语言（英语美）
            }
            // Set on both engine branches.
            mIat.setParameter("orilang", "cn");
            mIat.setParameter("translang", "en");
            // 设置语音前端点
            mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
            // 设置语音后端点
            mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
            // 设置标点符号
            mIat.setParameter(SpeechConstant.ASR_PTT, "0");
            // 设置音频保存格式
            mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            // 设置听写音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        }
    }

    /**
     * 获取资源路径
     */
    private String getResourcePath(Context context) {
        // Used only in the local branch; joins the asset paths of iat/common.jet and
        // iat/sms_16k.jet with ';'.
        StringBuffer tempBuffer = new StringBuffer();
        //识别通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "iat/common.jet"));
        tempBuffer.append(";");
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "iat/sms_16k.jet"));
        return tempBuffer.toString();
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Only logs the code; an init failure is not reported to listener.
            String text = code != ErrorCode.SUCCESS ? "初始化语音听写" + "失败:" : "初始化语音听写" + "成功:";
            Logger.i(text + code);
        }
    };

    public void destroy() {
        if (mIat != null) {
            // Listening in progress is cancelled before the recognizer is destroyed.
            if (mIat.isListening()) {
                mIat.cancel();
            }
            // 退出时释放连接
            mIat.destroy();
        }
    }

    /**
     * Replaces the listener on each call, so only the latest caller receives results and errors. A
     * failed start is logged and reported to the listener through onError.
     */
    public void speakText(Context context, RecognizerListenerImp recognizerListenerImp) {
        listener = recognizerListenerImp;
        // 开始监听
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            Logger.i("听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            // The SpeechError wraps the returned code, so listener sees the same value that was
            // logged.
            listener.onError(new SpeechError(ret));
        }
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            Logger.i("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // The error is forwarded before logging; both branches log the same description.
            listener.onError(error);
            if (error.getErrorCode() == 14002) {
                Logger.i(error.getPlainDescription(true));
            } else {
                Logger.i(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            Logger.i("结束说话");
        }

        // Every chunk is forwarded, including the final one, together with its isLast flag.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            listener.onResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Logs the current volume and the length of the returned audio data.
            Logger.i("当前正在说话，音量大小：\" + " + volume + "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Logger.i("recognizer result：" + results.getResultString());
            // Only non-final chunks are forwarded; the last chunk is logged but never reaches
            // listener, unlike in mRecognizerListener.
            if (!isLast) {
                listener.onResult(results, false);
            }
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            // Forwards dialog errors to the same stored listener.
            listener.onError(error);
        }

    };
}
