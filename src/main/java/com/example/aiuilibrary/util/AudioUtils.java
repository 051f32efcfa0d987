/*
 * Singleton around one SpeechSynthesizer. init creates and configures it, choosing cloud or local
 * resources from mEngineType, and both speakText overloads start speaking with the shared
 * mTtsListener, which forwards playback begin, completion and failure to the last
 * SynthesizerInterface stored. Nothing is spoken unless init has run, destroy has not cleared mTts
 * since, and ValidateHelper finds the text non-empty.
 */
package com.example.aiuilibrary.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.example.aiuilibrary.interfaces.SynthesizerInterface;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;
import com.orhanobut.logger.Logger;

public class AudioUtils {
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 本地发音人名称
    private String voicedLocal = "";
    // 引擎类型
    private String mEngineType = "cloud";
    private static AudioUtils audioUtils;
    /**
     * Set only by the two-argument speakText and never cleared, so later one-argument calls still
     * report to the last callback given.
     */
    private SynthesizerInterface synthesizerInterface;

    public static AudioUtils getInstance() {
        if (audioUtils == null) {
            synchronized (AudioUtils.class) {
                if (audioUtils == null) {
                    audioUtils = new AudioUtils();
                }
            }
        }
        return audioUtils;
    }

    /**
     * Must run before speakText; each call creates a new synthesizer and replaces mTts.
     */
    public void init(Context context) {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        if (null != mTts) {
            // 清空参数
            mTts.setParameter(SpeechConstant.PARAMS, null);
            if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
                // 设置使用云端引擎
                mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            } else {
                // 设置使用本地引擎
                mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
                // Local playback needs the common and voice resources joined by getResourcePath.
                mTts.setParameter(ResourceUtil.TTS_RES_PATH, getResourcePath(context));
            }
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicedLocal);//设置发音人
            mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
            mTts.setParameter(SpeechConstant.PITCH, "50");//设置音调
            mTts.setParameter(SpeechConstant.VOLUME, "80");//设置音量
            //设置播放器音频流类型
            mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
            mTts.setParameter(SpeechConstant.REQUEST_AUDIO_FOCUS, "true");
            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    /**
     * 获取资源路径
     */
    private String getResourcePath(Context context) {
        // Joins the asset paths of tts/common.jet and the voice file with ';'.
        StringBuffer tempBuffer = new StringBuffer();
        //合成通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
        tempBuffer.append(";");
        //发音人资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/" + voicedLocal + ".jet"));
        return tempBuffer.toString();
    }

    /**
     * Stops any playback before destroying. mTts is cleared afterwards.
     */
    public void destroy() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            // After this, speakText does nothing until init runs again.
            mTts = null;
        }
    }

    public void stop() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    public void speakText(String text) {
        // The text is logged even when nothing is spoken; a failed start is only logged and no
        // callback is told.
        Logger.i("========语音合成内容===============" + text);
        if (mTts != null) {
            if (ValidateHelper.isNotEmpty(text)) {
                int code = mTts.startSpeaking(text, mTtsListener);
                if (code != ErrorCode.SUCCESS) {
                    Logger.e("语音合成失败,错误码:" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        }
    }

    public void speakText(String text, SynthesizerInterface synthesizerInterface) {
        // Stored before the checks, so the callback is replaced even when mTts is null or the text
        // is empty, in which case it never fires.
        this.synthesizerInterface = synthesizerInterface;
        if (mTts != null) {
            if (ValidateHelper.isNotEmpty(text)) {
                int code = mTts.startSpeaking(text, mTtsListener);
                if (code != ErrorCode.SUCCESS) {
                    // A failed start is reported through Error at once, on the caller's thread.
                    synthesizerInterface.Error("语音合成失败");
                    Logger.i("语音合成失败,错误码:" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        }
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Only logs the result code; failures are not passed to any callback.
            String text = (code != ErrorCode.SUCCESS ? "初始化语音合成" + "失败:" : "初始化语音合成" + "成功:") + code;
            Logger.i(text);
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Logger.i("开始播放");
            if (null != synthesizerInterface) {
                // For AIuIUtil.speakText this triggers stopRecord(true).
                synthesizerInterface.onSpeakBegin();
            }
        }

        @Override
        public void onSpeakPaused() {
            Logger.i("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Logger.i("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error means playback finished normally and triggers Success; otherwise Error
            // receives the error's plain description.
            if (error == null) {
                if (null != synthesizerInterface) {
                    synthesizerInterface.Success("播放完成");
                }
                Logger.i("播放完成");
            } else if (error != null) {
                Logger.e("播放异常:" + error.getPlainDescription(true));
                if (null != synthesizerInterface) {
                    synthesizerInterface.Error(error.getPlainDescription(true));
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
}
