/*
 * Runs tasks one at a time from a list guarded by the list's own lock. addTask calls doTask at
 * once only when the list was empty; otherwise the task waits. The running task stays at the head,
 * so the caller must removeTask it and then call checkForNextTask, which starts the new head.
 * doTask runs outside the lock, on the calling thread.
 */
package com.tallavia.android.manager;

import java.util.LinkedList;

/**
 * 串行任务队列：任务执行期间留在队首，完成后由调用方 removeTask 再 checkForNextTask 取下一个。
 */
public abstract class NavQueueTask<T> {

    private final LinkedList<T> mTasks = new LinkedList<>();

    public abstract void doTask(T task);

    public void addTask(T task) {
        addTask(task, false);
    }

    /**
     * @param first 为 true 时排到队首，下一个执行
     */
    public void addTask(T task, boolean first) {
        boolean idle;
        synchronized (mTasks) {
            idle = mTasks.isEmpty();
            // When first is true while a task is running, the new task goes ahead of the running
            // one at the head. It then runs next, once the running task has been removed.
            if (first) {
                mTasks.addFirst(task);
            } else {
                mTasks.addLast(task);
            }
        }
        if (idle) {
            doTask(task);
        }
    }

    public void removeTask(T task) {
        synchronized (mTasks) {
            mTasks.remove(task);
        }
    }

    public void checkForNextTask() {
        T next;
        synchronized (mTasks) {
            next = mTasks.peekFirst();
        }
        if (next != null) {
            doTask(next);
        }
    }

    public void clear() {
        synchronized (mTasks) {
            mTasks.clear();
        }
    }

    public int taskSize() {
        synchronized (mTasks) {
            return mTasks.size();
        }
    }
}
