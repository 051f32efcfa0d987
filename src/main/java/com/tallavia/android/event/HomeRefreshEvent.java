/*
 * It holds no state, so the type alone asks for the refresh.
 */
package com.tallavia.android.event;

public class HomeRefreshEvent {
}
