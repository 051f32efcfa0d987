/*
 * Runs the app's self-update flow: it asks the server for the latest version, offers a dialog when
 * the server's version code is higher, then downloads the APK on a worker thread and opens the
 * system installer for it. create must run first because every tip, file path and notification
 * uses the stored context. The flag mIsWorking is shared by the version check and the download, so
 * only one of them runs at a time. Download progress goes to a notification when manUpdate is 0
 * and to a non-cancelable dialog when it is 1. Before installing, the downloaded file's package
 * name and signatures must match the installed app.
 */
package com.tallavia.android.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.AppUpdateEntity;
import com.tallavia.android.widget.dialog.UpdateTipDialog;
import com.example.aiuilibrary.util.AIuIUtil;
import com.widget.lib.dialog.ApkDownloadDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppNetwork;
import com.widget.lib.utils.FileProvider7;
import com.widget.lib.utils.IOUtils;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Apk自动下载更新管理器
 */
public class AppUpdateManager {

	/**
	 * Gets true only when a newer version was found and the tip dialog is about to be shown; gets
	 * false when a check is already running, the app is up to date, the dialog is cancelled, the
	 * data is null, or the prompt is skipped. It gets no call on request failure or when the
	 * activity is gone.
	 */
	public interface CheckResult {
		void onResult(boolean hasUpdate);
	}

    /**
     * 显示进度消息
     */
    private final static int MSG_UPDATE_PROGRESS_NOTIFICATION = 1;
    /**
     * Both codes are sent from the download thread and handled in myHandler: 1 updates the
     * notification and 2 updates the dialog.
     */
    private final static int MSG_UPDATE_PROGRESS = 2;


    NotificationCompat.Builder mBuilder;
    NotificationManager mNm;
    ApkDownloadDialog mApkDownloadDialog;

    private Context mContext;
	// 当前版本号
	private int mVersionCode;
	private String mVersionName;
	// 是否需要显示提示文案
	private boolean mShowMsg = false;

	/**
	 * Eagerly created single instance; the constructor is protected, so callers go through get().
	 */
	private static AppUpdateManager sInstance = new AppUpdateManager();

	public static AppUpdateManager get() {
		return sInstance;
	}

	protected AppUpdateManager() {
	}

	public void setCheckResult(CheckResult checkResult) {
		mCheckResult = checkResult;
	}

