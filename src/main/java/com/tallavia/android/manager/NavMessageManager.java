/*
 * Speaks navigation messages through a queue so that one utterance finishes before the next is
 * taken. Each text is wrapped in a NavMsg and handed to a NavQueueTask. Its doTask passes the
 * content to AudioUtils for speech. When speech ends, with either success or error, the callback
 * removes that message and calls checkForNextTask to move the queue on. One shared instance is
 * created on first use.
 */
package com.tallavia.android.manager;

import com.tallavia.android.entity.NavMsg;
import com.example.aiuilibrary.interfaces.SynthesizerInterface;
import com.example.aiuilibrary.util.AudioUtils;

public class NavMessageManager {
    private static NavMessageManager mInstance;

    /**
     * Synchronized, so concurrent first calls cannot build two instances and two separate queues.
     */
    public static synchronized NavMessageManager get() {
        if (mInstance == null) {
            mInstance = new NavMessageManager();
        }

        return mInstance;
    }

    private NavQueueTask<NavMsg> mMessageQueue;

    private NavMessageManager() {
        initMessageQueue();
    }

    private void initMessageQueue() {
        mMessageQueue = new NavQueueTask<NavMsg>() {
            @Override
            public void doTask(NavMsg task) {
                //播报消息队列
                AudioUtils.getInstance().speakText(task.getContent(), new SynthesizerInterface() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void Error(String s) {
                        // A failed utterance is removed just as a spoken one is, so it is dropped
                        // rather than retried and cannot stall the queue.
                        mMessageQueue.removeTask(task);
                        mMessageQueue.checkForNextTask();
                    }

                    @Override
                    public void Success(String s) {
                        mMessageQueue.removeTask(task);
                        mMessageQueue.checkForNextTask();
                    }
                });
            }
        };
    }

    public void addMessage(String content) {
        // With nothing queued, the text is spoken at once through the callback-less speakText and
        // never enters the queue. Otherwise it waits behind the pending messages.
        if(isEmpty()){
            AudioUtils.getInstance().speakText(content);
            return;
        }

        mMessageQueue.addTask(new NavMsg(content));
    }

    /**
     * Unlike the one-argument overload, this always goes through the queue, with firstToDo passed
     * on to NavQueueTask.
     */
    public void addMessage(String content, boolean firstToDo) {
        mMessageQueue.addTask(new NavMsg(content), firstToDo);
    }

    public void clear() {
        mMessageQueue.clear();
    }

    public boolean isEmpty() {
        return mMessageQueue.taskSize() == 0;
    }

    public void checkForNextTask() {
        mMessageQueue.checkForNextTask();
    }
}
