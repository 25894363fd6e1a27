/*
 * Stand-in for the host platform: a thread pool whose workers run each task with the request
 * context of the caller that handed it in, and clear it afterwards.
 */
package kd.bos.threads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kd.bos.context.RequestContext;

public class ThreadPool {

    private final ExecutorService executor;

    ThreadPool(ExecutorService executor) {
        this.executor = executor;
    }

    public <T> Future<T> submit(Callable<T> task, RequestContext context) {
        return executor.submit(() -> {
            RequestContext.set(context);
            try {
                return task.call();
            } finally {
                RequestContext.set(null);
            }
        });
    }

    public void execute(Runnable task, RequestContext context) {
        executor.execute(() -> {
            RequestContext.set(context);
            try {
                task.run();
            } finally {
                RequestContext.set(null);
            }
        });
    }
}
