package com.widget.lib.event;

/**
 * A screen needs a login; event says which screen to go on to afterwards.
 */
public class LoginCheckEvent {
    private final int event;

    public LoginCheckEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
