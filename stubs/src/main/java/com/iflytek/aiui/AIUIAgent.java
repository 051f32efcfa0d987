// Stand-in for the iFlytek AIUI agent (com.iflytek.aiui; a cloud voice assistant with native
// code). States: 1 idle, 2 ready (asleep), 3 working (awake). Commands: 5 start, 6 stop, 7 wake
// up, 8 back to sleep, 20 restart the interaction timer, 22/23 start/stop recording; others are
// ignored. While awake and recording it hears SpeechFeed turns in place of audio, one at a time
// with a pause between them, and reports each as the cloud does: a dictation result (sub "iat",
// {"text":{"ls","ws"}}) and a semantic result (sub "nlp", {"intent":{...}}), or an error event
// carrying a fed error code.
// With no turn for interact.interact_timeout ms of its parameters it falls asleep by itself.
// Events: 1 result, 2 error, 3 state, 4 woken (arg1 0: by command), 5 asleep (arg1 0: timeout,
// 1: by command), 11/12 recording started/stopped; they reach the listener on the main thread.
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.SpeechFeed;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AIUIAgent {
    private static final int STATE_IDLE = 1, STATE_READY = 2, STATE_WORKING = 3;
    /** Pause between two turns, in ms: the app's reply to one turn comes before the next. */
    private static final long PAUSE = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AIUIListener listener;
    private final long interactTimeout;
    private final Runnable timeout = () -> sleep(0);
    private int state;
    private boolean recording;
    private boolean destroyed;

    private AIUIAgent(String params, AIUIListener listener) {
        this.listener = listener;
        long ms = 60000;
        try {
            ms = new JSONObject(params).getJSONObject("interact").getLong("interact_timeout");
        } catch (JSONException e) {
            // parameters without it keep the default
        }
        interactTimeout = ms;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        AIUIAgent agent = new AIUIAgent(params, listener);
        agent.setState(STATE_READY);
        return agent;
    }

    public void sendMessage(AIUIMessage message) {
        if (destroyed) return;
        switch (message.msgType) {
            case 5:
                if (state == STATE_IDLE) setState(STATE_READY);
                break;
            case 6:
                handler.removeCallbacks(timeout);
                setState(STATE_IDLE);
                break;
            case 7:
                if (state == STATE_IDLE) break;
                event(4, 0, "", null);
                setState(STATE_WORKING);
                restartTimer();
                hear();
                break;
            case 8:
                if (state == STATE_WORKING) sleep(1);
                break;
            case 20:
                if (state == STATE_WORKING) restartTimer();
                break;
            case 22:
                if (!recording) {
                    recording = true;
                    event(11, 0, "", null);
                }
                hear();
                break;
            case 23:
                if (recording) {
                    recording = false;
                    event(12, 0, "", null);
                }
                break;
            default:
                break;
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void hear() {
        if (destroyed || state != STATE_WORKING || !recording) return;
        SpeechFeed.Turn turn = SpeechFeed.take(this::hear);
        if (turn == null) return;
        restartTimer();
        if (turn.error != 0) {
            event(2, turn.error, "", null);
        } else {
            result("iat", "{\"text\":" + SpeechFeed.words(turn.text, true) + "}");
            result("nlp", "{\"intent\":" + turn.intent + "}");
        }
        handler.postDelayed(this::hear, PAUSE);
    }

    private void sleep(int arg1) {
        handler.removeCallbacks(timeout);
        event(5, arg1, "", null);
        setState(STATE_READY);
    }

    private void restartTimer() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, interactTimeout);
    }

    private void setState(int state) {
        this.state = state;
        event(3, state, "", null);
    }

    private void result(String sub, String content) {
        Bundle data = new Bundle();
        data.putByteArray("0", content.getBytes(StandardCharsets.UTF_8));
        event(1, 0, "{\"data\":{\"params\":{\"sub\":\"" + sub + "\"},\"content\":{\"dte\":\"utf8\",\"cnt_id\":\"0\"}}}", data);
    }

    private void event(int type, int arg1, String info, Bundle data) {
        AIUIEvent event = new AIUIEvent(type, arg1, info, data);
        handler.post(() -> listener.onEvent(event));
    }
}
