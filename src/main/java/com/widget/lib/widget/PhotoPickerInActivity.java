/*
 * Lets an Activity get an image from the camera or the media gallery, optionally pass it through
 * the system crop action to a 640x640 square, and report the resulting file path to an
 * OnResultListener. showPickImage opens a two-item dialog, and each item starts an activity from
 * the host Activity with a request code offset by mBaseCode. The host must forward its
 * onActivityResult here, where the offset selects the step: a gallery pick or camera shot leads to
 * a crop request or straight to the listener, and a crop result goes to the listener. mCameraPath
 * and mProtraitPath carry paths from launch to result, so the same instance must handle both.
 */
package com.widget.lib.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.widget.lib.common.AppPool;
import com.widget.lib.common.PoolingByteArrayOutputStream;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.dialog.PhotoPickerDialog;
import com.widget.lib.utils.BitmapUtils;
import com.widget.lib.utils.FileProvider7;
import com.widget.lib.utils.FileUtils;
import com.widget.lib.utils.IOUtils;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.popwidget.PopMenu;
import com.widget.sun.lib.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 大头像选择处理
 * 
 */
public abstract class PhotoPickerInActivity {
	
	protected PhotoPickerInActivity(){
	}
	
	/**
	 * Uses base code 0, so requests go out as 101 for crop, 102 for gallery and 103 for camera.
	 */
	public static PhotoPickerInActivity getInstance(Activity activity) {
		return new PhotoPickerInActivityImpl(activity);
	}

	/**
	 * Each picker gets a block of ten request codes starting at baseCode*10+100, so several
	 * pickers can share one Activity; e.g. baseCode 2 gives 121, 122 and 123, and only offsets 1
	 * to 3 are used, so blocks for different base codes do not overlap.
	 */
	public static PhotoPickerInActivity getInstance(Activity activity, int baseCode) {
		return new PhotoPickerInActivityImpl(activity, baseCode);
	}
	
	/**
	 * Ignores results whose code is outside this picker's block, so the host can pass every result
	 * through.
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * Crop is on by default; when off, picked or captured images are reported without the crop
	 * step.
	 */
	public abstract void setEnableCrop(boolean enable);
	
	public abstract void showPickImage();
	
	// 大头像操作管理
	public interface OnResultListener {
		/**
		 * Invoked only from onActivityResult, with the crop output, the camera file or the gallery
		 * image's file path depending on mode.
		 */
		public void onGetPhoto(PhotoPickerInActivity picker, String path); // 用户选择或拍照返回路径
	}
	
	public abstract void setResultListener(OnResultListener listener);
	
	static class PhotoPickerInActivityImpl extends PhotoPickerInActivity{
		// 大头像操作用到的常量, REQUEST_CODE
		private final static int REQUEST_CODE_GETIMAGE_BYSDCARD = 1;
		/**
		 * With offset 1 above, these are added to mBaseCode: 1 tags the crop request, 2 the
		 * gallery pick and 3 the camera capture.
		 */
		private final static int REQUEST_CODE_GETIMAGE_BYCROP = 2;
		private final static int REQUEST_CODE_GETIMAGE_BYCAMERA = 3;
		
		private Activity mActivity;
		public OnResultListener mOnResultListener; // 用户操作管理
		/**
		 * Camera shots and crop outputs are both written under this external storage folder.
		 */
		private String mSaveFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PhotoPicker";
		/**
		 * Set by startActionCrop and read when the crop result comes back.
		 */
		private String mProtraitPath;
		/**
		 * Set just before the camera launches; the result handler reads, may rotate and rewrites
		 * this file.
		 */
		private String mCameraPath;
		private boolean mEnableCrop = true;
		private int mBaseCode;
		
