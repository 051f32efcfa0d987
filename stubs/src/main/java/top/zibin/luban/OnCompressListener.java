// Stand-in for Luban's (top.zibin, not on Maven Central) callback, called on the main thread for
// each image: onStart, then onSuccess with the resulting file or onError.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
