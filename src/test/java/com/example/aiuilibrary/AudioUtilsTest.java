/*
 * Checks that a text spoken from inside another text's Success callback starts only after the
 * first one has finished. Each Recorder logs its begin, Success and Error events, tagged with its
 * text, into one shared list.
 */
package com.example.aiuilibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.aiuilibrary.interfaces.SynthesizerInterface;
import com.example.aiuilibrary.util.AudioUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioUtilsTest {

    /** Spoken messages: the next text starts on the first one's Success, as NavMessageManager's queue does. */
    @Test
    public void twoTextsSpokenInARowCompleteInOrder() {
        ConfigAIUI.init(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        // The second speakText is called from the first Recorder's next runnable, so it starts
        // during the first text's Success.
        AudioUtils.getInstance().speakText("前方右转", new Recorder("前方右转", heard,
                () -> AudioUtils.getInstance().speakText("到达目的地", new Recorder("到达目的地", heard, null))));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Both begins and both Successes must appear in exactly this order; an Error or an overlap
        // would give a different list.
        assertEquals(Arrays.asList("begin 前方右转", "Success 前方右转", "begin 到达目的地", "Success 到达目的地"), heard);
    }

    private static class Recorder implements SynthesizerInterface {
        private final String text;
        private final List<String> heard;
        private final Runnable next;

        Recorder(String text, List<String> heard, Runnable next) {
            this.text = text;
            this.heard = heard;
            this.next = next;
        }

        @Override
        public void Success(String success) {
            heard.add("Success " + text);
            // next runs after Success is logged, so the chained text's begin lands after it.
            if (next != null) next.run();
        }

        @Override
        public void Error(String error) {
            heard.add("Error " + text);
        }

        @Override
        public void onSpeakBegin() {
            heard.add("begin " + text);
        }
    }
}
