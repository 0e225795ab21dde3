/*
 * Extends ThreadPoolExecutor so that, after each runnable finishes on a worker thread, every
 * registered OnTaskEndListener is told about it on the thread that OkHttpUtils' delivery posts to.
 * Listeners can be added at any time and are never removed here.
 */
package com.velsatia.zgxy.okhttp.server.task;

import com.velsatia.zgxy.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description 任务结束时通知监听的线程池，通知在主线程
 */
public class ExecutorWithListener extends ThreadPoolExecutor {

    /**
     * CopyOnWriteArrayList lets listeners be added from any thread while the delivery thread
     * iterates a snapshot.
     */
    private List<OnTaskEndListener> taskEndListenerList = new CopyOnWriteArrayList<>();

    public ExecutorWithListener(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    /**
     * Each listener gets the very runnable that was executed, so callers can match it by identity.
     */
    @Override
    protected void afterExecute(final Runnable r, Throwable t) {
        // Runs on the worker thread right after the runnable returns, also when it threw, which is
        // why the notifying is posted instead of done here.
        super.afterExecute(r, t);
        // Listeners get r whether the runnable ended normally or threw; the Throwable is not
        // passed on.
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                for (OnTaskEndListener listener : taskEndListenerList) {
                    listener.onTaskEnd(r);
                }
            }
        });
    }

    public void addOnTaskEndListener(OnTaskEndListener taskEndListener) {
        taskEndListenerList.add(taskEndListener);
    }

    /**
     * 任务结束监听
     */
    public interface OnTaskEndListener {
        void onTaskEnd(Runnable runnable);
    }
}
