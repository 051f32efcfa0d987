// Stand-in for the map engine's navigation factory (com.midaza.gl).
package com.midaza.gl.navigation;

public class NavigateFactory {

    public static INavigateManager createNavigateManager(String appKey) {
        return new StraightLineNavigateManager();
    }
}
