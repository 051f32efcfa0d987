// Stand-in for iFlytek AIUI (com.iflytek.aiui): a command to the agent. The agent acts on its type
// alone.
package com.iflytek.aiui;

public class AIUIMessage {
    public final int msgType;

    public AIUIMessage(int msgType, int arg1, int arg2, String params, byte[] data) {
        this.msgType = msgType;
    }
}
