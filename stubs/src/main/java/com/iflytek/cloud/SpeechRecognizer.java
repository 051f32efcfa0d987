// Stand-in for the iFlytek speech SDK's dictation recognizer (com.iflytek.cloud; cloud speech
// recognition with native code). It hears the next SpeechFeed turn in place of audio and hands it
// on the main thread as the SDK does: the words as one result, then an empty last result; a fed
// error goes to onError. The session ends with that turn.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        handler.post(this::hear);
        return ErrorCode.SUCCESS;
    }

    private void hear() {
        if (listener == null) return;
        SpeechFeed.Turn turn = SpeechFeed.take(this::hear);
        if (turn == null) return;
        RecognizerListener session = listener;
        listener = null;
        if (turn.error != 0) {
            session.onError(new SpeechError(turn.error));
            return;
        }
        session.onBeginOfSpeech();
        session.onResult(new RecognizerResult(SpeechFeed.words(turn.text, false)), false);
        session.onEndOfSpeech();
        session.onResult(new RecognizerResult(SpeechFeed.words("", true)), true);
    }

    public boolean isListening() {
        return listener != null;
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
