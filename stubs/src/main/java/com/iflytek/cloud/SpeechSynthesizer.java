// Stand-in for the iFlytek speech SDK's synthesizer (com.iflytek.cloud; cloud text-to-speech with
// native code). It makes no sound: on the main thread it reports each text's start at once and
// its completion after the time the text takes to say. A new text or stopSpeaking ends the one
// being spoken without further callbacks. Each text begun is kept for a run or a test to take
// (takeSpoken), as a listener would hear it from the speaker.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    /** Time one character takes to say, in ms. */
    static final long MS_PER_CHAR = 250;
    /** Texts begun since the last takeSpoken, oldest first. */
    private static final List<String> SPOKEN = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Token of the callbacks still due for the text being spoken. */
    private final Object speaking = new Object();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(() -> {
            synchronized (SPOKEN) {
                SPOKEN.add(text);
            }
            if (listener != null) {
                listener.onSpeakBegin();
            }
        }, speaking, now);
        if (listener != null) {
            handler.postAtTime(() -> listener.onCompleted(null), speaking, now + text.length() * MS_PER_CHAR);
        }
        return ErrorCode.SUCCESS;
    }

    /** For runs and tests: the texts begun since the last call, oldest first. */
    public static List<String> takeSpoken() {
        synchronized (SPOKEN) {
            List<String> texts = new ArrayList<>(SPOKEN);
            SPOKEN.clear();
            return texts;
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(speaking);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