	/**
	 * If the package lookup fails, mVersionCode stays 0, so any positive server version code
	 * counts as newer.
	 */
	public void create(Context context) {
		mContext = context;
		// 初始化当前版本号
		try {
			PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			mVersionCode = pinfo.versionCode;
			mVersionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void destroy() {

	}

	public String getVersionName() {
		return mVersionName;
	}

	public int getVersionCode() {
		return mVersionCode;
	}

	/**
	 * 检查新版本
	 * 
	 * @param context
	 * @param showMsg
     */
	public void checkAppUpdate(Activity context, boolean showMsg, CheckResult checkResult) {
		// Each call replaces the callback for the whole flow, including later dialog clicks.
		mCheckResult = checkResult;
		final WeakReference<Activity> weak = new WeakReference<>(context);
		mShowMsg = showMsg;

		// With no network the check ends here without invoking the callback.
		if (!AppNetwork.get().hasNetwork()) {
			if (showMsg) {
				Tip.show(mContext, R.string.no_net_connect, 0);
			}
			return;
		}
		// A second check while one is running does not start a request; that caller gets false at
		// once.
		if (!mIsWorking) {
			mIsWorking = true;
			// 进行网络请求，获取最新版本信息
			check(weak);
		} else {
			if (mCheckResult != null) {
				mCheckResult.onResult(false);
			}
			if (mShowMsg) {
				Tip.show(mContext, R.string.now_is_check_update, 0);
			}
		}
	}

	/**
	 * 已经提示用户更新
	 */
	private boolean isShowed = false;
	/**
	 * 检查新版本
	 *
	 */
	private void check(final WeakReference<Activity> weak) {
		APIManager.get().getAppUpdate(new OnLoadDataListener<AppUpdateEntity>() {
			@Override
			public void onSuccess(final AppUpdateEntity data) {
				if (data != null) {
					mAppUpdate = data;
					// Once a dialog has been shown in this process, later results with manUpdate 0
					// end silently with false, while manUpdate 1 still prompts again.
					if(mAppUpdate.manUpdate == 0 && isShowed){
						mIsWorking = false;
						if (mCheckResult != null) {
							mCheckResult.onResult(false);
						}
						return;
					}
					// The activity is held weakly, so a closed screen is not kept alive; if it is
					// gone, the flow stops without a callback.
					final Activity context = weak.get();
					if (null == context || context.isFinishing()) {
						mIsWorking = false;
						return;
					}
					// For example, installed code 12 and server code 13 leads to the prompt, while
					// a server code of 12 takes the up-to-date branch.
					if (data.version_code > mVersionCode) {
						isShowed = true;
						if (mCheckResult != null) {
							mCheckResult.onResult(true);
						}
						// 获取到最新版本信息,提示用户更新
						final UpdateTipDialog dialog = new UpdateTipDialog(context, data);
						dialog.setCancleOnClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Cancelling clears the busy flag and reports false, even though
								// true was already sent when the dialog appeared.
								mIsWorking = false;
								dialog.dismiss();
								if (mCheckResult != null) {
									mCheckResult.onResult(false);
								}
							}
						});
						dialog.setOkOnClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// The flag is cleared before downloadApk so that download(), which
								// returns early while the flag is set, can start.
								mIsWorking = false;
								// A description containing 更新失败 sends the user to download_url in
								// a browser instead of downloading in the app.
								if (data.description.contains("更新失败")) {
									openBrowserUpdate();
								} else {
									downloadApk(context);
								}
							}
						});
						if(data.manUpdate == 1){
							AIuIUtil.getInstance().setsSTOP(false);
						}
						dialog.show();
					} else {
						if (mCheckResult != null) {
							mCheckResult.onResult(false);
						}
						mIsWorking = false;

						// When the app is up to date, the whole internal cache directory is
						// deleted recursively.
						File f = new File(mContext.getCacheDir().getAbsolutePath());
						deleteFile(f);

						if (mShowMsg) {
							Tip.show(mContext, R.string.cur_is_newset_version, 0);
						}
					}
				} else {
					if (mCheckResult != null) {
						mCheckResult.onResult(false);
					}
					mIsWorking = false;

					Activity context = weak.get();
					if (null == context || context.isFinishing()) {
						return;
					}
					if (mShowMsg) {
						Tip.show(mContext, R.string.check_update_fail, 0);
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				// A failed request only frees the flag; there is no callback and no tip.
				mIsWorking = false;
			}
		}, "1");
	}

	/**
	 * 开始下载Apk
	 */
	private void downloadApk(final Activity context) {
		// 如果这个文件存在，直接安装
		File cacheDir = mContext.getExternalCacheDir() != null ? new File(mContext.getExternalCacheDir()
				.getAbsolutePath()) : new File(mContext.getCacheDir().getAbsolutePath());
		// The name depends only on version_name, so a finished file for the same version is reused
		// and only passes through the signature check in installApk.
		File apk = new File(cacheDir, "meisoo_v" + mAppUpdate.version_name + ".apk");
		mApkFilePath = apk.getAbsolutePath();
		if (apk.exists()) {
			installApk();
			return;
		}

		// Without a finished file, the cache directory is cleared before downloading so that older
		// APK and .tmp files do not pile up.
		deleteFile(cacheDir);

		// Values of manUpdate other than 0 and 1 get no progress UI, but the download still runs.
		if (mAppUpdate != null && mAppUpdate.manUpdate == 0) {
			initNotification();
		} else if (mAppUpdate != null && mAppUpdate.manUpdate == 1) {
			initProgress(context);
		}
		Tip.show(mContext, R.string.begin_down_pkg, 0);
		// Network and file I/O run off the UI thread.
		RunUtils.runThread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		});
	}

	private void openBrowserUpdate() {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri url = Uri.parse(mAppUpdate.download_url);
		intent.setData(url);
		mContext.startActivity(intent);
	}

	private void initProgress(Activity context) {
		mApkDownloadDialog = new ApkDownloadDialog(context);
		mApkDownloadDialog.show();
		mApkDownloadDialog.setProgress(0);
		// The dialog cannot be dismissed by the user, so it stays up until the download ends or
		// shows an error.
		mApkDownloadDialog.setCancelable(false);
		mApkDownloadDialog.setIcon(Res.getDrawable(R.mipmap.ic_notify));
	}

	private void initNotification() {
		mNm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(mContext, "updateManagerChannel");
		mBuilder.setSmallIcon(R.mipmap.ic_notify);
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(Res.getResources(), R.mipmap.ic_launcher));
		mBuilder.setContentTitle(mContext.getString(R.string.app_name));
		String text = mContext.getString(R.string.now_is_down_apk);
		mBuilder.setTicker(text);
		mBuilder.setContentText(text);
		mBuilder.setOngoing(true);
		// The bar is indeterminate until the first progress message sets a percentage.
		mBuilder.setProgress(0, 0, true);
		mBuilder.setDefaults(8);
		mBuilder.setVibrate(new long[] { 0 });
		mBuilder.setSound(null);
		Intent notifyIntent = new Intent();
		PendingIntent pi = PendingIntent.getActivity(mContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pi);
		// The same notification id is reused for progress, failure and cancel, so all of them
		// change one notification.
		mNm.notify(R.id.NtUpdateClient, mBuilder.build());
	}

	/**
	 * Apk下载开始
	 */
	private void download() {
		// Returns at once if a check or another download holds the flag.
		if (mIsWorking == true) {
			return;
		}
		mIsWorking = true;

		InputStream streamIn = null;
		FileOutputStream streamOut = null;
		File caches = mContext.getExternalCacheDir() != null ? new File(mContext.getExternalCacheDir()
				.getAbsolutePath()) : new File(mContext.getCacheDir().getAbsolutePath());
		caches.mkdirs();
		mApkFile = new File(caches, "meisoo_v" + mAppUpdate.version_name + ".apk");
		mApkFilePath = mApkFile.getAbsolutePath();
		// Data goes to a .tmp file that is renamed to .apk only after the stream is fully read, so
		// an .apk found by downloadApk is a complete download.
		File fileTmp = new File(caches, "meisoo_v" + mAppUpdate.version_name + ".tmp");
		try {
			URL url = new URL(mAppUpdate.download_url);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(5000);
			con.connect();
			// getContentLength returns -1 when the size is unknown; the mLength > 0 check below
			// then suppresses progress updates.
			mLength = con.getContentLength();
			streamIn = con.getInputStream();
			streamOut = new FileOutputStream(fileTmp);
			byte[] buffer = new byte[1024 * 1024]; // 1M
			int ret = 0;
			mTotal = 0;
			long lastTime = System.currentTimeMillis();
			long now;
			while (true) {
				ret = streamIn.read(buffer);
				if (ret == -1)
					break;
				streamOut.write(buffer, 0, ret);
				mTotal += ret;
				Logger.i("read num = %d", ret);
				now = System.currentTimeMillis();
				// Progress is posted at most once every 200 ms, and only when the length is known,
				// which also keeps the handler from dividing by zero.
				if (mLength > 0 && now - lastTime >= 200) {
					lastTime = now;
                    // 通知栏或对话框更新下载进度
					if (mAppUpdate != null && mAppUpdate.manUpdate == 0) {
						myHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS_NOTIFICATION);
					} else if (mAppUpdate != null && mAppUpdate.manUpdate == 1) {
						myHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
					}
				}
			}
			fileTmp.renameTo(mApkFile);
			// The UI is torn down and the installer is started on the main thread.
			RunUtils.runOnUIThread(new Runnable() {

				@Override
				public void run() {
					if (mAppUpdate != null && mAppUpdate.manUpdate == 0) {
						mNm.cancel(R.id.NtUpdateClient);
					} else if (mAppUpdate != null && mAppUpdate.manUpdate == 1) {
						mApkDownloadDialog.dismiss();
					}
					installApk();
				}
			});
		} catch (Exception e) {
            e.printStackTrace();
			Logger.e(" Exception = " + e.getMessage());
			// On failure the notification becomes dismissable and shows the failure text, or the
			// dialog shows the error on the UI thread.
			if (mAppUpdate != null && mAppUpdate.manUpdate == 0) {
				mBuilder.setOngoing(false);
				mBuilder.setContentText(mContext.getString(R.string.down_update_apk_fail));
				mNm.notify(R.id.NtUpdateClient, mBuilder.build());
			} else if (mAppUpdate != null && mAppUpdate.manUpdate == 1) {
				// 使用对话框显示下载失败
				RunUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						mApkDownloadDialog.showError(mContext.getString(R.string.down_update_apk_fail));
					};
				});
			}
		} finally {
			IOUtils.closeCloseable(streamIn);
			IOUtils.closeCloseable(streamOut);
			// The flag is cleared whether the download succeeded or threw.
			mIsWorking = false;
		}
	}

	/**
	 * 删除文件夹
	 * 
	 * @param f
	 */
	public static boolean deleteFile(File f) {
		// Deletes depth-first and stops at the first failure; for example, a directory with a file
		// that cannot be deleted returns false and the directory itself is kept. A null listing is
		// treated as empty.
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (deleteFile(files[i]) == false) {
						return false;
					}
				}
			}
		}
		return f.delete();
	}

	private void installApk() {
		// mApkFilePath is set by downloadApk or download before this runs.
		File apkFile = new File(mApkFilePath);
		// A file that fails the check is deleted and a failure tip is shown instead of the
		// installer.
		if (!matchesInstalledPackage(apkFile)) {
			apkFile.delete();
			Tip.show(mContext, R.string.down_update_apk_fail, 0);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		FileProvider7.setIntentDataAndType(mContext, intent, "application/vnd.android.package-archive",
				apkFile, true);
		mContext.startActivity(intent);
	}

	/**
	 * 校验Apk包名及签名与当前应用一致
	 */
	private boolean matchesInstalledPackage(File apk) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// getPackageArchiveInfo returns null for a file it cannot parse, and that is rejected like
		// a wrong package name.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signatures element by element in order, so the counts and
			// the order must match.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_PROGRESS_NOTIFICATION:
				String fileSize = mContext.getString(R.string.now_is_down_apk)
						+ Formatter.formatShortFileSize(mContext, mTotal) + "/"
						+ Formatter.formatShortFileSize(mContext, mLength);
				mBuilder.setContentText(fileSize);
				// mTotal is a long, so the product does not overflow; for example, 3,145,728 of
				// 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30.
				int progress = (int) (mTotal * 100 / mLength);
				mBuilder.setProgress(100, progress, false);
				mNm.notify(R.id.NtUpdateClient, mBuilder.build());
				break;
			case MSG_UPDATE_PROGRESS:
				progress = (int) (mTotal * 100 / mLength);
				Logger.i("--->progress = " + progress);
				mApkDownloadDialog.setProgress(progress);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * These fields are written by the download thread and read by the handler and the UI-thread
	 * callbacks.
	 */
	private AppUpdateEntity mAppUpdate;
	private File mApkFile; // 下载的APK文件
	private String mApkFilePath; // 下载的APK文件地址
	/**
	 * mTotal counts the bytes written so far, and mLength is the server-reported size.
	 */
	private long mTotal;
	private int mLength;
	private CheckResult mCheckResult;
	private boolean mIsWorking = false; // 当前是否正在更新
}
