/*
 * An empty type, so its arrival is the whole message.
 */
package com.tallavia.android.event;

public class ReserveComfirmEvent {
}
