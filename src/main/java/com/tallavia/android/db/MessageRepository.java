/*
 * Stores MessageBean rows in the message table and reads them back per type and owner_id, highest
 * id first. Writes map bean fields to columns through getContentValues; reads go through the base
 * rawQuery, where readFieldVaules records each column's position and queryResult builds one
 * MessageBean per cursor row from those positions.
 */
package com.tallavia.android.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tallavia.android.db.base.Repository;
import com.tallavia.android.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository extends Repository {

	/**
	 * Cursor column positions, filled by readFieldVaules and 0 until it runs.
	 */
	private int typeIndex;
	private int idIndex;
	private int typeTitleIndex;
	private int iconIndex;
	private int imgIndex;
	private int titleIndex;
	private int contentIdIndex;
	private int urlIndex;
	private int timeIndex;
	private int ownerIdIndex;
	private int sysMsgTaskIdIndex;
	public MessageRepository() {
		super();
	}

	/**
	 * 插入消息
	 *
	 * @param model
	 */
	public long insert(MessageBean model) {
		// Returns the base insert's result unchanged.
		return insert("message", null, getContentValues(model));
	}

	/**
	 * 更新图片
	 *
	 * @param bean
	 * @param localPath
	 */
	public void updateImg(MessageBean bean,String localPath) {
		ContentValues values = new ContentValues();
		values.put("img", localPath);
		update("message", values, "id=?",
				new String[] { String.valueOf(bean.getId()) });
	}

	/**
	 * 获取消息信息列表
	 */
	public List<MessageBean> loadMessageRecordByPage(String type,String ownerId) {
		// No paging is applied: every matching row is returned, highest id first.
		return rawQuery("select * from message where type=? and owner_id=?" +
				" order by id DESC",
				new String[] { type,String.valueOf(ownerId) });

	}




	/**
	 * 获取推送记录
	 */
	public List<MessageBean> loadNewestMessage(String type,String ownerId) {
		// limit 0,1 keeps only the first row, so the list holds at most one message, the one with
		// the highest id for this type and owner.
		return rawQuery("select * from message where type=? and owner_id=?" +
				" order by id desc limit 0,1",
				new String[] { type,String.valueOf(ownerId) });

	}

	public void delete(long id) {
		del("delete from message where id =" +id);
	}



	@Override
	public List<MessageBean> queryResult(Cursor c) {
		List<MessageBean> list = new ArrayList<MessageBean>();
		while (c.moveToNext()) {
			MessageBean model = new MessageBean();
			model.setId(c.getLong(idIndex));
			model.setType(c.getString(typeIndex));
			model.setTypeTitle(c.getString(typeTitleIndex));
			model.setIcon(c.getString(iconIndex));
			model.setImg(c.getString(imgIndex));
			model.setTitle(c.getString(titleIndex));
			model.setContent(c.getString(contentIdIndex));
			model.setUrl(c.getString(urlIndex));
			model.setTime(c.getString(timeIndex));
			model.setOwnerId(c.getString(ownerIdIndex));
			model.setSysMsgTaskId(c.getString(sysMsgTaskIdIndex));
			list.add(model);
		}
		return list;
	}

	@Override
	public void readFieldVaules(Cursor c) {
		super.readFieldVaules(c);

		idIndex = c.getColumnIndex("id");
		typeTitleIndex = c.getColumnIndex("type_title");
		iconIndex = c.getColumnIndex("icon");
		typeIndex = c.getColumnIndex("type");
		imgIndex = c.getColumnIndex("img");
		titleIndex = c.getColumnIndex("title");
		contentIdIndex = c.getColumnIndex("content");
		urlIndex = c.getColumnIndex("url");
		timeIndex = c.getColumnIndex("time");
		ownerIdIndex = c.getColumnIndex("owner_id");
		// The bean's sysMsgTaskId maps to the column system_msg_task_id, both here and in
		// getContentValues.
		sysMsgTaskIdIndex=c.getColumnIndex("system_msg_task_id");

	}

	/**
	 * id is left out of the values; updateImg and delete find rows by the id read back from the
	 * table.
	 */
	private ContentValues getContentValues(MessageBean bean) {
		ContentValues values = new ContentValues();
		values.put("type_title", bean.getTypeTitle());
		values.put("icon", bean.getIcon());
		values.put("type", bean.getType());
		values.put("img", bean.getImg());
		values.put("title", bean.getTitle());
		values.put("content", bean.getContent());
		values.put("url", bean.getUrl());
		values.put("time", bean.getTime());
		values.put("owner_id",bean.getOwnerId());
		values.put("system_msg_task_id",bean.getSysMsgTaskId());
		return values;

	}
}
