/*
 * Stand-in for the host platform: creates named thread pools over java.util.concurrent, with
 * daemon workers that grow from the core size up to the maximum and end after a minute idle.
 */
package kd.bos.threads;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static ThreadPool newCachedThreadPool(String name, int coreSize, int maxSize) {
        AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize, maxSize, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<>(), task -> {
                Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
        executor.allowCoreThreadTimeOut(true);
        return new ThreadPool(executor);
    }

    /** The app name only labels the pool on the host. */
    public static ThreadPool newCachedThreadPool(String name, int coreSize, int maxSize, String appName) {
        return newCachedThreadPool(name, coreSize, maxSize);
    }
}
