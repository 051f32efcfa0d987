/*
 * Singleton that plays raw audio resources through one lazily created MediaPlayer. play resets the
 * player and prepares asynchronously; onPrepared sets hasPrepared, notifies the PlayerInterface
 * and starts playback, and hasPrepared gates start, pause and seekTo. Completion, error, release
 * and the next play clear the flag; ConfigAIUI.mContext must be set before play.
 */
package com.example.aiuilibrary.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.example.aiuilibrary.ConfigAIUI;
import com.example.aiuilibrary.interfaces.PlayerInterface;

import java.io.IOException;

public class MyPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private static MyPlayer myPlayer;
    private MediaPlayer mPlayer;
    private PlayerInterface playerInterface;
    private boolean hasPrepared;

    public static MyPlayer getInstance() {
        if (myPlayer == null) {
            synchronized (MyPlayer.class) {
                if (myPlayer == null) {
                    myPlayer = new MyPlayer();
                }
            }
        }
        return myPlayer;
    }

    /**
     * Registers this object for error, completion and prepared events once per new player.
     */
    private void initIfNecessary() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnPreparedListener(this);
        }
    }

    public void play(int audioId, PlayerInterface playerInterface) {
        // Cleared first so start, pause and seekTo do nothing while the new source is preparing.
        hasPrepared = false;
        this.playerInterface = playerInterface;
        initIfNecessary();
        try {
            // reset returns a reused player to the idle state so setDataSource is allowed.
            mPlayer.reset();
            AssetFileDescriptor assetFileDescriptor = ConfigAIUI.mContext.getResources().openRawResourceFd(audioId);
            mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mPlayer.prepareAsync();
            assetFileDescriptor.close();
        } catch (IOException ex) {
            // The failure is only printed; no callback fires and hasPrepared stays false.
            ex.printStackTrace();
        }
    }

    public void start() {
        if (mPlayer != null && hasPrepared) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null && hasPrepared) {
            mPlayer.pause();
        }
    }

    public void seekTo(int milli) {
        if (mPlayer != null && hasPrepared) {
            mPlayer.seekTo(milli);
        }
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(surfaceHolder);
        }
    }

    public void release() {
        boolean wasPrepared = hasPrepared;
        hasPrepared = false;
        if (mPlayer != null) {
            // stop runs only after preparation; release always runs and mPlayer is nulled, so the
            // next play builds a new player.
            if (wasPrepared) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        hasPrepared = true;
        if (playerInterface != null) {
            playerInterface.onPrepared(mp);
        }
        // Playback starts automatically right after the prepared callback.
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        hasPrepared = false;
        if (playerInterface != null) {
            playerInterface.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hasPrepared = false;
        if (playerInterface != null) {
            playerInterface.error(mp);
        }
        // Returning false makes MediaPlayer also call onCompletion, so the listener gets error and
        // then onCompletion.
        return false;
    }
}
