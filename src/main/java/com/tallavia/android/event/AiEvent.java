/*
 * A marker type with no fields; receivers can react only to its arrival.
 */
package com.tallavia.android.event;

public class AiEvent {
}
