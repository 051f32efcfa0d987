// Stand-in for the ID-card camera screen (win.smartown.android.library.certificateCamera.CameraActivity).
// The real one photographs a card with the camera; here the photo comes from a feed that a run or a
// test fills (CameraActivity.feed, an image file path). The screen shows nothing: it copies the next
// fed photo into its output folder and answers with that copy (result code 20), or cancels when the
// feed is empty.
package win.smartown.android.library.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class CameraActivity extends Activity {

    public static final int REQUEST_CODE = 19;
    public static final int RESULT_CODE = 20;
    private static final String EXTRA_RESULT = "result";
    private static final String PICTURE = "certificate.jpg";

    private static final Queue<String> FEED = new ArrayDeque<>();

    /** Feed: the image file the next photo is taken from. */
    public static synchronized void feed(String imagePath) {
        FEED.add(imagePath);
    }

    private static synchronized String nextPhoto() {
        return FEED.poll();
    }

    /**
     * Opens the camera; the answer comes to onActivityResult(19, 20, data). The card type changes
     * nothing here.
     */
    public static void openCertificateCamera(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE);
    }

    /** The photo's path in an answer, or null. */
    public static String getResult(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT);
    }

    /** The folder the photos are kept in. */
    public static String getOutPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "certificateCamera");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Deletes the kept photo. */
    public static void delete() {
        new File(getOutPath(), PICTURE).delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String photo = nextPhoto();
        if (photo == null) {
            setResult(RESULT_CANCELED);
        } else {
            File out = new File(getOutPath(), PICTURE);
            try (InputStream in = new FileInputStream(photo); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
                setResult(RESULT_CODE, new Intent().putExtra(EXTRA_RESULT, out.getPath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
