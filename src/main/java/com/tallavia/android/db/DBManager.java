package com.tallavia.android.db;

import com.tallavia.android.entity.Conversation;
import com.tallavia.android.entity.MessageBean;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.utils.Logger;

import java.util.List;

/**
 * 数据库
 *
 */
public class DBManager {
	private static DBManager mInstance;
	private ConversationRepository mConversationRepository = null;
	private MessageRepository mMessageRepository = null;

	public static synchronized DBManager get() {
		if (mInstance == null) {
			mInstance = new DBManager();
		}
		return mInstance;
	}

	private DBManager() {
		mConversationRepository = new ConversationRepository();
        mMessageRepository = new MessageRepository();
	}

	public void synchronize() {
	}


	/**
	 * 插入推送记录
	 * @param bean
	 */
	public synchronized long insertMessageRecord(MessageBean bean) {
		long result = 0;
			mConversationRepository.update(bean);
			result = mMessageRepository.insert(bean);
		return result;
	}

	/**
	 * 删除一条推送信息,如果是最后一条推送,则更新
	 * @param messageBean
	 */
	public int deleteMessage(MessageBean messageBean)
	{
		mMessageRepository.delete(messageBean.getId());
		int result=0;
		List<Conversation> conversations = mConversationRepository
				.loadConersationList(CacheManager.getInstance().getPhone());
		if (conversations != null && conversations.size() > 0) {
			String oldestTime = conversations.get(0).getTime();
			String deleteTime = messageBean.getTime();
			if(oldestTime.equals(deleteTime))
			{
				result=1;
				List<MessageBean> newestBean=mMessageRepository
						.loadNewestMessage(messageBean.getType(),CacheManager.getInstance().getPhone());
				//有新的消息,则更新最新的消息
				if (newestBean != null && newestBean.size() > 0) {
					mConversationRepository.update(newestBean.get(0));
				}
				else {
					mConversationRepository.del("delete from conversation where 1=1");
				}
			}
		}
		return result;

	}

	public synchronized List<MessageBean> loadMessageRecordByPage(String type) {
		return mMessageRepository.loadMessageRecordByPage(type, CacheManager.getInstance().getPhone());
	}

	/**
	 * 获取推送列表
	 */
	public synchronized List<Conversation> loadConersationList() {
		return mConversationRepository.loadConersationList(CacheManager.getInstance().getPhone());
	}

	/**
	 * 设置消息已读
	 *
	 * @param type
	 */
	public synchronized void setMessageRead(String type) {
		mConversationRepository.setMessageRead(type);
	}

	/**
	 * 更新消息对应的图片
	 */
	public synchronized void updateImg(MessageBean messageBean, String localPath) {
		mMessageRepository.updateImg(messageBean, localPath);
	}

	/**
	 * 更新会话对应的图标
	 */
	public synchronized void updateIcon(Conversation conversation, String localPath) {
		mConversationRepository.updateIcon(conversation, localPath);
	}

	/**
	 * 获取未读消息的总数
	 */
	public synchronized int loadUnreadCount() {
		int unreadCount = mConversationRepository.loadUnreadCount(CacheManager.getInstance().getPhone());
		Logger.i("--->unReadcount = "+unreadCount);
		return unreadCount;
	}

}
