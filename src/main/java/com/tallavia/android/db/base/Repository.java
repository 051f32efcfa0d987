package com.tallavia.android.db.base;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存层基类.
 * 
 */
public class Repository {
	/**
	 * The helper is captured once, when the repository is constructed.
	 */
	protected DBHelper dbHelper = DBHelper.get();

	public Repository() {
	}

	/**
	 * Insert.
	 * 
	 * @param table_name
	 *            表名
	 * @param field_id
	 *            没有数据行时的子段
	 * @param val
	 *            要插入的值
	 *            
	 * @return long 新插入行的ID,失败返回-1
	 */
	protected long insert(String table_name, String field_id, ContentValues val) {
		// field_id is SQLite's nullColumnHack, needed when val is empty. Failure returns -1
		// instead of throwing.
		return dbHelper.getSQLiteDatabase().insert(table_name, field_id, val);
	}

	/**
	 * Query.
	 * 
	 * @param table_name
	 *            表名
	 * @param columns
	 *            查询的列
	 * @param selection
	 *            查询条件
	 * @param selectionArgs
	 *            查询条件的参数(默认为返回所有)
	 * @param groupBy
	 *            分组聚合(默认为null)
	 * @param having
	 *            分组条件(默认为null)
	 * @param order_by
	 *            结果排序(默认为null)
	 * @param limit
	 *            返回行数上限(默认为null)
	 */
	protected <T> List<T> query(String table_name, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String order_by, Integer limit) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		// Any RuntimeException, including the one from the default queryResult, is logged
		// and dropped. The caller then gets an empty list.
		try {
			if (limit != null) {
				cursor = dbHelper.getSQLiteDatabase().query(table_name,
						columns, selection, selectionArgs, groupBy, having,
						order_by,limit+"");
			} else {
				cursor = dbHelper.getSQLiteDatabase().query(table_name,
						columns, selection, selectionArgs, groupBy, having,
						order_by);
			}
			
			// readFieldVaules runs before queryResult, so a subclass can look up column indexes
			// before reading rows.
			readFieldVaules(cursor);
			result = queryResult(cursor);
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return result;
	}
	
	/**
	 * Query.
	 * @param sql
	 * @return list result
	 */
	protected <T> List<T> rawQuery(String sql, String[] selectionArgs) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = dbHelper.getSQLiteDatabase().rawQuery(sql, selectionArgs);
			readFieldVaules(cursor);

			result = queryResult(cursor);
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}
	
	/**
	 * Subclasses must override this. The default throws, and query/rawQuery turn that into an
	 * empty list.
	 */
	protected <T> List<T> queryResult(Cursor cursor){
		throw new RuntimeException("Please overwrite method.");
	}

	/**
	 * Update.
	 * 
	 * @param table_name
	 *            表名
	 * @param val
	 *            需要更新的列与值(map)
	 * @param where
	 *            需要更新的条件
	 * @param where_values
	 *            更新条件的参数
	 *            
	 * @return the number of rows affected.
	 */
	protected int update(String table_name, ContentValues val, String where,
			String[] where_values) {
		return dbHelper.getSQLiteDatabase().update(table_name, val, where, where_values);
	}

	/**
	 * 执行SQL.
	 * @param sql
	 */
	public void del(String sql) {
		// Runs any single SQL statement, not only deletes, and returns no row count.
		dbHelper.getSQLiteDatabase().execSQL(sql);
	}
	
	/**
	 * Delete.
	 * 
	 * @param table_name
	 *            表名
	 * @param where
	 *            删除条件
	 * @param where_args
	 *            删除条件的参数(默认为删除所有)
	 *            
	 * @return the number of rows affected if a whereClause is passed in, 0 otherwise.
	 */
	protected int delete(String table_name, String where, String[] where_args) {
		// A null where deletes every row in the table.
		return dbHelper.getSQLiteDatabase().delete(table_name, where, where_args);
	}

	/**
	 * 是否存在.
	 * 
	 * @param sql
	 *            要查询的sql
	 * @param args
	 *            查询条件的参数(默认为返回所有)
	 *            
	 * @return true if is exist, false otherwise.
	 */
	protected boolean checkExist(String sql, String[] args) {
		Cursor mCursor = dbHelper.getSQLiteDatabase().rawQuery(sql, args);
		boolean r = false;
		// Expects a query whose first column is a count. It is true only when a row exists and
		// that value is above 0.
		if (mCursor.moveToFirst() && mCursor.getInt(0) > 0) {
			r = true;
		}
		mCursor.close();
		return r;
	}

	protected void readFieldVaules(Cursor cursor) {

	}

}
