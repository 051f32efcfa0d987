/*
 * Callbacks for MediaPlayer preparation, completion and error events.
 */
package com.example.aiuilibrary.interfaces;

import android.media.MediaPlayer;

public interface PlayerInterface {
    void onCompletion(MediaPlayer mp);

    void error(MediaPlayer mp);

    void onPrepared(MediaPlayer mp);
}
