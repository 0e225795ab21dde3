/*
 * Owns the one executor that runs DownloadTasks: core and maximum are both 3 with an unbounded
 * queue, so at most three downloads run and the rest wait in order.
 */
package com.velsatia.zgxy.okhttp.server.download;

import com.velsatia.zgxy.okhttp.server.task.ExecutorWithListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description 下载线程池，最多同时下载 3 个任务，其余排队
 */
public class DownloadThreadPool {
    private static final int CORE_POOL_SIZE = 3;

    private ExecutorWithListener executor = new ExecutorWithListener(CORE_POOL_SIZE, CORE_POOL_SIZE,
            1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}
