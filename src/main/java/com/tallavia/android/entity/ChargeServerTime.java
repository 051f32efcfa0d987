/*
 * Declares an empty class with no fields or methods.
 */
package com.tallavia.android.entity;

public class ChargeServerTime {
}
