/*
 * A marker with no fields; only its type reaches receivers.
 */
package com.tallavia.android.event;

public class FeedBackEvent {
}
