/*
 * Declares an empty public class with no fields or methods.
 */
package com.midaza.positionsdk.positioning;

public class ConfigInner {
}
