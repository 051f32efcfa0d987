/*
 * Singleton that owns one AIUI agent and turns each public call into an AIUIMessage sent through
 * sendMessage. init creates the agent from the JSON in assets/cfg/aiui_phone.cfg, wires results to
 * the given AIUILCallbackListener through AIUIListenerImp, and at once sends a recording message;
 * before that, and after onDestroy, every message is dropped. speakText drives AudioUtils
 * synthesis and sends one recording message when playback begins and another when it ends or
 * fails.
 */
package com.example.aiuilibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.example.aiuilibrary.AIUIListenerImp;
import com.example.aiuilibrary.interfaces.AIUILCallbackListener;
import com.example.aiuilibrary.interfaces.SynthesizerInterface;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIMessage;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AIUI 交互封装：创建代理、录音控制与语音合成
 */

public class AIuIUtil {
    /**
     * AIUI代理
     */
    private AIUIAgent mAgent = null;
    /**
     * Lazily created by getInstance with double-checked locking on the class.
     */
    private static AIuIUtil audioUtils;

    public static AIuIUtil getInstance() {
        if (audioUtils == null) {
            synchronized (AIuIUtil.class) {
                if (audioUtils == null) {
                    audioUtils = new AIuIUtil();
                }
            }
        }
        return audioUtils;
    }

    public void init(Context context, AIUILCallbackListener aiuilCallbackListener) {
        // Only the first call creates the agent; later calls log an error, keep the existing agent
        // and ignore the new listener.
        if (null == mAgent) {
            mAgent = AIUIAgent.createAgent(context, getAIUIParams(context), new AIUIListenerImp(aiuilCallbackListener));
            // 创建AIUI代理后 发送开始录音消息
            AIUIMessage wakeupMsg = new AIUIMessage(22, 0, 0, "data_type=audio", null);
            // Sent after mAgent is assigned, because sendMessage drops messages while the agent is
            // null.
            sendMessage(wakeupMsg);
            Logger.i("AIUIAgent已创建");
        } else {
            Logger.e("创建AIUIAgent失败！");
        }
    }

    /**
     * Reads the whole config file and reparses it, so a valid file comes back as compact JSON
     * text. If reading fails the result is an empty string; if the text is not valid JSON the raw
     * file text is returned unchanged.
     */
    public String getAIUIParams(Context mContext) {
        String params = "";
        AssetManager assetManager = mContext.getResources().getAssets();
        try {
            InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            params = new String(buffer);
            JSONObject paramsObj = new JSONObject(params);
            params = paramsObj.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void stopRecord(boolean isStopOrStar) {
        // 停止或开始录音
        AIUIMessage stopRecord = new AIUIMessage(isStopOrStar ? 23 : 22, 0, 0, "data_type=audio", null);
        sendMessage(stopRecord);
    }

    /**
     * Speaks through AudioUtils, calling stopRecord(true) when playback begins and
     * stopRecord(false) on completion or failure.
     */
    public void speakText(String text) {
        AudioUtils.getInstance().speakText(text, new SynthesizerInterface() {
            @Override
            public void Success(String success) {
                stopRecord(false);
            }

            @Override
            public void Error(String error) {
                stopRecord(false);
            }

            @Override
            public void onSpeakBegin() {
                stopRecord(true);
            }
        });
    }

    public void startTTS(String text, boolean rulesPVV) {
        // When true, sends the same message pauseTTS sends and ignores text; otherwise text must
        // be non-null.
        if (rulesPVV) {
            AIUIMessage pauseTtsMsg = new AIUIMessage(27, 2, 0, null, null);
            sendMessage(pauseTtsMsg);
        } else {
            /**
             * 标签tag使用当前系统时间作识别
             */
            String tag = "@" + System.currentTimeMillis();
            StringBuffer params = new StringBuffer();
            params.append("vcn=").append("x_chongchong");//发音人
            params.append(",speed=").append("50");//语速[0-100]
            params.append(",pitch=").append("50");//语调[0-100]
            params.append(",volume=").append("50");//音量[0-100]
            params.append(",ent=").append("x_tts");//合成引擎
            params.append(",tag=" + tag);
            // text is encoded with the platform default charset.
            AIUIMessage startTTS = new AIUIMessage(27, 1, 0, params.toString(), text.getBytes());
            sendMessage(startTTS);
        }
    }

    public void setsSTOP(boolean stopThread) {
        AIUIMessage wakeupMsg = new AIUIMessage(stopThread ? 5 : 6, 0, 0, "", null);
        sendMessage(wakeupMsg);
        // Only the true branch re-sends the recording message init uses.
        if (stopThread) {
            sendMessage(new AIUIMessage(22, 0, 0, "data_type=audio", null));
        }
    }

    public void setMsgType(boolean msgType) {
        /**
         *  第一个参数是int型，表示消息类型 第二、三个参数是int型，表示消息的参数
         *  第四个参数是String型，表示参数字符串 第五个参数是byte[]数组类型，表示要发送的数据体
         */
        AIUIMessage wakeupMsg = new AIUIMessage(msgType ? 7 : 8, 0, 0, "", null);
        sendMessage(wakeupMsg);
        // 再次开始录音
        AIUIMessage startRecord = new AIUIMessage(22, 0, 0,
                "data_type=audio,pers_param={\"uid\":\"\"},tag=audio-tag", null);
        // Sent after the type 7 or 8 message, with an empty uid and a fixed tag.
        sendMessage(startRecord);
    }

    /**
     * 发送交互超时命令
     */
    public void setInteractTimeout() {
        AIUIMessage textMsg = new AIUIMessage(20, 0, 0, "", null);
        sendMessage(textMsg);
    }

    /**
     * 暂停语音合成
     */

    public void pauseTTS() {
        Logger.d("暂停合成 Pause TTS");
        AIUIMessage wakeupMsg = new AIUIMessage(27, 2, 0, null, null);
        sendMessage(wakeupMsg);
    }

    /**
     * 停止语音合成播放
     */

    public void stopTTS() {
        Logger.d("停止合成播放 Stop TTS");
        AIUIMessage cancelMsg = new AIUIMessage(27, 4, 0, "", null);
        sendMessage(cancelMsg);
    }

    /**
     * 向Agent发送消息
     */
    private void sendMessage(AIUIMessage wakeupMsg) {
        // Without an agent the message is silently discarded, so calls before init or after
        // onDestroy have no effect.
        if (mAgent != null) {
            mAgent.sendMessage(wakeupMsg);
        }
    }

    /**
     * 销毁AIUIAgent 以及语音合成、听写对象
     */
    public void onDestroy() {
        if (mAgent != null) {
            mAgent.destroy();
            // Clearing mAgent lets a later init create a new agent. AudioUtils and IatUtils are
            // destroyed only when an agent existed.
            mAgent = null;
            AudioUtils.getInstance().destroy();
            IatUtils.getInstance().destroy();
        }
    }
}
