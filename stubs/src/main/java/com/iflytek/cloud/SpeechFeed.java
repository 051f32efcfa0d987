// Stand-in for the microphone of the iFlytek speech SDK and of AIUI (com.iflytek.cloud,
// com.iflytek.aiui): text in place of audio. A run or a test fills it; the dictation recognizer
// and the AIUI agent take the next turn each time they listen, and one that listens while the
// feed is empty takes the next turn as soon as it is fed.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

public final class SpeechFeed {

    /** One thing the user says, or an engine error in its place. */
    public static final class Turn {
        public final String text;
        /** The cloud's semantics for text, JSON with "text" and "rc" (0: a skill matched). */
        public final String intent;
        /** Engine error code of this turn; 0: none. */
        public final int error;

        private Turn(String text, String intent, int error) {
            this.text = text;
            this.intent = intent;
            this.error = error;
        }
    }

    private static final Deque<Turn> turns = new ArrayDeque<>();
    private static Runnable waiting;

    private SpeechFeed() {
    }

    /** The user says text and the cloud matches no skill to it. */
    public static void say(String text) {
        say(text, "{\"rc\":4}");
    }

    /**
     * The user says text; intent is what the cloud's semantics give for it: "service", and as
     * the skill has them "semantic" ([{"slots":[{"value","normValue"}]}]), "answer" ({"text"}),
     * "data" ({"result":[{"location":"lng,lat"}]}); "rc" is 0 unless given.
     */
    public static void say(String text, String intent) {
        try {
            JSONObject json = new JSONObject(intent);
            json.put("text", text);
            if (!json.has("rc")) json.put("rc", 0);
            add(new Turn(text, json.toString(), 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException(intent, e);
        }
    }

    /** The next turn fails with this engine error code (e.g. 20001: no network). */
    public static void fail(int code) {
        add(new Turn("", null, code));
    }

    public static synchronized void clear() {
        turns.clear();
        waiting = null;
    }

    /** For the stand-ins: the next turn, or null; then onFed runs on the main thread once one is fed. */
    public static synchronized Turn take(Runnable onFed) {
        Turn turn = turns.poll();
        waiting = turn == null ? onFed : null;
        return turn;
    }

    /** For the stand-ins: the dictation result JSON of text, as the recognizer and AIUI give it. */
    public static String words(String text, boolean last) {
        return "{\"sn\":1,\"ls\":" + last + ",\"ws\":["
                + (text.isEmpty() ? "" : "{\"cw\":[{\"w\":" + JSONObject.quote(text) + "}]}") + "]}";
    }

    private static synchronized void add(Turn turn) {
        turns.add(turn);
        if (waiting != null) {
            new Handler(Looper.getMainLooper()).post(waiting);
            waiting = null;
        }
    }
}
