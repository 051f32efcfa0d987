/*
 * Handles each AIUI engine event. A result event is decoded with the charset named in its info and
 * sent by its sub kind either to dictation text joining or to semantic parsing, which builds a
 * SemanticResult for the callback listener. Error events become descriptions; state, wake and
 * sleep events update mAIUIState; and a wake or sleep plays a ring through the shared MyPlayer at
 * most once per wake cycle. Wake rings and speech synthesis call stopRecord on the AIuIUtil
 * singleton with true as audio starts and false when it ends or fails. After any event, states 4,
 * 0 and 6 are reported to the listener.
 */
package com.example.aiuilibrary;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.aiuilibrary.interfaces.AIUILCallbackListener;
import com.example.aiuilibrary.interfaces.PlayerInterface;
import com.example.aiuilibrary.mode.Answer;
import com.example.aiuilibrary.mode.IatText;
import com.example.aiuilibrary.mode.Info;
import com.example.aiuilibrary.mode.SemanticResult;
import com.example.aiuilibrary.util.AIuIUtil;
import com.example.aiuilibrary.util.FastJsonUtils;
import com.example.aiuilibrary.util.MyPlayer;
import com.example.aiuilibrary.util.ValidateHelper;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AIUI 回调
 */
public class AIUIListenerImp implements AIUIListener {
    /**
     * Gets results, errors and state reports. It is used in onEvent without a null check, so the
     * constructor must be given a non-null listener.
     */
    private AIUILCallbackListener listener;
    /**
     * Holds the last state code seen. Wake sets 4, automatic sleep sets 0 and forced sleep sets 6.
     * Other values come straight from the arg1 of state events.
     */
    private int mAIUIState = 1; // AIUI状态；默认值1为闲置状态
    private MyPlayer player;   //播放工具类
    /**
     * True from a wake until the next sleep. It stops repeated wake events from replaying the wake
     * ring, and it lets the sleep ring play only after a wake.
     */
    private boolean isshow=false;
    /**
     * Dictation word segments gathered across partial results until a fragment marked last
     * arrives. Each wake clears it, so text from an earlier session is never joined.
     */
    private List<IatText.WsBean> wsBeanList = new ArrayList<>();

    public AIUIListenerImp(AIUILCallbackListener listener) {
        this.listener = listener;
        player = MyPlayer.getInstance();
    }