		/**
		 * Also places an empty .nomedia marker file in the save folder so media scanners skip it;
		 * an IOException there is only printed.
		 */
		public PhotoPickerInActivityImpl(Activity activity, int baseCode) {
			mActivity = activity;
			mBaseCode = baseCode * 10 + 100;
			String nopicPath = mSaveFolder + File.separator + ".nomedia";
			FileUtils.ensureFolders(nopicPath);
			try {
				new File(nopicPath).createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		public PhotoPickerInActivityImpl(Activity activity) {
			this(activity, 0);
		}
		
		public void setEnableCrop(boolean enable){
			mEnableCrop = enable;
		}
		
		@Override
		public void showPickImage() {
			// Item 0 starts the camera and any other item the gallery.
			final PhotoPickerDialog dialog = new PhotoPickerDialog(mActivity);
			dialog.setItems(new String[] { Res.getString(R.string.take_phote), Res.getString(R.string.choose_from_album) },
					new PopMenu.OnItemClickListener() {
						@Override
						public void onItemClick(int pos) {
							if (pos == 0) {
								startActionCamera();
							} else {
								startImagePick();
							}
						}
					});
			dialog.setBottomText(Res.getString(R.string.cancel));
			dialog.show();
		}
		
		public void setResultListener(OnResultListener listener) {
			mOnResultListener = listener;
		}
		
		private String getCropPath(Uri uri) {
			String ext = ".jpg";
			String path = uri.toString();
			String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String fileName = "";
			if (path.startsWith("file://")) { // 本地文件
				ext = FileUtils.getFileSuffix(path);
			} else if (path.startsWith("content://")) { // 媒体选择
				path = getCotnentPath(uri);
				if (!TextUtils.isEmpty(path)) {
					ext = FileUtils.getFileSuffix(path);
				}
			}
			if (TextUtils.isEmpty(ext)) {
				ext = ".jpg";
			}
			fileName = "crop_" + name + ext;
			return mSaveFolder + File.separator + fileName;
		}
		
		/**
		 * Returns the DATA column of the first row, or null when there is no cursor or no row; the
		 * cursor is closed in both cases.
		 */
		private String getCotnentPath(Uri uri) {
			String path = null;
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			return path;
		}
		
		/**
		 * Does nothing if storage is unmounted. The crop result is written to mProtraitPath
		 * through the output extra instead of being returned as data, so the result handler
		 * reports that path.
		 */
		private void startActionCrop(Uri uri) {
			if (!checkSD()) {
				return;
			}
			mProtraitPath = getCropPath(uri);
			Point outputSize = new Point(640, 640);
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("output", Uri.fromFile(new File(mProtraitPath)));
			intent.putExtra("crop", "true");// 设置允许裁剪
			intent.putExtra("aspectX", outputSize.x); // aspectX aspectY 是宽高的比例
			intent.putExtra("aspectY", outputSize.y);
			intent.putExtra("outputX", outputSize.x); // outputX,outputY 是剪切图片的宽高
			intent.putExtra("outputY", outputSize.y);
			intent.putExtra("return-data", false);
			intent.putExtra("scale", true);// 黑边
			intent.putExtra("scaleUpIfNeeded", true);// 黑边
			mActivity.startActivityForResult(intent, mBaseCode + REQUEST_CODE_GETIMAGE_BYSDCARD);
		}
		
		public void startImagePick() {
			Intent intent;
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			mActivity.startActivityForResult(intent, mBaseCode + REQUEST_CODE_GETIMAGE_BYCROP);
		}
		
		/**
		 * Creates the save folder when missing; callers abort when this shows the not-mounted tip
		 * and returns false.
		 */
		private boolean checkSD() {
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				File path = new File(mSaveFolder);
				if (!path.exists()) {
					path.mkdirs();
				}
				return true;
			} else {
				Tip.show(mActivity, R.string.camera_not_mounted, 0);
				return false;
			}
		}
		
		/**
		 * Any exception while building or starting the capture intent, such as no camera app, is
		 * caught and shown as a tip.
		 */
		public void startActionCamera() {
			if (!checkSD()) {
				return;
			}
			String nameTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String fileName = "camera_" + nameTime + ".jpg";
			mCameraPath = mSaveFolder + File.separator + fileName;
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(mActivity, new File(mCameraPath)));
				intent.putExtra("orientation", 0);
				mActivity.startActivityForResult(intent, mBaseCode + REQUEST_CODE_GETIMAGE_BYCAMERA);
			} catch (Exception e) {
				e.printStackTrace();
				Tip.show(mActivity, R.string.not_found_camera_app, 0);
			}
		}
		
