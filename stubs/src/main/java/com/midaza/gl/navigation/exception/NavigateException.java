// Stand-in for the map engine's route error (com.midaza.gl).
package com.midaza.gl.navigation.exception;

public class NavigateException extends Exception {
    public NavigateException(String message) {
        super(message);
    }
}