    @Override
    public void onEvent(AIUIEvent event) {
        switch (event.eventType) {
            //结果事件
            case 1:
                // Event info is JSON whose data holds params and content. sub names the result
                // kind, dte is the text charset, and cnt_id is the key of the bytes in event.data.
                // This parse sits outside the try, so bad info is not caught here.
                Info.DataBean dataBean = JSON.parseObject(event.info, Info.class).getData();
                Info.DataBean.ParamsBean paramsBean = dataBean.getParams();
                Info.DataBean.ContentBean contentBean = dataBean.getContent();
            try {
                // pcm content is raw audio and is skipped. Any other dte is used as a charset
                // name, so an unknown name throws and ends in the catch below.
                if (!"pcm".equalsIgnoreCase(contentBean.getDte())) {
                    byte[] buffer = event.data.getByteArray(contentBean.getCnt_id());
                    String content = new String(buffer, contentBean.getDte());//结果
                    Logger.json(content);
                    Logger.i(paramsBean.getSub() + "=======" + contentBean.getDte());
                    if (!TextUtils.isEmpty(content)) {
                        // Only iat and nlp are handled; other kinds are logged and dropped. A null
                        // sub makes the string switch throw into the catch.
                        switch (paramsBean.getSub()) {
                            case "iat":
                                getIatText(content);    // 部分语音结果
                                break;
                            case "nlp":
                                getData(content); //nlp结果
                                break;
                        }
                    }
                }
            }catch (Throwable e){
                // Any decode or parse failure is printed and swallowed, so the listener gets no
                // callback for that result.
                e.printStackTrace();
            }
                break;
            //错误事件
            case 2:
                // arg1 is the error code. Codes that getError does not list still reach the
                // listener, with an empty description.
                listener.onCallbackError(event.arg1, getError(event.arg1));
                break;
            //状态事件
            case 3:
                // arg1 replaces the stored state as it is.
                mAIUIState = event.arg1;
                break;
            //唤醒事件
            case 4:
                // arg1 is copied to a final local so the ring callbacks can still read it after
                // onEvent has returned.
                final int type = event.arg1;
                mAIUIState = 4;
                // The state is set and the list cleared on every wake, but the ring and its
                // callbacks run only for the first wake after a sleep.
                wsBeanList.clear();
                if (!isshow) {
                    isshow=true;
                    player.play(R.raw.vui_wakeup_ring, new PlayerInterface() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            // Called with true as the wake ring begins.
                            AIuIUtil.getInstance().stopRecord(true);
                        }

                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // Type 0 speaks a random interaction line from ConfigAIUI and does not
                            // call stopRecord. Any other type calls stopRecord(false) once the
                            // ring ends.
                            if (type == 0) {
                                // 使用非唤醒词唤醒,播报随机语句等待询问
                                AIuIUtil.getInstance().speakText(ConfigAIUI.getInteraction());
                            }else{
                                AIuIUtil.getInstance().stopRecord(false);
                            }
                        }

                        @Override
                        public void error(MediaPlayer player) {
                            // A ring that fails to play still calls stopRecord(false), the same as
                            // a finished ring for a nonzero wake type.
                            AIuIUtil.getInstance().stopRecord(false);
                        }
                    });
                }
                break;
            //休眠事件
            case 5:
                // The success ring plays only if a wake set isshow since the last sleep. Its
                // callbacks are empty, so sleep never calls stopRecord.
                if (isshow) {
                    isshow = false;
                    player.play(R.raw.vui_success_ring, new PlayerInterface() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                        }

                        @Override
                        public void onCompletion(MediaPlayer player) {
                        }

                        @Override
                        public void error(MediaPlayer player) {
                        }
                    });
                }

                // Sleep arg1 0 gives state 0 and arg1 1 gives state 6. Any other value keeps the
                // old state, which can still be 4 and is then reported as open.
                switch (event.arg1) {
                    case 0:
                        // 自动休眠
                        mAIUIState = 0;
                        break;
                    case 1:
                        // 外部强制休眠
                        mAIUIState = 6;
                        break;
                    default:
                        break;
                }
                break;
            //开启录音事件
            case 11:
                Logger.i("已开始录音");
                break;
            case 12:
                Logger.i("已停止录音");
                break;
            //语音合成事件
            case 15:
                // arg1 is the playback step. Start, pause and resume call stopRecord(true),
                // completion calls stopRecord(false), and progress only logs.
                switch (event.arg1) {
                    case 1:
                        Logger.i("开始播放");
                        AIuIUtil.getInstance().stopRecord(true);
                        break;
                    case 2:
                        Logger.i("暂停播放");
                        AIuIUtil.getInstance().stopRecord(true);
                        break;
                    case 3:
                        Logger.i("恢复播放");
                        AIuIUtil.getInstance().stopRecord(true);
                        break;
                    case 4:
                        // percent is read from the event's data bundle and only logged.
                        Logger.i("播放进度为" + event.data.getInt("percent"));
                        break;
                    case 5:
                        Logger.i("播放完成");
                        AIuIUtil.getInstance().stopRecord(false);
                        break;
                }
                break;
            default:
                break;
        }
        // Engine states 1 to 3 never notify. Because mAIUIState persists, every later event of any
        // type fires this again while the state stays 4, 0 or 6.
        if (mAIUIState == 4 || mAIUIState == 0 || mAIUIState == 6) {
            listener.onCallbackCurrentState(getBooleanOpen(mAIUIState), getDescription(mAIUIState));
        }
    }

    /**
     * Content is JSON whose text field holds a dictation fragment, and its ls flag marks the last
     * fragment. For example, fragments A and B with ls false and then C with ls true log the
     * joined text of A, B and C once, then clear the list. The joined text is only logged and is
     * never passed to the listener.
     */
    private void getIatText(String content) throws JSONException {
        JSONObject jsonObjectIatText = new JSONObject(content);
        String text = jsonObjectIatText.optString("text");
        // Empty or missing text leaves the list unchanged.
        if (TextUtils.isEmpty(text)) return;
        IatText iatText = FastJsonUtils.toBean(text, IatText.class);
        //文本拼接
        if (iatText != null) {
            // A null bean from FastJsonUtils is ignored. Non-last fragments are only appended.
            if (iatText.isLs()) {
                wsBeanList.addAll(iatText.getWs());
                Logger.i("===========IatText==============" + IatText.getIatText(wsBeanList));
                wsBeanList.clear();
            } else {
                wsBeanList.addAll(iatText.getWs());
            }
        }
    }

    //nlp结果
    private void getData(String content) throws JSONException {
        // Reads the intent object from nlp content and turns it into one SemanticResult for
        // onCallbackSuccess. A nonzero rc gives a fallback with a random lastGuard line. Otherwise
        // the service name picks the type and its fields, and an answer text, when present, fills
        // text last. A JSONException thrown here ends in onEvent's catch with no callback.
        JSONObject jsonObjectNlpText = new JSONObject(content);
        // optString returns the intent object as a string. If it is empty or {}, the method
        // returns without calling the listener.
        String servicedata = jsonObjectNlpText.optString("intent");
        //内容
        if (TextUtils.isEmpty(servicedata) || "{}".equalsIgnoreCase(servicedata)) return;
        Answer answerData = JSON.parseObject(servicedata, Answer.class);
        if (answerData != null) {
            // tvText is set from the intent text on every path.
            SemanticResult result = new SemanticResult();
            result.tvText = answerData.getText();
            JSONObject jsonObject = new JSONObject(servicedata);
            // A nonzero rc means the input was not understood. isPoen is set, type is 0, and text
            // is a random fallback line.
            if (answerData.getRc() != 0) {
                result.isPoen = true;
                result.type = 0;
                result.text = ConfigAIUI.getLastGuard();
            } else {
                JSONObject valuesJsonObject = null;
                // Only the first slot of the first semantic entry is read. Its value goes to
                // normValue, and the slot object is kept for the v1 and time services, which read
                // its normValue field.
                if (jsonObject.has("semantic")) {
                    JSONObject data = jsonObject.getJSONArray("semantic").getJSONObject(0);
                    if (data.has("slots")) {
                        JSONArray slots = data.getJSONArray("slots");
                        if (slots != null && slots.length() >= 1) {
                            valuesJsonObject = slots.getJSONObject(0);
                            if (valuesJsonObject != null)
                                result.normValue = valuesJsonObject.getString("value");
                        }
                    }
                }
                // The service name picks the result type. Unlisted services get type 0 with no
                // fallback text.
                switch (answerData.getService()) {
                    case "mapU":
                        if (jsonObject.has("data")) {
                            result.type = 1;
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data.has("result")) {
                                JSONObject jsonObjectResult = data.getJSONArray("result").getJSONObject(0);
                                if (jsonObjectResult.has("location")) {
                                    // location is split on the comma and passed reversed, so
                                    // "10,20" gives a Location built with "20" then "10". mapU
                                    // without data falls back as for a nonzero rc.
                                    String[] split = jsonObjectResult.getString("location").split(",");
                                    result.location = new SemanticResult.Location(split[1], split[0]);
                                }
                            }
                        } else {
                            result.isPoen = true;
                            result.type = 0;
                            result.text = ConfigAIUI.getLastGuard();
                        }
                        break;
                    // These three services each set a fixed type (6, 7 and 8) and set tvText
                    // again.
                    case "OS4076753984.01":
                        result.type = 6;
                        result.tvText = answerData.getText();
                        break;
                    case "OS4076753984.02":
                        result.type = 7;
                        result.tvText = answerData.getText();
                        break;
                    case "OS4076753984.03":
                        result.type = 8;
                        result.tvText = answerData.getText();
                        break;
                    // Sets type 4 and the open flag. Any text comes only from the answer below.
                    case "OS4076753984.no":
                        result.type = 4;
                        result.isPoen = true;
                        break;
                    case "OS4076753984.001":
                        result.type = 5;
                        break;
                    // Type 2 needs a slot, and its normValue is read as an int into number. If
                    // there is no slot, the result becomes the type 0 fallback. A non-numeric
                    // normValue throws.
                    case "OS4076753984.v1":
                        result.type = 2;
                        if (valuesJsonObject != null) result.number = valuesJsonObject.getInt("normValue");
                        else {
                            result.isPoen = true;
                            result.type = 0;
                            result.text = ConfigAIUI.getLastGuard();
                        }
                        break;
                    // Type 3 parses the slot's normValue string as a JSON object. If there is no
                    // slot, the result falls back. A missing suggestDatetime leaves time unset.
                    case "OS4076753984.time":
                        result.type = 3;
                        if (valuesJsonObject != null) {
                            JSONObject valuesJsonObjectTime = new JSONObject(valuesJsonObject.getString("normValue"));
                            if (valuesJsonObjectTime.has("suggestDatetime")) {
                                // Example: "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD hh:mm:ss". A
                                // value without "T" keeps the date alone.
                                String[] split = valuesJsonObjectTime.getString("suggestDatetime").split("T");
                                if(ValidateHelper.isNotEmpty(split))
                                    result.time = split.length > 1 ? split[0] + " " + split[1] : split[0];
                            }
                        }else {
                            result.isPoen = true;
                            result.type = 0;
                            result.text = ConfigAIUI.getLastGuard();
                        }
                        break;
                    default:
                        result.type = 0;
                        break;
                }
            }
            // An answer text replaces text, even a fallback line from a nonzero rc. mapU ignores
            // the answer, and LastGuard also sets the open flag.
            if (jsonObject.has("answer")) {
                // The whole intent is parsed again to reach its answer bean.
                Answer answer = JSON.parseObject(jsonObject.toString(), Answer.class);
                Answer.AnswerBean data = answer.getAnswer();
                if (answer != null && data != null) {
                    String service = answerData.getService();
                    switch (service) {
                        case "mapU":
                            break;
                        case "LastGuard":
                            result.isPoen = true;
                            result.text = data.getText();
                            break;
                        default:
                            result.text = data.getText();
                            break;
                    }
                }
            }
            //解析结果
            Logger.i("=======获取解析结果========"+result.toString());
            // Called once for each non-empty intent, fallback results included.
            listener.onCallbackSuccess(result);
        }
    }

    /**
     * Known AIUI error codes get a Chinese description. Any other code returns an empty string,
     * and both are logged.
     */
    private String getError(int error) {
        String description = "";
        switch (error) {
            case 10106:
                description = "参数名称错误,检查配置文件";
                break;
            case 10107:
                description = "参数取值错误,检查配置文件";
                break;
            case 10116:
                description = "云端无对应的 scene 场景参数,检查配置文件";
                break;
            case 10120:
                description = "结果等待超时,参见结果超时处理";
                break;
            case 10145:
                description = "后处理开启，地址未配置";
                break;
            case 10146:
                description = "语义结果超时";
                break;
            case 10147:
                description = "后处理结果超时";
                break;
            case 10407:
                description = "APPID和Key不匹配,检查APPID和Key";
                break;
            case 11210:
                description = "资源appid和应用appid不匹配";
                break;
            case 11214:
                description = "客户端生成unique_id异常";
                break;
            case 11216:
                description = "AIUI授权不足，默认一个APPID有5台授权";
                break;
            case 16005:
                description = "MSC 内部错误";
                break;
            case 20001:
                description = "无有效的网络连接";
                break;
            case 20002:
                description = "网络连接超时";
                break;
            case 20003:
                description = "网络连接发生异常";
                break;
            case 20004:
                description = "无有效的结果";
                break;
            case 20005:
                description = "无匹配结果";
                break;
            case 20006:
                description = "录音失败";
                break;
        }
        Logger.i(error + "========getError===========" + description);
        return description;
    }


    /**
     * Unlisted states return "". The log call runs getBooleanOpen again.
     */
    private String getDescription(int status) {
        // Covers states 0 to 4 and 6, but onEvent asks only for 0, 4 and 6.
        String description = "";
        switch (status) {
            case 1:
                description = "闲置状态，AIUI未开启 STATE_IDLE";
                break;
            case 2:
                description = "AIUI已就绪，等待唤醒";
                break;
            case 3:
                description = "AIUI工作中，可进行交互 STATE_WORKING";
                break;
            case 0:
                description = "自动休眠，即交互超时";
                break;
            case 4:
                description = "AIUI已唤醒,EVENT_WAKEUP";
                break;
            case 6:
                description = "外部强制休眠";
                break;
        }
        Logger.i(getBooleanOpen(status) + "========" + status + "===========" + description);
        return description;
    }


    // 仅唤醒状态为开启
    private boolean getBooleanOpen(int status) {
        // So states 0 and 6 are reported to the listener as closed.
        boolean isOpen = status == 4;
        return isOpen;
    }


}
