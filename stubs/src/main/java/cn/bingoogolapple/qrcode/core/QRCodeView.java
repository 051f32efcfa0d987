// Stand-in for the BGA QR code scanner view (cn.bingoogolapple.qrcode.core.QRCodeView). The real
// one decodes camera frames; there is no camera here, so the codes come from a feed that a run or
// a test fills (QRCodeView.feed). While the camera is started and spotting, the view hands the next
// fed code to its delegate on the main thread, then stops spotting until startSpot is called again,
// as after a real decode. An empty feed means nothing is in front of the camera.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Queue;

public class QRCodeView extends FrameLayout {

    /** Codes waiting to be "seen", oldest first. */
    private static final Queue<String> FEED = new ArrayDeque<>();
    /** The view that is spotting now, if any. */
    private static QRCodeView spotting;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOn;

    public QRCodeView(Context context) {
        super(context);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Feed: puts a code in front of the camera; a spotting scanner reads it. */
    public static void feed(String code) {
        FEED.add(code);
        if (spotting != null) {
            spotting.deliver();
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
        deliver();
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
        stopSpot();
    }

    public void showScanRect() {
    }

    /** Starts recognition, starting the camera first as the library does; a code already fed is read at once. */
    public void startSpot() {
        cameraOn = true;
        spotting = this;
        deliver();
    }

    private void stopSpot() {
        if (spotting == this) {
            spotting = null;
        }
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void deliver() {
        if (spotting != this || !cameraOn || delegate == null || FEED.isEmpty()) {
            return;
        }
        String code = FEED.poll();
        stopSpot();
        handler.post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(code);
            }
        });
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
