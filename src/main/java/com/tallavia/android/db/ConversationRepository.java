/*
 * Keeps one conversation row per type and owner_id pair, built from incoming MessageBean objects,
 * and reads those rows back as Conversation lists. update either inserts that row or overwrites
 * it, carrying the previous unread count forward plus one, while setMessageRead and
 * loadUnreadCount reset and count unread state. Reads go through the base rawQuery:
 * readFieldVaules stores the cursor's column positions in the index fields and queryResult fills
 * each Conversation from them, so the positions must be set for the cursor before queryResult
 * runs.
 */
package com.tallavia.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallavia.android.db.base.Repository;
import com.tallavia.android.entity.Conversation;
import com.tallavia.android.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class ConversationRepository extends Repository {
	/**
	 * Column positions in the conversation cursor, set by readFieldVaules and 0 until it runs.
	 */
	private int idIndex;
	private int typeTitleIndex;
	private int typeIndex;
	private int iconIndex;
	private int contentIndex;
	private int timeIndex;
	private int unReadCountIndex;
	private int ownerIdIndex;

	/**
	 * 接收到消息后插入会话表中，或是更新会话表
	 * @param bean
	 */
	public void update(MessageBean bean) {
		String[] where = {String.valueOf(bean.getType()),String.valueOf(bean.getOwnerId())};
		// The same type and owner_id pair keys both the existence check and the update, so this
		// method writes at most one row per pair; getContentValues runs in either branch and
		// itself queries the current row.
		if (checkExist("select count(*) from "
				+ "conversation where type=? and owner_id=?", where))
			update("conversation", getContentValues(bean), "type=? and owner_id=?", where);
		else
			insert("conversation", null, getContentValues(bean));
	}

	/**
	 * 加载会话列表
	 */
	public List<Conversation> loadConersationList(String ownerId) {

		return rawQuery("select * from conversation where owner_id=? order by time DESC",
				new String[]{String.valueOf(ownerId)});
	}

	/**
	 * 加时间查询
	 *
	 * @param time
	 */
	public List<Conversation> loadConversationListByTime(String time) {
		// Matches time exactly, so every returned row shares one time value and the DESC order
		// does not separate them.
		return rawQuery("select * from conversation where "
				+ "time=? order by time DESC",
				new String[]{String.valueOf(time)});
	}

	/**
	 * 设置消息已读，主要是将数据库改为0
	 * @param type
	 */
	public void setMessageRead(String type) {
		// Matches on type alone, so rows of that type for every owner_id get un_read_count 0.
		ContentValues values = new ContentValues();
		values.put("un_read_count", 0);
		update("conversation", values, "type=?",
				new String[] { type });
	}

	public void updateIcon(Conversation conversation,String icon) {
		ContentValues values = new ContentValues();
		values.put("icon", icon);
		update("conversation", values, "id=?",
				new String[] { String.valueOf(conversation.getId()) });

	}

	/**
	 * 获取未读消息总数
	 */
	public int loadUnreadCount(String ownerId) {
		// Counts this owner's conversation rows whose un_read_count is above 0, not the sum of
		// their counts: rows holding 3, 1 and 0 give 2.
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		int unReadCount = 0;
		String sql = "select count(1) from conversation where owner_id=?" +
				" and un_read_count>0";
		Cursor c = db.rawQuery(sql,new String[]{String.valueOf(ownerId)});
		// An empty result leaves the default of 0.
		if (c.moveToFirst()) {
			unReadCount = c.getInt(0);
		}
		c.close();
		return unReadCount;
	}

	@Override
	public List<Conversation> queryResult(Cursor c) {
		List<Conversation> lPushMsgs = new ArrayList<Conversation>();
		while (c.moveToNext()) {
			Conversation model = new Conversation();
			model.setId(c.getInt(idIndex));
			model.setTypeTitle(c.getString(typeTitleIndex));
			model.setType(c.getString(typeIndex));
			model.setIcon(c.getString(iconIndex));
			model.setContent(c.getString(contentIndex));
			model.setTime(c.getString(timeIndex));
			model.setOwnerId(c.getString(ownerIdIndex));
			model.setUnReadCount(c.getInt(unReadCountIndex));
			lPushMsgs.add(model);
		}
		return lPushMsgs;
	}

	@Override
	public void readFieldVaules(Cursor c) {
		super.readFieldVaules(c);
		idIndex = c.getColumnIndex("id");
		typeIndex = c.getColumnIndex("type");
		typeTitleIndex = c.getColumnIndex("type_title");
		iconIndex = c.getColumnIndex("icon");
		contentIndex = c.getColumnIndex("content");
		timeIndex = c.getColumnIndex("time");
		unReadCountIndex = c.getColumnIndex("un_read_count");
		ownerIdIndex = c.getColumnIndex("owner_id");
	}


	/**
	 * Reads the current row for the bean's type and owner_id to carry its unread count forward,
	 * then adds one for this message: a stored count of 2 becomes 3, and a pair with no row starts
	 * at 1. All other columns take the bean's values.
	 */
	private ContentValues getContentValues(MessageBean bean) {
		List<Conversation> cons = rawQuery("select * from conversation where type=? and owner_id=?", new String[]{String.valueOf(bean.getType())
				, String.valueOf(bean.getOwnerId())});
		int unReadCount = 0;
		if (cons != null && cons.size() > 0) {
			Conversation conversation = cons.get(0);
			unReadCount = conversation.getUnReadCount();
		}
		ContentValues values = new ContentValues();
		values.put("type", bean.getType());
		values.put("icon", bean.getIcon());
		values.put("type_title", bean.getTypeTitle());
		values.put("content", bean.getContent());
		values.put("time", bean.getTime());
		values.put("owner_id", bean.getOwnerId());
		values.put("un_read_count", unReadCount + 1);
		return values;
	}


	private ContentValues getContentValues(Conversation conversation) {
		ContentValues values = new ContentValues();
		values.put("type", conversation.getType());
		values.put("icon", conversation.getIcon());
		values.put("type_title", conversation.getTypeTitle());
		values.put("content", conversation.getContent());
		values.put("time", conversation.getTime());
		values.put("owner_id", conversation.getOwnerId());
		values.put("un_read_count", conversation.getUnReadCount());
		return values;
	}
}
