/*
 * It holds no state; receivers can react only to its arrival.
 */
package com.tallavia.android.event;

public class MapStatusSwitchEvent {
}
