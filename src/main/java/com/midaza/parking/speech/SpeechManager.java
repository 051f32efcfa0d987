/*
 * Provides one shared manager for speech synthesis through a lazily created singleton. Every
 * synthesizer made through createSynthesizer is kept in a list. speak reuses one of them for all
 * its calls. release stops and destroys every tracked synthesizer and clears the list, so the next
 * speak starts a new one; initUtility sets up the speech library with the given app key.
 */
package com.midaza.parking.speech;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpeechManager {
    private static SpeechManager SpeechManager = null;
    private List<SpeechSynthesizer> synthesizers;
    private SpeechSynthesizer speakSynthesizer;

    private SpeechManager() {
        this.synthesizers = new ArrayList<>();
    }

    public static SpeechManager getInstance() {
        if(SpeechManager == null) {
            SpeechManager = new SpeechManager();
        }

        return SpeechManager;
    }

    /**
     * A null context throws before the library is called; each synthesizer that is returned is
     * also recorded so that release can later destroy it.
     */
    public SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if(context == null) {
            throw new NullPointerException("context is not null!");
        } else {
            SpeechSynthesizer synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
            this.synthesizers.add(synthesizer);
            return synthesizer;
        }
    }

    public void initUtility(Context context, String appkey) {
        if(TextUtils.isEmpty(appkey)) {
            throw new NullPointerException("appkey is not null!");
        } else if(context == null) {
            throw new NullPointerException("context is not null!");
        } else {
            // The key reaches the library as the parameter string appid=<appkey>.
            String param = "appid=" + appkey;
            SpeechUtility.createUtility(context, param);
        }
    }

    /**
     * The first call creates a synthesizer that later calls reuse until release.
     */
    public void speak(Context context, String message, SynthesizerListener synthesizerListener) {
        if(this.speakSynthesizer == null) {
            // A null context is passed on as null, so createSynthesizer throws its
            // NullPointerException; speakSynthesizer then stays null and the next call tries
            // again.
            this.speakSynthesizer = this.createSynthesizer(context == null ? null : context.getApplicationContext(), (InitListener)null);
        }
        SpeechSynthesizer speechSynthesizer = this.speakSynthesizer;
        speechSynthesizer.startSpeaking(message, synthesizerListener);
    }

    public void release() {
        if(this.synthesizers.size() > 0) {
            Iterator<SpeechSynthesizer> iterator = this.synthesizers.iterator();

            while(iterator.hasNext()) {
                SpeechSynthesizer speechSynthesizer = iterator.next();
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }
        }

        // Clearing the list after the loop and dropping speakSynthesizer means a later speak
        // creates and tracks a fresh synthesizer instead of reusing a destroyed one.
        this.synthesizers.clear();
        this.speakSynthesizer = null;
    }
}
