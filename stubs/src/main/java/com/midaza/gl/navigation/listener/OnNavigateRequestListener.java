// Stand-in for the map engine's route request listener (com.midaza.gl).
package com.midaza.gl.navigation.listener;

import com.midaza.gl.navigation.exception.NavigateException;

public interface OnNavigateRequestListener {
    void onRequestFailed(NavigateException e);

    void onRequestSucceed();
}
