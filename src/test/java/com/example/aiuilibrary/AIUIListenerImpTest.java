/*
 * Robolectric tests that queue utterances and engine responses in SpeechFeed, trigger a wake-up
 * through AIuIUtil, and run the main looper ahead. They then check what reached the three listener
 * callbacks. Each callback appends to its own list, so the assertions can read the order and count
 * of results, errors and state changes.
 */
package com.example.aiuilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.aiuilibrary.interfaces.AIUILCallbackListener;
import com.example.aiuilibrary.mode.SemanticResult;
import com.example.aiuilibrary.util.AIuIUtil;
import com.iflytek.cloud.SpeechFeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AIUIListenerImpTest {
    /**
     * Filled by the listener registered in setUp; JUnit makes a new test instance for each test
     * method, so these lists start empty every time.
     */
    private final List<SemanticResult> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final List<Boolean> states = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // the rings are 150 ms long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // Clearing the feed drops any utterances still queued from an earlier test.
        SpeechFeed.clear();
        ConfigAIUI.init(context);
        AIuIUtil.getInstance().init(context, new AIUILCallbackListener() {
            @Override
            public void onCallbackCurrentState(boolean successType, String stateName) {
                states.add(successType);
            }

            @Override
            public void onCallbackSuccess(SemanticResult semanticResult) {
                results.add(semanticResult);
            }

            @Override
            public void onCallbackError(int code, String msg) {
                errors.add(code + " " + msg);
            }
        });
    }

    @After
    public void tearDown() {
        // Tears down the AIuIUtil singleton, so each test's setUp initialises it again.
        AIuIUtil.getInstance().onDestroy();
    }

    private void talk() {
        AIuIUtil.getInstance().setMsgType(true); // the voice panel's wake-up
        // Ten simulated seconds let the wake-up, the rings and every queued utterance run through
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Voice assistant: a place asked for comes back as a destination with its point (lat, lng). */
    @Test
    public void fedUtteranceComesBackAsSemanticResult() {
        SpeechFeed.say("我要去人民广场", "{\"service\":\"mapU\",\"semantic\":[{\"slots\":[{\"value\":\"人民广场\"}]}],"
                + "\"data\":{\"result\":[{\"location\":\"121.47,31.23\"}]},\"answer\":{\"text\":\"为你找到人民广场\"}}");
        talk();

        // The first state callback must report success before any result is checked.
        assertTrue(states.get(0));
        assertEquals(1, results.size());
        SemanticResult result = results.get(0);
        assertEquals("我要去人民广场", result.tvText);
        assertEquals("人民广场", result.normValue);
        assertEquals(1, result.type);
        assertFalse(result.isPoen);
        // The location string lists longitude first, so "121.47,31.23" splits into longitude
        // 121.47 and latitude 31.23.
        assertEquals("31.23", result.getLocation().latitude);
        assertEquals("121.47", result.getLocation().longitude);
    }

    /** An engine error reaches onCallbackError with its description. */
    @Test
    public void engineErrorReachesErrorPath() {
        SpeechFeed.fail(20001);
        talk();

        // The error text is the engine's code, a space and its message, as built in
        // onCallbackError.
        assertEquals(Arrays.asList("20001 无有效的网络连接"), errors);
        assertTrue(results.isEmpty());
    }

    /** Skills: a time is reformatted, a list choice gives its number, and no skill ends the turn with a last-guard line. */
    @Test
    public void skillsAndFallback() {
        SpeechFeed.say("明天上午九点", "{\"service\":\"OS4076753984.time\",\"semantic\":[{\"slots\":[{\"value\":\"明天上午九点\","
                + "\"normValue\":\"{\\\"suggestDatetime\\\":\\\"2030-05-06T09:00:00\\\"}\"}]}],\"answer\":{\"text\":\"好的\"}}");
        SpeechFeed.say("第二个", "{\"service\":\"OS4076753984.v1\",\"semantic\":[{\"slots\":[{\"value\":\"二\",\"normValue\":\"2\"}]}]}");
        // This utterance has no response JSON, so no skill matches it; it is the fallback case
        // checked last.
        SpeechFeed.say("唱首歌");
        talk();

        assertEquals(3, results.size());
        assertEquals(3, results.get(0).type);
        // The slot's suggested datetime comes back with the T between date and time replaced by a
        // space.
        assertEquals("2030-05-06 09:00:00", results.get(0).time);
        assertEquals("好的", results.get(0).text);
        assertEquals(2, results.get(1).type);
        // The normValue string "2" becomes the int number 2.
        assertEquals(2, results.get(1).number);
        SemanticResult fallback = results.get(2);
        assertEquals("唱首歌", fallback.tvText);
        assertTrue(fallback.isPoen);
        assertEquals(0, fallback.type);
        // The assertion accepts any entry of the lastGuard_st array rather than one fixed line.
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.lastGuard_st)).contains(fallback.text));
    }
}
