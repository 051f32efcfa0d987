/*
 * A SurfaceView that shows the back camera's preview and saves captured JPEGs to an auth_images
 * folder under the app's external files directory. The surface callbacks drive the camera
 * lifecycle: surfaceCreated opens the camera and binds it to the holder, surfaceChanged sets
 * picture and preview sizes matched to the view's aspect ratio and starts the preview, and
 * surfaceDestroyed stops and releases it. takePhoto(listener) saves the bytes to a timestamped
 * file and then notifies the listener. savePath is static, so delete() cleans the folder set by
 * the latest constructed instance.
 */
package com.tallavia.android.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.widget.lib.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机自定义自定义视图
 */

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    /**
     * Degrees used both for the preview display and for the JPEG rotation parameter, so saved
     * photos carry the same rotation as the preview.
     */
    private static final int ORIENTATION = 90;

    private SurfaceHolder mHolder;
    private Camera mCamera;
    private OnSelectListener mListener;
    private boolean isOpen;
    /**
     * Set by each ImageSaver call; holds the file of the most recent capture.
     */
    private File mOutputFile = null;
    /**
     * Internal JPEG callback used by takePhoto(listener); it hands the bytes to ImageSaver.
     */
    private Camera.PictureCallback previewCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            ImageSaver(data);
        }
    };

    /**
     * Static: shared by all instances and by the static delete(); each constructor overwrites it,
     * and it stays null until the first construction.
     */
    private static String savePath;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getScreenMatrix(context);
        mHolder = getHolder();//绑定SurfaceView，取得SurfaceHolder对象
        mHolder.addCallback(this);//SurfaceHolder加入回调接口
        //告诉SurfaceFlinger（系统显示服务）该视图维护自己的缓冲区，而非SurfaceView维护
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // The folder is created at construction so that ImageSaver and delete find it.
        savePath = getContext().getExternalFilesDir(null) + File.separator + "auth_images";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void getScreenMatrix(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * 打开相机并将预览绑定到surface上
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!checkCameraHardware(getContext())) {//是否有相机硬件
            return;
        }
        // Opens only when no camera is held; otherwise isOpen keeps its value from the last open
        // attempt.
        if (mCamera == null) {
            //摄像头
            isOpen = safeCameraOpen(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        // If opening failed, mCamera stays null, so later surfaceChanged and takePhoto calls do
        // nothing.
        if (!isOpen) {//获取失败
            return;
        }
        mCamera.setDisplayOrientation(ORIENTATION);//指定预览方向
        try {
            // Binding must happen before startPreview in surfaceChanged; an IOException is only
            // logged, leaving the camera open but unbound.
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 在surface创建后发生改变时立即被调用，至少会被调用一次
     *
     * @param holder SurfaceHolder
     * @param format int
     * @param width  int
     * @param height int
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {// 开启预览
            // Uses the view's own measured size, not the width and height passed to the callback.
            setCameraParams(getWidth(), getHeight());//设置相机参数
            mCamera.startPreview();//预览图像
        }
    }

    /**
     * 在surface将要被销毁的时候被调用
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCameraAndPreview();
    }

    /**
     * 打开相机
     *
     * @param cameraId 摄像头id
     * @return 是否打开成功
     */
    private boolean safeCameraOpen(int cameraId) {
        boolean qOpened = false;

        try {
            // Releases any camera already held before opening, so this view never holds two Camera
            // objects.
            releaseCameraAndPreview();
            mCamera = Camera.open(cameraId);
            qOpened = (mCamera != null);
        } catch (Exception e) {
            // Any failure, such as a RuntimeException from Camera.open when the camera is busy or
            // permission is missing, is logged and reported as false.
            e.printStackTrace();
        }
        return qOpened;
    }

    /**
     * 释放摄像头资源
     */
    private void releaseCameraAndPreview() {
        if (mCamera != null) {
            //一旦释放了相机对象，必须将其设置为空
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 检测是否拥有相机硬件
     *
     * @param context 上下文
     * @return 检测结果
     */
    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            //没有相机
            return false;
        }
    }

    /**
     * 设置相机参数
     */
    private void setCameraParams(int w, int h) {

        Logger.i(getWidth() + "==================setCameraParams1============" + getHeight());

        // All changes go into one Parameters object and are applied together by the single
        // setParameters call at the end.
        Camera.Parameters params = mCamera.getParameters();

        //设置相机的横纵比 大小
        Camera.Size size = getPreviewSize(params.getSupportedPictureSizes(), w, h);
        if (size == null) {
            size = params.getPictureSize();
        }
        params.setPictureSize(size.width, size.height);
        Logger.i(size.width + "==================拍摄尺寸 picSize============" + size.height);

        // Preview size is left as the camera default when no candidate is found.
        Camera.Size previewSize = getPreviewSize(params.getSupportedPreviewSizes(), w, h);
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
            Logger.i(previewSize.width + "==================预览 picSize============" + previewSize.height);
        }
        /*设置照片质量*/
        params.setJpegQuality(100);

        //设置照片的输出格式:jpg
        params.setPictureFormat(ImageFormat.JPEG);
        //设置聚焦模式为连续自动聚焦
        if (params.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // Continuous picture focus is set only if listed as supported; otherwise the current
            // focus mode stays.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setDisplayOrientation(ORIENTATION);//设置屏幕显示旋转方向

        mCamera.setParameters(params);
    }

    /**
     * 自动聚焦回调，不做处理
     *
     * @param success 是否聚焦成功
     * @param camera  相机
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * 拍照
     */
    public void takePhoto(OnSelectListener listener) {
        // The listener is stored before the null check, so it is kept even when no camera is open
        // and no photo is taken.
        mListener = listener;
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                // setRotation affects the JPEG output, not the preview.
                params.setRotation(ORIENTATION);
                mCamera.setParameters(params);

                // Only the JPEG callback is passed; shutter and raw are null. takePicture stops
                // the preview, which ImageSaver restarts. A RuntimeException here is logged and
                // the listener is not called.
                mCamera.takePicture(null, null, previewCallback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Variant for callers that handle the bytes themselves: nothing is saved, the preview is not
     * restarted here, and a RuntimeException reaches the caller.
     */
    public void takePhoto(Camera.PictureCallback previewCallback) {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            params.setRotation(ORIENTATION);
            mCamera.setParameters(params);

            mCamera.takePicture(null, null, previewCallback);
        }
    }


    public interface OnSelectListener {
        void onFinish(File file);
    }

    private String getPath() {
        // Builds <savePath>/<currentTimeMillis>.jpg, so each capture gets a name from its capture
        // time.
        return getOutPath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public String getOutPath() {
        return savePath;
    }

    private void ImageSaver(byte[] data) {
        // Restarts the preview first, because takePicture stopped it, so the view shows live
        // images again even if saving fails.
        mCamera.startPreview();
        FileOutputStream os = null;
        boolean saved = false;
        try {
            mOutputFile = new File(getPath());
            File parentFile = mOutputFile.getParentFile();
            // Recreates the folder in case it was removed after construction.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            os = new FileOutputStream(mOutputFile);
            os.write(data, 0, data.length);
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The listener is notified only when the write completed.
            if (mListener != null && saved) {
                mListener.onFinish(mOutputFile);
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*删除历史图片*/
    public static boolean delete() {
        // Removes only plain files directly inside the folder; subfolders stay. Returns true once
        // the folder was listed, even if some deletions failed.
        File file = new File(savePath);
        if (!file.exists()) return false;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        Logger.i("删除文件成功：" + f.getPath());
                        f.delete();
                    }
                }
            } else {
                // listFiles returns null when the directory cannot be read.
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private Camera.Size getPreviewSize(List<Camera.Size> ppsfv, int screenWidth,
                                       int screenHeight) {

        // 按照当前的屏幕高宽比（预览旋转90度），返回最佳的预览尺寸
        float targetRatio = screenHeight * 0.2f / (screenWidth * 0.2f);

        List<Camera.Size> sizes = new ArrayList<>();
        for (Camera.Size size : ppsfv) {
            Logger.i(size.width + "==================getPreviewSize============" + size.height);
            float ratio = size.width * 0.2f
                    / (size.height * 0.2f);
            // Exact float equality: only sizes whose ratio computes to the very same float as the
            // target are kept.
            if (ratio == targetRatio) {
                sizes.add(size);
            }
        }

        Camera.Size optimalSize = null;

        if (!sizes.isEmpty()) {
            for (Camera.Size size : sizes) {
                // A size is skipped only if it is no shorter and no wider than the current pick;
                // otherwise it replaces the pick, so the result depends on list order: 1920x1080
                // followed by 1280x720 ends on 1280x720.
                if (optimalSize != null && size.height >= optimalSize.height
                        && optimalSize.width >= size.width) {
                    continue;
                }
                optimalSize = size;
            }
        } else {
            // Fallback when nothing matches exactly: only sizes at least 1000 wide count, and
            // those with the smallest ratio difference are kept, ties included.
            float minDiff = 100.0f;
            List<Camera.Size> temps = new ArrayList<>();

            for (Camera.Size size : ppsfv) {
                if (size.width < 1000) {//拍摄尺寸不要太小
                    continue;
                }
                float ratio = size.width * 1.0f
                        / (size.height * 1.0f);
                float absDiff = ratio - targetRatio;
                if (Math.abs(absDiff) < minDiff) {
                    minDiff = Math.abs(absDiff);
                    temps.clear();
                    temps.add(size);
                    continue;
                }
                if (Math.abs(absDiff) == minDiff) {
                    temps.add(size);
                }
            }
            // Picks the tallest of the closest-ratio sizes; the result stays null when no size is
            // 1000 wide or more, which setCameraParams handles.
            int maxHeight = 0;
            for (Camera.Size size : temps) {
                if (size.height > maxHeight) {
                    maxHeight = size.height;
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }
}
