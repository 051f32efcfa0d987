// Stand-in for the map engine's simulated-walk node (com.midaza.gl); the stand-in simulates no walk.
package com.midaza.gl.navigation.entity;

public class NodeInfo {
}
