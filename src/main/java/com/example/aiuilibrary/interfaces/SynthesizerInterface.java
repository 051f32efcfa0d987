/*
 * Callbacks for speech synthesis start, successful completion and failure.
 */
package com.example.aiuilibrary.interfaces;

public interface SynthesizerInterface {
    void Success(String success);

    void Error(String error);

    void onSpeakBegin();
}
