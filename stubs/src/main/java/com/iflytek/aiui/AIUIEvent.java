// Stand-in for iFlytek AIUI (com.iflytek.aiui): one event of the agent. A result event's info is
// {"data":{"params":{"sub":"iat"|"nlp"},"content":{"dte":"utf8","cnt_id":key}}} and data holds
// the result's bytes under key.
package com.iflytek.aiui;

import android.os.Bundle;

public class AIUIEvent {
    public final int eventType;
    public final int arg1;
    public final String info;
    public final Bundle data;

    AIUIEvent(int eventType, int arg1, String info, Bundle data) {
        this.eventType = eventType;
        this.arg1 = arg1;
        this.info = info;
        this.data = data;
    }
}
