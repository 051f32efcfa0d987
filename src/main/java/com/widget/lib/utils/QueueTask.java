package com.widget.lib.utils;

import java.util.LinkedList;

/**
 * Runs tasks one at a time, in order. doTask must call checkForNextTask when it is done.
 */
public abstract class QueueTask<T> {

    private final LinkedList<T> mTasks = new LinkedList<>();
    private boolean mRunning;

    public abstract void doTask(T task);

    public synchronized void addTask(T task) {
        mTasks.add(task);
        if (!mRunning) {
            checkForNextTask();
        }
    }

    public void checkForNextTask() {
        T next;
        synchronized (this) {
            next = mTasks.poll();
            mRunning = next != null;
        }
        if (next != null) {
            doTask(next);
        }
    }
}
