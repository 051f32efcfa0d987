/*
 * Keeps one process-wide SQLiteOpenHelper for a database with a conversation table and a message
 * table. The file name is prefixed with CacheManager's getPhone() value, so each prefix gets its
 * own database file. get() builds the helper lazily under the class lock, and getSQLiteDatabase()
 * hands out the shared writable handle. onDestory closes that handle and drops the instance, so
 * the next get() opens a helper with whatever prefix is current then.
 */
package com.tallavia.android.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallavia.android.AppContext;
import com.tallavia.android.util.CacheManager;

/**
 * 数据库帮助类.
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this version makes the framework call onUpgrade, which changes nothing, so existing
	 * tables stay as they are.
	 */
	private static int mVersion = 1;
	private static final String DB_NAME = "_release_meisoo.db";

	private static DBHelper sInstance;

	private DBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 获取数据库实例(需要Application级别的Context).
	 */
	public static synchronized DBHelper get() {
		if (sInstance == null) {
			// The name is fixed when the instance is built: a prefix p gives p +
			// "_release_meisoo.db". A later change of prefix has no effect until onDestory clears
			// sInstance.
			sInstance = new DBHelper(AppContext.getContext(), CacheManager.getInstance().getPhone()+DB_NAME, null, mVersion);
		}
		return sInstance;
	}

	/**
	 * 获取SQLiteDatabase实例.
	 */
	public synchronized SQLiteDatabase getSQLiteDatabase() {
		// getWritableDatabase returns the same open handle on every call while it stays open, so
		// all callers share one connection.
		return this.getWritableDatabase();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The framework calls this only when the database file does not exist yet. IF NOT EXISTS in
	 * both statements makes a repeat run harmless.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Conversation and message tables:
		db.execSQL(CREATE_CONVERSATION_TABLE);
		db.execSQL(CREATE_MESSAGE_TABLE);
	}
	
	/**
	 * getSQLiteDatabase() reopens the handle if it was already closed, then this closes it and
	 * clears the singleton.
	 */
	public void onDestory() {
		getSQLiteDatabase().close();
		sInstance = null;
	}

    /**
     * The strings id, type_title, icon, type, content, time, owner_id and extra_data_1/2 repeat in
     * the message constants, but each set names columns of its own table.
     */
    public static final String CONVERSATION = "conversation";
    public static final String CONVER_ID = "id";
    public static final String CONVER_TYPE_TITLE = "type_title";
	public static final String CONVER_ICON = "icon";
	public static final String CONVER_TYPE = "type";
	public static final String CONVER_CONTENT = "content";
	public static final String CONVER_TIME = "time";
	public static final String CONVER_UN_READ_COUNT = "un_read_count";
	public static final String CONVER_OWNER_ID = "owner_id";
	public static final String CONVER_EXTRA_DATA_1 = "extra_data_1";
	public static final String CONVER_EXTRA_DATA_2 = "extra_data_2";

	public static final String MESSAGE = "message";
	public static final String MSG_ID = "id";
	public static final String MSG_TYPE_TITLE = "type_title";
	public static final String MSG_ICON = "icon";
	public static final String MSG_TYPE = "type";
	public static final String MSG_IMG = "img";
	public static final String MSG_TITLE = "title";
	public static final String MSG_CONTENT = "content";
	public static final String MSG_URL = "url";
	public static final String MSG_TIME = "time";
	public static final String MSG_OWNER_ID = "owner_id";
	public static final String MSG_SYSTEM_MSG_TASK_ID = "system_msg_task_id";
	public static final String MSG_EXTRA_DATA_1 = "extra_data_1";
	public static final String MSG_EXTRA_DATA_2 = "extra_data_2";

	/**
	 * AUTOINCREMENT ids are not reused after a delete. time is stored as VARCHAR, and
	 * un_read_count is the only INTEGER column besides the id.
	 */
	private static final String CREATE_CONVERSATION_TABLE = "CREATE TABLE IF NOT EXISTS " + CONVERSATION + "(" +
	        CONVER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
	        CONVER_TYPE_TITLE + " VARCHAR," +
	        CONVER_ICON + " VARCHAR," +
	        CONVER_TYPE + " VARCHAR," +
	        CONVER_CONTENT + " VARCHAR," +
	        CONVER_TIME + " VARCHAR," +
	        CONVER_UN_READ_COUNT + " INTEGER," +

	        CONVER_OWNER_ID + " VARCHAR," +
			CONVER_EXTRA_DATA_1 + " VARCHAR," +
			CONVER_EXTRA_DATA_2 + " VARCHAR " + ")";
	private static final String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " + MESSAGE + "(" +
	        MSG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
	        MSG_TYPE_TITLE + " VARCHAR," +
	        MSG_ICON + " VARCHAR," +
	        MSG_TYPE + " VARCHAR," +
	        MSG_IMG + " VARCHAR," +
	        MSG_TITLE + " VARCHAR," +
	        MSG_CONTENT + " VARCHAR," +
	        MSG_URL + " VARCHAR," +
	        MSG_TIME + " VARCHAR," +

	        MSG_OWNER_ID + " VARCHAR," +
			MSG_SYSTEM_MSG_TASK_ID + " VARCHAR," +
			MSG_EXTRA_DATA_1 + " VARCHAR," +
			MSG_EXTRA_DATA_2 + " VARCHAR " + ")";

}
