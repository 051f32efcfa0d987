package com.tallavia.android.db.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallavia.android.db.DBCityManager;

public class CityUtil {
	private static final String CITY_SHORT = "short";
	private static final String CITY_CODE = "city_code";

	/**
	 * Returns {short, city_code} from the first row whose adcode matches. Both are "" when no row
	 * matches. Cursor and database are closed before returning.
	 */
	public static String[] getCityShort ( Context mContext,String adcode) {
		SQLiteDatabase mSQLiteDatabase = getSQLiteDatabase(mContext);
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from city  where adcode = ?", new String[]{adcode});
		String city_short = "";
		String cityCode = "";
		if (cursor.getCount() > 0) {
			cursor.moveToPosition(0);
			city_short = cursor.getString(cursor.getColumnIndex(CITY_SHORT));
			cityCode = cursor.getString(cursor.getColumnIndex(CITY_CODE));
		}
		cursor.close();
		mSQLiteDatabase.close();
		return new String[]{city_short,cityCode};
	}

	private static SQLiteDatabase getSQLiteDatabase(Context mContext) {
		DBCityManager mDbHelper = new DBCityManager(mContext);
		mDbHelper.openDataBase();
		mDbHelper.closeDatabase();
		// Opens its own handle on city_car.db under DBCityManager.DB_PATH. The caller owns it and
		// must close it. It is not created here, so a failed copy is copied again next time.
		return SQLiteDatabase.openDatabase(DBCityManager.DB_PATH + "/city_car.db", null, SQLiteDatabase.OPEN_READWRITE);
	}

}
