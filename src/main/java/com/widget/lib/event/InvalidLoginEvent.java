package com.widget.lib.event;

/**
 * The login is no longer valid (HTTP 401); message says why.
 */
public class InvalidLoginEvent {
    private final String message;

    public InvalidLoginEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
