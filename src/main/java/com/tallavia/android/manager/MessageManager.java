/*
 * Lazily created singleton that passes each incoming system message through a queue.
 */
package com.tallavia.android.manager;

import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.MessageBean;
import com.tallavia.android.event.MessageReceEvent;
import com.widget.lib.utils.QueueTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统消息管理者
 */
public class MessageManager {
    private QueueTask<MessageBean> mMessageQueue;
    private static MessageManager mInstance;

    public static synchronized MessageManager get() {
        if (mInstance == null) {
            mInstance = new MessageManager();
        }
        return mInstance;
    }

    private MessageManager() {
        initMessageQueue();
    }

    private void initMessageQueue() {
        mMessageQueue = new QueueTask<MessageBean>() {
            @Override
            public void doTask(MessageBean task) {
                // Each message is stored in the database and then announced on EventBus; the queue
                // is asked for the next message only after both steps, so messages are handled one
                // at a time.
                DBManager.get().insertMessageRecord(task);
                EventBus.getDefault().post(new MessageReceEvent(task));
                mMessageQueue.checkForNextTask();
            }
        };
    }

    public void addMessage(MessageBean message) {
        mMessageQueue.addTask(message);
    }
}
