// Stand-in for iFlytek AIUI (com.iflytek.aiui; a cloud voice assistant with native code): receives
// the agent's events.
package com.iflytek.aiui;

public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