		public static Uri getImageContentUri(Context context, File imageFile) {
			String filePath = imageFile.getAbsolutePath();
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
					new String[] { filePath }, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int id = cursor.getInt(0);
						Uri baseUri = Uri.parse("content://media/external/images/media");
						return Uri.withAppendedPath(baseUri, "" + id);
					}
				} finally {
					cursor.close();
				}
			}
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
		
		// 处理Intent的结果(有些Fragment不触发异步,需要自行处理返回)
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Cancelled or failed results are dropped, so the listener hears nothing.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			switch (requestCode - mBaseCode) {
			case REQUEST_CODE_GETIMAGE_BYSDCARD:
				if (null != mOnResultListener) {
					mOnResultListener.onGetPhoto(this, mProtraitPath);
				}
				break;
			case REQUEST_CODE_GETIMAGE_BYCROP:
				// With crop on, a content URI is cropped directly, while a file URI is first
				// mapped to a MediaStore URI; if that mapping fails, nothing is reported.
				Uri uri = data.getData();
				if (mEnableCrop) {
					if (uri.toString().startsWith("content://")) { // 媒体选择
						startActionCrop(uri);
					} else if (uri.toString().startsWith("file://")) {
						String path = data.getData().getPath();
						Uri photoUri = getImageContentUri(mActivity, new File(path));
						if (photoUri != null) {
							startActionCrop(photoUri);
						}
					}
				} else {
					if (null != mOnResultListener) {
						if (uri.toString().startsWith("content://")) { // 媒体选择
							String path = getCotnentPath(uri);
							if (!TextUtils.isEmpty(path)) {
								mOnResultListener.onGetPhoto(this, path);
							}
						} else if (uri.toString().startsWith("file://")) {
							String path = data.getData().getPath();
							mOnResultListener.onGetPhoto(this, path);
						}
					}
				}
				break;
			case REQUEST_CODE_GETIMAGE_BYCAMERA:
				if (mEnableCrop) {
					// A positive orientation triggers a background re-decode at 640x640 rotated by
					// that value and an in-place JPEG rewrite, behind a non-cancelable dialog; the
					// break below skips the direct crop.
					int orientation = BitmapUtils.getExifOrientation(mCameraPath);
					if (orientation > 0) {
						final LoadingDialog dialog = new LoadingDialog(mActivity);
						dialog.setMsgText("图片处理中");
						dialog.setCancelable(false);
						dialog.show();
						final int degree = orientation;
						RunUtils.runThread(new Runnable() {
							@Override
							public void run() {
								long startTime = System.currentTimeMillis();
								Bitmap bitmap = BitmapUtils.decodeSampledBitmap(mCameraPath, 640, 640, false, degree);
								PoolingByteArrayOutputStream outStream = new PoolingByteArrayOutputStream(AppPool.sLargeByteArrayPool, 20480);
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
								final byte[] cache = outStream.toByteArray();
								FileUtils.writeDataToFile(mCameraPath, cache);
								IOUtils.closeCloseable(outStream);
								Logger.i("use time = %d", System.currentTimeMillis() - startTime);
								// Back on the UI thread the dialog closes and the rewritten file
								// is registered and cropped.
								RunUtils.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										dialog.dismiss();
										Uri photoUri = getImageContentUri(mActivity, new File(mCameraPath));
										if (photoUri != null) {
											startActionCrop(photoUri);
										}
									}
								});
							}
						});
						break;
					}
					Uri photoUri = getImageContentUri(mActivity, new File(mCameraPath));
					if (photoUri != null) {
						startActionCrop(photoUri);
					}
				} else {
					if (null != mOnResultListener) {
						// Without crop the camera file path is reported as is, even without an
						// existence check.
						mOnResultListener.onGetPhoto(this, mCameraPath);
					}
				}
				break;
			default:
				break;
			}
		}
		
	}

}
