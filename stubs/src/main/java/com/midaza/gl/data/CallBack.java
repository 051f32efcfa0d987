// Stand-in for the map engine's data callback (com.midaza.gl).
package com.midaza.gl.data;

public interface CallBack<T> {
    void onResponse(T result);

    void onFailure(Exception e);
}
