/*
 * Carries no data, so an instance signals only by its type.
 */
package com.widget.lib.event;

public class LoginSuccessEvent {
}
