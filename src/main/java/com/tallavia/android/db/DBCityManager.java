/*
 * Opens a city database from the app's data directory, copying it from a bundled raw resource the
 * first time the file is missing, and closes it on request. openDataBase keeps the connection in a
 * field so closeDatabase closes that same one.
 */
package com.tallavia.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBCityManager {

	private SQLiteDatabase database;
	private Context mContext;
	private static final String PACKAGE_NAME = "com.tallavia.android";
	/**
	 * Resolved once when the class loads, from the application context's data directory.
	 */
	public static final String DB_PATH = AppContext.getContext().getApplicationInfo().dataDir;
	public static final String DB_NAME = "city_car.db";

	private final int BUFFER_SIZE = 400000;

	public DBCityManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 获得触发的数据库连接
	 */
	public SQLiteDatabase openDataBase() {
		database = openDataBase(DB_PATH + "/" + DB_NAME);
		return database;
	}

	private SQLiteDatabase openDataBase(String dbFile) {

		File db = new File(dbFile);
		// The copy runs only when no file exists at the path, so a file left from an earlier run
		// is opened as it is.
		if (!(db.exists())) {
			// 首次使用时从资源中复制数据库文件
			InputStream is = this.mContext.getResources()
					.openRawResource(R.raw.city_car);
			try {
				FileOutputStream fos = new FileOutputStream(dbFile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}

				fos.close();
				is.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// 复制失败时删除不完整的文件，下次使用时重新复制
				db.delete();
				database = SQLiteDatabase.create(null);
				return database;
			}

		}
		database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		return database;
	}

	/**
	 * 触发数据文件关闭；
	 */
	public void closeDatabase() {

		if (database != null)
			if (database.isOpen())
				database.close();
	}
}
