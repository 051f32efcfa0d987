/*
 * Declares a public class in the connection package with no members.
 */
package com.midaza.positionsdk.positioning.net.connection;

public class UrlConnection {
}
